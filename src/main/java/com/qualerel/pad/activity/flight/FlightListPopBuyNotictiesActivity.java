/*
 * Shows a flight cabin's purchase notes in a dialog-styled screen. onCreate inflates the layout,
 * starts two frame animations, then reads the flight, cabin, guid and fzid extras and sends two
 * requests without a loading dialog: product info keyed by fzid, and refund and change rules built
 * from many flight and cabin fields. Replies go to FlightProductInfoCallback and TgqRuleCallback,
 * each given this activity. A touch that reaches the activity closes it.
 */
package com.qualerel.pad.activity.flight;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.obj.CabinObject;
import com.qualerel.pad.entity.json.flight.obj.FlightObject;
import com.qualerel.pad.entity.json.flight.req.FlightProductInfoReqBody;
import com.qualerel.pad.entity.json.flight.req.GetFlightRefundRuleReqBody;
import com.qualerel.pad.entity.json.flight.res.FlightProductInfoResBody;
import com.qualerel.pad.entity.json.flight.res.GetTGQRuleResBody;
import com.qualerel.pad.entity.json.flight.webservice.FlightParameter;
import com.qualerel.pad.entity.json.flight.webservice.FlightWebSerivce;
import com.qualerel.pad.http.JsonRequestBuilder;

/**
 * 机票购买须知详情
 */
public class FlightListPopBuyNotictiesActivity extends BaseActivity{

	private FlightProductInfoReqBody productInfoReqBody;
	FlightProductInfoResBody productInfoResBody;
	private GetFlightRefundRuleReqBody refundRuleReqBody;
	GetTGQRuleResBody refundRuleResBody;
	private FlightObject flight;
	private CabinObject cabin;
	private String guid;
	private String fzId;
	private WebServiceCallbackAdapter productInfoCallback;
	private WebServiceCallbackAdapter refundRuleCallback;
	
	TextView noticeTitleText;
	TextView noticeContentText;
	ImageView rightAnimImage;
	ImageView leftAnimImage;
	
	/**
	 * Both images must carry an AnimationDrawable in the layout, or the casts below throw
	 * ClassCastException.
	 */
	private void initViews(){
		noticeTitleText = (TextView) findViewById(R.id.notice_title_text);
		noticeContentText = (TextView) findViewById(R.id.notice_content_layout);
		rightAnimImage = (ImageView) findViewById(R.id.right_anim);
		leftAnimImage = (ImageView) findViewById(R.id.left_anim);
		((AnimationDrawable)rightAnimImage.getDrawable()).start();
		((AnimationDrawable)leftAnimImage.getDrawable()).start();
	}
	
	/**
	 * 加载传递的参數
	 */
	private void loadIntentExtras(){
		// getExtras returns null when the intent has no extras, and flight and cabin must be
		// present because requestRefundRule reads their fields; both requests are sent from here.
		Bundle bundle = getIntent().getExtras();
		flight = (FlightObject) bundle.getSerializable("flightObject");
		cabin = (CabinObject) bundle.getSerializable("cabinObject");
		guid = bundle.getString("guid");
		fzId = bundle.getString("fzid");
		requestProductInfo();
		requestRefundRule();
	}
	
	
	/**
	 * 请求产品说明
	 */
	private void requestProductInfo(){
		// The request body is created once and reused, so a later call overwrites fzId on the same
		// object; each call also installs a fresh callback.
		if(this.productInfoReqBody==null){
			productInfoReqBody = new FlightProductInfoReqBody();
		}
		//产品编码
		productInfoReqBody.fzId = this.fzId;
		//产品说明类型
		productInfoReqBody.infoType = "2";
		FlightWebSerivce webSerivce = new FlightWebSerivce(FlightParameter.FLIGHT_PRODUCT_INFO);
		JsonRequestBuilder requestBuilder = new JsonRequestBuilder(this.activity, webSerivce, productInfoReqBody);
		if(productInfoCallback!=null){
			productInfoCallback = null;
		}
		productInfoCallback = new FlightProductInfoCallback(this);
		sendRequestWithNoDialog(requestBuilder, productInfoCallback);
		
	}
	
	
	
	/**
	 * 请求退票规则
	 */
	private void requestRefundRule(){
		// Every value comes straight from the flight and cabin extras plus guid with no checks, so
		// a null flight or cabin throws here.
		if(this.refundRuleReqBody==null){
			refundRuleReqBody = new GetFlightRefundRuleReqBody();
		}
		//航班号
		refundRuleReqBody.flightNo = flight.flightNo;
		//舱位实体编码
		refundRuleReqBody.cabinCode = cabin.realRoomCode;
		//舱位基础编码
		refundRuleReqBody.baseCabinCode = cabin.baseRoomCode;
		//商户ID
		refundRuleReqBody.merchantId = cabin.merchantID;
		//协议ID
		refundRuleReqBody.agreementId = cabin.agreementId;
		//价格出票类别
		refundRuleReqBody.pricetype = cabin.processType;
		//衍生品类型
		refundRuleReqBody.shapeType = cabin.shapeType;
		//托管系统给的票面价
		refundRuleReqBody.sysPrice = cabin.sysManTicketPrice;
		//托管系统给的基础舱位票面价
		refundRuleReqBody.baseSysPrice = cabin.systemBaseTicketPrice;
		//FD系统给的票面价
		refundRuleReqBody.fdPrice = cabin.nKSystemTicketPrice;
		//托管系统人工价
		refundRuleReqBody.customTicketPrice = cabin.clientManPrice;
		//航空公司代码
		refundRuleReqBody.airCompanyCode = flight.airCompanyCode;
		//出发机场
		refundRuleReqBody.originAirportCode = flight.originAirportCode;
		//到达机场
		refundRuleReqBody.arriveAirportCode = flight.arriveAirportCode;
		//折扣率
		refundRuleReqBody.flightRate = cabin.discountRate;
		//起飞日期
		refundRuleReqBody.flyOffDate = flight.flyOffTime;
		//子产品类型
		refundRuleReqBody.subPriceType = cabin.subPriceType;
		//衍生品编码
		refundRuleReqBody.shapeCode = cabin.spareCode;
		//每个航班唯一guid
		refundRuleReqBody.guid = guid;
		//当前舱位的一个唯一标示ID
		refundRuleReqBody.roomRuleId = cabin.roomRuleId;
		//产品ID
		refundRuleReqBody.pID = cabin.pID;
		FlightWebSerivce webSerivce = new FlightWebSerivce(FlightParameter.GET_TGQ_RULE);
		JsonRequestBuilder requestBuilder = new JsonRequestBuilder(this.activity, webSerivce, refundRuleReqBody);
		if(refundRuleCallback!=null){
			refundRuleCallback = null;
		}
		refundRuleCallback = new TgqRuleCallback(this);
		sendRequestWithNoDialog(requestBuilder,refundRuleCallback);
	}
	
	/**
	 * initViews runs before loadIntentExtras so the views exist before the two requests go out.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_list_buy_notice_pad_dialog);
		initViews();
		loadIntentExtras();
	}
	/**
	 * Only ACTION_DOWN closes the screen, and only for touches no child view consumed; the event
	 * still goes to the superclass, whose result is returned.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			finish();
		}
		return super.onTouchEvent(event);
	}
	
}
