/*
 * Retry action for the search view's error page. With an empty search box it asks by toast for a
 * search condition; otherwise it hides the error and result areas, shows the progress layout and
 * repeats the search with the current text.
 */
package com.qualerel.pad.activity.scenery;

import android.text.TextUtils;
import android.view.View;

import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.ErrorPageListener;

class SearchRetryListener implements ErrorPageListener {

    final SearchSceneryView owner;

    SearchRetryListener(SearchSceneryView owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        if (TextUtils.isEmpty(owner.searchEdit.getText().toString())) {
            ToastUtil.showToast("请输入搜索条件", owner.activity);
        } else {
            owner.loadLayout.setVisibility(View.GONE);
            owner.resultContainer.setVisibility(View.GONE);
            owner.progressLayout.setVisibility(View.VISIBLE);
            owner.searchScenery(owner.searchEdit.getText().toString());
        }
    }
}
