/*
 * Binds each order in OrderListFragment's displayedOrders to a listitem_order_scenery row: title,
 * creation time, amount after a ¥ sign, and a status badge. The badge's background depends on the
 * status text and on the fragment's showCompleted flag. The adapter keeps no data of its own.
 * After the fragment changes displayedOrders, notifyDataSetChanged must be called before the list
 * shows the change.
 */
package com.qualerel.pad.activity.common;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.train.entity.order.OrderCombObject;

/**
 * Renders displayedOrders read from the fragment. getItem returns null and getItemId returns 0, so
 * callers look orders up by position.
 */
class VacationOrderListAdapter extends BaseAdapter {
	/**
	 * Supplies displayedOrders, showCompleted, the activity and the resources.
	 */
	final OrderListFragment owner;

	VacationOrderListAdapter(OrderListFragment paramOrderListFragment) {
		this.owner = paramOrderListFragment;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any orders arrive.
		if (this.owner.displayedOrders == null)
			return 0;

		return this.owner.displayedOrders.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return null;
	}

	@Override
	public long getItemId(int paramInt) {
		return 0L;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		OrderViewHolder localOrderViewHolder;
		// Rows are recycled. The holder kept in the tag saves the findViewById lookups on reuse.
		if (paramView == null) {
			LayoutInflater localLayoutInflater = LayoutInflater.from(this.owner.getActivity().getApplicationContext());
			// Inflating with a null parent means the layout_* attributes of the row's root are not
			// applied, and the list gives the row default layout parameters.
			paramView = localLayoutInflater.inflate(R.layout.listitem_order_scenery, null);
			localOrderViewHolder = new OrderViewHolder(this.owner);
			localOrderViewHolder.titleView = ((TextView) paramView.findViewById(R.id.item_tv_scenery_name));
			localOrderViewHolder.createTimeView = ((TextView) paramView.findViewById(R.id.item_tv_order_date));
			localOrderViewHolder.amountView = ((TextView) paramView.findViewById(R.id.item_tv_order_price));
			localOrderViewHolder.statusView = ((TextView) paramView.findViewById(R.id.item_tv_order_state));
			paramView.setTag(localOrderViewHolder);
		} else {
			localOrderViewHolder = (OrderViewHolder) paramView.getTag();
		}

		// The order is read by position, the same index the click listener uses.
		OrderCombObject orderObject = this.owner.displayedOrders.get(paramInt);
		String str = orderObject.orderStatus;
		localOrderViewHolder.titleView.setText(orderObject.title);
		localOrderViewHolder.createTimeView.setText("下单时间: " + orderObject.orderCreateTime);
		localOrderViewHolder.amountView.setText("¥" + orderObject.amount);
		// Status badge: the finished statuses share one background, pending confirmation has
		// another, and awaiting or in-progress payment a third.
		localOrderViewHolder.statusView.setText("");
		// Text and background are cleared first. Otherwise a recycled row whose status is empty or
		// not listed below would keep the badge of the order it showed before.
		localOrderViewHolder.statusView.setBackgroundResource(0);
		if (!TextUtils.isEmpty(str)) {
			if (("已取消".equals(str)) || ("已出游".equals(str)) || ("已退款".equals(str))) {
				localOrderViewHolder.statusView.setText(str);
				localOrderViewHolder.statusView.setBackgroundResource(R.drawable.bg_detail_price_disable);
			} else if ("待确认".equals(str)) {
				localOrderViewHolder.statusView.setText("待确认");
				localOrderViewHolder.statusView.setBackgroundResource(R.drawable.bg_detail_green);
			} else if (("待支付".equals(str)) || ("支付中".equals(str))) {
				// Any other non-empty status leaves the badge text blank. showCompleted can still
				// give it the finished background below.
				localOrderViewHolder.statusView.setText(str);
				localOrderViewHolder.statusView.setBackgroundResource(R.drawable.bg_detail_price);
			}
			
			// On the finished tab every row uses the finished background, whatever its status.
			if (this.owner.showCompleted)
				localOrderViewHolder.statusView.setBackgroundResource(R.drawable.bg_detail_price_disable);
 			
		}
		
		//最后一项不设背景
		if (paramInt == this.owner.displayedOrders.size() - 1){
			paramView.setBackgroundDrawable(null);
		}else{
			// Both branches set the background, so a recycled row that was last before gets its
			// background back.
			paramView.setBackgroundDrawable(this.owner.getResources().getDrawable(R.drawable.selector_cell_single_line));
		}
		
		return paramView;
	}
}
