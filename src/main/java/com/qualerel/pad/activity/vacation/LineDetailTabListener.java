/*
 * Switches the content area of the line detail page when a tab is tapped. It clears the container,
 * fills it for the chosen tab, stores the position as pageIndex and refreshes the tab adapter so
 * the highlight moves.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;
import android.widget.AdapterView;

/**
 *旅游线路详情
 * @see AdapterView.OnItemClickListener
 */
class LineDetailTabListener implements AdapterView.OnItemClickListener {
    final VacationLineDetailActivity activity;

    /**
     * 旅游线路详情。构造函数。
     * @param a 线路详情页
     */
    LineDetailTabListener(VacationLineDetailActivity a) {
        activity = a;
    }

    /**
     * 旅游线路详情
     * @see android.widget.AdapterView.OnItemClickListener
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Tapping the tab already shown does nothing, so its content is not rebuilt.
        if(activity.pageIndex != i)
        {
            activity.contentContainer.removeAllViews();
            // Tab 0 reuses the stored editorView; if that is still null the container stays empty.
            // Tabs 1 to 3 are filled by the activity, and any other position leaves the container
            // empty.
            if(i== 0 && activity.editorView!= null)
                activity.contentContainer.addView(activity.editorView);
            switch(i)
            {
            case 1:
                activity.showRouteView();
                break;

            case 2:
                activity.showFeeDescription();
                break;

            case 3:
                activity.showCommentList();
                break;

            default:
                break;
            }
            activity.pageIndex = i;
            activity.adapter.notifyDataSetChanged();
        }
    }
}
