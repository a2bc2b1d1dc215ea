/*
 * Click handler for the map search view: hides the soft keyboard, then shows the map fragment's
 * firstScenery.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.pad.activity.BaseActivity;

/** 点击后隐藏软键盘并展示景点 */
class MapSearchClickListener implements View.OnClickListener {

  final SceneryMapFragment mapFragment;

  MapSearchClickListener(SceneryMapFragment mapFragment) {
    this.mapFragment = mapFragment;
  }

  @Override
  public void onClick(View view) {
    ((BaseActivity) mapFragment.getActivity()).hideSoftInput();
    mapFragment.showScenery(mapFragment.firstScenery);
  }
}
