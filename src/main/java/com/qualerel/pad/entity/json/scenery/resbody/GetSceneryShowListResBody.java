/*
 * Serializable response body wrapping the ShowListObject list; the list is null until assigned.
 */
package com.qualerel.pad.entity.json.scenery.resbody;

import com.qualerel.pad.entity.json.scenery.scenery.ShowListObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description 获取演出票列表返回体
 */
public class GetSceneryShowListResBody implements Serializable{

    public ArrayList<ShowListObject> showList;

}
