/*
 * Shows a member's cash-account entries as a paged pull-to-refresh list split into two tabs.
 * onCreateView inflates the layout and wires the list, filter button, error retry and tab group,
 * then sends the detail request and the account info request. Each tab keeps its own current page
 * and total page: handleAccountDetail fills them from the server's page info, and onRefresh
 * compares them to decide whether to fetch the next page. A single request body is reused for
 * every detail call, so its page, type and size fields carry over from one request to the next.
 */
package com.qualerel.pad.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.obj.MemberAccountObject;
import com.qualerel.pad.entity.json.common.obj.PageInfo;
import com.qualerel.pad.entity.json.common.reqbody.GetMemberAccountDetailReqBody;
import com.qualerel.pad.entity.json.common.reqbody.GetMemberCashAccountDetailReqBody;
import com.qualerel.pad.entity.json.common.resbody.GetMemberCashAccountDetailResBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.pull.PullRefreshListener;
import com.qualerel.pad.widget.pull.PullToRefreshListView;
import com.qualerel.pad.widget.tab.TabButtonGroup;

import java.util.ArrayList;

public class AccountDetailFragment extends BaseFragment implements PullRefreshListener {
	/**
	 * Chooses which tab's page counters and type code the request and response code use; false
	 * means the first tab.
	 */
	boolean isSecondTab = false;
	ArrayList<MemberAccountObject> firstTabItems = new ArrayList<MemberAccountObject>();
	ArrayList<MemberAccountObject> secondTabItems = new ArrayList<MemberAccountObject>();
	ArrayList<MemberAccountObject> allItems = new ArrayList<MemberAccountObject>();
	/**
	 * Shared by every detail request; within this class only onRefresh writes its page field.
	 */
	GetMemberCashAccountDetailReqBody requestBody = new GetMemberCashAccountDetailReqBody();
	/**
	 * Current page per tab, starting at 1 and later overwritten by the page the server reports.
	 */
	int secondPage = 1;
	int firstPage = 1;

	LinearLayout loadingLayout;
	private final int initialCount = 0;
	private final String firstTypeCode = "1";
	private final String secondTypeCode = "2";
	private final String pageSize = "20";
	private final int startPage = 1;
	private final int initialTotal = 0;
	private String[] tabTitles = { "进行中", "已结束" };
	/**
	 * Total page counts stay 0 until handleAccountDetail reads page info, so a pull before any
	 * response finds 1 < 0 false and shows the no-more toast.
	 */
	private int secondTotalPage;
	private int firstTotalPage;
	private View rootView;
	PullToRefreshListView listView;
	// 筛选按钮
	private Button filterButton;
	// 日期范围
	private TextView dateTextView;
	// 日期筛选的弹出菜单
	private DropDownPopup popupMenu;
	private View popupView;
	TextView titleView;
	AccountListAdapter accountAdapter;
	Activity activity;
	RelativeLayout contentLayout;
	LinearLayout errorContainer;
	LoadErrLayout loadErrLayout;
	TabButtonGroup tabSwitcher;
	private TitleBarView sectionTitle;
	private LinearLayout sectionContainer;
	private PageInfo pageInfo;
	
	/**
	 * Held as fields so repeated detail requests reuse one callback instance each, both bound to
	 * this fragment.
	 */
	WebServiceCallbackAdapter firstPageCallback = new CashAccountFirstPageCallback(this);
	
	WebServiceCallbackAdapter nextPageCallback = new CashAccountNextPageCallback(this);
	
	/**
	 * Copies the server's page and total page into the active tab's counters; a null pageInfo
	 * leaves them as they were, and a non-numeric string makes parseInt throw. Example: page "2"
	 * and totalPage "5" on the first tab set firstPage 2 and firstTotalPage 5, so the next pull
	 * asks for page 3.
	 */
	final void handleAccountDetail(ResponseContent<GetMemberCashAccountDetailResBody> res) {
		pageInfo = res.getBody().pageInfo;
		if (pageInfo != null) {
			if (isSecondTab) {
				secondPage = Integer.parseInt(pageInfo.page);
				secondTotalPage = Integer.parseInt(pageInfo.totalPage);
			} else {
				firstPage = Integer.parseInt(pageInfo.page);
				firstTotalPage = Integer.parseInt(pageInfo.totalPage);
			}
		}
	}
	
