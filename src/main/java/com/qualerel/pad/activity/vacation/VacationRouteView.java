/*
 * Shows the itinerary tab of a vacation product: route tabs, flights, the daily schedule and a
 * note text. The constructor inflates the layout, wires the views, sizes the route cache from the
 * tab count and sends the first route request, in that order. requestRoute shows the loading panel
 * and sends GET_DUJIA_TRAVEL_ROUTE_INFO, and RouteRequestCallback feeds the reply into
 * showRouteBody and switches between the loading, fail and content panels. When there are two or
 * more trip keys, each body received is cached by tab index in routeBodies, so
 * RouteTabClickListener can show it again without a new request.
 */
package com.qualerel.pad.activity.vacation;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.qualerel.android.library.core.ui.widget.NoScrollGridView;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;
import com.qualerel.pad.activity.vacation.entity.VacationParam;
import com.qualerel.pad.activity.vacation.entity.VacationService;
import com.qualerel.pad.activity.vacation.entity.req.GetDujiaTravelRouteInfoReqBody;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationDetailRes;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationRouteResBody;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.ExpandableTextView;

import java.util.ArrayList;

/**
 * 度假产品的行程安排Tab视图
 * 
 */
public class VacationRouteView extends RelativeLayout {
	/**
	 * These fields are package-private so the adapters, listeners and callbacks in this package
	 * can reach the contexts, the inflater, the panels and the cache.
	 */
	BaseActivity activity = null;
	Context appContext = null;
	LayoutInflater inflater = null;

	/**
	 * 内容视图
	 */
	View contentView = null;

	/**
	 * 加载中提示
	 */
	View loadingView;

	/**
	 * 失败视图
	 */
	View failView;

	/**
	 * 错误显示控件
	 */
	LoadErrLayout errorView;

	private View tabContainer = null;

	private NoScrollGridView tabGrid = null;
	private RouteTabAdapter tabAdapter = null;

	private ExpandableTextView descriptionView = null;

	private SimulateListView flightList = null;
	private VacationFlightAdapter flightAdapter = null;

	private SimulateListView tripList = null;
	private TripInfoAdapter tripAdapter = null;

	/**
	 * lineId is sent with every route request, while lineDate is sent only when no route id is
	 * chosen.
	 */
	String lineId = null;
	private String lineDate = null;

	/**
	 * 各路线Tab对应的路线信息回执缓存
	 */
	GetVacationRouteResBody[] routeBodies = null;

	/**
	 * 路线标识属性值
	 */
	private ArrayList<GetVacationDetailRes.VacationTripKeyObj> tripKeys = null;

	/**
	 * 当前Tab是否展开的状态
	 */
	private SparseBooleanArray expandStates = new SparseBooleanArray();

	/**
	 * initViews must run before initRouteState, which reads the tab adapter's count, and both must
	 * run before requestRoute, which sets panel visibility.
	 */
	public VacationRouteView(BaseActivity context, String lineId, String lineDate,
			ArrayList<GetVacationDetailRes.VacationTripKeyObj> tripKeys) {
		super(context);
		this.activity = context;
		this.appContext = activity.getApplicationContext();

		this.lineId = lineId;
		this.lineDate = lineDate;
		this.tripKeys = tripKeys;

		// The inflater is kept for TripInfoAdapter, which inflates row and section layouts with
		// it.
		inflater = LayoutInflater.from(activity);

		// The layout is inflated straight into this RelativeLayout as its children.
		LayoutInflater.from(activity).inflate(R.layout.v_vacation_route, this);

		initViews();
		initRouteState();
		requestRoute(null);
	}

	/**
	 * 初始化UI控件
	 */
	private void initViews() {
		contentView = findViewById(R.id.rl_route_content);

		loadingView = findViewById(R.id.rl_route_loading);
		failView = findViewById(R.id.rl_route_error);

		errorView = (LoadErrLayout) findViewById(R.id.ll_route_load_err);
		// Retry on the error page calls requestRoute(null) again, so the route is chosen by the
		// same rules as the first request.
		errorView.setErrorClickListener(new RetryClickListener(this));

		tabContainer = findViewById(R.id.ll_route_tabs);

		tabGrid = (NoScrollGridView) findViewById(R.id.gv_route_tab);
		descriptionView = (ExpandableTextView) findViewById(R.id.etv_route_desc);

		tabAdapter = new RouteTabAdapter(this);
		tabGrid.setAdapter(tabAdapter);
		// The tab grid receives all trip keys, and the cache array is later sized from the count
		// this gives.
		tabAdapter.setData(tripKeys);

		flightList = (SimulateListView) findViewById(R.id.slv_route_flight);
		flightAdapter = new VacationFlightAdapter(activity);
		flightList.setAdapter(flightAdapter);

		tripList = (SimulateListView) findViewById(R.id.slv_route_trip_info);
		tripAdapter = new TripInfoAdapter(this);
		tripList.setAdapter(tripAdapter);
	}

