/*
 * Handles a click on a marker's info window: hides the soft keyboard, then shows the scenery that
 * the marker listener stored as selectedScenery on the map fragment.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.pad.activity.BaseActivity;

/** 信息窗口点击 */
class InfoWindowClickListener implements View.OnClickListener {

  final SceneryMarkerClickListener markerListener;

  InfoWindowClickListener(SceneryMarkerClickListener markerListener) {
    this.markerListener = markerListener;
  }

  @Override
  public void onClick(View view) {
    ((BaseActivity) markerListener.mapFragment.getActivity()).hideSoftInput();
    markerListener.mapFragment.showScenery(markerListener.mapFragment.selectedScenery);
  }
}
