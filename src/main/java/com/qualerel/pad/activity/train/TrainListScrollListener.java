/*
 * Ties list scrolling to the floating bottom bar and the footer view. Scrolling down past the row
 * where the touch began slides the bar out. Returning to idle slides it back in, and shared flags
 * on the activity stop a second animation starting while one runs. The footer is shown whenever
 * the last visible row is within two of the list's count.
 */
package com.qualerel.pad.activity.train;

import android.view.View;
import android.widget.AbsListView;

class TrainListScrollListener implements android.widget.AbsListView.OnScrollListener
{
    final TrainListActivity activity;

    /**
     * 第一个显示的Item
     */
    int firstVisibleItem = 0;

    /**
     * 滚动时最后的位置
     */
    int lastFirstVisible = 0;

    /**
     * 是否滚动了
     */
    boolean scrolling = false;

    TrainListScrollListener(TrainListActivity listActivity)
    {
        activity = listActivity;
        lastFirstVisible = 0;
        firstVisibleItem = 0;
        scrolling = false;
    }

    /**
     * 根据滚动改变位置
     */
    public void onScroll(AbsListView absListView, int firstItem, int visibleItemCount, int totalItemCount)
    {
        firstVisibleItem = absListView.getFirstVisiblePosition();
        // Moving down means the first visible row is past the one recorded when the touch began.
        // The exit animation starts only if the bar is showing and no animation is running.
        if(firstVisibleItem > lastFirstVisible && scrolling)
        {
            if(activity.floatingButtonShown && activity.animationFinished)
            {
                activity.bottomBar.clearAnimation();
                activity.floatingButtonShown = false;
                activity.bottomBar.startAnimation(activity.exitAnimation);
            }
            // The footer is visible once the last visible row is within two of the count,
            // otherwise gone.
            if(absListView.getLastVisiblePosition() + 2 >= absListView.getCount())
                activity.footerView.setVisibility(View.VISIBLE);
            else
                activity.footerView.setVisibility(View.GONE);
        } else
            if(!activity.animationFinished || absListView.getLastVisiblePosition() + 2 >= absListView.getCount())
                activity.footerView.setVisibility(View.VISIBLE);
    }

    /**
     * 根据是否滚动动画
     */
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
        switch(scrollState)
        {
        // A touch scroll records the start position and then falls through to set scrolling. A
        // fling keeps the position recorded at the touch that began it.
        case SCROLL_STATE_TOUCH_SCROLL:
            lastFirstVisible = absListView.getFirstVisiblePosition();

        case SCROLL_STATE_FLING:
            scrolling = true;
            break;

        case SCROLL_STATE_IDLE:
            scrolling = false;
            // At rest, the bar comes back only if it is hidden and no animation is running. The
            // adapter also refreshes when the end of the list is in view.
            if(activity.animationFinished && !activity.floatingButtonShown)
            {
                activity.floatingButtonShown = true;
                activity.bottomBar.clearAnimation();
                activity.bottomBar.startAnimation(activity.enterAnimation);
            }
            if(absListView.getLastVisiblePosition() + 2 >= absListView.getCount())
            {
                activity.footerView.setVisibility(View.VISIBLE);
                activity.adapter.notifyDataSetChanged();
            }
            break;

        }
    }
}
