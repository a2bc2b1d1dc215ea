/*
 * Hosts the home screen: it builds the content panel, scenery, flight, home, train and vacation
 * views inside one container, restores a saved login, and sends city-picker and other activity
 * results to the matching view. A back press is resolved by checking which top-level view is
 * visible. Inside the content panel it also checks which payment, result or failure fragment is
 * showing, and the matching handler removes that fragment and shows the tagged order-detail
 * fragment. The exit() path needs two presses within 2000 ms and clears the stored city. Shared
 * preferences in shPrefUtils hold the city and login fields, so onCreate must set that field
 * before autoLogin and initViews read it.
 */
package com.qualerel.pad.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.common.ContentPanelView;
import com.qualerel.pad.activity.common.FlightOrderDetailFragment;
import com.qualerel.pad.activity.common.FlightPayFragment;
import com.qualerel.pad.activity.common.OrderTravelDetailFragment;
import com.qualerel.pad.activity.common.PayFailedFragment;
import com.qualerel.pad.activity.common.PaymentFragment;
import com.qualerel.pad.activity.common.PaymentSuccessFragment;
import com.qualerel.pad.activity.common.SceneryOrderDetailFragment;
import com.qualerel.pad.activity.common.SceneryOrderSuccessFragment;
import com.qualerel.pad.activity.common.SceneryPayFragment;
import com.qualerel.pad.activity.flight.FlightSearchBar;
import com.qualerel.pad.activity.flight.PayResultFragment;
import com.qualerel.pad.activity.scenery.SceneryMapFragment;
import com.qualerel.pad.activity.scenery.SearchSceneryView;
import com.qualerel.pad.activity.train.TrainSearchView;
import com.qualerel.pad.activity.travel.TravelIndexView;
import com.qualerel.pad.activity.travel.TravelKeySearchActivity;
import com.qualerel.pad.activity.vacation.VacationLineListView;
import com.qualerel.pad.android.base.request.ConfirmDialog;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.common.EncryptUtil;
import com.qualerel.pad.entity.json.cityselect.FlightCityObject;
import com.qualerel.pad.entity.json.cityselect.GetHaveSceneryCityListReqBody;
import com.qualerel.pad.entity.json.common.reqbody.LoginReqBody;
import com.qualerel.pad.entity.json.common.resbody.LoginResBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.scenery.obj.SingleSceneryHistory;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryParam;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryService;
import com.qualerel.pad.entity.json.travel.obj.CopyWritingList;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.Base64Utils;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.DatabaseInstaller;
import com.qualerel.pad.util.ObjectFileUtil;
import com.qualerel.pad.util.SharedPrefCache;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.image.ImageLoader;
import com.qualerel.pad.widget.cityselect.CitySelectSceneryActivity;
import com.qualerel.pad.widget.cityselect.SceneryCity;
import com.qualerel.pad.widget.cityselect.SceneryCityDatabase;
import com.qualerel.pad.widget.download.BottomTabController;

/**
 * 首页容器
 */
