package com.qualerel.pad.activity.common;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.common.obj.MemberAccountObject;

/**
 * One row of the account list; it takes its data from the fragment's allItems when bound.
 */
class AccountListItemView extends LinearLayout {

	final AccountDetailFragment outer;

	AccountItemViewHolder holder;

	public AccountListItemView(AccountDetailFragment fragemnt, Context context) {
		super(context);
		outer = fragemnt;
		holder = new AccountItemViewHolder(fragemnt);
		// The row layout must be inflated into this view before the findViewById lookups below.
		inflate(outer.activity, R.layout.list_item_account, this);
		holder.orderNoText = ((TextView) this.findViewById(R.id.tv_orderNo));
		holder.createDateText = ((TextView) this
			.findViewById(R.id.tv_createDate));
		holder.amountTypeText = ((TextView) this
			.findViewById(R.id.tv_amountType));
		holder.amountText = ((TextView) this.findViewById(R.id.tv_amount));
	}

	public void bind(int position) {
		// position must be a valid index into allItems at bind time.
		MemberAccountObject object = outer.allItems.get(position);
		this.holder.orderNoText.setText(object.orderNo);
		this.holder.createDateText.setText(object.createDate);
		this.holder.amountTypeText.setText(object.amountType);
		this.holder.amountText.setText("¥" + object.amount);
	}
}
