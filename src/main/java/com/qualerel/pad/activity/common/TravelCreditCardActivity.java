/*
 * Collects credit card details for paying a travel or flight order, checks them, encrypts and
 * Base64-encodes the sensitive fields and sends the payment request. onCreate reads the payment
 * bundle from the intent before the views are built, because the price label needs it, and then
 * asks the server for the bank list. Every click goes through onClick, which opens the bank,
 * credential-type and expiry pickers or runs submitPayment, and submitPayment builds either the
 * flight or the travel body depending on isFlight. The package-visible navigateToSuccess and
 * navigateToFailPage make the loading dialog cancelable again and close the screen.
 */
package com.qualerel.pad.activity.common;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.travel.TravelOrderFailActivity;
import com.qualerel.pad.activity.travel.TravelOrderSuccessActivity;
import com.qualerel.pad.android.base.request.ConfirmDialog;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.bundle.XYKPayMentBundle;
import com.qualerel.pad.common.EncryptUtil;
import com.qualerel.pad.common.IdCardValidator;
import com.qualerel.pad.entity.json.common.obj.BankObject;
import com.qualerel.pad.entity.json.common.obj.NewOrderListObject;
import com.qualerel.pad.entity.json.common.reqbody.GetPayBankReqBody;
import com.qualerel.pad.entity.json.common.reqbody.SaveCommonCreditCardReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.flight.req.GetFlightCreditCardPaymentReqBody;
import com.qualerel.pad.entity.json.travel.reqbody.SelfTripCreditCardPayReqBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.Base64Utils;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ObjectFileUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.dialog.ItemListDialog;
import com.qualerel.pad.widget.dialog.YearMonthPickerDialog;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.popup.DropDownPopup;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 信用卡支付
 */
public class TravelCreditCardActivity extends BaseActivity {

	private LinearLayout titleLayout;
	/**支付金额**/
	private TextView totalPriceView;
	/**银行列表**/
	TextView bankNameView;
	/** * 证件类型**/
	TextView cardTypeView;
	/**证件类型的字符串数组**/
	String[] cardTypeNames;
	/** 有效期**/
	private TextView validDateView;
	/**开户银行布局**/
	private LinearLayout bankLayout;
	/** 选择证件类型布局**/
	private LinearLayout cardTypeLayout;
	private Button submitButton;
	private TextView helpView;
	private LinearLayout validDateLayout;// 信用卡有效期布局
	/** 信用卡号文本框**/
	private EditText cardNumberEdit;
	private EditText cvvEdit;
	private EditText holderNameEdit;
	/** 证件号文本框**/
	EditText credentialNumberEdit;
	private EditText phoneEdit;
	private XYKPayMentBundle paymentBundle;
	private CheckBox  agreeCheckBox;
	private RelativeLayout saveLayout;
	/**
	 * Kept for the activity's lifetime; submitPayment overwrites every field it sends on each
	 * attempt.
	 */
	private SelfTripCreditCardPayReqBody selfTripRequest = new SelfTripCreditCardPayReqBody();
	/**
	 * Source of the bank picker entries; while it is empty, clicking the bank row asks for the
	 * list again instead of opening a picker.
	 */
	ArrayList<String> bankNames = new ArrayList<String>();
	ArrayList<BankObject> banks = new ArrayList<BankObject>();
	
	/**证件代码：1-身份证，2-护照，3-回乡证/港澳通行证，4-军人证，5-领队证，6-港澳台居民身份证件，7-营业执照**/
	String [] credentialTypeCodes = {"1","2","3","4","5","6","7"}; 
	/**证件类型**/
	String credentialType = "0";
	/**开户银行ID**/
	String bankId = "0";
	/**
	 * Stored unpadded as picked; both the label and the request strings add the leading zero
	 * themselves.
	 */
	private String expiryMonth = "";		// 有效期的月份
	private String expiryYear = "";			// 有效期的年份
	private YearMonthPickerDialog datePickerDialog;
	/**
	 * Set once from the intent and then only read; an empty value means results open their own
	 * pages.
	 */
	private String fromActivity = "";// 从哪个页面过来则返回该页面
	/**
	 * Used instead of selfTripRequest whenever isFlight is true.
	 */
	private GetFlightCreditCardPaymentReqBody flightRequest = new GetFlightCreditCardPaymentReqBody();
	private boolean isFlight = false; // 是否为机票支付
	int payCount = 0;
	/**
	 * Stays "0" for travel payments and only takes the encrypted credential type when a flight
	 * payment is built.
	 */
	private String decryptedCredentialType = "0";
	// 上次提交付款的时间，用于防止重复提交
	Calendar lastSubmitTime = null;
	