	/**
	 * 展示行程路线
	 */
	void showRouteBody(GetVacationRouteResBody body) {
		// With zero or one trip key the tab bar is hidden and nothing is cached, because
		// findRouteIndex returns -1 in that case as well.
		if (tripKeys == null || tripKeys.size() <= 1) {
			tabContainer.setVisibility(View.GONE);
		} else {
			tabContainer.setVisibility(View.VISIBLE);
			// The index is taken from tripKeys while the array was sized from the tab adapter's
			// count when the view was built, so the two must agree.
			int index = findRouteIndex(body.routeId);
			if (index >= 0) {
				tabAdapter.setSelectedIndex(index);
				routeBodies[index] = body;
			} else {
				// If no tab matches the reply's routeId, the first tab is highlighted but the body
				// is not cached, so tapping that tab sends a new request.
				tabAdapter.setSelectedIndex(0);
			}
		}

		// The flight list is hidden when there are no flights, and the adapter still receives the
		// null or empty list.
		if (body.simpleFlightInfo == null || body.simpleFlightInfo.isEmpty()) {
			flightList.setVisibility(View.GONE);
		} else {
			flightList.setVisibility(View.VISIBLE);
		}
		flightAdapter.setData(body.simpleFlightInfo);
		// travelLists must not be null, because its travel list is read here without a check.
		tripAdapter.setData(body.travelLists.travel);

		// 展开或折叠说明信息
		descriptionView.setText(body.useDate, expandStates, 0);
	}

	/**
	 * 加载路线数据
	 */
	void requestRoute(String routeId) {
		// 展示加载视图
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);

		GetDujiaTravelRouteInfoReqBody reqBody = new GetDujiaTravelRouteInfoReqBody();
		reqBody.lineId = lineId;

		// An explicit route id comes first. With no line date, the first trip key's routeId is
		// used. Otherwise lineDate is sent with no routeId. For example, an empty lineDate with
		// keys [A, B] requests A.
		if (!TextUtils.isEmpty(routeId)) {
			reqBody.routeId = routeId;
		} else if (TextUtils.isEmpty(lineDate)
				&& tripKeys != null && !tripKeys.isEmpty()) {
			reqBody.routeId = tripKeys.get(0).routeId;
		} else {
			reqBody.lineDate = lineDate;
		}

		VacationParam param = VacationParam.GET_DUJIA_TRAVEL_ROUTE_INFO;
		VacationService service = new VacationService(param);
		JsonRequestBuilder rb = new JsonRequestBuilder(activity, service,
				reqBody);
		// No dialog is shown, because the loading panel made visible above serves as the progress
		// display.
		activity.sendRequestWithNoDialog(rb, new RouteRequestCallback(this));
	}

	/**
	 * 根据路线标识，查找对应Tab的索引
	 */
	private int findRouteIndex(String routeId) {
		// Returns -1 when tabs are not shown (fewer than two keys) or the id is empty, so the
		// caller falls back to tab 0.
		if (tripKeys == null || tripKeys.size() <= 1
				|| TextUtils.isEmpty(routeId)) {
			return -1;
		}
		int count = tripKeys.size();
		for (int i = 0; i < count; i++) {
			GetVacationDetailRes.VacationTripKeyObj keyObj = tripKeys.get(i);
			// Null keys are skipped, and the first match wins when two keys share a routeId.
			if (keyObj != null && TextUtils.equals(keyObj.routeId, routeId)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 初始化路线的状态信息
	 */
	private void initRouteState() {
		// Key 0 is the only key used by descriptionView in showRouteBody.
		expandStates.put(0, true);

		int count = tabAdapter.getCount();
		// With no tabs, routeBodies stays null, so every tab click goes on to send a request.
		if (count > 0) {
			routeBodies = new GetVacationRouteResBody[count];
		}
	}

	/**
	 * 显示路线内容
	 */
	final void showContent() {
		// Only the content panel is changed here; RouteRequestCallback also hides the loading and
		// fail panels afterwards.
		contentView.setVisibility(View.VISIBLE);
	}
}
