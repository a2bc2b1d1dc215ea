/*
 * Caches a reused row's TextView, attached with setTag, for SectionedCityAdapter.
 */
package com.qualerel.pad.widget.cityselect;

import android.widget.TextView;

class ViewHolder
{
    final SectionedCityAdapter adapter;
    TextView textView;

    ViewHolder(SectionedCityAdapter adapter)
    {
        this.adapter = adapter;
    }
}