	/**
	 * Appends a title bar with the bonus-account heading to the section container in the inflated
	 * layout.
	 */
	private void initSectionView() {
		sectionContainer = (LinearLayout) rootView.findViewById(R.id.fl_fragment_section);
		sectionTitle = new TitleBarView(activity);
		sectionTitle.showTitle("奖金账户");
		sectionContainer.addView(sectionTitle);
	}

	private void initListView() {
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.dplv_list_account);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_loading);
		titleView = (TextView) rootView.findViewById(R.id.tv_title_account);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.dplv_account_list);
		listView.setMode(4);
		listView.setOnRefreshListener(this);
		filterButton = (Button) rootView.findViewById(R.id.bt_filter);
		// The filter button and the error view's retry get separate listeners, each given this
		// fragment.
		filterButton.setOnClickListener(new ReloadClickListener(this));
		dateTextView = (TextView) rootView.findViewById(R.id.tv_date);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_loading);
		errorContainer = (LinearLayout) rootView.findViewById(R.id.error_container);
		loadErrLayout = (LoadErrLayout) errorContainer.findViewById(R.id.account_view_error);
		loadErrLayout.setErrorClickListener(new FallbackErrorRetryListener(this));
		// Starts with content and error hidden and only the loading view visible.
		contentLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadErrLayout.setVisibility(View.GONE);
		accountAdapter = new AccountListAdapter(this,activity);
		listView.setAdapter(accountAdapter);
		accountAdapter.notifyDataSetChanged();

		TabSelectListener listener = new TabSelectListener(this);
		// The tab group builds its buttons from the two titles (in progress, ended) and reports
		// selections to TabSelectListener.
		tabSwitcher = new TabButtonGroup(activity, rootView, tabTitles, listener);

	}
	
	/**
	 * Each call inflates a new popup view and popup and anchors it below the date text, replacing
	 * the earlier references.
	 */
	final void showFilterPopup() {
		popupView = LayoutInflater.from(getHostActivity()).inflate(R.layout.layout_flight_status_popup, null);
		popupMenu = new DropDownPopup(getHostActivity());
		popupMenu.setContentView(popupView);
		popupMenu.showAsDropDown(dateTextView);
		popupMenu.setOutsideTouchable(true);
	}
	
	/**
	 * Fills the shared body with the member token, page size 20 and type "1" or "2" by tab, then
	 * sends it to the cash-account detail service; the page field keeps whatever onRefresh last
	 * wrote.
	 */
	final void loadAccountDetail() {
		requestBody.memberId = AppConfig.userToken;
		requestBody.pageSize = pageSize;
		if (isSecondTab) {
			requestBody.type = secondTypeCode;
		} else {
			requestBody.type = firstTypeCode;
		}
		CommonService service = new CommonService(CommonParam.GET_MEMBER_CASH_ACCOUNT_DETAIL);
		JsonRequestBuilder request = new JsonRequestBuilder(activity, service, requestBody);
		if (isSecondTab)
			sendRequest(request, firstPageCallback);
		else
			sendRequest(request, nextPageCallback);
	}
	
	/**
	 * 获取账户信息
	 */
	private void loadAccountInfo() {
		// Requests account info with only the member token; a new AccountDetailCallback takes the
		// response.
		GetMemberAccountDetailReqBody body = new GetMemberAccountDetailReqBody();
		body.memberId = AppConfig.userToken;
		CommonService service = new CommonService(CommonParam.GET_MEMBER_CASH_ACCOUNT_INFO);
		JsonRequestBuilder request = new JsonRequestBuilder(activity, service, body);
		sendRequest(request, new AccountDetailCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// activity must be set before initListView and initSectionView, which pass it to the
		// adapter, tab group and title bar.
		activity = getHostActivity();
		rootView = inflater.inflate(R.layout.layout_account_list, container, false);
		initListView();
		loadAccountDetail();
		initSectionView();
		loadAccountInfo();
		return rootView;
	}

	@Override
	public boolean onRefresh(int mode) {
		if (isSecondTab) {
			if (secondPage < secondTotalPage) {
				requestBody.page = String.valueOf(secondPage+1);
				loadAccountDetail();
				return true;
			} else {
				ToastUtil.showToast("无更多订单", activity);
				listView.onRefreshComplete();
				return false;
			}
		} else {
			if (firstPage < firstTotalPage) {
				requestBody.page = String.valueOf(firstPage+1);
				loadAccountDetail();
				return true;
			} else {
				ToastUtil.showToast("无更多订单", activity);
				listView.onRefreshComplete();
				return false;
			}

		}
	}
}
