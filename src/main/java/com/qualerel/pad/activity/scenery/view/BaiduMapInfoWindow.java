/*
 * A plain TextView built for one Scenery. The constructor sets its colours and text once and
 * nothing updates them later, so another scenery needs a new instance; the scenery passed in must
 * not be null.
 */
package com.qualerel.pad.activity.scenery.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.qualerel.pad.entity.json.scenery.scenery.Scenery;

/**
 * The label shown in the map's info window above a scenery's marker: the scenery's name, dark on
 * white. A tap on it opens the scenery.
 */
public class BaiduMapInfoWindow extends TextView {

	public BaiduMapInfoWindow(Context context, Scenery scenery) {
		super(context);
		setBackgroundColor(Color.WHITE);
		setTextColor(Color.DKGRAY);
		setText(scenery.sceneryName);
	}
}
