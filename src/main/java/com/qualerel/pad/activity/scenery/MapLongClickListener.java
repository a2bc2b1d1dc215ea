package com.qualerel.pad.activity.scenery;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

/** 地图长按触发周边景点搜索 */
class MapLongClickListener implements BaiduMap.OnMapLongClickListener {

  final SceneryMapFragment mapFragment;

  MapLongClickListener(SceneryMapFragment mapFragment) {
    this.mapFragment = mapFragment;
  }

  @Override
  public void onMapLongClick(LatLng latLng) {
    // Searches around the pressed point, then empties the search box.
    mapFragment.requestSceneryList(latLng);
    mapFragment.getMainView().clearSearch();
  }
}
