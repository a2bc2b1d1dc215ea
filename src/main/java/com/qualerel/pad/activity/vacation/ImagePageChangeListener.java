/*
 * Keeps the image viewer's page indicators in step with the pager by moving the enabled dot to
 * each newly selected page.
 */
package com.qualerel.pad.activity.vacation;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final VacationShowImagesActivity activity;

    ImagePageChangeListener(VacationShowImagesActivity activity) {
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
        // This reads the old currentIndex, so it must run before the index is overwritten.
        // Indicator child i stands for page i.
        activity.indicatorContainer.getChildAt(activity.currentIndex).setEnabled(false);
        activity.indicatorContainer.getChildAt(index).setEnabled(true);
        activity.currentIndex = index;
    }
}
