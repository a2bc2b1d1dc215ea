/*
 * Builds an order form for one vacation line from the detail response, line id, calendar and price
 * rows passed in the launching intent, and submits the order. onCreate reads the extras, splits
 * the price rows into main and extra groups, binds the views, requests insurance info and shows
 * the first total. The per-row counts in mainPersonCounts and extraPersonCounts are indexed in
 * step with mainPriceObjects and extraPriceObjects. The total, the discount match, the
 * submit-button state and the submitted price list all read these counts, so classifyPriceObjects
 * must run before anything that reads them. A submit click rebuilds holidayPrices and
 * totalPersonCount, validates the form and sends the order. submitInvoiceAndShowDetail either
 * posts the chosen invoice address or opens the order detail screen directly.
 */
package com.qualerel.pad.activity.vacation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;
import com.qualerel.pad.activity.train.helper.TrainFlagUtil;
import com.qualerel.pad.activity.vacation.entity.VacationParam;
import com.qualerel.pad.activity.vacation.entity.VacationService;
import com.qualerel.pad.activity.vacation.entity.object.HolidayPriceObject;
import com.qualerel.pad.activity.vacation.entity.object.VacationPriceObj;
import com.qualerel.pad.activity.vacation.entity.req.GetVacationInsuranceReq;
import com.qualerel.pad.activity.vacation.entity.req.VacationInvoiceReqBody;
import com.qualerel.pad.activity.vacation.entity.req.VacationOrderSubmitReq;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationDetailRes;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationDetailRes.VacationDiscountInfo;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationDetailRes.VacationDiscountRule;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationInsuranceRes;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.common.DateUtil;
import com.qualerel.pad.entity.json.common.obj.GetReciverListObject;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.IntParser;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class VacationOrderWriteActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout containerLayout;
	private TextView titleView;
	private TextView invoiceCheckView;
	private TextView submitView;
	private TextView totalPriceView;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText emailEdit;

	private FrameLayout calendarLayout;
	TextView dateView;
	private SimulateListView mainPriceList;
	private SimulateListView extraPriceList;
	/**
	 * Shared by isDateInRange and formatDate; both expect line dates and discount bounds in this
	 * pattern.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());

    private String lineId;
    private ArrayList<VacationPriceObj> mainPriceObjects = new ArrayList<VacationPriceObj>();
	private  ArrayList<VacationPriceObj> extraPriceObjects = new ArrayList<VacationPriceObj>();
	Calendar selectedDate;
	GetVacationDetailRes detailRes;
    ArrayList<VacationPriceObj> priceList;
    PriceAdapter mainPriceAdapter;
    PriceAdapter extraPriceAdapter;
	private GetReciverListObject receiverAddress  = null;
	String ruleDescription = null;
	RelativeLayout insuranceLayout;
	private RelativeLayout invoiceLayout;
	private RelativeLayout passengerLayout;
	private TextView insuranceNameView;
	private TextView insurancePriceView;
	private TextView recipientInfoView;
	private TextView recipientAddressView;
	private TextView recipientHintView;
	private LinearLayout addressContainer;
	int insuranceUnitPrice = 0;
	private LinearLayout insuranceContainer;
	private LinearLayout invoiceContainer;
	/**
	 * Booking count per main price row, parallel to mainPriceObjects by index. initPersonCounts
	 * reallocates it, which resets every count.
	 */
	int[] mainPersonCounts;
	int[] extraPersonCounts;
	/**
	 * Sum of the main counts, recomputed only on a submit click. It feeds the zero-person check,
	 * insuranceCount and allPersons.
	 */
	private int totalPersonCount = 0;
	String insuranceTypeId = null;
	private String proConfigId = "";
	private ArrayList<HolidayPriceObject> holidayPrices = new ArrayList<HolidayPriceObject>();	
	/**
	 * Discount state written by applyDiscountRules and read by updateTotalPrice and submitOrder. A
	 * preferType of "0" means the amount is charged off per discounted person.
	 */
	private int discountPersonCount = 0;
	private int discountAmount = 0;
	private String discountBelongId = null;
	private String discountRuleId = null;
	private String discountPreferType = "0";
	private ArrayList<VacationDiscountInfo> discountInfos = null;
	public static final String INVOCE_NAME = "invoce_name";
	/**
	 * Request code used to start the invoice screen and matched in onActivityResult.
	 */
	public static final int ADDRESS_REQCODE = 75554556;
	public static final String ADDRESS_OBJ = "address_obj";
	/**
	 * Reused by isDateInRange and overwritten on every call.
	 */
	private Calendar startCalendar = new GregorianCalendar();
	private Calendar endCalendar = new GregorianCalendar();
	private GregorianCalendar targetCalendar = new GregorianCalendar();
	private String invoiceName;

	/**
	 * Re-evaluates the submit button background whenever the name or phone text changes.
	 */
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void afterTextChanged(Editable s) {
			updateSubmitState(hasValidSelection());
		}
	};

    private View createTitleBar(){
        TitleBarView titleBar=new TitleBarView(this);
        titleBar.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.titleView.setText("填写订单");
        return titleBar;
    }

	/**
	 * Fills the insurance section from the response, formatting the price with the
	 * product_price_format string.
	 */
	void showInsurance(GetVacationInsuranceRes res) {
		insuranceContainer.setVisibility(View.VISIBLE);
		insuranceLayout.setVisibility(View.VISIBLE);
        insurancePriceView.setText(getResources().getString(R.string.product_price_format,res.insurancePrice));
		insuranceNameView.setText(res.insuranceName);
	}

	private void showDate(String date)
	{
		dateView.setText(date);
	}

	/**
	 * With the invoice checked and an address chosen, this copies the receiver fields and the
	 * chosen title into an invoice request and sends it behind a non-cancelable dialog.
	 * OrderDetailNavCallback is handed both serial ids. Otherwise it opens the detail screen at
	 * once and closes this form.
	 */
	final void submitInvoiceAndShowDetail(final String customerSerialId, final String orderSerialId ){
		if(invoiceCheckView.isSelected() && receiverAddress != null) {
			VacationInvoiceReqBody invoice=new VacationInvoiceReqBody();

			invoice.postProviceName        = receiverAddress.reciverProvinceName;
			invoice.postProvinceId         = receiverAddress.reciverProvinceId;
			invoice.postPhone              = receiverAddress.reciverMobileNumber;
			invoice.postAdress             = receiverAddress.reciverStreetAddress;
			invoice.postCityName           = receiverAddress.reciverCityName;
			invoice.postRegionName         = receiverAddress.reciverDistrictName;
			invoice.postPerson             = receiverAddress.reciverName;
			invoice.PostTitle              = invoiceName;
			invoice.customerSerialid       = customerSerialId;
			invoice.postCityId             = receiverAddress.reciverCityId;
			invoice.postRegionId           = receiverAddress.reciverDistrictId;

			VacationService service = new VacationService(VacationParam.DUJIA_POST_AGAIN);
			sendRequestWithDialog(new JsonRequestBuilder(this, service,invoice), new LoadingOptionsBuilder().setCancelable(false).build(),new OrderDetailNavCallback(this,customerSerialId,orderSerialId));
		} else {
			VacationOrderDetailActivity.startActivityForDetail(this, customerSerialId, orderSerialId);
			finish();
		}
	}

	/**
	 * Appends one submitted price entry for row position, with the count as a string. objArr and
	 * personArr must have matching lengths.
	 */
	private void addOrderPrice(ArrayList<VacationPriceObj>  objArr,int[] personArr,int position)
	{
		HolidayPriceObject	priceObj = new HolidayPriceObject();
		priceObj.personCount = String.valueOf(personArr[position]);
		priceObj.priceId = objArr.get(position).priceId;
		holidayPrices.add(priceObj);
	}
	
	/**
	 * Only swaps the background. Clicks are still delivered, so validateAndSubmit does the real
	 * gating.
	 */
	void updateSubmitState(boolean selected) {
		if (!selected) {
			submitView.setBackgroundResource(R.drawable.submit_selector_disabled);
		} else {
			submitView.setBackgroundResource(R.drawable.submit_selector);
		}
	}

	/**
	 * The range is inclusive at both ends, so a target equal to start or end matches. The result
	 * is false if any string is empty or fails to parse as yyyy-MM-dd.
	 */
	private boolean isDateInRange(String target,String start,String end){

		boolean ret=false;

		if (!TextUtils.isEmpty(target)&&!TextUtils.isEmpty(start)&&!TextUtils.isEmpty(end)) {
			try {
				targetCalendar.setTime(dateFormat.parse(target));
				startCalendar.setTime(dateFormat.parse(start));
				endCalendar.setTime(dateFormat.parse(end));
				if (targetCalendar.compareTo(startCalendar)>=0&&targetCalendar.compareTo(endCalendar)<=0) {
				  ret=true;
				}

			} catch (ParseException e) {
			}
		}
		return ret;
	}

	/**
	 * Returns the DateUtil display form of a yyyy-MM-dd string, or null when the input is empty or
	 * unparsable.
	 */
	private String formatDate(String date){

		String ret=null;

		if (!TextUtils.isEmpty(date)) {

            GregorianCalendar calendar=new GregorianCalendar();

			try {
				calendar.setTime(dateFormat.parse(date));
				ret=DateUtil.formatCalendar(calendar);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}

	/**
	 * Sets the window attribute object to two-thirds of the display width, full height and right
	 * gravity; a 1200 px wide display gives 800.
	 */
	private void setWindowLayout(){

		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.width=display.getWidth()*2/3;
		wl.height = WindowManager.LayoutParams.MATCH_PARENT;
		wl.gravity = Gravity.RIGHT;
	}

	/**
	 * The "res" extra is required, because its fields are read right away. The other extras are
	 * stored as given.
	 */
	private void readIntentExtras() {
		Intent data=getIntent();
		lineId=data.getStringExtra("lineId");
		detailRes=(GetVacationDetailRes)data.getSerializableExtra("res");
		proConfigId=detailRes.proConfigId;
		discountInfos=detailRes.multiPreferList;
		selectedDate=(Calendar)data.getSerializableExtra("calendar");
		priceList=(ArrayList<VacationPriceObj>) data.getSerializableExtra("priceDataList");
	}

	/**
	 * Expects classifyPriceObjects to have filled both groups. The extra list is shown and given
	 * an adapter only when extra rows exist; otherwise extraPriceAdapter stays null.
	 */
	private void initViews(){

		containerLayout=(LinearLayout)findViewById(R.id.ll_main);
		containerLayout.addView(createTitleBar());
		titleView=(TextView)findViewById(R.id.tv_vacation_order_write_title);
		titleView.setText(detailRes.lineMainTitle);
		dateView=(TextView)findViewById(R.id.tv_vacation_order_write_date);
		invoiceCheckView=(TextView)findViewById(R.id.tv_vacation_invoice_check);
		invoiceCheckView.setOnClickListener(this);
		totalPriceView=(TextView)findViewById(R.id.tv_vacation_order_write_price);
		submitView=(TextView)findViewById(R.id.tv_vacation_submit_order);
		submitView.setOnClickListener(this);
		nameEdit=(EditText)findViewById(R.id.et_vacation_order_user_name);
		nameEdit.addTextChangedListener(textWatcher);
		phoneEdit=(EditText)findViewById(R.id.et_vacation_order_user_phone);
		phoneEdit.addTextChangedListener(textWatcher);
		emailEdit=(EditText)findViewById(R.id.et_vacation_order_user_email);
		calendarLayout=(FrameLayout)findViewById(R.id.fl_vacation_order_write_calendar);
		calendarLayout.setOnClickListener(this);
		insurancePriceView=(TextView)findViewById(R.id.tv_vacation_write_order_insurance_content);
		// Insurance starts selected, so the first total includes it.
		insurancePriceView.setSelected(true);
		insurancePriceView.setOnClickListener(this);
		extraPriceList=(SimulateListView)findViewById(R.id.sl_vacation_order_write_extra_price_list);
		mainPriceList=(SimulateListView)findViewById(R.id.sl_vacation_order_write_main_price_list);
		mainPriceAdapter=new PriceAdapter(this,mainPriceObjects);
		mainPriceList.setAdapter(mainPriceAdapter);
		if (extraPriceObjects.size()>0) {
			extraPriceList.setVisibility(View.VISIBLE);
			extraPriceAdapter=new PriceAdapter(this,extraPriceObjects);
			extraPriceList.setAdapter(extraPriceAdapter);
		}
		// Shows the first price row's line date, or null text when there are no rows.
		showDate(formatDate(getFirstLineDate()));
		insuranceContainer=(LinearLayout)findViewById(R.id.ll_vacation_order_write_insurance_container);
		insuranceLayout=(RelativeLayout)findViewById(R.id.fl_vacation_insurance);
		passengerLayout=(RelativeLayout)findViewById(R.id.fl_vacation_order_write_passenger_content);
		insuranceNameView=(TextView)findViewById(R.id.tv_vacation_write_order_insurance_name);
		insuranceNameView.setOnClickListener(this);
		invoiceLayout=(RelativeLayout)findViewById(R.id.fl_vacation_invoice);
		invoiceLayout.setOnClickListener(this);
		addressContainer=(LinearLayout)findViewById(R.id.ll_vacation_order_write_address_container);
		invoiceContainer=(LinearLayout)findViewById(R.id.ll_vacation_invoice_container);
		recipientInfoView=(TextView)findViewById(R.id.tv_vacation_recipient_info);
		recipientAddressView=(TextView)findViewById(R.id.tv_vacation_recipient_address);
		recipientHintView=(TextView) findViewById(R.id.tv_vacation_recipient_name);
		// With the fields still empty this yields the disabled background.
		updateSubmitState(hasValidSelection());
	}

	/**
	 * Used both for the shown date and for matching discount date ranges.
	 */
	private String getFirstLineDate() {
		return (priceList != null && !priceList.isEmpty()) ? priceList.get(0).lineDate : null;
	}

	/**
	 * Gives a square of 70 percent of the screen height; an 800 px high screen gives 560 by 560.
	 */
	private LinearLayout.LayoutParams createCalendarLayoutParams() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return new LinearLayout.LayoutParams(metrics.heightPixels * 7 / 10, metrics.heightPixels * 7 / 10);
	}

	private void showCalendarDialog(){

		DropDownPopup popupWindow=new DropDownPopup(this);
		View contentView= layoutInflater.inflate(R.layout.calendar, null);
		CalendarPickerView calendar=(CalendarPickerView)contentView.findViewById(R.id.calendar_picker);
		calendar.setLayoutParams(createCalendarLayoutParams());
		// VacationCalendarView wires the picker into the popup, and DateSelectCallback receives
		// the chosen date.
		new VacationCalendarView(this, lineId, popupWindow,  false,detailRes,calendar,selectedDate,new DateSelectCallback(this));
		popupWindow.setContentView(contentView);
		popupWindow.showAtLocation(containerLayout, Gravity.CENTER, 0, 0);
	}

	/**
	 * Rows with isRP "1" go to the main group and all others to the extra group. Re-running this
	 * resets all counts through initPersonCounts. A null priceList throws here.
	 */
	final void classifyPriceObjects() {
		if(mainPriceObjects.size() != 0)
		{
			mainPriceObjects.clear();
		}
		if(extraPriceObjects.size() != 0)
		{
			extraPriceObjects.clear();
		}

		for(VacationPriceObj obj : priceList)
		{
			if("1".equals(obj.isRP))
				{
				mainPriceObjects.add(obj);
			}
			else
			{
				extraPriceObjects.add(obj);
			}
		}
		initPersonCounts();
	}

	private void initPersonCounts() {
		mainPersonCounts = new int[mainPriceObjects.size()];
		if(mainPriceObjects.size()>0){
			// The first main row starts with two persons, so a fresh form already counts as having
			// a selection.
			mainPersonCounts[0] = 2;
		}
		extraPersonCounts = new int[extraPriceObjects.size()];
	}


	/**
	 * Each directPrice must parse as an int, or this throws. Example: two main persons at 1000,
	 * one extra at 200 and insurance at 30 per person give 2000 + 200 + 60 = 2260. A per-person
	 * discount of 100 for two eligible persons then leaves 2060.
	 */
	final void updateTotalPrice(){

		int price= 0;
		int mainPerson=0;
		// 计算主销产品总价
		for (int i=0;i<=mainPersonCounts.length-1;i++) {
			mainPerson+=mainPersonCounts[i];
			price+=Integer.parseInt(mainPriceObjects.get(i).directPrice)*mainPersonCounts[i];
		}
		//计算附加产品总价
		for (int i=0;i<extraPriceObjects.size();i++) {
			price+=Integer.parseInt(extraPriceObjects.get(i).directPrice)*extraPersonCounts[i];
		}
		//计算保险总价
		if(insurancePriceView.isSelected())
		{
			// Insurance is charged per main-row person only; extra rows add nothing.
			price += insuranceUnitPrice * mainPerson;
		}
		//计算优惠情况
		applyDiscountRules();
		if (discountAmount > 0) {
			// "0" subtracts the amount for each eligible person; any other value subtracts it
			// once.
			if ("0".equals(discountPreferType)) {
				price -= discountAmount * discountPersonCount;
			} else {
				price -= discountAmount;
			}
		}
		totalPriceView.setText(String.valueOf(price));
	}
	
	/**
	 * Both the name and the phone must be non-blank after trimming, and the main rows must hold at
	 * least one person. Extra-row counts are ignored.
	 */
	final boolean hasValidSelection(){

		if (TextUtils.isEmpty(nameEdit.getText().toString().trim())||TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			return false;
		}
		int main=0;

		for (int i=0;i<=mainPersonCounts.length-1;i++) {
			main+=mainPersonCounts[i];
		}

		if (main==0) {
			return false;
		}

		return true;
	}

	/**
	 * Checks run in a fixed order, and only the first failing one shows its toast. The email is
	 * optional but checked when present. It relies on totalPersonCount having been set by the
	 * submit click.
	 */
	private void validateAndSubmit(){

		if (this.totalPersonCount==0) {
			ToastUtil.showToast("请选择预订人数",this);
			return;
		}
		if(TextUtils.isEmpty(nameEdit.getText().toString().trim()))
		{
			ToastUtil.showToast("请填写联系人姓名",this);
			return;
		}
		if(TextUtils.isEmpty(phoneEdit.getText().toString().trim()))
		{
			ToastUtil.showToast("请填写联系人手机号",this);
			return;
		}	
		
		if(invoiceCheckView.isSelected()){
			if(TextUtils.isEmpty(invoiceName) || receiverAddress==null){
				ToastUtil.showToast("请添加邮寄发票信息",this);
				return;
			}
		}
		if(!CommonUtil.isMobileNumber(phoneEdit.getText().toString().trim()))
		{
			ToastUtil.showToast("请输入正确的手机号",this);
			return;
		}
		if(!TextUtils.isEmpty(emailEdit.getText().toString().trim())&&!CommonUtil.isValidEmail(emailEdit.getText().toString().trim()))
		{
			ToastUtil.showToast("请输入正确的邮箱",this);
			return;
		}

        submitOrder();
	}

    private void submitOrder(){
        VacationOrderSubmitReq submitReq=new VacationOrderSubmitReq();

        submitReq.lineId		         =lineId;
        submitReq.memberId		         =AppConfig.userToken;
        submitReq.memberName	         =AppConfig.cityName;
        submitReq.appKey		         ="1";
        submitReq.customerName	         =nameEdit.getText().toString().trim();
        submitReq.customerMobile         =phoneEdit.getText().toString();
        submitReq.contactMail	         =emailEdit.getText().toString().trim();

        String startDateStr=dateView.getText().toString();
        // Keeps the text up to two characters past the last '-', so "x-01-05 extra" becomes
        // "x-01-05". The shown date must contain such a dash followed by two characters, or
        // substring throws.
        submitReq.startDate		         = startDateStr.substring(0,startDateStr.lastIndexOf("-")+3).trim();
        submitReq.sessionCount	         ="";
        submitReq.sessionId		         ="";
        submitReq.IsPrivilege	         ="0";
        // Insurance fields are set only when selected, with one policy per counted main person.
        if (insurancePriceView.isSelected()) {
            submitReq.isHaveInsurance        ="1";
            submitReq.insuranceCount         =String.valueOf(totalPersonCount);
            submitReq.insuranceTypeId        =insuranceTypeId;
        }
        submitReq.belongId		         = discountBelongId;
        submitReq.ruled			         = discountRuleId;
        submitReq.allPersons		     = String.valueOf(totalPersonCount);
        submitReq.proConfigId			 = proConfigId;
        submitReq.prices			     = this.holidayPrices;

        VacationService service = new VacationService(VacationParam.VACATION_ORDER_SUBMIT);
        // The dialog here is cancelable, and SubmitCallback handles the response.
        sendRequestWithDialog(new JsonRequestBuilder(this, service,submitReq), new LoadingOptionsBuilder().setCancelable(true).build(),new SubmitCallback(this));
    }


	/**
	 * Sent without a dialog; InsuranceCallback handles the result.
	 */
	private void requestInsuranceInfo(){

		GetVacationInsuranceReq reqBody=new GetVacationInsuranceReq();
		reqBody.lineId				=lineId;

		VacationService service = new VacationService(VacationParam.GET_VACATION_INSURANCE_INFO);
		sendRequestWithNoDialog(new JsonRequestBuilder(this, service,reqBody), new InsuranceCallback(this));
	}

	/**
	 * Shows ruleDescription in a scrollable popup one-third of the screen wide. A null description
	 * shows no text.
	 */
	private void showRuleDescription() {

		DropDownPopup popupWindow=new DropDownPopup(this);

		TextView textView=new TextView(this);
		textView.setBackgroundColor(getResources().getColor(R.color.background_yellow));

		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(outMetrics.widthPixels/3,ViewGroup.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(param);
		int padding=CommonUtil.dipToPixels(getApplicationContext(), 5);
		textView.setPadding(padding, padding, padding, padding);
		textView.setMovementMethod(ScrollingMovementMethod.getInstance());
		textView.setTextColor(getResources().getColor(R.color.color_yellow_tip));
		textView.setText(ruleDescription);
		popupWindow.setContentView(textView);
		popupWindow.showAtLocation(containerLayout, Gravity.CENTER, 0, 0);
	}


	/**
	 * Only infos with ruleType "3" are considered, and each one resets the discount state.
	 * Eligible persons are those on priceType "1" rows, plus "2" or "8" rows when childrenUse is
	 * set. Rules are scanned from last to first, and the first rule whose bookNumber fits, with a
	 * positive amount and non-empty ids, is kept and ends the method. Example: rules needing 2 and
	 * 5 persons with three eligible persons skip the second rule and apply the first.
	 */
	private void  applyDiscountRules(){

		if(discountInfos!=null){
			for (VacationDiscountInfo info : discountInfos) {

				if ("3".equals(info.ruleType)) {

					discountPersonCount=0;
					discountAmount=0;
					discountBelongId=null;
					discountRuleId=null;
					discountPreferType=null;

					// The discount applies only if the first line date falls within the info's
					// start and end dates.
					if (info.ruleList!=null&&!info.ruleList.isEmpty()&&isDateInRange(getFirstLineDate(),info.lineStartDate,info.lineEndDate)) {

						for (int i=0;i<mainPersonCounts.length;i++) {
							if ("2".equals(mainPriceObjects.get(i).priceType)||"8".equals(mainPriceObjects.get(i).priceType)) {
								if (TrainFlagUtil.isFlagSet(info.childrenUse)) {
									discountPersonCount+=mainPersonCounts[i];
								}
							}else if ("1".equals(mainPriceObjects.get(i).priceType)) {
								discountPersonCount+=mainPersonCounts[i];
							}
						}

						if (discountPersonCount>0) {
							for (int i=info.ruleList.size()-1; i>=0; i--) {

								discountAmount=0;
								discountBelongId=null;
								discountRuleId=null;
								discountPreferType=null;

								VacationDiscountRule rule=info.ruleList.get(i);

								if (rule!=null) {
									// An unparsable bookNumber counts as 0, so such a rule fits
									// any positive count.
									int minPerson= IntParser.parseIntOr(rule.bookNumber , 0) ;
									if (discountPersonCount>=minPerson) {
										discountAmount= IntParser.parseIntOr(rule.preferAmount , 0) ;
										if (discountAmount>0&&!TextUtils.isEmpty(info.belongId)&&!TextUtils.isEmpty(rule.ruleId)) {
											discountBelongId=info.belongId;
											discountRuleId=rule.ruleId;
											discountPreferType=info.preferType;
											return;
										}else{
											discountAmount=0;
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

    /**
     * The extra keys must match those read in readIntentExtras.
     */
    public static void startVacationOrderWriteActivity(BaseActivity activity, GetVacationDetailRes detailRes,String lineId,Calendar calendar,ArrayList<VacationPriceObj> priceObjs){
        Intent intent=new Intent(activity,VacationOrderWriteActivity.class);
        intent.putExtra("res", detailRes);
        intent.putExtra("lineId",lineId);
        intent.putExtra("calendar",calendar);
        intent.putExtra("priceDataList",priceObjs);
        activity.startActivity(intent);
    }
    
    
    /**
     * A returned address fills the recipient lines. A null address hides them and unchecks the
     * invoice option, so the order is then sent without an invoice.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK && requestCode==ADDRESS_REQCODE) {
			this.invoiceName = data.getStringExtra(INVOCE_NAME);
			this.receiverAddress = (GetReciverListObject) data.getSerializableExtra(ADDRESS_OBJ);
			Log.e("obj",""+(receiverAddress!=null ? receiverAddress.reciverName : null));
			if(receiverAddress!=null){
				addressContainer.setVisibility(View.VISIBLE);
				recipientHintView.setText("");
				recipientInfoView.setText(receiverAddress.reciverName +" "+receiverAddress.reciverMobileNumber);
				recipientAddressView.setText(receiverAddress.reciverProvinceName+receiverAddress.reciverCityName +
						receiverAddress.reciverDistrictName+receiverAddress.reciverStreetAddress );
			}
			else {
				addressContainer.setVisibility(View.GONE);
				this.invoiceCheckView.setSelected(false);
			}
		}
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.fl_vacation_order_write_calendar:
					   showCalendarDialog();
					   break;
		case R.id.tv_vacation_write_order_insurance_name:
			 
			showRuleDescription();
			break;
			
		// Toggles insurance and refreshes the total so the price reflects it.
		case R.id.tv_vacation_write_order_insurance_content: 
			   insurancePriceView.setSelected(!insurancePriceView.isSelected());
			   updateTotalPrice();
				break;
			
		// The person total and holidayPrices are rebuilt from the current counts before
		// validation, even if validation then fails.
		case R.id.tv_vacation_submit_order:
				//更新订单总人数
				this.totalPersonCount=0;
		    	for (int i=0;i<=mainPersonCounts.length-1;i++) {
					this.totalPersonCount+=mainPersonCounts[i];
				}
		    	
		    	//添加预定价格
		    	if(!holidayPrices.isEmpty())
		    	{
		    		holidayPrices.clear();
		    	}
		    	
		    	// 添加主销产品价格
				for (int i=0;i<=mainPersonCounts.length-1;i++) {
					addOrderPrice(mainPriceObjects,mainPersonCounts,i);
				}
				// 添加附加产品价格
				for (int i=0;i<extraPriceObjects.size();i++) {
					addOrderPrice(extraPriceObjects,extraPersonCounts,i);
				}
		        //条件校验  
				validateAndSubmit();		
				break;
				
				// 切换发票信息区域显示
			case R.id.tv_vacation_invoice_check:
				invoiceCheckView.setSelected(!invoiceCheckView.isSelected());
				if (invoiceCheckView.isSelected()) {
					invoiceContainer.setVisibility(View.VISIBLE);
				}else{
					invoiceContainer.setVisibility(View.GONE);
				}				  
				break;
				
				//进入邮寄发票填写界面
			case R.id.fl_vacation_invoice:	
				
				 // Passes the current title and address so the invoice screen can show them; the
				 // result comes back under ADDRESS_REQCODE.
				 VacationInvoceWriteActivity.startVacationInvoceWriteActivity(this, ADDRESS_REQCODE,this.invoiceName,this.receiverAddress );
				 break;

			default:
				break;
		}
	}

	

	/**
	 * The order matters: the extras feed classifyPriceObjects, the groups must exist before
	 * initViews builds the adapters, and updateTotalPrice reads views that initViews binds.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		readIntentExtras();
		setContentView(R.layout.order_write_view);
		// 设置窗口尺寸
		setWindowLayout();
		classifyPriceObjects();
		initViews();
		requestInsuranceInfo();
		updateTotalPrice();
	}
}
