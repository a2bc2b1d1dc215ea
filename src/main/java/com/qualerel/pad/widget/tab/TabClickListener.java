/*
 * Click handler for one tab: it selects its index in the owning group, which rebuilds the tabs,
 * and then passes that index to the group's listener if one is set.
 */
package com.qualerel.pad.widget.tab;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final TabButtonGroup owner;
    final int index;

    TabClickListener(TabButtonGroup owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        owner.setSelectedIndex(index);
        if (owner.getOnTabSelectedListener() != null) {
            owner.getOnTabSelectedListener().onTabSelected(owner.selectedIndex);
        }

    }
}
