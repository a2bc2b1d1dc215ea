/*
 * Lets the user choose vacation line filters in a two-pane view: tabs on the left for each
 * criterion the server offered, options for the selected tab on the right, plus reset and confirm
 * buttons. initData builds tabKeys from the non-empty option lists in filterRes. showOptions maps
 * the selected tab's title back to a fixed criterion index 0 to 5 and installs a new value adapter
 * and click listener for that criterion, all sharing one filter object. Confirm hands that object
 * to the callback.
 */
package com.qualerel.pad.activity.vacation;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.vacation.entity.object.DisplayValueInfo;
import com.qualerel.pad.activity.vacation.entity.object.FilterResultObj;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationLineListFilterRes;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 过滤器
 */
public class FilterView extends RelativeLayout implements View.OnClickListener {
    BaseActivity activity;
    private LinearLayout headerLayout;
    /**
     * 左边切换Tab
     */
    private ListView tabListView;
    FilterTabAdapter tabAdapter;
    /**
     * 右边详细项
     */
    private ListView valueListView;
    FilterValueAdapter valueAdapter;
    /**
     * 重置按钮，确定按钮
     */
    private Button resetButton, confirmButton;
    /**
     * 过滤回调
     */
    private FilterResultListener callback;

    /**
     * Set from filterRes in initData; showOptions adds one of these after its default entry, and
     * tabKeys only gets a tab for a non-null, non-empty list.
     */
    private ArrayList<DisplayValueInfo> dayOptions;// 天数选项
    private ArrayList<DisplayValueInfo> priceOptions;// 价格选项
    private ArrayList<DisplayValueInfo> priceMonthOptions;// 月份选项
    private ArrayList<DisplayValueInfo> qualityOptions;// 路线服务质量选项
    private ArrayList<DisplayValueInfo> sceneryOptions;// 景点
    private ArrayList<DisplayValueInfo> shoppingOptions = new ArrayList<>();// 购物店

    /**
     * 筛选
     */
    private GetVacationLineListFilterRes filterRes;

    /**
     * 选择的Tab标签
     */
    ArrayList<String> tabKeys = new ArrayList<>();
    /**
     * 当前选择的筛选项下标
     */
    int selectedTab = 0;
    /**
     * 显示的选项标签
     */
    private String[] tabTitles = getResources().getStringArray(R.array.vacation_filter_tab_titles);
    /**
     * 过滤结果返回
     */
    FilterResultObj filter = new FilterResultObj();
    /**
     * Tab类型下标集合
     */
    HashMap<String, Integer> tabIndexMap = new HashMap<>();
    /**
     * 选中的标签
     */
    List<String> selectedKeys = new ArrayList<>();

    public FilterView(BaseActivity activity, GetVacationLineListFilterRes response, FilterResultObj filter, FilterResultListener callback) {
        // Field initializers such as tabTitles run right after this call, so getResources()
        // already has the activity's context.
        super(activity);
        this.activity = activity;
        this.filterRes = response;
        this.callback = callback;
        // A given filter replaces the default object, so the caller's own instance is passed back
        // on confirm; its set criteria are recorded in selectedKeys.
        if (null != filter) {
            this.filter = filter;
            collectFilterKeys(filter);
        }
        // Order matters: initViews creates tabAdapter and valueListView, initData fills tabKeys
        // and tabIndexMap and uses tabAdapter, and showOptions needs all of them.
        initViews();
        initData();        //展示第一个类型的过滤
        showOptions(selectedTab);
    }

    private void initViews() {
        View filterView = LayoutInflater.from(activity).inflate(R.layout.filter_view, this);
        // Tab类型容器
        tabListView = (ListView) filterView.findViewById(R.id.detail_list);
        if (null == tabListView.getAdapter()) {
            tabAdapter = new FilterTabAdapter(FilterView.this);
            tabListView.setAdapter(tabAdapter);
        }
        tabListView.setOnItemClickListener(new FilterTabItemClickListener(FilterView.this));
        // 显示的过滤项ListView(关键筛选容器）
        valueListView = (ListView) filterView.findViewById(R.id.detail_items);
        resetButton = (Button) filterView.findViewById(R.id.btn_reset);
        confirmButton = (Button) filterView.findViewById(R.id.btn_confirm);
        resetButton.setOnClickListener(FilterView.this);
        confirmButton.setOnClickListener(FilterView.this);
        // 标题
        headerLayout = (LinearLayout) filterView.findViewById(R.id.layout_content);
        View headerView = createHeader();
        headerLayout.addView(headerView);
    }

