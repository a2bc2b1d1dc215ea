/*
 * Adapts SceneryListFragment's filter data to an ExpandableListView. Each group is one filter
 * titled from filterTitles, and its children are the options in the matching filterGroups array.
 * All state lives on the owner fragment. selectedValues is read here to mark the chosen option and
 * is also written here to fill in a placeholder, and ChildClickListener updates it on taps.
 */
package com.qualerel.pad.activity.scenery;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;

class FilterExpandableAdapter extends BaseExpandableListAdapter {

	final SceneryListFragment owner;

	int groupCount;

	FilterExpandableAdapter(SceneryListFragment paramSceneryListFragment) {
		owner = paramSceneryListFragment;
		// The group count is fixed when the adapter is built; growing filterTitles later adds no
		// groups.
		groupCount = owner.filterTitles.length;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return owner.filterGroups.get(groupPosition)[childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View paramView, ViewGroup paramViewGroup) {
		// A fresh row is inflated on every call and the recycled view is ignored. The row and its
		// two views are also stored in the owner's topLayout, titleText and arrowImage fields,
		// which end up holding the last row built.
		owner.topLayout = (RelativeLayout) owner.inflater.inflate(
				R.layout.scenery_filter_item, null);
		owner.titleText = (TextView) owner.topLayout
				.findViewById(R.id.title_text);
		owner.arrowImage = (ImageView) owner.topLayout
				.findViewById(R.id.arrow_image);
		owner.titleText
				.setText(owner.filterGroups.get(groupPosition)[childPosition]);
		// With a stored selection, the matching option is drawn blue with the selected arrow and
		// every other option gets the unselected arrow. With no selection, the arrow keeps the
		// layout's own state.
		if (!TextUtils.isEmpty(owner.selectedValues[groupPosition])) {
			if (owner.selectedValues[groupPosition].equals(owner.filterGroups
					.get(groupPosition)[childPosition])) {
				owner.titleText.setTextColor(owner.context.getResources()
						.getColor(R.color.blue_color));
				owner.arrowImage.setImageResource(R.drawable.arrow_select);
				owner.arrowImage.setVisibility(View.VISIBLE);
			} else {
				owner.arrowImage.setImageResource(R.drawable.arrow_not_select);
				owner.arrowImage.setVisibility(View.VISIBLE);
			}
		}

		// Only the last option of the last group loses its background.
		if ((childPosition == owner.filterGroups.get(groupPosition).length - 1)
				&& (groupPosition == owner.filterTitles.length - 1)) {
			owner.topLayout.setBackgroundDrawable(null);
		}
		return owner.topLayout;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		String[] arrayOfString = owner.filterGroups.get(groupPosition);
		if ((arrayOfString != null) && (arrayOfString.length > 0)) {
			// A trailing empty string is not counted: {"A","B",""} gives 2 children, {"A","B"}
			// also gives 2, and a null or empty array gives 0.
			if (TextUtils
					.isEmpty(arrayOfString[(arrayOfString.length - 1)]))
				return owner.filterGroups.get(groupPosition).length - 1;

			return owner.filterGroups.get(groupPosition).length;

		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return owner.filterGroups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupCount;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View paramView, ViewGroup paramViewGroup) {
		// 初始化view
		GroupViewHolder groupViewHolder;
		// Group rows are recycled, with a GroupViewHolder kept in each view's tag.
		if (paramView == null) {
			// 初始化holder
			groupViewHolder = new GroupViewHolder();
			RelativeLayout groupLayout = (RelativeLayout) owner.inflater.inflate(R.layout.scenery_filter_group_item, null);
			groupViewHolder.titleView = (TextView) groupLayout.findViewById(R.id.group_title_text);
			groupViewHolder.valueView = (TextView) groupLayout.findViewById(R.id.selected_value);
			groupViewHolder.arrowView = (ImageView) groupLayout.findViewById(R.id.group_arrow_image);
			groupLayout.setTag(groupViewHolder);
			paramView = groupLayout;
		} else {
			groupViewHolder = (GroupViewHolder) paramView.getTag();
		}

		if (!TextUtils.isEmpty(owner.filterTitles[groupPosition])) {
			groupViewHolder.titleView.setText(owner.filterTitles[groupPosition]);
			// An empty selection is replaced in selectedValues itself by a fixed placeholder.
			// Drawing a group therefore changes the array that PopupDismissListener compares with
			// defaultValues.
			if (TextUtils.isEmpty(owner.selectedValues[groupPosition]))
				owner.selectedValues[groupPosition] = "不限";
			groupViewHolder.valueView.setText(owner.selectedValues[groupPosition]);
		}

		if (isExpanded) {
			groupViewHolder.arrowView.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.arrow_up));
		} else {
            groupViewHolder.arrowView.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.arrow_down));
		}
		return paramView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
