/*
 * Caches a travel line row's image, title, description, address and strike-price views for reuse.
 */
package com.qualerel.pad.activity.travel;

import android.widget.TextView;

import com.qualerel.pad.widget.roundedimage.RoundedImageView;

class TravelLineViewHolder {

    RoundedImageView image;

    TextView title;

    TextView description;

    TextView address;

    TextView strikePrice;

}
