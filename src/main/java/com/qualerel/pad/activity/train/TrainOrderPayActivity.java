/*
 * Lets the user pay for a train order in a panel docked to the right of the screen. onCreate takes
 * the order object passed in the intent bundle, then shows its train number, the first passenger's
 * seat, the departure date and the pay price. Tapping the pay method goes to PayClickListener.
 * requestPay asks the server for signed payment content, and AlipayResponseCallback handles the
 * reply. startAlipay hands the signed string to MobileSecurePayer together with PayHandler, and
 * handlePayResult turns the returned status string into a toast and, on success or failure, opens
 * TrainOrderStateActivity.
 */
package com.qualerel.pad.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.android.library.sdk.util.DateUtils;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.train.entity.obj.OrderDetailObject;
import com.qualerel.pad.activity.train.entity.obj.OrderDetailObject.Passenger;
import com.qualerel.pad.activity.train.entity.req.TrainAlipayReq;
import com.qualerel.pad.activity.train.entity.res.TrainAlipayRes;
import com.qualerel.pad.activity.train.helper.TrainCardTypeUtil;
import com.qualerel.pad.activity.train.request.TrainApiAction;
import com.qualerel.pad.activity.train.request.TrainServiceRequest;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.helper.MobileSecurePayer;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download.TitleBarView;

public class TrainOrderPayActivity extends BaseActivity {

    private LinearLayout titleContainer;

    private TextView trainNoText;

    private TextView seatText;

    private TextView dateText;

    private TextView priceText;

    private RelativeLayout payMethodLayout;

    /**
     * Set only by loadOrderDetail from the intent, before the views are filled.
     */
    private OrderDetailObject orderDetail;

    private String formatDate(String date) {
        return DateUtils.formatShort(DateUtils.parseDate(date), false);
    }

    /**
     * Same right-docked layout as the detail screen: two thirds of the display width, full height
     * (-1 is MATCH_PARENT), gravity right.
     */
    private void setDialogWindowSize() {
        Display localDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.width = 2 * localDisplay.getWidth() / 3;
        localLayoutParams.height = -1;
        localLayoutParams.gravity = Gravity.RIGHT;
    }

    /**
     * Created with this activity and passed to MobileSecurePayer.
     */
    Handler handler = new PayHandler(this);

    void startAlipay(TrainAlipayRes response) {
        // Joins the server content, the signature in double quotes and the sign type into one
        // string, such as content&sign="…"&sign_type="RSA".
        String orderInfo = response.content + "&sign=\"" + response.sign + "\"&" + getSignType();
        MobileSecurePayer simplePayer = new MobileSecurePayer();
        simplePayer.pay(orderInfo, handler, 1, activity);
    }

    /**
     * Expects the intent to carry a Bundle under "bundle" with the order stored under "data".
     */
    private void loadOrderDetail() {
        Intent i = getIntent();
        Bundle b = i.getBundleExtra("bundle");
        orderDetail = (OrderDetailObject) b.get("data");
    }

    /**
     * Takes the text between "resultStatus={" and "};memo=". For example,
     * "resultStatus={9000};memo=" gives "9000". Code 9000 opens the state screen as a success.
     * Codes 6001 and 4000 only show a toast asking to pay again. Any other code shows a failure
     * toast and opens the state screen as a failure. Exceptions, such as an out-of-range
     * substring, are printed, and no toast is shown.
     */
    final void handlePayResult(String resultStatus) {
        try {
            int ret = resultStatus.indexOf("resultStatus=");
            int l = "resultStatus={".length();
            String str = resultStatus.substring(l + ret, resultStatus.indexOf("};memo="));
            String result = null;
            if (str.equals("9000")) {
                new Bundle().putSerializable("flightOrderDetail", null);
                result = "支付成功";
                TrainOrderStateActivity.startActivity(this, "支付成功", orderDetail);
            } else if (str.equals("6001") || str.equals("4000")) {
                result = "支付取消,请您重新支付！";
            } else {
                result = "支付失败,请您重新支付！";
                TrainOrderStateActivity.startActivity(this, "支付失败", orderDetail);
            }
            ToastUtil.showToast(result, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {
        titleContainer = ((LinearLayout) super.findViewById(R.id.container));
        titleContainer.addView(createTitleBar());

        trainNoText = (TextView) findViewById(R.id.pay_train_no_text);
        seatText = (TextView) findViewById(R.id.seat_text);
        dateText = (TextView) findViewById(R.id.date_text);
        priceText = (TextView) findViewById(R.id.price_text);

        payMethodLayout = (RelativeLayout) findViewById(R.id.pay_method_layout);
        payMethodLayout.setOnClickListener(new PayClickListener(this));
        // orderDetail must already be loaded here, which is why onCreate calls loadOrderDetail
        // before initViews.
        fillOrderInfo();
    }

    private View createTitleBar() {
        TitleBarView titleBarView = new TitleBarView(this);
        titleBarView.titleView.setText("选择支付方式");
        return titleBarView;
    }

    private void fillOrderInfo() {
        if (orderDetail != null) {
            String formatTrainNo = TrainCardTypeUtil.formatTrainNumber(orderDetail.trainTypeCode, orderDetail.trainNo);
            trainNoText.setText(formatTrainNo);

            // The seat comes from the first passenger only.
            if (orderDetail.lisPassengers != null && !orderDetail.lisPassengers.isEmpty()) {
                Passenger passenger = orderDetail.lisPassengers.get(0);
                if (passenger != null) {
                    seatText.setText(passenger.seatName);
                }
            }
            dateText.setText(formatDate(orderDetail.fromDateTime));
            priceText.setText(orderDetail.payPrice);
        }
    }

    /**
     * 请求支付接口
     */
    final void requestPay() {
        TrainAlipayReq reqModel = new TrainAlipayReq();
        reqModel.memberId = AppConfig.userToken;
        reqModel.orderId = orderDetail.orderId;
        reqModel.orderSerId = orderDetail.orderSerId;
        reqModel.payPrice = orderDetail.payPrice;
        TrainApiAction apiAction = TrainApiAction.TRAIN_ALIPAY_SECURE;
        TrainServiceRequest baseReq = new TrainServiceRequest(apiAction);
        JsonRequestBuilder requestOption = new JsonRequestBuilder(getApplicationContext(), baseReq, reqModel);
        sendRequestWithDialog(requestOption,
                new LoadingOptionsBuilder().setCancelable(true).build(),
                new AlipayResponseCallback(this));
    }

    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order is read before the layout is set, so fillOrderInfo inside initViews has data
        // to show.
        loadOrderDetail();
        this.setContentView(R.layout.train_order_pay_layout);
        setDialogWindowSize();
        initViews();
    }
}
