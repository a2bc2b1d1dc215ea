/*
 * Holds keyword suggestions; ackwList has no initial value and is null until assigned.
 */
package com.qualerel.pad.entity.json.travel.resbody;

import com.qualerel.pad.entity.json.travel.obj.TravelackwObject;

import java.util.ArrayList;

/**
 * 自由行关键字列表
 */
public class KeywordAutoCompleteResBody {
    public ArrayList<TravelackwObject> ackwList;
}
