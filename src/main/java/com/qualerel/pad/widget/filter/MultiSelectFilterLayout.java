/*
 * Shows a collapsible header with a title and a summary above a list of options that can each be
 * toggled. The selection is a set of option indexes shared with MultiSelectAdapter and
 * ItemClickListener; both change it directly and call updateSummary. An option whose text is
 * exactly "不限" acts as an unlimited choice that stands alone in the selection. Opening one
 * layout's list collapses the other layouts in the sibling list taken from CommonFilterLayout.
 */
package com.qualerel.pad.widget.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.travel.MyListView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 
 * Description:
 *         多选item需要在父layout中注册，以便遍历所有的多选view
 */
public class MultiSelectFilterLayout extends LinearLayout implements View.OnClickListener, FilterItem {

	Context context;
	private ViewGroup root;
	private String title;

	private LinearLayout body;
	private RelativeLayout header;
	private MyListView listView;
	String[] items;

	private TextView titleView;

	private TextView summaryView;

	private TextView footerView;

	private ImageView arrowView;

	/**
	 * Replaced by the set passed to the constructor or to setSelectedIndex; that set itself is
	 * then kept and changed, not a copy.
	 */
	HashSet<Integer> selectedIndexes = new HashSet<Integer>();
	boolean hasUnlimitedOption = false;

	/**
	 * Only meaningful when hasUnlimitedOption is true.
	 */
	int unlimitedIndex = 0;

	private String[] displayValues;

	private MultiSelectAdapter adapter;

	/**
	 * The parent's live multiSelectItems list; setParentView must run before the header is tapped.
	 */
	private ArrayList<MultiSelectFilterLayout> siblings;

	private MultiSelectFilterLayout(Context context) {
		super(context);
		this.context = context;
		root = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.layout_common_filter_multi_select, null);
		body = (LinearLayout) root.findViewById(R.id.multi_select_body);
		header = (RelativeLayout) root.findViewById(R.id.multi_select_header);
		listView = (MyListView) root.findViewById(R.id.multi_select_items);
		titleView = (TextView) root.findViewById(R.id.multi_select_title);
		summaryView = (TextView) root.findViewById(R.id.filter_item_intent_value);
		footerView = (TextView) root.findViewById(R.id.multi_select_footer);
		arrowView = (ImageView) root.findViewById(R.id.multi_select_arrow);

		header.setOnClickListener(this);
		adapter = new MultiSelectAdapter(this);

		listView.setAdapter(adapter);

		addView(root);
	}

	protected MultiSelectFilterLayout(Context context, String[] items, String titleView) {
		this(context, items, titleView, new HashSet<Integer>());
	}

	protected MultiSelectFilterLayout(Context context, String[] items, String title, HashSet<Integer> selectedIndexes) {
		this(context);
		this.items = items;
		this.selectedIndexes = selectedIndexes;
		this.title = title;
		// If the unlimited text appears more than once, the last match becomes unlimitedIndex.
		if (items != null && items.length > 0) {
			for (int i = 0; i < items.length; i++) {
				// 判断是否有不限这个词
				if (items[i].equals("不限")) {
					hasUnlimitedOption = true;
					unlimitedIndex = i;
					// Tests the passed set, so a caller's preselection is left as is and the
					// unlimited option is added only to an empty set.
					if (selectedIndexes.size() == 0) {
						this.selectedIndexes.add(unlimitedIndex);
					}
				}
			}
		}
		updateSummary();
		titleView.setText(title);
	}

	final void updateSummary() {
		// A null display array falls back to items, so setDisplaySelectValueArray(null) shows the
		// option texts.
		if (displayValues == null) {
			displayValues = items;
		}
		StringBuffer sb = new StringBuffer();
		int index = 0;
		// Order follows the HashSet's iteration, not tap order, and every selected index must
		// exist in displayValues. For example, {1,3} over display values x, A, B, C reads A and C
		// joined by a slash.
		for (Integer item : selectedIndexes) {
			sb.append(displayValues[item]);
			if (index < selectedIndexes.size() - 1) {
				sb.append("/");
			}
			index++;
		}
		summaryView.setText(sb.toString());
	}

	@Override
	public void reset() {
		selectedIndexes.clear();
		if (hasUnlimitedOption) {
			selectedIndexes.add(unlimitedIndex);
		}
		adapter.notifyDataSetChanged();
		updateSummary();
		collapse();
	}

	public void collapse() {
		listView.setVisibility(View.GONE);
		arrowView.setImageResource(R.drawable.list_arrow_up);
		footerView.setVisibility(View.GONE);
	}

	public void expand() {
		listView.setVisibility(View.VISIBLE);
		arrowView.setImageResource(R.drawable.list_arrow_down);
		footerView.setVisibility(View.VISIBLE);
	}

	public String[] getDisplaySelectValueArray() {
		return displayValues;

	}

	@Override
	public String getFilterValue() {
		StringBuffer sb = new StringBuffer();
		if (selectedIndexes != null) {
			int index = 0;
			// Produces the indexes joined by commas, such as "1,3"; an empty set gives an empty
			// string.
			for (Integer item : selectedIndexes) {
				sb.append(item);
				if (index < selectedIndexes.size() - 1) {
					sb.append(",");
				}
				index++;
			}
		}
		return sb.toString();
	}

	public String getTitle() {
		return title;
	}

	@Override
	public void onClick(View v) {
		// Siblings are collapsed before this list toggles, so after a header tap no other list in
		// the group is open.
		if (v == header) {
			// 折叠前关闭平级别的多选view
			for (int i = 0; i < siblings.size(); i++) {
				MultiSelectFilterLayout sibling = siblings.get(i);
				if (sibling != this) {
					sibling.collapse();
				}
			}
			if (listView.getVisibility() == GONE) {
				expand();
			} else if (listView.getVisibility() == VISIBLE) {
				collapse();
			}
		}
	}

	public void setDisplaySelectValueArray(String[] values) {
		displayValues = values;
		updateSummary();
	}

	public void setParentView(CommonFilterLayout commonFilterLayout) {
		siblings = commonFilterLayout.getCommonFilterMultiSelectItemList();
	}

	public void setSelectedIndex(HashSet<Integer> indexes) {

		if (hasUnlimitedOption) {
			// Checks index 0 and reduces the set to just {0} when it is present; the argument set
			// is modified and kept.
			if (indexes.contains(0)) {
				indexes.clear();
				indexes.add(0);
			}
		}
		this.selectedIndexes = indexes;
		updateSummary();
		adapter.notifyDataSetChanged();
	}

	public void setShowSelectStyle(String[] arr) {
		// Unlike setDisplaySelectValueArray, this does not redraw the summary; the new texts
		// appear at the next updateSummary.
		displayValues = arr;
	}

}
