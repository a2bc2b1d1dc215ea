package com.qualerel.pad.activity.vacation.entity.res;

import com.qualerel.pad.activity.vacation.entity.object.DestObj;
import com.qualerel.pad.activity.vacation.entity.object.HotDestObj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取度假目的地列表应答Bean
 *
 */
public class GetVacationDestListRes implements Serializable {

    /**
     * Both lists start empty rather than null; the full list and the hot list are kept separately.
     */
    public ArrayList<DestObj> duJiaDestList = new ArrayList<DestObj>();// 返回目的地列表
    public ArrayList<HotDestObj> hotDestList = new ArrayList<HotDestObj>();//热门目的地列表

}
