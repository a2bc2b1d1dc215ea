/*
 * Shows scenic spots as labelled markers on a Baidu map inside a window sized to part of the
 * screen, and closes when the surrounding layout is touched. onCreate measures the screen first,
 * then initMap sizes the map, sets the zoom, reads either one scenery detail or a list of
 * locations from the intent extras and passes the marker count to addMarkers. addMarkers builds
 * one marker per point and centres the camera on the first.
 */
package com.qualerel.pad.activity.scenery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.entity.json.scenery.resbody.GetSceneryDetailResBody;
import com.qualerel.pad.entity.json.travel.obj.ResLonLanObject;

import java.util.ArrayList;

/**
 * 景点详情地图View界面入口
 * 
 */
public class SceneryDetailMapActivity extends BaseActivity {
	/** 景点信息对象 */
	private GetSceneryDetailResBody sceneryDetail;
	/** 地图View */
	private MapView mapview;
	/** 百度地图操作类对象 */
	private BaiduMap baiduMap;
	/** 标注图标 */
	private BitmapDescriptor markerIcon;
	/** 标注按键 */
	private Button markerButton;
	/** 地图操纵更新对象 */
	private MapStatusUpdate zoomUpdate;
	/** 地图外层布局，点击时关闭界面 */
	private LinearLayout rootlayout;
	/** 景点点位置对象 */
	private ArrayList<ResLonLanObject> mapLocations;
	/** 手机屏幕宽高属性 */
	private DisplayMetrics dm;
	/** 屏幕宽 */
	private int screenWidth;
	/** 屏幕高 */
	private int screenHeigth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.scenery_mapview);
		// Runs before initMap, which reads screenWidth and screenHeigth to size the map view.
		initScreenSize();
		initMap();
		initTouchToFinish();

	}

	/**
	 * 初始化屏幕宽高属性<br/>
	 */
	private void initScreenSize() {
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeigth = dm.heightPixels;

	}

	/**
	 * 添加标注<br/>
	 * 
	 * @param len 标注数量
	 */
	private void addMarkers(int len) {

		// Each pass builds a fresh Button, renders it into a bitmap icon and adds one marker; when
		// sceneryDetail is set it supplies the label and position on every pass, otherwise
		// mapLocations.get(i) does.
		for (int i = 0; i < len; i++) {
			String lat = null;
			String lon = null;
			LatLng latLng = null;
			markerButton = new Button(this);
			markerButton.setTextColor(getResources().getColor(R.color.white));
			markerButton.setTextSize(16);
			markerButton.setBackgroundResource(R.drawable.scenery_map_loc);
			markerButton.setGravity(Gravity.CENTER);
			markerButton.setFocusable(false);
			if (sceneryDetail != null) {
				markerButton.setText(sceneryDetail.sceneryName);
			} else if (mapLocations != null) {
				markerButton.setText(mapLocations.get(i).rName);
			}
			markerIcon = BitmapDescriptorFactory.fromView(markerButton);
			if (sceneryDetail != null) {
				lat = sceneryDetail.latitude;
				lon = sceneryDetail.longitude;
				latLng = new LatLng(Double.parseDouble(lat),
						Double.parseDouble(lon));
				// 创建 MarkerOptions 设置 Marker 的 坐标 使用的图片 Marker 的移动方向 (true为可拖动)
				MarkerOptions options = new MarkerOptions().position(latLng)
						.icon(markerIcon).zIndex(9).draggable(false);
				// The zIndex(9) set in the options is replaced just below by the parsed id, so the
				// id must be an integer string or parseInt throws.
				Marker marker = (Marker) baiduMap.addOverlay(options);
				// 设定 Marker 添加到 Map 中的 Z 轴值
				marker.setZIndex(Integer.parseInt(sceneryDetail.sceneryId));
			} else if (mapLocations != null) {
				lat = mapLocations.get(i).lat;
				lon = mapLocations.get(i).lon;
				latLng = new LatLng(Double.parseDouble(lat),
						Double.parseDouble(lon));
				// 创建 MarkerOptions 设置 Marker 的 坐标 使用的图片 Marker 的移动方向 (true为可拖动)
				MarkerOptions options = new MarkerOptions().position(latLng)
						.icon(markerIcon).zIndex(9).draggable(false);
				Marker marker = (Marker) baiduMap.addOverlay(options);
				// 设定 Marker 添加到 Map 中的 Z 轴值
				marker.setZIndex(Integer.parseInt(mapLocations.get(i).tcId));
			}
			// Only the first marker moves the camera; an empty coordinate ends the loop and no
			// later markers are added.
			if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
				if (i == 0) {
					MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
					baiduMap.animateMapStatus(update);
				}
			} else {
				break;
			}
		}
	}

	/**
	 * 初始化任意点击关闭地图View<br/>
	 */
	private void initTouchToFinish() {
		rootlayout = (LinearLayout) findViewById(R.id.scenery_mapview_out);
		rootlayout.setOnTouchListener(new FinishOnTouchListener(this));
		
	}

	/**
	 * 初始化地图资源<br/>
	 */
	private void initMap() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		mapview = (MapView) findViewById(R.id.bmap);
		// Sizes the map to 70% of screen height and two thirds of its width, e.g. 1280x800 gives
		// 853x560 pixels; skipped when the metrics read as zero.
		if (screenHeigth != 0 && screenWidth != 0) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mapview
					.getLayoutParams();
			params.height = screenHeigth * 7 / 10;
			params.width = screenWidth * 2 / 3;
			mapview.setLayoutParams(params);
		}
		// 获取地图操作类
		baiduMap = mapview.getMap();
		// 设置地图类型为普通地图
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

		// Zoom level 11 is applied before any marker is added, so the later centring keeps this
		// zoom.
		zoomUpdate = MapStatusUpdateFactory.zoomTo(Float
				.parseFloat("11"));
		baiduMap.animateMapStatus(zoomUpdate);

		// 根据返回结果，显示单点和多点
		if (bundle.getSerializable("gsdiObj") != null) {
			// A single scenery detail always yields exactly one marker.
			sceneryDetail = (GetSceneryDetailResBody) bundle
					.getSerializable("gsdiObj");
			addMarkers(1);
		}
		// This check is independent of the one above, so when both extras are present both blocks
		// run.
		if (bundle.getSerializable("mResLonLatList") != null) {
			mapLocations = (ArrayList<ResLonLanObject>) bundle
					.getSerializable("mResLonLatList");
			addMarkers(mapLocations.size());
		}
	}

	@Override
	public void onDestroy() {
		// The Baidu MapView needs the destroy call forwarded so it can release its map resources
		// before the activity goes away.
		mapview.onDestroy();
		super.onDestroy();
	}

}
