/*
 * Search result for trains between two places on a date: a success flag and message, paging
 * counts, place names and pinyin, the query key, server time, station and seat lists, and the
 * trains found.
 */
package com.qualerel.pad.activity.train.entity.res;

import com.qualerel.pad.activity.train.entity.obj.Train;

import java.util.ArrayList;

public class GetTrainscheduleBySrcDestNewRes {
    //是否成功
    public boolean status;
    //失败信息
    public String message;
    //结果数据
    public String totalCount;
    /**
     * The only String field with a default, "0"; the other strings start null.
     */
    public String type = "0";
    public String pageIndex;
    public String pageSize;
    public String totalSize;
    public String fromPy;//出发地拼音
    public String toPy;//到达地拼音
    public String noticeInfo;
    public String supportByText;
    public String from;//出发地
    public String to;//目的地
    public String trainDate;//车次日期
    public String tQueryKey;
    public String serverTime;//当前服务器时间
    public ArrayList<String> fromStations=new ArrayList<String>();//出发车站
    public ArrayList<String> toStations=new ArrayList<String>();//到达车站
    public ArrayList<String> resultSeats=new ArrayList<String>();//具体坐席类型

    public ArrayList<Train> trains=new ArrayList<Train>();//trains
}
