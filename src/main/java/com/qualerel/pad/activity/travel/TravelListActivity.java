/*
 * Shows a paged grid of travel lines for a city, a keyword or a nearby location. Four dropdowns
 * change the sort order, trip length, distance range and a server-supplied filter list. Intent
 * extras and an optional search bundle set the query at start, then onCreate builds the views, the
 * title and the first page request. Every load goes through loadLines, which folds the chosen
 * indices and resolved filter ids into one reused GetLineListReqBody before sending it. Responses
 * and popup clicks are handled by separate callback and listener objects that receive this
 * activity and share its fields, and onRefresh pages forward until the last page reported by
 * getPageInfo.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.travel.adapter.FilterOptionAdapter;
import com.qualerel.pad.activity.travel.data.TravelFilterData;
import com.qualerel.pad.bundle.TravelSearchBundle;
import com.qualerel.pad.entity.json.travel.obj.FilterSceneryObject;
import com.qualerel.pad.entity.json.travel.obj.ListLabelObject;
import com.qualerel.pad.entity.json.travel.obj.PageInfo;
import com.qualerel.pad.entity.json.travel.obj.TravelLineObject;
import com.qualerel.pad.entity.json.travel.reqbody.GetLineFilterInfoReqBody;
import com.qualerel.pad.entity.json.travel.reqbody.GetLineListReqBody;
import com.qualerel.pad.entity.json.travel.resbody.GetLineListResBody;
import com.qualerel.pad.entity.json.travel.webservice.TravelParam;
import com.qualerel.pad.entity.json.travel.webservice.TravelService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.pull.PullRefreshListener;
import com.qualerel.pad.widget.pull.PullToRefreshGridView;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

public class TravelListActivity extends BaseActivity implements
        View.OnClickListener, PullRefreshListener {

    GetLineListReqBody lineRequest;
    private GetLineFilterInfoReqBody filterRequest;

    /**
     * Set from the intent. It switches requests to coordinates and distance sorting and shows the
     * distance-range dropdown.
     */
    public boolean isNearby;
    double screenInches;
    String priceRegion;
    String hotelStarLevel;
    String cityId;
    private String cityName;

    String latitude;
    String longitude;
    String searchBundleKeyword;

    private LinearLayout destinationFilter;
    private LinearLayout durationFilter;
    private LinearLayout priceFilter;
    private LinearLayout starFilter;

    ImageView destinationArrow;
    ImageView durationArrow;
    ImageView priceArrow;
    ImageView checkIcon;
    ImageView starArrow;
    boolean durationChanged = false;
    TextView titleText;
    TextView durationText;
    TextView priceText;
    TextView starText;
    TextView sortText;

    private LinearLayout titleContainer;

    private Button resetButton;
    private Button confirmButton;


    RelativeLayout emptyLayout;

    TravelLineAdapter lineAdapter;
    PullToRefreshGridView gridView;
    private View nearbyDivider;
    com.qualerel.pad.widget.popup.DropDownPopup popupWindow;
    private View anchorView;
    private View sortHeaderView;
    /**
     * The 0 or 1 sent as bookToday, derived from bookTodayChecked by updateBookToday before each
     * load.
     */
    int bookToday = 0;
    ImageView sortAscIcon;
    ImageView sortDescIcon;
    /**
     * Index into sortValues, or into distanceSortValues when nearby. It also marks the selected
     * row in the first dropdown.
     */
    int sortTypeIndex = 0;
    FilterExpandableAdapter filterGroupAdapter = new FilterExpandableAdapter(this);
    /**
     * Index into dayValues and dayNames for trip length.
     */
    int durationIndex = 0;
    /**
     * Index into the distance min, max and range-name arrays.
     */
    int radiusIndex = 0;
    int filterIndex;
    TravelFilterData filterData = new TravelFilterData();
    /**
     * One selected label per filter category. resolveFilterIds reads slot 0 as destination, 1 as
     * price and 2 as hotel star.
     */
    String[] filterValues = new String[filterData.categoryNames.length];
    ArrayList<String[]> filterOptions = new ArrayList<String[]>();
    boolean bookTodayChecked = false;
    /**
     * Lines accumulated across pages, cleared by clearLinesIfChanged when a filter changes.
     */
    ArrayList<TravelLineObject> lines = new ArrayList();
    ArrayList<FilterSceneryObject> sceneryFilters = new ArrayList();
    HashMap<Integer, Boolean> expandedState = new HashMap<Integer, Boolean>();
    FilterOptionAdapter filterAdapter;
    private ListView listView;
    ExpandableListView expandableListView;

    private LinearLayout filterContainer;
    private View filterDialogView;
    int totalPage;

    private ArrayList<ListLabelObject> filterLabels = new ArrayList<ListLabelObject>();
    String keyWord;
    /**
     * Maps a destination label to the id sent as resId.
     */
    HashMap<String, String> destinationMap = new HashMap<String, String>();
    String resId;
    private HashMap<String, String> priceMap = new HashMap<String, String>();
    private HashMap<String, String> starMap = new HashMap<String, String>();

    /**
     * One-based page requested next. Any filter bar click resets it to 1, and onRefresh advances
     * it.
     */
    int currentPage = 1;



    LoadErrLayout errorLayout;

    /**
     * Parses the page counters from response strings, so a non-numeric value throws
     * NumberFormatException. With no pageInfo the previous counters stay.
     */
    protected void getPageInfo(ResponseContent<GetLineListResBody> rc) {
        pageInfo = rc.getBody().pageInfo;
        if (pageInfo != null) {
            currentPage = Integer.parseInt(pageInfo.page);
            totalPage = Integer.parseInt(pageInfo.totalPage);
        }
    }

    /**
     * Title priority is the search bundle keyword, then the fixed nearby title, then the intent
     * keyword, then the city name.
     */
    private void addTitleView() {
        TitleBarView titleBarView = new TitleBarView(this);
        if (!TextUtils.isEmpty(searchBundleKeyword)) {
            titleBarView.showBackAndTitle(searchBundleKeyword);
        } else if (isNearby) {
            titleBarView.showBackAndTitle("周边游");
        } else if (!TextUtils.isEmpty(keyWord)) {
            titleBarView.showBackAndTitle(keyWord);
        } else {
            titleBarView.showBackAndTitle(cityName);
        }
        titleContainer.addView(titleBarView);
    }

    /**
     * Maps each display label to its request value. The price loop is bounded by priceNames and
     * the star loop by hotelStarValues, so each paired array must be at least that long.
     */
    private void buildFilterMaps() {
        // A label repeated in priceNames keeps the value of its last index.
        for (int i = 0; i < filterData.priceNames.length; i++) {
            priceMap.put(filterData.priceNames[i], filterData.priceMinValues[i]);
        }
        for (int i = 0; i < filterData.hotelStarValues.length; i++) {
            starMap.put(filterData.hotelStarNames[i], filterData.hotelStarValues[i]);
        }
    }

    /**
     * Item width splits the screen width minus 128 dp into three columns: at 1280 px wide and
     * density 1 that is (1280 - 128) / 3 = 384 px, with a half of 192. The size divides the pixel
     * diagonal by 160 times density, so a 1280 x 800 screen at density 1 gives about 1509 / 160 =
     * 9.4.
     */
    private void computeItemSize() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        getWindowManager().getDefaultDisplay().getWidth();
        itemWidth = (screenWidth - CommonUtil.dipToPixels(this, 128.0F)) / 3;
        itemHalfWidth = itemWidth / 2;
        double a = screenWidth;
        double x = Math.pow(a, 2);
        double b = screenHeight;
        double y = Math.pow(b, 2);
        double diagonal = Math.sqrt(x + y);
        double screenSize = diagonal / (160 * dm.density); // 屏幕尺寸
        screenInches = screenSize;
    }

    /**
     * Builds a fresh filter dialog view each time. It is as wide as its content and 7/10 of the
     * display height tall, so 560 px on an 800 px display. Confirm and reset each get their own
     * listener.
     */
    private void createFilterView() {
        filterDialogView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_filter_dialog, null);
        ViewGroup.LayoutParams filterDialogParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, getWindowManager()
                .getDefaultDisplay().getHeight() * 7 / 10);
        filterDialogView.setLayoutParams(filterDialogParams);
        resetButton = (Button) filterDialogView.findViewById(R.id.reset_button);
        confirmButton = (Button) filterDialogView.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new ToggleFilterClickListener(this));
        resetButton.setOnClickListener(new ResetFilterClickListener(this));
    }

    /**
     * Inflated again whenever the previous header still belongs to an older list. bookTodayChecked
     * decides which of the two icons starts visible.
     */
    private void createSortHeader() {
        sortHeaderView = layoutInflater.inflate(
                R.layout.layout_sort_header, null);
        RelativeLayout mRl = (RelativeLayout) sortHeaderView.findViewById(R.id.sort_header);
        sortAscIcon = (ImageView) sortHeaderView.findViewById(R.id.sort_asc);
        sortDescIcon = (ImageView) sortHeaderView.findViewById(R.id.sort_desc);
        if (bookTodayChecked) {
            sortAscIcon.setVisibility(View.GONE);
            sortDescIcon.setVisibility(View.VISIBLE);
        } else {
            sortAscIcon.setVisibility(View.VISIBLE);
            sortDescIcon.setVisibility(View.GONE);
        }
        sortAscIcon.setOnClickListener(new ShowFilterClickListener(this));
        sortDescIcon.setOnClickListener(new HideFilterClickListener(this));
    }

    final void showFilterPopup() {
        // A view can have only one parent, and adding an attached view throws
        // IllegalStateException. A header already placed in an earlier list is therefore replaced
        // by a new one.
        if (sortHeaderView == null || sortHeaderView.getParent() != null) {
            createSortHeader();
        }
        popupWindow = new com.qualerel.pad.widget.popup.DropDownPopup(mContext);
        popupWindow.setContentView(filterDialogView);
        // The expandable list is looked up inside filterDialogView, so createFilterView must have
        // run before this method.
        popupWindow.showAsDropDown(anchorView);
        expandableListView = (ExpandableListView) filterDialogView.findViewById(R.id.expandable_list_view);
        expandableListView.addHeaderView(sortHeaderView);
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(filterGroupAdapter);
        expandableListView.setOnChildClickListener(new FilterChildClickListener(this));
        popupWindow.setOnDismissListener(new FilterDismissListener(this));
    }

    /**
     * Nearby mode sends coordinates and uses the distance arrays indexed by sortTypeIndex and
     * radiusIndex. Otherwise the keyword is overwritten in turn, so the intent keyword wins over
     * the city name, which wins over the bundle keyword.
     */
    private void fillLineParams() {
        if (isNearby) {
            lineRequest.lat = String.valueOf(latitude);
            lineRequest.lon = String.valueOf(longitude);
            lineRequest.sortType = filterData.distanceSortValues[sortTypeIndex];
            lineRequest.lradius = filterData.distanceMinValues[radiusIndex];
            lineRequest.radius = filterData.distanceMaxValues[radiusIndex];
        } else {
            if (!TextUtils.isEmpty(searchBundleKeyword)) {
                lineRequest.keyword = String.valueOf(searchBundleKeyword);
            }
            if (!TextUtils.isEmpty(cityName)) {
                lineRequest.keyword = String.valueOf(cityName);
            }
            if (!TextUtils.isEmpty(keyWord)) {
                lineRequest.keyword = String.valueOf(keyWord);
            }
            if (!TextUtils.isEmpty(cityId)) {
                lineRequest.cityId = String.valueOf(cityId);
            }
            lineRequest.sortType = filterData.sortValues[sortTypeIndex];
        }
    }

    /**
     * Copies the resolved filter ids into the request. loadLines has already turned the all-null
     * or all-"0" case into empty strings.
     */
    private void fillRequestIds() {
        lineRequest.bookToday = String.valueOf(bookToday);
        lineRequest.priceRegion = String.valueOf(priceRegion);
        lineRequest.hotelStarList = String.valueOf(hotelStarLevel);
        lineRequest.resId = String.valueOf(resId);
    }

    private void findViews() {
        titleContainer = (LinearLayout) findViewById(R.id.title_container);
        anchorView = findViewById(R.id.anchor_view);
        gridView = (PullToRefreshGridView) findViewById(R.id.gridview);
        gridView.setMode(2);
        nearbyDivider = findViewById(R.id.nearby_divider);
        emptyLayout = (RelativeLayout) findViewById(R.id.list_empty);
        emptyLayout.setVisibility(View.VISIBLE);
        filterContainer = (LinearLayout) findViewById(R.id.filter_container);
        listView = (ListView) findViewById(R.id.filter_list_view);
        destinationFilter = (LinearLayout) findViewById(R.id.destination_filter);
        durationFilter = (LinearLayout) findViewById(R.id.duration_filter);
        priceFilter = (LinearLayout) findViewById(R.id.price_filter);
        starFilter = (LinearLayout) findViewById(R.id.star_filter);
        titleText = (TextView) findViewById(R.id.destination_filter_text);
        durationText = (TextView) findViewById(R.id.travel_duration);
        starText = (TextView) findViewById(R.id.hotel_star);
        priceText = (TextView) findViewById(R.id.travel_price);
        destinationArrow = (ImageView) findViewById(R.id.destination_filter_arrow);
        durationArrow = (ImageView) findViewById(R.id.duration_filter_arrow);
        priceArrow = (ImageView) findViewById(R.id.travelprice_filter_arrow);
        starArrow = (ImageView) findViewById(R.id.star_filter_arrow);
    }

    /**
     * Clears the accumulated lines when any of the three flags is set. Only the destination and
     * duration flags are reset here; onRefresh clears priceChanged.
     */
    final void clearLinesIfChanged() {
        if (destinationChanged || durationChanged || priceChanged) {
            lines.clear();
            destinationChanged = false;
            durationChanged = false;
        }
    }

    /**
     * Turns the selected labels into request ids when the slot at filterIndex holds a value. The
     * two catch-all labels in slot 0 give resId "0"; other labels are looked up, and an unknown
     * label yields null. Empty slots leave the earlier id untouched. When the guard fails, all
     * three ids become "0", which loadLines later turns into empty strings.
     */
    final void resolveFilterIds() {
        if (destinationMap != null && filterValues[filterIndex] != null) {
            if (!TextUtils.isEmpty(filterValues[0])) {
                if (filterValues[0].equals("全部")
                        || filterValues[0].equals("不限"))
                    resId = "0";
                else
                    resId = destinationMap.get(filterValues[0]);
            }
            if (!TextUtils.isEmpty(filterValues[1])) {
                priceRegion = priceMap.get(filterValues[1]);
            }
            if (!TextUtils.isEmpty(filterValues[2])) {
                hotelStarLevel = starMap.get(filterValues[2]);
            }
        } else if (destinationMap == null || filterValues[filterIndex] == null) {
            resId = "0";
            priceRegion = "0";
            hotelStarLevel = "0";
        }
    }

    private void initErrorLayout() {
        errorLayout = (LoadErrLayout) ((LinearLayout) findViewById(R.id.list_layout_error)).findViewById(R.id.list_error);
        errorLayout.setErrorClickListener(new ErrorRetryListener(this));
    }

    /**
     * In nearby mode sortNames is replaced by distanceSortNames, so the first dropdown lists the
     * same options that fillLineParams sends from distanceSortValues. The price-filter view opens
     * the distance-range list and is shown only in this mode.
     */
    private void initView() {
        popupWindow = new com.qualerel.pad.widget.popup.DropDownPopup(this);
        lineAdapter = new TravelLineAdapter(this, getApplicationContext());
        findViews();
        if (isNearby) {
            priceFilter.setVisibility(View.VISIBLE);
            nearbyDivider.setVisibility(View.VISIBLE);
            filterData.sortNames = filterData.distanceSortNames;
            titleText.setText("距离最近");
        } else {
            priceFilter.setVisibility(View.GONE);
            nearbyDivider.setVisibility(View.GONE);
            titleText.setText("同程推荐");
        }
        durationText.setText("出游天数");
        starText.setText("筛选");
        destinationFilter.setOnClickListener(this);
        durationFilter.setOnClickListener(this);
        priceFilter.setOnClickListener(this);
        starFilter.setOnClickListener(this);
        gridView.setOnRefreshListener(this);
        gridView.setCurrentBottomAutoRefreshAble(true);
        initErrorLayout();
        gridView.setAdapter(lineAdapter);
    }

    /**
     * Builds the request once and reuses it, so fields set by an earlier load stay unless
     * overwritten. Steps run in order: book-today flag, id normalisation, location or keyword
     * params, ids, then paging and duration.
     */
    final void loadLines() {
        if (lineRequest == null) {
            lineRequest = new GetLineListReqBody();
        }
        updateBookToday();
        // The == comparisons match the interned "0" literal assigned by resolveFilterIds, so the
        // all-default case sends empty strings instead of zeros.
        if ((priceRegion == null && hotelStarLevel == null && resId == null)
                || (priceRegion == "0" && hotelStarLevel == "0" && resId == "0")) {
            priceRegion = "";
            hotelStarLevel = "";
            resId = "";
        }
        fillLineParams();
        fillRequestIds();

        lineRequest.page = String.valueOf(currentPage);
        // Page size is fixed at twelve lines.
        lineRequest.pageSize = "12";
        lineRequest.durationOfStay = filterData.dayValues[durationIndex]; // 天数
        requestLineList(lineRequest);
    }

    /**
     * Reads the query from the intent. A TravelSearchBundle, when present, supplies the bundle
     * keyword and overrides cityId. Filter maps and item sizes are prepared here so they exist
     * before initView.
     */
    private void readIntentParams() {
        Intent intent_dest = getIntent();
        isNearby = intent_dest.getBooleanExtra("isNearby", false);
        cityId = intent_dest.getStringExtra("cityId");
        latitude = intent_dest.getStringExtra("lat");
        longitude = intent_dest.getStringExtra("lon");
        keyWord = intent_dest.getStringExtra("keyWord");
        cityName = intent_dest.getStringExtra("cityName");

        TravelSearchBundle travelSearchBundle = new TravelSearchBundle();
        travelSearchBundle = (TravelSearchBundle) getIntent().getSerializableExtra("TravelSearchBundle");
        if (travelSearchBundle != null) {
            searchBundleKeyword = travelSearchBundle.keyword;
            cityId = travelSearchBundle.cityId;
        }

        buildFilterMaps();
        computeItemSize();
    }

    /**
     * Uses the same inputs as the line query, but here the city name wins over the intent keyword,
     * which wins over the bundle keyword. The request is sent with a cancelable loading dialog,
     * while line loads use no dialog.
     */
    private void requestFilterInfo() {
        if (filterRequest == null) {
            filterRequest = new GetLineFilterInfoReqBody();
        }
        if (isNearby) {
            filterRequest.lat = String.valueOf(latitude);
            filterRequest.lon = String.valueOf(longitude);
        } else {
            if (!TextUtils.isEmpty(searchBundleKeyword))
                filterRequest.keyword = String.valueOf(searchBundleKeyword);
            if (!TextUtils.isEmpty(keyWord))
                filterRequest.keyword = String.valueOf(keyWord);
            if (!TextUtils.isEmpty(cityName))
                filterRequest.keyword = String.valueOf(cityName);
            if (!TextUtils.isEmpty(cityId))
                filterRequest.cityId = String.valueOf(cityId);
        }
        filterRequest.filterType = "1";
        sendRequestWithDialog(new JsonRequestBuilder(this,
                new TravelService(TravelParam.GET_LINE_LIST_FILTER_INFO), filterRequest),
                new com.qualerel.pad.android.base.request.LoadingOptionsBuilder().setCancelable(true).build(),
                new FilterInfoCallback(this));
    }

    /**
     * Sends the lineRequest field; loadLines passes that same object.
     */
    private void requestLineList(GetLineListReqBody getLineListReqBody) {
        sendRequestWithNoDialog(new JsonRequestBuilder(this,
                new TravelService(TravelParam.GET_LINE_LIST), lineRequest),
                new LineListCallback(this));
    }

    /**
     * Margins in dp as left, top, right, bottom: 42, 22, 1, 0, converted to pixels for the current
     * density.
     */
    void setFirstColumnMargins(View view) {
        RelativeLayout.LayoutParams removeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        removeParams.setMargins(CommonUtil.dipToPixels(this, 42.0F), CommonUtil.dipToPixels(this, 22.0F),
                CommonUtil.dipToPixels(this, 1.0F), 0);
        view.setLayoutParams(removeParams);
    }

    /**
     * Margins in dp are 0, 22, 42, 1, putting the 42 dp outer margin on the right instead of the
     * left.
     */
    final void setSecondColumnMargins(View view) {
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rightParams.setMargins(0, CommonUtil.dipToPixels(this, 22.0F), CommonUtil.dipToPixels(this, 42.0F),
                CommonUtil.dipToPixels(this, 1.0F));
        view.setLayoutParams(rightParams);
    }

    /**
     * Margins in dp are 25 on both sides, 22 on top and 1 at the bottom.
     */
    final void setThirdColumnMargins(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(CommonUtil.dipToPixels(this, 25.0F), CommonUtil.dipToPixels(this, 22.0F),
                CommonUtil.dipToPixels(this, 25.0F), CommonUtil.dipToPixels(this, 1.0F));
        view.setLayoutParams(params);
    }



    final void showEmptyError() {
        emptyLayout.setVisibility(View.VISIBLE);
        errorLayout.hideError();
    }

    private void updateBookToday() {
        if (bookTodayChecked)
            bookToday = 1;
        else
            bookToday = 0;
    }

    @Override
    public void onClick(View view) {
        // A new popup is made per click. This local shadows the popupWindow field, which
        // showFilterPopup uses instead.
        final com.qualerel.pad.widget.popup.DropDownPopup popupWindow = new com.qualerel.pad.widget.popup.DropDownPopup(this);
        // Any filter bar click restarts paging at page 1.
        currentPage = 1;
        switch (view.getId()) {
            case R.id.destination_filter:
                CommonUtil.trackEvent(this,"c_1002","tongchengtuijian");
                View contentView1 = LayoutInflater.from(this).inflate(
                        R.layout.layout_filter_popup, null);
                listView = (ListView) contentView1.findViewById(R.id.filter_list_view);
                filterAdapter = new FilterOptionAdapter(this, filterData.sortNames, sortTypeIndex);
                destinationArrow.setBackgroundResource(R.drawable.icon_arrow_up);
                listView.setAdapter(filterAdapter);
                listView.setOnItemClickListener(new SortItemClickListener(this, popupWindow));
                popupWindow.setOnDismissListener(new PopupDismissListener(this));
                popupWindow.setContentView(contentView1);
                popupWindow.showAsDropDown(anchorView);
                popupWindow.setOutsideTouchable(true);
                break;

            case R.id.duration_filter:
                CommonUtil.trackEvent(this,"c_1002","chuyoutianshu");
                View contentView2 = LayoutInflater.from(this).inflate(R.layout.layout_filter_popup, null);
                listView = (ListView) contentView2.findViewById(R.id.filter_list_view);
                Drawable upArrow2 = getResources().getDrawable(R.drawable.icon_arrow_up);
                durationArrow.setBackgroundDrawable(upArrow2);
                filterAdapter = new FilterOptionAdapter(this, filterData.dayNames, durationIndex);
                listView.setAdapter(filterAdapter);
                listView.setOnItemClickListener(new DaysFilterItemClickListener(this, popupWindow));
                popupWindow.setOnDismissListener(new PopupDismissListener(this));
                popupWindow.setContentView(contentView2);
                popupWindow.showAsDropDown(anchorView);
                popupWindow.setOutsideTouchable(true);
                break;

            case R.id.price_filter:
                View contentView3 = LayoutInflater.from(this).inflate(
                        R.layout.layout_filter_popup, null);
                listView = (ListView) contentView3.findViewById(R.id.filter_list_view);
                // This dropdown lists distance ranges and marks the row at radiusIndex.
                filterAdapter = new FilterOptionAdapter(this, filterData.distanceRangeNames, radiusIndex);
                Drawable upArrow3 = this.getResources().getDrawable(R.drawable.icon_arrow_up);
                priceArrow.setBackgroundDrawable(upArrow3);
                listView.setAdapter(filterAdapter);
                listView.setOnItemClickListener(new DistanceFilterItemClickListener(this, popupWindow));
                popupWindow.setOnDismissListener(new PopupDismissListener(this));
                popupWindow.setContentView(contentView3);
                popupWindow.showAsDropDown(anchorView);
                popupWindow.setOutsideTouchable(true);
                break;

            case R.id.star_filter:
                CommonUtil.trackEvent(this,"c_1002","shaixuan");
                // showFilterPopup reads filterDialogView, so the view is built here before the
                // filter options are requested.
                createFilterView();
                requestFilterInfo();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Intent values and sizes are read before the views are built, and both the title and the
        // first load need them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        readIntentParams();
        initView();
        addTitleView();
        loadLines();
    }

    @Override
    public boolean onRefresh(int currentPage) {
        if (this.currentPage < totalPage) {
            this.currentPage++;
            // Clearing priceChanged keeps a plain page load from counting as a filter change in
            // clearLinesIfChanged.
            priceChanged = false;
            loadLines();
            return true;
        } else if (totalPage >= 0 && this.currentPage == totalPage) {
            ToastUtil.showToast("无更多线路", this);
            gridView.setMode(0);
            gridView.onRefreshComplete();
            return false;
        }
        gridView.onRefreshComplete();
        return false;
    }

    boolean destinationChanged = false;
    boolean priceChanged = false;
    boolean isFiltered;
    PageInfo pageInfo = null;
    int lastLoadedPage = 0;
    int sortIndex;
    int itemWidth;
    int itemHalfWidth;
}
