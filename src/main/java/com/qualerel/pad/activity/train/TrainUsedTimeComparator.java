/*
 * Orders trains by usedTime, with sortOrder deciding the direction. A null train or an order other
 * than "ASC" or "DESC" gives 0.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.activity.train.entity.obj.Train;

import java.util.Comparator;

/**
 * 用时排序
 *
 */
class TrainUsedTimeComparator implements Comparator<Object> {
    final TrainListActivity activity;
    final String sortOrder;

    TrainUsedTimeComparator(TrainListActivity listActivity, String str) {
        this.activity = listActivity;
        this.sortOrder = str;
    }

    /**
     * 按历时排序，顺序由 ASC / DESC 决定
     */
    public int compareUsedTime(Train train1, Train train2) {
        if (train1 == null || train2 == null) {
            return 0;
        }
        if ("ASC".equals(this.sortOrder)) {
            // Example: usedTime values 300 and 135 give 165 in ASC, so the 135-minute train comes
            // first. DESC returns -165.
            return train1.usedTime - train2.usedTime;
        }
        if ("DESC".equals(this.sortOrder)) {
            return train2.usedTime - train1.usedTime;
        }
        return 0;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareUsedTime((Train) obj, (Train) obj2);
    }
}
