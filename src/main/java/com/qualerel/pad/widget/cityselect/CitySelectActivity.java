/*
 * Base screen for picking a city from a sectioned list with a letter index strip, a search box and
 * optional tabs. onCreate wires the views, and a subclass then calls one of the initCityData
 * overloads. Those fill cityMap and the suggestion arrays through the overridable setCityData
 * hooks and set the index strip. refreshCityList then turns each non-empty tag into one section of
 * SectionedCityAdapter, rebuilds the autocomplete adapter and rebinds the list. The soft keyboard
 * is hidden on scroll state changes and on back.
 */
package com.qualerel.pad.widget.cityselect;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

class CitySelectActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    /**
     * Parallel suggestion arrays, matched by index as name, pinyin and code. The
     * initCityData(String) and initCityData(String[], String) overloads replace them with whatever
     * the setCityData hook fills.
     */
    private String[] hotCityNames = new String[] { "上海", "北京", "广州" };
    private String[] hotCityPinyins = new String[] { "shanghai", "beijing", "guangzhou" };
    private String[] hotCityCodes = new String[] { "sh", "bj", "gz" };

    protected ImageView img_search_clear;
    private LinearLayout tab_group;
    protected ListView lv_city;
    protected ListView lv_tag;
    protected String[] tag_list;
    protected AutoCompleteTextView mAutoCompleteTextView;
    protected TextView tv_confirm;
    protected RelativeLayout rl_search_container;
    protected RelativeLayout rl_city;
    protected RelativeLayout rl_city_select;
    protected ListView lv_keywords_complete;
    protected View v_bg;

    protected InputMethodManager imm;

    protected SectionedCityAdapter mCityListAdapter;
    private CityTabStrip tabController;
    private FilterableArrayAdapter<String> keywordAdapter;
    protected final int TAB_LEFT = 0;
    protected final int TAB_RIGHT = 1;
    TextView tvHeaderTitle;
    /**
     * Maps each tag to its city names. refreshCityList reads it per tag, so order comes from the
     * tags array rather than from this map.
     */
    protected LinkedHashMap<String, ArrayList<String>> cityMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        initViews();
    }

    private void initViews() {
        cityMap = new LinkedHashMap();
        lv_keywords_complete = (ListView) findViewById(R.id.lv_keywords_complete);
        rl_city = (RelativeLayout) findViewById(R.id.rl_city);
        tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        rl_search_container = (RelativeLayout) findViewById(R.id.rl_search_container);
        img_search_clear = (ImageView) findViewById(R.id.img_search_clear);
        img_search_clear.setOnClickListener(this);
        v_bg = findViewById(R.id.v_bg);
        rl_city_select = (RelativeLayout) findViewById(R.id.rl_city_select);
        // Makes the picker panel four fifths of the display height; for example, a 1200 px display
        // gives 960.
        int height = getWindowManager().getDefaultDisplay().getHeight() * 4 / 5;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height);
        rl_city_select.setLayoutParams(lp);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mAutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.autoComplete_keyword);
        // A threshold of 1 makes suggestions appear after the first typed character.
        mAutoCompleteTextView.setThreshold(1);
        mAutoCompleteTextView.addTextChangedListener(new KeywordTextWatcher(this));
        tag_list = getResources().getStringArray(R.array.tag_list);

        lv_city = (ListView) findViewById(R.id.lv_cities);
        mCityListAdapter = new SectionedCityAdapter(getApplicationContext());
        lv_city.setFocusable(true);
        lv_city.setOnItemClickListener(this);

        lv_tag = (ListView) findViewById(R.id.lv_tag);
        lv_tag.getViewTreeObserver().addOnPreDrawListener(new CityListPreDrawListener(this));
        lv_tag.setAdapter(new EqualWidthTextAdapter(layoutInflater, tag_list));
        lv_tag.setClickable(true);
        lv_tag.setOnTouchListener(new LetterTouchListener(this));
    }

    /**
     * Clears old sections and adds one per tag, in array order, skipping tags whose list is empty
     * so they get no header. When selectedTag is non-empty and in a tag's list, that list adapter
     * also gets its index: with ["A", "B"] and "B" selected it gets 1. Every tag must have an
     * entry in cityMap.
     */
    private void refreshCityList(String[] tags, String selectedTag) {
        mCityListAdapter.clearSections();
        for (int i = 0; i < tags.length; i++) {
            String tag = tags[i];
            ArrayList<String> cityArray = cityMap.get(tag);
            if (cityArray.size() > 0) {
                if (!TextUtils.isEmpty(selectedTag) && (cityArray.contains(selectedTag))) {
                    mCityListAdapter.addSection(tag, new StringListAdapter(this, cityArray,
                            cityArray.indexOf(selectedTag)));
                } else {
                    mCityListAdapter.addSection(tag, new StringListAdapter(this, cityArray));

                }
            }
        }
        // Suggestions and list are rebuilt after the sections, so both reflect the data just
        // loaded.
        setupKeywordAdapter();
        refreshListView();
    }

    /**
     * Empties the search text and builds a fresh suggestion adapter from the current hot-city
     * arrays, so suggestions follow the latest initCityData call.
     */
    private void setupKeywordAdapter() {
        mAutoCompleteTextView.getText().clear();
        keywordAdapter = null;
        keywordAdapter = new FilterableArrayAdapter(this, R.layout.listview_item_keywords_complete, hotCityNames,
                hotCityPinyins, hotCityCodes);
        mAutoCompleteTextView.setAdapter(keywordAdapter);
    }

    private void refreshListView() {
        // Offsets and count must be recomputed before binding or notifying; otherwise getCount and
        // the row types would not match the new sections.
        mCityListAdapter.rebuildSections();
        // The first call attaches the adapter; later calls notify it and scroll back to the top
        // row.
        if (lv_city.getAdapter() == null) {
            lv_city.setAdapter(mCityListAdapter);
        } else {
            mCityListAdapter.notifyDataSetChanged();
            lv_city.setSelection(0);
        }
    }

    protected void dismissTab() {
        findViewById(R.id.tab_group).setVisibility(View.GONE);
    }

    protected void initCityData() {
        // A null literal resolves to the String overload, because no other overload takes a
        // reference type alone.
        initCityData(null);
    }

    protected void initCityData(int tabIndex) {
        initCityData(tabIndex, null);
    }

    protected void initCityData(int tabIndex, String selectedTag) {
        // Makes a new tag array of tabIndex length for the two-argument setCityData hook to fill
        // along with cityMap; the strip and the list are then built from that array.
        tag_list = new String[tabIndex];
        setCityData(tag_list, cityMap);
        lv_tag.setAdapter(new EqualWidthTextAdapter(layoutInflater, tag_list));
        refreshCityList(tag_list, selectedTag);
    }

    /**
     * Gathers tags and hot-city triples through the five-argument hook, and tag_list takes the
     * collected tab list. The strip and list refresh only when the hook returns a non-empty array;
     * the base hook returns null, so nothing is shown without an override.
     */
    protected void initCityData(String selectedTag) {
        ArrayList<String> cityNames = new ArrayList<String>();
        ArrayList<String> cityPinyins = new ArrayList<String>();
        ArrayList<String> cityCodes = new ArrayList<String>();
        ArrayList<String> tabArray = new ArrayList<String>();
        String[] tags = setCityData(tabArray, cityNames, cityPinyins, cityCodes, cityMap);
        hotCityNames = cityNames.toArray(new String[0]);
        hotCityPinyins = cityPinyins.toArray(new String[0]);
        hotCityCodes = cityCodes.toArray(new String[0]);
        tag_list = tabArray.toArray(new String[0]);
        if ((tags != null) && (tags.length > 0)) {
            lv_tag.setAdapter(new EqualWidthTextAdapter(layoutInflater, tags));
            refreshCityList(tags, selectedTag);
        }
    }

    protected void initCityData(String[] tags, String selectedTag) {
        if (tags != null) {
            for (int i = 0; i < tags.length; i++) {
                // Each supplied tag gets a fresh empty list, replacing any earlier one, before the
                // hook fills the map; the index strip adapter is left unchanged.
                cityMap.put(tags[i], new ArrayList<String>());
            }
            ArrayList<String> cityNames = new ArrayList<String>();
            ArrayList<String> cityPinyins = new ArrayList<String>();
            ArrayList<String> cityCodes = new ArrayList<String>();
            setCityData(null, cityNames, cityPinyins, cityCodes, cityMap);
            hotCityNames = cityNames.toArray(new String[0]);
            hotCityPinyins = cityPinyins.toArray(new String[0]);
            hotCityCodes = cityCodes.toArray(new String[0]);
            refreshCityList(tags, selectedTag);
        }
    }

    protected void showTab() {
        findViewById(R.id.tab_group).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the tab row and hands it to a new CityTabStrip with the initial selection; each call
     * replaces the previous controller.
     */
    protected void showTab(String[] tags, int selectIndex, TabSelectListener listener) {
        tab_group = (LinearLayout) findViewById(R.id.tab_group);
        tab_group.setVisibility(View.VISIBLE);
        tabController = new CityTabStrip(activity, tab_group, tags, listener);
        tabController.setSelectedIndex(selectIndex);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any scroll state change closes the soft keyboard while the input method is active.
        if (null != imm && imm.isActive()) {
            imm.hideSoftInputFromWindow(mAutoCompleteTextView.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the keyboard before the default back handling runs.
        if ((null != imm) && (imm.isActive())) {
            imm.hideSoftInputFromWindow(mAutoCompleteTextView.getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_search_clear:
                mAutoCompleteTextView.getText().clear();
                break;
        }
    }

    /**
     * Overridable data hook; the base version fills nothing.
     */
    protected void setCityData(String[] cityNames, LinkedHashMap<String, ArrayList<String>> map) {
    }

    /**
     * Overridable data hook; the base version returns null, which makes initCityData(String) skip
     * the refresh.
     */
    protected String[] setCityData(ArrayList<String> tags, ArrayList<String> cityNames,
            ArrayList<String> cityPinyins, ArrayList<String> cityCodes,
            LinkedHashMap<String, ArrayList<String>> map) {
        return null;
    }

    /**
     * Created with no arguments during construction, so it posts to the thread that builds the
     * activity.
     */
    Handler handler = new Handler();

    Runnable delayedTask = new HideOverlayRunnable(this);
}
