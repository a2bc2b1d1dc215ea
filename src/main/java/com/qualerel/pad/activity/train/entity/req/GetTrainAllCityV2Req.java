/*
 * Request carrying only the locally stored city-data version number.
 */
package com.qualerel.pad.activity.train.entity.req;

public class GetTrainAllCityV2Req {
    //base 参数，本地数据存储时的版本号,当可用的版本号不存在，默认值为0
    public String dataVersion;
}