	/**
	 * readIntent has to run before initViews, which reads paymentBundle.totalPrice; getCardType
	 * runs last and fetches banks behind a cancelable loading dialog.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.super_credit_card_input_page);

		setupWindow();
		overridePendingTransition(R.anim.activity_show, R.anim.activity_close);

		readIntent();
		initTitleBar();
		initViews();
		getCardType();
	}
	
	private void initTitleBar(){
		titleLayout = (LinearLayout) findViewById(R.id.ll_titlebar);
		TitleBarView titleBarView = new TitleBarView(activity);
		titleBarView.showBackAndTitle("信用卡支付");
		titleLayout.addView(titleBarView);
	}
	
	
	/**
	 * A press with a negative x is left of this window's content, so it asks for confirmation to
	 * leave; the event is still passed to the superclass.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			if (event.getX() < 0)
				showCancleDialog();
		return super.onTouchEvent(event);
	}
	
	/**
	 * This is the util ConfirmDialog, not the request ConfirmDialog used in onBackPressed, and its
	 * button listener receives this activity.
	 */
	public void showCancleDialog() {
		new com.qualerel.pad.util.ConfirmDialog(this, new CreditCardButtonListener(this),
				0, "支付就要完成了，您确定要离开吗？", "继续填写", "离开").showWithoutClose();
	}

	// 更新信用卡有效期的UI
		final void updateExpiryDate(String year, String month) {

			// The raw values feed submitPayment, where an empty month and year together block
			// submission.
			expiryYear = year;
			expiryMonth = month;
			String str = month;

			// One-digit months get a leading zero, so month 3 shows as 03, and year.substring(2)
			// drops the first two characters, so a four-digit year shows only its last two digits.
			if (month.length() == 1) {
				str = "0" + month;
			}

			validDateView.setText(str + "/" + year.substring(2));
		}
		
		// 设置窗口大小
		private void setupWindow() {
			// Computes width as two thirds of the display width with integer division, so 1200 px
			// gives 800, and sets right gravity on the same attributes object.
			Display display = getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.width = display.getWidth() * 2 / 3;

			lp.gravity = Gravity.RIGHT;
		}
		
