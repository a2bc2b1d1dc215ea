/*
 * Caches one filter group header's name, value and arrow views, kept in the header view's tag.
 */
package com.qualerel.pad.activity.travel;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder
{
  TextView name;
  TextView value;
  ImageView arrow;
  final FilterExpandableAdapter adapter;

  GroupViewHolder(FilterExpandableAdapter adapter)
  {
    this.adapter = adapter;
  }
}
