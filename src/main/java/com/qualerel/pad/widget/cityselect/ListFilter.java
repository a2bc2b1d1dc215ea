/*
 * Filter for FilterableArrayAdapter that matches typed text against each item's name, pinyin,
 * initials and optional alternate name. pinyins, initials and alternateNames are read at the same
 * index as the item snapshot, so they must match it in order and length.
 */
package com.qualerel.pad.widget.cityselect;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class ListFilter extends Filter {

	final FilterableArrayAdapter adapter;

	ListFilter(FilterableArrayAdapter filterableArrayAdapter) {
		adapter = filterableArrayAdapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();

		// The first call copies the current items under the lock; every later call filters that
		// copy, not the previously filtered list.
		if (adapter.originalItems == null) {
			synchronized (adapter.lock) {
				adapter.originalItems = new ArrayList<Object>(adapter.items);
			}
		}

		// Null or empty text returns a fresh copy of all original items.
		if (prefix == null || prefix.length() == 0) {
			ArrayList<Object> list;
			synchronized (adapter.lock) {
				list = new ArrayList<Object>(adapter.originalItems);
			}
			results.values = list;
			results.count = list.size();
		} else {
			String prefixString = prefix.toString().toLowerCase();

			ArrayList values = adapter.originalItems;

			final int count = values.size();
			final ArrayList<Object> newValues = new ArrayList<Object>(count);
			try {
				for (int i = 0; i < count; i++) {
					final Object item = values.get(i);
					final String itemString = item.toString().toLowerCase();

					final Object pinyin = adapter.pinyins.get(i);
					final Object initial = adapter.initials.get(i);
					final Object alternateName = adapter.alternateNames != null ? adapter.alternateNames
							.get(i) : null;
					final String pinyinString = pinyin.toString().toLowerCase();
					final String initialString = initial.toString()
							.toLowerCase();
					final String alternateNameString = alternateName != null ? alternateName
							.toString().toLowerCase() : null;

					// Checks run in order, and the first hit adds the item: pinyin prefix,
					// alternate-name substring, initials prefix, then name prefix. For example,
					// typing "BJ" becomes "bj" and matches an item whose initials are "bj".
					if (pinyinString != null
							&& pinyinString.startsWith(prefixString)) {
						newValues.add(item);
					} else if (alternateNameString != null
							&& alternateNameString.contains(prefixString)) {
						newValues.add(item);
					} else if (initialString != null
							&& initialString.startsWith(prefixString)) {
						newValues.add(item);
					} else if (itemString.startsWith(prefixString)) {
						newValues.add(item);
					} else {
						// Failing those checks, each space-separated word of the name, the pinyin
						// and the initials is tried as a prefix.
						final String[] words = itemString.split(" ");
						for (String word : words) {
							if (word.startsWith(prefixString)) {
								newValues.add(item);
								break;
							}
						}

						String[] pinyinArray = pinyinString.split(" ");
						for (String ss : pinyinArray) {
							if (ss.startsWith(prefixString)) {
								newValues.add(item);
								break;
							}
						}

						String[] initialArray = initialString.split(" ");
						for (String s : initialArray) {
							if (s.startsWith(prefixString)) {
								newValues.add(item);
								break;
							}
						}
					}
				}
				results.values = newValues;
				results.count = newValues.size();
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}

		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// noinspection unchecked
		adapter.items = (List) results.values;
		// An empty result invalidates the list instead of only reporting a change.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
