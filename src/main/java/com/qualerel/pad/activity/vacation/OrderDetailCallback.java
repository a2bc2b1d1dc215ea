/*
 * Fills VacationOrderDetailActivity from the order-detail response. When payStatus is "2" and
 * instalments exist, it shows them and builds a payment request from the first instalment. Without
 * payInfo it restarts the detail screen and finishes; with payInfo it opens the payment screen. It
 * then sets the track list, order type, price line, order fields and insurance visibility, and
 * finally loads the invoice and contact info. If the body is null, everything after reading it is
 * skipped.
 */
package com.qualerel.pad.activity.vacation;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.android.library.core.ui.span.TextStyleItem;
import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.vacation.entity.object.OrderStateTrackObject;
import com.qualerel.pad.activity.vacation.entity.object.PaymentTimesObject;
import com.qualerel.pad.activity.vacation.entity.res.GetDuJiaOrderDetailResbody;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.reqbody.PaymentReq;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.SpanTextBuilder;

/**
 * 详情请求引擎回调
 */
class OrderDetailCallback extends WebServiceCallbackAdapter {
    final VacationOrderDetailActivity activity;

    OrderDetailCallback(VacationOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        super.onCancel(cancelInfo);
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {

        ResponseContent responseContent = response.getResponseContent(GetDuJiaOrderDetailResbody.class);
        // The body replaces orderDetail on the activity, so PaymentItemClickListener reads this
        // latest detail on later taps.
        activity.orderDetail = ((GetDuJiaOrderDetailResbody) responseContent.getBody());

        // 分期信息安排
        if (activity.orderDetail != null) {
            if (TextUtils.equals(activity.orderDetail.payStatus, "2") && activity.orderDetail.payTimesList != null && !activity.orderDetail.payTimesList.isEmpty()) {
                activity.showPaymentTimes(activity.orderDetail.payTimesList);
            }
            if (activity.orderDetail != null && TextUtils.equals(activity.orderDetail.payStatus, "2") && activity.orderDetail.payTimesList != null && !activity.orderDetail.payTimesList.isEmpty()) {
                // Only the first instalment is used to build the request that opens payment right
                // away.
                PaymentTimesObject firstPay = activity.orderDetail.payTimesList.get(0);
                PaymentReq body = VacationChoosePaymentActivity.getPayReqBody(activity.orderDetail.payOrderId, activity.orderDetail.orderId, activity.orderDetail.mainTitle, firstPay.batchId, firstPay.payInfo, firstPay.payAmount, activity.orderDetail.contactMobile);

                // With no payInfo, the detail screen starts again for the same order id and serial
                // id, and this one finishes. The return skips all the filling below.
                if (TextUtils.isEmpty(body.payInfo)) {
                    VacationChoosePaymentActivity.startActivity(activity.activity, VacationOrderDetailActivity.class, VacationOrderDetailActivity.getBundle(activity.orderId, activity.orderSerialId, "1", AppConfig.keyword, false));
                    activity.finish();
                    return;
                } else {
                    // The payment screen opens with true as the last bundle flag, while the
                    // instalment-click path passes false.
                    VacationChoosePaymentActivity.startActivity(activity.activity, VacationChoosePaymentActivity.class, VacationChoosePaymentActivity.getBundle(activity.orderDetail, body, true));
                }
            }
            activity.rootLayout.setVisibility(View.VISIBLE);

            // Only payStatus "1" leaves the root layout visible; any other status hides it.
            if (TextUtils.equals(activity.orderDetail.payStatus, "1")) {
                activity.rootLayout.setVisibility(View.VISIBLE);
            } else {
                activity.rootLayout.setVisibility(View.GONE);
            }

            // 追踪信息
            activity.trackObjects = activity.orderDetail.orderStateTrackList;
            if (activity.trackObjects != null && !activity.trackObjects.isEmpty()) {
                // The first track entry is the summary shown in the fixed views below. Entries
                // from index 1 onward fill the expandable detail layout.
                if (activity.trackObjects.size() != 1) {
                    activity.trackArrow.setBackgroundResource(R.drawable.icon_arrow_down_detail);
                    // For example, with three entries, indexes 1 and 2 are inflated, and only
                    // index 2, the last one, hides its connecting line.
                    for (int i = 1, N = activity.trackObjects.size(); i < N; i++) {
                        View trackItemView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.v_order_detail_track_item, null);
                        TextView trackStateView = (TextView) trackItemView.findViewById(R.id.tv_track_state);
                        TextView trackTimeView = (TextView) trackItemView.findViewById(R.id.tv_track_time);
                        ImageView trackLine = (ImageView) trackItemView.findViewById(R.id.tv_track_line);

                        trackStateView.setText(activity.trackObjects.get(i).codeDesc);
                        trackTimeView.setText(activity.trackObjects.get(i).createTime);
                        if (i == N - 1) {
                            trackLine.setVisibility(View.GONE);
                        } else {
                            trackLine.setVisibility(View.VISIBLE);
                        }
                        activity.trackDetailLayout.addView(trackItemView);
                    }

                } else {
                    // A single entry has nothing to expand, so the arrow is hidden but keeps its
                    // space.
                    activity.trackArrow.setVisibility(View.INVISIBLE);
                }
                activity.trackToggleLayout.setVisibility(View.VISIBLE);
                OrderStateTrackObject trackInfo = activity.trackObjects.get(0);
                activity.trackStateView.setText(trackInfo.codeDesc);
                activity.trackTimeView.setText(trackInfo.createTime);

            } else {
                activity.trackToggleLayout.setVisibility(View.GONE);
            }
            // Shows the scroll view and hides the loading and content layouts, which reverses the
            // state OrderDetailRetryListener sets.
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.contentLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);

            // categoryPPId must be non-null, because trim is called on it. A blank value leaves
            // orderType unchanged, "2880" sets 3, and any other value sets 0.
            if (!TextUtils.isEmpty(activity.orderDetail.categoryPPId.trim())) {
                if ("2880".equals(activity.orderDetail.categoryPPId.trim())) {
                    activity.orderType = 3;
                } else {
                    activity.orderType = 0;// 其它都没有细分出来
                }
            }

            // The total line is the formatted total amount followed by totalAmountDesc in small
            // text.
            SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
            spanTextBuilder.appendText(activity.getString(R.string.format_total_price, activity.orderDetail.totalAmount));
            spanTextBuilder.appendItem(new TextStyleItem(activity.mContext, activity.orderDetail.totalAmountDesc).setTextSizeRes(R.dimen.text_size_small));

            activity.orderNoView.setText(activity.orderDetail.orderId);
            activity.payStateView.setText(activity.orderDetail.createDate);
            activity.totalPriceView.setText(spanTextBuilder.getText());
            // orderType 3 selects the email notice; every other type shows the pre-trip notice.
            if (activity.orderType == 3) {
                activity.startDateView.setText("将会发送至您的电子邮箱");
            } else {
                activity.startDateView.setText("出游通知书将在出游前1~3天内发送");
            }

            activity.lineNameView.setText(activity.orderDetail.lineTitle);
            activity.travelerView.setText(activity.orderDetail.startCity);
            activity.tagView.setText(activity.orderDetail.goDate);

            activity.contactView.setText(activity.orderDetail.backDate);
            activity.remarkView.setText(activity.orderDetail.personsCount);
            activity.serviceView.setText(activity.orderDetail.contactName);
            activity.tipView.setText(activity.orderDetail.contactMobile);
            activity.trackToggleIcon = (ImageView) activity.findViewById(R.id.iv_order_detail_track_arrow);

            // The insurance list is stored on the activity, and its layout is shown only when the
            // list has entries.
            activity.insuranceList = activity.orderDetail.insuranceList;
            if (activity.insuranceList != null && !activity.insuranceList.isEmpty()) {
                activity.insuranceLayout.setVisibility(View.VISIBLE);
            } else {
                activity.insuranceLayout.setVisibility(View.GONE);
            }

            // The invoice and contact sections are filled last, after orderDetail and the other
            // fields are set.
            activity.loadInvoiceInfo();
            activity.showContactInfo();
        }
    }

    @Override
    public void onHeader(Header resHeader, RequestInfo requestInfo) {
        super.onHeader(resHeader, requestInfo);
    }
}
