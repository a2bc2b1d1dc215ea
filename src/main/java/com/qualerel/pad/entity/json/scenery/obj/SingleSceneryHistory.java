/*
 * Keeps one shared, in-memory browsing history of SceneryHistory entries, with the instance
 * created lazily by getInstance.
 */
package com.qualerel.pad.entity.json.scenery.obj;

import com.qualerel.pad.entity.json.scenery.scenery.SceneryHistory;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Description 单例浏览历史记录
 */
public class SingleSceneryHistory implements Serializable {

    private static SingleSceneryHistory instance = null;

    public LinkedList<SceneryHistory> historyScenery = new LinkedList<SceneryHistory>();


    /**
     * Synchronized so that concurrent first calls create only one instance; the lock covers
     * creation only, not access to historyScenery.
     */
    public static synchronized SingleSceneryHistory getInstance() {
        if (instance == null) {
            instance = new SingleSceneryHistory();
        }
        return instance;
    }

}