public class TongchengMainUIActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request code passed to startActivityForResult for the scenery city picker in onClick.
	 * onActivityResult matches the same constant to save the chosen city.
	 */
	private final int cityRequestCode = 17;
	public ImageLoader imageLoader;

	public SharedPrefCache shPrefUtils;

	/**
	 * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
	 * the first press always falls outside the 2000 ms window.
	 */
	private long lastBackPressTime = 0;
	private ImageButton searchButton;
	private RelativeLayout titleLayout;
	/**
	 * Overwritten by the picker result in onActivityResult. It becomes null when the result has no
	 * SceneryCityObject extra.
	 */
	private SceneryCity sceneryCity = new SceneryCity();
	
	public TextView tv_main_title_log, tv_main_title_location, iv_main_title;
	public ImageView iv_scenery_back, iv_scenery_share;
	private LinearLayout mainContainer;

	private RelativeLayout leftPanel;
	public ContentPanelView mMyActivity;
	public SearchSceneryView mSceneryMainView;
	private FlightSearchBar flightMainView;
	private TrainSearchView trainMainView;
	private VacationLineListView vacationMainView;
	private TravelIndexView travelMainView;
	private BottomTabController mainLeftNavigationBar;

	/**
	 * Static, so every instance of this activity shares one list, and getCopyWritingList returns
	 * it without needing an instance.
	 */
	private static CopyWritingList copyWritingList = new CopyWritingList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView so the map SDK is initialized before any view in the layout
		// is created.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.tongcheng_activity_main1);
		// On screens that CommonUtil does not treat as large, a confirm dialog asks whether to
		// keep using the app; MainButtonListener handles its buttons.
		if (!CommonUtil.isLargeScreen(this)) {
			new ConfirmDialog(this, new MainButtonListener(this),
					0,
					"我们的应用并不能完全适配你的机型，您还要继续使用吗？", "取消", "确定", "0")
					.showCentered();
		}
		// Must be assigned here, before autoLogin and initViews, because both read preferences
		// through it.
		shPrefUtils = SharedPrefCache.getInstance();
		AppConfig.deviceModel = shPrefUtils.getString("pushInfo", "");
		initServices();
		autoLogin();
		initViews();

	}

	/**
	 * Logs in silently only when both a stored login name and a stored password exist; if either
	 * is empty, no request is sent.
	 */
	private void autoLogin() {
		String loginName = shPrefUtils.getString("loginName", "");
		String password = shPrefUtils.getString("password", "");
		String authorizeCode = shPrefUtils.getString("authorizeCode", "");
		if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(password)) {
			loginWithPassword(loginName, password);
		}
	}

	/**
	 * Removes the travel payment fragment in its own transaction, then, in a second transaction,
	 * removes the given fragment and shows the travel order detail after asking it to reload. If
	 * no DetailTravelOrderFragment exists, the second transaction is never committed and the given
	 * fragment stays.
	 */
	private void returnToTravelOrder(Fragment removed) {
		PaymentFragment fragmentPay = (PaymentFragment) fm
				.findFragmentByTag("TravelChoosePayFragment");
		if (fragmentPay != null) {
			fm.beginTransaction().remove(fragmentPay)
					.commit();
		}
		android.app.FragmentTransaction ft = fm
				.beginTransaction();
		OrderTravelDetailFragment order = (OrderTravelDetailFragment) fm
				.findFragmentByTag("DetailTravelOrderFragment");
		if (order != null) {
			order.showLoadingState();
			order.requestOrderDetail();
			ft.remove(removed);
			ft.show(order).commit();
		}
	}

	@Override
	public void onBackPressed() {
		// The content panel holds the order and payment fragments, so it is checked first and in
		// priority order: flight result, travel failure, scenery success or failure, travel
		// success, then the three payment screens. Only the first visible match is handled.
		if (getMyActivity().getVisibility() == View.VISIBLE) {
			SceneryOrderSuccessFragment successFragment = (SceneryOrderSuccessFragment) fm
					.findFragmentByTag("SceneryOrderSuccessFragment");
			PayFailedFragment payFailFragment = (PayFailedFragment) fm
					.findFragmentByTag("PayFailSceneryFragment");

			PayFailedFragment payTravelFailFragment = (PayFailedFragment) fm
					.findFragmentByTag("TravelOrderFailFragment");
			PaymentSuccessFragment paySuccessFragment = (PaymentSuccessFragment) fm
					.findFragmentByTag("TravelOrderSuccessFragment");
			
			PayResultFragment payResultFragment = (PayResultFragment) fm
					.findFragmentByTag("PayResultFightFragment");
			
			FlightPayFragment flightPayFragment = (FlightPayFragment) fm
					.findFragmentByTag("FlightChoosePayFragment");
			SceneryPayFragment sceneryPayFragment = (SceneryPayFragment) fm
					.findFragmentByTag("SceneryChoosePayFragment");
			PaymentFragment paymentFragment = (PaymentFragment) fm
					.findFragmentByTag("TravelChoosePayFragment");
			if (payResultFragment != null && payResultFragment.isVisible()
					) {
				removeFlightChooesPayBack();
			}else if (payTravelFailFragment != null && payTravelFailFragment.isVisible()
					) {
				//保留栈底的fragment
				returnToTravelOrder(payTravelFailFragment);
			}  else if ((successFragment != null && successFragment.isVisible())
					|| (payFailFragment != null && payFailFragment.isVisible())
					) {
				removeSceneryChooesPayBack();
			}else if (paySuccessFragment != null && paySuccessFragment.isVisible()
					) {
				// 保留栈底的fragment
				returnToTravelOrder(paySuccessFragment);
			}else if (paymentFragment != null && paymentFragment.isVisible()) {
				// Each payment screen returns to the order-detail fragment with the matching tag;
				// for example, TravelChoosePayFragment returns to DetailTravelOrderFragment.
				switchBackToFragment(paymentFragment,"DetailTravelOrderFragment");
			} else if (sceneryPayFragment != null && sceneryPayFragment.isVisible()) {
				switchBackToFragment(sceneryPayFragment,"DetailSceneryOrderFragment");
			} else if (flightPayFragment != null && flightPayFragment.isVisible()) {
				switchBackToFragment(flightPayFragment,"DetailFlightOrderFragment");
			} else if (fm.getBackStackEntryCount() == 0 ) {
				// 两次退出程序
				exit();
			} else {
				// With entries on the back stack, the normal back handling pops one; with none,
				// the branch above calls exit(), which needs a second press.
				super.onBackPressed();
			}
		} else if (getSceneryMainView().getVisibility() == View.VISIBLE) {
			// Exit is offered only when both getSceneryBaiDuMapView() and getSceneryMainViewLeft()
			// report visible; otherwise the normal back handling runs. In both cases the title is
			// reset afterwards.
			if (getSceneryMainView().getSceneryBaiDuMapView().isVisible() && getSceneryMainView().getSceneryMainViewLeft().isVisible()) {
				exit();
			} else {
				super.onBackPressed();
			}
			setTitleChange();
		} else if (getmFlightMainView().getVisibility() == View.VISIBLE) {
			// On the flight, train, vacation and home views every back press goes to exit(). If
			// none of the checked views is visible, the press is ignored.
			exit();
		} else if (getTrainMainView().getVisibility() == View.VISIBLE) {
			exit();
		} else if (getVacationMainView().getVisibility() == View.VISIBLE
				|| getmTravelMainActivity().getVisibility() == View.VISIBLE) {
			exit();
		}
	}

	/**
	 * Removes the given fragment and shows the one tagged backStackTage in a single transaction.
	 * If no fragment has that tag, the transaction is left uncommitted and nothing changes. Unlike
	 * returnToTravelOrder, the shown fragment is not asked to reload.
	 */
	private void switchBackToFragment(BaseFragment removed, String backStackTage) {
		FragmentTransaction ft = fm.beginTransaction();
		BaseFragment order = (BaseFragment) fm.findFragmentByTag(backStackTage);
		if (order != null) {
			ft.remove(removed);
			ft.show(order).commit();
		}
	}

	private void initViews() {
		mainContainer = (LinearLayout) findViewById(R.id.main_container);
		leftPanel = (RelativeLayout) findViewById(R.id.left_panel);
		// The left panel's width is AppConfig.defaultFontSize taken as dip and converted to
		// pixels; its height fills the parent.
		leftPanel.setLayoutParams(new RelativeLayout.LayoutParams(CommonUtil.dipToPixels(mContext, AppConfig.defaultFontSize),
				RelativeLayout.LayoutParams.MATCH_PARENT));
		imageLoader = ImageLoader.getInstance();

		titleLayout = (RelativeLayout) findViewById(R.id.main_title);

		tv_main_title_log = (TextView) findViewById(R.id.main_title_log);
		tv_main_title_location = (TextView) findViewById(R.id.main_title_location);
		tv_main_title_location.setOnClickListener(this);

		searchButton = (ImageButton) findViewById(R.id.travel_bt_search_click);
		searchButton.setOnClickListener(this);
		iv_scenery_back = (ImageView) findViewById(R.id.scenery_back);
		iv_scenery_back.setOnClickListener(this);
		iv_scenery_share = (ImageView) findViewById(R.id.scenery_share_bt);
		if (TextUtils.isEmpty(shPrefUtils.getString(
				"city_name", ""))) {
		}
		tv_main_title_location.setText("全国");

		iv_main_title = (TextView) findViewById(R.id.main_title_text);
		// Every main view is added to mainContainer, and onBackPressed and setTitleChange then
		// tell them apart by visibility.
		mMyActivity = new ContentPanelView(this);
		mainContainer.addView(mMyActivity);
		// 搜索/景点
		mSceneryMainView = new SearchSceneryView(this);
		mainContainer.addView(mSceneryMainView);
		// 机票
		flightMainView = new FlightSearchBar(this);
		mainContainer.addView(flightMainView);
		// 首页
		travelMainView = new TravelIndexView(this);
		mainContainer.addView(travelMainView);
		
		// 火车票
		trainMainView = new TrainSearchView(this);
		mainContainer.addView(trainMainView);
		// 度假
		vacationMainView = new VacationLineListView(this);
		mainContainer.addView(vacationMainView);

		// Created after the views and set to the vacation tab at once, so onCreate ends with that
		// tab selected.
		mainLeftNavigationBar = new BottomTabController(this);
		mainLeftNavigationBar.selectVacationTab();
	}

	/**
	 * Called in onCreate before autoLogin, so ToastUtil is initialized and DatabaseInstaller has
	 * copied its databases before the login request and view setup run.
	 */
	private void initServices() {
		ToastUtil.init(getApplication());
		DatabaseInstaller databaseInstaller = new DatabaseInstaller(
				getApplicationContext());
		databaseInstaller.copyDatabases();
	}

	// 保存历史足迹
	private void saveSceneryHistory() {
		// Writes the SingleSceneryHistory singleton to a file through ObjectFileUtil. Both onPause
		// and onDestroy call this.
		SingleSceneryHistory shistory = SingleSceneryHistory.getInstance();
		ObjectFileUtil.saveObject(getApplication(), shistory,
				ObjectFileUtil.sceneryDir, ObjectFileUtil.sceneryHistoryName);
	}

	// 点击返回按钮两次退出应用程序
	public void exit() {
		// Two presses within 2000 ms exit the app. Example: after a toast at t=10000 ms, a press
		// at 11500 gives a gap of 1500, which is not above 2000, so the app exits; a press at
		// 12100 gives 2100, so the toast shows again and the time resets.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			ToastUtil.showToast("再按一次退出程序",this);
			lastBackPressTime = System.currentTimeMillis();
		} else {
			// 清除城市记录
			shPrefUtils.remove("city_id");
			shPrefUtils.remove("city_name");
			shPrefUtils.commit2();
			super.onBackPressed();
			finish();
			// System.exit ends the whole process after finish, not just this activity.
			System.exit(0);
		}

	}

	public ContentPanelView getMyActivity() {
		return mMyActivity;
	}

	public SearchSceneryView getSceneryMainView() {
		return mSceneryMainView;
	}

	/**
	 * 获取景点城市列表
	 */
	public void getScereryCity() {

		// The local database is opened only to count its cities and is closed right away.
		SceneryCityDatabase scityDB = new SceneryCityDatabase(
				getApplicationContext());
		// 如果本地数据库的清单数为0 则为空
		int countCity = scityDB.countCities();
		scityDB.close();
		String dataversion = "0";
		// An empty database sends dataVersion "0". Otherwise the stored version is sent, falling
		// back to AppConfig.clientType if none was saved.
		if (countCity > 0) {
			// 如果本地数据库不为空，则取出版本号
			dataversion = shPrefUtils.getString(
					"databaseVersionSceneryCity", AppConfig.clientType);
		}
		SceneryService service = new SceneryService(
				SceneryParam.GET_HAVE_SCENERY_CITY_LIST);
		GetHaveSceneryCityListReqBody body = new GetHaveSceneryCityListReqBody();
		body.dataVersion = dataversion;
		// 构造发送数据
		JsonRequestBuilder builder = new JsonRequestBuilder(this, service, body);
		// The loading dialog can be cancelled, and the response goes to a
		// SceneryCityResponseCallback built with this activity.
		sendRequestWithDialog(builder, new LoadingOptionsBuilder().setCancelable(true).build(),
				new SceneryCityResponseCallback(this));
	}

	public ImageView getShareView() {
		return iv_scenery_share;
	}

	public TrainSearchView getTrainMainView() {
		return trainMainView;
	}

	public VacationLineListView getVacationMainView() {
		return vacationMainView;
	}

	public FlightSearchBar getmFlightMainView() {
		return flightMainView;
	}

	public BottomTabController getmMainLeftNavigationBar() {
		return mainLeftNavigationBar;
	}

	public TravelIndexView getmTravelMainActivity() {
		return travelMainView;
	}

	public void hidTitle(boolean hide) {
		if (hide) {
			titleLayout.setVisibility(View.GONE);
		} else {
			titleLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each case reads its extra only when data is non-null. Any other requestCode is ignored.
		switch (requestCode) {

		case 2222:
			if (data != null) {
				// Case 2222 fills only the first city name of the flight view and case 3333 only
				// the second, passing null for the other.
				FlightCityObject city = (FlightCityObject) data
						.getSerializableExtra("FlightCity");
				getmFlightMainView().setCityNames(city.cityName, null);
			}
			break;
		case 3333:
			if (data != null) {
				FlightCityObject city = (FlightCityObject) data
						.getSerializableExtra("FlightCity");
				getmFlightMainView().setCityNames(null, city.cityName);
			}
			break;
		case cityRequestCode:
			if (data != null) {
				// Saves the picked city to preferences and commits, then reloads the scenery list
				// and the home index for it.
				sceneryCity = (SceneryCity) data.getSerializableExtra("SceneryCityObject");
				if (sceneryCity != null) {
					String newCityId = sceneryCity.cityId;
					String newCityName = sceneryCity.cityName;
					shPrefUtils.putString("city_id", newCityId);
					shPrefUtils.putString("city_name", newCityName);
					shPrefUtils.commit2();
					refreshTravelIndexInfo(newCityId, newCityName);
				}
			}
			break;
		case 10221:
			if (data != null) {
				String cityName = data.getStringExtra("hotelCity");
				// The request code itself is passed to setCityText, so the train view tells 10221
				// and 10222 apart.
				getTrainMainView().setCityText(10221, cityName);
			}
			break;

		case 10222:
			if (data != null) {
				String cityName = data.getStringExtra("hotelCity");
				getTrainMainView().setCityText(10222, cityName);
			}
			break;

		case 473977557:
			if (data != null) {
				String cityName = data.getStringExtra("keyName");
				getVacationMainView().setSrcCity(cityName);
			}
			break;

		default:
			break;
		}
	}

	// 更新景点名
	public void setScheduleName(String sceneryName) {
		// Fills the scenery search field; onNewIntent uses this for a name passed in the intent.
		mSceneryMainView.searchEdit.setText(sceneryName);
	}

	// 切换景点tab
	public void setTitleChange() {
		// Restores the default title: the city label and location are shown, the detail title and
		// the back and share icons are hidden, and the search button is shown only while the home
		// view is visible. The scenery search is also cleared.
		if (travelMainView.getVisibility() == View.VISIBLE ) {
			// 搜索界面右上角显示搜索按钮
			searchButton.setVisibility(View.VISIBLE);
		} else {
			searchButton.setVisibility(View.GONE);
		}
		tv_main_title_log.setVisibility(View.VISIBLE);
		tv_main_title_location.setVisibility(View.VISIBLE);
		iv_main_title.setVisibility(View.GONE);
		iv_scenery_back.setVisibility(View.GONE);
		iv_scenery_share.setVisibility(View.GONE);
		mSceneryMainView.clearSearch();
	}

	/**
	 * Switches to the detail title with a back button. When isGone is true, the share icon keeps
	 * its current visibility; when false, it is hidden.
	 */
	public void setTitleChange(boolean isGone) {
		tv_main_title_log.setVisibility(View.GONE);
		tv_main_title_location.setVisibility(View.GONE);
		iv_main_title.setVisibility(View.VISIBLE);
		iv_main_title.setText("景点信息");

		if (!isGone)
			iv_scenery_share.setVisibility(View.GONE);
		iv_scenery_back.setVisibility(View.VISIBLE);
	}

	/** 当我在首页的时候 通过任务管理器打开订单详情页面 恢复数据 **/
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent flagged isFlightPay returns from flight payment to the flight order detail,
		// which reloads; both fragments must exist, or nothing changes. Any other intent opens the
		// scenery tab and, if sceneryName is given, puts it in the search field.
		boolean isFlightChoosePay = intent
				.getBooleanExtra("isFlightPay", false);
		if (isFlightChoosePay) {
			FlightOrderDetailFragment order = (FlightOrderDetailFragment) fm
					.findFragmentByTag("DetailFlightOrderFragment");
			FlightPayFragment fragmentPay = (FlightPayFragment) fm
					.findFragmentByTag("FlightChoosePayFragment");
			if (fragmentPay != null && order != null) {
				android.app.FragmentTransaction ft = fm
						.beginTransaction();
				order.showLoadingState();
				order.requestOrderDetail();
				ft.remove(fragmentPay);
				ft.show(order).commit();
			}
		} else {
			// 跳转到景点tab
			getmMainLeftNavigationBar().selectSceneryTab();
			// 处理活动入口通过Intent传递的数据
			String mSceneryName = intent.getStringExtra("sceneryName");
			if (!TextUtils.isEmpty(mSceneryName)) {
				setScheduleName(mSceneryName);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recreates the scenery view and adds it to the container if the field is null.
		if (mSceneryMainView == null) {
			mSceneryMainView = new SearchSceneryView(this);
			mainContainer.addView(mSceneryMainView);
		}
		if (mSceneryMainView.getSceneryBaiDuMapView() == null) {
			new SceneryMapFragment();
		}
		
		//train
		if(null != getTrainMainView() && getTrainMainView().getVisibility() == View.VISIBLE){
			getTrainMainView().refreshHistory();
		}
	}

	// 切换城市后页面刷新
	public void refreshTravelIndexInfo(String cityId, String cityName) {
		// An empty cityId skips both reloads, but the title still shows cityName.
		if (!TextUtils.isEmpty(cityId)) {
			mSceneryMainView.loadSceneryMainList(cityId);
			travelMainView.loadTravelIndex(cityId, true);
		}
		tv_main_title_location.setText(cityName);
	}

	@Override
	protected void onPause() {
		// History is saved before super.onPause, and again in onDestroy.
		saveSceneryHistory();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		saveSceneryHistory();
		super.onDestroy();
	}

	private void loginWithPassword(String mobile, String password) {
		// The password is encrypted with EncryptUtil, Base64-encoded and sent with isUserLogin
		// "0". No loading dialog is shown, and LoginResponseCallback receives the response.
		byte[] obtainCode = EncryptUtil.encrypt(password);
		String password16Encode = new String(Base64Utils.encodeBytes(obtainCode));
		LoginReqBody body = new LoginReqBody();
		body.loginName = mobile;
		body.password = password16Encode;
		body.isUserLogin = "0";

		CommonService service = new CommonService(CommonParam.HOME_LOGIN);
		// 构造发送数据
		JsonRequestBuilder builder = new JsonRequestBuilder(activity, service, body);

		sendRequestWithNoDialog(builder, new LoginResponseCallback(this));
	}

	/**
	 * Copies the login response into AppConfig statics and shared preferences, then commits once
	 * with commit2. shPrefUtils is created here if still null, so this method does not depend on
	 * onCreate having set it.
	 */
	public void savePersonlMsg(LoginResBody loginReqBody) {
		String memberId = loginReqBody.memberId;
		String loginName = loginReqBody.loginName;
		String userName = loginReqBody.userName;
		String trueName = loginReqBody.trueName;
		String mobile = loginReqBody.mobile;
		String email = loginReqBody.email;
		String password = loginReqBody.password;
		String score = loginReqBody.score;
		String isBlack = loginReqBody.isblack;
		AppConfig.userToken = memberId;
		AppConfig.hasUserToken = true;
		AppConfig.cityName = userName;
		AppConfig.cityId = trueName;
		AppConfig.toCity = loginReqBody.userId;
		AppConfig.cityCode = loginReqBody.socialType;
		AppConfig.keyword = mobile;
		AppConfig.hotelName = score;
		if (shPrefUtils == null) {
			shPrefUtils = SharedPrefCache.getInstance();
		}
		shPrefUtils.putString("memberId", memberId);
		shPrefUtils.putString("loginName", loginName);
		shPrefUtils.putString("userName", userName);
		shPrefUtils.putString("mobile", mobile);
		shPrefUtils.putString("email", email);

		shPrefUtils.putString("password", password);
		shPrefUtils.putString("isBlack", isBlack);
		shPrefUtils.putString("0", score);
		shPrefUtils.putString("trueName", trueName);
		// 用户头像
		shPrefUtils.putString("myHeadImg", loginReqBody.headImg);
		shPrefUtils.commit2();

	}

	public static CopyWritingList getCopyWritingList() {
		return copyWritingList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scenery_back:
			// onBackPressed runs first, and the title is then chosen from what is visible
			// afterwards: the scenery detail keeps the share icon, the search result hides it, and
			// anything else restores the default title.
			onBackPressed();
			if (mSceneryMainView.getSceneryDetail().isVisible())
				setTitleChange(true);
			else if (mSceneryMainView.getScenerySearchResultView()
					.isVisible())
				setTitleChange(false);
			else
				setTitleChange();
			break;
		case R.id.travel_bt_search_click:
			// 搜索埋点
			CommonUtil.trackEvent(
					mContext, "c_1001", "sousuo");
			Intent searchIntent = new Intent(this,
					TravelKeySearchActivity.class);
			startActivity(searchIntent);
			break;
		case R.id.main_title_location:
			// With no cached cities, the city list is requested first; otherwise the picker opens.
			SceneryCityDatabase sceneryCityDatabase = new SceneryCityDatabase(getApplicationContext());
			// 如果本地数据库的清单数为0 则为空
			int countCity = sceneryCityDatabase.countCities();
			sceneryCityDatabase.close();
			// 只有在第一次取列表且没有缓存的时候才会执行
			if (countCity == 0) {
				getScereryCity();
			} else {
				Intent intent = new Intent(mContext,
						CitySelectSceneryActivity.class);
				intent.putExtra("needReturn", true);
				Bundle b = new Bundle();
				// The picker receives the stored city, defaulting to id 226 and name 苏州 when none
				// is saved. Its result comes back under cityRequestCode.
				b.putString("cityId", shPrefUtils
						.getString("city_id", "226"));
				b.putString("cityName", shPrefUtils
						.getString("city_name", "苏州"));
				intent.putExtra("ISNEARSCENERYONLYSHOW", true);
				intent.putExtra("mIsSearchNear", false);
				intent.putExtras(b);
				intent.putExtra("mCityId", AppConfig.hotelCity.getcId());
				startActivityForResult(intent, cityRequestCode);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Removes the flight payment and pay result fragments. If the result was visible and
	 * DetailFlightOrderFragment exists, that detail reloads and is shown; otherwise result stays
	 * false.
	 */
	public void removeFlightChooesPayBack() {
		boolean result = false;
		FlightPayFragment fragmentPay = (FlightPayFragment) fm
				.findFragmentByTag("FlightChoosePayFragment");
		PayResultFragment payResultFragment = (PayResultFragment) fm
				.findFragmentByTag("PayResultFightFragment");

		// The payment fragment is removed in its own transaction whether or not the result
		// fragment was visible.
		if (fragmentPay != null) {
			fm.beginTransaction().remove(fragmentPay)
					.commit();
		}
		if (payResultFragment != null) {
			if (payResultFragment.isVisible()) {
				android.app.FragmentTransaction ft = fm
						.beginTransaction();
				FlightOrderDetailFragment order = (FlightOrderDetailFragment) fm
						.findFragmentByTag("DetailFlightOrderFragment");
				if (order != null) {
					order.showLoadingState();
					order.requestOrderDetail();
					ft.show(order).commit();
					result = true;
				}
			}
			// The result fragment is removed even when no detail fragment was shown.
			fm.beginTransaction().remove(payResultFragment)
					.commit();
		}
		if (!result) {
			// super.onBackPressed runs the parent's back handling, not this class's override, so
			// it cannot loop back into onBackPressed here.
			super.onBackPressed();
		}
	}

	/**
	 * Removes the scenery payment fragment if present. The failure and success fragments are
	 * removed only when visible, and in that case DetailSceneryOrderFragment, if it exists,
	 * reloads and is shown. If no detail was shown, the parent's back handling runs.
	 */
	public void removeSceneryChooesPayBack() {
		boolean result = false;
		SceneryPayFragment fragmentPay = (SceneryPayFragment) fm
				.findFragmentByTag("SceneryChoosePayFragment");
		PayFailedFragment payFailFragment = (PayFailedFragment) fm
				.findFragmentByTag("PayFailSceneryFragment");
		SceneryOrderSuccessFragment successFragment = (SceneryOrderSuccessFragment) fm
				.findFragmentByTag("SceneryOrderSuccessFragment");
		if (fragmentPay != null) {
			fm.beginTransaction().remove(fragmentPay)
					.commit();
		}
		if (payFailFragment != null && payFailFragment.isVisible()) {
			if (payFailFragment.isVisible()) {
				android.app.FragmentTransaction ft = fm
						.beginTransaction();
				SceneryOrderDetailFragment orderFragment = (SceneryOrderDetailFragment) fm
						.findFragmentByTag("DetailSceneryOrderFragment");
				if (orderFragment != null) {
					orderFragment.showLoading();
					orderFragment.requestOrderDetail();
					ft.show(orderFragment).commit();
					result = true;
				}
			}
			fm.beginTransaction().remove(payFailFragment)
					.commit();
		}
		if (successFragment != null && successFragment.isVisible()) {
			if (successFragment.isVisible()) {
				FragmentTransaction ft = fm
						.beginTransaction();
				SceneryOrderDetailFragment orderFragment = (SceneryOrderDetailFragment) fm
						.findFragmentByTag("DetailSceneryOrderFragment");
				if (orderFragment != null) {
					orderFragment.showLoading();
					orderFragment.requestOrderDetail();
					ft.show(orderFragment).commit();
					result = true;
				}
			}
			fm.beginTransaction().remove(successFragment)
					.commit();
		}
		if (!result) {
			super.onBackPressed();
		}
	}
}
