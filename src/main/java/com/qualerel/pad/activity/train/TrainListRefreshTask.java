package com.qualerel.pad.activity.train;

/**
 * 刷新列表的任务
 *
 */
class TrainListRefreshTask implements Runnable {
    final TrainListActivity activity;

    TrainListRefreshTask(TrainListActivity listActivity) {
        this.activity = listActivity;
    }

    @Override
    public void run() {
        // Sorting sits between refreshTrainList and updateFilterTabIcon; keep that order.
        this.activity.refreshTrainList();
        this.activity.applySort();
        this.activity.updateFilterTabIcon();
    }
}
