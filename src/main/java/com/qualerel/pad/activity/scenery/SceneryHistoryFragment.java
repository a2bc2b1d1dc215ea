/*
 * Drives the scenery side panel: a swipe-to-delete list of recently viewed sceneries and a
 * pull-to-load list of popular sceneries for the cached city. History lives in the
 * SingleSceneryHistory singleton, is loaded from file when the view is created, and is written
 * back by addHistory and the clear listener. The listener classes in this package reach directly
 * into its package-private fields. Tapping an item opens the shared detail fragment in place of
 * the map, and the popular list grows page by page through onRefresh and requestScenery.
 */
package com.qualerel.pad.activity.scenery;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.flight.DrawableCenterTextView;
import com.qualerel.pad.activity.scenery.adapter.SceneryHistoryAdapter;
import com.qualerel.pad.activity.scenery.adapter.SceneryListAdapter;
import com.qualerel.pad.activity.scenery.view.SwipeMenuCreator;
import com.qualerel.pad.activity.scenery.view.SwipeMenuListView;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.scenery.obj.SingleSceneryHistory;
import com.qualerel.pad.entity.json.scenery.reqbody.GetSceneryListReqBody;
import com.qualerel.pad.entity.json.scenery.resbody.GetSceneryListResBody;
import com.qualerel.pad.entity.json.scenery.scenery.Scenery;
import com.qualerel.pad.entity.json.scenery.scenery.SceneryHistory;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryParam;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.ObjectFileUtil;
import com.qualerel.pad.util.SharedPrefCache;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.pull.PullRefreshListener;
import com.qualerel.pad.widget.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedList;

