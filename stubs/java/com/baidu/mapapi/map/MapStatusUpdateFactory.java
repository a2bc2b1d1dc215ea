/*
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory (the map renderer can't be had).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /**
     * Both methods drop their argument, while the Baidu SDK's updates carry the zoom or the
     * centre.
     */
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate();
    }

    public static MapStatusUpdate newLatLng(LatLng center) {
        return new MapStatusUpdate();
    }
}
