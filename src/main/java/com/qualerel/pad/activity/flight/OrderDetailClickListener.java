/*
 * Opens FlightOrderDetailActivity from the host, passing the host's orderId and orderSerialId as
 * extras.
 */
package com.qualerel.pad.activity.flight;

import android.content.Intent;
import android.view.View;

/**
 * 订单详情点击事件
 */
class OrderDetailClickListener implements View.OnClickListener {
    final FlightChoosePaymentActivity host;

    OrderDetailClickListener(FlightChoosePaymentActivity flightChoosePaymemtActivity) {
        this.host = flightChoosePaymemtActivity;
    }

    @Override
    public void onClick(View view) {
        Intent goOrderDetail = new Intent(host.activity,
                FlightOrderDetailActivity.class);
        // Both ids are read at click time, so the values the host holds at that moment are the
        // ones sent.
        goOrderDetail.putExtra("orderId", host.orderId);
        goOrderDetail.putExtra("orderSerialId",
                host.orderSerialId);
        host.startActivity(goOrderDetail);
    }
}
