/*
 * Lets the user pay an existing travel or flight order with a saved credit card, in a window set
 * to two thirds of the display width with right gravity. The user picks a card type on a list
 * screen (request 12, result 15), types the card's last four digits, and submits. The digits and
 * card type name are then encrypted, Base64-encoded and sent to one of three payment services. The
 * user can instead switch to full card entry (request 100), whose result code 20 or 30 is
 * forwarded to the order success or fail screen before this screen closes.
 */
package com.qualerel.pad.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.travel.TravelOrderFailActivity;
import com.qualerel.pad.activity.travel.TravelOrderSuccessActivity;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.bundle.XYKPayMentBundle;
import com.qualerel.pad.common.EncryptUtil;
import com.qualerel.pad.entity.json.common.obj.CreditCardTypeListObject;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.flight.req.FlightCreditCardPaymentReqBody;
import com.qualerel.pad.entity.json.travel.reqbody.SelfTripCreditCardPayReqBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.Base64Utils;
import com.qualerel.pad.util.ConfirmDialog;
import com.qualerel.pad.util.ToastUtil;

import java.util.Calendar;

public class TravelCommonCreditCardActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout listLayout;
    private RelativeLayout otherPayLayout;
    private EditText num;
    private ImageView cancel;
    private Button submit;
    private TextView cardname;
    private TextView price;
    /**
     * Last-four digits as typed, read from the input only when submit is tapped and then used by
     * submitPayment.
     */
    private String numstr;
    /**
     * Stays empty until a card is picked on the list screen, and the submit check relies on that
     * to block payment without a card.
     */
    private String cardTypeName = "";
    private String bankId = "";
    private TextView titleText;
    private String productId = "";
    private boolean isFlight = false;
    /**
     * Time of the last accepted submit, used to throttle repeated payment requests; null until the
     * first submit.
     */
    Calendar lastSubmitTime = null;
    private CreditCardTypeListObject commonCardObject;
    /**
     * Position of the chosen card in the list screen, passed back to it when reopened; -1 while no
     * card has been chosen.
     */
    private int index = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.travel_xykpayment_activity);
        setupWindow();
        // Must run before initViews, which reads the total price from the bundle loaded here.
        readIntentExtras();
        overridePendingTransition(R.anim.bk_fadein, R.anim.bk_fadeout);
        setActionBarTitle("常用信用卡支付");
        initViews();
    }

    private void setupWindow() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, an 1200 px wide display gives an 800 px wide window.
        lp.width = display.getWidth() * 2 / 3; //设置宽度
        lp.gravity = Gravity.RIGHT;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        this.paymentBundle = (XYKPayMentBundle) intent.getSerializableExtra("TravelPaymentBundle");
        this.productId = intent.getStringExtra("productId");
        this.isFlight = getIntent().getBooleanExtra("isFlight", false);
    }

    private XYKPayMentBundle paymentBundle;

    private void initViews() {
        listLayout = (RelativeLayout) findViewById(R.id.layout2);
        otherPayLayout = (RelativeLayout) findViewById(R.id.layout1);
        cardname = (TextView) findViewById(R.id.card);
        num = (EditText) findViewById(R.id.name);
        submit = (Button) findViewById(R.id.submit_btn);
        submit.setOnClickListener(this);
        listLayout.setOnClickListener(this);
        otherPayLayout.setOnClickListener(this);
        price = (TextView) findViewById(R.id.price);
        cancel = (ImageView) findViewById(R.id.back);
        cancel.setOnClickListener(this);
        String pri = paymentBundle.totalPrice;
        try {
            // The cast truncates the fraction, so "1299.50" shows as ¥1299; a value that fails to
            // parse lands in the catch and is shown unchanged.
            int tmp = (int) Float.parseFloat(pri);
            price.setText("¥" + tmp);
        } catch (Exception e) {
            price.setText("¥" + pri);
        }
    }

    private FlightCreditCardPaymentReqBody flightPayReqBody = new FlightCreditCardPaymentReqBody();
    private WebServiceCallbackAdapter payCallback = new TravelCommonCreditCardPayCallback(this);

    private void submitPayment() {
        alertDialog.setCancelable(false);
        SelfTripCreditCardPayReqBody reqBody = new SelfTripCreditCardPayReqBody();
        reqBody.orderId = paymentBundle.orderId;
        reqBody.orderSerialId = paymentBundle.orderSerialId;
        reqBody.memberId = AppConfig.userToken;
        reqBody.bankId = bankId;
        // The same encrypted, Base64-encoded digits and card type name go into whichever request
        // body is sent below.
        byte[] n = EncryptUtil.encrypt(numstr);
        String xmlContentBase64 = new String(Base64Utils.encodeBytes(n));
        reqBody.cardLastFourNumber = xmlContentBase64;
        reqBody.isUseReserveCreditCard = "1";
        byte[] t = EncryptUtil.encrypt(cardTypeName);
        String xx = new String(Base64Utils.encodeBytes(t));
        reqBody.cardTypeName = xx;

        // A flight order is paid through the flight card payment. Otherwise, when the bundle lists
        // more than one pay method, the direct-pay service is used; else the plain credit card pay
        // service.
        if (isFlight) {
            flightPayReqBody.memberId = AppConfig.userToken;
            flightPayReqBody.orderId = paymentBundle.orderId;
            flightPayReqBody.orderSerialId = paymentBundle.orderSerialId;
            flightPayReqBody.handler = AppConfig.cityName;
            // The flight body carries the encoded card type name in its cardType field.
            flightPayReqBody.cardType = xx;
            flightPayReqBody.cardLastFourNumber = xmlContentBase64;
            flightPayReqBody.isUseReserveCreditCard = "1";
            // The loading dialog cannot be cancelled, so the user cannot leave while the payment
            // request is in flight.
            sendRequestWithDialog(new JsonRequestBuilder(activity, new CommonService(CommonParam.FLIGHT_CREDITCARD_PAYMENT), flightPayReqBody), new LoadingOptionsBuilder().setCancelable(false).setLoadingMessage(R.string.pleaseWait).build(), payCallback);
        } else if (paymentBundle != null && paymentBundle.payList != null && paymentBundle.payList.size() > 1) {
            sendRequestWithDialog(new JsonRequestBuilder(activity, new TravelService(TravelParam.SELFTRIP_CREDIT_CARK_DIRECT_PAY), reqBody), new LoadingOptionsBuilder().setCancelable(false).setLoadingMessage(R.string.pleaseWait).build(), payCallback);
        } else {
            sendRequestWithDialog(new JsonRequestBuilder(activity, new TravelService(TravelParam.SELFTRIP_CREDITCARD_PAY), reqBody), new LoadingOptionsBuilder().setCancelable(false).setLoadingMessage(R.string.pleaseWait).build(), payCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A null result intent is ignored entirely, even for the request codes handled below.
        if (result != null) {
            switch (requestCode) {
                case 12:
                    switch (resultCode) {
                        case 15:
                            // Stores both the card type id and name, so the next submit passes the
                            // empty-name check and sends this bank id.
                            commonCardObject = (CreditCardTypeListObject) result.getExtras().getSerializable("CommonCardObject");
                            index = result.getExtras().getInt("index");
                            this.bankId = commonCardObject.creditCardTypeId;
                            this.cardTypeName = commonCardObject.creditCardTypeName;
                            cardname.setText(cardTypeName);
                            // Black text marks that a real card has replaced the placeholder.
                            cardname.setTextColor(getResources().getColor(R.color.black));
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            // 支付页返回
            if (requestCode == 100) {
                switch (resultCode) {
                    case 20:
                        // The result intent itself is redirected, so whatever extras the card
                        // entry screen returned reach the result screen.
                        result.setClass(this, TravelOrderSuccessActivity.class);
                        this.startActivity(result);
                        finish();
                        break;
                    case 30:
                        result.setClass(this, TravelOrderFailActivity.class);
                        this.startActivity(result);
                        finish();
                        break;
                    default:
                        break;
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back press does not close the screen directly; leaving happens only through the dialog's
        // listener.
        new com.qualerel.pad.android.base.request.ConfirmDialog(this, new ConfirmExitListener(this), 0,
                "支付就要完成了，您确定要离开吗？", "继续填写", "离开", "0").show();
    }

    @Override
    public void onClick(View arg0) {
        if (arg0 == listLayout) {
            Intent it = new Intent(TravelCommonCreditCardActivity.this, CommonCardListActivity.class);
            it.putExtra("index", index);
            it.putExtra("productId", productId);
            this.startActivityForResult(it, 12);
        } else if (arg0 == otherPayLayout) {
            // Reuses the intent this screen was started with, so its original extras such as
            // productId travel on to the card entry screen along with the marker naming this
            // activity.
            Intent it = getIntent();
            it.putExtra("TravelPaymentBundle", paymentBundle);
            // The flag is only put when true; otherwise the value already in the reused intent
            // stays.
            if (isFlight)
                it.putExtra("isFlight", isFlight);
            it.setClass(TravelCommonCreditCardActivity.this, TravelCreditCardActivity.class);
            it.putExtra("Activity", "TravelCommonCreditCardActivity");
            this.startActivityForResult(it, 100);
        } else if (arg0 == submit) {
            numstr = num.getText().toString();
            if (TextUtils.isEmpty(cardTypeName)) {
                ToastUtil.showToast("请先选择常用信用卡", this);
            } else if (TextUtils.isEmpty(numstr)) {
                ToastUtil.showToast("请先填写卡号后四位", this);
            } else {
                // The first accepted submit only records its time and is never blocked.
                if (lastSubmitTime == null) {
                    lastSubmitTime = Calendar.getInstance();
                } else {
                    Calendar time = Calendar.getInstance();
                    // Both times are cut to whole minutes. If the last submit fell in minute 1000,
                    // a tap in minute 1003 gives 999 < 1000 and is rejected, while a tap in minute
                    // 1004 gives 1000 < 1000, which is false, so it goes through.
                    if (time.getTimeInMillis() / 60000L - 4L < lastSubmitTime.getTimeInMillis() / 60000L) {
                        ToastUtil.showToast("您已点击提交付款，为了防止重复提交，请在五分钟后重试。", activity);
                        return;
                    } else {
                        // The time is recorded before the request is sent, so a request that fails
                        // still counts toward the wait.
                        lastSubmitTime = Calendar.getInstance();
                    }
                }
                submitPayment();
            }
        } else if (arg0 == cancel) {
            showCancleDialog();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press at a negative x lies left of this window's edge, so touching the uncovered
            // area to the left asks whether to cancel.
            if (event.getX() < 0) {
                showCancleDialog();
            }
        }
        return super.onTouchEvent(event);
    }

    public void setActionBarTitle(String title) {
        if (this.titleText != null) {
            this.titleText.setText(title);
        }
    }

    public void showCancleDialog() {
        // Shared by the close icon and the outside-touch handler; it uses a different dialog class
        // and listener from the back-press dialog.
        new ConfirmDialog(this, new ExitListener(this), 0, "支付就要完成了，您确定要离开吗？", "继续填写", "确定").show();
    }
}