    void showOptions(int position) {
        // Each option list starts with a default entry whose value is empty, at position 0 ahead
        // of the server options.
        ArrayList<DisplayValueInfo> onShowOptions = new ArrayList<>();
        DisplayValueInfo defaultInfo = new DisplayValueInfo();
        defaultInfo.display = "不限";
        defaultInfo.value = "";
        onShowOptions.add(defaultInfo);
        // Maps the selected tab's title to its criterion index. Example: with no day options but
        // month options present, tabKeys[0] is tabTitles[1], so selectedTab 0 gives index 1 and
        // the month options. selectedTab must be within tabKeys.
        int resIndex = tabIndexMap.get(tabKeys.get(selectedTab));
        // The same "0" to "5" form that collectFilterKeys puts in selectedKeys.
        String resKey = String.valueOf(resIndex);
        switch (resIndex) {
            case 0:// 出游天数
                onShowOptions.addAll(dayOptions);
                // The flag is true for days, months and scenery, which FilterResultObj holds as
                // collections, and false for price, shopping and quality, which it holds as
                // strings.
                valueAdapter = new FilterValueAdapter(FilterView.this, onShowOptions, true);
                valueListView.setAdapter(valueAdapter);
                valueListView.setOnItemClickListener(new DaysFilterClickListener(FilterView.this, onShowOptions, resKey));
                break;
            case 1:// 出游月份
                onShowOptions.addAll(priceMonthOptions);
                valueAdapter = new FilterValueAdapter(FilterView.this, onShowOptions, true);
                valueListView.setAdapter(valueAdapter);
                valueListView.setOnItemClickListener(new TimesFilterClickListener(FilterView.this, onShowOptions, resKey));
                break;
            case 2:// 价格区间
                onShowOptions.addAll(priceOptions);
                valueAdapter = new FilterValueAdapter(FilterView.this, onShowOptions, false);
                valueListView.setAdapter(valueAdapter);
                valueListView.setOnItemClickListener(new PriceFilterClickListener(FilterView.this, onShowOptions, resKey));
                break;
            case 3:// 推荐景点
                onShowOptions.addAll(sceneryOptions);
                valueAdapter = new FilterValueAdapter(FilterView.this, onShowOptions, true);
                valueListView.setAdapter(valueAdapter);
                valueListView.setOnItemClickListener(new SceneryFilterListener(FilterView.this, onShowOptions, resKey));
                break;
            case 4:// 购物店
                onShowOptions.addAll(shoppingOptions);
                valueAdapter = new FilterValueAdapter(FilterView.this, onShowOptions, false);
                valueListView.setAdapter(valueAdapter);
                valueListView.setOnItemClickListener(new ShopFilterListener(FilterView.this, onShowOptions, resKey));
                break;
            case 5:// 路线质量
                onShowOptions.addAll(qualityOptions);
                valueAdapter = new FilterValueAdapter(FilterView.this, onShowOptions, false);
                valueListView.setAdapter(valueAdapter);
                valueListView.setOnItemClickListener(new LineQualityFilterListener(FilterView.this, onShowOptions, resKey));
                break;
        }
    }

    private void collectFilterKeys(FilterResultObj resultObj) {
        // Records the criterion index of each criterion already set in the incoming filter; days,
        // times and scenerys must be non-null, while the string criteria may be null or empty.
        if (!resultObj.days.isEmpty()) {// 出游天数
            selectedKeys.add("0");
        }
        if (!resultObj.times.isEmpty()) {// 出游月份
            selectedKeys.add("1");
        }
        if (!TextUtils.isEmpty(resultObj.price)) {// 价格区间
            selectedKeys.add("2");
        }
        if (!resultObj.scenerys.isEmpty()) {// 推荐景点
            selectedKeys.add("3");
        }
        if (!TextUtils.isEmpty(resultObj.lineQuality)) {// 路线质量
            selectedKeys.add("5");
        }
        if (!TextUtils.isEmpty(resultObj.shop)) {// 购物店
            selectedKeys.add("4");
        }
    }

    private void initData() {
        // Title to index, e.g. tabTitles[2] maps to 2; a duplicate title would keep only its last
        // index.
        for (int index = 0; index < tabTitles.length; index++) {
            tabIndexMap.put(tabTitles[index], index);
        }
        dayOptions = filterRes.daysList;// 天数
        priceOptions = filterRes.priceList;// 价格
        priceMonthOptions = filterRes.priceMonthList;// 出游月份
        qualityOptions = filterRes.lineQualityList;// 路线服务质量
        sceneryOptions = filterRes.csList;// 景点
        shoppingOptions = filterRes.shoppingList;// 购物店
        // Tab标签集合条件:筛选数据不为空
        if (null != dayOptions && !dayOptions.isEmpty()) {// 出游天数
            tabKeys.add(tabTitles[0]);
        }
        if (null != priceMonthOptions && !priceMonthOptions.isEmpty()) {// 出游月份
            tabKeys.add(tabTitles[1]);
        }
        if (null != priceOptions && !priceOptions.isEmpty()) {// 价格区间
            tabKeys.add(tabTitles[2]);
        }
        if (null != sceneryOptions && !sceneryOptions.isEmpty()) {// 推荐景点
            tabKeys.add(tabTitles[3]);
        }
        if (null != shoppingOptions && !shoppingOptions.isEmpty()) {// 购物店
            tabKeys.add(tabTitles[4]);
        }
        if (null != qualityOptions && !qualityOptions.isEmpty()) {// 路线质量
            tabKeys.add(tabTitles[5]);
        }
        // Runs after initViews, so tabAdapter is already set.
        tabAdapter.notifyDataSetChanged();
    }

    private View createHeader() {
        TitleBarView titleBarCustomView = new TitleBarView(activity);
        titleBarCustomView.backView.setVisibility(View.INVISIBLE);
        titleBarCustomView.titleView.setText("筛选");
        return titleBarCustomView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                // 重置所有选中项
                filter.clear();
                selectedKeys.clear();
                selectedTab = 0;
                if (null != tabAdapter) {
                    tabAdapter.notifyDataSetChanged();
                }
                showOptions(selectedTab);
                break;
            case R.id.btn_confirm:// 确定,回调筛选结果
                // The filter field itself is passed, so the caller holds the same object this view
                // keeps changing.
                callback.onFilterResult(filter);
                break;
        }
    }
}
