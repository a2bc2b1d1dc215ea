/*
 * Stand-in for the Baidu map SDK's OverlayOptions (the map renderer can't be had): what an overlay
 * is made from.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