		// 初始化相应的View的各种操作
		private void initViews() {
			
			Resources resources = getResources();
			// Labels for the credential-type picker; entry 0 is paired with credentialTypeCodes[0]
			// at the end of this method.
			cardTypeNames = resources.getStringArray(R.array.credential_options);

			validDateView = (TextView) findViewById(R.id.fwt_validdate_text);
			bankNameView = (TextView) findViewById(R.id.fwt_bank_text);// 银行列表
			// Every clickable view registers this activity, so onClick tells them apart by
			// comparing references.
			bankNameView.setOnClickListener(this);
			cardTypeView = (TextView) findViewById(R.id.fwt_cardtype_text);// 证件类型
			cardTypeView.setOnClickListener(this);
			totalPriceView = (TextView) findViewById(R.id.fwt_price_text);

			bankLayout = (LinearLayout) findViewById(R.id.fwt_bank_divider);
			bankLayout.setOnClickListener(this);
			cardTypeLayout = (LinearLayout) findViewById(R.id.fwt_cardtype_divider);
			cardTypeLayout.setOnClickListener(this);

			submitButton = (Button) findViewById(R.id.fwt_credit_submit);
			submitButton.setOnClickListener(this);

			helpView = (TextView) findViewById(R.id.fwt_know_ccv_text);
			helpView.setOnClickListener(this);
			
			validDateLayout = (LinearLayout)findViewById(R.id.fwt_validdate_content);
			validDateLayout.setOnClickListener(this);
			
			cardNumberEdit = (EditText) findViewById(R.id.fwt_cardnumber_edit);
			cvvEdit = (EditText) findViewById(R.id.fwt_cvv_edit);
			holderNameEdit = (EditText) findViewById(R.id.fwt_holder_edit);
			credentialNumberEdit = (EditText) findViewById(R.id.fwt_cardid_edit);
			// Clicking this field is what applies the length limit for the current credential type
			// in onClick.
			credentialNumberEdit.setOnClickListener(this);
			phoneEdit = (EditText) findViewById(R.id.fwt_phonenumber);

			agreeCheckBox = (CheckBox)findViewById(R.id.ck_agree_box);
			saveLayout = (RelativeLayout)findViewById(R.id.save_layout);
			// Hidden from the start, yet submitPayment still reads agreeCheckBox to decide on
			// showTag and on saving the card.
			saveLayout.setVisibility(View.GONE);
			
			
			try {
				// The float parse plus int cast truncates, so "128.50" shows as ¥128; anything
				// that fails to parse is shown as the raw string.
				int totalCount = (int) Float.parseFloat(paymentBundle.totalPrice);
				totalPriceView.setText("¥" + totalCount);	
			} catch (Exception e) {
				totalPriceView.setText("¥" + paymentBundle.totalPrice);				
			}
			
			// The default is the first credential type, so credentialType starts at "1" rather
			// than "0".
			cardTypeView.setText(cardTypeNames[0]);
			credentialType = credentialTypeCodes[0];
		}
		
