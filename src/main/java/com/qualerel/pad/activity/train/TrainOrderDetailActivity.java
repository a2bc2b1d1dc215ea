/*
 * Shows one train order's details in a panel docked to the right of the screen and offers the
 * actions the order currently allows. onCreate reads the order id from the intent, builds the
 * views and requests the detail through a network call handled by OrderDetailCallback.
 * fillOrderInfo then fills the status, countdown, action buttons, train times, progress grid,
 * passengers and insurance rows from orderDetail. The action buttons carry their label as the view
 * tag, and onClick passes that label to handleAction, so the label strings in updateActionButtons
 * and handleAction must stay identical. Pull-to-refresh and the "订单刷新" button both lead back to
 * loadOrderDetail.
 */
package com.qualerel.pad.activity.train;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualerel.android.library.core.ui.text.StyledText;
import com.qualerel.android.library.sdk.util.DateFormatOptions;
import com.qualerel.android.library.sdk.util.DateUtils;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;
import com.qualerel.pad.activity.train.entity.obj.OrderDetailObject;
import com.qualerel.pad.activity.train.entity.obj.OrderDetailObject.Passenger;
import com.qualerel.pad.activity.train.entity.req.GetTrainOrderDetailsReq;
import com.qualerel.pad.activity.train.helper.TrainCardTypeUtil;
import com.qualerel.pad.activity.train.helper.TrainFlagUtil;
import com.qualerel.pad.activity.train.helper.TrainOrderActions;
import com.qualerel.pad.activity.train.request.TrainApiAction;
import com.qualerel.pad.activity.train.request.TrainServiceRequest;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.SpanTextBuilder;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.pull.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrainOrderDetailActivity extends BaseActivity {

    /**
     * At most one pay countdown runs at a time; startCountdown cancels the previous timer before
     * it creates a new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Order id taken from the "orderId" intent extra; if it is empty, loadOrderDetail sends no
     * request.
     */
    private String orderId;

    /**
     * Order currently shown; it stays null until a detail has been set, and fillOrderInfo does
     * nothing while it is null.
     */
    OrderDetailObject orderDetail;

    /**
     * Created on the first button action and reused after that, so it keeps the detail object that
     * was current when it was created.
     */
    private TrainOrderActions orderActions = null;

    private LinearLayout titleContainer;

    private LinearLayout contentLayout;

    LinearLayout buttonLayout;

    PullToRefreshScrollView refreshView;

    private Button leftButton;

    private Button centerButton;

    private Button rightButton;

    TextView orderIdText;

    private TextView orderStatusText;

    private TextView ticketNumberText;

    private RelativeLayout insuranceHeader;

    private RelativeLayout insuranceTitleLayout;

    private TextView insuranceRemindText;

    private TextView insuranceText;

    private TextView insuranceDetailText;

    private LinearLayout insuranceListLayout;

    private GridView flowGrid;

    private TrainOrderFlowAdapter flowAdapter;

    private SimulateListView passengerList;

    private TrainPassengerAdapter passengerAdapter;

    private LinearLayout infoLayout;

    LinearLayout countdownLayout;

    TextView payCountdownText;

    String deadlineText;

    /**
     * Arrow icon for the expanded insurance list; only updateInsuranceInfo assigns it.
     */
    private Drawable expandedDrawable;

    /**
     * Arrow icon for the collapsed insurance list; initViews loads it and updateInsuranceInfo
     * reloads it.
     */
    private Drawable collapsedDrawable;

    private TextView fromStationText;

    private TextView toStationText;

    private TextView trainNoText;

    private TextView fromDateText;

    private TextView toDateText;

    private TextView fromTimeText;

    private TextView toTimeText;

    TextView stopListText;

    String statusText;

    /**
     * Replaced by the order's own flow list on each fill; flowAdapter is notified after the swap.
     */
    ArrayList<OrderDetailObject.TrainOrderFlow> orderFlows = new ArrayList<OrderDetailObject.TrainOrderFlow>();

    /**
     * Replaced by the order's passenger list on each fill; passengerAdapter is notified after the
     * swap.
     */
    ArrayList<Passenger> passengers = new ArrayList<Passenger>();

    /**
     * Parses the same string twice and joins the date, formatted with the given DateFormatOptions,
     * and the time with one space.
     */
    private String formatDateTime(String date) {
        String str1 = DateUtils.formatDate(DateUtils.parseDate(date), new DateFormatOptions(null, "-", "", null, null, null));
        String str2 = DateUtils.formatTime(DateUtils.parseDate(date), true);
        return str1 + " " + str2;
    }

    /**
     * Sizes the window to two thirds of the display width and full height and docks it to the
     * right; for example, a 1200 px wide display gives an 800 px wide panel. A height of -1 is
     * MATCH_PARENT.
     */
    private void setDialogWindowSize() {
        Display localDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.width = 2 * localDisplay.getWidth() / 3;
        localLayoutParams.height = -1;
        localLayoutParams.gravity = Gravity.RIGHT;
    }

    /**
     * The timer runs for expire minus now milliseconds and ticks every 1000 ms, and both times
     * come from the server. Cancelling first matters because each refresh calls this again, and
     * without it the old timer would keep running next to the new one.
     */
    private void startCountdown(long now, long expire) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new PayCountdownTimer(this, expire - now, 1000L, expire);
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Collects zero, one or two action labels from the order flags and status, then shows them on
     * the buttons. For change orders, the pay and confirm actions are offered only while the
     * expiry time is after the server time. For ordinary orders, the first block adds at most one
     * cancel or delete action and the second block adds at most one pay or rebook action. Example:
     * an ordinary order with a user token, canCancel set and canPay set gives ["取消订单", "立即支付"],
     * which go on the left and right buttons.
     */
    private void updateActionButtons(OrderDetailObject detail) {
        List<String> actions = new ArrayList<String>();
        boolean hasPrice;
        // Change order: status N with an amount still to pay offers cancel-change and pay. Status
        // S with nothing to pay offers cancel-change and confirm. Anything else falls back to
        // delete or continue-booking.
        if (TrainFlagUtil.isFlagSet(detail.isChangeOrder)) {
            // Without a user token, a change order gets no actions, and the default case below
            // hides the whole bar.
            if (AppConfig.hasUserToken) {
                Date expireDate = DateUtils.parseDate(detail.expireDateTime);
                Date serverDate = DateUtils.parseDate(detail.serverTime);
                hasPrice = hasPayPrice(detail);
                if (expireDate != null && serverDate != null) {
                    if ("N".equals(detail.orderStatusCode) && hasPrice && expireDate.after(serverDate)) {
                        actions.add("取消改签");
                        actions.add("立即支付");
                    } else if ("S".equals(detail.orderStatusCode) && !hasPrice && expireDate.after(serverDate)) {
                        actions.add("取消改签");
                        actions.add("确认改签");
                    } else if (TrainFlagUtil.isFlagSet(detail.delStatus)) {
                        actions.add("删除订单");
                    } else {
                        actions.add("继续预订");
                    }
                } else {
                    if (TrainFlagUtil.isFlagSet(detail.delStatus)) {
                        actions.add("删除订单");
                    } else {
                        actions.add("继续预订");
                    }
                }
            }
        } else {
            if (AppConfig.hasUserToken) {
                if (TrainFlagUtil.isFlagSet(detail.canCancel)) { // 只有userToken可以取消
                    actions.add("取消订单");
                } else if (TrainFlagUtil.isFlagSet(detail.delStatus)) {
                    actions.add("删除订单");
                }
            }
            // This check is independent of the cancel/delete check above, so one label from each
            // group can appear together.
            if (TrainFlagUtil.isFlagSet(detail.canPay)) { // 可以支付
                actions.add("立即支付");
            } else if ("F".equalsIgnoreCase(detail.orderStatusCode)|| "G".equalsIgnoreCase(detail.orderStatusCode)) {
                actions.add("继续预订");
            } else if ("O".equalsIgnoreCase(detail.orderStatusCode)|| "C".equalsIgnoreCase(detail.orderStatusCode)
                    || "T".equalsIgnoreCase(detail.orderStatusCode)) {
                actions.add("重新预订");
            } else if (detail.orderStatusCode.equals("A")||detail.orderStatusCode.equals("S")
                    ||detail.orderStatusCode.equals("E")) {
                actions.add("订单刷新");
            }
        }
        // Each label list has zero, one or two entries. The default case covers zero and hides the
        // bar.
        int num = actions.size();
        switch (num) {
            case 1:
                String label = actions.get(0);
                // A single destructive action gets the gray button with orange text. Every other
                // single action gets the red button.
                if ("取消订单".equals(label) || "删除订单".equals(label)) {
                    centerButton.setTextColor(getResources()
                            .getColor(R.color.color_light_orange));
                    centerButton.setBackgroundResource(R.drawable.btn_center_gray);
                } else {
                    centerButton.setTextColor(getResources().getColor(R.color.white));
                    centerButton.setBackgroundResource(R.drawable.btn_center_red);
                }
                // The tag is what onClick passes to handleAction, so it must match the label
                // strings handled there.
                centerButton.setTag(label);
                centerButton.setText(label);
                centerButton.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                String label2 = actions.get(0);
                leftButton.setTag(label2);
                leftButton.setText(label2);
                leftButton.setVisibility(View.VISIBLE);
                String label3 = actions.get(1);
                rightButton.setTag(label3);
                rightButton.setText(label3);
                rightButton.setVisibility(View.VISIBLE);
                centerButton.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                break;
            default:
                leftButton.setVisibility(View.GONE);
                centerButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the detail request from the member token and order id and sends it with a
     * non-cancelable loading dialog. OrderDetailCallback handles the response. It is called at
     * startup, on pull-to-refresh through OrderDetailRefreshListener, and by the "订单刷新" action.
     */
    final void loadOrderDetail() {
        if (!TextUtils.isEmpty(orderId)) {
            GetTrainOrderDetailsReq reqModel = new GetTrainOrderDetailsReq();
            reqModel.memberId = AppConfig.userToken;
            reqModel.orderId = orderId;
            TrainApiAction apiAction = TrainApiAction.GET_TRAIN_ORDER_DETAILS;
            TrainServiceRequest baseReq = new TrainServiceRequest(apiAction);
            JsonRequestBuilder requestOption = new JsonRequestBuilder(
                    getApplicationContext(),
                    baseReq, reqModel);
            sendRequestWithDialog(requestOption,
                    new LoadingOptionsBuilder().setCancelable(false).build(),
                    new OrderDetailCallback(this));
        }
    }

    /**
     * 处理订单按钮事件
     *
     * @param action 按钮名称
     */
    private void handleAction(String action) {
        // orderDetail must be set before the first action, because the helper is built from it
        // here.
        if (orderActions == null) {
            orderActions = new TrainOrderActions(this, orderDetail);
        }
        if ("取消订单".equals(action)) {
            orderActions.cancelOrder(new OrderDetailCloseListener(this));
        } else if ("删除订单".equals(action)) {
            orderActions.deleteOrder(new OrderDetailBackListener(this));
        } else if ("立即支付".equals(action)) {
            orderActions.pay2();
        } else if ("继续预订".equals(action) || "重新预订".equals(action)) { /** 继续预订实际上是跳转到列车列表搜索页面 */
            Intent intent = new Intent(this, TrainListActivity.class);
            intent.putExtra("start", orderDetail.fromCn);
            intent.putExtra("end", orderDetail.toCn);
            intent.putExtra("date", DateUtils.parseDay(orderDetail.fromDateTime));
            intent.putExtra("type", "");
            startActivity(intent);
            finish();
        } else if ("订单刷新".equals(action))  {
            loadOrderDetail();
        }
    }

    /**
     * 是否可支付
     */
    private boolean hasPayPrice(OrderDetailObject orderDetailObject) {
        // Treats any payPrice above zero as payable. The dot is removed before parsing, so "12.50"
        // becomes 1250 and "0.00" becomes 0. A null, empty or unparsable price counts as 0, which
        // gives false.
        boolean result = false;
        if (orderDetailObject != null) {
            int payPrice = 0;
            if (!TextUtils.isEmpty(orderDetailObject.payPrice)) {
                try {
                    payPrice = Integer.parseInt(orderDetailObject.payPrice
                            .replace(".", ""));
                } catch (Exception e) {
                    payPrice = 0;
                }
            }
            result = payPrice > 0 ? true : false;
        }
        return result;
    }

    /**
     * setContentView must run first, because the outer views come from the activity layout. The
     * scrollable body is inflated from a separate layout and added to the ScrollView of the
     * pull-to-refresh view.
     */
    private void initViews() {
        titleContainer = ((LinearLayout) super.findViewById(R.id.container));
        titleContainer.addView(createTitleBar());

        contentLayout = (LinearLayout) findViewById(R.id.content);
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        refreshView = (PullToRefreshScrollView) findViewById(R.id.refresh_view);
        // Pulling down goes through OrderDetailRefreshListener.
        refreshView.setOnRefreshListener(new OrderDetailRefreshListener(this));

        leftButton = (Button) findViewById(R.id.btn_action_left);
        // All three action buttons share this activity's onClick, which tells them apart by id and
        // reads the action from the tag.
        leftButton.setOnClickListener(this);

        centerButton = (Button) findViewById(R.id.btn_action_center);
        centerButton.setOnClickListener(this);

        rightButton = (Button) findViewById(R.id.btn_action_right);
        rightButton.setOnClickListener(this);

        ScrollView scrollView = refreshView.getRefreshableView();
        Context context = getApplicationContext();
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.train_order_detail, null);

        flowGrid = (GridView) view.findViewById(R.id.train_order_detail_flow_grid);
        // The adapters are attached once here. Later fills only replace the list fields and notify
        // the adapters.
        if (flowGrid.getAdapter() == null) {
            flowAdapter = new TrainOrderFlowAdapter(this);
            flowGrid.setAdapter(flowAdapter);
        }

        countdownLayout = (LinearLayout) view.findViewById(R.id.countdown_layout);
        payCountdownText = (TextView) view.findViewById(R.id.tv_timer);
        insuranceListLayout = (LinearLayout) view.findViewById(R.id.insurance_list);
        infoLayout = (LinearLayout) view.findViewById(R.id.info_layout);
        orderIdText = (TextView) view.findViewById(R.id.order_id_text);
        orderStatusText = (TextView) view.findViewById(R.id.order_status_text);
        ticketNumberText = (TextView) view.findViewById(R.id.ticket_number_text);

        insuranceHeader = (RelativeLayout) view.findViewById(R.id.insurance_header);
        // Tapping the header toggles the insurance list in onClick.
        insuranceHeader.setOnClickListener(this);
        insuranceText = (TextView) view.findViewById(R.id.tv_ins_title);
        collapsedDrawable = getResources().getDrawable(R.drawable.iconfont_train_down_a);
        collapsedDrawable.setBounds(0, 0, collapsedDrawable.getIntrinsicWidth(), collapsedDrawable.getIntrinsicHeight());
        insuranceText.setCompoundDrawables(null, null, collapsedDrawable, null);

        insuranceDetailText = (TextView) view.findViewById(R.id.tv_ins_info);
        // Looks up the same header view as insuranceHeader; updateInsuranceInfo sets the click
        // listener on it again.
        insuranceTitleLayout = (RelativeLayout) view.findViewById(R.id.insurance_header);
        insuranceRemindText = (TextView) view.findViewById(R.id.tv_insurance_remind);

        passengerList = (SimulateListView) view.findViewById(R.id.train_order_detail_passenger_list);
        if (passengerList.getAdapter() == null) {
            passengerAdapter = new TrainPassengerAdapter(this);
            passengerList.setAdapter(passengerAdapter);
        }

        fromStationText = (TextView) view.findViewById(R.id.from_station_text);
        toStationText = (TextView) view.findViewById(R.id.to_station_text);
        trainNoText = (TextView) view.findViewById(R.id.train_no_text);
        fromDateText = (TextView) view.findViewById(R.id.from_date_text);
        toDateText = (TextView) view.findViewById(R.id.to_date_text);
        fromTimeText = (TextView) view.findViewById(R.id.from_time_text);
        toTimeText = (TextView) view.findViewById(R.id.to_time_text);
        stopListText = (TextView) view.findViewById(R.id.stop_list_text);
        stopListText.setOnClickListener(this);

        scrollView.addView(view);
    }

    /**
     * 填充订单信息
     */
    final void fillOrderInfo() {
        // updateCountdown runs first, so a new timer replaces any old one before the rest of the
        // view is redrawn.
        if (orderDetail != null) {
            updateCountdown();

            // Status colors: N is red; S, F, G, E, A and T are blue; any other code is dark gray.
            if ("N".equals(orderDetail.orderStatusCode)) {
                orderStatusText.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if ("S".equals(orderDetail.orderStatusCode) || "F".equals(orderDetail.orderStatusCode)
                    || "G".equals(orderDetail.orderStatusCode) || "E".equals(orderDetail.orderStatusCode)
                    || "A".equals(orderDetail.orderStatusCode) || "T".equals(orderDetail.orderStatusCode)) {
                orderStatusText.setTextColor(mContext.getResources().getColor(R.color.blue));
            } else {
                orderStatusText.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            }
            orderStatusText.setText(orderDetail.orderStatus);

            if (!TextUtils.isEmpty(orderDetail.supplierOrderId)) {
                ticketNumberText.setText("取票号：" + orderDetail.supplierOrderId);
            }
            updateActionButtons(orderDetail);
            fillTrainInfo();

            // The old list is emptied before the field points to the new order's list.
            if (orderFlows != null && !orderFlows.isEmpty()) {
                orderFlows.clear();
            }
            orderFlows = orderDetail.orderFlow;
            // The grid gets one column per flow step; for example, four steps give four columns in
            // one row.
            if (orderFlows == null || orderFlows.isEmpty()) {
                flowGrid.setVisibility(View.GONE);
            } else {
                flowGrid.setVisibility(View.VISIBLE);
                flowGrid.setNumColumns(orderFlows.size());
            }
            flowAdapter.notifyDataSetChanged();

            if (passengers != null && !passengers.isEmpty()) {
                passengers.clear();
            }
            passengers = orderDetail.lisPassengers;
            passengerAdapter.notifyDataSetChanged();
            // Insurance is shown only when the total insurance price is a positive integer and a
            // unit price other than "0" is given. The inner check keeps the division below from
            // dividing by zero or parsing an empty string.
            if (!TextUtils.isEmpty(orderDetail.insurancePrice)
                    && Integer.parseInt(orderDetail.insurancePrice) > 0) {
                if (TextUtils.isEmpty(orderDetail.insurancePrice)
                        || TextUtils.isEmpty(orderDetail.insuranceUnitPrice)
                        || orderDetail.insuranceUnitPrice.equals("0")) {
                    insuranceHeader.setVisibility(View.GONE);
                } else {
                    insuranceHeader.setVisibility(View.VISIBLE);
                    // The insured count is the total divided by the unit price; for example, a
                    // total of 60 with a unit price of 20 shows "… 20 x 3人".
                    String tip = getString(R.string.train_order_detail_insurance_pay)
                            + orderDetail.insuranceUnitPrice
                            + " x "
                            + (Integer.parseInt(orderDetail.insurancePrice) / Integer
                            .parseInt(orderDetail.insuranceUnitPrice))
                            + "人";
                    insuranceText.setText(tip);
                    insuranceDetailText.setText("保额" + orderDetail.insQuota + "万"
                            + orderDetail.insName);
                    updateInsuranceInfo();
                }
            } else {
                insuranceHeader.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Assumes orderDetail is not null; it is called only from inside fillOrderInfo's null check.
     */
    private void fillTrainInfo() {
        fromStationText.setText(orderDetail.fromCn);
        toStationText.setText(orderDetail.toCn);
        String formatTrainNo = TrainCardTypeUtil.formatTrainNumber(
                orderDetail.trainTypeCode, orderDetail.trainNo);
        trainNoText.setText(formatTrainNo);
        fromDateText.setText(DateUtils.formatShort(DateUtils.parseDate(orderDetail.fromDateTime),
                false));
        toDateText.setText(DateUtils.formatShort(DateUtils.parseDate(orderDetail.toDateTime),
                false));
        fromTimeText.setText(formatDateTime(orderDetail.fromDateTime));
        toTimeText.setText(formatDateTime(orderDetail.toDateTime));
    }

    /**
     * Chooses the expiry label by order kind: change orders expire as "改签过期", other orders as
     * "支付过期".
     */
    final String getExpiredText() {
        if (TrainFlagUtil.isFlagSet(orderDetail.isChangeOrder)) {
            return "改签过期";
        }
        return "支付过期";
    }

    /**
     * 更新订单倒数计时信息
     */
    private void updateCountdown() {
        Date serverDate = DateUtils
                .parseDate(orderDetail.serverTime);
        Date expireDate = DateUtils
                .parseDate(orderDetail.expireDateTime);
        countdownLayout.setVisibility(View.VISIBLE);
        // Both times must parse, because the timer length is their difference.
        if (serverDate == null || expireDate == null) {
            countdownLayout.setVisibility(View.GONE);
            return;
        }
        if (TrainFlagUtil.isFlagSet(orderDetail.isChangeOrder)) {
            boolean hasPrice = hasPayPrice(orderDetail);
            if ("N".equals(orderDetail.orderStatusCode) && hasPrice) {
                startCountdown(serverDate.getTime(), expireDate.getTime());
            } else if ("S".equals(orderDetail.orderStatusCode) && !hasPrice) {
                startCountdown(serverDate.getTime(), expireDate.getTime());
            } else {
                countdownLayout.setVisibility(View.GONE);
            }
        } else {
            if ("N".equals(orderDetail.orderStatusCode)) {
                startCountdown(serverDate.getTime(), expireDate.getTime());
            } else {
                countdownLayout.setVisibility(View.GONE);
            }
        }
    }

    private View createTitleBar() {
        TitleBarView titleBarView = new TitleBarView(this);
        titleBarView.titleView.setText("订单详情");
        return titleBarView;
    }

    /**
     * 更新保险行程单信息
     */
    private void updateInsuranceInfo() {
        boolean has = false;
        if (orderDetail.lisPassengers != null && !orderDetail.lisPassengers.isEmpty()) {
            expandedDrawable = getResources().getDrawable(R.drawable.iconfont_train_up_a);
            expandedDrawable.setBounds(0, 0, expandedDrawable.getIntrinsicWidth(), expandedDrawable.getIntrinsicHeight());
            collapsedDrawable = getResources().getDrawable(R.drawable.iconfont_train_down_a);
            collapsedDrawable.setBounds(0, 0, collapsedDrawable.getIntrinsicWidth(), collapsedDrawable.getIntrinsicHeight());

            // Clearing first keeps repeated refreshes from stacking duplicate rows.
            insuranceListLayout.removeAllViews();
            int padding = CommonUtil.dipToPixels(this, 16.0F);

            int count = 0;
            for (OrderDetailObject.Passenger passenger : orderDetail.lisPassengers) {

                if (!TextUtils.isEmpty(passenger.insuranceBillNo) &&
                        !TextUtils.isEmpty(passenger.name)) {
                    RelativeLayout insuranceLayout = (RelativeLayout) layoutInflater.inflate(R.layout.train_order_detail_insurance_list_item, null);

                    // count advances for every passenger, including skipped ones, so the footer
                    // background goes only to a row built for the last passenger in the full list.
                    if (count == orderDetail.lisPassengers.size() - 1) {
                        insuranceLayout.setBackgroundResource(R.drawable.bg_list_footer);
                    } else {
                        insuranceLayout.setBackgroundResource(R.drawable.bg_list_item);
                    }
                    insuranceLayout.setPadding(padding, padding, padding, padding);

                    TextView insuranceNameText = (TextView) insuranceLayout.findViewById(R.id.insurance_name_text);
                    insuranceNameText.setText(passenger.name);

                    TextView insuranceNumberText = (TextView) insuranceLayout.findViewById(R.id.insurance_number_text);
                    insuranceNumberText.setText(passenger.insuranceBillNo);

                    insuranceListLayout.addView(insuranceLayout);
                    has = true;
                }
                count++;

                //设置remind
                if (!TextUtils.isEmpty(passenger.insuranceRemind)) {
                    SpanTextBuilder builder = new SpanTextBuilder(getApplicationContext(), null, null);
                    builder.appendItem(new StyledText(mContext, "* ").withColor(R.color.red));
                    builder.appendText(passenger.insuranceRemind);
                    insuranceRemindText.setText(builder.getBuilder());
                }
            }
            // The header is made clickable and reset to the collapsed arrow only when at least one
            // row was added.
            if (has) {
                insuranceTitleLayout.setOnClickListener(this);
                insuranceText.setCompoundDrawables(null, null, collapsedDrawable, null);
            }
        }
    }


    /**
     * 显示经停信息
     */
    private void showStopList() {
        DropDownPopup dropDownPopup = new DropDownPopup(this);
        TrainStopListView trainStopListView = new TrainStopListView(this, orderDetail.fromCn,
                orderDetail.toCn, orderDetail.trainNo,
                orderDetail.fromDateTime, false);
        trainStopListView.setLayoutParams(createStopListParams());
        dropDownPopup.setContentView(trainStopListView);
        dropDownPopup.showAtLocation(titleContainer, Gravity.CENTER, 0, 0);
    }

    /**
     * Returns a square whose side is 70% of the screen height; for example, a 1600 px tall screen
     * gives 1120 × 1120.
     */
    private LinearLayout.LayoutParams createStopListParams() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int minWidth = metrics.heightPixels * 7 / 10;
        return new LinearLayout.LayoutParams(minWidth, minWidth);
    }


    /**
     * Entry point for other screens: onCreate reads the id back from the "orderId" extra.
     */
    public static void startActivityForDetail(BaseActivity activity, String orderId) {
        Intent intent = new Intent(activity, TrainOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_action_left:
            case R.id.btn_action_center:
            case R.id.btn_action_right:
                handleAction((String) v.getTag());
                break;
            case R.id.insurance_header:
                //保险信息的显示和消失
                if (insuranceListLayout.getVisibility() == View.VISIBLE) {
                    insuranceListLayout.setVisibility(View.GONE);
                    insuranceRemindText.setVisibility(View.GONE);
                    insuranceText.setCompoundDrawables(null, null, collapsedDrawable, null);
                } else {
                    insuranceListLayout.setVisibility(View.VISIBLE);
                    insuranceRemindText.setVisibility(View.VISIBLE);
                    insuranceText.setCompoundDrawables(null, null, expandedDrawable, null);
                }
                handleAction((String) v.getTag());
                break;
            case R.id.stop_list_text:
                showStopList();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_order_detail_layout);
        Intent i = getIntent();
        orderId = i.getStringExtra("orderId");
        initViews();
        setDialogWindowSize();
        loadOrderDetail();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

}
