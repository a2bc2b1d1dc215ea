/*
 * Drives the scenery result list pane: it loads scenery pages either by keyword or, when a
 * location is set, by longitude and latitude, and lets the user re-sort by popularity or review or
 * narrow results through a filter popup. A loaded result arrives through onLocationListLoaded or
 * onKeywordListLoaded, which refill sceneryList, reset paging and keep the response whose
 * filterInfo later feeds the popup. Sort taps, the popup's confirm button and pull-up paging each
 * set the page on the active request body and then go through loadScenerys. loadScenerys turns
 * popup selections into request fields and sends either the keyword request or the location
 * request. onCreateView must have built the views before any request is sent.
 */
package com.qualerel.pad.activity.scenery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.scenery.adapter.SceneryListAdapter;
import com.qualerel.pad.entity.json.scenery.obj.SingleSceneryHistory;
import com.qualerel.pad.entity.json.scenery.reqbody.GetSceneryListByLonLatReqBody;
import com.qualerel.pad.entity.json.scenery.reqbody.GetSceneryListReqBody;
import com.qualerel.pad.entity.json.scenery.resbody.GetSceneryListResBody;
import com.qualerel.pad.entity.json.scenery.scenery.Scenery;
import com.qualerel.pad.entity.json.scenery.scenery.SceneryHistory;
import com.qualerel.pad.entity.json.scenery.scenery.SiftInfo;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryParam;
import com.qualerel.pad.entity.json.scenery.webservice.SceneryService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.pull.PullRefreshListener;
import com.qualerel.pad.widget.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Serves as click listener for the popularity, review and filter bars and for the popup's confirm
 * and reset buttons, and as the pull-to-refresh listener that loads further pages.
 */
@SuppressLint({ "ValidFragment", "UseSparseArrays" })
public class SceneryListFragment extends BaseFragment implements View.OnClickListener, PullRefreshListener{
	
