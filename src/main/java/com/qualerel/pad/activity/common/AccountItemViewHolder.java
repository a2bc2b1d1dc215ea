/*
 * Keeps the four text views of one account row, so AccountListItemView looks them up once at
 * construction and bind only sets their text.
 */
package com.qualerel.pad.activity.common;

import android.widget.TextView;

final class AccountItemViewHolder {
	
	final AccountDetailFragment outer;
	
	AccountItemViewHolder(AccountDetailFragment fragment) {
		outer = fragment;
	}
	
	TextView orderNoText;
	
	TextView createDateText;
	
	TextView amountTypeText;
	
	TextView amountText;
	
}
