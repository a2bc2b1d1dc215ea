/*
 * Shows one flight order's details, loaded by order id, and offers pay and cancel actions.
 * setArguments captures orderId before onCreateView builds the views and sends the detail request.
 * OrderDetailCallback stores the result in orderDetail and calls fillOrderDetail, or it shows the
 * error page, whose retry runs requestOrderDetail again. The pay button hides this fragment and
 * adds FlightPayFragment with the loaded detail. The cancel button opens a confirm dialog whose
 * confirm calls cancelOrder, and CancelOrderCallback then replaces everything with the order list.
 * Several fields are package-visible because the callbacks and listeners in this package read and
 * change them directly.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.activity.travel.MyScrollView;
import com.qualerel.pad.bundle.XYKPayMentBundle;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.flight.req.GetCancelFlightOrderReqBody;
import com.qualerel.pad.entity.json.flight.req.GetFlightOrderdetailReqBody;
import com.qualerel.pad.entity.json.flight.res.GetFlightOrderDetailResBody;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ConfirmDialog;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;

/**
 * 机票订单详情页面
 */
public class FlightOrderDetailFragment extends BaseFragment
        implements View.OnClickListener {

    private TitleBarView titleBar;
    private LinearLayout titleContainer;
    /**
     * Package-visible so OrderDetailCallback and ErrorRetryListener can switch between the
     * loading, error and content views.
     */
    LinearLayout errorContainer;
    LinearLayout loadingLayout;
    LinearLayout detailLayout;
    LoadErrLayout errorLayout;
    MyScrollView scrollView;

    View rootView;
    /**
     * Set in onCreateView and used for inflating views, dialogs, and the toasts and fragment
     * manager in CancelOrderCallback.
     */
    BaseActivity activity;
    /**
     * Parallel arrays loaded from resources: the label at index j names the certificate type whose
     * code is at index j.
     */
    private String[] certTypeLabels;
    private String[] certTypeValues;

    private LinearLayout passengerContainer;
    private RelativeLayout prizeLayout;

    // 订单信息
    private TextView orderSerialText;
    private TextView orderStatusText;
    private TextView payButton;
    private TextView cancelButton;

    // 支付信息
    private TextView createDateText;
    private TextView shouldGetText;
    private TextView totalPriceText;
    private TextView prizeText;

    // 航班信息
    private TextView routeText;
    private TextView flightNoText;
    private TextView departureTimeText;
    private TextView departureAirportText;
    private TextView arrivalAirportText;

    // 联系人信息
    private TextView contactNameText;
    private TextView contactPhoneText;

    /**
     * Set only from the arguments key "orderId"; both the detail request and the cancel request
     * send it.
     */
    private String orderId;
    /**
     * Null until a detail response arrives; the pay button does nothing while it is null.
     */
    GetFlightOrderDetailResBody orderDetail;

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The title bar is built in code and added into the layout's placeholder container.
        titleContainer = (LinearLayout) rootView.findViewById(R.id.common_title_bar);
        titleBar = new TitleBarView(activity);
        titleBar.showBackAndTitle("订单详情");
        titleContainer.addView(titleBar);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        initTitleBar();

        passengerContainer = (LinearLayout) rootView.findViewById(R.id.passenger_container);
        prizeLayout = (RelativeLayout) rootView.findViewById(R.id.prize_layout);
        scrollView = (MyScrollView) rootView.findViewById(R.id.scroll_layout);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
        errorContainer = (LinearLayout) rootView.findViewById(R.id.error_container);
        // The error view is looked up inside its container; the callbacks toggle both the
        // container, for the whole area, and errorLayout itself.
        errorLayout = (LoadErrLayout) errorContainer.findViewById(R.id.error_layout);
        detailLayout = (LinearLayout) rootView.findViewById(R.id.detail_layout);

        // A tap on the error page reloads through ErrorRetryListener.
        errorLayout.setErrorClickListener(new ErrorRetryListener(this));

        // 订单信息
        orderSerialText = (TextView) rootView.findViewById(R.id.order_serial_id);
        orderStatusText = (TextView) rootView.findViewById(R.id.order_status);

        // 支付信息
        createDateText = (TextView) rootView.findViewById(R.id.create_date);
        shouldGetText = (TextView) rootView.findViewById(R.id.should_get);
        totalPriceText = (TextView) rootView.findViewById(R.id.total_price);
        prizeText = (TextView) rootView.findViewById(R.id.prize);

        // 航班信息
        routeText = (TextView) rootView.findViewById(R.id.route);
        flightNoText = (TextView) rootView.findViewById(R.id.voyage_no);
        departureTimeText = (TextView) rootView.findViewById(R.id.flight_time);
        departureAirportText = (TextView) rootView.findViewById(R.id.departure_airport);
        arrivalAirportText = (TextView) rootView.findViewById(R.id.arrival_airport);

        // 联系人信息
        contactNameText = (TextView) rootView.findViewById(R.id.contact_person);
        contactPhoneText = (TextView) rootView.findViewById(R.id.contact_mobile);

        // 支付／取消按钮
        payButton = (TextView) rootView.findViewById(R.id.pay_button);
        cancelButton = (TextView) rootView.findViewById(R.id.cancel_order_button);

        payButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // 其它初始化工作
        scrollView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * 显示数据加载中
     */
    public void showLoadingState() {
        // Same loading state as the end of initViews: content and error hidden, loading view
        // visible.
        scrollView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * 请求订单详情数据
     */
    public void requestOrderDetail() {
        GetFlightOrderdetailReqBody detailReqBody = new GetFlightOrderdetailReqBody();
        detailReqBody.orderId = orderId;
        detailReqBody.requestType = "1";
        // The logged-in user's token identifies the member for the detail lookup.
        detailReqBody.memberId = AppConfig.userToken;
        detailReqBody.endorseType = "1";
        detailReqBody.endorseSubType = "11";

        CommonService service = new CommonService(CommonParam.GET_FLIGHT_ORDER_DETAIL);
        JsonRequestBuilder builder = new JsonRequestBuilder(getHostActivity(), service, detailReqBody);
        // sendRequest is inherited from BaseFragment; OrderDetailCallback receives the response
        // and either fills this fragment or shows its error page.
        sendRequest(builder, new OrderDetailCallback(this));
    }

    /**
     * 填充订单详情数据
     */
    protected void fillOrderDetail() {
        // Reads orderDetail's nested flightCnOrder, finance, flight and orderLink objects
        // directly; the caller checks only orderDetail itself for null.
        orderSerialText.setText(orderDetail.flightCnOrder.tcOrderSerialId);
        orderStatusText.setText(orderDetail.flightCnOrder.orderFlagDesc);
        // An enablePay value of "1" labels the pay button; any other value, including null, hides
        // it, and only this branch sets its visibility.
        if ("1".equals(orderDetail.flightCnOrder.enablePay)) {
            payButton.setText("立即支付");
        } else {
            payButton.setVisibility(View.GONE);
        }

        // Unlike the pay button, the cancel button is set either visible or gone on every fill.
        if ("1".equals(orderDetail.flightCnOrder.enableCancel)) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        createDateText.setText(orderDetail.flightCnOrder.createDate);
        // Amounts are shown as the response strings with a ¥ prefix, with no number formatting.
        shouldGetText.setText("¥" + orderDetail.finance.account.accountShouldGet);
        totalPriceText.setText(orderDetail.finance.account.totalPriceDesc);

        // The discount row is hidden when the prize parses to zero or less: for example, "0.00"
        // gives 0.0 and hides it, while "15" keeps it showing ¥15. The text is set in both cases.
        if (Double.valueOf(orderDetail.finance.custCop.custShouldGetDpPrize) <= 0) {
            prizeLayout.setVisibility(View.GONE);
        }
        prizeText.setText("¥" + orderDetail.finance.custCop.custShouldGetDpPrize);

        // 航班信息
        routeText.setText(orderDetail.flight.depCityName + " — " + orderDetail.flight.arrCityName);
        flightNoText.setText(orderDetail.flight.flightNo);
        departureTimeText.setText(orderDetail.flight.depDate + " " + orderDetail.flight.depTime);
        // Name, terminal and time are joined without separators: for example, name X, terminal T2
        // and time 08:00 give "XT2(08:00)".
        departureAirportText.setText(orderDetail.flight.depName + orderDetail.flight.dTml + "(" + orderDetail.flight.depTime + ")");
        arrivalAirportText.setText(orderDetail.flight.arrName + orderDetail.flight.aTml + "(" + orderDetail.flight.arrTime + ")");
        contactNameText.setText(orderDetail.orderLink.linkMan);
        contactPhoneText.setText(orderDetail.orderLink.linkMobile);

        // Reloaded from resources on each fill, before the passenger loop uses them for lookup.
        certTypeValues = getHostActivity().getResources().getStringArray(R.array.certificate_value_list);
        certTypeLabels = getHostActivity().getResources().getStringArray(R.array.certificate_label_list);

        // The arrays are sized to the passenger count and hold the views built in the loop below;
        // they live only for this call.
        TextView[] passengerName = new TextView[orderDetail.flightCnOrderPassengerList.size()];
        TextView[] certTypeName = new TextView[orderDetail.flightCnOrderPassengerList.size()];
        TextView[] certType2 = new TextView[orderDetail.flightCnOrderPassengerList.size()];
        TextView[] certNumber = new TextView[orderDetail.flightCnOrderPassengerList.size()];
        View[] passengers = new View[orderDetail.flightCnOrderPassengerList.size()];

        // 乘客信息：保留前两个子视图，移除之前添加的乘客条目
        int count = passengerContainer.getChildCount();
        if (count != 0) {
            passengerContainer.removeViews(2, count - 2);
        }

        for (int i = 0; i < orderDetail.flightCnOrderPassengerList.size(); i++) {
            // Each row is inflated with a null parent, so its layout params come from addView into
            // passengerContainer.
            passengers[i] = LayoutInflater.from(activity).inflate(R.layout.passenger_item_layout, null);
            passengerName[i] = (TextView) passengers[i].findViewById(R.id.passenger_name);
            certTypeName[i] = (TextView) passengers[i].findViewById(R.id.passenger_cert_type);
            certType2[i] = (TextView) passengers[i].findViewById(R.id.passenger_cert_type_2);
            certNumber[i] = (TextView) passengers[i].findViewById(R.id.passenger_cert_number);

            // Numbering is 1-based, so the first row reads "乘机人1：".
            passengerName[i].setText("乘机人" + (i + 1) + "：");
            // The passenger's name goes into the passenger_cert_type view, and the certificate
            // label goes into passenger_cert_type_2.
            certTypeName[i].setText(orderDetail.flightCnOrderPassengerList.get(i).name);
            String cType = orderDetail.flightCnOrderPassengerList.get(i).certType;

            // Finds the passenger's certificate code in certTypeValues and shows the label at the
            // same index. With no match, the view keeps its layout text; with duplicate codes, the
            // last match wins.
            for (int j = 0; j < certTypeValues.length; j++) {
                if (cType.equals(certTypeValues[j])) {
                    certType2[i].setText(certTypeLabels[j] + "：");
                }
            }
            certNumber[i].setText(orderDetail.flightCnOrderPassengerList.get(i).certNo);
            passengerContainer.addView(passengers[i]);
        }

    }

    /**
     * 取消订单
     */
    protected void cancelOrder() {
        // Uses the same orderId and user token as the detail request; it runs only from the
        // confirm dialog's BTN_RIGHT.
        GetCancelFlightOrderReqBody reqBody = new GetCancelFlightOrderReqBody();
        reqBody.orderId = orderId;
        reqBody.cancelReason = "4";
        reqBody.refId = AppConfig.getAppKey();
        reqBody.memberId = AppConfig.userToken;
        reqBody.memberName = AppConfig.cityName;

        CommonService service = new CommonService(CommonParam.CANCEL_FLIGHT_ORDER);
        JsonRequestBuilder builder = new JsonRequestBuilder(getHostActivity(), service, reqBody);
        sendRequest(builder, new CancelOrderCallback(this));
    }

    /**
     * 显示取消订单对话框
     */
    private void showCancelDialog() {
        // The dialog's buttons go to ConfirmCancelListener, where only BTN_RIGHT cancels the
        // order.
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity,
                new ConfirmCancelListener(this), 0, "是否取消订单", "取消", "确定");
        confirmDialog.showWithGravity(Gravity.CENTER);
        confirmDialog.hideCloseButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_button:
                // A tap before the detail has loaded does nothing.
                if (orderDetail != null) {
                    XYKPayMentBundle paymentBundle = new XYKPayMentBundle();
                    // FlightPayFragment receives the amount due and the order number in the
                    // payment bundle, plus the whole detail under "obj"; putSerializable requires
                    // both objects to be Serializable.
                    paymentBundle.totalPrice = orderDetail.finance.account.accountShouldGet;
                    paymentBundle.orderId = orderDetail.flightCnOrder.orderNo;
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    FlightPayFragment fragment = new FlightPayFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("obj", orderDetail);
                    bundle.putSerializable("travelPaymentBundle", paymentBundle);
                    fragment.setArguments(bundle);
                    // This fragment is hidden rather than removed, so its views and data stay in
                    // place; the transaction is not added to the back stack.
                    transaction.hide(this);
                    transaction.add(R.id.ll_add, fragment, "FlightChoosePayFragment");
                    transaction.commit();
                }
                break;
            case R.id.cancel_order_button:
                showCancelDialog();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must be set before initViews, which uses it for the title bar.
        activity = (BaseActivity) getActivity();
        rootView = inflater.inflate(R.layout.flight_order_detail_layout, container, false);
        initViews();
        // The request is sent on every view creation, so a recreated view reloads the detail.
        requestOrderDetail();
        return rootView;
    }

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        if (arguments != null) {
            orderId = arguments.getString("orderId");
        }
    }
}
