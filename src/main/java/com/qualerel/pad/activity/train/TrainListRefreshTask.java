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
        // Sorting sits between beginRefresh and endRefresh; keep that order.
        this.activity.beginRefresh();
        this.activity.sortTrainList();
        this.activity.endRefresh();
    }
}