		private void readIntent(){			
			// Any failure is only printed, which leaves paymentBundle null and isFlight false when
			// reading the intent fails early.
			try {
				Intent intent = getIntent();
				paymentBundle = (XYKPayMentBundle) intent.getSerializableExtra("TravelPaymentBundle");		
				String str = intent.getStringExtra("Activity");
				if(!TextUtils.isEmpty(str)) {					
					// fromActivity decides later whether a payment result goes back to the caller
					// or opens a result page.
					if(TextUtils.isEmpty(fromActivity))
						fromActivity = str;
				}
				isFlight = intent.getBooleanExtra("isFlight", false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}

		// 支付失败，跳到失败页面或返回来源页面
		final void navigateToFailPage() {
			
			Intent intent = new Intent();
			intent.putExtra("type", TravelOrderFailActivity.pay);
			intent.putExtra("productId", 4);
			// With no source a fail page opens; from TravelCommonCreditCardActivity result code 30
			// goes back; any other source gets neither, but the screen still finishes.
			if(TextUtils.isEmpty(fromActivity)) {
				intent.setClass(this, TravelOrderFailActivity.class);
				startActivity(intent);		
			}
			else if(fromActivity.equals("TravelCommonCreditCardActivity")){
				intent.setClass(this, TravelCommonCreditCardActivity.class);
				setResult(30, intent);
			}
			finish();
			// Turns back on the cancelability that submitCreditCard switched off.
			if(alertDialog!=null){
				alertDialog.setCancelable(true);
			}
			// Clearing the last submit time lets the next submit skip the duplicate-submit wait.
			lastSubmitTime = null;
		}
		
		
		// 支付成功，跳到成功页面或返回来源页面
		final void navigateToSuccess() {	
			alertDialog.setCancelable(true);
			// The incoming intent is reused so its extras, the payment bundle included, travel on
			// with payType "1"; result code 20 marks success for TravelCommonCreditCardActivity.
			Intent intent = getIntent();
			intent.putExtra("payType", "1");
			
			if(TextUtils.isEmpty(fromActivity)) {
				intent.setClass(this, TravelOrderSuccessActivity.class);
				startActivity(intent);	
			}
			else if(fromActivity.equals("TravelCommonCreditCardActivity")) {
				intent.setClass(this, TravelCommonCreditCardActivity.class);
				setResult(20, intent);
			}
			finish();
		}

		/**
		 * Always opens the success page whatever fromActivity holds.
		 */
		final void navigateToSuccessDirect() {	
			alertDialog.setCancelable(true);
			Intent intent = getIntent();
			intent.putExtra("payType", "1");	
			intent.setClass(this, TravelOrderSuccessActivity.class);
			startActivity(intent);				
			finish();
		}
		
		// 提交信用卡支付，勾选保存时同时将该卡保存为常用卡
		private void submitPayment() {			
			
				String cardNumber = cardNumberEdit.getText().toString();
			String validCode = cvvEdit.getText().toString();
			// Builds year/MM with a padded month, so month 3 gives YYYY/03.
			String expiryDate = expiryYear + "/";
			if (expiryMonth.length() == 1)
				expiryDate += "0";
			expiryDate += expiryMonth;

			String credentialNumber = credentialNumberEdit.getText().toString();
			String holderName = holderNameEdit.getText().toString();
			String phone = phoneEdit.getText().toString();
			String cardTypeName = bankNameView.getText().toString();			

			// Checks run in order and only the first failure shows a toast, with nothing sent. The
			// card number must be 15 or 16 characters and pass the Luhn check, the expiry fails
			// only when month and year are both empty, the ID card validator runs only for
			// credential type "1", and the phone must pass the mobile-number check.
			if ("0".equals(bankId)) {
				ToastUtil.showToast("请选择信用卡所属银行!",this);
			} else if ("".equals(cardNumber)) {
				ToastUtil.showToast("信用卡号不能为空!", this);
			} else if (cardNumber.length() != 15 && cardNumber.length() != 16) {
				ToastUtil.showToast("请输入15位或16位信用卡号",this);
			} else if(!CommonUtil.isLuhnValid(cardNumber)) {
				ToastUtil.showToast("请输入正确的信用卡号", this);
			} else if (expiryMonth.equals("") && expiryYear.equals("")) {
				ToastUtil.showToast("请选择有效期！", getApplicationContext());
			} else if("".equals(validCode)){
				ToastUtil.showToast("验证码不能为空!", this);
			} else if ("".equals(holderName)) {
				ToastUtil.showToast("姓名不能为空!", this);
			} else if ("0".equals(credentialType)) {// 默认
				ToastUtil.showToast("请选择证件类型!", this);
			} else if ("".equals(credentialNumber)) {
				ToastUtil.showToast("证件号码不能为空!", this);
			} else if("1".equals(credentialType) && !new IdCardValidator().isValidIdCard(credentialNumber)){
				// 如果是身份证，则判断证件号	
				ToastUtil.showToast("身份证号码无效!", this);
			} else if ("".equals(phone)) {
				ToastUtil.showToast("手机号码不能为空!", this);
			} else if(!CommonUtil.isMobileNumber(phone)){
				ToastUtil.showToast("请输入正确的手机号码！", this);
			} else {
				
				// Card number, bank name, holder, expiry, security code and credential number are
				// each encrypted and Base64-encoded, while the phone is sent as typed.
				byte[] result = EncryptUtil.encrypt(cardNumber.toString());
				String decryptedCardNumber = new String(Base64Utils.encodeBytes(result));				
				
				result = EncryptUtil.encrypt(cardTypeName);
				String decryptedCardTypeName = new String(Base64Utils.encodeBytes(result));
				
				result = EncryptUtil.encrypt(holderName.toString());
				String decryptedHolderName = new String(Base64Utils.encodeBytes(result));
				
				result = EncryptUtil.encrypt(expiryDate.toString());
				String decryptedExpiryDate = new String(Base64Utils.encodeBytes(result));
				
				result = EncryptUtil.encrypt(validCode.toString());
				String decryptedValidCode = new String(Base64Utils.encodeBytes(result));
				
				// Only the flight body carries the credential type encrypted; the travel body gets
				// the plain code.
				if(isFlight)
				{
					result = EncryptUtil.encrypt(credentialType.toString());
					decryptedCredentialType = new String(Base64Utils.encodeBytes(result));
				}
				
				result = EncryptUtil.encrypt(credentialNumber.toString());
				String decryptedCredentialNumber = new String(Base64Utils.encodeBytes(result));
					
					// Fills the body that matches the payment type before the submit below.
						//付款请求
						if(!isFlight)
						{
							selfTripRequest.orderId = paymentBundle.orderId;
							selfTripRequest.orderSerialId = paymentBundle.orderSerialId;
							selfTripRequest.memberId = AppConfig.userToken;
							selfTripRequest.bankId = bankId;
							selfTripRequest.cardNumber = decryptedCardNumber;
							selfTripRequest.cardUserName = decryptedHolderName;
							selfTripRequest.cardValueCode = decryptedValidCode;
							selfTripRequest.cardValueDate = decryptedExpiryDate;
							selfTripRequest.credentialNumber = decryptedCredentialNumber;
							selfTripRequest.credentialType = credentialType;
							selfTripRequest.mobile = phone;	
							// "1" only for a logged-in user who ticked the agree box, the same
							// condition that saves the card below.
							selfTripRequest.showTag = isLoggedIn() && agreeCheckBox.isChecked()?"1":"0";	
						}
						else
						{
							flightRequest.cardNO = decryptedCardNumber;
							flightRequest.cardType = decryptedCardTypeName;
							flightRequest.cardMasterName = decryptedHolderName;
							flightRequest.cardPeriod = decryptedExpiryDate;
							flightRequest.cardValCode = decryptedValidCode;
							flightRequest.credentialsType = decryptedCredentialType;
							flightRequest.credentialsNO = decryptedCredentialNumber;
							flightRequest.cardPhone = phone;
							// Logged-in users send AppConfig.cityName as handler; guests send the
							// contact mobile found for this order in the locally saved order list,
							// or an empty string.
							String handler = AppConfig.cityName;
							if(!isLoggedIn())
								handler = getLinkMobileByOrderId(paymentBundle.orderId);							
							flightRequest.handler = handler;
							flightRequest.orderId = paymentBundle.orderId;
						}	
					
					// Saving the card is its own request without a loading dialog and is sent
					// before the duplicate-submit check below, so the check does not hold it back.
					if(isLoggedIn() && agreeCheckBox.isChecked()){
						//将该卡设为常用卡
						SaveCommonCreditCardReqBody saveCommonCreditCardReqBody =  new SaveCommonCreditCardReqBody();
						saveCommonCreditCardReqBody.productId = "4";
						saveCommonCreditCardReqBody.memberId = AppConfig.userToken;
						saveCommonCreditCardReqBody.cardTypeName = decryptedCardTypeName;
						saveCommonCreditCardReqBody.creditCardNumber = decryptedCardNumber;
						// Rebuilds the same padded year/MM as expiryDate and encrypts it; the
						// credential label and phone are encrypted here too, unlike the phone in
						// the payment bodies.
						saveCommonCreditCardReqBody.expiryDate = getEncryptedString(expiryYear + "/" + (expiryMonth.length() == 1 ? "0" + expiryMonth : expiryMonth));
						saveCommonCreditCardReqBody.securityCode = decryptedValidCode;
						saveCommonCreditCardReqBody.cardHolder = decryptedHolderName;
						saveCommonCreditCardReqBody.idCardTypeName = getEncryptedString(cardTypeView.getText().toString());
						saveCommonCreditCardReqBody.idNumber = decryptedCredentialNumber;
						saveCommonCreditCardReqBody.cardPhone =getEncryptedString(phone);

						CommonService mCommonService = new CommonService(CommonParam.SAVE_COMMON_CREDITCARD);						
						sendRequestWithNoDialog(new JsonRequestBuilder(TravelCreditCardActivity.this,mCommonService,saveCommonCreditCardReqBody), new EmptyCreditCardCallback(this));
					} 

					// The first submit only records the time. Later ones are refused while the
					// current minute count minus 4 is below the last submit's: last at minute 100,
					// now at 103 gives 99 < 100 and is refused; at 104 it gives 100, which is
					// allowed and resets the time.
					if(null == lastSubmitTime)
						lastSubmitTime = Calendar.getInstance();
					else
					{
						Calendar current = Calendar.getInstance();
						if(current.getTimeInMillis()/60000-4 < lastSubmitTime.getTimeInMillis()/60000){
							ToastUtil.showToast("您已点击提交付款，为了防止重复提交，请在五分钟后重试。", activity);
							return;
						}
						else{
							lastSubmitTime = Calendar.getInstance();
						}
					}
	
				// The static type of the body picks which submitCreditCard overload runs.
				if(!isFlight)
				{
					submitCreditCard(selfTripRequest);				
				}	
				else
				{		
					submitCreditCard(flightRequest);						
				}
			}
		}

		/**
		 * Returns the linkMobile of the first saved order whose tcOrderId equals orderId, or ""
		 * when nothing loads, the object is not an ArrayList, or no order matches.
		 */
		private String getLinkMobileByOrderId(String orderId)
		{
			String mobileFromOrder = "";
			// 本地读取订单列表
			Object localOrderList = ObjectFileUtil
					.loadObject("passenger", "orderflightlist.dat");
			if (null != localOrderList
					&& localOrderList instanceof ArrayList<?>) {
				// Unchecked cast: the saved list's elements are taken to be NewOrderListObject.
				ArrayList<NewOrderListObject> orderList = (ArrayList<NewOrderListObject>) localOrderList;		
				int length = orderList.size();
				for (int i = 0; i < length; i++) {
					NewOrderListObject obj = orderList.get(i);
					if (obj.tcOrderId.equals(orderId)) {
						mobileFromOrder = obj.linkMobile;
						break;
					}
				}
			} 
			return mobileFromOrder;
		}
		
		// 展示日期
		private void showDatePicker() {

			// A picker already on screen is left alone so repeated clicks do not stack dialogs;
			// the dialog is built once and then reused with its listeners.
			if (datePickerDialog != null && datePickerDialog.isShowing()) {
				return;
			}

			if (datePickerDialog == null) {

				datePickerDialog = new YearMonthPickerDialog(this,
						new CreditCardInputListener(this),
						new CalendarSelection());
				datePickerDialog.setOnDismissListener(new OnDialogDismissListener(this));
			}
			datePickerDialog.showCentered();
		}
		
		// 带动画的关闭页面
		final void closeWithAnimation() {	
			// The transition is set right after finish so it applies to this exit.
			finish();
			this.overridePendingTransition(R.anim.activity_show,
					R.anim.activity_close);		
		}

		// 是否已经登录-[true:已登录]
		private boolean isLoggedIn() {
			// Logged in needs both the token flag and a non-empty token.
			return AppConfig.hasUserToken && !TextUtils.isEmpty(AppConfig.userToken);
		}
		
		/**
		 * 获得所有的卡类型
		 * **/
		public void getCardType(){
			// Uses the same product id "4" that is sent when saving a card.
			GetPayBankReqBody reqBody = new GetPayBankReqBody();
			reqBody.productId ="4" ;
			
			CommonService mCommonService = new CommonService(
					CommonParam.GET_PAYBANK);
			sendRequestWithDialog(new JsonRequestBuilder(this,
					mCommonService, reqBody),
					new LoadingOptionsBuilder().setCancelable(true).build(),
					new BankListCallback(this));
			
			
		
		}
		
		@Override
		public void onClick(View v) {
			if (v == submitButton){
				submitPayment();
			}
			else if (v == bankLayout || v == bankNameView) {
				// While no bank names have loaded, a click asks for the bank list again instead of
				// opening an empty picker.
				String [] bankNameArray = bankNames.toArray(new String[] {});
				if (null == bankNameArray || bankNameArray.length <= 0){
					getCardType();
					return;
				}
				
				ItemListDialog dialog = new ItemListDialog(TravelCreditCardActivity.this, "选择发卡银行",
						bankNameArray);
				// A fresh dialog and listener are made per click, and the listener gets the same
				// array the dialog shows.
				dialog.setItemClickListener(new BankItemClickListener(this, bankNameArray, dialog));
				dialog.showCentered();
			}

			else if (v == cardTypeLayout || v == cardTypeView) {// 证件类型
				// Labels come from credential_options, the same array cardTypeNames holds.
				ItemListDialog dialog = new ItemListDialog(TravelCreditCardActivity.this, "选择证件类型",
						getResources().getStringArray(R.array.credential_options));
				dialog.setItemClickListener(new TravelCardTypeItemClickListener(this, dialog));
				dialog.showCentered();
			}
			else if (validDateLayout == v || v == validDateView ) {
				showDatePicker();
			}
			else if(v == credentialNumberEdit){
				// Type "1" caps input at 18 characters and every other type at 100; the new filter
				// replaces any earlier one and only changes when the field is clicked.
				if("1".equals(credentialType))
				{		
					credentialNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
				}
				else {
					credentialNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
				}
			} 
			else if (v == helpView) {// 点击?弹出popup提示
				// The popup is anchored under bt_what_cvv, not under the help text that was
				// clicked.
				DropDownPopup popup = new DropDownPopup(this);
				View customView = layoutInflater.inflate(R.layout.credit_help_popup,
						null);
				popup.setContentView(customView);
				View anchor = findViewById(R.id.bt_what_cvv);
				popup.showAsDropDown(anchor);

			}

			
		}
		
		public void submitCreditCard(SelfTripCreditCardPayReqBody reqBody) {
			// The loading dialog cannot be cancelled while paying; the navigate methods switch
			// this back.
			alertDialog.setCancelable(false);
				
			// No bundle, no pay list or at most one pay entry uses the pay endpoint with the retry
			// callback; two or more entries use the direct-pay endpoint.
			if (paymentBundle == null || paymentBundle.payList == null || paymentBundle.payList.size() <= 1) {
				TravelService mTravelService = new TravelService(
						TravelParam.SELFTRIP_CREDITCARD_PAY);
				sendRequestWithDialog(new JsonRequestBuilder(this,
						mTravelService, reqBody),
						new LoadingOptionsBuilder().setLoadingMessage(
								R.string.submit_paymnet_progress).build(),
						new CreditCardPayRetryCallback(this));
			}
			else {
				TravelService mTravelService = new TravelService(
						TravelParam.SELFTRIP_CREDIT_CARK_DIRECT_PAY);
				sendRequestWithDialog(new JsonRequestBuilder(this,
						mTravelService, reqBody),
						new LoadingOptionsBuilder().setLoadingMessage(
								R.string.submit_paymnet_progress).build(),
								new TravelCreditCardPayCallback(this));
			}

		}
		
		
		
		public void submitCreditCard(GetFlightCreditCardPaymentReqBody reqBody) {
			// Flight payments always use the flight credit card endpoint with
			// XykPayResultCallback.
			alertDialog.setCancelable(false);
			
			CommonService mCommonService = new CommonService(
					CommonParam.FLIGHT_CREDITCARD_PAYMENT);
			sendRequestWithDialog(new JsonRequestBuilder(this,
					mCommonService, reqBody),
					new LoadingOptionsBuilder().setLoadingMessage(
							R.string.submit_paymnet_progress).build(),
					new XykPayResultCallback(this)); 
			
		}


		protected String getEncryptedString(String str)
		{
			// Any encryption or encoding failure is printed and yields "", so the request field
			// goes out empty instead of the submit failing.
			try {
				byte[] result = EncryptUtil.encrypt(str);
				return new String(Base64Utils.encodeBytes(result));
			} catch (Exception e) {
				e.printStackTrace();
			}

			return "";
		}
		
		// 重写父类方法
		@Override
		public void onBackPressed() {
			// Back never leaves directly: super is not called and the dialog's choice goes to
			// CreditCardBackListener.
			new ConfirmDialog(
					this,
					new CreditCardBackListener(this),
					0,
					"支付就要完成了，您确定要离开吗？", 
					"继续填写",
					"离开", 
					"0").showCentered();
		}

}
