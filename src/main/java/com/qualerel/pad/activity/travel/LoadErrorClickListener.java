/*
 * Field bag with no methods or listener code: each view is set once when the row is inflated and
 * read on each later bind.
 */
package com.qualerel.pad.activity.travel;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.widget.roundedimage.RoundedImageView;

/**
 * Holds one travel_list_item row's views in its convertView tag, so TravelLineAdapter looks them
 * up once per inflated row.
 */
class LoadErrorClickListener {

    RoundedImageView photoView;

    TextView mapTypeView;

    TextView advTitleView;

    TextView advTextView;

    TextView priceView;

    TextView scoreView;

    TextView labelView1;

    TextView labelView2;

    TextView labelView3;

    TextView distanceView;

    TextView dosView;

    RelativeLayout container;

}
