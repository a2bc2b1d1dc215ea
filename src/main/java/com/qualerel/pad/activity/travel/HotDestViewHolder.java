/*
 * Caches a hot-destination row's title TextView, stored as that row's view tag.
 */
package com.qualerel.pad.activity.travel;

import android.widget.TextView;

class HotDestViewHolder {

    TextView text;

}
