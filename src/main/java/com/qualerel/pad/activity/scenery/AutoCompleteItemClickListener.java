/*
 * Turns a tap on a suggestion into a search: it logs a tracking event, copies the tapped name into
 * the search box, hides the suggestions and searches through the search view reached via the
 * callback.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.util.CommonUtil;

class AutoCompleteItemClickListener implements AdapterView.OnItemClickListener {

    final AutoCompleteCallback owner;

    AutoCompleteItemClickListener(AutoCompleteCallback owner) {
    	this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommonUtil.trackEvent(owner.owner.activity.getApplicationContext(), "b_1001", "sousuo");
        String sceneryName = owner.owner.autoCompleteNames.get(position).sceneryName;
        owner.owner.searchEdit.setText(sceneryName);
        // Hidden after setText, because setText runs the search box's text watcher, which makes
        // the list visible again and sends a suggestion request; searchScenery then cancels that
        // pending request.
        owner.owner.suggestionList.setVisibility(View.GONE);
        owner.owner.searchScenery(sceneryName);
    }
}
