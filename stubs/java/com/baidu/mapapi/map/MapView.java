/*
 * Stand-in for the Baidu map SDK's MapView (the map renderer can't be had). It draws no tiles;
 * it holds the BaiduMap that keeps the app's overlays and listeners, and shows the info window's
 * view inside itself, where it can be seen and tapped.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onDestroy() {
        // Only clears the map; the Baidu SDK destroys the map view here.
        map.clear();
    }
}
