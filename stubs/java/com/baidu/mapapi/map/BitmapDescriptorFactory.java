/*
 * Stand-in for the Baidu map SDK's BitmapDescriptorFactory (the map renderer can't be had).
 */
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromView(View view) {
        // The view is ignored; the Baidu SDK draws it into the descriptor's bitmap.
        return new BitmapDescriptor();
    }
}
