/*
 * Shows a paged grid of vacation lines with controls for line type, departure city, destination,
 * sort order and attribute filters. Each control writes into fields that getVacationLineData
 * copies into one reused list request, and list replies go to a LineListCallback built on this
 * view. Clearing loadingMore before that call restarts at page 1; onRefresh sets it and advances
 * page to fetch the next page. Filter options are fetched by getFilterData, shown via
 * FilterCallback and showFilterPopup, and a chosen FilterResultObj returns through applyFilter.
 */
package com.qualerel.pad.activity.vacation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.vacation.entity.VacationParam;
import com.qualerel.pad.activity.vacation.entity.VacationService;
import com.qualerel.pad.activity.vacation.entity.object.FilterResultObj;
import com.qualerel.pad.activity.vacation.entity.object.VacationLineObject;
import com.qualerel.pad.activity.vacation.entity.req.GetVacationLineListFilterReq;
import com.qualerel.pad.activity.vacation.entity.req.GetVacationLineListReq;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationLineListFilterRes;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationLineListRes;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.obj.PageInfo;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.cityselect.CitySelectSceneryActivity;
import com.qualerel.pad.widget.dialog.ItemListDialog;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.pull.PullRefreshListener;
import com.qualerel.pad.widget.pull.PullToRefreshGridView;

import java.util.ArrayList;

public class VacationLineListView extends RelativeLayout implements View.OnClickListener, PullRefreshListener {
    // 属性筛选列表
    private LinearLayout filterLayout;
    private ImageView filterArrow;
    private TextView filterView;
    private DropDownPopup popupWindow;
    // 线路标签选择
    private TextView tabFirst;
    private TextView tabSecond;
    /**
     * Line type sent with list and filter requests: "1" for the first tab, "3" for the second. It
     * is also handed to the destination popup.
     */
    private String lineProp = "1";
    private int screenWidth, screenHeight;
    private int itemWidth;
    /**
     * Grid cell height in pixels: half the cell width plus 5dp. It is package-visible, while
     * itemWidth and the screen sizes stay private.
     */
    int itemHeight;
    /**
     * Screen diagonal in inches: the pixel diagonal divided by 160 times the density. For example,
     * 1920×1200 at density 1.5 gives 2264 / 240 ≈ 9.4.
     */
    private double screenSize;
    // 出发
    private LinearLayout srcCityLayout;
    private TextView srcCityView;
    private ImageView srcCityArrow;
    // 目的
    private LinearLayout destLayout;
    TextView destView;
    private ImageView destArrow;
    private DestinationView destPopupList;
    // 排序方式
    private LinearLayout sortLayout;
    TextView sortView;
    private ImageView sortArrow;
    // 线路列表
    PullToRefreshGridView gridView;
    /**
     * Sort value sent to the server. It starts as "3" and is replaced from the vacation_sort_value
     * array when the user picks a sort.
     */
    String sortType = "3";
    /**
     * One request object serves every page and filter change. applyFilter clears and refills its
     * filter fields, and getVacationLineData rewrites the remaining fields before each send.
     */
    private GetVacationLineListReq lineListReq = new GetVacationLineListReq();
    GetVacationLineListRes lineListRes = new GetVacationLineListRes();
    /**
     * Lines behind the grid. LineItemClickListener indexes this list by grid position.
     */
    ArrayList<VacationLineObject> lineList = new ArrayList<VacationLineObject>();
    private int totalPage, totalCount;
    // 出发城市参数
    private String srcCity = "上海";
    /**
     * Destination name: empty until DestSelectListener sets one, and sent as dest in both
     * requests.
     */
    String dest = "";
    /**
     * Sent as toArea in both requests. It starts as "1", and a departure city change sets it to
     * "0".
     */
    private String toArea = "1";
    /**
     * Page requested while loadingMore is true. onRefresh increments it, and updatePaging
     * overwrites it with the reply's page.
     */
    int page = 1;
    /**
     * False makes the next load start again at page 1 behind the loading layout. True requests the
     * current page while keeping the grid visible.
     */
    boolean loadingMore = false;
    // 数据加载提示图
    LinearLayout emptyLayout;
    LoadErrLayout errorLayout;
    RelativeLayout loadingLayout;

    private GetVacationLineListFilterReq filterReq = new GetVacationLineListFilterReq();
    /**
     * Last filter options received; FilterCallback sets it.
     */
    GetVacationLineListFilterRes filterRes = new GetVacationLineListFilterRes();
    LineListAdapter adapter;
    /**
     * Last applied filter choice, null until one is applied. Each new FilterView is seeded with
     * it.
     */
    FilterResultObj filterResult = null;

    /**
     * Host activity, used as the context, to send requests, to start other screens and to measure
     * the display.
     */
    BaseActivity activity;

