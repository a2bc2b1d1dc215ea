/*
 * On a marker tap, looks up the scenery by the marker's z-index, shows it in an info window raised
 * 30 dp above the marker, and wires the window's click to InfoWindowClickListener.
 */
package com.qualerel.pad.activity.scenery;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.qualerel.pad.activity.scenery.view.BaiduMapInfoWindow;
import com.qualerel.pad.util.CommonUtil;

/** 地图上景点标记点击 */
class SceneryMarkerClickListener implements BaiduMap.OnMarkerClickListener {

  final SceneryMapFragment mapFragment;

  SceneryMarkerClickListener(SceneryMapFragment mapFragment) {
    this.mapFragment = mapFragment;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    // The z-index serves as the scenery key: its string form looks up sceneryById, so z-index 42
    // finds key "42".
    mapFragment.selectedScenery = mapFragment.sceneryById.get(String.valueOf(marker.getZIndex()));
    BaiduMapInfoWindow infoWindowView = new BaiduMapInfoWindow(mapFragment.getActivity(),
                                              mapFragment.selectedScenery);
    infoWindowView.setPadding(10, 10, 10, 10);
    mapFragment.infoWindow =
        new InfoWindow(infoWindowView, marker.getPosition(), -CommonUtil.dipToPixels(mapFragment.getActivity(), 30.0F));
    mapFragment.baiduMap.showInfoWindow(mapFragment.infoWindow);
    infoWindowView.setOnClickListener(new InfoWindowClickListener(this));
    // Returning true marks the marker click as handled.
    return true;
  }
}
