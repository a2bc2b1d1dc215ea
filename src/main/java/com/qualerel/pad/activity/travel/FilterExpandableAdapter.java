package com.qualerel.pad.activity.travel;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Expandable filter list. Groups come from filterData.categoryNames and children from filterOptions, and
 * both must have the same length and order.
 */
class FilterExpandableAdapter extends BaseExpandableListAdapter
{
  final TravelListActivity activity;

  FilterExpandableAdapter(TravelListActivity activity)
  {
    this.activity = activity;
  }

  public Object getChild(int groupPosition, int childPosition)
  {
    return ((String[])this.activity.filterOptions.get(groupPosition))[childPosition];
  }

  public long getChildId(int groupPosition, int childPosition)
  {
    // Every child in a group gets the group's id. Because hasStableIds is false, these ids are not
    // used to match rows.
    return groupPosition;
  }

  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    // convertView is ignored and a new row is inflated each time. sortText and checkIcon on the
    // activity are overwritten, so they refer to the child row built most recently.
    convertView = LayoutInflater.from(this.activity.mContext).inflate(2130903206, null);
    this.activity.sortText = ((TextView)convertView.findViewById(2131362933));
    this.activity.checkIcon = ((ImageView)convertView.findViewById(2131362934));
    if (!TextUtils.isEmpty(((String[])this.activity.filterOptions.get(groupPosition))[childPosition]))
    this.activity.sortText.setText(((String[])this.activity.filterOptions.get(groupPosition))[childPosition]);
    // The check icon is set only once the group has a value. getGroupView writes "不限" into an
    // empty value, so after the group row has been drawn, an unset group matches a child whose
    // text is "不限".
    if (!TextUtils.isEmpty(this.activity.filterValues[groupPosition]))
    {
      // Matching is by text, so the child string must equal the stored value exactly.
      if (this.activity.filterValues[groupPosition].equals(String.valueOf(getChild(groupPosition, childPosition))))
      {
        this.activity.sortText.setTextColor(this.activity.getResources().getColor(2131296291));
        this.activity.checkIcon.setImageResource(2130837873);
        this.activity.checkIcon.setVisibility(0);
      }
      else
      {
        this.activity.checkIcon.setImageResource(2130837993);
        this.activity.checkIcon.setVisibility(0);
      }
    }
    return convertView;
  }

  public int getChildrenCount(int groupPosition)
  {
    return ((String[])this.activity.filterOptions.get(groupPosition)).length;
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
      convertView = LayoutInflater.from(this.activity.mContext).inflate(2130903207, null);
      holder = new GroupViewHolder(this);
      holder.arrow = ((ImageView)convertView.findViewById(2131362936));
      holder.name = ((TextView)convertView.findViewById(2131362935));
      holder.value = ((TextView)convertView.findViewById(2131362937));
      convertView.setTag(holder);
    }else{
    	holder = (GroupViewHolder)convertView.getTag();
    }
    if (!TextUtils.isEmpty(this.activity.filterData.categoryNames[groupPosition]))
    {
      holder.name.setText(this.activity.filterData.categoryNames[groupPosition]);
      // isFiltered on the activity ends up holding the state of whichever group was drawn last. A
      // missing entry counts as false.
      if (this.activity.expandedState.get(groupPosition) != null)
      this.activity.isFiltered = (Boolean)this.activity.expandedState.get(groupPosition);
      else
      this.activity.isFiltered = false;
      // The default is stored back in filterValues, so "不限" becomes the group's value and not just
      // its displayed text.
      if (TextUtils.isEmpty(this.activity.filterValues[groupPosition]))
      this.activity.filterValues[groupPosition] = "不限";
      holder.value.setText(this.activity.filterValues[groupPosition]);
    }
    if (isExpanded)
    holder.arrow.setImageDrawable(this.activity.getResources().getDrawable(2130837516));
    else
    holder.arrow.setImageDrawable(this.activity.getResources().getDrawable(2130837513));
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
