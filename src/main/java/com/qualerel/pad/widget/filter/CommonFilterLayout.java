/*
 * Stacks filter rows built from model items and gathers their current values. setFilterData hands
 * each model to addItem, which picks a view type by the model's class, creates the view through
 * FilterViewFactory, records it in the matching lists and appends it as a child. Child order
 * follows the input list, and getValueMap and clearSelection walk the children in that order.
 * setVisible instead addresses rows by their place in allItems, which leaves out check and intent
 * rows. Multi-select rows receive the shared multiSelectItems list through setParentView so they
 * can collapse one another.
 */
package com.qualerel.pad.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.LinearLayout;

import com.qualerel.pad.widget.filter.model.BoxGroupItemData;
import com.qualerel.pad.widget.filter.model.BoxItemData;
import com.qualerel.pad.widget.filter.model.CheckFilterItem;
import com.qualerel.pad.widget.filter.model.IntentItemData;
import com.qualerel.pad.widget.filter.model.MultiSelectItemData;
import com.qualerel.pad.widget.filter.model.NormalItemData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * Description:多层筛选面板
 */
public class CommonFilterLayout extends LinearLayout {

	private Context context;

	/**
	 * Holds normal rows and also box rows, so entries may be CallbackFilterItem instances.
	 */
	private ArrayList<FilterItemView> normalItems = new ArrayList<FilterItemView>();
	private ArrayList<CallbackFilterItem> boxItems = new ArrayList<CallbackFilterItem>();
	private ArrayList<MultiSelectFilterLayout> multiSelectItems = new ArrayList<MultiSelectFilterLayout>();
	/**
	 * Rows that setVisible can address by index: multi-select, normal, box and box-group rows, in
	 * the order they were added.
	 */
	private ArrayList<LinearLayout> allItems = new ArrayList<LinearLayout>();
	/**
	 * Keyed by request code; a later item with the same code replaces the earlier map entry,
	 * though both views stay on screen.
	 */
	private HashMap<Integer, IntentFilterLayout> intentItems = new HashMap<Integer, IntentFilterLayout>();
	/**
	 * Only the most recent box-group item is kept here.
	 */
	private CheckBoxGroupLayout boxesLayout;

	private FilterViewFactory factory;

	/**
	 * Reused by every getValueMap call, so a result returned earlier is cleared and refilled on
	 * the next call.
	 */
	private SparseArray<String> valueMap = new SparseArray<String>();