public class SceneryHistoryFragment extends BaseFragment  implements
		PullRefreshListener {

	/**
	 * Shared singleton whose historyScenery list backs historyAdapter, newest entry first.
	 */
	public SingleSceneryHistory sceneryHistory;
	
	PullToRefreshListView sceneryListView;
	
	private SwipeMenuListView historyListView;

	private SwipeMenuCreator menuCreator;

	SceneryListAdapter sceneryAdapter;// 景点列表适配器

	SceneryHistoryAdapter historyAdapter;

	/**
	 * Set in onAttach and used as the context for adapters, requests and file saves, so it is null
	 * before the fragment is attached.
	 */
	Activity hostActivity2;

	ArrayList<Scenery> sceneryList = new ArrayList<Scenery>();

	private SceneryDetailFragment detailView;

	private SceneryMapFragment mapView;

	private String cityId = "";

	private GetSceneryListReqBody sceneryRequest = new GetSceneryListReqBody();


	int currentPage;

	int totalPages;

	private WebServiceCallbackAdapter requestCallback;

	GetSceneryListResBody sceneryResponse = new GetSceneryListResBody();

	LinearLayout loadingLayout;// 用来显示加载的LinearLayout

	LinearLayout listLayout;// 用来显示加载内容的LinearLayout

	LoadErrLayout loadErrLayout; // 显示加载失败信息的布局

	public boolean refreshFlag = false;

	private View rootView;

	boolean firstPage = true;

	/**
	 * Upper bound on kept entries; addHistory drops the oldest one once the list grows past it.
	 */
	private int maxHistory = 10;

	int historyIndex = 0;
	
	Scenery selectedScenery;
	
	DrawableCenterTextView clearHistoryButton;

	TextView emptyHistoryText;
	
	RelativeLayout emptyHistoryLayout;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity2 = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		cityId = getCityId();
		rootView = inflater.inflate(R.layout.scenery_history_layout, container,
				false);
		// initViews must run first, because the list set-up below uses the views it looks up.
		initViews();
		initHistoryList();
		initSceneryList();
		return rootView;
	}

	/**
	 * 功能：初始化所有的视图<br/>
	 */
	private void initViews() {
		sceneryListView = (PullToRefreshListView) rootView
				.findViewById(R.id.scenery_history_list);
		sceneryListView.setDividerHeight(-1);
		historyListView = (SwipeMenuListView) rootView
				.findViewById(R.id.scenery_history);
		listLayout = (LinearLayout) rootView
				.findViewById(R.id.list_detail_container);
		clearHistoryButton = (DrawableCenterTextView)rootView.findViewById(R.id.scenery_clear_history_button);
		emptyHistoryText = (TextView)rootView.findViewById(R.id.scenery_history_empty_text);
	}
	
	private void initHistoryList() {
		historyAdapter = new SceneryHistoryAdapter(hostActivity2);
		historyListView.setAdapter(historyAdapter);
		sceneryHistory = SingleSceneryHistory.getInstance();
		loadHistory();
		initMenu();
		historyListView.setOnMenuItemClickListener(new HistoryItemDeleteListener(this));
		historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
		clearHistoryButton.setOnClickListener(new ClearHistoryClickListener(this));
	}

	private void initMenu() {
		menuCreator = new HistoryMenuCreator(this);
		historyListView.setMenuCreator(menuCreator);
	}

	/**
	 * 功能：显示景点详情，并隐藏地图<br/>
	 */
	final void showDetail(final Scenery s) {
	  // The first call adds the detail fragment in the right-hand container with a back-stack
	  // entry and hides the map; later calls reuse the added fragment, refresh its scenery and
	  // show it only if it is hidden.
	  FragmentTransaction transaction = fragmentManager.beginTransaction();
    if (!getDetailView().isAdded()) {
      getDetailView().setScenery(s);
      transaction.addToBackStack(null);
      transaction.hide(getMapView())
        .add(R.id.scenery_main_viewright, getDetailView()).commit();
    } else {
      getDetailView().refreshScenery(s, null);
      if (!getDetailView().isVisible()) {
        transaction.hide(getMapView())
          .show(getDetailView()).commit();
      }
    }
	}

	/**
	 * 初始化景点列表<br/>
	 */
	private void initSceneryList() {
	  // 对listView的刷新监听进行设置，并初始化适配器
    sceneryListView.setMode(4);
    sceneryListView.setOnRefreshListener(this);
    sceneryAdapter = new SceneryListAdapter(hostActivity2, sceneryList);
    sceneryListView.setAdapter(sceneryAdapter);
    initLoadViews();
    // Starts loading the first page as soon as the view exists; refreshFlag is false unless set
    // from outside.
    requestScenery(getCityId(), refreshFlag);
    sceneryListView.setOnItemClickListener(new SceneryItemClickListener(this));
	}

	/**
	 * 加载历史记录<br/>
	 */
	private void loadHistory() {
		// The singleton outlives this view, so it is emptied before reloading; otherwise a
		// recreated view would double every entry.
		if (!sceneryHistory.historyScenery.isEmpty()) {
			sceneryHistory.historyScenery.clear();
		}
		// A null result or a null list leaves the history empty and the panel in its empty state.
		SingleSceneryHistory history = (SingleSceneryHistory) ObjectFileUtil
				.loadObject(ObjectFileUtil.sceneryDir,
						ObjectFileUtil.sceneryHistoryName);
		if (history != null) {
			if (history.historyScenery != null) {
				LinkedList<SceneryHistory> list = history.historyScenery;
				sceneryHistory.historyScenery.addAll(list);
			}
		}

    if (sceneryHistory.historyScenery.isEmpty()) {
    	clearHistoryButton.setVisibility(View.GONE);
    	emptyHistoryText.setText("暂无浏览记录");
    }
    historyAdapter.notifyDataSetChanged();
	}

	/**
	 * Fetched lazily from the host's scenery main view and cached; works only when the host is
	 * TongchengMainUIActivity.
	 */
	private SceneryDetailFragment getDetailView() {
    if (detailView == null) {
      detailView = ((TongchengMainUIActivity) getHostActivity())
          .getSceneryMainView().getSceneryDetail();
    }
    return detailView;
  }

	final SceneryMapFragment getMapView() {
    if (mapView == null) {
      mapView = ((TongchengMainUIActivity) getHostActivity())
          .getSceneryMainView().getSceneryBaiDuMapView();
    }
    return mapView;
  }
	
	/**
	 * Rereads the cached city on each call and also stores it in cityId; an unset value gives an
	 * empty string.
	 */
	final String getCityId() {
    cityId = SharedPrefCache.getInstance().getString(
        "city_id", "");
    return cityId;
  }

	/**
	 * 加载数据页面，无数据页面，错误页面<br/>
	 */
	private void initLoadViews() {
		loadingLayout = (LinearLayout) rootView
				.findViewById(R.id.loading_info);
		emptyHistoryLayout = (RelativeLayout)rootView.findViewById(R.id.scenery_empty_layout);
		loadErrLayout = (LoadErrLayout) rootView.findViewById(R.id.load_err);
		loadErrLayout.setErrorClickListener(new SceneryRetryListener(this));
	}
	
	protected void addHistory(Scenery s) {
		// The button and header switch to the non-empty state even when the list is left unchanged
		// below.
		clearHistoryButton.setVisibility(View.VISIBLE);
		emptyHistoryText.setText("浏览记录");
		SceneryHistory history = new SceneryHistory();
		history.scenery = s;
		history.throughTime = ToastUtil.getCurrentTime();
		// Viewing the scenery that is already first changes nothing and skips the save; otherwise
		// an equal older entry is removed, the new one goes to the front and the list is trimmed,
		// e.g. 10 entries plus one gives 11 and removeLast brings it back to 10.
		if (sceneryHistory.historyScenery.peekFirst() == null
				|| !sceneryHistory.historyScenery.peekFirst().scenery.sceneryId
						.equals(s.sceneryId)) {
			if (sceneryHistory.historyScenery.contains(history)) {
				sceneryHistory.historyScenery.remove(history);
			}
			sceneryHistory.historyScenery.addFirst(history);
			if (sceneryHistory.historyScenery.size() > maxHistory) {
				sceneryHistory.historyScenery.removeLast();
			}
			historyAdapter.notifyDataSetChanged();
			historyListView.setSelection(0);
			ObjectFileUtil.saveObject(hostActivity2.getApplication(),
					sceneryHistory, ObjectFileUtil.sceneryDir,
					ObjectFileUtil.sceneryHistoryName);
		}
	}

	public void requestScenery(String cid, final boolean isFresh) {
		// 请求列表
		sceneryRequest.sortType = "4";
		sceneryRequest.cityId = cid;
		// 如果刷新,重新定义访问接口
		if (isFresh) {
			// A fresh request resets firstPage, so the list layout is shown again and the loading
			// and empty layouts are hidden. It asks for the first page again.
			requestCallback = null;
			this.cityId = cid;
			firstPage = true;
			sceneryRequest.page = null;
		}
		SceneryService sceneryService = new SceneryService(
				SceneryParam.GET_SCENERY_LIST);
		JsonRequestBuilder builder = new JsonRequestBuilder(hostActivity2,
				sceneryService, sceneryRequest);
		// 首次访问，显示数据加载中
		if (firstPage) {
			listLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			emptyHistoryLayout.setVisibility(View.GONE);
		}
		// A new callback is built for each request and carries isFresh, so the response handler
		// knows whether this was a reload.
		requestCallback = new SceneryListCallback(this, isFresh);
		sendRequest(builder, requestCallback);
	}

	/**
	 * 界面切换刷新<br/>
	 */
	public void refreshAdapters() {
		// Called when the panel is switched back to: redraws the current scenery list on the map
		// and clears the highlight in both lists.
		if (sceneryList != null) {
			getMapView().showSceneryMarkers(sceneryList);
		}
		if (sceneryAdapter != null) {
			sceneryAdapter.setSelectedPosition(-1);
		}
		if (historyAdapter != null) {
			historyAdapter.setSelectedPosition(-1);
		}
	}

	@Override
	public boolean onRefresh(int id) {
		boolean succeed = false;
		// Marks the next request as a follow-up page, so requestScenery leaves the visible layouts
		// as they are.
		firstPage = false;
		// Page numbers come from the last response; e.g. page "2" of totalPage "5" asks for page
		// 3, while page 5 of 5 shows a toast, ends the pull and returns false.
		currentPage = Integer.parseInt(sceneryResponse.pageInfo.page);
		totalPages = Integer.parseInt(sceneryResponse.pageInfo.totalPage);
		if (currentPage < totalPages) {
			sceneryRequest.page = String.valueOf(currentPage + 1);
			requestScenery(getCityId(), refreshFlag);
			succeed = true;
		} else {
			ToastUtil.showToast("无更多热门景点", hostActivity2);
			sceneryListView.onRefreshComplete();
		}
		return succeed;
	}

	@Override
	public void onResume() {
		// Redraws the history rows from the shared singleton each time the fragment resumes.
		if (historyAdapter != null) {
			historyAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}

}
