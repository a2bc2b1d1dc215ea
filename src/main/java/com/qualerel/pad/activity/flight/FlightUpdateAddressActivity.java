/*
 * Lets the user edit an existing mailing address handed in by the caller and submit it as an
 * update request. onCreate sizes the window, unpacks the passed receiver object into string
 * fields, adds a title bar, binds and prefills the form, wires clicks and starts a province-list
 * request with no dialog. The three ArrayList fields feed the picker dialogs opened from onClick.
 * provinceId, cityId and countyId are read by the city and county requests and by addReciver.
 * Submitting validates the form and calls addReciver, and finish always broadcasts a return
 * action.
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
import com.qualerel.pad.entity.json.common.obj.GetReciverListObject;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.flight.obj.CityObject;
import com.qualerel.pad.entity.json.flight.obj.CountyObject;
import com.qualerel.pad.entity.json.flight.obj.ProvinceListObject;
import com.qualerel.pad.entity.json.flight.req.GetCityListByProvinceIdReqBody;
import com.qualerel.pad.entity.json.flight.req.GetCountyListByCityIdReqBody;
import com.qualerel.pad.entity.json.flight.req.GetProvinceReqBody;
import com.qualerel.pad.entity.json.flight.req.UpdateRecieverReqBody;
import com.qualerel.pad.entity.json.flight.webservice.FlightParameter;
import com.qualerel.pad.entity.json.flight.webservice.FlightWebSerivce;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;

public class FlightUpdateAddressActivity extends BaseActivity
{
  /**
   * Container that receives the TitleBarView built in addLayout.
   */
  private LinearLayout ll_add_recv_address;
  TextView tv_province;
  /**
   * Null or empty means no province was chosen on this screen; addReciver then falls back to
   * reciverListObject.reciverProvinceId, and the city requests send whatever value it holds.
   */
  String provinceId;
  String receiverProvinceName;
  TextView tv_city;
  /**
   * Sent by both county requests; when empty, addReciver uses the original record's city id
   * instead.
   */
  String cityId;
  String receiverCityName;
  // Set once the silent city request has been sent again after a header reply.
  boolean cityListRetried;
  TextView tv_district;
  /**
   * Read only by addReciver, which falls back to the original district id when this is empty.
   */
  String countyId;
  private String receiverDistrictName;
  private EditText et_street;
  private TextView tv_add_recv_publish;
  private EditText et_recv_name;
  private EditText et_phonenum;
  private String receiverMobile;
  private String receiverName;
  /**
   * Record being edited, read in getExtra; its id names the receiver in the update, and its region
   * ids are the fallback when no new region is picked.
   */
  private GetReciverListObject reciverListObject;
  private String receiverStreetAddress;
  /**
   * Read by onClick to build picker items; the province branch has no empty check, while the city
   * and county branches do.
   */
  ArrayList<ProvinceListObject> listProvince = new ArrayList<ProvinceListObject>();
  ArrayList<CityObject> listCity = new ArrayList<CityObject>();
  ArrayList<CountyObject> listCountry = new ArrayList<CountyObject>();

  private void addEventListener()
  {
    this.tv_province.setOnClickListener(this);
    this.tv_city.setOnClickListener(this);
    this.tv_district.setOnClickListener(this);
    this.tv_add_recv_publish.setOnClickListener(this);
  }

  private void initData()
  {
    getProvinceListNet();
  }

  private void addLayout()
  {
    this.ll_add_recv_address = ((LinearLayout)findViewById(R.id.ll_flight_add_address_title));
    TitleBarView localTitleBarView = new TitleBarView(this.activity);
    localTitleBarView.showBackAndTitle("编辑常用邮寄地址");
    this.ll_add_recv_address.addView(localTitleBarView);
  }

  /**
   * Prefills the form from the values unpacked in getExtra, so it must run after both getExtra and
   * addView; null or empty values are skipped, leaving the layout's own text.
   */
  private void addListener()
  {
    if (!TextUtils.isEmpty(this.receiverProvinceName))
      this.tv_province.setText(this.receiverProvinceName);
    if (!TextUtils.isEmpty(this.receiverCityName))
      this.tv_city.setText(this.receiverCityName);
    if (!TextUtils.isEmpty(this.receiverDistrictName))
      this.tv_district.setText(this.receiverDistrictName);
    if (!TextUtils.isEmpty(this.receiverStreetAddress))
      this.et_street.setText(this.receiverStreetAddress);
    if (!TextUtils.isEmpty(this.receiverName))
      this.et_recv_name.setText(this.receiverName);
    if (!TextUtils.isEmpty(this.receiverMobile))
      this.et_phonenum.setText(this.receiverMobile);
  }

  private void addView()
  {
    this.tv_province = ((TextView)findViewById(R.id.tv_province));
    this.tv_city = ((TextView)findViewById(R.id.tv_city));
    this.tv_district = ((TextView)findViewById(R.id.tv_county));
    this.tv_add_recv_publish = ((TextView)findViewById(R.id.tv_commit_flight_add_address));
    this.et_street = ((EditText)findViewById(R.id.et_detail_address));
    this.et_recv_name = ((EditText)findViewById(R.id.et_name));
    this.et_phonenum = ((EditText)findViewById(R.id.et_phone));
  }

  /**
   * The caller must put a bundle under "reciverListObjectbundle" holding a GetReciverListObject
   * under "reciverListObject"; neither is null-checked before use.
   */
  private void getExtra()
  {
    Bundle bundle = getIntent().getBundleExtra("reciverListObjectbundle");
    this.reciverListObject = ((GetReciverListObject)bundle.getSerializable("reciverListObject"));
    this.receiverName = this.reciverListObject.reciverName;
    this.receiverMobile = this.reciverListObject.reciverMobileNumber;
    this.receiverProvinceName = this.reciverListObject.reciverProvinceName;
    this.receiverCityName = this.reciverListObject.reciverCityName;
    this.receiverDistrictName = this.reciverListObject.reciverDistrictName;
    this.receiverStreetAddress = this.reciverListObject.reciverStreetAddress;
  }

  private void initWindow()
  {
    Display localDisplay = getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
    // Integer division: a display 1200 pixels wide gives 800; the height is the full display
    // height.
    localLayoutParams.width = (2 * localDisplay.getWidth() / 3);
    localLayoutParams.height = localDisplay.getHeight();
    localLayoutParams.gravity = Gravity.RIGHT;
  }

  public void addReciver(String provinceName, String cityName, String districtName, String streetAddress, String reciverMobileNumber, String reciverName)
  {
    UpdateRecieverReqBody reqBody = new UpdateRecieverReqBody();
    reqBody.memberId = AppConfig.userToken;
    // Region ids come from the pickers when chosen, otherwise from the passed reciverListObject;
    // the names come from the form text.
    reqBody.reciverId = this.reciverListObject.id;
    reqBody.reciverProvinceId = TextUtils.isEmpty(this.provinceId) ? this.reciverListObject.reciverProvinceId : this.provinceId;
    reqBody.reciverProvinceName = provinceName;
    reqBody.reciverCityId = TextUtils.isEmpty(this.cityId) ? this.reciverListObject.reciverCityId : this.cityId;
    reqBody.reciverCityName = cityName;
    reqBody.reciverDistrictId = TextUtils.isEmpty(this.countyId) ? this.reciverListObject.reciverDistrictId : this.countyId;
    reqBody.reciverDistrictName = districtName;
    reqBody.reciverStreetAddress = streetAddress;
    reqBody.reciverName = reciverName;
    reqBody.reciverMobileNumber = reciverMobileNumber;
    // Sent as "0" on every update from this screen.
    reqBody.isDefault = "0";

    FlightWebSerivce service = new FlightWebSerivce(FlightParameter.UPDATE_RECIVER);
    // Loading options use the builder defaults, unlike the city and county requests, which set a
    // cancelable dialog and a message.
    sendRequestWithDialog(new JsonRequestBuilder(this, service,reqBody),
        new LoadingOptionsBuilder().build(), new UpdateAddressSuccessCallback(this));
  }

  /**
   * super.finish runs first and the broadcast follows, so a receiver registered for
   * returnAddressPopAction hears about every close that goes through finish, whether or not
   * anything was submitted.
   */
  public void finish()
  {
    super.finish();
    Intent intent = new Intent();
    intent.setAction(FlightUtils.returnAddressPopAction);
    sendBroadcast(intent);
  }

  /**
   * Reads provinceId when called, so it must be set first; an empty id is sent as is. The reply
   * goes to UpdateAddressCityCallback.
   */
  final void getCityListByProvinceIdNet()
  {
    GetCityListByProvinceIdReqBody reqBody = new GetCityListByProvinceIdReqBody();
    reqBody.provinceId = this.provinceId;
    CommonService service = new CommonService(CommonParam.GET_CITYLIST_BY_PROVINCEID);
    sendRequestWithDialog(new JsonRequestBuilder(this, service,reqBody),
        new LoadingOptionsBuilder().setCancelable(true).setLoadingMessage(R.string.loading_public_default).build(), new UpdateAddressCityCallback(this));
  }

  /**
   * Same pattern as the city request, keyed by the current cityId, with the reply going to
   * UpdateAddressCountyCallback.
   */
  final void getCountyListByCityIdNet()
  {
    GetCountyListByCityIdReqBody reqBody = new GetCountyListByCityIdReqBody();
    reqBody.cityId = this.cityId;
    CommonService service = new CommonService(CommonParam.GET_COUNTRYLIST_BY_CITYID);
    sendRequestWithDialog(new JsonRequestBuilder(this, service,reqBody),
        new LoadingOptionsBuilder().setCancelable(true).setLoadingMessage(R.string.loading_public_default).build(), new UpdateAddressCountyCallback(this));
  }

  // Loads the city list without showing a loading dialog
  final void getCityListByProvinceIdNetNoDialog()
  {
    GetCityListByProvinceIdReqBody reqBody = new GetCityListByProvinceIdReqBody();
    reqBody.provinceId = this.provinceId;
    CommonService service = new CommonService(CommonParam.GET_CITYLIST_BY_PROVINCEID);
    // The reply goes to a separate preselect callback, not the one used by the dialog variant, so
    // the two paths are handled apart.
    sendRequestWithNoDialog(new JsonRequestBuilder(this, service,reqBody), new UpdateAddressCityPreselectCallback(this));
  }

  // Loads the county list without showing a loading dialog
  final void getCountyListByCityIdNetNoDialog()
  {
    GetCountyListByCityIdReqBody reqBody = new GetCountyListByCityIdReqBody();
    reqBody.cityId = this.cityId;
    CommonService service = new CommonService(CommonParam.GET_COUNTRYLIST_BY_CITYID);
    sendRequestWithNoDialog(new JsonRequestBuilder(this, service,reqBody), new UpdateAddressCountyPreselectCallback(this));
  }

  /**
   * The request body carries no fields, and the reply goes to UpdateAddressProvinceCallback.
   */
  private void getProvinceListNet()
  {
    GetProvinceReqBody reqBody = new GetProvinceReqBody();
    CommonService service = new CommonService(CommonParam.GET_PROVINCE_LIST);
    sendRequestWithNoDialog(new JsonRequestBuilder(this, service, reqBody),
        new UpdateAddressProvinceCallback(this));
  }

  public void onClick(View view)
  {
    int listlength;
    // The base handler runs for every clicked view before the branches below.
    super.onClick(view);
    if (view == this.tv_province)
    {
      // If listProvince has not been filled yet, the picker opens with no items.
      listlength = this.listProvince.size();
      ProvinceListObject[] plos = this.listProvince.toArray(new ProvinceListObject[listlength]);
      String[] dataListStringProvince = new String[plos.length];
      // Names and ids stay index-aligned: entry i of each comes from the same province, and both
      // arrays go to the click listener.
      String[] dataListStringProvinceId = new String[plos.length];
      for (int i = 0; i < plos.length; i++)
      {
        dataListStringProvince[i] = plos[i].provinceName;
        dataListStringProvinceId[i] = plos[i].provinceId;
      }
      AlertDialog.Builder alert2 = new AlertDialog.Builder(this);
      alert2.setTitle("选择省/直辖市").setItems(dataListStringProvince, new UpdateAddressProvinceClickListener(this, dataListStringProvince, dataListStringProvinceId)).show();
    }
    else if (view == this.tv_city) {
      listlength = this.listCity.size();
      // With an empty city list a toast asks for a province first and no dialog opens.
      if (listlength == 0) {
        ToastUtil.showToast("请先选择省/直辖市", this);
      }else{
        CityObject[] cos = this.listCity.toArray(new CityObject[listlength]);
        String[] strings = new String[cos.length];
        String[] stringids = new String[cos.length];
        for (int i = 0; i < cos.length; i++) {
          strings[i] = cos[i].cityName;
          stringids[i] = cos[i].cityId;
        }

        if (this.listCity != null) {
          AlertDialog.Builder alert2 = new AlertDialog.Builder(this);
          alert2.setTitle("选择城市").setItems(strings, new UpdateAddressCityPickListener(this, strings, stringids)).show();
        }
      }
    } else if (view == this.tv_district) {
      // Same guard for counties: an empty list shows a toast asking for province and city first.
      listlength = this.listCountry.size();
      if (listlength == 0) {
        ToastUtil.showToast("请先选择省份和城市", this);
      }else{
        CountyObject[] cos = this.listCountry.toArray(new CountyObject[listlength]);
        String[] strings = new String[cos.length];
        String[] stringids = new String[cos.length];
        for (int i = 0; i < strings.length; i++) {
          strings[i] = cos[i].countyName;
          stringids[i] = cos[i].countyId;
        }
        if (this.listCountry != null) {
          AlertDialog.Builder alert2 = new AlertDialog.Builder(this);
          alert2.setTitle("选择区/县").setItems(strings, new UpdateAddressCountyPickListener(this, strings, stringids)).show();
        }
      }
    } else if (view == this.tv_add_recv_publish) {
      // Values come from the on-screen texts, so prefilled names count as filled even when no
      // picker was used.
      String province = this.tv_province.getText().toString();
      String city = this.tv_city.getText().toString();
      String district = this.tv_district.getText().toString();
      String streetAddress = this.et_street.getText().toString();
      String phoneNumber = this.et_phonenum.getText().toString();
      String reciverName = this.et_recv_name.getText().toString();
      // Checks run in order and stop at the first failure, each with its own toast. addReciver is
      // called only when every field is filled and the phone passes isMobileNumber. The values sent
      // are the displayed texts.
      if (province.length() == 0) {
        ToastUtil.showToast("请选择省份,城市,地区信息", this);
      }else if (city.length() == 0) {
        ToastUtil.showToast("请选择市", this);
      }else if (district.length() == 0) {
        ToastUtil.showToast("请选择区/县", this);
      }else if ((streetAddress.length() == 0) || (reciverName.length() == 0)) {
        ToastUtil.showToast("详细地址，收件人姓名不能为空", this);
      }else if (phoneNumber.length() == 0) {
        ToastUtil.showToast("手机号码不能为空", this);
      }
      else if (!CommonUtil.isMobileNumber(phoneNumber)) {
        ToastUtil.showToast("手机号码格式错误!", this);
      }else{
        addReciver(province, city, district, streetAddress, phoneNumber, reciverName);
      }
    }
  }

  /**
   * The order matters: getExtra must come before addListener, which reads its fields, and addView
   * must come before addListener and addEventListener, which use the bound views; initData comes
   * last so its request starts once the form is ready.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.flight_add_address);
    initWindow();
    getExtra();
    addLayout();
    addView();
    addListener();
    addEventListener();
    initData();
  }
}
