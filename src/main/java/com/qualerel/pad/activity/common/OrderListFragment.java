/*
 * Lists the user's orders under two tabs, ongoing and finished, loading them page by page.
 * onCreateView builds the views and sends the first request. OrderListCallback fills the two
 * caches and the displayed list, OrderTabSelectListener switches tabs, and onRefresh asks for the
 * next page. Those helper classes read and write the package-private fields directly, so a field's
 * meaning must stay in step with them.
 */
package com.qualerel.pad.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qualerel.pad.R;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.activity.train.entity.order.GetOrderListInfoReqBody;
import com.qualerel.pad.activity.train.entity.order.GetOrderListInfoResBody;
import com.qualerel.pad.activity.train.entity.order.OrderCombObject;
import com.qualerel.pad.activity.train.request.TrainApiAction;
import com.qualerel.pad.activity.train.request.TrainServiceRequest;
import com.qualerel.pad.entity.json.common.obj.PageInfo;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.pull.PullRefreshListener;
import com.qualerel.pad.widget.pull.PullToRefreshListView;
import com.qualerel.pad.widget.tab.TabButtonGroup;

import java.util.ArrayList;

public class OrderListFragment extends BaseFragment implements PullRefreshListener {
	private PageInfo pageInfo;
	private TitleBarView titleBar;
	private LinearLayout titleLayout;
	private View rootView;
	private Activity activity;
	PullToRefreshListView listView;
	VacationOrderListAdapter listAdapter;
	LoadErrLayout errorLayout;
	LinearLayout emptyLayout;
	boolean refreshEnabled;
	TabButtonGroup tabBar;
	/**
	 * Replaced rather than refilled, with a copy of ongoingOrders or completedOrders chosen by
	 * showCompleted.
	 */
	ArrayList<OrderCombObject> displayedOrders;
	ArrayList<OrderCombObject> ongoingOrders;
	ArrayList<OrderCombObject> completedOrders;
	LinearLayout loadingLayout;
	/**
	 * False selects the ongoing tab and cache, true the finished ones; incoming orders go only
	 * into the matching cache.
	 */
	boolean showCompleted;
	private int totalPage;
	/**
	 * One-based page sent with the next request; reset to 1 on every tab selection and overwritten
	 * from the server's page info.
	 */
	int currentPage;
	private final String pageSize;
	private GetOrderListInfoReqBody requestBody;
	private String[] tabTitles;
	private String[] pendingStatuses;
	private String[] finishedStatuses;

	public OrderListFragment() {
		this.showCompleted = false;
		this.displayedOrders = new ArrayList();
		this.ongoingOrders = new ArrayList();
		this.completedOrders = new ArrayList();
		this.totalPage = 0;
		this.currentPage = 1;
		this.pageSize = "20";
		this.requestBody = new GetOrderListInfoReqBody();
		this.tabTitles = new String[] { "进行中", "已结束" };
		this.pendingStatuses = new String[] { "待确认", "支付中", "待支付" };
		this.finishedStatuses = new String[] { "已取消", "已出游", "已退款" };
		this.refreshEnabled = true;
	}

	/**
	 * A null pageInfo leaves both numbers unchanged. If the total fails to parse after the page
	 * parsed, the exception is printed and currentPage keeps the new value while totalPage keeps
	 * the old one.
	 */
	final void parsePageInfo(ResponseContent<GetOrderListInfoResBody> paramResponseContent) {
		this.pageInfo = paramResponseContent.getBody().pageInfo;
		if (this.pageInfo != null) {
			try {
				int intValue1 = Integer.parseInt(pageInfo.page);
				this.currentPage = intValue1;
				int intValue2 = Integer.parseInt(pageInfo.totalPage);
				this.totalPage = intValue2;
				return;
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
	}

	private void initTitle() {
		this.titleLayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_add_title));
		this.titleBar = new TitleBarView(this.activity);
		this.titleBar.showTitle("出境游订单");
		this.titleLayout.addView(this.titleBar);
	}

	private void initViews() {
		initTitle();
		this.listView = ((PullToRefreshListView) this.rootView.findViewById(R.id.lv_order_list));
		this.loadingLayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_loading));
		this.emptyLayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_err_right));
		this.errorLayout = ((LoadErrLayout) this.emptyLayout.findViewById(R.id.rl_error));
		this.errorLayout.setErrorClickListener(new LoadErrRetryListener(this));
		this.listView.setVisibility(View.GONE);
		this.loadingLayout.setVisibility(View.VISIBLE);
		this.errorLayout.setVisibility(View.GONE);
		this.listView.setMode(4);
		this.listView.setOnRefreshListener(this);
		this.listAdapter = new VacationOrderListAdapter(this);
		this.listView.setAdapter(this.listAdapter);
		this.listView.setOnItemClickListener(new VacationOrderItemClickListener(this));
		OrderTabSelectListener tabSelectListener = new OrderTabSelectListener(this);
		this.tabBar = new TabButtonGroup(this.activity, this.rootView, this.tabTitles, tabSelectListener);
	}

	/**
	 * One request body is reused, and the current page and the user token are refilled on every
	 * call; each response goes to a new OrderListCallback.
	 */
	final void requestOrderList() {
		this.requestBody.page = String.valueOf(currentPage);
		this.requestBody.memberId = AppConfig.userToken;
		this.requestBody.orderFilter = "0";
		this.requestBody.projectTag = "chujing";
		TrainServiceRequest trainServiceRequest = new TrainServiceRequest(TrainApiAction.GET_TRAIN_ORDER_LIST);
		sendRequest(new JsonRequestBuilder(this.activity, trainServiceRequest, this.requestBody),
				new OrderListCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
			Bundle paramBundle) {
		this.rootView = paramLayoutInflater.inflate(R.layout.personal_order_list, paramViewGroup, false);
		this.activity = getActivity();
		initViews();
		// This first request runs with showCompleted false, so it fills only the ongoing cache.
		requestOrderList();
		return this.rootView;
	}

	/**
	 * Requests the next page and returns true only while currentPage is below totalPage; for
	 * example page 2 of 3 moves to page 3. Otherwise it shows a toast and returns false, which
	 * also happens on every pull while totalPage is still 0. refreshEnabled ends equal to the
	 * returned value.
	 */
	@Override
	public boolean onRefresh(int paramInt) {
		boolean bool1 = false;
		this.refreshEnabled = false;
		if (this.currentPage < this.totalPage) {
			this.currentPage = (1 + this.currentPage);
			requestOrderList();
			boolean bool2 = true;
			this.refreshEnabled = bool2;
			bool1 = this.refreshEnabled;
		} else
			Toast.makeText(this.activity, "无更多订单！", Toast.LENGTH_SHORT).show();
			return bool1;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