    /**
     * View that the destination and filter popups are centered against.
     */
    private View anchorView;

    public VacationLineListView(BaseActivity context) {
        super(context);
        this.activity = context;
        // The order matters: getVacationLineData uses loadingLayout, gridView and emptyLayout,
        // which only exist after initViews and initErrorLayout.
        initDisplayMetrics();
        initViews();
        initErrorLayout();
        getVacationLineData();
    }

    void applyFilter(FilterResultObj filterResultObj) {
        // All six filter fields are cleared first, so a category missing from the new choice is no
        // longer sent.
        lineListReq.days = null;
        lineListReq.priceMonth = null;
        lineListReq.crossSceneryId = null;
        lineListReq.priceRegion = null;
        lineListReq.lineQuality = null;
        lineListReq.shoppingId = null;
        // Empty ids are skipped and the rest are joined with commas. For example, ["3", "", "5"]
        // gives "3,5", and a list holding only empty ids leaves days null.
        if (!filterResultObj.days.isEmpty()) {
            StringBuilder sid = new StringBuilder();
            for (String id : filterResultObj.days) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                } else {
                    if (sid.length() > 0)
                        sid.append("," + id);
                    else
                        sid.append(id);
                }
            }
            if (sid.length() > 0) {
                lineListReq.days = sid.toString();
            }
        }
        // The same joining applies to times, sent as priceMonth, and to scenerys below, sent as
        // crossSceneryId.
        if (!filterResultObj.times.isEmpty()) {
            StringBuilder sid = new StringBuilder();
            for (String id : filterResultObj.times) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                } else {
                    if (sid.length() > 0)
                        sid.append("," + id);
                    else
                        sid.append(id);
                }
            }
            if (sid.length() > 0) {
                lineListReq.priceMonth = sid.toString();
            }
        }
        if (!filterResultObj.scenerys.isEmpty()) {
            StringBuilder sid = new StringBuilder();
            for (String id : filterResultObj.scenerys) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                } else {
                    if (sid.length() > 0)
                        sid.append("," + id);
                    else
                        sid.append(id);
                }
            }
            if (sid.length() > 0) {
                lineListReq.crossSceneryId = sid.toString();
            }
        }
        // Price, shop and line quality are single values, copied only when non-empty.
        if (!TextUtils.isEmpty(filterResultObj.price)) {
            lineListReq.priceRegion = filterResultObj.price;
        }
        if (!TextUtils.isEmpty(filterResultObj.shop)) {
            lineListReq.shoppingId = filterResultObj.shop;
        }
        if (!TextUtils.isEmpty(filterResultObj.lineQuality)) {
            lineListReq.lineQuality = filterResultObj.lineQuality;
        }
        // Every applied filter reloads from page 1.
        loadingMore = false;
        getVacationLineData();
    }

    void showFilterPopup(GetVacationLineListFilterRes filterRes) {
        // Each call builds a new popup and FilterView. The view is seeded with the last applied
        // filterResult, and its listener can dismiss this popup.
        final DropDownPopup filterPopupList = new DropDownPopup(activity);
        FilterView filterView = new FilterView(activity, filterRes, filterResult, new FilterPopupListener(this, filterPopupList));
        filterView.setClickable(false);
        // The popup height is 70% of the display height, e.g. 840 pixels on a 1200-pixel-high
        // display. Its width wraps the content.
        int height = activity.getWindowManager().getDefaultDisplay().getHeight() * 7 / 10;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        filterView.setLayoutParams(params);
        filterPopupList.setContentView(filterView);
        filterPopupList.setOutsideTouchable(true);
        filterPopupList.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    void updatePaging(PageInfo pageInfo) {
        // A null pageInfo changes nothing. The values are parsed from strings; a parse failure is
        // only logged, and any fields parsed before it keep their new values.
        if (null != pageInfo) {
            try {
                page = Integer.parseInt(pageInfo.page);
                totalPage = Integer.parseInt(pageInfo.totalPage);
                // For example, a reply saying page 3 with totalPage 2 turns off bottom
                // auto-refresh on the grid.
                if (page > totalPage) {
                    gridView.setCurrentBottomAutoRefreshAble(false);
                }
                totalCount = Integer.parseInt(pageInfo.totalCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initViews() {
        // Inflating with this view as the root attaches the layout here, which is why
        // initErrorLayout can find its children with this view's own findViewById.
        View content = LayoutInflater.from(activity).inflate(R.layout.vacation_layout_linelist, this);
        tabFirst = (TextView) content.findViewById(R.id.vacation_linelist_first);
        tabFirst.setOnClickListener(this);
        tabSecond = (TextView) content.findViewById(R.id.vacation_linelist_second);
        tabSecond.setOnClickListener(this);
        srcCityView = (TextView) content.findViewById(R.id.vacation_src_title);
        destView = (TextView) content.findViewById(R.id.vacation_dest_title);
        sortView = (TextView) content.findViewById(R.id.vacation_sort_title);
        filterView = (TextView) content.findViewById(R.id.vacation_filter_title);
        srcCityLayout = (LinearLayout) content.findViewById(R.id.vacation_src_layout);
        srcCityLayout.setOnClickListener(this);
        destLayout = (LinearLayout) content.findViewById(R.id.vacation_dest_layout);
        destLayout.setOnClickListener(this);
        sortLayout = (LinearLayout) content.findViewById(R.id.vacation_sort_layout);
        sortLayout.setOnClickListener(this);
        filterLayout = (LinearLayout) content.findViewById(R.id.vacation_filter_layout);
        filterLayout.setOnClickListener(this);

        srcCityArrow = (ImageView) content.findViewById(R.id.vacation_src_arrow);
        destArrow = (ImageView) content.findViewById(R.id.vacation_dest_arrow);
        sortArrow = (ImageView) content.findViewById(R.id.vacation_sort_arrow);
        filterArrow = (ImageView) content.findViewById(R.id.vacation_filter_arrow);

        gridView = (PullToRefreshGridView) content.findViewById(R.id.vacation_linelist_grid);
        gridView.setMode(2);
        gridView.setCurrentBottomAutoRefreshAble(true);
        // The adapter is created only when the grid has none yet, and it reads its data from this
        // view.
        if (null == gridView.getAdapter()) {
            adapter = new LineListAdapter(this);
            gridView.setAdapter(adapter);
        }
        gridView.setOnRefreshListener(this);
        gridView.setOnItemClickListener(new LineItemClickListener(this));
        loadingLayout = (RelativeLayout) content.findViewById(R.id.vacation_loading_layout);

        anchorView = content.findViewById(R.id.vacation_anchor);
    }

    private void openSrcCitySelect() {
        // The current label is sent as cityName. The chosen city comes back to the host activity
        // under request code 473977557, so the code handling it there must use the same number.
        Intent intent = new Intent(activity, CitySelectSceneryActivity.class);
        intent.putExtra("cityName", srcCityView.getText().toString());
        intent.putExtra("scenery_and_city", 11);
        intent.putExtra("needReturn", true);
        activity.startActivityForResult(intent, 473977557);
    }

    private void showDestPopup() {
        popupWindow = new DropDownPopup(activity);
        destPopupList = new DestinationView(activity, lineProp, popupWindow, new DestSelectListener(this));
        // The popup is half the display width and 70% of its height, e.g. 960 by 840 on a
        // 1920×1200 display. A pick reaches DestSelectListener.
        int height = activity.getWindowManager().getDefaultDisplay().getHeight() * 7 / 10;
        int width = activity.getWindowManager().getDefaultDisplay().getWidth() * 1 / 2;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        destPopupList.setLayoutParams(params);
        popupWindow.setContentView(destPopupList);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    private void showSortDialog() {
        // The names and values come from two resource arrays read in parallel by position, so both
        // arrays must keep the same length and order.
        final String[] sortNames = getResources().getStringArray(R.array.vacation_sort_type);
        final String[] sortValues = getResources().getStringArray(R.array.vacation_sort_value);
        final ItemListDialog dialog = new ItemListDialog(activity, "请选择排序类型", sortNames);
        dialog.setItemClickListener(new SortItemClickListener(this, sortNames, sortValues, dialog));
        dialog.showCentered();
    }

    private void initErrorLayout() {
        emptyLayout = (LinearLayout) findViewById(R.id.vacation_linelist_error);
        errorLayout = (LoadErrLayout) findViewById(R.id.vacation_linelist_err_layout);
        // The retry listener is given this view so it can act on the list.
        errorLayout.setErrorClickListener(new LineListRetryListener(this));
    }

    private void getFilterData() {
        // When this condition is false, nothing is sent. No popup opens either, because only
        // FilterCallback opens one.
        if (filterReq.dest == null || !filterReq.dest.equals(dest) || filterReq.lineProp == null || !filterReq.lineProp.equals(lineProp)
                || filterReq.lpCity == null || !filterReq.lpCity.equals(lineProp)) {
            loadingMore = false;
            filterReq.appKey = "YOUR_APP_KEY";
            filterReq.dest = dest;
            filterReq.lineProp = lineProp;
            filterReq.memberID = AppConfig.userToken;
            filterReq.lpCity = srcCity;
            filterReq.notDest = "0";
            filterReq.toArea = toArea;
            final JsonRequestBuilder mReqBuilder = new JsonRequestBuilder(activity, new VacationService(VacationParam.GET_VACATION_LINE_LIST_FILTER), filterReq);
            // Unlike list loads, this request shows a loading dialog that the user can cancel.
            activity.sendRequestWithDialog(mReqBuilder, new LoadingOptionsBuilder().setCancelable(true).build(), new FilterCallback(this));
        }
    }

    /**
     * 获取线路列表数据
     */
    final void getVacationLineData() {
        // A fresh load hides the grid behind the loading layout and asks for page 1. A load-more
        // keeps the grid visible and asks for page.
        if (!loadingMore) {
            loadingLayout.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            lineListReq.page = "1";
        } else {
            loadingLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            lineListReq.page = String.valueOf(page);
        }
        emptyLayout.setVisibility(View.GONE);
        lineListReq.memberID = AppConfig.userToken;
        // Every request asks for 12 lines per page and carries the current sort, line type, area,
        // departure city and destination.
        lineListReq.pageSize = "12";
        lineListReq.sortType = sortType;
        lineListReq.appKey = "YOUR_APP_KEY";
        lineListReq.lineProp = lineProp;
        lineListReq.toArea = toArea;
        lineListReq.lpCity = srcCity;
        lineListReq.dest = dest;
        final JsonRequestBuilder mReqBuilder = new JsonRequestBuilder(activity, new VacationService(VacationParam.GET_DUJIA_LINE_LIST), lineListReq);
        // No dialog is shown for list loads.
        activity.sendRequestWithNoDialog(mReqBuilder, new LineListCallback(this));
    }

    /**
     * 获取屏幕尺寸信息
     */
    private void initDisplayMetrics() {
        WindowManager wManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Three cells share the width left after AppConfig.defaultFontSize plus 128dp. For
        // example, if that comes to 216 pixels on a 1920-pixel width, itemWidth is (1920 − 216) /
        // 3 = 568 and itemHeight is 284 plus 5dp.
        itemWidth = (screenWidth - CommonUtil.dipToPixels(activity, AppConfig.defaultFontSize + 128)) / 3;
        itemHeight = itemWidth / 2 + CommonUtil.dipToPixels(activity, 5);
        screenSize = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2)) / (160 * dm.density);
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tab tap reloads from page 1 only when the line type changes. It also recolors both
            // tabs so that only the chosen one is green.
            case R.id.vacation_linelist_first:
                if (!lineProp.equals("1")) {
                    lineProp = "1";
                    tabFirst.setTextColor(getResources().getColor(R.color.vacation_main_green));
                    tabSecond.setTextColor(getResources().getColor(R.color.vacation_text_gray));
                    loadingMore = false;
                    getVacationLineData();
                }
                break;
            case R.id.vacation_linelist_second:
                if (!lineProp.equals("3")) {
                    lineProp = "3";
                    tabSecond.setTextColor(getResources().getColor(R.color.vacation_main_green));
                    tabFirst.setTextColor(getResources().getColor(R.color.vacation_text_gray));
                    loadingMore = false;
                    getVacationLineData();
                }
                break;
            // The remaining cases open the city picker, the destination popup or the sort dialog,
            // or fetch filter options.
            case R.id.vacation_src_layout:
                openSrcCitySelect();
                break;
            case R.id.vacation_dest_layout:
                showDestPopup();
                break;
            case R.id.vacation_sort_layout:
                showSortDialog();
                break;
            case R.id.vacation_filter_layout:
                getFilterData();
                break;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations 1 and 2 are Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE.
        if (newConfig.orientation == 1 || newConfig.orientation == 2) {
            // The cell width is recomputed from the longer of the stored screen sides minus 218dp,
            // then split across three columns.
            if (screenWidth > screenHeight) {
                itemWidth = (screenWidth - CommonUtil.dipToPixels(activity, 128 + 45 + 45)) / 3;
                itemHeight = itemWidth / 2 + CommonUtil.dipToPixels(activity, 5);
            } else {
                itemWidth = (screenHeight - CommonUtil.dipToPixels(activity, 128 + 45 + 45)) / 3;
                itemHeight = itemWidth / 2 + CommonUtil.dipToPixels(activity, 5);
            }
        }
    }

    @Override
    public boolean onRefresh(int mode) {
        // A pull-up loads the next page while page is below totalPage. For example, page 2 of 3
        // requests page 3, while page 3 of 3 turns bottom refresh off and ends the refresh.
        if (page < totalPage) {
            loadingMore = true;
            page++;
            getVacationLineData();
        } else {
            loadingMore = false;
            gridView.setCurrentBottomAutoRefreshAble(false);
            gridView.onRefreshComplete();
        }
        return false;
    }

    /**
     * 设置出发城市
     */
    public void setSrcCity(String srcCity) {
        srcCityView.setText(srcCity);
        // The label always updates. A different city also sets toArea to "0" and reloads from page
        // 1.
        if (!this.srcCity.equals(srcCity)) {
            this.srcCity = srcCity;
            loadingMore = false;
            toArea = "0";
            getVacationLineData();
        }
    }

}
