/*
 * Form for adding a postal address for ticket delivery: recipient name, mobile, a province, city
 * and county choice, and a street address. The province list is requested on create; requestCities
 * and requestCounties read provinceId and cityId, so those must be set before either is called.
 * The city and county pickers refuse to open while their lists are empty. Submit checks the fields
 * in order and sends the address with the stored ids, and finish broadcasts
 * returnAddressPopAction.
 */
package com.qualerel.pad.activity.flight;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.flight.obj.CityObject;
import com.qualerel.pad.entity.json.flight.obj.CountyObject;
import com.qualerel.pad.entity.json.flight.obj.ProvinceListObject;
import com.qualerel.pad.entity.json.flight.req.AddRecieverReqBody;
import com.qualerel.pad.entity.json.flight.req.GetCityListByProvinceIdReqBody;
import com.qualerel.pad.entity.json.flight.req.GetCountyListByCityIdReqBody;
import com.qualerel.pad.entity.json.flight.req.GetProvinceReqBody;
import com.qualerel.pad.entity.json.flight.webservice.FlightParameter;
import com.qualerel.pad.entity.json.flight.webservice.FlightWebSerivce;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;

/**
 *  添加常用寄票地址
 */
public class FlightAddAddressActivity extends BaseActivity{
	private LinearLayout titleLayout;
	
	private EditText nameEdit;//收件人姓名
	private EditText mobileEdit;//手机号码
	TextView provinceView;//省份
	TextView cityView;//城市
	TextView countyView;//区/县
	private EditText addressEdit;//详细地址
	private TextView submitButton;//提交按钮
	
	/**
	 * Ids of the current choices; they are sent with the address, while the names come from the
	 * TextViews, so the two must describe the same place.
	 */
	String provinceId;
	String cityId;
	String countyId;
	
	/**
	 * Lists start empty rather than null, so size() in onClick is always safe before any data
	 * arrives.
	 */
	ArrayList<ProvinceListObject> provinceList = new ArrayList<ProvinceListObject>();
	ArrayList<CityObject> cityList = new ArrayList<CityObject>();
	ArrayList<CountyObject> countyList = new ArrayList<CountyObject>();
	
	
	private void setWindowSize(){
		Display d = getWindowManager().getDefaultDisplay(); 
        WindowManager.LayoutParams p = getWindow().getAttributes();  
        // Targets a panel two-thirds of the display width, full height, aligned right; e.g. a
        // 1200-pixel-wide display gives 800.
        p.width = d.getWidth() * 2 / 3;
        p.height = d.getHeight();  
        p.gravity = Gravity.RIGHT;
	}
	
	//初始化titlebar
	private void initTitleBar(){
		titleLayout = (LinearLayout)findViewById(R.id.flight_addaddress_actbar);
		TitleBarView titleBar = new TitleBarView(activity);
		titleBar.showBackAndTitle("添加常用邮寄地址");
		titleLayout.addView(titleBar);
	}
	
	private void findViews(){
		provinceView = (TextView)findViewById(R.id.flight_addaddress_province);
		cityView = (TextView)findViewById(R.id.flight_addaddress_city);
		countyView = (TextView)findViewById(R.id.flight_addaddress_county);
		submitButton = (TextView)findViewById(R.id.flight_addaddress_submit);
		addressEdit = (EditText)findViewById(R.id.flight_addaddress_detailaddres);
		nameEdit = (EditText)findViewById(R.id.flight_addaddress_receivername);
		mobileEdit = (EditText)findViewById(R.id.flight_addaddress_mobile); 
	}
	
