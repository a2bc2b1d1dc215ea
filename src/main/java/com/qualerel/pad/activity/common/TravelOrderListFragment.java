/*
 * Shows the user's travel orders in two tabs, ongoing and finished, each with its own cached list
 * and page counters. requestOrders fills the shared request body with the tab's flag and sends it
 * to that tab's handler. The handler appends the returned page to the tab's cache and copies the
 * cache into displayedOrders for the adapter. A bottom pull asks for the next page until the last
 * reported total page is reached. OrderTabListener switches tabs, reusing a tab's cache or
 * requesting anew.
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
import com.qualerel.pad.entity.json.common.obj.TravelOrderObject;
import com.qualerel.pad.entity.json.common.reqbody.GetTravelOrderListReqBody;
import com.qualerel.pad.entity.json.common.resbody.GetTravelOrderListResBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.pull.PullRefreshListener;
import com.qualerel.pad.widget.pull.PullToRefreshListView;
import com.qualerel.pad.widget.tab.TabButtonGroup;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;

/**
 * 
 * 订单列表
 * 
 */
public class TravelOrderListFragment extends BaseFragment implements PullRefreshListener {

    /**
     * Order flag sent for the ongoing tab; finishedFlag below is sent for the finished tab.
     */
    private final String ongoingFlag = "1";

    private final String finishedFlag = "2";

    private final String pageSize = "20";

    private String[] tabTitles = new String[] {
            "进行中", "已结束"
    };

    TabButtonGroup tabBar;

    LoadErrLayout errorLayout;

    PullToRefreshListView listView;

    TravelOrderAdapter adapter;

    Activity activity;

    LinearLayout loadingLayout;

    LinearLayout errorContainer;

    private View rootView;

    /**
     * Shared by both tabs; requestOrders sets memberId, pageSize and orderFlag but not page, so
     * callers must set page for the right tab first.
     */
    GetTravelOrderListReqBody requestBody = new GetTravelOrderListReqBody();

    /**
     * One handler per tab, so a reply goes to the handler of the tab that sent it; each handler
     * also checks isFinishedTab.
     */
    WebServiceCallbackAdapter ongoingHandler = new OngoingOrderHandler(this);

    WebServiceCallbackAdapter finishedHandler = new FinishedOrderHandler(this);

    /**
     * The active tab, read by the handlers, the item view, requestOrders and onRefresh.
     */
    boolean isFinishedTab = false;

    /**
     * Last page loaded for each tab as reported by the server; 0 before any load.
     */
    int finishedPage = 0;

    int ongoingPage = 0;

    /**
     * Total pages reported for each tab; while still 0, onRefresh finds page 0 not below 0 and
     * stops paging.
     */
    private int finishedTotalPage;

    private int ongoingTotalPage;

    private PageInfo pageInfo;

    private LinearLayout headerContainer;

    private TitleBarView headerView;

    /**
     * The list the adapter reads; handlers and the tab listener replace it with a copy of the
     * active tab's cache.
     */
    ArrayList<TravelOrderObject> displayedOrders = new ArrayList<TravelOrderObject>();

    ArrayList<TravelOrderObject> finishedOrders = new ArrayList<TravelOrderObject>();

    ArrayList<TravelOrderObject> ongoingOrders = new ArrayList<TravelOrderObject>();

    /**
     * 保存所有订单的页码
     */
    final void applyPageInfo(ResponseContent<GetTravelOrderListResBody> response) {

        pageInfo = response.getBody().pageInfo;
        // With no page info in the body, the counters keep their old values.
        if (pageInfo != null) {
            // Picks the counters by the current tab, so it must be called before the tab can
            // change.
            if (isFinishedTab) {
                // Integer.parseInt throws NumberFormatException for a null or non-numeric page
                // string.
                finishedPage = Integer.parseInt(pageInfo.page);
                finishedTotalPage = Integer.parseInt(pageInfo.totalPage);
            } else {
                ongoingPage = Integer.parseInt(pageInfo.page);
                ongoingTotalPage = Integer.parseInt(pageInfo.totalPage);
            }
        }
    }

    private void initHeader() {
        headerContainer = (LinearLayout) rootView.findViewById(R.id.header_container);
        headerView = new TitleBarView(activity);
        headerView.showTitle("周边游订单");
        headerContainer.addView(headerView);
    }

    private void initListView() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pullToRefreshListView);

        loadingLayout = (LinearLayout) rootView.findViewById(R.id.normal_container);

        errorContainer = (LinearLayout) rootView.findViewById(R.id.error);
        errorLayout = (LoadErrLayout) errorContainer.findViewById(R.id.error_layout);
        // A tap on the error page retries the load through TravelOrderListRetryListener.
        errorLayout.setErrorClickListener(new TravelOrderListRetryListener(this));

        // 列表状态维护
        listView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        listView.setMode(4);

        // A bottom pull calls this fragment's onRefresh, which loads the next page.
        listView.setOnRefreshListener(this);
        adapter = new TravelOrderAdapter(this, activity);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new TravelOrderItemClickListener(this));

        OrderTabListener tabListener = new OrderTabListener(this);
        tabBar = new TabButtonGroup(activity, rootView, tabTitles, tabListener);
    }

    /**
     * 网络请求
     */
    void requestOrders() {

        requestBody.memberId = AppConfig.userToken;
        requestBody.pageSize = pageSize;

        // The flag tells the service which tab's orders to return.
        if (isFinishedTab) {
            requestBody.orderFlag = finishedFlag;
        } else {
            requestBody.orderFlag = ongoingFlag;
        }

        // 发送网络请求

        CommonService service = new CommonService(CommonParam.GET_SELF_TRIP_ORDER_LIST);
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(activity, service, requestBody);
        // The handler is chosen by the tab at send time, so a reply updates the cache of the tab
        // that asked for it.
        if (isFinishedTab) {
            sendRequest(requestBuilder, finishedHandler);
        } else {
            sendRequest(requestBuilder, ongoingHandler);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        activity = getActivity();
        rootView = inflater.inflate(R.layout.travelorder_fragment, container, false);
        // The views must exist before requestOrders, since its handlers update them.
        initListView();
        requestOrders();
        initHeader();
        return rootView;
    }

    @Override
    public boolean onRefresh(int modeBottom) {
        boolean isAutoRefreshEnable = true;
        if (isFinishedTab) {
            if (finishedPage < finishedTotalPage) {
                requestBody.page = String.valueOf(finishedPage + 1);
                requestOrders();
            } else {
                ToastUtil.showToast("无更多订单", activity);
                listView.onRefreshComplete();
                isAutoRefreshEnable = false;
            }
        } else {
            if (ongoingPage < ongoingTotalPage) {
                requestBody.page = String.valueOf(ongoingPage + 1);
                requestOrders();
            } else {
                ToastUtil.showToast("无更多订单", activity);
                listView.onRefreshComplete();
                isAutoRefreshEnable = false;
            }
        }
        return isAutoRefreshEnable;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the remembered tab as selected again when the fragment returns.
        if (isFinishedTab) {
            tabBar.setSelectedIndex(1);
        } else {
            tabBar.setSelectedIndex(0);
        }
    }

}
