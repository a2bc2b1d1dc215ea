/*
 * Stand-in for the Baidu map SDK's InfoWindow (the map renderer can't be had): a view shown on
 * the map. The stand-in map has no projection, so the point and offset are not kept.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public final class InfoWindow {
    final View view;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
    }
}