	private DropDownPopup siftPopup;
	private View anchorView;
	LinearLayout loadingLayout;
	private EditText searchEdit;
	private String keyword;
	private TextView dianpingText;
	private View popupView;
	private RelativeLayout filterLayout;
	private RelativeLayout dianpingLayout;
	private RelativeLayout popularityLayout;
	private ImageView popularityArrow;
	// Static, so the last sort order is shared by every instance and survives view destruction; it
	// starts at "0" and is overwritten by sort taps, by opening the filter in a location search,
	// and by each location result.
	private static String sortType="0";//排序类型:1热度,4点评,5距离 
	private ImageView dianpingArrow;
	// Maps a title from filterTitles to the option chosen for it; parseFilterInfo creates it anew,
	// so it stays null until the popup is first shown.
	HashMap<String, String> selectedFilters;
	LinearLayout contentLayout;
	RelativeLayout listContainer;
	private TextView popularityText;
	RelativeLayout topLayout;
	TextView titleText;
	ImageView arrowImage;
	TextView filterText;
	private SceneryHistoryFragment leftFragment;
	private SceneryDetailFragment sceneryDetailFragment;
	private SceneryMapFragment baiduMapFragment;
	PullToRefreshListView listView;
	Scenery selectedScenery;
	private Button confirmButton;
	private Button resetButton;
	ExpandableListView siftListView;//筛选列表View
	ImageView filterArrow;
	public LinkedList<SceneryHistory> sceneryHistories;
	public SingleSceneryHistory singleHistory;
	FilterExpandableAdapter filterAdapter;
	GetSceneryListResBody sceneryListBody;
	// Titles of the five popup groups; their order matches filterGroups, and loadScenerys reads
	// selections by index: 0 price, 1 date, 2 payment, 3 grade, 4 theme.
	String[] filterTitles=new String[]{"价格","出玩时间","付款方式","景点级别","旅游主题"};
	ArrayList<Scenery> sceneryList=new ArrayList<Scenery>();
	private String[] dateOptions=new String[]{"不限","今天"};
	private String[] payOptions=new String[]{"不限","在线支付","景点付款"};
	private String[] priceOptions=new String[]{"不限","\u00a50-\u00a550","\u00a550-\u00a5100","\u00a5100以上"};
	int currentPage;
	int totalPage;
	SceneryListAdapter sceneryAdapter;
	// Reused for every keyword request, so page and filter values set earlier stay in place until
	// overwritten.
	GetSceneryListReqBody listRequest=new GetSceneryListReqBody();
	private String[] gradeOptions;//景点级别选项
	private String[] themeOptions;//旅游主题选项
	private String[] siftOptions;//筛选选项
	private String[] countyOptions;//区域选项
	// Theme label to theme id, filled by parseFilterInfo and read by loadScenerys; entries are
	// never removed, so a label seen again in a later response overwrites its earlier id.
	private HashMap<String, String> themeIds=new HashMap<String, String>();
	private HashMap<String, String> countyIds=new HashMap<String, String>();
	private HashMap<String, String> siftIds=new HashMap<String, String>();
	// One slot per filter title; replaced with an all-null array whenever a new list loads or the
	// popup is reset.
	String[] selectedValues=new String[filterTitles.length];
	Context context;
	String[] defaultValues=new String[]{"不限","不限","不限","不限","不限"};
	boolean hasFiltered=false;
	ArrayList<String[]> filterGroups;
	LoadErrLayout loadErrLayout;
	private String priceBegin=null;//价格开始
	private String priceEnd=null;//价格结束
	private String gradeId=null;//景点级别
	private String themeId=null;//景点主题
	private String payType=null;//支付类型(1.在线支付,2.景点付款)
	private String isSearchByTimeNow=null;//1.选择今天,0不限
	private ViewGroup rootView;//加载布局
	LayoutInflater inflater;
	// 1 means the next popup opening must parse filterInfo; each list load sets it back to 1 and
	// each opening increments it, so later openings reuse the options already parsed.
	private int filterLoadCount=1;
	HashMap<Integer, Boolean> expandedStates=new HashMap<Integer, Boolean>();
	// True for a request that replaces the list (sort, filter, confirm); false for a paging
	// request, so the loading view is not shown over existing rows.
	boolean isFirstPage=true;
	// Counts list loads: the first load leaves the sort bar untouched, and every later one runs
	// resetFilter.
	private int loadCount=1;
	boolean isRefreshing=false;
	LatLng location=null;//用来判断是不是有经纬度,当这个不为空的时候,就按地理位置查询;否则就是按关键字搜索
	// Reused for every location request in the same way as listRequest.
	private GetSceneryListByLonLatReqBody lonLatRequest=new GetSceneryListByLonLatReqBody();
	// Set by the popup's confirm button and cleared by reset or resetFilter; loadScenerys turns
	// selectedFilters into request fields only while it is true.
	boolean isFiltering = false;
	

