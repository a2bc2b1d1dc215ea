package com.qualerel.pad.widget.cityselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 此类是定制的ArrayAdapter
 *
 * @param <T>
 */
public class FilterableArrayAdapter<T> extends BaseAdapter implements Filterable {

	/**
	 * Contains the list of objects that represent the data of this
	 * ArrayAdapter. The content of this list is referred to as "the array" in
	 * the documentation.
	 */
	List<T> items;
	/**
	 * Lock used to modify the content of {@link #items}. Any write operation
	 * performed on the array should be synchronized on this lock. This lock is
	 * also used by the filter (see {@link #getFilter()} to make a synchronized
	 * copy of the original array of data.
	 */
	final Object lock = new Object();
	/**
	 * The resource indicating what views to inflate to display the content of
	 * this array adapter in a drop down widget.
	 */
	private int dropDownResourceId;
	/**
	 * The resource indicating what views to inflate to display the content of
	 * this array adapter.
	 */
	private int itemResourceId;
	private Context context;
	// A copy of the original array contains its elements
	ArrayList<T> originalItems;
	/**
	 * pinyins, initials and alternateNames run parallel to originalItems. Index i of each
	 * describes the same item, and ListFilter reads them by that index.
	 */
	List<T> pinyins;
	List<T> initials;
	List<T> alternateNames;
	private boolean dirty = true;
	/**
	 * The inflater used to create the views.
	 */
	private LayoutInflater inflater;
	private int fieldId = 0;
	private ListFilter filter;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            The current context.
	 * @param resource
	 *            The resource ID.
	 * @param objects
	 *            The objects to represent.
	 * @param pinyins
	 *            The pinyin of each object.
	 * @param initials
	 *            The initials of each object.
	 */
	public FilterableArrayAdapter(Context context, int resource,
			T[] objects, T[] pinyins, T[] initials) {
		// Arrays.asList wraps the arrays, so items is fixed-size. pinyins and initials need at
		// least as many entries as objects for filtering to finish.
		init(context, resource, 0, Arrays.asList(objects),
				Arrays.asList(pinyins), Arrays.asList(initials));
	}

	// Inflates or reuses the view and shows the item's text in its TextView
	private View createViewFromResource(int position, View convertView,
			ViewGroup parent, int resource) {
		View view;
		TextView text;
		// Reuses the recycled view when there is one. Only new rows are inflated.
		if (convertView == null) {
			view = inflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}
		try {
			// This constructor passes 0, so the whole inflated layout must itself be a TextView.
			if (fieldId == 0) {
				// If no custom field is assigned, assume the whole resource is
				// a
				// TextView
				text = (TextView) view;
			} else {
				// Otherwise, find the TextView field within the layout
				text = (TextView) view.findViewById(fieldId);
			}
		} catch (ClassCastException e) {
			throw new IllegalStateException(
					"ArrayAdapter requires the resource ID to be a TextView",
					e);
		}
		// The row shows the item's toString().
		text.setText(getItem(position).toString());
		return view;
	}

	/**
	 * Initializes the adapter.
	 * 
	 * @param context
	 *            The current context.
	 * @param resource
	 *            The resource ID.
	 * @param textViewResourceId
	 *            the text view ID.
	 * @param objects
	 *            The objects to represent in the ListView.
	 * @param pinyin
	 *            The pinyin of each object.
	 * @param initials
	 *            The initials of each object.
	 */
	private void init(Context context, int resource, int textViewResourceId,
			List<T> objects, List<T> pinyin, List<T> initials) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dropDownResourceId = itemResourceId = resource;
		items = objects;
		this.pinyins = pinyin;
		this.initials = initials;
		fieldId = textViewResourceId;
	}

	@Override
	public int getCount() {
		// items is null after a filter pass whose results carried no values. The count is 0 then.
		return items != null ? items.size() : 0;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent,
				dropDownResourceId);
	}

	@Override
	public Filter getFilter() {
		// Created on first request and reused, so it keeps its snapshot of the original items.
		if (filter == null) {
			filter = new ListFilter(FilterableArrayAdapter.this);
		}
		return filter;
	}

	@Override
	public T getItem(int position) {
		// After filtering, positions refer to the filtered list, not the original one.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift whenever the filter changes the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent,
				itemResourceId);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		dirty = true;
	}

}
