/*
 * Binds a two-level filter list to state held on TravelListActivity. Group headers show each
 * category name with its current value. Child rows show that category's options and mark the
 * option equal to the current value. The adapter keeps no data of its own: every call reads
 * filterOptions, filterValues, filterData and expandedState from the activity. Binding also writes
 * back into the activity, setting the current value slot, isFiltered, sortText and checkIcon.
 */
package com.qualerel.pad.activity.travel;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;

/**
 * Expandable filter list. Groups come from filterData.categoryNames and children from filterOptions, and
 * both must have the same length and order.
 */
class FilterExpandableAdapter extends BaseExpandableListAdapter
{
  /**
   * Owning activity that supplies all filter data and the context, and whose fields are updated
   * during binding.
   */
  final TravelListActivity activity;

  FilterExpandableAdapter(TravelListActivity activity)
  {
    this.activity = activity;
  }

  public Object getChild(int groupPosition, int childPosition)
  {
    // Returns the option string at childPosition inside the group's array; getChildView compares
    // its string form with the group's current value.
    return this.activity.filterOptions.get(groupPosition)[childPosition];
  }

  public long getChildId(int groupPosition, int childPosition)
  {
    return groupPosition;
  }

  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    // A new row is inflated on each call, and activity.sortText and activity.checkIcon are
    // repointed to this row's views, so after binding they refer to the last child bound.
    convertView = LayoutInflater.from(this.activity.mContext).inflate(R.layout.scenery_filter_list_child_item, null);
    this.activity.sortText = ((TextView)convertView.findViewById(R.id.tv_scenery_filter_list_child));
    this.activity.checkIcon = ((ImageView)convertView.findViewById(R.id.iv_scenery_filter_list_child));
    if (!TextUtils.isEmpty(this.activity.filterOptions.get(groupPosition)[childPosition]))
    this.activity.sortText.setText(this.activity.filterOptions.get(groupPosition)[childPosition]);
    // An empty value slot, one not yet filled by getGroupView, leaves the icon as the layout
    // defines it.
    if (!TextUtils.isEmpty(this.activity.filterValues[groupPosition]))
    {
      // Example: if filterValues[1] equals the second option of group 1, only that row turns green
      // with the select icon, and the other rows of the group show the rest icon.
      if (this.activity.filterValues[groupPosition].equals(String.valueOf(getChild(groupPosition, childPosition))))
      {
        this.activity.sortText.setTextColor(this.activity.getResources().getColor(R.color.main_green));
        this.activity.checkIcon.setImageResource(R.drawable.icon_select_common);
        this.activity.checkIcon.setVisibility(View.VISIBLE);
      }
      else
      {
        this.activity.checkIcon.setImageResource(R.drawable.radiobtn_common_rest);
        this.activity.checkIcon.setVisibility(View.VISIBLE);
      }
    }
    return convertView;
  }

  public int getChildrenCount(int groupPosition)
  {
    // Child count is the option array's length, so filterOptions must hold an entry for every
    // group index.
    return this.activity.filterOptions.get(groupPosition).length;
  }

  public Object getGroup(int groupPosition)
  {
    return this.activity.filterData.categoryNames[groupPosition];
  }

  public int getGroupCount()
  {
    return this.activity.filterData.categoryNames.length;
  }

  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    GroupViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity.mContext).inflate(R.layout.scenery_filter_list_item, null);
      holder = new GroupViewHolder(this);
      holder.arrow = ((ImageView)convertView.findViewById(R.id.iv_group));
      holder.name = ((TextView)convertView.findViewById(R.id.tv_scenery_filter_title));
      holder.value = ((TextView)convertView.findViewById(R.id.tv_scenery_filter_condition));
      convertView.setTag(holder);
    }else{
    	// Reused header views carry their GroupViewHolder in the tag, which avoids repeating the
    	// findViewById calls.
    	holder = (GroupViewHolder)convertView.getTag();
    }
    if (!TextUtils.isEmpty(this.activity.filterData.categoryNames[groupPosition]))
    {
      holder.name.setText(this.activity.filterData.categoryNames[groupPosition]);
      // A group with no entry in expandedState is read as false; isFiltered ends up reflecting the
      // last group header bound.
      if (this.activity.expandedState.get(groupPosition) != null)
      this.activity.isFiltered = this.activity.expandedState.get(groupPosition);
      else
      this.activity.isFiltered = false;
      // An empty current value is replaced by the default label and stored back in filterValues,
      // so child rows bound later compare against that label.
      if (TextUtils.isEmpty(this.activity.filterValues[groupPosition]))
      this.activity.filterValues[groupPosition] = "不限";
      holder.value.setText(this.activity.filterValues[groupPosition]);
    }
    // The arrow is set on every bind, so a recycled header never keeps the previous group's
    // direction.
    if (isExpanded)
    holder.arrow.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.arrow_list_common_up));
    else
    holder.arrow.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.arrow_list_common_down));
    return convertView;
  }

  public boolean hasStableIds()
  {
    return false;
  }

  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return true;
  }
}
