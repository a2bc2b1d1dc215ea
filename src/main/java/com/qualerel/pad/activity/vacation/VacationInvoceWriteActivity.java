/*
 * Shows a right-half panel where the user enters an invoice title and picks a mailing address.
 * startVacationInvoceWriteActivity launches it for a result with any earlier values as
 * "invoce_name" and "address_obj", and onCreate loads these before building the views. Tapping the
 * address row opens a DropDownPopup holding a CommonAddressView; both are created on the first tap
 * and reused afterwards. refreshAddressView switches between showing the chosen address and a
 * prompt. invoceInput, address, addressListView and refreshAddressView are package-visible, and
 * the title bar's back and confirm listeners receive this activity.
 */
package com.qualerel.pad.activity.vacation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.train.CommonAddressView;
import com.qualerel.pad.entity.json.common.obj.GetReciverListObject;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.popup.DropDownPopup;

public class VacationInvoceWriteActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout titleBarContainer;
	private LinearLayout addressItemsContainer;
	CommonAddressView addressListView;
	private RelativeLayout addressSelectRow;
	private DropDownPopup addressChoosing;
	private TextView addressHint;
	private TextView addressReciver;
	private TextView addressReciverDetail;
	EditText invoceInput;
	private String invoceName = null;
	/**
	 * Null means no address has been chosen yet, and refreshAddressView then shows the prompt
	 * instead of the detail block.
	 */
	GetReciverListObject address = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vacation_invoce_write);
		// Extras must be read before initViews, which fills the input and the address block from
		// them.
		configureWindow();
		getIntentExtras();
		initViews();
	}

	private void getIntentExtras() {
		Intent data = getIntent();
		invoceName = data.getStringExtra("invoce_name");
		address = (GetReciverListObject) data
				.getSerializableExtra("address_obj");
	}

	private void configureWindow() {
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams wlp = getWindow().getAttributes();
		// Takes half the screen width, for example 640 px on a 1280 px display, with no
		// dipToPixels adjustment.
		wlp.width = defaultDisplay.getWidth() / 2;
		wlp.height = WindowManager.LayoutParams.FILL_PARENT;
		wlp.gravity = Gravity.RIGHT;
	}

	private void initViews() {
		titleBarContainer = (LinearLayout) findViewById(R.id.vacation_execise_taketicket_titlecontainer);
		View createTitleBar = createTitleBar();
		titleBarContainer.addView(createTitleBar);
		addressItemsContainer = (LinearLayout) findViewById(R.id.vacation_address_item_container);
		invoceInput = (EditText) findViewById(R.id.vacation_name_invoce);
		// A null or empty name leaves the input with its layout default.
		if (!TextUtils.isEmpty(invoceName)) {
			invoceInput.setText(invoceName);
		}
		addressHint = (TextView) findViewById(R.id.vacation_select_address);
		addressSelectRow = (RelativeLayout) findViewById(R.id.vacation_select_address_layout);
		addressSelectRow.setOnClickListener(this);

		addressReciver = (TextView) findViewById(R.id.vacation_address_reciver);
		addressReciverDetail = (TextView) findViewById(R.id.vacation_address_reciver_detail);

		// Draws the initial state from the address passed in, if any.
		refreshAddressView();
	}

	private View createTitleBar() {
		TitleBarView titleBar = new TitleBarView(this);
		titleBar.titleView.setText("邮寄发票信息");
		titleBar.backView.setOnClickListener(new InvoceBackClickListener(
				this));
		titleBar.rightView.setVisibility(View.VISIBLE);
		titleBar.rightView.setText("确定");
		titleBar.rightView.setOnClickListener(new InvoceConfirmClickListener(
				this));
		return titleBar;
	}

	private void showAddressPicker() {
		// addressListView being non-null means the popup was already built and its dismiss
		// listener attached, so later taps only show it again.
		if (addressListView == null) {
			addressChoosing = new DropDownPopup(this);
			addressListView = new CommonAddressView(this, addressChoosing);
			addressListView.setLayoutParams(createPickerLayoutParams());

			addressChoosing.setContentView(addressListView);
			addressChoosing.setOnDismissListener(new AddressDismissListener(
					this));
		}
		// titleBarContainer only supplies the window to attach to; the popup is centred with zero
		// offsets.
		addressChoosing.showAtLocation(titleBarContainer, Gravity.CENTER, 0, 0);
	}

	private LinearLayout.LayoutParams createPickerLayoutParams() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// One third of the screen width and seven tenths of the height, for example 426 by 560 px
		// on a 1280 by 800 display, with integer division truncating.
		return new LinearLayout.LayoutParams(dm.widthPixels / 3,
				dm.heightPixels * 7 / 10);
	}

	/** 刷新邮寄地址显示 */
	final void refreshAddressView() {
		if (null != address) {
			addressItemsContainer.setVisibility(View.VISIBLE);
			// The receiver line is name and mobile number separated by a space, and the detail
			// joins province, city, district and street with no separators.
			String reciver = address.reciverName + " "
					+ address.reciverMobileNumber;
			String reciverDetail = address.reciverProvinceName
					+ address.reciverCityName + address.reciverDistrictName
					+ address.reciverStreetAddress;
			addressReciver.setText(reciver);
			addressReciverDetail.setText(reciverDetail);
			// The hint is cleared whenever an address block is shown.
			addressHint.setText("");
		} else {
			addressHint.setText(getResources().getString(
					R.string.vacation_invoce_address_reciver_prompt));
			// GONE also removes the block's space from the layout.
			addressItemsContainer.setVisibility(View.GONE);
		}
	}

	public static void startVacationInvoceWriteActivity(BaseActivity activity,
			int requestCode, String invoceName, GetReciverListObject address) {
		Intent intent = new Intent(activity, VacationInvoceWriteActivity.class);
		intent.putExtra("invoce_name", invoceName);
		// address may be null, in which case the panel opens in its prompt state.
		intent.putExtra("address_obj", address);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to request code 6236 reloads the list, and only once the picker
		// has been built; any other result is ignored here.
		if (requestCode == 6236
				&& resultCode == Activity.RESULT_OK && addressListView != null) {
			addressListView.refreshAddresses();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.vacation_select_address_layout:
			// The address row is the only view in this class registered with this listener.
			showAddressPicker();
			break;
		default:
			break;
		}
	}

}
