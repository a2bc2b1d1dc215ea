/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (the map renderer can't be had): a marker's
 * image, which the stand-in map does not draw.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }

    /**
     * Frees nothing, since this stub holds no bitmap; the Baidu SDK frees the descriptor's bitmap.
     */
    public void recycle() {
    }
}
