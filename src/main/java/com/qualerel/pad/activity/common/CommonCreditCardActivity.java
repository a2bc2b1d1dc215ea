/*
 * Collects credit card details for an order passed in as a serialized "PaymentBundle" extra,
 * checks them locally, and sends them to the credit card payment service. onCreate reads the
 * bundle, builds the title bar and views, then requests the issuing bank list for the bundle's
 * projectId. Taps arrive in onClick, which opens pickers for the bank, the ID type and the expiry,
 * or runs submitPayment. submitPayment checks the fields in a fixed order and stops at the first
 * failure with a toast. When all pass, it encrypts the sensitive fields, limits how often a
 * payment can be resubmitted, and posts payRequest. A back press or a touch left of the view asks
 * before leaving.
 */
package com.qualerel.pad.activity.common;

import android.os.Bundle;
import android.text.InputFilter;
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

import com.qualerel.android.library.sdk.openssl.Crypto;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.vacation.entity.req.CreditcardPayReqbody;
import com.qualerel.pad.activity.vacation.entity.res.CreditcardPayResbody;
import com.qualerel.pad.android.base.request.ConfirmDialog;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.bundle.XYKPayMentBundle;
import com.qualerel.pad.common.EncryptUtil;
import com.qualerel.pad.common.IdCardValidator;
import com.qualerel.pad.entity.json.common.obj.BankObject;
import com.qualerel.pad.entity.json.common.reqbody.GetPayBankReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.common.webservice.CommunalPaymentParameter;
import com.qualerel.pad.entity.json.common.webservice.CommunalPaymentWebService;
import com.qualerel.pad.entity.json.flight.req.GetFlightCreditCardPaymentReqBody;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.Base64Utils;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.dialog.ItemListDialog;
import com.qualerel.pad.widget.dialog.YearMonthPickerDialog;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.popup.DropDownPopup;

import java.util.ArrayList;
import java.util.Calendar;

public class CommonCreditCardActivity extends BaseActivity {
	
	private LinearLayout rootLayout;
	
	TextView cardTypeText;
	TextView credentialsTypeText;
	String[] credentialsTypes;
	private YearMonthPickerDialog datePickerDialog;
	
	/**
	 * These are parallel lists: bank names shown in the picker and their BankObject entries. Both
	 * start empty, and while bankNames is empty a bank tap requests the list instead of opening
	 * the picker.
	 */
	ArrayList<String> bankNames=new ArrayList<String>();
	ArrayList<BankObject> banks=new ArrayList<BankObject>();
	
	private TextView expiryText;
	private TextView priceText;
	
	private LinearLayout expiryLayout;
	private LinearLayout bankSelectLayout;
	private LinearLayout credentialsTypeLayout;//证件
	private RelativeLayout noticeLayout;
	
	private EditText cardNumberEdit;
	private EditText validCodeEdit;
	private EditText holderNameEdit;
	EditText credentialsNumberEdit;
	private EditText phoneEdit;
	
	private TextView helpButton;
	
	private CheckBox checkBox;
	
	private Button submitButton;
	
	/**
	 * Codes match R.array.credential_options by index. A value of "0" in credentialsTypeCode or
	 * bankId means nothing has been chosen yet, and submitPayment rejects it.
	 */
	String[] credentialsTypeCodes={"1","2","3","4","5","6","7"};
	
	//证件类型编号，"1" 为身份证
	String credentialsTypeCode="0";
	String bankId="0";//开户银行编号
	
	/**
	 * These hold the raw picker values set by setExpiry. Both stay empty until a date is chosen,
	 * which submitPayment checks.
	 */
	private String selectedYear="";
	private String selectedMonth="";
	
	/**
	 * One request object is reused for every submission, so the fields set in submitPayment are
	 * overwritten on each pass.
	 */
	private CreditcardPayReqbody payRequest=new CreditcardPayReqbody();
	private CreditcardPayResbody payResponse=new CreditcardPayResbody();
	private GetFlightCreditCardPaymentReqBody flightPayRequest=new GetFlightCreditCardPaymentReqBody();
	
