package com.qualerel.pad.entity.json.travel.resbody;

import com.qualerel.pad.entity.json.travel.obj.ResProductVerifyDateObject;
import com.qualerel.pad.entity.json.travel.obj.StOrderTipsListObject;

import java.util.ArrayList;

/**
 * 自由行预定时候的订单提示信息，姓名、证件注意事项，重要提示信息即入住时的特殊要求信息
 */
public class GetselftripordertipsResBody {

    /**
     * 重要提示List
     */
    public ArrayList<StOrderTipsListObject> stOrderTipsList = new ArrayList<>();

    /**
     * 到酒店时的信息
     */
    public ArrayList<ResProductVerifyDateObject> resProductVerifyDate = new ArrayList<>();

    //友情提示
    public String friReminder;
}
