/*
 * Shows a user's flight orders in a pull-to-refresh list split over two tabs, each with its own
 * cached orders, current page and total page count. TabSwitchListener sets isSecondTab and then
 * either shows that tab's cache or calls loadOrders. loadOrders fills the shared orderRequest and
 * sends it with the callback for the selected tab. FirstListResponseHandler or
 * SecondListResponseHandler then appends to firstOrders or secondOrders and copies the result into
 * displayedOrders, which OrderListAdapter renders. onRefresh loads the next page of the selected
 * tab, and the helper classes read and write these package-visible fields directly.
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
import com.qualerel.pad.entity.json.common.obj.NewOrderListObject;
import com.qualerel.pad.entity.json.common.obj.PageInfo;
import com.qualerel.pad.entity.json.common.reqbody.GetFlightOrderListReqBody;
import com.qualerel.pad.entity.json.common.resbody.GetFlightOrderListResBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.pull.PullRefreshListener;
import com.qualerel.pad.widget.pull.PullToRefreshListView;
import com.qualerel.pad.widget.tab.TabButtonGroup;

import java.util.ArrayList;

public class FlightOrderListFragment extends BaseFragment implements PullRefreshListener
{
    String selectedOrderId;
    OrderListAdapter adapter;
    PullToRefreshListView listView;
    /**
     * This is the list the adapter renders. It is reassigned to a fresh copy of the selected tab's
     * cache on each switch or successful load, so code must read it through the field instead of
     * keeping a reference.
     */
    ArrayList<NewOrderListObject> displayedOrders = new ArrayList<NewOrderListObject>();
    /**
     * These caches only grow: each non-empty successful reply appends its page, and no code here
     * clears them.
     */
    ArrayList<NewOrderListObject> secondOrders = new ArrayList<NewOrderListObject>();
    ArrayList<NewOrderListObject> firstOrders = new ArrayList<NewOrderListObject>();
    /**
     * Both tabs share one request object. loadOrders overwrites every field except page, which
     * onRefresh and TabSwitchListener set before each send.
     */
    GetFlightOrderListReqBody orderRequest = new GetFlightOrderListReqBody();
    LinearLayout loadingView;
    LoadErrLayout errorLayout;
    LinearLayout errorContainer;

    /**
     * Holds the last page number loaded for each tab as reported by the server; it stays 0 until a
     * first page arrives.
     */
    int secondPage = 0;
    int firstPage = 0;
    /**
     * This flag is true while the second tab is selected; the response handlers compare it with
     * their own tab to drop stale replies.
     */
    boolean isSecondTab = false;
    Activity activity;

    private TitleBarView loadingBar;
    TabButtonGroup tabBar;
    private PageInfo pageInfo;
    /**
     * Holds the total page count from the last reply of each tab. It stays 0 until then, so
     * onRefresh finds no further page before the first load.
     */
    private int secondTotalPage;
    private int firstTotalPage;
    private View rootView;

    private LinearLayout contentContainer;

    /**
     * These fixed request values are copied into orderRequest by loadOrders; the page size is 20
     * orders.
     */
    private final String sortByCreateDate = "2";
    private final String requestType = "1";
    private final String pageSize = "20";

    private String[] tabTitles =
    { "", "" };

    /**
     * There is one callback per tab, so each reply is routed to the handler that updates that
     * tab's cache.
     */
    WebServiceCallbackAdapter firstCallback = new FirstListResponseHandler(this);
    WebServiceCallbackAdapter secondCallback = new SecondListResponseHandler(this);

    // Stores the paging state of the tab that is currently selected
    void applyPageInfo(ResponseContent<GetFlightOrderListResBody> content)
    {
        GetFlightOrderListResBody body = content.getBody();
        // pageInfo is overwritten even when null, and then neither counter changes. Example: page
        // "2" and totalPage "5" on the first tab set firstPage 2 and firstTotalPage 5, leaving
        // three more pages for onRefresh. A non-numeric string makes Integer.parseInt throw
        // NumberFormatException.
        pageInfo = body.pageInfo;
        if (pageInfo != null)
        {
            if (isSecondTab)
            {
                secondPage = Integer.parseInt(pageInfo.page);
                secondTotalPage = Integer.parseInt(pageInfo.totalPage);
            }
            else
            {
                firstPage = Integer.parseInt(pageInfo.page);
                firstTotalPage = Integer.parseInt(pageInfo.totalPage);
            }
        }
    }

    /**
     * Sends one order list request with orderType "1" for the first tab or "2" for the second, and
     * orderRequest.page must already be set. The callback is chosen from isSecondTab at send time,
     * not from orderType.
     */
    void loadOrders(String orderType)
    {
        // memberId is read from global config on every send, so a changed token takes effect on
        // the next request.
        orderRequest.memberId = AppConfig.userToken;
        orderRequest.orderType = orderType;
        orderRequest.sortByCreateDate = sortByCreateDate;
        orderRequest.requestType = requestType;
        orderRequest.pageSize = pageSize;
        CommonService commonService = new CommonService(CommonParam.GET_FLIGHT_ORDER_LIST_SOA);
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(activity, commonService, orderRequest);
        if (isSecondTab)
        {
            this.sendRequest(requestBuilder, secondCallback);
        }
        else
        {
            this.sendRequest(requestBuilder, firstCallback);
        }
    }

    /**
     * Adds a TitleBarView with an empty title to the content container each time the view is
     * created.
     */
    private void initHeader()
    {
        contentContainer = (LinearLayout) rootView.findViewById(R.id.content_container);
        loadingBar = new TitleBarView(activity);
        loadingBar.showTitle("");
        contentContainer.addView(loadingBar);
    }

    private void initViews()
    {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.flight_order_listview);
        listView.setMode(4);
        listView.setOnRefreshListener(this);
        loadingView = (LinearLayout) rootView.findViewById(R.id.order_loading_container);
        errorContainer = (LinearLayout) rootView.findViewById(R.id.order_error_container);
        errorLayout = (LoadErrLayout) errorContainer.findViewById(R.id.error_container);
        errorLayout.setErrorClickListener(new FlightOrderListRetryListener(this));
        // The view starts in the loading state, with the list and error page hidden, until a tab
        // selection shows cached orders or a reply arrives.
        listView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        adapter = new OrderListAdapter(this, activity);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new OrderItemClickListener(this));
        TabSwitchListener tabSwitchListener = new TabSwitchListener(this);
        // The tab bar is built last because onCreateView triggers tab selection right after, and
        // that touches listView, loadingView and adapter.
        tabBar = new TabButtonGroup(activity, rootView, tabTitles, tabSwitchListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // activity is set before initViews because the adapter, tab bar and request builder all
        // use it.
        activity = getHostActivity();
        rootView = inflater.inflate(R.layout.fragment_request_flight_list, container, false);
        initViews();
        // A view made again keeps the selected tab, its orders and its paging, so the tab is
        // shown as a tab switch shows it
        tabBar.getOnTabSelectedListener().onTabSelected(isSecondTab ? 1 : 0);
        initHeader();
        return rootView;
    }

    /**
     * Loads the next page of the selected tab when the last reply reported more pages, and returns
     * true. Otherwise it shows a toast, ends the refresh at once and returns false. Example:
     * firstPage 1 and firstTotalPage 3 set page "2" and send a first-tab request.
     */
    @Override
    public boolean onRefresh(int refreshType)
    {
        boolean isMore = false;
        if (isSecondTab)
        {
            if (secondPage < secondTotalPage)
            {
                isMore = true;
                orderRequest.page = String.valueOf(secondPage + 1);
                loadOrders("2");
            }
            else
            {
                isMore = false;
                ToastUtil.showToast("", activity);
                listView.onRefreshComplete();
            }
        }
        else
        {
            if (firstPage < firstTotalPage)
            {
                isMore = true;
                orderRequest.page = String.valueOf(firstPage + 1);
                loadOrders("1");
            }
            else
            {
                isMore = false;
                ToastUtil.showToast("", activity);
                listView.onRefreshComplete();
            }
        }
        return isMore;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // On resume only the tab bar's selection is re-marked from isSecondTab; nothing is
        // reloaded and the list is left as it is.
        if (isSecondTab)
        {
            tabBar.setSelectedIndex(1);
        }
        else
        {
            tabBar.setSelectedIndex(0);
        }
    }
}
