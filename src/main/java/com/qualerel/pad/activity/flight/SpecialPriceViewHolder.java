/*
 * Keeps the price, route and date views of one special-price row, so SpecialPriceAdapter can
 * refill recycled rows without lookups.
 */
package com.qualerel.pad.activity.flight;

import android.widget.TextView;

/**
 * notice 机票特价信息滚动控件的项
 * 
 */
class SpecialPriceViewHolder {
	
	final SpecialPriceAdapter adapter;
	
	SpecialPriceViewHolder(SpecialPriceAdapter adapter) {
		this.adapter = adapter;
	}
	TextView priceView; 
	TextView routeView; 
	TextView dateView;
}
