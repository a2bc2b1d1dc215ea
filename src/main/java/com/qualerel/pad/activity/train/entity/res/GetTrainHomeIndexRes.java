/*
 * Home-page response with the pre-sale period, a switch list and help entries, where the help
 * entries are non-static inner classes.
 */
package com.qualerel.pad.activity.train.entity.res;

import com.qualerel.pad.activity.train.entity.obj.SwitchList;

import java.io.Serializable;

public class GetTrainHomeIndexRes implements Serializable {
    //预售期
    public String preSalePeriod;
    //开关列表
    public SwitchList switchList = new SwitchList();
    //填写帮助列表
    public WriteList writeList = new WriteList();

    /**
     * WriteList and its inner classes are non-static, so each instance needs an enclosing instance
     * and is serialized together with it.
     */
    public class WriteList implements Serializable {
        /**
         * Starts null, unlike trainNoSMSUrl, until something assigns it.
         */
        public TrainStudentIn trainStudentIn;
        public TrainNoSMSUrl trainNoSMSUrl=new TrainNoSMSUrl();

        public class TrainStudentIn implements Serializable {
        	//提示小标题
        	public String tips;
        	//URL
        	public String url;
        }

        public class TrainNoSMSUrl implements Serializable {
        	//提示小标题
        	public String tips;
        	//URL
        	public String url;
        }
    }
}
