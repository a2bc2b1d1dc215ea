/*
 * Builds and submits a train ticket order from the trip data carried by the launching intent.
 * onCreate reads that data, sends the seat-price and insurance requests, binds the views and shows
 * a first total. Contacts picked in TrainContactActivity come back through onActivityResult into
 * linkerList, while passengerCounts holds each contact's extra ticket count; refreshPassengerViews
 * and updateTotalPrice redraw the rows and the price from these two structures. Submitting starts
 * at validateContact and passes through checkTrainAccount; on the direct path checkChildPassengers
 * then calls submitOrder, which turns the same state into a TrainOrderSubmitReq.
 */
package com.qualerel.pad.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.android.library.sdk.util.DateFormatOptions;
import com.qualerel.android.library.sdk.util.DateUtils;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.common.contact.TrainContactActivity;
import com.qualerel.pad.activity.flight.wiget.SlideSwitch;
import com.qualerel.pad.activity.train.entity.obj.City;
import com.qualerel.pad.activity.train.entity.obj.ContactInfo;
import com.qualerel.pad.activity.train.entity.obj.InsuranceInfo;
import com.qualerel.pad.activity.train.entity.obj.Passenger;
import com.qualerel.pad.activity.train.entity.obj.Receipt;
import com.qualerel.pad.activity.train.entity.obj.TrainWriteOrderBundle;
import com.qualerel.pad.activity.train.entity.req.GetTrainInsurancesReq;
import com.qualerel.pad.activity.train.entity.req.GetTrainOrderDetailsReq;
import com.qualerel.pad.activity.train.entity.req.TrainOrderSubmitReq;
import com.qualerel.pad.activity.train.entity.req.TrainSeatPriceReq;
import com.qualerel.pad.activity.train.entity.req.TrainTcBind12306CheckReq;
import com.qualerel.pad.activity.train.entity.res.GetTrainInsurancesRes;
import com.qualerel.pad.activity.train.entity.res.TrainOrderSubmitRes;
import com.qualerel.pad.activity.train.helper.TrainCardTypeUtil;
import com.qualerel.pad.activity.train.helper.TrainState;
import com.qualerel.pad.activity.train.request.TrainApiAction;
import com.qualerel.pad.activity.train.request.TrainServiceRequest;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.obj.CretListObject;
import com.qualerel.pad.entity.json.common.obj.GetReciverListObject;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ConfirmDialog;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.popup.DropDownPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the insurance arrows, the receipt area, the add-contact row and
 * the submit button; onClick dispatches on the view id.
 */
