/*
 * Response body for keyword lookups with two lists: correctList of SceneryCorrectObject and
 * sceneryKeywordList of AutoSceneryNameObject. Both are null until filled.
 */
package com.qualerel.pad.entity.json.scenery.resbody;

import com.qualerel.pad.entity.json.scenery.scenery.AutoSceneryNameObject;
import com.qualerel.pad.entity.json.scenery.scenery.SceneryCorrectObject;

import java.util.ArrayList;

/**
 * Description 根据关键字获取景区返回体
 */
public class GetSceneryNameAutoCompleteResBody {

    public ArrayList<SceneryCorrectObject> correctList;
    public ArrayList<AutoSceneryNameObject> sceneryKeywordList;
}