	int retryCount=0;
	
	private String selectedText="";
	private XYKPayMentBundle paymentBundle;
	
	private boolean submitting=false;
	
	private String selectedCode="0";
	
	/**
	 * Holds the time of the last submission that passed validation and the resubmit check; it is
	 * null until the first one.
	 */
	Calendar lastSubmitTime=null;
	
	private void initTitleBar(){
		rootLayout=(LinearLayout)findViewById(R.id.common_credit_card_root_layout);
		TitleBarView titleBar=new TitleBarView(activity);
		titleBar.showBackAndTitle("信用卡支付");
		rootLayout.addView(titleBar);
	}
	
	/**
	 * Posts the request to the CREDITCARD_PAY payment service behind a loading dialog that can be
	 * cancelled; CreditCardPayCallback handles the reply.
	 */
	private void sendPayRequest(CreditcardPayReqbody paraReqbody){
			
			CommunalPaymentWebService webService=new CommunalPaymentWebService(CommunalPaymentParameter.CREDITCARD_PAY);
			
			sendRequestWithDialog(new JsonRequestBuilder(this, webService, paraReqbody), new LoadingOptionsBuilder().setCancelable(true).build(), new CreditCardPayCallback(this));
	}
    
	/**
	 * Stores the raw picker values and shows them as MM/YY: month "3" is padded to "03", and a
	 * four-digit year keeps only its last two digits. The year must have at least two characters
	 * for substring(2).
	 */
	final void setExpiry(String year,String month)
	{
		selectedYear=year;
		selectedMonth=month;
		expiryText.setText(new StringBuilder().append(month.length()==1?"0"+month:month).append("/").append(year.substring(2)).toString());
	}
	
	private void initWindow(){
		Display d=getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params=getWindow().getAttributes();
		params.width=d.getWidth()*2/3;
		params.gravity=Gravity.RIGHT;
	}
	
	/**
	 * paymentBundle must already be read, because the price label comes from
	 * paymentBundle.totalPrice.
	 */
	private void initViews(){
		credentialsTypes=getResources().getStringArray(R.array.credential_options);
		expiryText=(TextView)findViewById(R.id.expiry_text);
		
		cardTypeText=(TextView)findViewById(R.id.card_type_text);
		cardTypeText.setOnClickListener(this);
		
		credentialsTypeText=(TextView)findViewById(R.id.credentials_type_text);
		credentialsTypeText.setOnClickListener(this);
		
		priceText=(TextView)findViewById(R.id.price_text);
		
		bankSelectLayout=(LinearLayout)findViewById(R.id.bank_select_layout);
		bankSelectLayout.setOnClickListener(this);
		
		credentialsTypeLayout=(LinearLayout)findViewById(R.id.credentials_layout);
		credentialsTypeLayout.setOnClickListener(this);
		
		submitButton=(Button)findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		
		helpButton=(TextView)findViewById(R.id.help_button);
		helpButton.setOnClickListener(this);
		
		expiryLayout=(LinearLayout)findViewById(R.id.expiry_layout);
		expiryLayout.setOnClickListener(this);
		
		cardNumberEdit=(EditText)findViewById(R.id.card_number_edit);
		validCodeEdit=(EditText)findViewById(R.id.valid_code_edit);
		holderNameEdit=(EditText)findViewById(R.id.holder_name_edit);
		credentialsNumberEdit=(EditText)findViewById(R.id.credential_number_edit);
		credentialsNumberEdit.setOnClickListener(this);
		phoneEdit=(EditText)findViewById(R.id.phone_edit);
		checkBox=(CheckBox)findViewById(R.id.ck_notice);
		noticeLayout=(RelativeLayout) findViewById(R.id.notice_layout);
		noticeLayout.setVisibility(View.GONE);
		
		// The price is shown as whole yuan: "128.50" parses to 128.5, and the int cast truncates
		// it to "¥128". Text that does not parse is shown as is after the sign.
		try
		{
			int price=(int)Float.parseFloat(paymentBundle.totalPrice);
			priceText.setText("¥"+price);
		}
		catch (Exception e) {
			priceText.setText("¥"+paymentBundle.totalPrice);
		}	
		
		// Starts on the first ID type, so the "0" placeholder code is replaced before the user
		// picks anything.
		credentialsTypeText.setText(credentialsTypes[0]);
		credentialsTypeCode=credentialsTypeCodes[0];
	}
	
