/*
 * A filter row built with no options, so its list stays empty and the value shows the fixed
 * placeholder text. Tapping the header collapses every other sibling, toggles its own list, and
 * passes the title to the callback only when the list opens.
 */
package com.qualerel.pad.widget.filter;

import android.content.Context;
import android.view.View;

import com.qualerel.pad.widget.filter.model.OptionListData;

public class CallbackFilterItem extends FilterItemView {

    private OptionListData listener;

    public CallbackFilterItem(Context context, OptionListData listener, String title, int selected) {
        super(context, null, title, selected);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // siblings is read here without a check, so setParentView must run before the first tap.
        if (v == titleBar) {
            for (int i = 0; i < siblings.size(); i++) {
                FilterItemView tmp = siblings.get(i);
                if (tmp != this) {
                    tmp.collapse();
                }
            }
            if (listView.getVisibility() == View.GONE) {
                expand();
                // A null callback is skipped, and closing the list never calls it.
                if (listener != null) {
                    listener.onSelect(this.title);
                }
            } else if (listView.getVisibility() == View.VISIBLE) {
                collapse();
            }

        }
    }

}
