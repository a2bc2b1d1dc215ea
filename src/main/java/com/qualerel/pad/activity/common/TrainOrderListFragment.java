/*
 * Shows train ticket orders under in-progress and finished tabs, which share one orders list and
 * one page counter. requestOrderList sends the value of page with fixed filter fields and passes
 * the reply to OrderListResponseHandler. updatePageInfo refreshes page and totalPage from the
 * reply, and TrainOrderListAdapter draws orders. onRefresh advances page for pull-up loading, and
 * TrainOrderTabListener resets page to 1 and reloads. showLoading decides whether requestOrderList
 * hides the list behind the loading view; callers set it and autoRefresh before each request.
 */
package com.qualerel.pad.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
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
import com.qualerel.pad.widget.tab.OnTabSelectedListener;
import com.qualerel.pad.widget.tab.TabButtonGroup;

import java.util.ArrayList;

public class TrainOrderListFragment extends BaseFragment implements PullRefreshListener{
	
	PullToRefreshListView listView;
	TrainOrderListAdapter adapter;
	
	TabButtonGroup tabSwitcher;
	LinearLayout loadingView;
	LoadErrLayout errorLayout;
	LinearLayout errorContainer;
	
	/**
	 * This flag is set by the tab listener and read in onResume to restore the selected tab; it is
	 * not copied into the request body.
	 */
	boolean showingFinished = false;
	ArrayList<OrderCombObject> orders = new ArrayList<OrderCombObject>();	
	
	/**
	 * Because totalPage starts at 0, onRefresh loads nothing more until a reply sets it.
	 */
	private int totalPage = 0;
	int page = 1;
	private final String pageSize = "20";
	
	private GetOrderListInfoReqBody requestBody = new GetOrderListInfoReqBody();
	
	private Activity activity;
	private View rootView;
	private TitleBarView titleBar;
	private LinearLayout titleContainer;
	private String[] tabTitles = {"进行中","已结束"};
	boolean showLoading = true;
	boolean autoRefresh = true;
	
	private PageInfo pageInfo;
	
	/**
	 * Parse failures are caught and printed. Since page is assigned first, a bad totalPage leaves
	 * the new page with the old total; for example, page "2" and totalPage "x" leave page at 2.
	 */
	final void updatePageInfo(ResponseContent<GetOrderListInfoResBody> responseContent) {
		pageInfo = responseContent.getBody().pageInfo;
		if(pageInfo!=null ){
		  try{
				page = Integer.parseInt(pageInfo.page);
        totalPage = Integer.parseInt(pageInfo.totalPage);
		  }catch (Exception e){
		  	e.printStackTrace();
		  }
		}
	}
	
	private void initTitleBar(){
		titleContainer = (LinearLayout)rootView.findViewById(R.id.fragment_title);
		titleBar = new TitleBarView(activity);
		titleBar.showTitle("火车票订单");
		titleContainer.addView(titleBar);
	}
	
	private void initViews(){
  	  initTitleBar();
		listView = (PullToRefreshListView)rootView.findViewById(R.id.listview_order_list);
		loadingView = (LinearLayout) rootView.findViewById(R.id.layout_loading);
		errorContainer = (LinearLayout) rootView.findViewById(R.id.layout_error);
		errorLayout = (LoadErrLayout) errorContainer.findViewById(R.id.layout_error_text);
		errorLayout.setErrorClickListener(new TrainOrderErrorRetry(this));
		listView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		listView.setMode(4);
		listView.setOnRefreshListener(this);//设置刷新监听
		adapter = new TrainOrderListAdapter(this);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		listView.setOnItemClickListener(new TrainOrderItemClickListener(this));
		OnTabSelectedListener tabListener= new TrainOrderTabListener(this);
		tabSwitcher = new TabButtonGroup(activity, rootView, tabTitles, tabListener);
	}
	
	final void requestOrderList()
	{
		// The page value is copied on every call, so callers change page before calling this
		// method.
		requestBody.page = String.valueOf(page);
		requestBody.memberId = AppConfig.userToken;
		requestBody.orderFilter = "0";
		requestBody.projectTag = "huoche";
		// Pull-up paging clears showLoading, so the list stays visible while the next page loads.
		if (showLoading) {
			loadingView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		TrainServiceRequest request = new TrainServiceRequest(TrainApiAction.GET_TRAIN_ORDER_LIST);
		JsonRequestBuilder builder = new JsonRequestBuilder(activity, request, requestBody);
		sendRequest(builder,new OrderListResponseHandler(this));
	}
	
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  	rootView = inflater.inflate(R.layout.common_order_list_layout, container, false);
  	activity = this.getActivity();
  	initViews();
  	requestOrderList();
  	return rootView;
  }
	@Override
	public boolean onRefresh(int mode) {
		boolean res = false;
		showLoading = false;
		autoRefresh = false;
		if(page < totalPage){
			page++;
			requestOrderList();
			res = true;
		}
		return res;
	}
	@Override
	public void onResume() {
		super.onResume();
		if (showingFinished) {
			tabSwitcher.setSelectedIndex(1);
		} else {
			tabSwitcher.setSelectedIndex(0);
		}
		// The current page is reloaded on every resume, including right after the request sent by
		// onCreateView and when coming back from the detail activity.
		requestOrderList();
	}
}
