/*
 * Handles a tap on a scenery row in the history fragment. It hides the keyboard, stores the tapped
 * position as the fragment's index and marks it in the scenery adapter. It clears the history
 * adapter's mark, then after 500 ms lets a runnable open the detail.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.TongchengMainUIActivity;

/**
 * 景区列表项点击监听
 */
class SceneryItemClickListener implements AdapterView.OnItemClickListener {

	final SceneryHistoryFragment owner;

	SceneryItemClickListener(SceneryHistoryFragment owner) {
		this.owner = owner;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        //关闭虚拟键盘
        ((BaseActivity) owner.getActivity()).hideSoftInput();
        owner.historyIndex = position;
        owner.sceneryAdapter.setSelectedPosition(position);
        ((TongchengMainUIActivity) owner.hostActivity2).setTitleChange(true);

        if (owner.historyAdapter != null) {
            owner.historyAdapter.setSelectedPosition(-1);
            owner.historyAdapter.notifyDataSetChanged();
        }

        //延迟刷新景区详情
        owner.sceneryListView.getHandler().postDelayed(new SelectSceneryRunnable(this), 500L);
    }

}
