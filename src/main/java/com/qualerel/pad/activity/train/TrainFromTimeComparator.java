/*
 * Orders Train objects by departure time, with sortOrder deciding the direction. compareFromTime
 * strips the colons from each fromTime, reads the digits as an integer and subtracts one value
 * from the other.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.activity.train.entity.obj.Train;

import java.util.Comparator;

/**
 * 发车时间排序
 *
 */
class TrainFromTimeComparator implements Comparator<Object> {
    final TrainListActivity activity;
    final String sortOrder;

    TrainFromTimeComparator(TrainListActivity listActivity, String str) {
        this.activity = listActivity;
        this.sortOrder = str;
    }

    /**
     * 按发车时间排序，顺序由 ASC / DESC 决定
     */
    public int compareFromTime(Train train1, Train train2) {
        int i = 0;
        // A null train on either side gives 0. A sortOrder other than "ASC" or "DESC" also falls
        // through to 0.
        if (train1 != null && train2 != null) {
            String str = train1.fromTime.replace(":", "");
            String str2 = train2.fromTime.replace(":", "");
            int parseInt = 0;
            try {
                // A fromTime that is not numeric once the colons are removed keeps the value 0, so
                // it ranks as the earliest time.
                parseInt = Integer.valueOf(str);
            } catch (Exception e) {
            }
            int parseInt2 = 0;
            try {
                parseInt2 = Integer.valueOf(str2);
            } catch (Exception e2) {
            }
            if ("ASC".equals(this.sortOrder)) {
                // Example: "08:30" becomes 830 and "13:05" becomes 1305. ASC returns 830 - 1305 =
                // -475, so the 08:30 train comes first.
                return parseInt - parseInt2;
            }
            if ("DESC".equals(this.sortOrder)) {
                return parseInt2 - parseInt;
            }
        }
        return 0;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareFromTime((Train) obj, (Train) obj2);
    }
}
