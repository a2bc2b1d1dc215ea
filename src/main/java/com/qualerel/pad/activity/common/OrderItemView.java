/*
 * Draws one row of the order list. The constructor inflates the row layout and collects its four
 * text views into an OrderItemViewHolder, and bind() fills them from displayedOrders at a
 * position. The title falls back to the route and the price loses its fractional part. The status
 * background is chosen from the order status code, or from the selected tab when that code is
 * missing.
 */
package com.qualerel.pad.activity.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.entity.json.common.obj.NewOrderListObject;

class OrderItemView extends LinearLayout
{
    OrderItemViewHolder holder;
    final FlightOrderListFragment owner;

    public OrderItemView(FlightOrderListFragment owner, Context context)
    {
        super(context);
        this.owner = owner;
        // The layout is inflated with the fragment's activity and attached to this row, so the
        // findViewById calls below search it.
        inflate(owner.activity, R.layout.view_flight_order_item, this);
        holder = new OrderItemViewHolder(owner);
        holder.titleView = (TextView) findViewById(R.id.order_title);
        holder.dateView = (TextView) findViewById(R.id.order_date);
        holder.priceView = (TextView) findViewById(R.id.order_price);
        holder.statusView = (TextView) findViewById(R.id.order_status);
        // The status text is white on every row; bind() only changes its background.
        holder.statusView.setTextColor(getResources().getColor(R.color.white));
    }

    public void bind(int position)
    {
        NewOrderListObject order = owner.displayedOrders.get(position);
        String title = order.airLinePort;
        // Example: an empty airLinePort with cities A and B gives the title "A-B".
        if (TextUtils.isEmpty(title))
        {
            title = order.depCityName + "-" + order.arrCityName;
        }
        holder.titleView.setText(title);
        holder.dateView.setText(order.startDateTime + "");
        // The price is cut at the first dot, not rounded: "1234.50" shows "1234", and "99" shows
        // "99".
        if (order.customerShouldPay.contains("."))
        {
            holder.priceView.setText(order.customerShouldPay.substring(0, order.customerShouldPay.indexOf(".")) + "");
        }
        else
        {
            holder.priceView.setText(order.customerShouldPay + "");
        }
        holder.statusView.setText(order.orderFlagDesc);

        // Status "0" uses bg_order_state_finish, "2" uses bg_order_state_cancel and any other
        // non-null code uses bg_order_state_on. With no code, the second tab uses
        // bg_order_state_finish and the first tab uses bg_order_state_on.
        String orderStatus = order.orderStatus;
        if (orderStatus != null)
        {
            if ("0".equals(orderStatus))
            {
                holder.statusView.setBackgroundResource(R.drawable.bg_order_state_finish);
            }
            else if ("2".equals(orderStatus))
            {
                holder.statusView.setBackgroundResource(R.drawable.bg_order_state_cancel);
            }
            else
            {
                holder.statusView.setBackgroundResource(R.drawable.bg_order_state_on);
            }
        }
        else
        {
            if (owner.isSecondTab)
            {
                holder.statusView.setBackgroundResource(R.drawable.bg_order_state_finish);
            }
            else
            {
                holder.statusView.setBackgroundResource(R.drawable.bg_order_state_on);
            }
        }
    }
}
