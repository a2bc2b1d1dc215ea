/*
 * Shows a Baidu map with the device position and price markers for sceneries, and opens a
 * scenery's detail from the map. onCreateView must run before showSceneryMarkers, since it
 * inflates rootView, starts location updates through MapLocationListener and binds the
 * marker-click and long-press listeners. requestSceneryList asks the server for sceneries near a
 * point and hands the reply to PriceRequestCallback. showSceneryMarkers draws a list and fills
 * sceneryById, and showScenery adds a scenery to the history and shows it in the detail fragment.
 * Sibling fragments come lazily from the host TongchengMainUIActivity.
 */
package com.qualerel.pad.activity.scenery;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.scenery.view.BaiduMapInfoWindow;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.scenery.reqbody.GetSceneryListByLonLatReqBody;
import com.qualerel.pad.entity.json.scenery.scenery.Scenery;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryParam;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SceneryMapFragment extends BaseFragment {

	private View rootView = null;
	MapView mapView = null;
	BaiduMap baiduMap = null;
    private Activity activity;

	boolean firstLocation = true;
	boolean locationReady = false;

	private LocationClient locationClient;// 定位SDK的核心类

	private LocationClientOption locationOption;// 定位SDK的配置类

	// 百度地图定位监听类
	public BDLocationListener locationListener = new MapLocationListener(this);

	// 景点点击项
	Scenery selectedScenery;

	// 获取景点列表
	HashMap<String, Scenery> sceneryById = new HashMap<String, Scenery>();
	ArrayList<Scenery> sceneryList = new ArrayList<Scenery>();

	boolean destroyed = false;

	// Icon
	private BitmapDescriptor priceIcon;

	// InfoWindow
	InfoWindow infoWindow;

	// marker
	OverlayOptions markerOptions;

	// 定义Maker坐标点
	private LatLng latLng = null;

	// 存放纬度
	private String latitude = "";

	// 存放经度
	private String longitude = "";

	private SceneryService sceneryService = null;
	private JsonRequestBuilder sceneryRequest = null;

	private Marker marker;

	private Button priceButton;

	private SearchSceneryView mainView;
	private SceneryDetailFragment detailView;
    private SceneryHistoryFragment mainViewLeft;
    private SceneryListFragment searchResultView;
    private final String defaultKey = "4.9E-324";
	/**
	 * Zoom level applied when location starts and again each time markers are redrawn.
	 */
	private final float defaultZoom = 11f;
	/**
	 * Set from the activity in onCreateView; showScenery begins its transactions on
	 * fragmentManager instead.
	 */
	FragmentManager fragmentManager3;
	FragmentTransaction fragmentTransaction;
	Scenery firstScenery;

	/**
	 * Builds a lon/lat query for one page of 10 results around location, with the sort type and
	 * range sent as fixed strings, and sends it behind a cancelable loading dialog. activity comes
	 * from onAttach and must be a BaseActivity. Coordinates become strings by plain double
	 * concatenation, so 31.3 gives "31.3".
	 */
	final void requestSceneryList(LatLng location) {
		GetSceneryListByLonLatReqBody sceneryListReqBody = new GetSceneryListByLonLatReqBody();
		sceneryListReqBody.pageSize = "10";
		sceneryListReqBody.sortType = "5";
		sceneryListReqBody.lon = location.longitude + "";
		sceneryListReqBody.lat = location.latitude + "";
		sceneryListReqBody.range = "30000";
		sceneryService = new SceneryService(SceneryParam.GET_SCENERY_LIST_BY_LONLAT);
		sceneryRequest = new JsonRequestBuilder(activity, sceneryService,sceneryListReqBody);
		((BaseActivity)activity).sendRequestWithDialog(
				sceneryRequest,
				new LoadingOptionsBuilder().setCancelable(true)
						.setLoadingMessage(R.string.loading_wait).build(),
				new PriceRequestCallback(this,location));

	}

	/**
	 * The scenery is added to the history first. If the detail fragment is not added, either never
	 * or removed since, it receives the scenery through setScenery and is added over the hidden
	 * map with a back-stack entry. Otherwise it is refreshed in place and only shown if it is
	 * hidden, with no new back-stack entry.
	 */
	final void showScenery(Scenery selectedScenery) {
		getMainViewLeft().addHistory(selectedScenery);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// 如果没添加或添加后已移除的情况
		if (!getDetailView().isAdded()) {
			// 设置初始数据
			getDetailView().setScenery(selectedScenery);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.hide(SceneryMapFragment.this).add(
					R.id.scenery_main_viewright, getDetailView()).commit();
		} else {
			getDetailView().refreshScenery(selectedScenery, null);
			if (!getDetailView().isVisible()) {
				fragmentTransaction.hide(SceneryMapFragment.this).show(getDetailView())
						.commit();
			}
		}
		((TongchengMainUIActivity)getHostActivity()).setTitleChange(true);
	}

	private void initFragmentManager() {
		fragmentManager3 = activity.getFragmentManager();
	}

	// 初始化择定位图层
	private void initLocation() {
        this.mapView = (MapView) this.rootView.findViewById(R.id.scenery_mapView);
		this.baiduMap = this.mapView.getMap();
		this.baiduMap.setMyLocationEnabled(true);
		this.locationClient = new LocationClient(getActivity());// 定位初始化
		this.locationClient.registerLocationListener(locationListener);// 注册定位监听接口
		this.locationOption = new LocationClientOption();
		this.locationOption.setOpenGps(true);// 打开gps
		this.locationOption.setCoorType("bd09ll");// 设置坐标类型
		// Asks for a fix every 2000 ms until onDestroy stops the client.
		this.locationOption.setScanSpan(2000);
		this.locationOption.setAddrType("all");
		this.locationClient.setLocOption(locationOption);
		this.locationClient.start();
		this.baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(defaultZoom));
	}

	// marker点击
	private void bindMarkerClick() {
		baiduMap.setOnMarkerClickListener(new SceneryMarkerClickListener(this));
	}

	// 地图长按
	private void bindLongClick() {
		baiduMap.setOnMapLongClickListener(new MapLongClickListener(this));
	}

	/**
	 * Each sibling fragment is fetched from the host once and cached, so later changes in the host
	 * are not seen.
	 */
	final SearchSceneryView getMainView() {
		if (mainView == null)
			mainView = ((TongchengMainUIActivity)getHostActivity()).getSceneryMainView();
		return mainView;
	}

	private SceneryDetailFragment getDetailView() {
		if (detailView == null)
			detailView = getMainView().getSceneryDetail();
		return detailView;
	}

	final SceneryHistoryFragment getMainViewLeft() {
		if (mainViewLeft == null)
			mainViewLeft = getMainView().getSceneryMainViewLeft();
		return mainViewLeft;
	}

	final SceneryListFragment getSearchResultView() {
		if (searchResultView == null)
			searchResultView = getMainView().getScenerySearchResultView();
		return searchResultView;
	}

	/**
	 * Clears every overlay, including any shown info window, before drawing, so the map shows only
	 * this list. Needs rootView, so onCreateView must already have run.
	 */
	public void showSceneryMarkers(ArrayList<Scenery> sceneryList) {
		if (this.mapView == null) {
			this.mapView = (MapView) this.rootView.findViewById(R.id.scenery_mapView);
		}
		this.baiduMap = this.mapView.getMap();
		if (this.baiduMap != null) {

			this.baiduMap.clear();
			this.baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(defaultZoom));
			for (int i = 0; i < sceneryList.size(); i++) {
				// selectedScenery, latitude and longitude are reused as loop variables; after the
				// loop, selectedScenery is the list's last element.
				this.selectedScenery = sceneryList.get(i);
				this.latitude = this.selectedScenery.latitude;
				this.longitude = this.selectedScenery.longitude;
				// Sceneries with an empty latitude or longitude get no marker. Non-empty values
				// must parse as doubles, or parseDouble throws.
				if (TextUtils.isEmpty(this.latitude)|| (TextUtils.isEmpty(this.longitude)))
					continue;
				// 定义Maker坐标点
				this.latLng = new LatLng(Double.parseDouble(this.latitude), Double.parseDouble(this.longitude));
				// 创建View
				if (i == 0) {
					// Only index 0 is highlighted: the map centers on it, its marker uses the
					// selected price icon, and an info window is shown with a -30 dp offset
					// converted to pixels. If index 0 has no coordinates, no scenery is
					// highlighted and firstScenery keeps its earlier value.
					this.firstScenery = sceneryList.get(i);
					// 获取当前第一个点的经纬度（设为中心点），用于地图显示
					MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
					baiduMap.animateMapStatus(mapStatusUpdate);
					this.priceButton = new Button(getActivity());
					this.priceButton.setBackgroundResource(R.drawable.scenery_selected_price_icon);
					this.priceButton.setGravity(Gravity.CENTER);
					this.priceButton.setText("¥" + this.firstScenery.tcPrice + "起");
					this.priceButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_28));
					// The button is only rendered into a bitmap descriptor and is never added to a
					// layout.
					this.priceIcon = BitmapDescriptorFactory.fromView(this.priceButton);
					//给标签加上文字描述
					BaiduMapInfoWindow window = new BaiduMapInfoWindow(getActivity(), this.firstScenery);
					window.setPadding(10, 10, 10, 10);
					this.infoWindow = new InfoWindow(window, latLng,-CommonUtil.dipToPixels(getActivity(), 30f));
					baiduMap.showInfoWindow(this.infoWindow);
					window.setOnClickListener(new MapSearchClickListener(this));
				} else {
					this.priceButton = new Button(getActivity());
					this.priceButton.setBackgroundResource(R.drawable.scenery_price_icon);
					this.priceButton.setGravity(Gravity.CENTER);
					this.priceButton.setText("¥" + this.selectedScenery.tcPrice+ "起");
					// Other markers use the plain icon with 16 sp text instead of the dimension
					// resource.
					this.priceButton.setTextSize(16);
					this.priceIcon = BitmapDescriptorFactory.fromView(this.priceButton);
				}
				// 在地图上添加Marker，并显示
				this.markerOptions = new MarkerOptions().position(latLng).icon(priceIcon).zIndex(11).draggable(false);
				marker = (Marker) baiduMap.addOverlay(this.markerOptions);
				// The marker's z-index is overwritten with the numeric sceneryId, and sceneryById
				// maps the same id to the scenery. A non-numeric id throws NumberFormatException
				// and stops the remaining markers.
				marker.setZIndex(Integer.parseInt(this.selectedScenery.sceneryId));
				this.sceneryById.put(this.selectedScenery.sceneryId,this.selectedScenery);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Order matters: rootView must be inflated before initLocation looks up the MapView in it,
		// and baiduMap must exist before the two listeners bind to it.
		rootView = inflater.inflate(R.layout.scenery_map_view, container, false);
		// 初始化FragmentManager
		initFragmentManager();
		// 初始化地图
		initLocation();
		// 绑定MARKER点击监听
		bindMarkerClick();
		// 观察地图长按动作
		bindLongClick();
		return rootView;
	}

	@Override
	public void onDestroy() {
		// 退出时销毁定位
		if (this.locationClient.isStarted())
			this.locationClient.stop();
		this.destroyed = true;
		// 关闭定位图层
		if (this.baiduMap.isMyLocationEnabled())
			this.baiduMap.setMyLocationEnabled(false);
		if (this.mapView != null)
			this.mapView.onDestroy();
		if (this.priceIcon != null)
			this.priceIcon.recycle();
		super.onDestroy();
	}
}