	public CommonFilterLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		factory = new FilterViewFactory();
	}

	public CommonFilterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		factory = new FilterViewFactory();
	}

	public CommonFilterLayout(Context context) {
		super(context);
		this.context = context;
		factory = new FilterViewFactory();
	}

	/**
	 * 判断类型，添加Item
	 * 
	 * @param item
	 */
	private void addItem(com.qualerel.pad.widget.filter.model.FilterItem item) {
		// Stays null for any model type or field combination that no branch handles, and then
		// nothing is added.
		LinearLayout view = null;
		if (item instanceof CheckFilterItem) {
			CheckFilterItem checkItem = (CheckFilterItem) item;
			CheckFilterLayout checkFilterItem = factory.createCheckItem(context, checkItem.getText(),
					checkItem.isChecked());
			view = checkFilterItem;

			// Style 1 gives the row a minimum height of 140 pixels and title recoloring on check;
			// other styles get neither.
			if (1 == checkItem.getStyle()) {// 样式1
				checkFilterItem.setFilterLayoutMinHeight(140);
				checkFilterItem.setCheckListener();
			}
			checkFilterItem.setParentView(this);
		} else if (item instanceof IntentItemData) {
			IntentItemData intentItem = (IntentItemData) item;
			IntentFilterLayout intentFilterLayout = factory.createIntentItem(context, intentItem.getTitle(),
					intentItem.getDefaultValue(), intentItem.getIntent(), intentItem.getRequestCode());
			view = intentFilterLayout;
			intentFilterLayout.setParentView(this);
			intentItems.put(intentItem.getRequestCode(), intentFilterLayout);
		} else if (item instanceof MultiSelectItemData) {
			MultiSelectItemData multiSelectItem = (MultiSelectItemData) item;
			// Exactly one option source must be set: inline items with a zero resource id, or a
			// resource id with null items. If both or neither are set, no row is created.
			if (multiSelectItem.getResId() == 0 && multiSelectItem.getItems() != null) {
				MultiSelectFilterLayout multiSelectLayout;
				// With a null selection set the layout starts empty and preselects the unlimited
				// option when it has one.
				if (multiSelectItem.getSelectedIndexes() == null) {
					multiSelectLayout = factory.createMultiSelect(context, multiSelectItem.getItems(),
							multiSelectItem.getTitle());
					view = multiSelectLayout;
					multiSelectItems.add(multiSelectLayout);
					allItems.add(view);
					multiSelectLayout.setParentView(this);
					multiSelectLayout.setDisplaySelectValueArray(multiSelectItem.getDisplayValues());
				} else {
					multiSelectLayout = factory.createMultiSelect(context, multiSelectItem.getItems(),
							multiSelectItem.getTitle(), multiSelectItem.getSelectedIndexes());
					view = multiSelectLayout;
					multiSelectLayout.setDisplaySelectValueArray(multiSelectItem.getDisplayValues());
					multiSelectItems.add(multiSelectLayout);
					allItems.add(view);
					multiSelectLayout.setParentView(this);
				}
			} else if (multiSelectItem.getResId() != 0 && multiSelectItem.getItems() == null) {
				MultiSelectFilterLayout multiSelectLayout;
				if (multiSelectItem.getSelectedIndexes() == null) {
					multiSelectLayout = factory.createMultiSelect(context, multiSelectItem.getResId(),
							multiSelectItem.getTitle());
					view = multiSelectLayout;
					multiSelectLayout.setDisplaySelectValueArray(multiSelectItem.getDisplayValues());
					multiSelectItems.add(multiSelectLayout);
					allItems.add(view);
					multiSelectLayout.setParentView(this);
				} else {
					multiSelectLayout = factory.createMultiSelect(context, multiSelectItem.getResId(),
							multiSelectItem.getTitle(), multiSelectItem.getSelectedIndexes());
					view = multiSelectLayout;
					multiSelectLayout.setDisplaySelectValueArray(multiSelectItem.getDisplayValues());
					multiSelectItems.add(multiSelectLayout);
					allItems.add(view);
					multiSelectLayout.setParentView(this);
				}
			}
		} else if (item instanceof NormalItemData) {
			NormalItemData normalItem = (NormalItemData) item;

			FilterItemView normalFilterLayout;
			// A resource id with no inline options loads the options from resources, and a zero id
			// uses the inline options. A nonzero id together with inline options passes neither
			// test and adds nothing.
			if (normalItem.getResId() != 0 && normalItem.getOptions() == null) {
				normalFilterLayout = factory.createNormal(context, normalItem.getResId(), normalItem.getTitle(),
						normalItem.getSelectedIndex());
				view = normalFilterLayout;
				normalFilterLayout.setParentView(this);
				normalItems.add(normalFilterLayout);
				allItems.add(view);
			}
			if (normalItem.getResId() == 0) {
				normalFilterLayout = factory.createNormal(context, normalItem.getOptions(), normalItem.getTitle(),
						normalItem.getSelectedIndex());
				view = normalFilterLayout;
				normalFilterLayout.setParentView(this);
				normalItems.add(normalFilterLayout);
				allItems.add(view);
			}

		} else if (item instanceof BoxItemData) {
			BoxItemData boxItem = (BoxItemData) item;
			CallbackFilterItem boxFilterLayout = factory.createBox(context, boxItem.getListener(), boxItem.getTitle(),
					boxItem.getSelectedIndex());
			view = boxFilterLayout;
			boxFilterLayout.setParentView(this);

			((ArrayList) normalItems).add(view);
			// Box rows are tracked here and, through the raw-typed add just before, in normalItems
			// as well, so getCommonFilterNormalItemList returns them too.
			boxItems.add(boxFilterLayout);
			allItems.add(view);
		} else if (item instanceof BoxGroupItemData) {
			BoxGroupItemData boxesItem = (BoxGroupItemData) item;
			boxesLayout = factory.createBoxGroup(context, boxesItem.getValues());
			view = boxesLayout;
			allItems.add(view);
		}
		if (view != null) {
			addView(view);
		}
	}

	/**
	 * 重置全部Item的选中状态
	 */
	public void clearSelection() {
		// Every child must implement FilterItem, or this cast fails.
		for (int i = 0; i < getChildCount(); i++) {
			FilterItem item = (FilterItem) getChildAt(i);
			item.reset();
		}
	}

	public ArrayList<MultiSelectFilterLayout> getCommonFilterMultiSelectItemList() {
		return multiSelectItems;
	}

	public ArrayList<FilterItemView> getCommonFilterNormalItemList() {
		return normalItems;
	}

	/**
	 * 返回所选项值的Key-Value对集合
	 * 
	 * @return SparseArray<String>
	 */
	public SparseArray<String> getValueMap() {
		// Keys are child positions, so with a check, a normal and a multi-select item added in
		// that order, the map holds keys 0, 1 and 2 mapped to their filter strings.
		valueMap.clear();
		for (int i = 0; i < getChildCount(); i++) {
			FilterItem item = (FilterItem) getChildAt(i);
			valueMap.put(i, item.getFilterValue());
		}
		return valueMap;
	}

	/**
	 * 获取Boxes的值
	 * 
	 * @return
	 */
	public String getValueSelectedOfboxs() {
		// Requires a box-group item to have been added, since boxesLayout is null until then.
		return boxesLayout.getFilterValue();
	}

	public void setFilterData(ArrayList<com.qualerel.pad.widget.filter.model.FilterItem> list) {
		// Appends to any existing rows, so a second call adds its items after the first batch.
		for (int i = 0; i < list.size(); i++) {
			addItem(list.get(i));
		}
	}

	/**
	 * 设置Boxes的选中关系
	 * 
	 * @param selectedIndex
	 *            以逗号分隔的各选项选中状态
	 */
	public void setSelectedIndexOfBoxs(String selectedIndex) {
		// Does nothing when no box-group item was added.
		if (boxesLayout != null) {
			boxesLayout.setSelectedIndex(selectedIndex);
		}
	}

	/**
	 * 设置filter展开或收起
	 * 
	 * @param index 位置，-1全部展开，-2全部收起，-3展开最后一项
	 */
	public void setVisible(int index) {
		// The early return keeps -3 from reading allItems.get(-1) on an empty list.
		if (allItems.size() == 0) {
			return;
		}
		if (-1 == index) {
			for (int i = 0; i < allItems.size(); i++) {
				LinearLayout view = allItems.get(i);
				// Only FilterItemView and MultiSelectFilterLayout entries expand or collapse;
				// other entries in allItems are skipped.
				if (view instanceof FilterItemView) {
					FilterItemView filterItemView = (FilterItemView) view;
					filterItemView.expand();
				} else if (view instanceof MultiSelectFilterLayout) {
					MultiSelectFilterLayout msf = (MultiSelectFilterLayout) view;
					msf.expand();
				}
			}
		} else if (-2 == index) {
			for (int i = 0; i < allItems.size(); i++) {
				LinearLayout view = allItems.get(i);
				if (view instanceof FilterItemView) {
					FilterItemView filterItemView = (FilterItemView) view;
					filterItemView.collapse();
				} else if (view instanceof MultiSelectFilterLayout) {
					MultiSelectFilterLayout msf = (MultiSelectFilterLayout) view;
					msf.collapse();
				}
			}

		} else if (-3 == index) {
			LinearLayout view = allItems.get(allItems.size() - 1);
			if (view instanceof FilterItemView) {
				FilterItemView filterItemView = (FilterItemView) view;
				filterItemView.expand();
			} else if (view instanceof MultiSelectFilterLayout) {
				MultiSelectFilterLayout msf = (MultiSelectFilterLayout) view;
				msf.expand();
			}
		} else if (index >= 0 && index < allItems.size()) {
			LinearLayout view = allItems.get(index);
			if (view instanceof FilterItemView) {
				FilterItemView filterItemView = (FilterItemView) view;
				filterItemView.expand();
			} else if (view instanceof MultiSelectFilterLayout) {
				MultiSelectFilterLayout msf = (MultiSelectFilterLayout) view;
				msf.expand();
			}
		}
	}
}