public class TrainOrderWriteActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Request code for TrainContactActivity; onActivityResult reads the returned contact list only
	 * under this code.
	 */
	public static final int CONTACTREQCODE = 489384;

	/** 本控件传送的bundle */
	private TrainWriteOrderBundle trainBundle;

	private ContactPickerView orderResultHandler;
	
	/** 联系人列表 */
	ArrayList<LinkerObject> linkerList;
	/** 联系人人每个票数对比 **/
	HashMap<LinkerObject, Integer> passengerCounts = new HashMap<LinkerObject, Integer >();
	
	/** 关联人布局*/
	private LinearLayout passengerListContainer;
	LinearLayout receiptDetailContainer;
	private LinearLayout receiptContainer;
	/** 关联人数量  **/
	private TextView passengerCountText;

	/** 联系人姓名  **/
	private EditText contactNameInput;
	/** 联系人手机号码编辑  **/
	private EditText contactPhoneInput;

	/**
	 * Bound to the same ll_receipt_container view as receiptContainer; updateTotalPrice checks its
	 * visibility to decide whether the receipt choice is cleared.
	 */
	LinearLayout passengerContainer;//报销凭证布局
	
	private DropDownPopup insurancePopupHolder;
	/**
	 * Created once by showInsurancePopup and reused; onActivityResult refreshes its addresses
	 * under request code 6236, and updateTotalPrice clears its selection.
	 */
	CommonAddressView insurancePopupView;
	private int screenWidth;
	
	private ImageView leftArrow;
	private ImageView rightArrow;
	
	private TextView startDateText;
	private TextView endDateText;
	

	private TextView totalPriceText;
	
	private TextView tripInfoText;
	private TextView startStationText;
	private TextView endStationText;
	private TextView startTimeText;
	private TextView endTimeText;
	
	private TextView passengerNameText,passengerCertText;
	private View passengerItemView;
	
	private TextView durationText;
	private LinearLayout trainInfoContainer;

	/** 提交申请按钮 */
	private Button submitButton;

	private LinearLayout trainSegmentContainer;
	
	
	private RelativeLayout addContactLayout;
	RelativeLayout insuranceLayout;
	RelativeLayout receiptLayout;
	

	SlideSwitch receiptSwitch ;
	SlideSwitch insuranceSwitch ;
	/** 取到的保险价格*/
	ArrayList<InsuranceInfo> insuranceList = new ArrayList<InsuranceInfo >();
	/** 取到的保险展示*/
	GetTrainInsurancesRes insuranceResponse =new GetTrainInsurancesRes();;
	// 用去与邮费相关
	TextView phoneNumberText;        
	TextView insuranceText;
	TextView receiptText;
	TextView mailFeeText;
	TextView receiptTipText;
	/** 保存收件人信息对象，便于可能发生的编辑*/
	GetReciverListObject receiverAddress = null;
	
	/** 提交申请提交的数据 */
	private TrainOrderSubmitReq submitRequest = new TrainOrderSubmitReq(); 
	
	/**
	 * Stays -1 when parseBundle cannot parse the ticket's seat price; updateTotalPrice and
	 * submitOrder price each extra ticket with it.
	 */
	float seatPrice = -1;
	/**
	 * Index into insuranceList of the insurance bought on submit; submitOrder also picks its
	 * tracking events and the postage by it.
	 */
	int selectedInsuranceIndex = 0;
	
	/**
	 * Turns a minute count into hours and minutes, e.g. "135" gives 2 and 15 ("2时15分") and "45"
	 * gives only "45分"; text that is not an integer yields an empty string.
	 */
	private String formatMinutes(String minString){
		String  result="";
		int mins ;
		try {
			mins = Integer.parseInt(minString) ;
		} catch (Exception e) {
			return result ;
		}
		int hour = mins/60;
		int min = mins-hour*60 ;
		if (hour >0) {
			result = hour + "时"+ min +"分" ;
		}else {
			result = min + "分" ;
		}
		
		return result;
	}
	
	/** 解析Bundle，获取预定信息 */
	private void parseBundle(){
		// Requires the intent to carry a bundle extra "data" holding a serializable "bundle";
		// every later method reads trainBundle.
		Bundle bundle = getIntent().getBundleExtra("data");
		trainBundle = (TrainWriteOrderBundle) bundle.getSerializable("bundle");
		String seatPriceStr = trainBundle.selectedTicket.seatPrice;
		try {
			// On an empty or non-numeric price the exception is swallowed and seatPrice keeps -1.
			seatPrice = Float.parseFloat(seatPriceStr);
		} catch (Exception e) {
		}
	}

	/**
	 * Shows the explanation of one insuranceList entry in a centred popup a third of the screen
	 * wide; the arrows pass 0 and 1, so those entries must exist when they are tapped.
	 */
	private void showInsuranceExplain(int postion){
		// Popup视图的父控件，仅仅起依附作用
		View parentView = findViewById(R.id.rl_root);
		DropDownPopup  inusurancePopupHolder = new DropDownPopup(this);
		
		TextView textView = new TextView(this);
		textView.setBackgroundColor(this.getResources().getColor(R.color.white));
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dm.widthPixels/3, ViewGroup.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(params);		
	
		int padding = CommonUtil.dipToPixels(getApplicationContext(), 5);
		textView.setPadding(padding, padding, padding, padding);
		// Lets long explanation text scroll inside the wrap-content view.
		textView.setMovementMethod(ScrollingMovementMethod.getInstance());
		textView.setTextColor(getResources().getColor(R.color.gray_dark));
		textView.setText(insuranceList.get(postion).explain);
		
		inusurancePopupHolder.setContentView(textView);
		inusurancePopupHolder.showAtLocation(parentView, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Fetches the details of the given order for the current member without a loading dialog,
	 * handing the reply to OrderDetailResponseCallback.
	 */
	final void requestOrderDetails(String orderId,TrainOrderSubmitRes response) {
		GetTrainOrderDetailsReq request = new GetTrainOrderDetailsReq();
		request.memberId = AppConfig.userToken;
		request.orderId = orderId;

		sendRequestWithNoDialog(new JsonRequestBuilder(getApplicationContext(),new TrainServiceRequest(TrainApiAction.GET_TRAIN_ORDER_DETAILS), request), new OrderDetailResponseCallback(this));
	}
	
	/** 如果存的是同一个人，则替换 */
	private boolean replacePassenger(LinkerObject linkerNew){
		// Looks for a key with the same linkerId as linkerNew and moves its count to linkerNew, so
		// later lookups with the new object find it. Returning right after the remove and put
		// keeps the iterator from advancing over a changed map.
		Iterator<Map.Entry<LinkerObject, Integer>>  iterator =  passengerCounts.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<LinkerObject, Integer> entry = iterator.next();
			LinkerObject key = entry.getKey();
			if (key.linkerId.equals(linkerNew.linkerId)) {
				int value = passengerCounts.get(key);
				passengerCounts.remove(key);
				passengerCounts.put(linkerNew, value);
				return true;
			}
		}
		return false;	
	}
	
	
	/** 初始化界面控件 */
	private void initViews() {

		// Must run after parseBundle, since the stations, times, dates, duration and train header
		// are filled from trainBundle here.
		passengerCountText = (TextView) findViewById(R.id.tv_passenger_count);
		
		//保险说明按钮
		leftArrow = (ImageView) findViewById(R.id.iv_arrow_left);
		rightArrow = (ImageView) findViewById(R.id.iv_arrow_right);
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
		//报销凭证布局
		passengerContainer = (LinearLayout) findViewById(R.id.ll_receipt_container);
		
		
		//行程日期和出发到达时刻信息
		tripInfoText = (TextView) findViewById(R.id.tv_duration);
		startStationText = (TextView) findViewById(R.id.tv_start_station);
		endStationText = (TextView) findViewById(R.id.tv_end_station);
		startTimeText = (TextView) findViewById(R.id.tv_go_time);
		endTimeText = (TextView) findViewById(R.id.tv_arrive_time);
		startDateText = (TextView) findViewById(R.id.tv_start_date);
		endDateText = (TextView) findViewById(R.id.tv_end_date);

		startStationText.setText(trainBundle.startStation);
		endStationText.setText(trainBundle.endStation);
		startTimeText.setText(trainBundle.startTime);
		endTimeText.setText(trainBundle.endTime);

		// Both dates share one DateFormatOptions and each gets its weekday name appended after a
		// space.
		Date startDate = DateUtils.parseDate(trainBundle.startDate);
		DateFormatOptions dateFormatOptions = new DateFormatOptions(null, "-", "", null, null, null);
		String startDateStr = DateUtils.formatDate(startDate, dateFormatOptions)+" "+ DateUtils.getWeekName(startDate, true);
		startDateText.setText(startDateStr);
		Date endDate = DateUtils.parseDate(trainBundle.endDate);
		String endDateStr = DateUtils.formatDate(endDate, dateFormatOptions)+" "+ DateUtils.getWeekName(endDate, true);
		endDateText.setText(endDateStr);
		
		//里程和耗时
		durationText = (TextView) findViewById(R.id.tv_usetime);
		durationText.setText(formatMinutes(trainBundle.useTime));
		//路途信息
		trainSegmentContainer = (LinearLayout) findViewById(R.id.ll_train_segment_container);
		addTrainSegment();
		
		trainInfoContainer = (LinearLayout) findViewById(R.id.ll_train_info_container);
		trainInfoContainer.addView(createTrainHeader());		

		passengerListContainer = (LinearLayout) findViewById(R.id.ll_real_passenger_container);//乘客列表
		receiptDetailContainer = (LinearLayout) findViewById(R.id.ll_detail_container);
		receiptContainer = (LinearLayout)findViewById(R.id.ll_receipt_container);
		receiptContainer.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		//保险开关
		insuranceSwitch = (SlideSwitch) findViewById(R.id.cb_insurance);
		receiptSwitch = (SlideSwitch) findViewById(R.id.cb_receipt);
		// Each switch gets its own listener bound to this activity; updateTotalPrice reads both
		// switch states.
		receiptSwitch.setSlideListener(new ChildSwitchListener(this));//switch state changed
		insuranceSwitch.setSlideListener(new StudentSwitchListener(this));
		contactNameInput = (EditText) findViewById(R.id.et_contact_name);
		contactPhoneInput = (EditText) findViewById(R.id.et_phone_number);
		
		// Each input gets a separate ContactNameWatcher instance bound to this activity.
		contactNameInput.addTextChangedListener(new ContactNameWatcher(this));
		contactPhoneInput.addTextChangedListener(new ContactNameWatcher(this));
		
		totalPriceText = (TextView) findViewById(R.id.tv_total_price);
		phoneNumberText  = (TextView) findViewById(R.id.tv_phone_number);
		
		insuranceText    = (TextView) findViewById(R.id.tv_chose_Insurance);
		receiptTipText  =   (TextView) findViewById(R.id.tv_chose_receipt);
		
		receiptTipText  =   (TextView) findViewById(R.id.tv_chose_receipt);
		mailFeeText  =      (TextView) findViewById(R.id.tv_ems);
		receiptText  =      (TextView) findViewById(R.id.tv_giveReceipt);
		
		addContactLayout = (RelativeLayout) findViewById(R.id.rl_add_contact);
		receiptLayout    = (RelativeLayout) findViewById(R.id.rl_receipt_layout);
		insuranceLayout  = (RelativeLayout) findViewById(R.id.rl_insurance);
		
		// Only the add-contact row is wired here; the arrows, receipt area and submit button were
		// wired above.
		addContactLayout.setOnClickListener(this);
		
	}
	
	/** 为乘车人增加一张票，最多5张 */
	final void addPassenger(LinkerObject contact) {
		// getContactCount counts each contact plus every extra ticket, so with contacts A and B
		// and A holding 2 extra tickets the count is 4 and one more ticket is still allowed.
		int ticketCount = this.getContactCount();
		if (ticketCount >= 5) {	
			ToastUtil.showToast("最多只能预订5张票",getApplicationContext());
		}else {
			// A contact not yet in passengerCounts starts at 1; otherwise its count grows by one.
			if (passengerCounts.containsKey(contact)) {
				int ticketNumber = passengerCounts.get(contact);
				passengerCounts.put(contact, ticketNumber + 1);
			}else {
				passengerCounts.put(contact, 1);
			}
			// 更新乘客列表
			refreshPassengerViews();	
		}
	}
	/**  从乘车人构建乘客*/
	private Passenger buildPassenger(LinkerObject linker) {
		// Fills an adult passenger (passenType "0") from the contact; submitOrder clones the
		// result for each extra ticket.
		Passenger passenger = new Passenger();
		passenger.passengerId = linker.linkerId;
		passenger.passenType = "0";//成人0,儿童1
		passenger.name = (linker.linkerName);

		// The certificate comes from the contact's usedIndex entry; without certificates idType
		// and idCard stay unset.
		if (linker.cretList != null&& linker.cretList.size() > 0) {
			passenger.idType = (linker.cretList.get(linker.usedIndex).certType);
			passenger.idCard = (linker.cretList.get(linker.usedIndex).certNo);
		}
		passenger.passenBirthday = (linker.birthday);
		passenger.sex = (linker.sex);
		// The round trip normalises the text, e.g. "100" becomes "100.0". An empty or non-numeric
		// seat price leaves ticketPrice unset, as parseBundle leaves seatPrice.
		try {
			passenger.ticketPrice = String.valueOf(Float.valueOf(trainBundle.selectedTicket.seatPrice));
		} catch (Exception e) {
			e.printStackTrace();
		}
		passenger.seatClass = (trainBundle.selectedTicket.seatCn);
		return passenger;
	}
	
	/** 添加车次经停信息 */
	private void addTrainSegment(){
		// Adds a stop list for the booked train and date to trainSegmentContainer, which initViews
		// must have bound first.
		String startstation =trainBundle.startStation ;
		String endstation =trainBundle.endStation ;
		String trainNo = trainBundle.trainNo ;
		String date = trainBundle.startDate;
		TrainStopListView stopList =  new TrainStopListView(this, startstation, endstation, trainNo, date,false);
		trainSegmentContainer.addView(stopList);
	}
	
	/** 车次标题栏，自定义样式 */
	private View createTrainHeader() {
		// The header shows the train number formatted from train type and number, with the back
		// view visible.
		TitleBarView titleBarView = new TitleBarView(this);

		titleBarView.titleView.setVisibility(View.VISIBLE);
		titleBarView.titleView.setText(TrainCardTypeUtil.formatTrainNumber(
				trainBundle.trainType, trainBundle.trainNo));

		titleBarView.getBackView().setVisibility(View.VISIBLE);
		return titleBarView;
	}


	/** 询问是否需要报销凭证 */
	private  void showReceiptDialog() {
	    // The answer to the yes/no question goes to an InsuranceSelectListener bound to this
	    // activity.
	    new ConfirmDialog(TrainOrderWriteActivity.this, new InsuranceSelectListener(this), 0, "是否需要报销凭证?", "否", "是").show();
	}
	
	
	/** 更新总价 */
	final void updateTotalPrice() {
		
		// When the receipt area is invisible, the receipt choice is reset to "不需要", its detail
		// rows and the popup selection are cleared and receiverAddress is dropped, so submitOrder
		// then skips the postage and receipt step.
		if (passengerContainer.getVisibility() ==View.INVISIBLE) {
			receiptText.setText("不需要");
			receiptDetailContainer.removeAllViews();
			if (insurancePopupView!=null) {
				
				insurancePopupView.clearSelection();
			}
			receiverAddress=null;
		}
		// Without passengers the total shows ¥0.0 and nothing below runs.
		if (linkerList == null || linkerList.isEmpty()) {
			totalPriceText.setText("¥" + 0.0F);
			return;
		}

		int linkerCount = linkerList.size();
		float totalPrice = 0;
		float seatTmpPrice = 0;
		float insuranceTmpPrice = 0;
		float mailFee = 0;
		try {
			seatTmpPrice = Float.parseFloat(trainBundle.selectedTicket.seatPrice);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The insurance price comes from entry 0 when receiptSwitch is on, else from entry 1 when
		// insuranceSwitch is on, else it is 0; postage is added only when receiptText is not
		// "不需要". A missing entry or unparsable text ends this block, keeping what was already
		// parsed.
		try {
			// 顺便从取到的数据集中为选中的保险索引取价格
			if (this.receiptSwitch.getState()) {
				insuranceTmpPrice = Float.parseFloat(insuranceList.get(0).price);
				if (!receiptText.getText().equals("不需要")) {
					mailFee = Float.parseFloat(insuranceList.get(0).mailFee);
				}
			}else{
				if (this.insuranceSwitch.getState()) {
					insuranceTmpPrice = Float.parseFloat(insuranceList.get(1).price);
					if (!receiptText.getText().equals("不需要")) {
						mailFee = Float.parseFloat(insuranceList.get(1).mailFee);
					}
				}else{
					insuranceTmpPrice = 0;
				}
			}
		} catch (Exception e) {// 保险列表未获取到数据时不崩溃
		}
		//总价 = （票价+保险）*数量 + 儿童票数*儿童票价 + 订单邮费


		int childCount = 0;
		if (passengerCounts == null && passengerCounts.isEmpty()) {
			childCount = 0;	
		}else {
			// Only counts of contacts still in linkerList are summed, so entries for other
			// contacts do not raise the price.
			for (int i = 0; i < linkerList.size(); i++) {
				if (passengerCounts.containsKey(linkerList.get(i))) {
					childCount = childCount + passengerCounts.get(linkerList.get(i));
				}
			}
		}
		
		// Example: 2 contacts, seat "100", insurance "20", 1 extra ticket, seatPrice 100 and
		// postage 10 give 2*(100+20)+1*100+10 = 350. Extra tickets carry no insurance and are
		// priced with the seatPrice field.
		totalPrice = linkerCount * (seatTmpPrice + insuranceTmpPrice) + childCount*seatPrice + mailFee;
		totalPriceText.setText("¥" + totalPrice +"");
	}
	
	// popup的高度和宽度值，宽度按屏幕宽度1/3，高度按屏幕高度的7/10
	private LinearLayout.LayoutParams buildPopupLayoutParams(){		
		// Example: on a 1200x1920 display the popup is 400 by 1344 pixels.
		DisplayMetrics outMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(outMetrics.widthPixels / 3,
				outMetrics.heightPixels * 7/10);
		return params;
	}
	
	
	/** 请求保险列表 */
	private void requestInsurances(){
		GetTrainInsurancesReq getTrainInsurancesReq = new GetTrainInsurancesReq();
		// With no seat price no request is sent and insuranceList stays empty, so insurance adds
		// nothing in updateTotalPrice and is not bought in submitOrder.
		if(!TextUtils.isEmpty(trainBundle.selectedTicket.seatPrice)){
			getTrainInsurancesReq.trainTicketPrice = trainBundle.selectedTicket.seatPrice;  
			sendRequestWithDialog(
					new JsonRequestBuilder(
							getApplicationContext(),new TrainServiceRequest(TrainApiAction.GET_TRAIN_INSURANCES), getTrainInsurancesReq),
					new LoadingOptionsBuilder().setCancelable(true).setLoadingMessage(R.string.loading_submit_order).build(),
					new InsuranceResponseCallback(this));		
		}
	}
	
	/** 显示地址列表控件，其大小是屏幕的1/3 */
	final void showInsurancePopup() {
		// 其父控件
		View parentView =findViewById(R.id.rl_root);
		
		// 首次显示，需要准备数据
		if (insurancePopupView == null) {
			// The popup and its view are built on the first call and kept; later calls only
			// refresh the addresses.
			insurancePopupHolder = new DropDownPopup(this);
			insurancePopupView = new CommonAddressView(this, insurancePopupHolder);
			insurancePopupView.setLayoutParams(buildPopupLayoutParams());
			insurancePopupHolder.setContentView(insurancePopupView);
			
		}else{
			insurancePopupView.refreshAddresses();	
		}
		// The dismiss listener is set again on every show.
		insurancePopupHolder.setOnDismissListener(new AddressDismissListener(this));
		insurancePopupHolder.showAtLocation(parentView, Gravity.CENTER, 0, 0);
	}
	
	/** 更新乘客列表 */
	final void refreshPassengerViews() {
		// Rebuilds all rows from linkerList and passengerCounts: one row per contact, followed by
		// one ticket row per extra ticket. Contacts A (2 extra) and B give rows A, A-ticket,
		// A-ticket, B.
		if (passengerListContainer != null) {
			passengerListContainer.removeAllViews();
		}
		if (linkerList == null || linkerList.isEmpty()) {
			return;
		}
		for (int i = 0; i < linkerList.size(); i++) {
			//取到数据后，利用此view，显示数据
			passengerItemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_train_order_passenger, null);
			passengerNameText = (TextView) passengerItemView.findViewById(R.id.tv_passenger_name);
			passengerCertText = (TextView) passengerItemView.findViewById(R.id.tv_passenger_cert_num);
			passengerNameText.setText(linkerList.get(i).linkerName);
			
			LinkerObject object = linkerList.get(i);
			ArrayList<CretListObject> arrayList = object.cretList;
			// Requires a non-empty cretList: the contact row shows the first certificate.
			passengerCertText.setText(TrainCardTypeUtil.toCardName(arrayList.get(0).certType) + "：" + arrayList.get(0).certNo);

			// Tap and long-press on a contact row go to listeners bound to that contact object.
			passengerItemView.setOnClickListener(new RemoveLinkerClickListener(this, object));
			passengerItemView.setOnLongClickListener(new ChildTicketLongClickListener(this, object));
			
			passengerListContainer.addView(passengerItemView);

			// 如果此联系人有儿童票，显示
			if (passengerCounts.containsKey(object)) {
				int ticketNumber = passengerCounts.get(object);
				for (int j = 0; j < ticketNumber; j++) {
					View viewItem = LayoutInflater.from(getApplicationContext()).inflate(
							R.layout.item_train_order_passenger_ticket, null);

					passengerItemView = LayoutInflater.from(getApplicationContext()).inflate(
							R.layout.item_train_order_passenger, null);
					passengerNameText = (TextView) viewItem.findViewById(R.id.tv_passenger_name);
					passengerCertText = (TextView) viewItem.findViewById(R.id.tv_passenger_cert_num);
					passengerNameText.setText(object.linkerName);
					ArrayList<CretListObject> arrayListChild = object.cretList;
					try {
						// Each pass overwrites the text, so a ticket row ends up showing the
						// contact's last certificate; an exception here is printed and the row is
						// still added.
						for (int k = 0; k < arrayListChild.size(); k++) {
							passengerCertText.setText(TrainCardTypeUtil.toCardName(arrayListChild.get(k).certType)
											+ "：" + arrayListChild.get(k).certNo);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					viewItem.setOnClickListener(new RemovePassengerClickListener(this, object));
					passengerListContainer.addView(viewItem);
				}
			}
			// Runs once per contact; the last call, after all rows exist, sets the shown total. An
			// empty linkerList returns before this, leaving the total as it was.
			updateTotalPrice();
		}
	}
	
	/** 检验联系人 */
	private void validateContact() {
		//检查手机号码
		String phone= contactPhoneInput.getText().toString().trim();
		// Each failed check shows a toast and returns, so nothing past the first failure runs.
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast("请填写联系人手机号码", this);
			return;
		}
		if (!CommonUtil.isMobileNumber(phone)) {
			ToastUtil.showToast("请正确填写联系人手机号码", activity);
			return;
		}
		
		//  检查余票是否充足
		int passengerCount = linkerList.size();
		// Only contacts are compared with the remaining seats, not their extra tickets. A missing
		// or non-numeric seatNum leaves 0 so any passenger is refused; e.g. seatNum "3" with 4
		// contacts shows the shortage toast.
		int ticketCount = 0;
		if (trainBundle.selectedTicket != null&& !TextUtils.isEmpty(trainBundle.selectedTicket.seatNum)) {
			try {
				ticketCount = Integer.valueOf(trainBundle.selectedTicket.seatNum);
			} catch (Exception e) {
			}
		}

		if (passengerCount > ticketCount) {
			ToastUtil.showToast("抱歉，余票不足", activity);
			return;
		}
		// Reached only with a valid phone number and enough remaining seats.
		checkTrainAccount();
	}
	
	/** 检查火车票帐号情况 */
	private void checkTrainAccount() {
		// When TrainState.isFlagOne() holds, the 12306 binding is checked first and its reply goes
		// to RefreshResponseCallback; otherwise the child check follows directly.
		if (TrainState.isFlagOne()) {
			check12306Binding();
		} else {
			checkChildPassengers();
		}
	}
	
	/** 12306绑定检查 */
	private void check12306Binding() {
		TrainTcBind12306CheckReq request = new TrainTcBind12306CheckReq();
		request.memberId = AppConfig.userToken;

		// The loading dialog cannot be cancelled while the binding is checked.
		sendRequestWithDialog(
				new JsonRequestBuilder(mContext,new TrainServiceRequest(TrainApiAction.TRAIN_TCBIND_12306_CHECK), request),
				new LoadingOptionsBuilder().setCancelable(false).setLoadingMessage(R.string.loading_check_12306_bind).build(),
				new RefreshResponseCallback(this));
	}
	
	/**
	 * 检查儿童乘客，有儿童乘客时先提示确认，否则直接提交
	 */
	final void checkChildPassengers() {
		boolean childPassengerFound = false;
		// linkerList must be non-null here; an empty list stops with a toast.
		if (linkerList.isEmpty()) {
			ToastUtil.showToast("请选择乘客", activity);
			return;
		}
		// Any contact with isChild "1" brings up the confirmation, whose choice between re-editing
		// and continuing goes to SubmitConfirmListener.
		for (LinkerObject linker : linkerList) {
			if (linker.isChild.equals("1")) {
				childPassengerFound = true;
			}
		}
		if (childPassengerFound) {
			// 确定和取消的事件
			(new ConfirmDialog(this, new SubmitConfirmListener(this), 0, "如果乘客未满18周岁且身高不足1.5米，需跟成人同行，且可以用成人的证件购买儿童票，您是否需要重新填写订单？",
					"重新填写", "继续提交")).showCentered();
		} else {
			submitOrder();
		}
	}
	
	
	
	/** 提交申请，核实申请 */
	final void submitOrder() {
		// Tracking events depend on selectedInsuranceIndex: 0, 1 and any other value each send a
		// different pair.
		if (this.selectedInsuranceIndex ==0) {
			CommonUtil.trackEvent(this.getApplicationContext(), "g_1004", "baoxian1_0"); 
			CommonUtil.trackEvent(this.getApplicationContext(), "g_1004", "baoxian2_1"); 
		}else {
			if (this.selectedInsuranceIndex ==1) {
				CommonUtil.trackEvent(this.getApplicationContext(), "g_1004", "baoxian1_1"); 
				CommonUtil.trackEvent(this.getApplicationContext(), "g_1004", "baoxian2_0"); 
			}else{
				CommonUtil.trackEvent(this.getApplicationContext(), "g_1004", "baoxian1_1"); 
				CommonUtil.trackEvent(this.getApplicationContext(), "g_1004", "baoxian2_1"); 
			}
		}
		// 联系人手机号码和姓名
		String telNum = contactPhoneInput.getText().toString().trim();
		String name = contactNameInput.getText().toString().trim();
		// Fields are written into the single submitRequest the activity holds, so each submission
		// overwrites them.
		submitRequest.memberId = AppConfig.userToken;
		submitRequest.tQueryKey = trainBundle.queryKey;
		submitRequest.trainNo = trainBundle.trainNo;
		submitRequest.fromCityPy = trainBundle.startStation;
		submitRequest.toCityPy = trainBundle.endStation;
		submitRequest.sessionId = "0";
		submitRequest.appKey = "YOUR_APP_KEY";
		submitRequest.sessionCount = "0";
		//邮费
		if (receiverAddress!=null) {
			
			// Postage is taken from the selected insurance entry; the receipt is attached even
			// when the street address is null, then with no fields filled.
			submitRequest.postFee = String.valueOf(insuranceList.get(selectedInsuranceIndex).mailFee) ;
			//收件人地址不为空   
			Receipt newReceipt = new Receipt();
			if(receiverAddress.reciverStreetAddress != null) {
				City city = new City();
				city.city = receiverAddress.reciverCityName ;
				city.district = receiverAddress.reciverDistrictName ;
				city.province = receiverAddress.reciverProvinceName ;
				newReceipt.city = city;
				newReceipt.address = receiverAddress.reciverStreetAddress ;
				newReceipt.mobile = receiverAddress.reciverMobileNumber ;
				newReceipt.userName= receiverAddress.reciverName ;
				newReceipt.zip = receiverAddress.zCode ;
			}
			submitRequest.receipt = newReceipt ; 
		}

		
		// 乘客数据设置
		ArrayList<Passenger> passengers = new ArrayList<Passenger>();
		// Insurance is bought only when selectedInsuranceIndex names an entry of insuranceList,
		// which stays empty when the insurance request failed or came back without entries.
		boolean insured = selectedInsuranceIndex > -1 && insuranceList != null && selectedInsuranceIndex < insuranceList.size();
		// Per contact, the extra-ticket copies are added before the contact's own passenger, e.g.
		// contact A with 2 extra tickets yields [A child, A child, A adult].
		List<LinkerObject> childPassengers = linkerList;
		for (int i = 0; i < childPassengers.size(); i++) {
			LinkerObject linker = childPassengers.get(i);
			int ticketCount = 0;
			if (passengerCounts.containsKey(linker)) {
				ticketCount = passengerCounts.get(linker);
			}
			// 添加自己
			Passenger passenger = buildPassenger(linker);

			// 添加付费儿童
			if (ticketCount > 0) {
				for (int j = 0; j < ticketCount; j++) {
					Passenger myPassenger = null;
					try {						
						// The copy is made before the adult's insurance fields are set below, so
						// copies don't inherit them; when insured, copies carry the insurance id
						// with count and price "0".
						myPassenger = (Passenger) passenger.clone();
						if (insured) {
							myPassenger.insurCount ="0";
							myPassenger.insurId = insuranceList.get(selectedInsuranceIndex).insuranceId;
							myPassenger.insurPrice = "0";
						}
						// Copies become type "1", keep the adult's certificate and are priced at
						// the seatPrice field.
						myPassenger.passenType = "1";
						myPassenger.idType = passenger.idType;
						myPassenger.idCard = passenger.idCard;
						
						myPassenger.ticketPrice = seatPrice+ "";
						
						passengers.add(myPassenger);
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
				}
			}
			// The catch around the copy handles only CloneNotSupportedException.
			if (insured) {
				passenger.insurCount ="1";
				passenger.insurId = insuranceList.get(selectedInsuranceIndex).insuranceId;
				passenger.insurPrice = insuranceList.get(selectedInsuranceIndex).price;
			}else {
				
				passenger.insurCount ="0";
			}
			
			passengers.add(passenger);
		}
		submitRequest.passengers  = passengers;
		
		ContactInfo contactInfo =  new ContactInfo();
		contactInfo.name =name;
		contactInfo.phone =telNum;
		submitRequest.contactInfo  = contactInfo;
		
		// Seat choice is off, and the departure time is start date and start time joined by a
		// space.
		submitRequest.ifBookSeat = 0;
		submitRequest.fromTime = trainBundle.startDate + " " + trainBundle.startTime;

		// SubmitOrderResponseCallback handles the reply; this loading dialog can be cancelled.
		sendRequestWithDialog(
				new JsonRequestBuilder(getApplicationContext(),
						new TrainServiceRequest(TrainApiAction.TRAIN_ORDER_SUBMIT), submitRequest),
						new LoadingOptionsBuilder().setCancelable(true).setLoadingMessage(R.string.loading_submit_order).build(),
						new SubmitOrderResponseCallback(this));
	}
	
	/** 请求指定坐席的车票价格 */
	private void requestSeatPrice() {
		// Asks, without a loading dialog, for the price of the chosen seat type on this train and
		// section with passenger type "2"; SeatPriceResponseCallback handles the reply.
		TrainSeatPriceReq request = new TrainSeatPriceReq();
		request.memberId = AppConfig.userToken;
		request.startStationName = trainBundle.startStation;
		request.endStationName = trainBundle.endStation;
		request.trainNo = trainBundle.trainNo;
		request.passengerType = "2";
		request.seatType = trainBundle.selectedTicket.seatType;

		sendRequestWithNoDialog(
				new JsonRequestBuilder(getApplicationContext(),new TrainServiceRequest(TrainApiAction.TRAIN_SEAT_PRICE), request),
				new SeatPriceResponseCallback(this));
	}

	/**
	 * 更新提交申请按钮
	 */
	final void updateSubmitButton() {
		//根据联系人信息刷新，联系人手机，联系人姓名，乘客列表
		int hSpacing = CommonUtil.dipToPixels(mContext, 50);
		// The button is enabled only with a non-empty valid mobile number, a non-empty contact
		// name and at least one passenger; otherwise it turns grey and unclickable.
		String phone= contactPhoneInput.getText().toString().trim();
		String contactName= contactNameInput.getText().toString().trim();
		boolean isValidPhone = CommonUtil.isMobileNumber(phone);
		
		if (!TextUtils.isEmpty(phone) && CommonUtil.isMobileNumber(phone) && !TextUtils.isEmpty(contactName) && linkerList != null&&!linkerList.isEmpty()) {
			this.submitButton.setClickable(true);
			this.submitButton.setTextColor(getResources().getColor(R.color.white));
			this.submitButton.setBackgroundResource(R.drawable.common_button_blue_selector);
			// Padding is set again after each background change because setBackgroundResource
			// replaces the view's padding with the drawable's.
			this.submitButton.setPadding(hSpacing, 0, hSpacing, 0);
		} else {
			this.submitButton.setClickable(false);
			this.submitButton.setTextColor(getResources().getColor(R.color.gray));
			this.submitButton.setBackgroundResource(R.drawable.common_button_selector);
			this.submitButton.setPadding(hSpacing, 0, hSpacing, 0);
		}
	}

	public int getContactCount() {
		// Counts contacts plus their extra tickets, e.g. contacts A and B with {A: 2} give 4; a
		// null linkerList gives 0 and counts of contacts outside linkerList are ignored.
		int passengerCount = 0;
		if (linkerList != null) {
			passengerCount = linkerList != null ? linkerList.size() : 0;
			if (passengerCounts.isEmpty()) {

			} else {
				for (int i = 0; i < linkerList.size(); i++) {
					if (passengerCounts.containsKey(linkerList.get(i))) {
						passengerCount = passengerCount
								+ passengerCounts.get(linkerList.get(i));
					}
				}
			}
		}

		return passengerCount;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// Request code 6236 only refreshes the address popup, if it was ever shown.
		case 6236:
			if (insurancePopupView != null) {
				insurancePopupView.refreshAddresses();
			}
			break;
		case CONTACTREQCODE:
			// The returned list replaces linkerList; when it is null or empty the rows are cleared
			// but passengerCounts, the count text and the total stay as they were.
			passengerListContainer.removeAllViews();
			linkerList = (ArrayList<LinkerObject>) data    .getSerializableExtra("data");
			if (linkerList != null && !linkerList.isEmpty()) {
				passengerCountText.setVisibility(View.VISIBLE);
				ArrayList<String> currentLinkerIds = new ArrayList<String>();
				for (LinkerObject linker : linkerList) {
					currentLinkerIds.add(linker.linkerId);
					//已选过的同一乘客则替换
					replacePassenger(linker);
					if (!passengerCounts.containsKey(linker)) {
						passengerCounts.put(linker, 0);
					}
				}
				
				//只留下最新list里的乘客
				Iterator<Map.Entry<LinkerObject, Integer>> iterator = passengerCounts .entrySet().iterator();
				// Keys to drop are gathered first and removed after the loop, since removing from
				// the map while iterating its entries would break the iterator.
				ArrayList<LinkerObject> linkerToRemove = new ArrayList<LinkerObject>();
				while (iterator.hasNext()) {
					Map.Entry<LinkerObject, Integer> entry = iterator.next();
					LinkerObject key = entry.getKey();
					if (!currentLinkerIds.contains(key.linkerId)) {
						linkerToRemove.add(key);
					}
				}
				for (LinkerObject linkerObject : linkerToRemove) {
					passengerCounts.remove(linkerObject);
				}

				// Rows and the button are redrawn only after the map is reconciled, so counts of
				// deselected contacts never show.
				refreshPassengerViews();
				updateSubmitButton();
			}
			break;
		// Request code 3782744 reloads the contacts of orderResultHandler when one is set.
		case 3782744:
			if (orderResultHandler != null) {
				orderResultHandler.loadContacts();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		// 友盟统计关联人  和提交申请的点击
		super.onClick(view);
		String name = "";
		switch (view.getId()) {
			case R.id.iv_arrow_left:
				// The left and right arrows explain insurance entries 0 and 1.
				showInsuranceExplain(0);
				break;
			case R.id.iv_arrow_right:
				showInsuranceExplain(1);
				break;
			case R.id.btn_submit:
				name = "tijiaodd";
				CommonUtil.trackEvent(this.getApplicationContext(), "g_1004", name);/**友盟统计提交申请*/
				validateContact();
				break;			
			case R.id.rl_add_contact:
				name = "tianjiaccr";
				CommonUtil.trackEvent(this.getApplicationContext(), "g_1004", name);/**友盟统计添加联系人*/
				// The current counts go to the picker, whose result returns under CONTACTREQCODE.
				TrainContactActivity.startActivityForContact(this,passengerCounts, CONTACTREQCODE);
				break;


			case R.id.ll_receipt_container:
				name = "baoxiaopz";
				CommonUtil.trackEvent(this.getApplicationContext(), "g_1004", name);/**友盟统计报销凭证*/
				showReceiptDialog();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_train_order_write);

		// 获取屏幕宽度
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		// parseBundle must come first because each following step reads trainBundle, and initViews
		// must precede updateTotalPrice, which writes into the bound views. Both requests answer
		// later, so the first total is shown with an empty insurance list.
		parseBundle();
		requestSeatPrice();
		initViews();
		requestInsurances();
		updateTotalPrice();
	}

	/**
	 * Drops a contact's extra-ticket count; it redraws neither the rows nor the total.
	 */
	public void removeMap(LinkerObject linkerObject) {
		if (passengerCounts.containsKey(linkerObject)) {
			passengerCounts.remove(linkerObject);
		}
	}
	
}
