/*
 * Response body holding the hot keyword list, created empty with an initial capacity of 10. The
 * capacity is not a limit, and the list grows past it.
 */
package com.qualerel.pad.entity.json.scenery.resbody;

import com.qualerel.pad.entity.json.scenery.scenery.SceneryHotKey;

import java.util.ArrayList;

/**
 * Description 获取热点搜素关键字返回体
 */
public class SceneryHotKeyResBody {
    public ArrayList<SceneryHotKey> hotKeyList = new ArrayList<SceneryHotKey>(10);
}
