/*
 * Handles the order-list response for TrainOrderListFragment and sorts the returned orders by
 * status into the fragment's orders list. An order whose orderStatus equals one of seven listed
 * status texts is kept when showingFinished is false. Every other order is kept when it is true.
 * owner.orders is cleared first only when autoRefresh is set; otherwise new matches are appended
 * to those already held. An error header hides both the list and the loading view and shows the
 * error page.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.train.entity.order.GetOrderListInfoResBody;
import com.qualerel.pad.activity.train.entity.order.OrderCombObject;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

import java.util.ArrayList;
import java.util.List;

class OrderListResponseHandler extends WebServiceCallbackAdapter {

    final TrainOrderListFragment owner;

    OrderListResponseHandler(TrainOrderListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
        super.onHeader(header, requestInfo);
        // Hides the loading and list views so the error page is the only thing shown.
        owner.loadingView.setVisibility(View.GONE);
        owner.listView.setVisibility(View.GONE);
        owner.errorLayout.setVisibility(View.VISIBLE);
        owner.errorLayout.showError(header, null);
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo request) {
        ResponseContent resContent = response
                .getResponseContent(GetOrderListInfoResBody.class);
        if (resContent != null) {
            GetOrderListInfoResBody resbody = (GetOrderListInfoResBody) resContent.getBody();
            // Local list of everything returned; the loop reads from it and writes the matches
            // into owner.orders.
            List<OrderCombObject> orders = new ArrayList<OrderCombObject>();
            // When autoRefresh is false the existing entries are kept and this response's matches
            // go after them.
            if (!owner.orders.isEmpty() && owner.autoRefresh) {
                owner.orders.clear();
            }

            if (resbody != null) {
                // Nothing at all came back, so the no-result page is shown before any filtering.
                if (resbody.orderListAll == null || resbody.orderListAll.isEmpty()) {
                    owner.loadingView.setVisibility(View.GONE);
                    owner.errorContainer.setVisibility(View.VISIBLE);
                    owner.errorLayout.setVisibility(View.VISIBLE);
                    owner.errorLayout.showNoResult("木有结果，再找找看");
                    owner.adapter.notifyDataSetChanged();
                    owner.listView.onRefreshComplete();
                } else {
                    orders.addAll(resbody.orderListAll);

                    owner.updatePageInfo(resContent);

                    // 按照状态分类
                    for (int i = 0, m = orders.size(); i < m; i++) {
                        OrderCombObject order = orders.get(i);

                        // For example, an order with status "待支付" is added only when
                        // showingFinished is false, and an order with any status outside the seven
                        // is added only when it is true.
                        if (owner.showingFinished) {
                            // orderStatus must not be null here, because equals is called on it
                            // directly.
                            if (!order.orderStatus.equals("排队中") && !order.orderStatus.equals("待支付") && !order.orderStatus.equals("出票中")
                                    && !order.orderStatus.equals("改签中") && !order.orderStatus.equals("改签待付款") && !order.orderStatus.equals("改签待确认")
                                    && !order.orderStatus.equals("占座中")) {
                                owner.orders.add(order);
                            }
                        } else {
                            if (order.orderStatus.equals("排队中") || order.orderStatus.equals("待支付") || order.orderStatus.equals("出票中")
                                    || order.orderStatus.equals("改签中") || order.orderStatus.equals("改签待付款")
                                    || order.orderStatus.equals("改签待确认") || order.orderStatus.equals("占座中")) {
                                owner.orders.add(order);
                            }
                        }

                    }

                    // Every returned order can be filtered out; in that case the no-result page
                    // replaces the list.
                    if (owner.orders.isEmpty()) {
                        owner.listView.setVisibility(View.GONE);
                        owner.loadingView.setVisibility(View.GONE);
                        owner.errorContainer.setVisibility(View.VISIBLE);
                        owner.errorLayout.setVisibility(View.VISIBLE);
                        owner.errorLayout.showNoResult("木有结果，再找找看");
                    } else {
                        owner.listView.setVisibility(View.VISIBLE);
                        owner.loadingView.setVisibility(View.GONE);
                        owner.errorLayout.setVisibility(View.GONE);
                        owner.adapter.notifyDataSetChanged();
                        owner.listView.onRefreshComplete();
                    }
                }

            }
        }
    }
}
