/*
 * Shows scenery orders under two tabs, in progress and finished, each with its own accumulated
 * list and page counters. The showingFinished flag selects the tab. requestOrderList sends one
 * page for that tab to InProgressOrderCallback or FinishedOrderCallback. Those callbacks append to
 * the tab's list, copy it into displayedOrders for SceneryOrderAdapter and update the counters.
 * onRefresh asks for the next page until the counters say the last page is loaded, and
 * SceneryOrderTabListener switches tabs. The helper classes read and write these package-private
 * fields directly, so initViews must run before the first request goes out.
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
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.obj.PageInfo;
import com.qualerel.pad.entity.json.common.obj.SceneryOrderObject;
import com.qualerel.pad.entity.json.common.reqbody.GetSceneryOrderListReqBody;
import com.qualerel.pad.entity.json.common.resbody.GetSceneryOrderListResBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.pull.PullRefreshListener;
import com.qualerel.pad.widget.pull.PullToRefreshListView;
import com.qualerel.pad.widget.tab.OnTabSelectedListener;
import com.qualerel.pad.widget.tab.TabButtonGroup;

import java.util.ArrayList;

public class SceneryOrderListFragment extends BaseFragment implements PullRefreshListener{
	/**
	 * This field is written by SceneryOrderItemView.bind with the status of each row as that row
	 * is drawn.
	 */
	String orderStatus;
	/**
	 * This flag picks the order type sent, the callback that handles the reply and the counters
	 * that onRefresh checks.
	 */
	boolean showingFinished = false;
	SceneryOrderAdapter adapter;
	/**
	 * This is the adapter's data. Every assignment shown here uses a clone of one tab's list, so
	 * appending to a tab list does not change the rows on screen.
	 */
	ArrayList<SceneryOrderObject> displayedOrders = new ArrayList<SceneryOrderObject>();
	ArrayList<SceneryOrderObject> finishedOrders = new ArrayList<SceneryOrderObject>();
	ArrayList<SceneryOrderObject> inProgressOrders= new ArrayList<SceneryOrderObject>();
	PullToRefreshListView listView;
	LinearLayout loadingView;
	LoadErrLayout errorLayout;
	private final String inProgressType = "1";
	private final String finishedType = "2";
	private final String pageSize = "20";
	/**
	 * These hold the last page number the server reported for each tab. They stay 0 until a reply
	 * carries pageInfo.
	 */
	int finishedPage = 0;
	int inProgressPage = 0;
	private int inProgressTotalPage;
	private int finishedTotalPage;
	private PageInfo pageInfo;
	/**
	 * One request body is shared by both tabs: onRefresh and the tab listener set page, and
	 * requestOrderList sets orderType.
	 */
	GetSceneryOrderListReqBody requestBody = new GetSceneryOrderListReqBody();
	Activity activity;
	TabButtonGroup tabSwitcher;
	private String[] tabTitles = {"进行中","已结束"};
	LinearLayout errorContainer;
	/**
	 * Each callback is created once and reused for every request of its tab.
	 */
	WebServiceCallbackAdapter inProgressCallback = new InProgressOrderCallback(this);
	WebServiceCallbackAdapter finishedCallback = new FinishedOrderCallback(this);
	
	private View rootView;
	private TitleBarView titleBar;
	private LinearLayout titleContainer;
	
	
	/**
	 * The reply's page and totalPage strings go into the counters of the tab now showing; the
	 * callbacks have already checked that this is the tab the reply belongs to. A reply without
	 * pageInfo leaves the counters unchanged.
	 */
	final void updatePageInfo(ResponseContent<GetSceneryOrderListResBody> responseContent) {
		pageInfo = responseContent.getBody().pageInfo;
		if(pageInfo!=null ){
		  if (showingFinished)
		  {
			  finishedPage = Integer.parseInt(pageInfo.page);
			  finishedTotalPage = Integer.parseInt(pageInfo.totalPage);
		  }
      else
		  {
		  	inProgressPage = Integer.parseInt(pageInfo.page);
		  	inProgressTotalPage = Integer.parseInt(pageInfo.totalPage);
		  }
		}
	}
	
	private void initTitleBar(){
		titleContainer = (LinearLayout)rootView.findViewById(R.id.fragment_title);
		titleBar = new TitleBarView(activity);
		titleBar.showTitle("景点订单");
		titleContainer.addView(titleBar);
	}
	
	private void initViews(){
  	  initTitleBar();
  	  
		listView = (PullToRefreshListView)rootView.findViewById(R.id.listview_order_list);
		loadingView = (LinearLayout) rootView.findViewById(R.id.layout_loading);
		errorContainer = (LinearLayout) rootView.findViewById(R.id.layout_error);
		errorLayout = (LoadErrLayout) errorContainer.findViewById(R.id.layout_error_text);
		errorLayout.setErrorClickListener(new SceneryOrderErrorRetry(this));
		listView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		listView.setMode(4);
		listView.setOnRefreshListener(this);//设置刷新监听
		adapter = new SceneryOrderAdapter(this,activity);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		listView.setOnItemClickListener(new SceneryOrderItemClickListener(this));
			
		OnTabSelectedListener tabListener= new SceneryOrderTabListener(this);
		tabSwitcher = new TabButtonGroup(activity, rootView, tabTitles, tabListener);
	}
	
	final void requestOrderList()
	{
		// The page field is not touched here, so the request carries whatever the tab listener or
		// onRefresh last set, or the body's default on the first call.
		requestBody.memberId = AppConfig.userToken;
		requestBody.pageSize = pageSize;
		if (showingFinished) {
			requestBody.orderType = finishedType;
		} else {
			requestBody.orderType = inProgressType;
		}
		CommonService service = new CommonService(CommonParam.GET_ORDER_LIST);
		JsonRequestBuilder builder = new JsonRequestBuilder(activity, service, requestBody);
		if (showingFinished) {
			sendRequest(builder,finishedCallback);
		} else {
			sendRequest(builder,inProgressCallback);
		}
	}
	
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  	rootView = inflater.inflate(R.layout.common_order_list_layout, container, false);
  	activity = this.getActivity();
  	initViews();
  	// initViews runs before the first request so that the callbacks find the list, loading and
  	// error views in place.
  	requestOrderList();
  	return rootView;
  }
	@Override
	public boolean onRefresh(int mode) {
		boolean res = true;
		if(showingFinished){
			if (finishedPage < finishedTotalPage) {
				requestBody.page = String.valueOf(finishedPage + 1);
				requestOrderList();
			}else{
				ToastUtil.showToast("无更多订单",activity);
				listView.onRefreshComplete();
				res =false;
			}
		}else{
			if (inProgressPage < inProgressTotalPage) {
				requestBody.page = String.valueOf(inProgressPage + 1);
				requestOrderList();
			}else{
				ToastUtil.showToast("无更多订单",activity);
				listView.onRefreshComplete();
				res =false;
			}
		}
		return res;
	}
	@Override
	public void onResume() {
		// The tab buttons are set to match showingFinished again, for example when the hidden list
		// shows after the detail fragment is popped.
		super.onResume();
		if (showingFinished) {
			tabSwitcher.setSelectedIndex(1);
		} else {
			tabSwitcher.setSelectedIndex(0);
		}
	}
}
