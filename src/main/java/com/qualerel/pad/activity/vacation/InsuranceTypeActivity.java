/*
 * Shows a right-side panel that lists insurance entries passed in by the launching intent.
 * onCreate sizes the window, reads the serializable list stored under "insuranceList", then adds a
 * back-and-title bar and inflates one row per entry into the items container. The order of the
 * three setup calls matters because initViews iterates the list that initValues loads. The row
 * TextView fields are shared scratch references that each loop pass reassigns.
 */
package com.qualerel.pad.activity.vacation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.vacation.entity.object.VacationInsuranceObject;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;

public class InsuranceTypeActivity extends BaseActivity {
	private TitleBarView titleBar;
	private LinearLayout titleBarContainer;
	private LinearLayout insuranceItemsContainer;

	/**
	 * These eight fields only ever point at the views of the most recently inflated row, because
	 * every pass of the loop in initViews overwrites them.
	 */
	private TextView insuranceDate;
	private TextView insuranceName;
	private TextView insuranceCardType;
	private TextView insuranceCardNum;
	private TextView insuranceRiskType;
	private TextView insurancePrice;
	private TextView insuranceNo;
	private TextView insuranceFlag;

	/**
	 * initValues replaces this list with the intent extra, so the initial empty list only matters
	 * before onCreate reaches initValues.
	 */
	public ArrayList<VacationInsuranceObject> insuranceList = new ArrayList<VacationInsuranceObject>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vacation_insurancetype);

		// Window sizing comes first, then data, then views, since initViews walks insuranceList
		// and would otherwise see the placeholder empty list.
		configWindow();
		initValues();
		initViews();
	}

	/** 配置窗口属性 */
	private void configWindow() {
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams wlp = getWindow().getAttributes();
		// Width is two thirds of the screen width minus dipToPixels(defaultFontSize). Multiplying
		// before dividing keeps integer precision: 1280 px and 40 px give (1240 * 2) / 3 = 826.
		wlp.width = (defaultDisplay.getWidth() - CommonUtil.dipToPixels(activity,
				AppConfig.defaultFontSize)) * 2 / 3;
		// Full height plus right gravity docks the panel against the right edge of the screen.
		wlp.height = WindowManager.LayoutParams.FILL_PARENT;
		wlp.gravity = Gravity.RIGHT;
	}

	/** 初始化数据 */
	private void initValues() {
		Intent intent = getIntent();
		insuranceList = (ArrayList<VacationInsuranceObject>) intent
				.getSerializableExtra("insuranceList");
	}

	/** 初始化控件 */
	private void initViews() {
		initTitleBar();
		insuranceItemsContainer = (LinearLayout) findViewById(R.id.vacation_insurance_items_container);

		// An empty list adds no rows, leaving the container showing only its layout content.
		for (VacationInsuranceObject vio : insuranceList) {
			// Each entry gets its own freshly inflated row, so rows never share views; with a null
			// root, the row's root layout attributes are not resolved against the container.
			View insuranceItem = View.inflate(this,
					R.layout.vacation_insurance_item, null);
			insuranceDate = ((TextView) insuranceItem
					.findViewById(R.id.vacation_insurance_date));
			insuranceName = ((TextView) insuranceItem
					.findViewById(R.id.vacation_insurance_name));
			insuranceCardType = ((TextView) insuranceItem
					.findViewById(R.id.vacation_insurance_card_type));
			insuranceCardNum = ((TextView) insuranceItem
					.findViewById(R.id.vacation_insurance_card_number));
			insuranceRiskType = ((TextView) insuranceItem
					.findViewById(R.id.vacation_insurance_risk_type));
			insurancePrice = ((TextView) insuranceItem
					.findViewById(R.id.vacation_insurance_price));
			insuranceNo = ((TextView) insuranceItem
					.findViewById(R.id.vacation_insurance_no));
			insuranceFlag = ((TextView) insuranceItem
					.findViewById(R.id.vacation_insurance_flag));

			// The period is shown as begin date, the character "至", then end date, for example
			// "A至B" when beginDate is "A" and endDate is "B".
			insuranceDate.setText(vio.beginDate + "至" + vio.endDate);
			insuranceName.setText(vio.name);
			insuranceCardType.setText(vio.cardType);
			insuranceCardNum.setText(vio.cardNo);
			insuranceRiskType.setText(vio.riskType);
			insurancePrice.setText(vio.insurancePrice);
			insuranceNo.setText(vio.insuranceNo);
			insuranceFlag.setText(vio.insuranceFlag);

			// Rows are appended in list order, so the first entry appears at the top.
			insuranceItemsContainer.addView(insuranceItem);
		}
	}

	/** 初始化标题栏 */
	private void initTitleBar() {
		titleBarContainer = (LinearLayout) findViewById(R.id.vacation_insurancetype_titlecontainer);
		titleBar = new TitleBarView(this);
		// An empty title string leaves only the back control with a blank title.
		titleBar.showBackAndTitle("");
		titleBarContainer.addView(titleBar);
	}
}