	private void setListeners(){
		// The activity is the listener for all four views; onClick tells them apart by reference.
		provinceView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		countyView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	//请求获取省份信息
	private void requestProvinces(){
		GetProvinceReqBody getProvinceReqBody = new GetProvinceReqBody();
		CommonService service = new CommonService(CommonParam.GET_PROVINCE_LIST);
		// Provinces load without a loading dialog, unlike the city and county requests, which show
		// a cancelable one.
		sendRequestWithNoDialog(new JsonRequestBuilder(this, service, getProvinceReqBody),
				new ProvinceListCallback(this));

	}
	
	
	//请求获取某个省份下的城市信息
		final void requestCities(){
			GetCityListByProvinceIdReqBody getCityListByProvinceIdReqBody = new GetCityListByProvinceIdReqBody();
			// Uses whatever provinceId holds at call time, so it must already be set.
			getCityListByProvinceIdReqBody.provinceId = this.provinceId;
			CommonService service = new CommonService(CommonParam.GET_CITYLIST_BY_PROVINCEID);
			sendRequestWithDialog(new JsonRequestBuilder(this, service, getCityListByProvinceIdReqBody),
					new LoadingOptionsBuilder().setCancelable(true)
							.setLoadingMessage(R.string.loading_common).build(), new CityListResponseListener(this));
					
		}
	
	//请求获取某个地区下的县信息
	final void requestCounties(){
		GetCountyListByCityIdReqBody getCountyListByCityIdReqBody = new GetCountyListByCityIdReqBody();
		// Uses the current cityId, so a city must be chosen first.
		getCountyListByCityIdReqBody.cityId = this.cityId;
		CommonService service = new CommonService(CommonParam.GET_COUNTRYLIST_BY_CITYID);
		sendRequestWithDialog(new JsonRequestBuilder(this, service, getCountyListByCityIdReqBody),
				new LoadingOptionsBuilder().setCancelable(true)
						.setLoadingMessage(R.string.loading_common).build(), new AddAddressCountyCallback(this));
				
	}
	
	
	//添加邮寄地址
	public void addReciverAdrr(String province,String city, String distinct,
			String detailAddress, String mobile, String name){
		AddRecieverReqBody addReciverReqBody = new AddRecieverReqBody();
		// Ids come from the fields, names from the arguments; isDefault is always sent as "0".
		addReciverReqBody.memberId = AppConfig.userToken;
		addReciverReqBody.reciverProvinceId = this.provinceId;
		addReciverReqBody.reciverProvinceName = province;
		addReciverReqBody.reciverCityId = this.cityId;
		addReciverReqBody.reciverCityName = city;
		addReciverReqBody.reciverDistrictId = this.countyId;
		addReciverReqBody.reciverDistrictName = distinct;
		addReciverReqBody.reciverStreetAddress = detailAddress;
		addReciverReqBody.reciverName = name;
		addReciverReqBody.reciverMobileNumber = mobile;
		addReciverReqBody.isDefault = "0";
		
		FlightWebSerivce webSerivce = new FlightWebSerivce(FlightParameter.ADD_RECIVER);
		JsonRequestBuilder builder = new JsonRequestBuilder(this, webSerivce,
				addReciverReqBody);
		sendRequestWithDialog(builder,  new LoadingOptionsBuilder().build(),
				new AddAddressCallback(this));
	}
	
	public void finish(){
    	// Because the broadcast lives in finish(), every path that calls finish() sends it.
    	super.finish();
    	Intent intent = new Intent();
    	intent.setAction(FlightUtils.returnAddressPopAction);
    	sendBroadcast(intent);
    }
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		//省份
		if(v == provinceView){
			int size = provinceList.size();
			//将数据先转换数组，然后将省份名称、省份id放入数组
			ProvinceListObject[] arrayList = provinceList.toArray(new ProvinceListObject[size]);
			String[] array = new String[arrayList.length];
			String[] ids = new String[arrayList.length];
        	for (int i = 0; i < arrayList.length; i++) {
        		array[i] = arrayList[i].provinceName;
        		ids[i] = arrayList[i].provinceId;
        	}
        	// The province picker opens even with an empty list, showing no choices.
        	new AlertDialog.Builder(this).setTitle("选择省/直辖市").setItems(array,
        			new AddressCityChoiceListener(this, array, ids)).show();
		}else if(v == cityView){
			int size = cityList.size();
			// An empty city list means no cities have been loaded yet, so the user is told to pick
			// a province first.
			if(size == 0){
				ToastUtil.showToast("请先选择省/直辖市", this);
			}else{
				//将数据先转换数组，然后将城市名称、城市id放入数组
				CityObject[] arrayList = cityList.toArray(new CityObject[size]);
				String[] array = new String[arrayList.length];
				String[] ids = new String[arrayList.length];
	        	for (int i = 0; i < arrayList.length; i++) {
	        		array[i] = arrayList[i].cityName;
	        		ids[i] = arrayList[i].cityId;
	        	}
				if(cityList != null){
					new AlertDialog.Builder(this).setTitle("选择城市").setItems(array,
	        			new AddressTypeChoiceListener(this, array, ids)).show();
				}
			}
		}else if(v == countyView){
			int size = countyList.size();
			// An empty county list means no counties have been loaded yet, so the user is told to
			// pick province and city first.
			if(size == 0){
				ToastUtil.showToast("请先选择省份和城市", this);
			}else{
				//将数据先转换数组，然后将县、县id放入数组
				CountyObject[] arrayList = countyList.toArray(new CountyObject[size]);
				String[] array = new String[arrayList.length];
				String[] ids = new String[arrayList.length];
				for (int i = 0; i < array.length; i++) {
					array[i] = arrayList[i].countyName;
					ids[i] = arrayList[i].countyId;
				}
				
				if(countyList != null){
					new AlertDialog.Builder(this).setTitle("选择区/县").setItems(array,
		        			new AddressCardChoiceListener(this, array, ids)).show();
				}
			}
		}else if(v == submitButton){
			String province = provinceView.getText().toString();
			String city = cityView.getText().toString();
			String distinct = countyView.getText().toString();
			String detailAddr = addressEdit.getText().toString();
			String mobile = mobileEdit.getText().toString();
			String name = nameEdit.getText().toString();
			// Checks run in order: province, city, county, then address and name together, then
			// mobile present, then mobile format; the first failure shows a toast and nothing is
			// sent. They check the displayed names, not the ids.
			if(TextUtils.isEmpty(province)){
					ToastUtil.showToast("请选择省份,城市,地区信息", FlightAddAddressActivity.this);
			}else if(TextUtils.isEmpty(city)){
					ToastUtil.showToast("请选择市", FlightAddAddressActivity.this);
			}else if(TextUtils.isEmpty(distinct)){
					ToastUtil.showToast("请选择区/县", FlightAddAddressActivity.this);
			}else if(TextUtils.isEmpty(detailAddr) || TextUtils.isEmpty(name)){
					ToastUtil.showToast("详细地址，收件人姓名不能为空", FlightAddAddressActivity.this);
			}else{
				if(TextUtils.isEmpty(mobile)){
					ToastUtil.showToast("手机号码不能为空", FlightAddAddressActivity.this);
				}else if(!CommonUtil.isMobileNumber(mobile)){
					ToastUtil.showToast("手机号码格式错误!", FlightAddAddressActivity.this);
				}else{
						// Only reached when every field passes, so the request always carries
						// non-empty names and a mobile number that passed the format check.
						addReciverAdrr(province,city, distinct, detailAddr, mobile, name);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be found before listeners are attached; the province request comes last, once
		// the form is ready.
		setContentView(R.layout.flight_add_address_layout);
		setWindowSize();
		initTitleBar();
		findViews();
		setListeners();
		requestProvinces();
	}
}
