/*
 * Builds the travel home screen. It inflates the layout, sizes grid items from the screen and
 * loads index data for the saved city. It also wires the hot destination and weekend grids to
 * their click listeners. Responses go to TravelIndexResponseHandler and TravelIndexPageHandler,
 * which receive this view, while updateConfigs, updateHotDests and setPageInfo take in response
 * data. The two entry buttons open TravelListActivity, either by city or by coordinates, using
 * values kept in the last request body.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.obj.ConfigsObject;
import com.qualerel.pad.entity.json.travel.obj.HotDestObject;
import com.qualerel.pad.entity.json.travel.obj.PageInfo;
import com.qualerel.pad.entity.json.travel.obj.TravelLineObject;
import com.qualerel.pad.entity.json.travel.reqbody.GetselftriprecommendlinesReqBody;
import com.qualerel.pad.entity.json.travel.reqbody.TravelIndexInfoReqBody;
import com.qualerel.pad.entity.json.travel.resbody.TravelIndexInfoResBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.SharedPrefCache;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;

import java.util.ArrayList;

public class TravelIndexView extends RelativeLayout
  implements View.OnClickListener
{
  RelativeLayout loadingLayout;
  LoadErrLayout errorLayout;
  MyScrollView scrollView;
  /**
   * Passed together with the clicked position to the detail screen by WeekendItemClickListener.
   */
  ArrayList<TravelLineObject> nearbyLines = new ArrayList<TravelLineObject>();
  /**
   * Replaced by updateHotDests; HotDestClickListener indexes it by grid position.
   */
  ArrayList<HotDestObject> hotDests = new ArrayList<HotDestObject>();

  PageInfo pageInfo = null;
  private ArrayList<ConfigsObject> configs = new ArrayList<ConfigsObject>();
  private SharedPrefCache preferences = SharedPrefCache.getInstance();
  private RelativeLayout root;
  private LayoutInflater inflater;
  private RelativeLayout cityButton;
  private RelativeLayout nearbyButton;
  private TextView firstConfigTitle;
  private TextView firstConfigDesc;
  private TextView secondConfigTitle;
  private TextView secondConfigDesc;
  private MyGridView hotDestGrid;
  private MyGridView weekendGrid;
  String cityId;
  private String cityName;
  private String lon;
  private String lat;
  private HotDestAdapter hotDestAdapter;
  TravelIndexLineAdapter weekendAdapter;
  /**
   * Body of the most recent index request; onClick reuses its cityId and stores coordinates in it.
   */
  private TravelIndexInfoReqBody reqBody;
  /**
   * Pixel width set in initScreenSize and recomputed on configuration changes; itemSpacing is
   * derived from it.
   */
  int itemWidth;
  int itemSpacing;
  private int screenWidth;
  private int screenHeight;
  private int pageSize;
  double screenSizeInches;
  private int page;
  boolean refresh = false;
  int totalPage;
  public TongchengMainUIActivity activity;
  private WebServiceCallbackAdapter callback;

  public TravelIndexView(TongchengMainUIActivity context)
  {
	// Order matters here: the screen is measured before views exist, initLoadingViews needs root
	// from initViews, and cityId must be read before the first load.
	super(context);
    this.activity = context;
    initScreenSize();
    initViews();
    initLoadingViews();
    getCityId();
    loadTravelIndex(this.cityId, this.refresh);
    this.hotDestGrid.setOnItemClickListener(new HotDestClickListener(this, activity));
    this.weekendGrid.setOnItemClickListener(new WeekendItemClickListener(this, activity));
  }

  final void updateHotDests(ResponseContent<TravelIndexInfoResBody> content)
  {
    TravelIndexInfoResBody body = content.getBody();
    // The list is replaced by reference rather than copied into the old one, and a null list hides
    // the grid.
    this.hotDests = body.hotDest;
    if (this.hotDests == null)
    {
      this.hotDestGrid.setVisibility(View.GONE);
    }
    else if (this.hotDestAdapter != null)
    {
      this.hotDestAdapter.notifyDataSetChanged();
    }
  }

  private void initScreenSize()
  {
    WindowManager wm = (WindowManager)activity.getSystemService("window");
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    // Width and height are kept for onConfigurationChanged; e.g. 1280 x 800 at density 1 gives a
    // diagonal of about 1509 px, or 9.4 inches at 160 px per inch.
    this.screenWidth = metrics.widthPixels;
    this.screenHeight = metrics.heightPixels;
    // Three items share the width left after a margin of 128 dp plus AppConfig.defaultFontSize;
    // e.g. 1280 px with a margin converting to 200 px gives (1280 - 200) / 3 = 360 px, and spacing
    // becomes 180 px plus 5 dp.
    this.itemWidth = ((this.screenWidth - CommonUtil.dipToPixels(activity, 128.0F + AppConfig.defaultFontSize)) / 3);
    this.itemSpacing = (this.itemWidth / 2 + CommonUtil.dipToPixels(activity, 5.0F));
    // screen diagonal in inches
    this.screenSizeInches = (Math.sqrt(Math.pow(this.screenWidth, 2.0D) + Math.pow(this.screenHeight, 2.0D)) / (160.0F * metrics.density));
  }

  private void initViews()
  {
    this.inflater = LayoutInflater.from(activity);
    this.root = (RelativeLayout)this.inflater.inflate(R.layout.travel_index_scrollview, this, true);
    this.firstConfigTitle = ((TextView)this.root.findViewById(R.id.tv_home_allroutes));
    this.firstConfigDesc = ((TextView)this.root.findViewById(R.id.tv_home_allroutes_desc));
    this.secondConfigTitle = ((TextView)this.root.findViewById(R.id.tv_home_nearby));
    this.secondConfigDesc = ((TextView)this.root.findViewById(R.id.tv_home_nearby_desc));
    this.cityButton = ((RelativeLayout)this.root.findViewById(R.id.rl_home_allroutes));
    this.nearbyButton = ((RelativeLayout)this.root.findViewById(R.id.rl_home_nearby));
    this.cityButton.setOnClickListener(this);
    this.nearbyButton.setOnClickListener(this);
    this.hotDestGrid = ((MyGridView)this.root.findViewById(R.id.gv_hotdest));
    this.hotDestAdapter = new HotDestAdapter(this,activity);
    this.hotDestGrid.setAdapter(this.hotDestAdapter);
    this.scrollView = ((MyScrollView)this.root.findViewById(R.id.sv_travel_index));
    this.weekendGrid = ((MyGridView)this.root.findViewById(R.id.lv_main_list));
    this.weekendAdapter = new TravelIndexLineAdapter(this, activity);
    this.weekendGrid.setAdapter(this.weekendAdapter);
  }

  private void initLoadingViews()
  {
    this.loadingLayout = ((RelativeLayout)this.root.findViewById(R.id.progressBar));
    this.loadingLayout.setVisibility(View.VISIBLE);
    this.errorLayout = ((LoadErrLayout)this.root.findViewById(R.id.rl_error));
    this.errorLayout.setErrorClickListener(new TravelIndexRetryListener(this));
  }

  final void showLoading()
  {
    this.loadingLayout.setVisibility(View.VISIBLE);
    this.errorLayout.hideError();
  }

  private void getCityId()
  {
    // Yields an empty string when no city has been saved, and loadTravelIndex then sends the
    // request without a cityId.
    this.cityId = this.preferences.getString("city_id", "");
  }
  
  private String getNetType()
  {

    // Maps network states 1 and 2 to "1" and "2" and every other state to "0"; the state is
    // queried separately for each check.
    if (CommonUtil.getNetworkState(this.activity) == 1)
    return "1";
    
    if (CommonUtil.getNetworkState(this.activity) == 2)
    return "2";
    
    return "0";
  }

  final void setPageInfo(PageInfo pageInfo)
  {
    // A null pageInfo keeps the previous paging values; the fields are strings, and
    // Integer.parseInt throws NumberFormatException if one is not numeric.
    if (pageInfo != null)
    {
      this.page = Integer.parseInt(pageInfo.page);
      this.totalPage = Integer.parseInt(pageInfo.totalPage);
      this.pageSize = Integer.parseInt(pageInfo.pageSize);
    }
  }

  public void show()
  {
    this.setVisibility(VISIBLE);
  }

  protected void updateConfigs(ResponseContent<TravelIndexInfoResBody> content)
  {
    TravelIndexInfoResBody body = content.getBody();
    this.configs = body.configs;
    // When configs is non-null it must hold at least two entries, which fill the two entry buttons
    // in order.
    if (this.configs != null)
    {
      this.firstConfigTitle.setText(this.configs.get(0).title);
      this.firstConfigDesc.setText(this.configs.get(0).description);
      this.secondConfigTitle.setText(this.configs.get(1).title);
      this.secondConfigDesc.setText(this.configs.get(1).description);
    }
  }

  public void loadTravelIndex(String cityId, boolean refresh)
  {
    String id = cityId;
    // A new request body is made on each load, so coordinates that onClick stored in the old body
    // do not carry over.
    this.reqBody = new TravelIndexInfoReqBody();
    if (!TextUtils.isEmpty(id))
    {
      this.reqBody.cityId = cityId;
    }
    this.reqBody.netType = getNetType();
    this.reqBody.imageSizeType = String.valueOf(CommonUtil.isLargeScreen(this.activity));
    JsonRequestBuilder requestBuilder = new JsonRequestBuilder(this.activity, new TravelService(TravelParam.TRAVEL_INDEX_INFO), this.reqBody);
    // A refresh hides the content, shows the loading view and adopts the new cityId; the first
    // load from the constructor passes refresh as false.
    if (refresh)
    {
      this.callback =  null;
      this.cityId = cityId;
      this.loadingLayout.setVisibility(View.VISIBLE);
      this.errorLayout.hideError();
      this.scrollView.setVisibility(View.GONE);
    }
    this.callback =  new TravelIndexResponseHandler(this);
    this.activity.sendRequestWithNoDialog(requestBuilder, this.callback);
  }

  public void hide()
  {
    this.setVisibility(GONE);
  }

  protected void getMoreTravelLines()
  {
    GetselftriprecommendlinesReqBody mGetselftriprecommendlinesReqBody = new GetselftriprecommendlinesReqBody();
    mGetselftriprecommendlinesReqBody.page = String.valueOf(this.page);
    // Asks for page size times total pages in one request; e.g. pageSize 10 and totalPage 3
    // request 30 lines at the current page number.
    mGetselftriprecommendlinesReqBody.pageSize = String.valueOf(pageSize * totalPage);
    mGetselftriprecommendlinesReqBody.cityId = this.cityId;
    JsonRequestBuilder requestBuilder = new JsonRequestBuilder(this.activity, new TravelService(TravelParam.GET_SELFTRIP_RECOMMENT_LINES), mGetselftriprecommendlinesReqBody);
    this.activity.sendRequestWithNoDialog(requestBuilder, new TravelIndexPageHandler(this));
  }

  public void onClick(View view)
  {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    switch (view.getId())
    {
      case R.id.rl_home_allroutes:
        CommonUtil.trackEvent(this.activity, "c_1001", "dangdiyou");
        this.cityName = this.preferences.getString("city_name", "");
        // The city list opens only once a city name has been saved, and its id comes from the last
        // index request rather than from preferences.
        if (!TextUtils.isEmpty(this.cityName))
        {
          bundle.putString("cityName", this.cityName);
          bundle.putString("cityId", this.reqBody.cityId);
          intent.putExtras(bundle);
          intent.putExtra("isNearby", false);
          intent.setClass(this.activity, TravelListActivity.class);
          this.activity.startActivity(intent);
        }
        else
        {
          ToastUtil.showToast("定位失败,请稍后再试!", this.activity);
        }
        break;
      case R.id.rl_home_nearby:
        CommonUtil.trackEvent(this.activity, "c_1001", "wofujin");
        this.lon = this.preferences.getString("lon", "");
        this.lat = this.preferences.getString("lat", "");
        // Coordinates come from the two AppConfig fields when both are set, otherwise from the
        // saved lon and lat; when neither pair is complete, a toast is shown and nothing opens.
        if ((!TextUtils.isEmpty(AppConfig.osVersion)) && (!TextUtils.isEmpty(AppConfig.screenInfo)))
        {
          this.reqBody.lon = AppConfig.screenInfo;
          this.reqBody.lat = AppConfig.osVersion;
        }
        else if ((!TextUtils.isEmpty(this.lon)) && (!TextUtils.isEmpty(this.lat)))
        {
          this.reqBody.lon = this.lon;
          this.reqBody.lat = this.lat;
        }
        else
        {
          ToastUtil.showToast("获取经纬度失败,请稍后再试!", this.activity);
          return;
        }
        bundle.putString("lon", this.reqBody.lon);
        bundle.putString("lat", this.reqBody.lat);
        intent.putExtra("isNearby", true);
        intent.putExtras(bundle);
        intent.setClass(this.activity, TravelListActivity.class);
        this.activity.startActivity(intent);
    }
    
  }

  protected void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    // Orientation values 1 and 2 are portrait and landscape. The width and height used are the
    // ones measured in initScreenSize, and the larger of the two sets the item width; e.g. 1280 x
    // 800 gives (1280 px minus 218 dp) / 3 in either orientation.
    if ((newConfig.orientation == 1) || (newConfig.orientation == 2)){
      if (this.screenWidth > this.screenHeight)
      {
        this.itemWidth = ((this.screenWidth - CommonUtil.dipToPixels(activity, 218.0F)) / 3);
        this.itemSpacing = (this.itemWidth / 2 + CommonUtil.dipToPixels(this.activity, 5.0F));
      }
      else {
        this.itemWidth = ((this.screenHeight - CommonUtil.dipToPixels(activity, 218.0F)) / 3);
        this.itemSpacing = (this.itemWidth / 2 + CommonUtil.dipToPixels(this.activity, 5.0F));
      }
    }
  }
}