	private void readPaymentBundle(){
		paymentBundle=(XYKPayMentBundle)getIntent().getSerializableExtra("PaymentBundle");
	}
	
	/**
	 * Reads every field, then runs the checks in a fixed order and shows a toast for the first
	 * failure only. Nothing is sent unless all checks pass.
	 */
	private void submitPayment(){
		String cardNo=cardNumberEdit.getText().toString();
		String validCode=validCodeEdit.getText().toString();
		// Expiry is sent as the year, a slash, then the two-digit month, which differs from the
		// MM/YY label shown by setExpiry.
		String expiry=selectedYear+"/"+(selectedMonth.length()==1?"0"+selectedMonth:selectedMonth);
		String credentialsNumber=credentialsNumberEdit.getText().toString();
		String holderName=holderNameEdit.getText().toString();
		String phone=phoneEdit.getText().toString();
		String cardType=cardTypeText.getText().toString();
		
		if("0".equals(bankId)){
			ToastUtil.showToast("请选择信用卡所属银行!",this);
		}else if("".equals(cardNo)){
			ToastUtil.showToast("信用卡号不能为空!",this);
		}else if(cardNo.length()!=15&&cardNo.length()!=16){
			ToastUtil.showToast("请输入15位或16位信用卡号",this);
		}else if(!CommonUtil.isLuhnValid(cardNo)){
			ToastUtil.showToast("请输入正确的信用卡号",this);	
		}else if (selectedMonth.equals("") && selectedYear.equals("")) {
			ToastUtil.showToast("请选择有效期！", getApplicationContext());
		}else if("".equals(validCode)){
			ToastUtil.showToast("验证码不能为空!",this);
		}else if("".equals(holderName)){
			ToastUtil.showToast("姓名不能为空!",this);
		}else if("0".equals(credentialsTypeCode)){
			ToastUtil.showToast("请选择证件类型!",this);
		}else if("".equals(credentialsNumber)){
			ToastUtil.showToast("证件号码不能为空!",this);
		}
		else if("1".equals(credentialsTypeCode)&&!(new IdCardValidator().isValidIdCard(credentialsNumber))){
			ToastUtil.showToast("身份证号码无效!",this);
		}else if("".equals(phone)){
			ToastUtil.showToast("手机号码不能为空!",this);
		}else if(!CommonUtil.isMobileNumber(phone)){
			ToastUtil.showToast("请输入正确的手机号码！", this);
		}else{
			
			// Each card field is encrypted with Crypto and then Base64-encoded into a String. The
			// phone goes through getEncryptedString, which uses EncryptUtil instead.
			String input1=cardNo.toString();
			byte[] output = Crypto.encrypt(input1);
			byte[] myEncrypted = Base64Utils.encodeBytes(output);
			String miCardNo = new String(myEncrypted);
			
			String input6=cardType.toString();
			byte[] output5 = Crypto.encrypt(input6);
			byte[] base641 = Base64Utils.encodeBytes(output5);
			String miCardType = new String(base641);
			
			String input2=holderName.toString();
			byte[] output1 = Crypto.encrypt(input2);
			byte[] base64 = Base64Utils.encodeBytes(output1);
			String miHolderName = new String(base64);
			
			String input3=expiry.toString();
			byte[] output2 = Crypto.encrypt(input3);
			byte[] base642 = Base64Utils.encodeBytes(output2);
			String miExpiry = new String(base642);
			
			String input4=validCode.toString();
			byte[] output3 = Crypto.encrypt(input4);
			byte[] base643 = Base64Utils.encodeBytes(output3);
			String miValidCode = new String(base643);
			
			String input5=credentialsTypeCode.toString();
			byte[] output4 = Crypto.encrypt(input5);
			byte[] base644 =Base64Utils.encodeBytes(output4);
			String miCredentialsType = new String(base644);
			
			String input7=credentialsNumber.toString();
			byte[] output6 = Crypto.encrypt(input7);
			byte[] base645 = Base64Utils.encodeBytes(output6);
			String miCredentialsNumber = new String(base645);
			
			String miPhone=getEncryptedString(phone);

			// The resubmit check compares whole minutes. With a last submission at minute 100, a
			// retry at minute 103 gives 103-4=99 < 100 and is refused. A retry at minute 104 gives
			// 100 < 100, which is false, so it passes and resets the time. The first submission
			// only records the time. The time is recorded before the request is sent, so a request
			// that later fails still counts.
			if (lastSubmitTime == null) {
				lastSubmitTime = Calendar.getInstance();
			} else {
				Calendar c = Calendar.getInstance();
				// 按分钟比较，上次提交后几分钟内不允许再次提交
				long last = (c.getTimeInMillis() / (60 * 1000) - (4));
				long now = lastSubmitTime.getTimeInMillis() / (60 * 1000);
				if (last < now) {
					ToastUtil.showToast("您已点击提交付款，为了防止重复提交，请在五分钟后重试。", activity);
					return;
				} else {
					lastSubmitTime = Calendar.getInstance();
				}
			}

			// Order data comes straight from the bundle and memberId from AppConfig.userToken. The
			// reserved-card flag is fixed at "0".
			payRequest.orderId = paymentBundle.orderId;
			payRequest.orderSerialId = paymentBundle.orderSerialId;
			payRequest.memberId = AppConfig.userToken;
			payRequest.mobile = paymentBundle.linkMobile;

			payRequest.batchId = paymentBundle.batchId;
			payRequest.projectId = paymentBundle.projectId;
			payRequest.totalAmount = paymentBundle.totalPrice;
			payRequest.isUseReserveCreditCard = "0";

			// bankId is encrypted through getEncryptedString. If encryption throws, that method
			// returns an empty string and the request is sent with it.
			payRequest.bankId = getEncryptedString(bankId);
			payRequest.payInfo = paymentBundle.payInfo;
			
			payRequest.cardNO=miCardNo;
			payRequest.cardType=miCardType;
			payRequest.cardMasterName=miHolderName;
			payRequest.cardPeriod=miExpiry;
			payRequest.cardValCode=miValidCode;
			payRequest.credentialsType=miCredentialsType;
			payRequest.credentialsNO=miCredentialsNumber;
			payRequest.cardPhone=miPhone;
			
			
			sendPayRequest(payRequest);
		}
	}
	
	
	/**
	 * Creates the year-month picker once and reuses it; a tap while it is already showing does
	 * nothing.
	 */
	private void showDatePicker()
	{
		if(null==datePickerDialog||!datePickerDialog.isShowing())
		{
			if(null==datePickerDialog)
			{
				datePickerDialog=new YearMonthPickerDialog(this, new CardInfoChangeListener(this), new CalendarSelection());
				
				datePickerDialog.setOnDismissListener(new DialogDismissListener(this));
			}
			
			datePickerDialog.showCentered();
		}
	}
	
	
	/**
	 * Finishes with the same slide-right animation pair that onCreate uses on entry.
	 */
	final void closeWithTransition(){
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
	
	/**
	 * Requests the issuing banks for paymentBundle.projectId from the GET_PAYBANK service behind a
	 * loading dialog; BankListRequestCallback handles the reply. It is called from onCreate, and
	 * again from a bank tap while the list is still empty.
	 */
	public void getCardType()//调出可发卡银行
	{	
		GetPayBankReqBody reqBody=new GetPayBankReqBody();
		reqBody.productId=paymentBundle.projectId;
		CommonService service=new CommonService(CommonParam.GET_PAYBANK);
		sendRequestWithDialog( new JsonRequestBuilder(this, service,reqBody), new LoadingOptionsBuilder().build(), new BankListRequestCallback(this));
	}
	
	/**
	 * 加密字符串
	 */
	protected String getEncryptedString(String str) {
		// Returns EncryptUtil's output as Base64 text, or an empty string if encryption or
		// encoding throws.
		try {
			byte[] output = EncryptUtil.encrypt(str);
			byte[] myEncrypted = Base64Utils.encodeBytes(output);
			return new String(myEncrypted);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
			
		}

	}
	
	
	@Override
	public void onBackPressed()
	{
		// Back does not leave directly. Leaving is decided by BackButtonListener.
		ConfirmDialog dialog=new ConfirmDialog(this, new BackButtonListener(this), 0, "支付就要完成了，您确定要离开吗？", "继续填写", "离开","0");
		
		dialog.showCentered();
	}
	
	@Override
	public void onClick(View v) 
	{
		// Views are matched by identity, so each branch handles only the exact views registered in
		// initViews.
		if(submitButton==v)
		{
			submitPayment();
		}
		else if(bankSelectLayout==v||cardTypeText==v)//选择发卡银行
		{		
			// With an empty list, the tap only triggers another fetch. The picker opens on a later
			// tap only if bankNames has been filled by then.
			String[] cardTypes=bankNames.toArray(new String[0]);
			if(cardTypes.length>0&&cardTypes!=null){
				ItemListDialog dialog=new ItemListDialog(this,"选择发卡银行",cardTypes);
				dialog.setItemClickListener(new BankPickerItemClickListener(this, cardTypes, dialog));
				dialog.showCentered();
			}else{
				getCardType();
			}
			
		}
		else if(credentialsTypeLayout==v||credentialsTypeText==v)
		{
			// Item positions follow R.array.credential_options, which has the same order as
			// credentialsTypeCodes.
			ItemListDialog dialog=new ItemListDialog(this,"选择证件类型",getResources().getStringArray(R.array.credential_options));
			dialog.setItemClickListener(new CardTypeItemClickListener(this, dialog));
			dialog.showCentered();
		}
		else if((expiryLayout==v||expiryText==v))
		{
			showDatePicker();
		}
		else if(v==credentialsNumberEdit){
			// The length cap is set on each tap of the number field: 18 characters for type "1"
			// and 100 for any other type. A change of type therefore takes effect at the next tap.
			if("1".equals(credentialsTypeCode))//证件类型为身份证
			{
				credentialsNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
			}
			else
			{
				credentialsNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
			}
		}
		else if(v==helpButton)
		{
			// The help popup drops down from the help_popup_anchor view, found in the window's
			// decor view.
			DropDownPopup popup=new DropDownPopup(this);
			View contentView=layoutInflater.inflate(R.layout.popup_credit_card, null);
			popup.setContentView(contentView);
			
			View parentView=getWindow().getDecorView();
			View anchorView=parentView.findViewById(R.id.help_popup_anchor);
			popup.showAsDropDown(anchorView);
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Order matters: the bundle must be read before initViews and getCardType, since both use
		// paymentBundle.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_com_new_credit_card);
		initWindow();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
		
		readPaymentBundle();
		
		initTitleBar();
		initViews();
		
		getCardType();//调出可发卡银行
		
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // A down event with a negative x, which lies left of this view's origin, asks before
        // leaving. The event is still passed to super.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(event.getX() < 0)
            {
               showCancleDialog();
            }
        }
        return super.onTouchEvent(event);
    }
	
	
	
	public void showCancleDialog()
	{
		// Uses the ConfirmDialog from the util package, not the one used in onBackPressed;
		// ExitDialogListener decides what leaving does.
		com.qualerel.pad.util.ConfirmDialog dialog=new com.qualerel.pad.util.ConfirmDialog(this, new ExitDialogListener(this), 0, "支付就要完成了，您确定要离开吗？", "继续填写", "离开");
		
		dialog.showWithoutClose();
	}
	
}
