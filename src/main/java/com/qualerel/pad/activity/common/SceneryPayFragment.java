/*
 * Shows the amount due for one or more ticket orders and starts payment when the pay row is
 * tapped. onCreateView reads the success bundle from its arguments; an order opened from a notice
 * is fetched again through requestExtraOrder, whose reply ExtraOrderCallback feeds into
 * fillOrderData, while other orders go straight to updatePriceDisplay. updatePriceDisplay both
 * sets the price text and collects the order and serial ids that requestAlipay later sends. Pay
 * results arrive on payResultHandler, a PayResultHandler that reads this fragment's
 * package-private fields and replaces it with the next screen.
 */
package com.qualerel.pad.activity.common;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.android.base.request.ConfirmDialog;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.bundle.SceneryOrderSuccessBundle;
import com.qualerel.pad.entity.json.common.obj.PayListObj;
import com.qualerel.pad.entity.json.common.obj.ScenerySuccessTicketObject;
import com.qualerel.pad.entity.json.common.reqbody.AlisecurePayReqBody;
import com.qualerel.pad.entity.json.common.reqbody.SceneryExtraOrderReqBody;
import com.qualerel.pad.entity.json.common.resbody.GetNewSceneryOrderDetailResBody;
import com.qualerel.pad.entity.json.common.resbody.SceneryExtraOrderResBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.scenery.scenery.OrderSuccessListObject;
import com.qualerel.pad.entity.json.scenery.scenery.Scenery;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class SceneryPayFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout contentLayout;
    private LinearLayout payTypeContainer;
    private TitleBarView payTypeView;
    private TextView ticketNameText;
    private TextView travelDateText;
    private RelativeLayout postMoneyLayout;
    private TextView orderPriceText;
    private TextView orderStatusText;
    private TextView payTypeText;
    private TextView totalPriceText;
    /**
     * Package-private so PayResultHandler and PayFailRetryListener can pass the same bundle on;
     * fillOrderData overwrites several of its fields in place.
     */
    SceneryOrderSuccessBundle successBundle;
    private ArrayList<PayListObj> payList = new ArrayList<>();
    private ArrayList<OrderSuccessListObject> orderSuccessList = new ArrayList<>();
    private String bookMobile = "";
    /**
     * Sum over orders whose ticket has isNeedPay false, accumulated in updatePriceDisplay.
     */
    private double payedSum = 0.0D;
    /**
     * Amount due, built up in updatePriceDisplay and passed to the success page as "price" by
     * PayResultHandler.
     */
    double totalPrice = 0.0D;
    private LoadErrLayout loadErrLayout;
    private ScrollView scrollView;
    /**
     * Together with isCoupon, decides whether updatePriceDisplay shows this price instead of the
     * computed total.
     */
    private String couponPrice = "";
    private boolean isCoupon = false;
    /**
     * Filled per order by updatePriceDisplay; orderIdList and serialIdList are the lists
     * requestAlipay sends.
     */
    private ArrayList<String> orderIdList = new ArrayList<>();
    private ArrayList<String> serialIdList = new ArrayList<>();
    private ArrayList<String> priceIdList = new ArrayList<>();
    private ArrayList<String> sceneryIdList = new ArrayList<>();
    private View rootView;
    /**
     * Read from the arguments; picks the container for the success or failure page and whether the
     * success page hides its back button.
     */
    boolean isScenery = false;
    /**
     * Set by PayResultHandler on a failed payment so PayFailRetryListener can remove that same
     * fragment later.
     */
    PayFailedFragment payFailFragment;
    /**
     * Turns a pay result message into the next screen; see PayResultHandler.
     */
    Handler payResultHandler = new PayResultHandler(this);
    FragmentTransaction transaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, which drops the root layout params from the XML, so
        // full-width and full-height params are set by hand next.
        this.rootView = this.layoutInflater.inflate(R.layout.scenery_booking_pay_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.rootView.setLayoutParams(layoutParams);
        this.contentLayout = ((LinearLayout)this.rootView.findViewById(R.id.scenery_pay_body));
        this.loadErrLayout = ((LoadErrLayout)this.rootView.findViewById(R.id.load_error_layout));
        this.scrollView = ((ScrollView)this.rootView.findViewById(R.id.scrollView2));
        // Arguments are required; a fragment created without them fails on getSerializable.
        Bundle arguments = getArguments();
        this.successBundle = ((SceneryOrderSuccessBundle)arguments.getSerializable("successBundle"));
        this.isScenery = arguments.getBoolean("isScenery");
        initViews();
        setErrorListener();
        // Orders flagged isFromNotice are requested again by id, and the display is filled only
        // when the reply reaches fillOrderData.
        if ((this.successBundle != null) && (this.successBundle.isFromNotice)) {
            requestExtraOrder();
        } else {
            updatePriceDisplay();
            // This reveals the pay row and the pay-type label hidden in initViews.
            this.postMoneyLayout.setVisibility(View.VISIBLE);
            this.payTypeText.setVisibility(View.VISIBLE);
        }
        return this.rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the pay row sends the payment request with the ids collected by
            // updatePriceDisplay.
            case R.id.post_money_layout:
                requestAlipay();
                break;
            default:
                break;
        }
    }

    /**
     * Picks the detail whose orderId matches the bundle's orderId and rewrites the bundle as a
     * single order: one ticket keyed by priceId, marked as due, priced at the whole amount. With
     * no match it returns, so nothing is displayed and no ids are collected.
     */
    void fillOrderData(SceneryExtraOrderResBody resBody) {
        GetNewSceneryOrderDetailResBody orderDetail = null;
        for (GetNewSceneryOrderDetailResBody detailItem : resBody.sceneryOrderDetailList) {
            if (this.successBundle.orderId.equals(detailItem.orderId)) {
                orderDetail = detailItem;
                break;
            }
        }
        if (orderDetail == null) {
            return;
        }
        Scenery scenery = new Scenery();
        scenery.sceneryId = orderDetail.sceneryId;
        scenery.sceneryName = orderDetail.sceneryName;
        this.successBundle.sceneryObject = scenery;
        this.successBundle.totalPrice = orderDetail.amount;
        this.successBundle.bookMobile = orderDetail.bookMobile;
        this.successBundle.postMoneyTotal = orderDetail.postMoney;
        ArrayList<OrderSuccessListObject> orderList = new ArrayList<>();
        HashMap<String, ScenerySuccessTicketObject> ticketMap = new HashMap<>();
        ScenerySuccessTicketObject ticketObject = new ScenerySuccessTicketObject();
        ticketObject.firstName = orderDetail.ticketTypeName;
        // tickets and amount must be numeric strings, since a parse failure here is not caught;
        // postMoney below is caught instead, and a bad value leaves that field unassigned.
        ticketObject.ticketNum = Integer.parseInt(orderDetail.tickets);
        ticketObject.ticketPrice = Double.parseDouble(orderDetail.amount);
        ticketObject.travelDate = orderDetail.travelDate;
        ticketObject.address = orderDetail.address;
        ticketObject.isServiceMac = orderDetail.isServiceMac;
        // Marked as due so updatePriceDisplay adds it to totalPrice; with isOnlyOneCombin false,
        // an amount of "58.0" ends as a total of 58.0.
        ticketObject.isNeedPay = true;
        try {
            ticketObject.postMoney = Double.parseDouble(orderDetail.postMoney);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Keyed by priceId, the same key updatePriceDisplay looks up for each order.
        ticketMap.put(orderDetail.priceId, ticketObject);
        this.successBundle.ticketMap = ticketMap;
        OrderSuccessListObject orderObject = new OrderSuccessListObject();
        orderObject.orderId = orderDetail.orderId;
        orderObject.serialId = orderDetail.orderSerialId;
        orderObject.sceneryId = orderDetail.sceneryId;
        orderObject.ticketName = orderDetail.ticketTypeName;
        orderObject.priceId = orderDetail.priceId;
        orderObject.memberId = orderDetail.memberId;
        orderObject.wcdThemeId = orderDetail.wcdThemeId;
        orderObject.successTip = orderDetail.successTip;
        orderObject.isYiYuan = orderDetail.isYiYuan;
        orderObject.qrNumber = orderDetail.qrNumber;
        orderList.add(orderObject);
        this.successBundle.orderSuccessList = orderList;
        // payList is replaced from the reply before the display is rebuilt.
        this.payList = resBody.payList;
        updatePriceDisplay();
    }

    /**
     * Opens a centered confirm dialog with the given message and two buttons; the tag of the
     * pressed button goes to CancelDialogListener.
     */
    void showDialog(String message) {
        new ConfirmDialog(getActivity(), new CancelDialogListener(this), 0, message, "取消", "确认", "2").showCentered();
    }

    /**
     * Adds a title bar with the pay-method heading to the pay-type container.
     */
    private void initPayType() {
        this.payTypeContainer = ((LinearLayout) this.rootView.findViewById(R.id.payType_pad_layout));
        this.payTypeView = new TitleBarView(getActivity());
        this.payTypeView.showBackAndTitle("选择支付方式");
        this.payTypeContainer.addView(this.payTypeView);
    }

    /**
     * Looks up the views and hides the pay row, pay-type label, error layout and content body; the
     * pay row gets its click listener now so it works once shown. Needs rootView and
     * loadErrLayout, which onCreateView sets first.
     */
    private void initViews() {
        initPayType();
        this.ticketNameText = ((TextView)this.rootView.findViewById(R.id.scenery_ticket_name));
        this.travelDateText = ((TextView)this.rootView.findViewById(R.id.scenery_travelDate));
        this.totalPriceText = ((TextView)this.rootView.findViewById(R.id.scenery_order_price));
        this.postMoneyLayout = ((RelativeLayout)this.rootView.findViewById(R.id.post_money_layout));
        this.postMoneyLayout.setVisibility(View.GONE);
        this.postMoneyLayout.setOnClickListener(this);
        // These two labels are looked up inside the pay row, not the root view.
        this.orderPriceText = ((TextView)this.postMoneyLayout.findViewById(R.id.order_price_value));
        this.orderStatusText = ((TextView)this.postMoneyLayout.findViewById(R.id.order_status_value));
        this.payTypeText = ((TextView)this.rootView.findViewById(R.id.scenery_payType));
        this.payTypeText.setText("支付方式");
        this.payTypeText.setVisibility(View.GONE);
        this.loadErrLayout.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.GONE);
    }

    /**
     * Collects per-order ids, groups the orders by payment need and sets the price text. Every
     * priceId in orderSuccessList must be a key of ticketMap, or the lookups below fail. Each call
     * appends to the id lists and to orderSuccessList.
     */
    private void updatePriceDisplay() {
        for (Map.Entry<String, ScenerySuccessTicketObject> entry : this.successBundle.ticketMap.entrySet()) {
            entry.getKey();
            entry.getValue();
        }
        if (this.successBundle != null) {
            if ((this.successBundle.orderSuccessList != null) && (this.successBundle.orderSuccessList.size() > 0)) {
                for (OrderSuccessListObject orderObject : this.successBundle.orderSuccessList) {
                    this.orderIdList.add(orderObject.orderId);
                    this.serialIdList.add(orderObject.serialId);
                    this.priceIdList.add(orderObject.priceId);
                    this.sceneryIdList.add(orderObject.sceneryId);
                }
            }
            this.bookMobile = this.successBundle.bookMobile;
        }
        // Orders that still need payment are listed before the others
        for (int i = 0; i < this.successBundle.orderSuccessList.size(); i++) {
            String priceId = this.successBundle.orderSuccessList.get(i).priceId;
            if (this.successBundle.ticketMap.get(priceId).isNeedPay) {
                this.orderSuccessList.add(this.successBundle.orderSuccessList.get(i));
            }
        }
        for (int i = 0; i < this.successBundle.orderSuccessList.size(); i++) {
            if (!this.successBundle.ticketMap.get(this.successBundle.orderSuccessList.get(i).priceId).isNeedPay) {
                this.orderSuccessList.add(this.successBundle.orderSuccessList.get(i));
            }
        }
        // With several orders the total is summed per ticket: for order A at 30.0 needing payment
        // and order B at 20.0 already paid, totalPrice becomes 30.0 and payedSum 20.0. The name
        // and date labels end up showing the last order's ticket.
        if ((this.successBundle != null) && (this.successBundle.orderSuccessList != null) && (this.successBundle.orderSuccessList.size() > 0) && (!this.successBundle.isOnlyOneCombin)) {
            for (int i = 0; i < this.successBundle.orderSuccessList.size(); i++) {
                ScenerySuccessTicketObject ticketObject = this.successBundle.ticketMap.get(this.successBundle.orderSuccessList.get(i).priceId);
                double ticketPrice = ticketObject.ticketPrice;
                this.ticketNameText.setText(ticketObject.firstName);
                this.travelDateText.setText(ticketObject.travelDate);
                int ticketNum = ticketObject.ticketNum;
                if (!ticketObject.isNeedPay) {
                    this.payedSum += calcPrice(ticketNum, ticketPrice);
                } else {
                    this.totalPrice += calcPrice(ticketNum, ticketPrice);
                }
            }
        } else {
            // A single combined order or an empty list uses the bundle's totalPrice, which must
            // parse as a double.
            this.totalPrice = Double.parseDouble(this.successBundle.totalPrice);
        }
        String priceText = CommonUtil.formatDecimal(this.totalPrice);
        // A postMoneyTotal that is null, empty or "0" adds nothing; "10" appends the postage note
        // ending in ¥10).
        if ((!TextUtils.isEmpty(this.successBundle.postMoneyTotal)) && (!"0".equals(this.successBundle.postMoneyTotal))) {
            priceText = priceText + "  (邮寄费¥" + this.successBundle.postMoneyTotal + ")";
        }
        // A coupon price replaces the whole text, postage note included, unless isCoupon is set or
        // the price is empty, "0" or "0.0".
        if ((!this.isCoupon) && (!TextUtils.isEmpty(this.couponPrice)) && (!"0.0".equals(this.couponPrice)) && (!"0".equals(this.couponPrice))) {
            this.totalPriceText.setText("¥" + this.couponPrice);
            return;
        }
        this.totalPriceText.setText(priceText);
    }

    /**
     * Sends the ids gathered by updatePriceDisplay; the loading dialog is cancelable, which ends
     * in SceneryAlisecurePayCallback.onCancel.
     */
    private void requestAlipay() {
        AlisecurePayReqBody reqBody = new AlisecurePayReqBody();
        reqBody.orderIdList = this.orderIdList;
        reqBody.serialIdList = this.serialIdList;
        reqBody.memberId = AppConfig.userToken;
        CommonService commonService = new CommonService(CommonParam.SCENERY_ALISECURE_PAY);
        sendRequestWithDialog(new JsonRequestBuilder(getActivity(), commonService, reqBody), new LoadingOptionsBuilder().setCancelable(true).build(), new SceneryAlisecurePayCallback(this));
    }

    /**
     * Asks for the details of the bundle's single order id and serial id; the reply goes through
     * ExtraOrderCallback to fillOrderData. Called only when successBundle is non-null.
     */
    private void requestExtraOrder() {
        SceneryExtraOrderReqBody reqBody = new SceneryExtraOrderReqBody();
        ArrayList<String> orderIds = new ArrayList<>();
        orderIds.add(this.successBundle.orderId);
        reqBody.orderIdList = orderIds;
        ArrayList<String> orderSerialIds = new ArrayList<>();
        orderSerialIds.add(this.successBundle.orderSerialId);
        reqBody.orderSerialIdList = orderSerialIds;
        reqBody.memberId = AppConfig.userToken;
        CommonService commonService = new CommonService(CommonParam.GET_SCENERY_EXTRA_ORDER);
        sendRequest(new JsonRequestBuilder(getActivity(), commonService, reqBody), new ExtraOrderCallback(this));
    }

    /**
     * Attaches the retry listener to the error layout that initViews hid.
     */
    private void setErrorListener() {
        this.loadErrLayout.setErrorClickListener(new SceneryPayRetryListener(this));
    }

    /**
     * Returns price after a round trip through a BigDecimal built from Double.toString, so 12.5
     * comes back as 12.5.
     */
    public double calcPrice(int count, double price) {
        BigDecimal countDecimal = new BigDecimal(Integer.toString(count));
        BigDecimal priceDecimal = new BigDecimal(Double.toString(price));
        return priceDecimal.doubleValue();
    }
}
