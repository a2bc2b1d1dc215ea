/*
 * Starts a search from the keyboard's editor action: logs a tracking event, searches for the
 * trimmed box text and hides the suggestions.
 */
package com.qualerel.pad.activity.scenery;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.qualerel.pad.util.CommonUtil;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchSceneryView owner;

    SearchEditorActionListener(SearchSceneryView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
        CommonUtil.trackEvent(owner.activity.getApplicationContext(), "b_1001", "sousuo");
        owner.searchScenery(v.getText().toString().trim());
        owner.suggestionList.setVisibility(View.GONE);
        // Returning true consumes every editor action whatever its actionId, so each one triggers
        // a search.
        return true;//表示已经处理事件
    }
}
