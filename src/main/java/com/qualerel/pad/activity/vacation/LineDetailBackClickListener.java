package com.qualerel.pad.activity.vacation;

import android.view.View;

/**
 * 旅行详情
 * @see View.OnClickListener
 */
class LineDetailBackClickListener implements View.OnClickListener {

    final VacationLineDetailActivity activity;

    /**
     * 旅行详情。构造函数。
     * @param a 线路详情页
     */
    LineDetailBackClickListener(VacationLineDetailActivity a) {
        activity = a;
    }

    /**
     * 返回
     * @see android.view.View.OnClickListener
     */
    public void onClick(View view) {
        // This behaves the same as the system back key.
        activity.onBackPressed();
    }
}
