/*
 * Shows the member's saved mailing addresses as a list inside a popup, with a title bar and an add
 * button. Construction inflates the layout and wires the list, title and button listeners. It then
 * requests the address list at once, and ReceiverListCallback receives the result.
 * refreshAddresses and removeAddress send further requests through the owning BaseActivity. The
 * current selection lives in selectedIndex and selectedAddress; clearSelection resets both and
 * getAddressData reads the address back.
 */
package com.qualerel.pad.activity.train;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.flight.FlightAddAddressActivity;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.obj.GetReciverListObject;
import com.qualerel.pad.entity.json.common.reqbody.GetReciverListReqBody;
import com.qualerel.pad.entity.json.flight.req.RemoveRecieverReqBody;
import com.qualerel.pad.entity.json.flight.webservice.FlightParameter;
import com.qualerel.pad.entity.json.flight.webservice.FlightWebSerivce;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;

/**
 * 代表着常用邮寄地址的Popupwindow对话框
 *
 */
public class CommonAddressView extends LinearLayout implements android.view.View.OnClickListener {

    ReceiverListAdapter adapter;
    ArrayList<GetReciverListObject> addresses;

    ListView addressList; //地址列表

    private LinearLayout titleContainer; //常用地址抬头容器
    private LinearLayout addAddressLayout; // 添加常用邮寄地址布局
    private Button addAddressButton; // 添加常用邮寄地址

    GetReciverListObject selectedAddress; // 选中的地址

    GetReciverListObject chosenAddress = null; // 封装着配送对话框选择的配送地址

    /**
     * -1 means no row is selected; clearSelection restores it together with selectedAddress.
     */
    int selectedIndex = -1;
    BaseActivity activity; //所属的Activity

    PopupWindow popupWindow;

    /**
     * initViews must run first because it creates the list and adapter before the fetch is sent.
     */
    public CommonAddressView(BaseActivity activity, PopupWindow popupWindow) {
        super(activity);
        this.activity = activity;
        this.popupWindow = popupWindow;
        initViews(); // 初始化界面
        getCommonAddress(); // 获取常用地址
    }

    /**
     * 删除指定的邮寄地址
     *
     * @param reciverId 要删除的地址ID
     */
    final void removeAddress(String reciverId) {
        // The member token and the receiver id together name the address to delete. This loading
        // dialog can be cancelled, unlike the one used when fetching the list.
        RemoveRecieverReqBody body = new RemoveRecieverReqBody();
        body.memberId = AppConfig.userToken;
        body.reciverId = reciverId;
        JsonRequestBuilder request = new JsonRequestBuilder(activity,
                new FlightWebSerivce(FlightParameter.REMOVE_RECIVER), body);
        activity.sendRequestWithDialog(request,
                new LoadingOptionsBuilder().setCancelable(true).setLoadingMessage(R.string.dialog_loading).build(),
                new DeleteContactCallback(this));
    }

    /**
     * 初始化界面布局
     */
    private void initViews() {
        // Passing this as root attaches the layout to this view, so the returned view is this view
        // itself and the lookups below search within it.
        View contactsView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.layout_address,
                this);
        addressList = (ListView) contactsView.findViewById(R.id.addressList);
        // A freshly inflated list has no adapter yet, so one is created here and given this view.
        if (addressList.getAdapter() == null) {
            adapter = new ReceiverListAdapter(this);
            addressList.setAdapter(adapter);
        }

        // 常用邮寄地址抬头
        titleContainer = (LinearLayout) contactsView.findViewById(R.id.ll_addressContainer);
        // 添加常用邮寄地址布局
        addAddressLayout = (LinearLayout) contactsView.findViewById(R.id.addAddressLayout);
        addAddressLayout.setOnClickListener(this);
        addAddressButton = (Button) contactsView.findViewById(R.id.addButton);
        addAddressButton.setText("添加常用地址");
        addAddressButton.setOnClickListener(this);

        // The title bar is built in code and appended to the inflated title container.
        titleContainer.addView(getTitleView());

        // 为列表的每个item设置监听器
        addressList.setOnItemClickListener(new ReceiverSelectListener(this));
        addressList.setOnItemLongClickListener(new AddressLongClickListener(this));
    }

    /**
     * 获取常用邮寄地址,并刷新地址列表
     */
    final void getCommonAddress() {
        GetReciverListReqBody reqBody = new GetReciverListReqBody();
        reqBody.memberId = AppConfig.userToken;
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(activity.getApplicationContext(),
                new FlightWebSerivce(FlightParameter.QUERY_RECIVER), reqBody);
        // The fetch dialog is built with setCancelable(false), unlike the delete dialog; the
        // response goes to ReceiverListCallback.
        activity.sendRequestWithDialog(requestBuilder,
                new LoadingOptionsBuilder().setCancelable(false).setLoadingMessage(R.string.dialog_loading).build(),
                new ReceiverListCallback(this));
    }

    /**
     * 创建常用邮寄地址的抬头View
     */
    private View getTitleView() {
        TitleBarView titleBarView = new TitleBarView(activity);
        titleBarView.backView.setVisibility(View.INVISIBLE);
        titleBarView.titleView.setText("常用邮寄地址");
        titleBarView.rightView.setVisibility(View.VISIBLE);
        titleBarView.rightView.setText("取消");
        titleBarView.rightView.setOnClickListener(new ClearSelectionClickListener(this));
        return titleBarView;
    }

    /**
     * 清除选中的地址
     */
    public void clearSelection() {
        // Only the selection state is reset; the list contents and chosenAddress are left as they
        // are.
        selectedIndex = -1;
        selectedAddress = null;
    }

    /**
     * 刷新地址列表
     */
    public void refreshAddresses() {
        // Re-runs the same fetch used at construction, with the same non-cancellable loading
        // dialog.
        this.getCommonAddress();
    }

    /**
     * 得到配送地址信息
     */
    public GetReciverListObject getAddressData() {
        // Returns null while nothing is selected, for instance right after clearSelection.
        return selectedAddress;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 添加常用地址按钮
            case R.id.addButton: {
                Intent intent = new Intent(activity, FlightAddAddressActivity.class);
                // Opens the add-address screen for a result; the owning activity receives request
                // code 6236 back in onActivityResult.
                activity.startActivityForResult(intent, 6236);
                break;
            }

            default:
                break;
        }
    }

}
