/*
 * Lists the passengers of an order for TrainOrderDetailActivity, one row per entry of its
 * passengers list, with a null list treated as empty. Each row shows the name, a ticket type tag,
 * the seat name, the document number, the formatted ticket price, the car and seat number, and the
 * status. A PassengerViewHolder stored as the row tag caches the looked-up views, so recycled rows
 * skip findViewById.
 */
package com.qualerel.pad.activity.train;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.train.entity.obj.OrderDetailObject;

class TrainPassengerAdapter extends BaseAdapter
{
    final TrainOrderDetailActivity activity;

    TrainPassengerAdapter(TrainOrderDetailActivity trainOrderDetailActivity)
    {
        activity = trainOrderDetailActivity;
    }

    public int getCount()
    {
        return activity.passengers != null ? activity.passengers.size() : 0;
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        PassengerViewHolder h;
        if(view == null)
        {
            view = LayoutInflater.from(activity.mContext).inflate(R.layout.tips_dialog, null);
            h = new PassengerViewHolder();
            h.nameText = (TextView)view.findViewById(R.id.hSurMonView);
            h.passTypeText = (TextView)view.findViewById(R.id.tag);
            h.seatNameText = (TextView)view.findViewById(R.id.id);
            h.papersIdText = (TextView)view.findViewById(R.id.currentTitleView);
            h.priceText = (TextView)view.findViewById(R.id.adContainer);
            h.seatNoText = (TextView)view.findViewById(R.id.status);
            h.statusText = (TextView)view.findViewById(R.id.selectUsualText);
            h.detailLayout = view.findViewById(R.id.detailLayout);
            h.insuranceLayout = view.findViewById(R.id.insuranceLayout);
            h.paperIdText = (TextView)view.findViewById(R.id.paper_id);
            h.paperTypeText = (TextView)view.findViewById(R.id.paper_type);
            view.setTag(h);
        }else
        {
            h = (PassengerViewHolder)view.getTag();
        }
        OrderDetailObject.Passenger passenger = activity.passengers.get(i);
        // A null passenger leaves the row showing whatever a recycled view last held.
        if(passenger != null)
        {
            h.nameText.setText(passenger.name);
            // The ticket type tag shows only when a type is set, with a suffix added. The type
            // equal to the escaped literal gets ioicon_childs and any other type gets the standard
            // background. An empty type is hidden with INVISIBLE, so its space is kept.
            if(!TextUtils.isEmpty(passenger.passType))
            {
                h.passTypeText.setVisibility(View.VISIBLE);
                h.passTypeText.setText((new StringBuilder()).append(passenger.passType).append("\u7968").toString());
                if("\u513F\u7AE5".equals(passenger.passType))
                    h.passTypeText.setBackgroundResource(R.drawable.ioicon_childs);
                else
                    h.passTypeText.setBackgroundResource(R.drawable.fly_book_icon_ticket_style);
            } else
            {
                h.passTypeText.setVisibility(View.INVISIBLE);
            }
            // Padding is applied on every bind, after any background change, because setting a
            // background drawable can reset the view's padding. setPadding takes raw pixels, not
            // dp.
            h.passTypeText.setPadding(8, 2, 8, 4);
            h.seatNameText.setText(passenger.seatName);
            h.papersIdText.setText(passenger.papersId);
            // The price is formatted through the trainpad_orderdetail_payprice string resource,
            // with ticketPrice as its single argument.
            h.priceText.setText(activity.getString(R.string.trainpad_orderdetail_payprice, new Object[] {
                passenger.ticketPrice
            }));
            // Car and seat numbers show only when both are non-empty, joined with no separator.
            // For example, carNo "05" and seatNo "12A" show "0512A". Otherwise the field is hidden
            // with INVISIBLE and keeps its space.
            if(!TextUtils.isEmpty(passenger.carNo) && !TextUtils.isEmpty(passenger.seatNo))
            {
                h.seatNoText.setVisibility(View.VISIBLE);
                h.seatNoText.setText((new StringBuilder()).append(passenger.carNo).append(passenger.seatNo).toString());
            } else
            {
                h.seatNoText.setVisibility(View.INVISIBLE);
            }
            // The status text is shown as it arrives, with no mapping.
            h.statusText.setText(passenger.pasStatus);
        }
        return view;
    }
}
