/*
 * Keeps the indicator in step with the pager. On selection it disables the child at
 * activity.currentPosition, enables the child at the new index and stores that index, so moving
 * from page 0 to 2 turns child 0 off and child 2 on.
 */
package com.qualerel.pad.activity;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagesPopDisplayActivity activity;
    ImagePageChangeListener(ImagesPopDisplayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0) {
        
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }

    @Override
    public void onPageSelected(int index) {
        activity.pageIndicator.getChildAt(activity.currentPosition).setEnabled(false);
        activity.pageIndicator.getChildAt(index).setEnabled(true);
        activity.currentPosition = index;
    }

}
