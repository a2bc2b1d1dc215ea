/*
 * Stand-in for the Baidu map SDK's Overlay (the map renderer can't be had): a thing added to the
 * map, with its z-index.
 */
package com.baidu.mapapi.map;

public class Overlay {
    private int zIndex;

    Overlay(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }
}
