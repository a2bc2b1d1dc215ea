/*
 * Shows the result of a train ticket payment in a right-hand panel: the state text, the train
 * number, the order serial and the amount paid. startActivity packs the state string and the order
 * into the intent and finishes the caller. onCreate reads them back, builds the views and sizes
 * the window. A failure state shows the failure layout. The pay button hands the order to
 * TrainOrderActions, and the detail row opens the order detail screen by order id.
 */
package com.qualerel.pad.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.train.entity.obj.OrderDetailObject;
import com.qualerel.pad.activity.train.helper.TrainCardTypeUtil;
import com.qualerel.pad.activity.train.helper.TrainOrderActions;
import com.qualerel.pad.widget.download.TitleBarView;

public class TrainOrderStateActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout resultContainer; // 帮助支付成功后的支付结果标题View的容器
    private TextView stateText; // 支付结果状态
    private TextView trainInfoText; // 车次信息
    private TextView orderSerialText; // 订单号
    private TextView payPriceText; // 付款金额
    private RelativeLayout failureLayout; // 支付失败隐藏显示布局
    private Button payButton; // 帮助支付按钮
    private RelativeLayout orderDetailLayout; // 进入订单
    private ImageView detailIcon; // 订单详情图标
    private String state = null; // 支付结果状态
    /**
     * Set to false only when the state is exactly "支付失败", so any other state string counts as
     * success.
     */
    private boolean paySuccess = true; // 支付结果判断
    private OrderDetailObject orderDetail = null;

    /**
     * Must run before initViews, which uses paySuccess for the failure layout and orderDetail for
     * the text fields.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        state = intent.getStringExtra("state");
        if (state.equals("支付失败")) {
            paySuccess = false;
        } else if (state.equals("支付成功")) {
            paySuccess = true;
        }
        orderDetail = (OrderDetailObject) intent.getSerializableExtra("data");
    }



    /**
     * 设置对话框窗体大小
     *
     */
    private void setDialogWindowSize() {
        // 根据不同情况，设置对话框在整个Activity中的显示方式
        // 设置对话框尺寸
        final Display display = getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width is two-thirds of the display width, e.g. 1200 pixels gives 800, with full height
        // and the panel anchored to the right.
        attributes.width = display.getWidth() * 2 / 3;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.RIGHT;
    }

    private void initViews() {
        orderDetailLayout = (RelativeLayout) findViewById(R.id.orderDetailLayout); // 查看详情
        orderDetailLayout.setOnClickListener(this);
        // 帮助支付成功结果标题
        resultContainer = (LinearLayout) findViewById(R.id.ll_resultContainer);
        // The title bar is created in code and inserted into the result container.
        resultContainer.addView(createResultTitleView());
        stateText = (TextView) findViewById(R.id.stateText);
        trainInfoText = (TextView) findViewById(R.id.trainInfoText);
        orderSerialText = (TextView) findViewById(R.id.orderSerialText); // 订单号
        payPriceText = (TextView) findViewById(R.id.payPriceText); // 支付金额
        failureLayout = (RelativeLayout) findViewById(R.id.failureLayout); // 失败提示抬头
        // 根据帮助支付结果设置失败提示抬头是否显示出来
        if (paySuccess) {
            failureLayout.setVisibility(View.GONE);
        } else {
            failureLayout.setVisibility(View.VISIBLE);
        }
        payButton = (Button) findViewById(R.id.payButton); // 帮助支付按钮
        payButton.setOnClickListener(this);
        detailIcon = (ImageView) findViewById(R.id.iv_detail);
        detailIcon.setOnClickListener(this);
        fillOrderInfo();
    }

    private View createResultTitleView() {
        TitleBarView titleBarView = new TitleBarView(this);
        titleBarView.titleView.setText("支付结果");
        return titleBarView;
    }

    private void fillOrderInfo() {
        // With no order in the intent, every text view keeps its layout default, including the
        // state text.
        if (orderDetail != null) {
            stateText.setText(state);
            String train = TrainCardTypeUtil.formatTrainNumber(orderDetail.trainTypeCode, orderDetail.trainNo);
            trainInfoText.setText(train);	// 显示车次
            orderSerialText.setText(orderDetail.orderSerId); // 显示订单号
            payPriceText.setText(orderDetail.payPrice); // 显示付款金额
        }
    }

    /**
     * Because the caller is finished right after the start call, going back from the result screen
     * does not return to it.
     */
    public static void startActivity(BaseActivity activity, String state, OrderDetailObject orderDetailObject) {
        Intent intent = new Intent(activity, TrainOrderStateActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("data", orderDetailObject);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 点击立即支付
            case R.id.payButton:
                // A new TrainOrderActions is built on each click from the order read out of the
                // intent.
                TrainOrderActions orderActions = new TrainOrderActions(this, orderDetail);
                orderActions.pay2();
                break;
            case R.id.orderDetailLayout:
                // Only the order id is passed on to the detail screen.
                TrainOrderDetailActivity.startActivityForDetail(this, orderDetail.orderId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initViews looks views up; the window is sized last,
        // after the views exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_pay);

        loadIntentData();
        initViews();

        // 设置窗体大小来适应横屏竖屏居中
        setDialogWindowSize();
    }

}
