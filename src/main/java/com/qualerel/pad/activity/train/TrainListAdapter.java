/*
 * Binds each Train in the activity's trains list to a train_list_item row for the list view, which
 * is why getCount follows that list's size. getView inflates a row and keeps its views in a
 * TrainItemHolder stored as the view tag, so recycled rows skip the lookups. It then fills the
 * train number, cities, times and duration, and chooses a station icon for each end. From one
 * ticket that the activity's pickTicketState selects, it shows the price, the seats left and the
 * seat type.
 */
package com.qualerel.pad.activity.train;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.train.entity.obj.TicketState;
import com.qualerel.pad.activity.train.entity.obj.Train;
import com.qualerel.pad.activity.train.helper.TrainCardTypeUtil;
import com.qualerel.pad.util.SpanTextBuilder;

import java.util.ArrayList;

/**
 * 加载列表
 *
 */
class TrainListAdapter extends BaseAdapter {
    final TrainListActivity activity;

    TrainListAdapter(TrainListActivity listActivity) {
        this.activity = listActivity;
    }

    @Override
    public int getCount() {
        return this.activity.trains.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TrainItemHolder trainItemHolder;
        String formatText;
        View view2 = view;
        // A new row is inflated only when no view is offered for reuse. Otherwise the holder saved
        // in the tag is reused, so every row must carry its holder as the tag.
        if (view == null) {
            view2 = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.train_list_item, (ViewGroup) null);
            TrainItemHolder trainItemHolder2 = new TrainItemHolder();
            trainItemHolder2.trainNumText = (TextView) view2.findViewById(R.id.train_num);
            trainItemHolder2.fromCityText = (TextView) view2.findViewById(R.id.from_city);
            trainItemHolder2.toCityText = (TextView) view2.findViewById(R.id.to_city);
            trainItemHolder2.fromTimeText = (TextView) view2.findViewById(R.id.from_time);
            trainItemHolder2.toTimeText = (TextView) view2.findViewById(R.id.to_time);
            trainItemHolder2.usedTimeText = (TextView) view2.findViewById(R.id.go_time);
            trainItemHolder2.priceText = (TextView) view2.findViewById(R.id.price);
            trainItemHolder2.fromStationIcon = (ImageView) view2.findViewById(R.id.from_city_icon);
            trainItemHolder2.toStationIcon = (ImageView) view2.findViewById(R.id.to_city_icon);
            trainItemHolder2.remainText = (TextView) view2.findViewById(R.id.remain);
            trainItemHolder2.seatTypeText = (TextView) view2.findViewById(R.id.ticket_type);
            trainItemHolder2.dayOffsetText = (TextView) view2.findViewById(R.id.day_indicator);
            view2.setTag(trainItemHolder2);
            trainItemHolder = trainItemHolder2;
        } else {
            trainItemHolder = (TrainItemHolder) view2.getTag();
        }
        Train train = this.activity.trains.get(i);
        String str = train.trainNum;
        String str2 = train.fromCity;
        String str3 = train.toCity;
        String str4 = train.fromType;
        String str5 = train.toType;
        String str6 = train.fromTime;
        String str7 = train.toTime;
        int i2 = train.usedTime;
        // usedTime is treated as minutes. Example: 135 gives "2时15分" and 45 gives "45分". Zero or a
        // negative value leaves the duration blank.
        if (i2 <= 0) {
            formatText = "";
        } else {
            formatText = i2 / 60 > 0 ? (i2 / 60) + "时" + (i2 % 60) + "分" : (i2 % 60) + "分";
        }
        trainItemHolder.trainNumText.setText(TrainCardTypeUtil.formatTrainNumber(train.sort, str));
        trainItemHolder.fromCityText.setText(str2);
        trainItemHolder.toCityText.setText(str3);
        trainItemHolder.fromTimeText.setText(str6);
        trainItemHolder.toTimeText.setText(str7);
        // The day marker is cleared before it is set, because a recycled row could still hold a
        // "+N天" from another train. calcDayOffset is passed the departure time and the duration.
        trainItemHolder.dayOffsetText.setText("");
        if (TrainListActivity.calcDayOffset(str6, i2) > 0) {
            trainItemHolder.dayOffsetText.setText("+" + TrainListActivity.calcDayOffset(str6, i2) + "天");
        }
        trainItemHolder.usedTimeText.setText(formatText);
        // A station whose type is "过路站" gets the through_city icon. Any other type gets the start
        // or end icon. A null fromType or toType throws here.
        if (!str4.equals("过路站")) {
            trainItemHolder.fromStationIcon.setImageResource(R.drawable.start_city);
        } else {
            trainItemHolder.fromStationIcon.setImageResource(R.drawable.through_city);
        }
        if (!str5.equals("过路站")) {
            trainItemHolder.toStationIcon.setImageResource(R.drawable.end_city);
        } else {
            trainItemHolder.toStationIcon.setImageResource(R.drawable.through_city);
        }
        ArrayList<TicketState> arrayList = train.ticketState;
        // Without tickets the price and seat fields are cleared and the row returns.
        if (arrayList == null || arrayList.size() == 0) {
            trainItemHolder.priceText.setText("");
            trainItemHolder.remainText.setText("");
            trainItemHolder.seatTypeText.setText("");
            return view2;
        }
        // Passing a copy keeps train.ticketState's order unchanged even if pickTicketState
        // reorders its argument.
        ArrayList<TicketState> arrayList2 = (ArrayList) arrayList.clone();
        TicketState cheapest = this.activity.pickTicketState(arrayList2);
        // The price view is set only when the chosen ticket has a price. A recycled row keeps its
        // old text otherwise.
        if (cheapest.seatPrice != null) {
            trainItemHolder.priceText.setText(SpanTextBuilder.formatPriceText(this.activity.getApplicationContext(), cheapest.seatPrice, false));
        }
        // Any exception in this block ends the row early and still returns it, leaving whatever
        // was already set. Examples are a non-numeric seatNum or a null note.
        try {
            if (cheapest.seatCn != null) {
                // An empty seatNum is checked before parsing, so it counts as sold out without
                // throwing. A sold-out ticket shows the train's note, or the no-ticket string when
                // the trimmed note is empty.
                if (TextUtils.isEmpty(cheapest.seatNum) || Integer.valueOf(cheapest.seatNum).intValue() <= 0) {
                    trainItemHolder.remainText.setTextColor(this.activity.getResources().getColor(R.color.gray));
                    if (TextUtils.isEmpty(train.note.trim())) {
                        trainItemHolder.remainText.setText(this.activity.getResources().getString(R.string.train_price_no_ticket));
                    } else {
                        trainItemHolder.remainText.setText(train.note);
                    }
                } else if (Integer.valueOf(cheapest.seatNum).intValue() < 100) {
                    trainItemHolder.remainText.setText(SpanTextBuilder.colorize(this.activity.mContext, new String[]{" 仅剩", cheapest.seatNum, "张"}, new int[]{R.color.green, R.color.main_orange, R.color.green}));
                } else {
                    trainItemHolder.remainText.setTextColor(this.activity.getResources().getColor(R.color.green));
                    trainItemHolder.remainText.setText(cheapest.seatNum + "张");
                }
                // isBook "2" makes the seat type INVISIBLE, so it keeps its space in the
                // layout.
                if ("2".equals(train.isBook)) {
                    trainItemHolder.seatTypeText.setVisibility(View.INVISIBLE);
                } else {
                    trainItemHolder.seatTypeText.setVisibility(View.VISIBLE);
                }
                trainItemHolder.seatTypeText.setText(cheapest.seatCn);
                trainItemHolder.remainText.setVisibility(View.VISIBLE);
            }
            return view2;
        } catch (Exception e) {
            return view2;
        }
    }
}
