/*
 * Stand-in for the Baidu map SDK's Stroke (the map renderer can't be had): a shape's outline,
 * which the stand-in map does not draw.
 */
package com.baidu.mapapi.map;

public final class Stroke {

    /**
     * Width and colour are dropped, unlike the Baidu SDK.
     */
    public Stroke(int width, int color) {
    }
}
