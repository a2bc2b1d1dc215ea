/*
 * Feeds the account list view from the fragment's allItems. Count and items come from that list,
 * and item ids are plain positions. Each row is an AccountListItemView, reused when the list view
 * hands one back, and then bound to its position.
 */
package com.qualerel.pad.activity.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter over the fragment's allItems. The list object can be replaced, so it is read again on
 * every call.
 */
class AccountListAdapter extends BaseAdapter {
	
	final AccountDetailFragment outer;

	private Context context;
	private LayoutInflater inflater;

	public AccountListAdapter(AccountDetailFragment fragment, Context context) {
		super();
		outer = fragment;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return outer.allItems.size();
	}

	@Override
	public Object getItem(int position) {
		return outer.allItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so after allItems is replaced the same id can point to a
		// different record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes every recycled view came from this adapter. Any other view type would
		// throw ClassCastException.
		AccountListItemView accountListItemView = (AccountListItemView) convertView;
		if (accountListItemView == null) {
			accountListItemView = new AccountListItemView(outer, outer.activity);
		}
		accountListItemView.bind(
				position);
		return accountListItemView;
	}
}
