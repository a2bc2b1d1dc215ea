/*
 * Handles the reply to an available-days query for one row. On success it stores the verify-date
 * list on the activity, splits the row's day list on commas into wheel items, and opens a
 * drop-down popup holding the wheel and two buttons. The listeners wired to those buttons then
 * write back through this callback's orderActivity, dayIndex and dayView. With no date list it
 * shows a toast instead. Cancel and header events only defer to the adapter.
 */
package com.qualerel.pad.activity.travel;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetselftripordertipsResBody;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.datepicker.WheelView;
import com.qualerel.pad.widget.popup.DropDownPopup;

import java.util.ArrayList;

/**
 * 查询可用天数
 */
class DayPickerCallback extends WebServiceCallbackAdapter {
    
    final TravelOrderWriteActivity orderActivity;
    /**
     * Index of this row. It selects the entry in verifyDates and the roomCounts slot that the two
     * button listeners update.
     */
    final int dayIndex;
    final TextView dayView;

    DayPickerCallback(TravelOrderWriteActivity activity, int dayIndex,
            TextView dayView) {
        this.orderActivity = activity;
        this.dayIndex = dayIndex;
        this.dayView = dayView;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        super.onCancel(cancelInfo);
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        // A null content or a null body both leave verifyDates null, which leads to the toast
        // branch.
        ResponseContent responseContent = response
                .getResponseContent(GetselftripordertipsResBody.class);
        GetselftripordertipsResBody resBody = responseContent == null ? null
                : (GetselftripordertipsResBody)responseContent.getBody();
        // This overwrites the activity's shared verifyDates on every reply, so the reply that
        // arrives last is the one kept.
        orderActivity.verifyDates = resBody == null ? null : resBody.resProductVerifyDate;
        if (orderActivity.verifyDates != null) {
            // The popup layout is inflated anew for each reply and stored in footerView, replacing
            // any earlier one.
            orderActivity.footerView = LayoutInflater
                    .from(orderActivity.activity).inflate(
                            R.layout.travel_order_edit_scenery_date_picker, null);
            WheelView picker = (WheelView)orderActivity.footerView
                    .findViewById(R.id.day120_picker);
            final ArrayList<String> days = new ArrayList<String>();
            // listDays is turned into text and split on commas with no trimming. For example
            // "a,b,c" gives three items. dayIndex must be below verifyDates.size(), or get throws.
            String mAvailableDate = orderActivity.verifyDates
                .get(dayIndex).listDays.toString();
            String avaliableDays[] = mAvailableDate.split(",");
            for (int j = 0; j < avaliableDays.length; j++) {
                days.add(avaliableDays[j]);
            }

            picker.setVisibleItems(3);// 设置最大显示条目
            // The adapter is kept on the activity as priceHelper, replacing the previous one.
            orderActivity.priceHelper = new DayWheelAdapter(
                    orderActivity, orderActivity.activity, days);
            picker.setViewAdapter(orderActivity.priceHelper);
            Button cancelBtn = (Button)orderActivity.footerView
                    .findViewById(R.id.cancel_btn);
            Button clearBtn = (Button)orderActivity.footerView
                    .findViewById(R.id.clear_btn);
            // The view with id cancel_btn gets the clearing listener. The view with id clear_btn
            // gets the confirm listener, which indexes days by the wheel's current item.
            cancelBtn.setOnClickListener(new ClearDayListener(this));
            clearBtn.setOnClickListener(new ConfirmDayListener(this,
                    days, picker));
            // The popup is stored in childPicker so that both listeners can dismiss it. It drops
            // down below the rl_arrive_time view.
            orderActivity.childPicker = new DropDownPopup(orderActivity.activity);
            orderActivity.childPicker.setContentView(orderActivity.footerView);
            orderActivity.childPicker.showAsDropDown(orderActivity.findViewById(
                    R.id.rl_arrive_time));
        } else {
            ToastUtil.showToast("暂无可选时间", orderActivity.activity);
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo info) {
        super.onHeader(header, info);
    }

}