	/**
	 * 补位
	 */
	public static String repeatA(int count){
		// Builds count copies of "A", e.g. 3 gives "AAA"; zero or a negative count gives an empty
		// string. parseFilterInfo uses it to store a numeric grade as a string whose length
		// loadScenerys turns back into gradeId.
		StringBuilder sb=new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append("A");
		}
		return sb.toString();
	}
		
	
	/**
	 * 提取汉字
	 */
	private String extractChineseChars(String str){
		// Keeps only characters that take more than one byte in the platform default charset, so
		// ASCII letters, digits and separators drop out; e.g. "3，故宫" keeps "，故宫", and the final
		// replace removes the full-width comma, giving "故宫".
		int len=str.length();
		StringBuffer sb=new StringBuffer();
		for (int i = 0; i < len; i++) {
			String bs=""+str.charAt(i);
			if(bs.getBytes().length>1){
				sb.append(str.charAt(i));
			}
		}
		return sb.toString().replace("，", "");
	}
	
	/**
	 * 请求景点列表数据
	 */
	final void requestSceneryList(GetSceneryListReqBody body){
		// The request is built from the listRequest field, which loadScenerys fills before calling
		// here, and its result goes to SceneryResultListCallback.
		SceneryService service=new SceneryService(SceneryParam.GET_SCENERY_LIST);
		JsonRequestBuilder builder=new JsonRequestBuilder(getHostActivity(), service, listRequest);
		// Only a first-page request swaps the list for the loading view; paging keeps the current
		// rows visible while the next page loads, and the error view is hidden in both cases.
		if(isFirstPage){
			loadingLayout.setVisibility(View.VISIBLE);
			listContainer.setVisibility(View.GONE);
		}
		contentLayout.setVisibility(View.GONE);
		sendRequest(builder, new SceneryResultListCallback(this));
	}
	
	
	/**
	 * 显示筛选的条件列表
	 */
	private void showSiftPopup(SiftInfo info){
		// Options are parsed once per loaded result; later openings reuse the arrays already built
		// from the same filterInfo.
		if(filterLoadCount==1){
			parseFilterInfo(info);
		}
		filterLoadCount++;
		// A new popup, layout and adapter are built on every opening, and the adapter and the
		// child and group click listeners are each given this fragment.
		siftPopup=new DropDownPopup(getHostActivity());
		popupView=LayoutInflater.from(getHostActivity()).inflate(R.layout.sift_main, null);
		confirmButton = (Button) popupView.findViewById(R.id.confirmButton);
		confirmButton.setOnClickListener(this);
		resetButton = (Button) popupView.findViewById(R.id.resetButton);
		resetButton.setOnClickListener(this);
		filterAdapter = new FilterExpandableAdapter(this);
		siftListView=(ExpandableListView) popupView.findViewById(R.id.siftListView);
		if(siftListView.getAdapter() == null){
			siftListView.setAdapter(filterAdapter);
		}
		siftListView.setGroupIndicator(null);//清除组指示器
		siftListView.setOnChildClickListener(new ChildClickListener(this));//监听子选项	
		siftListView.setOnGroupClickListener(new GroupClickListener(this));
		// The popup is 70% of the display height, e.g. a 1200 px display gives 840 px, while its
		// width wraps its content.
		int height=getHostActivity().getWindowManager().getDefaultDisplay().getHeight()*7/10;
		ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
		popupView.setLayoutParams(params);
		siftPopup.setContentView(popupView);
		siftPopup.setOnDismissListener(new PopupDismissListener(this));
		siftPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
	}
	
						
	
	/**
	 * 对字符数组按数字排序
	 */
	private String[] sortNumericOptions(String[] arr){
		// Sorts every element after index 0 into ascending numeric order in place, leaving the
		// "不限" entry first; each index i is compared with every later j and swapped when larger.
		// E.g. {"不限","5","3","4"} becomes {"不限","3","4","5"}. A parse failure stops parsing that
		// pair, leaving any unparsed number at 0.
		int tail=arr.length-1;
		for (int i = 1; i < tail; i++) {
			for (int j = i+1; j < arr.length; j++) {
				int num1=0;
				int num2=0;
				try {
					num1=Integer.parseInt(arr[i]);
					num2=Integer.parseInt(arr[j]);
				} catch (Exception e) {}
				if(num1>num2){
					String temp=arr[j];
					arr[j]=arr[i];
					arr[i]=temp;
				}					
			}
		}
		return arr;
	}

		
	
	/**
	 * 提取数字
	 */
	private String extractDigits(String str){
		// Concatenates every digit character in order, e.g. "12，山水" gives "12"; a string with no
		// digits gives an empty string.
		int len=str.length();
		StringBuffer sb=new StringBuffer();
		for (int i = 0; i < len; i++) {
			if(Character.isDigit(str.charAt(i))){
				sb.append(str.charAt(i));
			}
		}
		return sb.toString();
	}
	
	
	/**
	 * 解析筛选信息
	 */
	private void parseFilterInfo(SiftInfo info){
		// Each "|"-separated field of info becomes an option array starting with "不限"; a field
		// that is empty or has no "|" leaves its array as it was.
		selectedFilters=new HashMap<String, String>();
		if (!TextUtils.isEmpty(info.gradeST)){//解析景点级别
			if(info.gradeST.contains("|")){
				LinkedList<String> gradeLit=new LinkedList<String>(Arrays.asList(info.gradeST.split("\\|")));
				// One extra slot holds "不限" at index 0, so entry j of the response lands at index
				// j+1.
				gradeOptions=new String[gradeLit.size()+1];
				for (int j = 0; j < gradeLit.size(); j++) {
					gradeOptions[0]="不限";
					gradeOptions[j+1]=gradeLit.get(j);
				}
				gradeOptions=sortNumericOptions(gradeOptions);//排序
				String value="";
				// Each grade number is replaced by that many "A"s, e.g. "4" becomes "AAAA"; an
				// entry that is not a number becomes "A".
				for (int i = 1; i < gradeOptions.length; i++) {
					try {					
						value=gradeOptions[i];
						int size=1;
						try {
							size=Integer.parseInt(value);
						} catch (Exception e) {
						}
						value=repeatA(size);						
					} catch (Exception e) {}
					gradeOptions[i]=value;
				}
			}
		}if (!TextUtils.isEmpty(info.themeST)){//解析旅游主题
			if(info.themeST.contains("|")){
				LinkedList<String> gradeLit=new LinkedList<String>(Arrays.asList(info.themeST.split("\\|")));
				themeOptions=new String[gradeLit.size()+1];
				for (int j = 1; j <= gradeLit.size(); j++) {
					themeOptions[0]="不限";					
					// The label is the text after the full-width comma and the id is every digit
					// in the entry, e.g. "12，山水" maps "山水" to "12".
					String key = stripLeadingText(gradeLit.get(j - 1));
					String theId = extractDigits(gradeLit.get(j - 1));
					themeIds.put(key, theId);
					themeOptions[j]=key;
				}				
			}
		}
		if (!TextUtils.isEmpty(info.siftST)){//解析筛选
			if(info.siftST.contains("|")){
				LinkedList<String> gradeLit=new LinkedList<String>(Arrays.asList(info.siftST.split("\\|")));
				siftOptions=new String[gradeLit.size()+1];
				for (int j = 1; j <= gradeLit.size(); j++) {
					siftOptions[0]="不限";					
					// Sift labels keep only multi-byte characters, so the digits go only into the
					// id; the key and id then get the two adjustments below.
					String key = extractChineseChars(gradeLit.get(j - 1));
					String sfId = extractDigits(gradeLit.get(j - 1));
					if(key.equals("元门票")){
						key="1"+key;
					}
					if(sfId.equals("11")){
						sfId="1";
					}
					siftIds.put(key, sfId);
					siftOptions[j]=key;
				}				
			}
		}
		if (!TextUtils.isEmpty(info.countyST)){//解析区域
			if(info.countyST.contains("|")){
				LinkedList<String> gradeLit=new LinkedList<String>(Arrays.asList(info.countyST.split("\\|")));
				countyOptions=new String[gradeLit.size()+1];
				for (int j = 1; j <= gradeLit.size(); j++) {
					countyOptions[0]="不限";					
					String key = extractChineseChars(gradeLit.get(j - 1));
					String cid = extractDigits(gradeLit.get(j - 1));
					countyIds.put(key, cid);
					countyOptions[j]=key;
				}				
			}
		}
		// Group order must match filterTitles, since selections are stored and read by title
		// index; a group whose field was never parsed is added as null.
		filterGroups=new ArrayList<String[]>();
		filterGroups.add(priceOptions);
		filterGroups.add(dateOptions);
		filterGroups.add(payOptions);
		filterGroups.add(gradeOptions);
		filterGroups.add(themeOptions);
	}
	
	
	/**
	 * 截断字符串前的文字
	 */
	private String stripLeadingText(String key){
		// Each full-width comma found cuts the key to the text after it while the scan continues
		// over the shortened string; the last character is never examined, and a key with no such
		// comma comes back unchanged.
		for (int j = 0; j < key.length()-1; j++) {
			String charStr=key.substring(j, j+1);
			if(charStr.equals("，")){
				key=key.substring(j+1, key.length());
			}
		}
		return key;
	}
	
	
	/**
	 * 恢复筛选
	 */
	private void resetFilter(){//点击后TextView的颜色会变
		// Returns the bar and list to their unsorted, unfiltered look: filter fields cleared, all
		// three bars clickable, normal colors and arrows, list shown; any exception is swallowed,
		// leaving the remaining steps undone.
		try {
			clearFilters();
			isFiltering = false;
			sceneryAdapter.setSelectedPosition(-1);
			listView.setCurrentBottomAutoRefreshAble(true);
			contentLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
			popularityLayout.setClickable(true);
			dianpingLayout.setClickable(true);
			filterLayout.setClickable(true);
			dianpingText.setTextColor(context.getResources().getColor(R.color.item_bg_color));
			popularityText.setTextColor(context.getResources().getColor(R.color.item_bg_color));
			filterText.setTextColor(context.getResources().getColor(R.color.item_bg_color));
			popularityArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.selected_nomal_bg));
			filterArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.select_img));
			dianpingArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.selected_nomal_bg));
			// The search box is hidden for location results, matching findViews.
			if(location!=null){
				searchEdit.setVisibility(View.GONE);
			}else{
				searchEdit.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {}
	}
	
	
	/**
	 * 初始化视图
	 */
	private void initViews(){
		// Inflates rootView itself instead of using onCreateView's inflater, and must run before
		// initLoadError, which looks up views in rootView.
		inflater = LayoutInflater.from(getHostActivity());
		context=getHostActivity().getApplicationContext();
		rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.scenery_main_view_left,null);
		findViews();
		// History comes from the SingleSceneryHistory singleton, so sceneryHistories refers to
		// that instance's historyScenery list.
		singleHistory=SingleSceneryHistory.getInstance();
		sceneryHistories=singleHistory.historyScenery;
		// The adapter is given the sceneryList field itself; list loads clear and refill that same
		// object instead of assigning a new one.
		sceneryAdapter=new SceneryListAdapter(getActivity(),sceneryList);
		listView.setDividerHeight(-1);
		if(listView.getAdapter()==null){
			listView.setAdapter(sceneryAdapter);
		}
		listView.setOnItemClickListener(new SceneryResultItemClickListener(this));
	}
	
	
	/**
	 * 初始化控件
	 */
	private void findViews(){
		// anchorView and searchEdit are taken from the host activity's layout, not rootView, so
		// the activity must already contain those views.
		anchorView=getActivity().findViewById(R.id.top_layout);
		loadingLayout=(LinearLayout) rootView.findViewById(R.id.loadingLayout1);
		searchEdit=(EditText) getActivity().findViewById(R.id.et_search_scenery);
		if(location!=null){//定位搜索进来的,就隐藏筛选搜索框 
			searchEdit.setVisibility(View.GONE);
		}else{
			searchEdit.setVisibility(View.VISIBLE);
		}
		popularityLayout=(RelativeLayout) rootView.findViewById(R.id.popularityLayout);
		popularityLayout.setOnClickListener(this);
		filterLayout=(RelativeLayout) rootView.findViewById(R.id.siftLayout);
		filterLayout.setOnClickListener(this);
		dianpingLayout=(RelativeLayout) rootView.findViewById(R.id.dianpingLayout);
		dianpingLayout.setOnClickListener(this);
		popularityArrow=(ImageView) rootView.findViewById(R.id.popularityArrow);
		filterArrow=(ImageView) rootView.findViewById(R.id.siftArrow);
		dianpingArrow=(ImageView) rootView.findViewById(R.id.dianpingArrow);
		listView=(PullToRefreshListView) rootView.findViewById(R.id.sceneryListView);
		listView.setMode(4);
		listView.setOnRefreshListener(this);
		popularityText=(TextView) rootView.findViewById(R.id.popularityText);
		filterText=(TextView) rootView.findViewById(R.id.titleText);
		dianpingText=(TextView) rootView.findViewById(R.id.dianpingText);
	}
	
	
	// Looked up once from the host, which must be a TongchengMainUIActivity, then cached; the two
	// getters below follow the same pattern.
	final SceneryDetailFragment getSceneryDetailFragment(){
		if(sceneryDetailFragment==null){
			sceneryDetailFragment=((TongchengMainUIActivity)getHostActivity())
									.getSceneryMainView().getSceneryDetail();
		}
		return sceneryDetailFragment;		
	}
	
	
	final SceneryMapFragment getBaiduMapFragment(){
		if(baiduMapFragment==null){
			baiduMapFragment = ((TongchengMainUIActivity) getHostActivity())
								.getSceneryMainView().getSceneryBaiDuMapView();
		}
		return baiduMapFragment;
	}
	
	
	final SceneryHistoryFragment getLeftFragment(){
		if(leftFragment==null){
			leftFragment=((TongchengMainUIActivity)getHostActivity())
							.getSceneryMainView().getSceneryMainViewLeft();
		}
		return leftFragment;
	}
	
	
	/**
	 * 加载筛选条件后的景点列表
	 */
	private void loadScenerys(){
		// Selections are translated only while a confirmed filter is active; otherwise the
		// previous field values, possibly null after clearFilters, are sent unchanged.
		if (selectedFilters != null && selectedFilters.size() != 0
				&& isFiltering) {
			// Each price option maps to begin and end strings, e.g. "¥50-¥100" gives 50 and 100,
			// while "不限" and "¥100以上" both end at 9999.
			if (selectedFilters.get(filterTitles[0]) != null) {//筛选价格
				String value = selectedFilters.get(filterTitles[0]);
				if (value.equals("不限")) {
					priceBegin = "0";
					priceEnd = "9999";
				} else if (value.equals("\u00a50-\u00a550")) {
					priceBegin = "0";
					priceEnd = "50";
				} else if (value.equals("\u00a550-\u00a5100")) {
					priceBegin = "50";
					priceEnd = "100";
				} else if (value.equals("\u00a5100以上")) {
					priceBegin = "100";
					priceEnd = "9999";
				}
			}
			// Grade options were stored as runs of "A", so the option's length is the grade id,
			// e.g. "AAAA" gives "4".
			if (!TextUtils.isEmpty(selectedFilters.get(filterTitles[3]))) {//筛选景点级别
				String value = selectedFilters.get(filterTitles[3]);
				if (value.equals("不限")) {
					gradeId = "";
				} else {
					gradeId = String.valueOf(value.length());
				}
			}
			if (!TextUtils.isEmpty(selectedFilters.get(filterTitles[4]))) {//筛选旅游主题
				if (selectedFilters.get(filterTitles[4]).equals("不限")) {
					themeId = "";
				} else {
					// The theme id comes from the label-to-id map built in parseFilterInfo; a
					// label not in the map yields null.
					themeId = themeIds.get(selectedFilters
							.get(filterTitles[4]));
				}
			}
			if (!TextUtils.isEmpty(selectedFilters.get(filterTitles[1]))) {//筛选是否今日出玩
				if (selectedFilters.get(filterTitles[1]).equals("不限")) {
					isSearchByTimeNow = "0";
				} else {
					isSearchByTimeNow = "1";
				}
			}
			// As the payType field comment says, 1 is online payment and 2 is paying at the
			// scenery; any label other than "不限" or "在线支付" maps to 2.
			if (!TextUtils.isEmpty(selectedFilters.get(filterTitles[2]))) {//支付方式
				if (selectedFilters.get(filterTitles[2]).equals("不限")) {
					payType = "0";
				} else if (selectedFilters.get(filterTitles[2])
						.equals("在线支付")) {
					payType = "1";
				} else {
					payType = "2";
				}
			}	
		}		
		context=getHostActivity().getApplicationContext();
		// A set location selects the longitude/latitude request, which gets every filter field but
		// no keyword; otherwise the keyword request is filled, including sceneryName, and sent.
		if(location!=null){//当location不为空的时候,按距离搜索
			lonLatRequest.sortType = sortType;
			lonLatRequest.priceBegin = priceBegin;
			lonLatRequest.priceEnd = priceEnd;
			lonLatRequest.gradeId = gradeId;
			lonLatRequest.themeId = themeId;
			lonLatRequest.payType = payType;
			lonLatRequest.isSearchByTimeNow = isSearchByTimeNow;
			loadScenerysByLonLat();
		}else{
			listRequest.sceneryName = keyword;
			listRequest.sortType = sortType;
			listRequest.priceBegin = priceBegin;
			listRequest.priceEnd = priceEnd;
			listRequest.gradeId = gradeId;
			listRequest.themeId = themeId;
			listRequest.payType = payType;
			listRequest.isSearchByTimeNow = isSearchByTimeNow;
			requestSceneryList(listRequest);//加载筛选后的景点列表			
		}
		
	}
	
	
	/**
	 * 初始化异常错误
	 */
	private void initLoadError(){
		// Must run after initViews has inflated rootView; contentLayout and listContainer found
		// here are toggled by every request, so a request sent before this runs would find them
		// null.
		contentLayout=(LinearLayout) rootView.findViewById(R.id.contentLayout);
		listContainer=(RelativeLayout) rootView.findViewById(R.id.listContainer);
		loadErrLayout=(LoadErrLayout) contentLayout.findViewById(R.id.load_err_layout);
		loadErrLayout.setErrorClickListener(new ListRetryListener(this));
	}
	
	
	/**
	 * 根据经纬度加载列表
	 */
	final void loadScenerysByLonLat(){
		// Requires a non-null location; the same page size and range are sent on every location
		// request, while the page already set on lonLatRequest is kept.
		lonLatRequest.pageSize = "10";
		lonLatRequest.sortType = sortType;
		lonLatRequest.lon = location.longitude + "";
		lonLatRequest.lat = location.latitude + "";
		lonLatRequest.range = "30000";
		SceneryService service=new SceneryService(SceneryParam.GET_SCENERY_LIST_BY_LONLAT);
		JsonRequestBuilder builder=new JsonRequestBuilder(getHostActivity(), service, lonLatRequest);
		if(isFirstPage){
			loadingLayout.setVisibility(View.VISIBLE);
			listContainer.setVisibility(View.GONE);
		}
		// The error view is hidden, then the request goes through the host activity without a
		// progress dialog, with SceneryListFallbackCallback receiving the result.
		contentLayout.setVisibility(View.GONE);
		((BaseActivity)getHostActivity()).sendRequestWithNoDialog(builder, new SceneryListFallbackCallback(this));
	}
	
	
	// Nulls every filter field that loadScenerys copies into the request bodies; sortType and
	// keyword are left as they are.
	private void clearFilters(){
		priceBegin=null;
		priceEnd=null;
		gradeId=null;
		themeId=null;
		payType=null;
		isSearchByTimeNow=null;
	}
	
	
	/**
	 * 列表数据加载成功
	 */
	public void onLocationListLoaded(GetSceneryListResBody body, LatLng loc){
		// Setting this back to 1 makes the next popup opening parse this response's filterInfo.
		filterLoadCount=1;
		if(!sceneryList.isEmpty()){
			sceneryList.clear();
		}
		sceneryListBody=body;
		location = loc;
		// A location result always switches the shared sort order to distance, per the sortType
		// field comment.
		sortType = "5";
		sceneryList.addAll(body.scenerys);
		// Popup selections and expanded groups from the previous result are discarded.
		selectedValues=new String[filterTitles.length];
		expandedStates.clear();
		currentPage=1;
		try {
			// A missing or non-numeric totalPage falls back to 99, which then bounds paging in
			// onRefresh.
			totalPage=Integer.parseInt(sceneryListBody.pageInfo.totalPage);
		} catch (Exception e) {
			totalPage = 99;
		}
		if(sceneryAdapter!=null){
			sceneryAdapter.notifyDataSetChanged();
			// Scrolling is posted so it runs after the list has handled the data change, bringing
			// the first row into view.
			listView.post(new ScrollToTopOnLocationLoad(this));
		}
		// The first load keeps the bar as it is; every later load also resets sort and filter
		// state.
		if(loadCount > 1){
			resetFilter();
		}
		loadCount++;
	}
	
	
	
	/**
	 * 根据关键字搜索的景点列表加载成功
	 */
	public void onKeywordListLoaded(GetSceneryListResBody body, String key){
		// Clearing location sends later sorting, filtering and paging to the keyword request,
		// which carries key as sceneryName.
		location = null;
		filterLoadCount=1;
		if(sceneryList != null){
			if(!sceneryList.isEmpty()){
				sceneryList.clear();
			}
		}
		sceneryListBody=body;
		keyword = key;
		sceneryList.addAll(body.scenerys);
		selectedValues=new String[filterTitles.length];
		expandedStates.clear();
		currentPage=1;
		try {
			totalPage=Integer.parseInt(sceneryListBody.pageInfo.totalPage);
		} catch (Exception e) {
			totalPage = 99;
		}
		if(sceneryAdapter!=null){
			sceneryAdapter.notifyDataSetChanged();
			listView.post(new ScrollToTopOnKeywordLoad(this));
		}
		if(loadCount > 1){
			resetFilter();
		}
		loadCount++;
	}
	
	
	// Shows the list container with the error view; a retry click goes to the ListRetryListener
	// set in initLoadError.
	public void showLoadError(){
		listContainer.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		loadErrLayout.showError();
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.popularityLayout://热度排序
			CommonUtil.trackEvent(context, "b_1002", "renqi");
			// The tapped sort bar is disabled so repeated taps do not resend the same request, and
			// the other bar is enabled again.
			popularityLayout.setClickable(false);
			dianpingLayout.setClickable(true);
			if (location == null) {				
				lonLatRequest.page = "1";
			}else{
				listRequest.page = "1";
			}
			isFirstPage = true;
			currentPage = 1;
			// The page is reset to 1 on the request body for the current search kind before
			// reloading.
			if (location != null) {
				lonLatRequest.page = String.valueOf(currentPage);
			} else {
				listRequest.page = String.valueOf(currentPage);
			}
			sortType = "1";
			popularityText.setTextColor(context.getResources().getColor(R.color.main_color));
			dianpingText.setTextColor(context.getResources().getColor(R.color.item_bg_color));
			popularityArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.selected_img));
			dianpingArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.selected_nomal_bg));
			hasFiltered=true;
			sceneryAdapter.setSelectedPosition(-1);//清除选中状态
			loadScenerys();
			break;
		case R.id.dianpingLayout://点评排序
			CommonUtil.trackEvent(context, "b_1002", "dianping");
			popularityLayout.setClickable(true);
			dianpingLayout.setClickable(false);
			isFirstPage = true;
			currentPage = 1;
			listRequest.page = String.valueOf(currentPage);
			if (location != null) {
				lonLatRequest.page = "1";
			} else {				
				listRequest.page = "1";
			}
			dianpingText.setTextColor(context.getResources().getColor(R.color.main_color));
			popularityText.setTextColor(context.getResources().getColor(R.color.item_bg_color));
			popularityArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.selected_nomal_bg));
			dianpingArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.selected_img));
			sortType = "4";
			hasFiltered=true;
			sceneryAdapter.setSelectedPosition(-1);//清除选中状态
			loadScenerys();
			break;
		case R.id.siftLayout://筛选
			CommonUtil.trackEvent(context, "b_1002", "shaixuan");
			popularityLayout.setClickable(true);
			dianpingLayout.setClickable(true);
			filterText.setTextColor(context.getResources().getColor(R.color.main_color));
			filterArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.selected_up));
			// In a location search, opening the filter keeps the distance sort.
			if(location!=null){//如果是距离
				sortType="5";
			}
            // sceneryListBody is set only by the load callbacks, so the popup needs a loaded
            // result; without filterInfo nothing opens.
            if(sceneryListBody.filterInfo!=null){
            	showSiftPopup(sceneryListBody.filterInfo);
            }          
			break;
		case R.id.confirmButton://筛选后点击确定
			isFiltering = true;
			currentPage = 1;
			if (location != null) {
				lonLatRequest.page = String.valueOf(currentPage);
			} else {
				listRequest.page = String.valueOf(currentPage);
			}
			isFirstPage = true;
			siftPopup.dismissWithAnimation();
            hasFiltered=true;
            // loadScenerys reads the selections before they are cleared below; afterwards the
            // filter fields keep the chosen values for later paging and sorting.
            loadScenerys();
            selectedFilters.clear();
            sceneryAdapter.setSelectedPosition(-1);//清除选中状态
            filterAdapter.notifyDataSetChanged();
			break;
		case R.id.resetButton://点击筛选后点击重置
			// Reset clears the selections and the filter fields but sends no request and leaves
			// the popup open.
			isFiltering = false;
			selectedValues=new String[filterTitles.length];//清空
    		expandedStates.clear();
    		selectedFilters.clear();
    		filterAdapter.notifyDataSetChanged();
			clearFilters();
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The framework's inflater and container are not used; the fragment returns the root it
		// inflated itself.
		initViews();
		initLoadError();
		return rootView;
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The search box belongs to the host activity, so it is shown again when this view goes
		// away; filter fields are cleared so the next view starts unfiltered, while the static
		// sortType is kept.
		searchEdit.setVisibility(View.VISIBLE);
		getLeftFragment().refreshAdapters();
		clearFilters();
	}
	
	
	@Override
	public boolean onRefresh(int num1) {
		// Pull-up paging requests currentPage + 1 on the active request, e.g. page 2 of 5 requests
		// "3"; currentPage itself is not advanced here. At or past the last page it shows a toast,
		// ends the refresh and returns false.
		boolean hasMore=true;
		isRefreshing=true;
		if (currentPage < totalPage) {
			isFirstPage = false;
			if (location != null) {			
				lonLatRequest.page = String.valueOf(currentPage + 1);
			} else {
				listRequest.page = String.valueOf(currentPage + 1);
			}
			loadScenerys();			
		} else {
			ToastUtil.showToast("无更多景点", getHostActivity());
			listView.onRefreshComplete();
			hasMore=false;
		}
		return hasMore;
	}
	
}
