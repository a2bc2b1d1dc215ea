/*
 * Stand-in for the Baidu map SDK's CircleOptions (the map renderer can't be had). The stand-in
 * map draws no shapes, so a circle is added as a bare overlay.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {

    public CircleOptions fillColor(int color) {
        return this;
    }

    public CircleOptions center(LatLng center) {
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        return this;
    }

    public CircleOptions radius(int radius) {
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Overlay(0);
    }
}
