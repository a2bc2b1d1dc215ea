/*
 * Shows the train schedule between two cities for one chosen date, lets the user step or pick the
 * date, swap direction, sort and filter, and opens a detail screen for a tapped train. onCreate
 * reads the route and date from the Intent, builds the views and sends the first schedule request;
 * the response callback fills scheduleRes. The shared filterBundle is edited by the filter popup
 * and read by matchesFilter, updateFilterTabIcon and rebuildFilterOptions. refreshTrainList copies
 * only the trains that pass the filters into the trains list, which applySort reorders and
 * openTrainDetail reads by position. Listener and callback classes hold this activity and call
 * back into its package-private methods.
 */
package com.qualerel.pad.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.android.library.sdk.util.DateFormatOptions;
import com.qualerel.android.library.sdk.util.DateUtils;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.train.entity.obj.TicketState;
import com.qualerel.pad.activity.train.entity.obj.Train;
import com.qualerel.pad.activity.train.entity.obj.TrainFilterBundle;
import com.qualerel.pad.activity.train.entity.obj.TrainSearchData;
import com.qualerel.pad.activity.train.entity.req.GetTrainscheduleBySrcDestNewReq;
import com.qualerel.pad.activity.train.entity.res.GetTrainscheduleBySrcDestNewRes;
import com.qualerel.pad.activity.train.helper.TrainDateUtil;
import com.qualerel.pad.activity.train.request.TrainApiAction;
import com.qualerel.pad.activity.train.request.TrainServiceRequest;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.pull.PullRefreshListener;
import com.qualerel.pad.widget.pull.PullToRefreshListView;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;
import com.qualerel.pad.widget.tab.TabBar;
import com.qualerel.pad.widget.tab.TabItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Screen for one route and date; also the click target for the day buttons, the calendar button
 * and the title bar's right text, and the pull-to-refresh listener for the list.
 */
public class TrainListActivity extends BaseActivity implements View.OnClickListener, PullRefreshListener {
	
	/**
     * 上一天
     */
    private LinearLayout prevDayButton;
    /**
     * 下一天
     */
    private LinearLayout nextDayButton;
    /**
     * 日历
     */
    private LinearLayout calendarButton;
    /**
     * 上一天
     */
    private TextView prevDayText;
    /**
     * 下一天
     */
    private TextView nextDayText;
    
    private TextView dateText;
    
    /**
     * 列车数量
     */
	TextView countText;
	/**
	 * 数据来源说明
	 */
	TextView supportByTextView;
	
	//脚注
	/**
     * 底部栏
     */
    LinearLayout bottomBar;
    View footerView;
    TextView footerText;
	
    //排序
    TabItem priceTab;
    TabItem departTab;
    TabItem durationTab;
    private TabBar sortTabBar;
	
	//筛选
    private TabItem filterTab;
    /**
     * Filter choices shared with the filter popup; index 0 in each selection list stands for the
     * "不限" entry, and a list that is empty or holds 0 applies no restriction.
     */
    private TrainFilterBundle filterBundle = new TrainFilterBundle();
	
	//时间
	Calendar selectedDate;
	/**
	 * Earliest date the day buttons may reach, today at midnight; clampSelectedDate resets it from
	 * the clock before each step.
	 */
	private Calendar minDate;
	/**
	 * Latest date the day buttons may reach; readIntent sets it 59 days ahead and
	 * clampSelectedDate later resets it to midnight of maxDaysAhead - 1 days from today.
	 */
	private Calendar maxDate;
	
	/**
	 * 无数据展示
	 */
	LinearLayout emptyLayout;
	/**
	 * 加载失败
	 */
	LoadErrLayout errorLayout;
	/**
	 * 正在加载
	 */
	LinearLayout loadingLayout;
	/**
	 * 列表展示
	 */
	PullToRefreshListView listView;
	
	TrainListAdapter adapter;

	/**
	 * 缓存的列车数据
	 */
	ArrayList<Train> trains = new ArrayList<Train>();
	
	private String startCity;
	private String endCity;
	private String queryDate;
	private String trainType;
	
	//数据操作
	BaseActivity activity;
	/**
	 * Request of the most recent load; openTrainDetail takes its queryDate, so the detail screen
	 * gets the date that was last sent.
	 */
	private GetTrainscheduleBySrcDestNewReq request;
	/**
	 * Raw response of the last schedule query; refreshTrainList and rebuildFilterOptions derive
	 * the shown trains and filter options from it, and a null value is handled as "no data".
	 */
	GetTrainscheduleBySrcDestNewRes scheduleRes;
	boolean initialLoad = true;
	boolean loadEnabled = true;
	
	//控件
	private AbsListView.OnScrollListener scrollListener;
	private LinearLayout titleContainer;
	private TitleBarView titleBar;

	/**
	 * Slide-in and slide-out animations for the bottom bar; the entry animation reports to
	 * TrainListAnimationListener.
	 */
	Animation enterAnimation;
    Animation exitAnimation;
    boolean floatingButtonShown = true;
    boolean animationFinished = true;
	
	/**
	 * Chooses one seat state of a train to show, and changes the caller's list: the first state
	 * whose seatType is "10" is removed and held aside, the rest are sorted by
	 * TicketPriceComparator, and the first sorted state with a positive seat count wins. If none
	 * has seats, the held-aside state is used, or, when there was none, the first state after
	 * sorting. Example: states {A: "0" seats, B: "5" seats} sorted A, B gives B; with both at "0"
	 * and no "10" state, A.
	 */
	TicketState pickTicketState(List<TicketState> states) {
		TicketState useable = null;
		
		// The break right after the remove keeps the for-each loop from stepping on after the list
		// has changed.
		for (TicketState state : states) {
			if ("10".equals(state.seatType)) {
				useable = state;
				states.remove(state);
				break;
			}
		}
		
		//按价格排序，优先取有余票的座位
			Collections.sort(states, new TicketPriceComparator(this));
			
			// seatNum may be empty or not a number; such states are skipped, so only a parsable
			// count above zero counts as available.
			TicketState earliestState = null;
			for (TicketState state : states) {
				try {
					if (TextUtils.isEmpty(state.seatNum)) {
						continue;
					}
					if (Integer.parseInt(state.seatNum) > 0) {
						earliestState = state;
						break;
					}
				} catch (Exception e) {}
			}
			
			if (earliestState != null) {
				useable = earliestState;
			} else {
				// Reached when no state has seats: the held-aside state is kept if one was found,
				// otherwise the cheapest-sorted first state is used.
				if (useable == null) {
					useable = states.get(0);
				}
			}
		
		return useable;
	}
	
	/**
     * 格式化列车日期显示
     * 
     * @param date
     *            列车日期
     */
    private String formatDisplayDate(String date) {
        // Parses the query date string and joins the DateUtils text for these options, a space,
        // and the TrainDateUtil text for the same date.
        DateFormatOptions option = new DateFormatOptions(null, "月", "日", null,
                null, null);
        Date parsedDate = DateUtils.parseDate(date);
        return (DateUtils.formatDate(parsedDate, option)) + " "
                + TrainDateUtil.formatDate(parsedDate, true);
    }

	/**
	 * Looks up and wires every view; it reads activity, queryDate, startCity and endCity, so
	 * onCreate must run readIntent and assign activity first.
	 */
	private void initViews() {
		//空页面
		emptyLayout = (LinearLayout) findViewById(R.id.noResultLayout);
		//错误页面
		errorLayout = (LoadErrLayout) findViewById(R.id.layout_error);
		//加载页面
		loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
		//标题
		titleContainer = (LinearLayout) findViewById(R.id.layout_header);
		// The title bar is built in code and put into the header container because it shows the
		// route taken from the Intent.
		titleContainer.addView(createTitleBar());
		listView = (PullToRefreshListView)findViewById(R.id.lv_result);
		// 上拉刷新模式
		listView.setMode(1);
		listView.setOnItemClickListener(new TrainListItemClickListener(this));
        // Pull mode 1 set just above is the mode whose action code onRefresh answers by reloading.
        listView.setOnRefreshListener(this);
		// An adapter is made only when the list has none, so the list and the adapter field point
		// at the same adapter.
		if (listView.getAdapter() == null) {
			adapter = new TrainListAdapter(this);
            listView.setAdapter(adapter);
        }
		//前一天
		prevDayButton = (LinearLayout) findViewById(R.id.prev_day_button);
        prevDayButton.setOnClickListener(this);
		//后一天
        nextDayButton = (LinearLayout) findViewById(R.id.next_day_button);
        nextDayButton.setOnClickListener(this);
		//日历
        calendarButton = (LinearLayout) findViewById(R.id.calendar_button);
        calendarButton.setOnClickListener(this);
		//日期
        dateText = (TextView) findViewById(R.id.date_text);
        dateText.setText(formatDisplayDate(queryDate));
        // 前一天文字显示
        prevDayText = (TextView) findViewById(R.id.prev_day_text);
        // 后一天文字显示
        nextDayText = (TextView) findViewById(R.id.next_day_text);
        // 脚注
		footerView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.train_list_footer, null);
		footerText = (TextView) footerView
				.findViewById(R.id.loading_text);
		//列车数量
		countText = (TextView)findViewById(R.id.tv_btb_count);
		supportByTextView = (TextView) findViewById(R.id.tv_provider_info);
		
		// The footer stays at the end of the list below all train rows.
		listView.addFooterView(footerView);
		
		scrollListener=new TrainListScrollListener(this);
        //底部栏
        bottomBar = (LinearLayout)findViewById(R.id.bottomBar);
        //底部tab
        sortTabBar = (TabBar)findViewById(R.id.bottomTabBar);
        
		//排序 Tab
		sortTabBar.setSeparator(R.drawable.tab_bar_item_separator, CommonUtil.dipToPixels(activity, 30.0F));
				
		// Four tabs are built and then taken by position: 0 departure time, 1 duration, 2 price, 3
		// filter.
		sortTabBar.setItemsCount(4);
        sortTabBar.rebuildTabs();
        //控件
        ArrayList<TabItem> tabs = sortTabBar.getTabBarList();
        //出发时间
        departTab = tabs.get(0);
        //耗时
        durationTab = tabs.get(1);
        //价格
        priceTab = tabs.get(2);
        //筛选
        filterTab = tabs.get(3);

        //出发时间
        departTab.setText("出发");
        // The tag is the sort direction read by applySort; "ASC" here makes ascending departure
        // time the starting sort, and the coloured text and order icon mark it as active.
        departTab.setTag("ASC");
        departTab.setTextColor(getResources().getColor(R.color.AC));
        departTab.setImageResource(R.drawable.bg_order_order_desc);
        departTab.setBackgroundResource(R.drawable.tab_item_bg);
        departTab.setBackgroundColor(getResources().getColor(R.color.function_train_bottombar_bg));
        bindSortTab(departTab);
        //耗时
        durationTab.setText("耗时");
        // An empty tag marks a sort tab as inactive, so applySort skips it.
        durationTab.setTag("");
        durationTab.setTextColor(getResources().getColor(R.color.function_train_bottombar_text));
        durationTab.setImageResource(R.drawable.bg_order_normal);
        durationTab.setBackgroundResource(R.drawable.tab_item_bg);
        durationTab.setBackgroundColor(getResources().getColor(R.color.function_train_bottombar_bg));
        bindSortTab(durationTab);
        //价格
        priceTab.setText("价格");
        priceTab.setTag("");
        priceTab.setTextColor(getResources().getColor(R.color.function_train_bottombar_text));
        priceTab.setImageResource(R.drawable.bg_order_normal);
        priceTab.setBackgroundResource(R.drawable.tab_item_bg);
        priceTab.setBackgroundColor(getResources().getColor(R.color.function_train_bottombar_bg));
        bindSortTab(priceTab);
        //筛选
        filterTab.setText("筛选");
        filterTab.setTextColor(getResources().getColor(R.color.function_train_bottombar_text));
        filterTab.setImageResource(R.drawable.bg_order_filter_normal);
        filterTab.setBackgroundResource(R.drawable.tab_item_bg);
        filterTab.setBackgroundColor(getResources().getColor(R.color.function_train_bottombar_bg));
        // The filter tab gets its own listener and no tag, so it never takes part in sorting.
        filterTab.setOnClickListener(new TrainListClickListener(this));
		
        countText = (TextView)findViewById(R.id.tv_btb_count);
        
        // The scroll listener goes on the inner list view that PullToRefreshListView wraps.
        listView.getRefreshableView().setOnScrollListener(scrollListener);
        
        /*
         * 底部弹出栏动画
         */
        enterAnimation = AnimationUtils.loadAnimation(
                activity, R.anim.train_list_bottombar_trans_in);
        // Only the entry animation has a listener; the exit animation keeps its end position
        // through setFillAfter below.
        enterAnimation
                .setAnimationListener(new TrainListAnimationListener(this));
        exitAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.train_list_bottombar_trans_out);
        // Keeps the bottom bar at the end state of the slide-out once it finishes instead of
        // snapping back.
        exitAnimation.setFillAfter(true);
	}
	
	/**
	 * 列车点击事件
	 */
	void openTrainDetail(int index) {
		// Positions beyond the filtered list are ignored, e.g. the footer row when trains holds
		// fewer entries than the tapped index.
		if (trains.size() > index) {
			Train train = trains.get(index);
			
			TrainSearchData data = new TrainSearchData();
			data.trainNo = train.trainNum;
			// trainType is always 1 here, whatever type the Intent carried.
			data.trainType = 1;
			data.fromPlace = train.fromCity;
			data.toPlace = train.toCity;
			data.fromTime = train.fromTime;
			data.toTime = train.toTime;
			data.useTime = train.usedTime;
			data.sort = train.sort;
			// Taken from the last request, not from selectedDate, so it matches the list that was
			// loaded.
			data.startDate = request.queryDate;
			
			Intent intent = new Intent(this, TrainDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", data);
			intent.putExtra("bundle", bundle);
			startActivity(intent);
		}
	}
	
	/**
	 * 底部tab点击事件
	 * 
	 * @param tab
	 */
	private void bindSortTab(TabItem tab) {
		if (tab != null) {
			tab.setOnClickListener(new TrainSortTabClickListener(this, tab));
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Handles the day buttons, the calendar button and the title bar's right text; each sort
		// and filter tab has its own listener.
		switch (v.getId()) {
		case R.id.calendar_button://日历
			showDatePicker();
            break;
		case R.id.prev_day_button://前一天
			CommonUtil.trackEvent(getApplicationContext(), "g_1002", "qianyitian");
            // Brings the date window up to today and puts selectedDate back inside it before the
            // comparison below.
            clampSelectedDate();

            // A step back always leaves room to step forward, so the next-day button is enabled
            // again first.
            nextDayButton.setClickable(true);
            nextDayText.setTextColor(getResources().getColor(
                    R.color.function_train_bottombar_clickable));
            // With times cleared, after() is true only when selectedDate is at least one day past
            // minDate; e.g. tomorrow steps to today, while today disables the button and shows the
            // toast.
            if (selectedDate.after(minDate)) {
                selectedDate.add(Calendar.DATE, -1);

                onDateChanged(selectedDate);
            } else {
                // The button stays disabled until a next-day step enables it again.
                prevDayButton.setClickable(false);
                prevDayText.setTextColor(getResources().getColor(
                        R.color.function_train_bottombar_unclickable));
                ToastUtil.showToast("已经是当天", activity);
            }
            break;
        case R.id.next_day_button://后一天
        	CommonUtil.trackEvent(getApplicationContext(), "g_1002", "houyitian");
            clampSelectedDate();
            prevDayButton.setClickable(true);
            prevDayText.setTextColor(getResources().getColor(
                    R.color.function_train_bottombar_clickable));
            // Mirror of the previous-day case: a step forward is allowed only while selectedDate
            // is strictly before maxDate.
            if (maxDate.after(selectedDate)) {
                selectedDate.add(Calendar.DATE, 1);

                onDateChanged(selectedDate);
            } else {
                // The toast quotes TrainCalendarView.maxDaysAhead, the same value
                // clampSelectedDate uses for the upper bound.
                nextDayButton.setClickable(false);
                nextDayText.setTextColor(getResources().getColor(
                        R.color.function_train_bottombar_unclickable));
                ToastUtil.showToast("您好，暂时只能查看"
                        + TrainCalendarView.maxDaysAhead + "日内的车票信息哦", activity);
            }
            break;
		case R.id.tv_right_text://返程
			CommonUtil.trackEvent(getApplicationContext(), "g_1002", "chaxunfancheng");
			// Swaps the two cities so the same screen queries the return trip for the same date.
			String temp = startCity;
			startCity = endCity;
			endCity = temp;

            titleBar.titleView.setText(startCity + "-" + endCity);

            // Reloads with the loading view; sort and filter settings are kept for the new route.
            loadSchedule(true);
			
			break;
		default:
			break;
		}
	}
	
	/**
     * 列车日期改变
     * 
     * @param newDate
     *            查询日期
     */
    void onDateChanged(Calendar newDate) {
        // queryDate is rebuilt from the Calendar so the request and the date label follow the new
        // day.
        queryDate = DateUtils.formatDate(newDate.getTime());
        String displayDate = formatDisplayDate(queryDate);
        dateText.setText(displayDate);

        loadSchedule(true);
    }
	
	/*
	 * 加载列车信息
	 */
	void loadSchedule(boolean showLoading) {
		// Any earlier "no results" view is hidden before the new load starts.
		if (emptyLayout.getVisibility() == View.VISIBLE) {
			emptyLayout.setVisibility(View.GONE);
		}
		if (showLoading) {
			showLoading(true);
		}

		TrainApiAction action = TrainApiAction.GET_TRAINSCHEDULE_BYSRCDEST_NEW;
		TrainServiceRequest serviceRequest = new TrainServiceRequest(action);
		
		// A fresh request object per load; the field keeps the newest one for openTrainDetail.
		request = new GetTrainscheduleBySrcDestNewReq();
		
		request.fromPlacepy = startCity;
		request.toPlacepy = endCity;
        request.queryDate = queryDate;

        // The callback gets showLoading so it knows whether the loading view was put up for this
        // load.
        sendRequestWithNoDialog(new JsonRequestBuilder(getApplicationContext(), serviceRequest, request),
                new TrainListQueryCallback(this, showLoading));
	}
	
	/**
     * 显示和隐藏加载动画
     * 
     * @param show
     *            是否显示
     */
    void showLoading(boolean show) {
        // While loading, the list and bottom bar are hidden so only the loading view shows; hiding
        // it shows both again.
        if (show) {
            loadingLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
	 * 从intent中获取参数
	 */
	private void readIntent() {
		// Reads the route, date and train type that the caller put into the Intent.
		Intent intent = getIntent();
		
		startCity = intent.getStringExtra("start");
		endCity = intent.getStringExtra("end");
		queryDate = intent.getStringExtra("date");
		trainType = intent.getStringExtra("type");
		// An empty type selects index 0 (no restriction); any other value selects index 1, the
		// group matchesFilter maps to "D", "GD" and "C".
		if(trainType.equals(""))
		{
			filterBundle.trainTypeSelectIndexList.add(0);
		}else
		{
			filterBundle.trainTypeSelectIndexList.add(1);
		}
		//日期
		selectedDate = Calendar.getInstance();
		// A parsed date at midnight is compared with this moment minus one day, so any date before
		// today is moved to today. Example: at 10:00 on day D, a query for D-1 is midnight of D-1,
		// before 10:00 of D-1, and is replaced.
		if (!TextUtils.isEmpty(queryDate)) {
			selectedDate.setTime(DateUtils.parseDate(queryDate));
			// This Calendar starts one day back, then the add below moves it to now, and it
			// becomes selectedDate.
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			if(selectedDate.before(calendar)){
				selectedDate = calendar;
				selectedDate.add(Calendar.DATE, 1);
				// queryDate is rewritten so the first request uses the moved date.
				queryDate = DateUtils.formatDate(selectedDate.getTime());
			}
		}
		// Time fields are cleared so later day comparisons with minDate and maxDate work on whole
		// days.
		DateUtils.clearTime(selectedDate);
		//最小日期
		minDate = Calendar.getInstance();
		// Today at midnight, the lowest date the previous-day button may reach.
		DateUtils.clearTime(minDate);
		//最大日期
		maxDate = Calendar.getInstance();
		// Current time plus 59 days; clampSelectedDate replaces it before the first day step.
		maxDate.add(Calendar.DATE, 59);
	}
	
	/**
	 * 将选中日期限制在可查询的日期范围内
	 */
	private void clampSelectedDate() {
        // Recomputes both bounds from the current clock each time, so a screen left open past
        // midnight gets a window from the new today.
        Date now = new Date();
        Date maxDate = new Date();
        now = Calendar.getInstance().getTime();
        Calendar maxDateCalendar = Calendar.getInstance();
        // Upper bound is maxDaysAhead - 1 days after today, counting today as the first day; e.g.
        // a value of 60 gives today plus 59 days.
        maxDateCalendar.add(Calendar.DAY_OF_YEAR,
                TrainCalendarView.maxDaysAhead - 1);
        maxDate = maxDateCalendar.getTime();

        // minDate and maxDate are reused and set in place rather than replaced.
        minDate.setTime(now);
        DateUtils.clearTime(minDate);

        this.maxDate.setTime(maxDate);
        DateUtils.clearTime(this.maxDate);

        // selectedDate is pulled to the nearest bound; a date already inside the window is left
        // alone.
        if (selectedDate.before(minDate)) {
            selectedDate.setTime(minDate.getTime());
        }
        if (selectedDate.after(this.maxDate)) {
            selectedDate.setTime(this.maxDate.getTime());
        }
    }
	
	/**
     * 显示日期选择控件
     */
    private void showDatePicker() {
        // Builds the calendar popup; the chosen date comes back through TrainListDateListener.
        DropDownPopup dropDownPopup = new DropDownPopup(activity);
        int layoutRes = R.layout.train_list_datepicker;
        View rootView = LayoutInflater.from(activity).inflate(layoutRes, null);

        CalendarPickerView view = (CalendarPickerView) rootView
                .findViewById(R.id.pickerview_calendar);
        // The calendar uses the same square size as the filter popup.
        LinearLayout.LayoutParams params = createPickerLayoutParams();
        view.setLayoutParams(params);

        // The calendar is given the current selection as a formatted string, the popup and the
        // picker view.
        TrainCalendarView calendarView = new TrainCalendarView(activity,
                DateUtils.formatDate(selectedDate.getTime()), dropDownPopup,
                view);
        calendarView.setCallback(new TrainListDateListener(this));

        dropDownPopup.setContentView(rootView);
        // The popup is centred on the view with id pop_above.
        dropDownPopup.showAtLocation((View) findViewById(R.id.pop_above),
                Gravity.CENTER, 0, 0);
    }
	
	/**
     * 弹出层布局参数，宽高均为屏幕高度的七成
     */
    private LinearLayout.LayoutParams createPickerLayoutParams() {
        // Both sides come from the screen height; e.g. a height of 800 pixels gives a 560 by 560
        // popup (800 * 7 / 10, integer division).
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                metrics.heightPixels * 7 / 10,
                metrics.heightPixels * 7 / 10);
        return params;
    }

    /**
     * 绑定请求失败事件重试
     */
    private void bindErrorRetry() {
    	// Taps on the error page go to TrainListErrorRetryListener.
    	errorLayout.setErrorClickListener(new TrainListErrorRetryListener(this));
    }
	
    /**
     * 刷新排序列车展示
     */
    final void applySort() {
        // With no trains there is nothing to reorder, and the count and scroll position stay as
        // they were.
        if (trains == null
                || (trains != null && trains.size() == 0)) {
            return;
        }

        // Tags are the sort state the tab listener sets; an empty tag means the tab is off.
        String departAsc = (String) departTab.getTag();
        String durationAsc = (String) durationTab.getTag();
        String priceAsc = (String) priceTab.getTag();

        // Only one comparator is applied, taken in the order departure, duration, price; a
        // non-empty departure tag hides the other two.
        if (!TextUtils.isEmpty(departAsc)) {
            Collections.sort(trains,
                    new TrainFromTimeComparator(this, departAsc));
        } else if (!TextUtils.isEmpty(durationAsc)) {
            Collections.sort(trains,
                    new TrainUsedTimeComparator(this, durationAsc));
        } else if (!TextUtils.isEmpty(priceAsc)) {
            Collections.sort(trains,
                    new TrainPriceComparator(this, priceAsc));
        }
       
        // trains is sorted in place and the adapter is told the data changed.
        adapter.notifyDataSetChanged();

        // The title bar's city view shows the filtered count, e.g. "共12条" for twelve trains.
        titleBar.cityView.setText("共" + trains.size() + "条");
        if(listView!=null)
        {
        	listView.setSelection(0);
        }
    }
		
    /**
     * 刷新展示列车列表
     */
	final void refreshTrainList() {
	
		// With no response or an empty train list the shown list is cleared and the views are left
		// as they are.
		if (scheduleRes == null
				|| (scheduleRes != null && scheduleRes.trains == null)
				|| (scheduleRes != null && scheduleRes.trains.size() == 0)) {
			trains.clear();
			return;
		}
		if (trains == null) {
			trains = new ArrayList<Train>();
		}
		//清空列车数据
		trains.clear();
		//按照筛选条件刷出列车
		for (Train train : scheduleRes.trains){
			// Only trains that pass every active filter are copied in; the response list itself
			// stays whole for later filtering.
			if (matchesFilter(train)) {
				trains.add(train);
			}
		}
		//列车数量
		int count = trains != null ? trains.size() : 0;
		
		// The bottom bar is hidden first and shown again only in the branches that set it visible.
		bottomBar.setVisibility(View.GONE);
		
		// An empty list here means every train in the response was filtered out.
		if (trains == null || (trains != null && trains.size() == 0)) {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			//显示错误页面
			errorLayout.setVisibility(View.VISIBLE);
	        // The network retry text is set first and then replaced just below.
	        errorLayout.showError(activity.getString(R.string.networkerror_retry));
	        
	        // The response list was already checked as non-empty above, so the no-result text and
	        // a visible bottom bar follow, and the filter tab stays reachable.
	        if (scheduleRes != null && scheduleRes.trains.size() > 0) {
	        	errorLayout.showError("木有结果，换个条件再试试");
	        	bottomBar.setVisibility(View.VISIBLE);
	        }
		}else {
			// With trains to show, the list and bottom bar are shown and the empty and error views
			// hidden.
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			bottomBar.setVisibility(View.VISIBLE);
		}

	}
	
	final void updateFilterTabIcon() {
        // A filter counts as set when its selection list is non-empty and lacks index 0, or when
        // the no-pass-station or has-ticket switch is on.
        boolean hasFilters = (filterBundle.startTimeSelectIndexList.size() > 0 && !filterBundle.startTimeSelectIndexList
                        .contains(0))
                        || (filterBundle.endTimeSelectIndexList.size() > 0 && !filterBundle.endTimeSelectIndexList
                                .contains(0))
                        || (filterBundle.trainTypeSelectIndexList.size() > 0 && !filterBundle.trainTypeSelectIndexList
                                .contains(0))
                        || (filterBundle.seatTypeSelectIndexList.size() > 0 && !filterBundle.seatTypeSelectIndexList
                                .contains(0))
                        || (filterBundle.stationSelectIndexList.size() > 0 && !filterBundle.stationSelectIndexList
                                .contains(0)) || filterBundle.noPassStation || filterBundle.hasTicket;
        // An active filter gets the highlighted text colour and the "chosen" icon; otherwise the
        // normal pair is used.
        if (hasFilters) {
            filterTab.setTextColor(getResources().getColor(
                    R.color.AC));
            filterTab.setImageResource(R.drawable.bg_order_filter_chosen);
        } else {
            filterTab.setTextColor(getResources().getColor(
                    R.color.function_train_bottombar_text));
            filterTab.setImageResource(R.drawable.bg_order_filter_normal);
        }
    }
	
	final void rebuildFilterOptions() {
        // Without a response the option and index lists are cleared, while the chosen names in
        // stationSelectList and seatTypeSelectList are kept.
        if (scheduleRes == null) {
            filterBundle.seatTypeList.clear();
            filterBundle.seatTypeSelectIndexList.clear();
            filterBundle.startStationList.clear();
            filterBundle.endStationList.clear();
            filterBundle.stationList.clear();
            filterBundle.stationSelectIndexList.clear();
            return;
        }

        // The bundle then points at the response's own station lists.
        if (scheduleRes.fromStations != null
                && scheduleRes.fromStations.size() > 0) {
            filterBundle.startStationList = scheduleRes.fromStations;
        } else {
            filterBundle.startStationList.clear();
        }

        if (scheduleRes.toStations != null && scheduleRes.toStations.size() > 0) {
            filterBundle.endStationList = scheduleRes.toStations;
        } else {
            filterBundle.endStationList.clear();
        }

        // The combined station list and its indexes are rebuilt from scratch for each response.
        filterBundle.stationList.clear();
        filterBundle.stationSelectIndexList.clear();
        if (filterBundle.startStationList.size() > 0
                || filterBundle.endStationList.size() > 0) {
            // "不限" is entry 0 of the combined list, which is why index 0 means no station
            // restriction.
            filterBundle.stationList.add("不限");

            if (filterBundle.startStationList.size() > 0) {
                filterBundle.stationList.addAll(filterBundle.startStationList);
            }

            if (filterBundle.endStationList.size() > 0) {
                filterBundle.stationList.addAll(filterBundle.endStationList);
            }

            // Each station name chosen earlier is taken off the list and added back only if it
            // appears in the new combined list, with its new index recorded. Example: a chosen
            // name at position 3 in the new list gives index 3; a name missing from the new list
            // is dropped.
            for (int i = filterBundle.stationSelectList.size() - 1; i >= 0; i--) {
                String station = filterBundle.stationSelectList.get(i);
                filterBundle.stationSelectList.remove(station);

                if (TextUtils.isEmpty(station)) {
                    continue;
                }

                for (int j = 0; j < filterBundle.stationList.size(); j++) {
                    String st = filterBundle.stationList.get(j);
                    if (station.equals(st)) {
                        filterBundle.stationSelectIndexList.add(j);
                        filterBundle.stationSelectList.add(st);
                    }
                }
            }

            // If none of the earlier names survive, the selection falls back to "不限".
            if (filterBundle.stationSelectIndexList.size() == 0) {
                filterBundle.stationSelectIndexList.add(0);
            }
        } else {
            filterBundle.stationSelectList.clear();
        }

        // Seat options are rebuilt the same way: "不限" first, then the response's seat names, with
        // earlier choices mapped to their new indexes.
        filterBundle.seatTypeList.clear();
        filterBundle.seatTypeSelectIndexList.clear();
        if (scheduleRes.resultSeats != null
                && scheduleRes.resultSeats.size() > 0) {
            filterBundle.seatTypeList.add("不限");
            filterBundle.seatTypeList.addAll(scheduleRes.resultSeats);
            for (int i = filterBundle.seatTypeSelectList.size() - 1; i >= 0; i--) {
                String seatType = filterBundle.seatTypeSelectList.get(i);
                filterBundle.seatTypeSelectList.remove(seatType);

                if (TextUtils.isEmpty(seatType)) {
                    continue;
                }

                for (int j = 0; j < filterBundle.seatTypeList.size(); j++) {
                    String st = filterBundle.seatTypeList.get(j);
                    if (seatType.equals(st)) {
                        filterBundle.seatTypeSelectIndexList.add(j);
                        filterBundle.seatTypeSelectList.add(st);
                    }
                }
            }

            // No surviving seat choice means no seat restriction.
            if (filterBundle.seatTypeSelectIndexList.size() == 0) {
                filterBundle.seatTypeSelectIndexList.add(0);
            }
        } else {
            filterBundle.seatTypeSelectList.clear();
        }
    }
	
	final void showFilterPopup() {
        // The filter view edits filterBundle directly and is shown in a popup of the same size as
        // the calendar.
        DropDownPopup dropDownPopup = new DropDownPopup(
                getApplicationContext());

        TrainFilterView filterView = new TrainFilterView(this,
        		filterBundle, dropDownPopup);
        
        LinearLayout.LayoutParams params = createPickerLayoutParams();
        filterView.setLayoutParams(params);

        dropDownPopup.setContentView(filterView);
        dropDownPopup.showAtLocation((View) findViewById(R.id.pop_above),
                Gravity.CENTER, 0, 0);
    }
	

	/**
	 * 过滤列车列表
	 */
	private boolean matchesFilter(Train train) {
		// Any failed check returns false at once; only a train that passes every active check
		// reaches the end, where result is set to true. A null bundle rejects every train.
		boolean result = false;
		
		if (filterBundle != null) {
			
			// A list that is empty or contains 0 applies no departure-time restriction.
			if (filterBundle.startTimeSelectIndexList.size() > 0 && !filterBundle.startTimeSelectIndexList.contains(0)) {
				boolean matched = false;
				// A train whose time gives no slot index fails the filter.
				ArrayList<Integer> timeIndex = parseTimeIndexes(train.fromTime);
				// An empty slot list comes from a time string longer than four digits once colons
				// are removed.
				if (timeIndex.size() == 0) {
					return result;
				}

				for (Integer index : timeIndex) {
					if (filterBundle.startTimeSelectIndexList.contains(index)) {
						matched = true;
						break;
					}
				}
				if (!matched) {
					return result;
				}
				
			}

			// Same slot check as above, on the arrival time.
			if (filterBundle.endTimeSelectIndexList.size() > 0 && !filterBundle.endTimeSelectIndexList.contains(0)) {
				boolean matched = false;
				ArrayList<Integer> timeIndex = parseTimeIndexes(train.toTime);
				if (timeIndex.size() == 0) {
					return result;
				}

				for (Integer index : timeIndex) {
					if (filterBundle.endTimeSelectIndexList.contains(index)) {
						matched = true;
						break;
					}
				}
				if (!matched) {
					return result;
				}
			}

			//车次类型
			if (filterBundle.trainTypeSelectIndexList.size() > 0 && !filterBundle.trainTypeSelectIndexList.contains(0)) {
				// Index 1 maps to the codes "D", "GD" and "C", and index 2 to "KT", "KKS", "KS"
				// and "Z", matched against train.sort.
				ArrayList<String> trainTypes = new ArrayList<String>();
				
				// With index 3 chosen, the check becomes an exclusion: codes of each group not
				// chosen are rejected. Example: {3} rejects both groups and keeps trains of any
				// other code; {1, 3} rejects only the index 2 group.
				if (filterBundle.trainTypeSelectIndexList.contains(3)) {
					if (!filterBundle.trainTypeSelectIndexList.contains(1)) {
						trainTypes.add("D");
						trainTypes.add("GD");
						trainTypes.add("C");
					}

					if (!filterBundle.trainTypeSelectIndexList.contains(2)) {
						trainTypes.add("KT");
						trainTypes.add("KKS");
						trainTypes.add("KS");
						trainTypes.add("Z");
					}
					
					if (trainTypes.contains(train.sort)) {
						return result;
					}
					
				} else {
					// Without index 3, the train's code must be in the union of the chosen groups;
					// e.g. {2} keeps only "KT", "KKS", "KS" and "Z".
					if (filterBundle.trainTypeSelectIndexList.contains(1)) {
						trainTypes.add("D");
						trainTypes.add("GD");
						trainTypes.add("C");
					}
					
					if (filterBundle.trainTypeSelectIndexList.contains(2)) {
						trainTypes.add("KT");
						trainTypes.add("KKS");
						trainTypes.add("KS");
						trainTypes.add("Z");
					}
					
					if (!trainTypes.contains(train.sort)) {
						return result;
					}
				}
				
			}
			
			//座位类型
			if (filterBundle.seatTypeSelectIndexList.size() > 0 && !filterBundle.seatTypeSelectIndexList.contains(0)) {
				// Chosen indexes are turned back into seat names, and a train passes if any of its
				// ticket states has a seatCn equal to one of them.
				ArrayList<String> seats = new ArrayList<String>();
				for (Integer seatTypeIndex : filterBundle.seatTypeSelectIndexList) {
					seats.add(filterBundle.seatTypeList.get(seatTypeIndex));
				}
				
				boolean matched = false;
				// The outer break ends the search once one matching seat name has been found.
				for (String seatType : seats) {
					for (TicketState state : train.ticketState) {
						if (TextUtils.isEmpty(seatType)) {
							continue;
						}
						if (seatType.equals(state.seatCn)) {
							matched = true;
							break;
						}
					}
					if (matched) {
						break;
					}
				}
				
				if (!matched) {
					return result;
				}
			}
			
			//站点类型
			if (filterBundle.stationSelectIndexList.size() > 0 && !filterBundle.stationSelectIndexList.contains(0)) {
				// Each chosen station is sorted into departure or arrival by which response list
				// holds it; indexes outside the combined list are skipped.
				ArrayList<String> fromPlaces = new ArrayList<String>();
				ArrayList<String> toPlaces = new ArrayList<String>();
				for (Integer stationIndex : filterBundle.stationSelectIndexList) {
					if (stationIndex >= 0 && stationIndex < filterBundle.stationList.size()) {
						String station = filterBundle.stationList.get(stationIndex);
						if (filterBundle.startStationList.contains(station)) {
							fromPlaces.add(station);
						} else if (filterBundle.endStationList.contains(station)) {
							toPlaces.add(station);
						}
					}
				}
				
				// A side passes when no station of that side is chosen, or when the train's city
				// is among the chosen ones; e.g. departures {A} with a train from B fails.
				boolean fromMatched = true;
				if(fromPlaces.size() > 0 && !fromPlaces.contains(train.fromCity)) {
					for (String place : fromPlaces) {
						if (TextUtils.isEmpty(place)) {
							continue;
						}
						if (place.equals(train.fromCity)) {
							fromMatched = true;
							break;
						}
					}
					fromMatched = false;
				}
				
				boolean toMatched = true;
				if(toPlaces.size() > 0 && !toPlaces.contains(train.toCity)) {
					for (String place : toPlaces) {
						if (TextUtils.isEmpty(place)) {
							continue;
						}
						if (place.equals(train.toCity)) {
							toMatched = true;
							break;
						}
					}
					toMatched = false;
				}
				
				// Both sides must pass, so departure and arrival choices combine with AND.
				if (!fromMatched || !toMatched) {
					return result;
				}
				
			}
			
			// With noPassStation on, trains whose fromType is "过路站" are removed.
			if (filterBundle.noPassStation && "过路站".equals(train.fromType)) {
				return result;
			}
			
			// With hasTicket on, only ticket states whose seat count parses to more than zero are
			// kept; an empty or non-numeric count counts as zero.
			if (filterBundle.hasTicket) {
				ArrayList<TicketState> hasTicketStates = new ArrayList<TicketState>();
				for (TicketState state : train.ticketState) {
					int seatNum = 0;
					try {
						// A parse failure leaves seatNum at 0, so that state counts as sold out.
						seatNum = Integer.valueOf(state.seatNum);
					} catch (Exception e) {}
					if (seatNum > 0) {
						hasTicketStates.add(state);
					}
				}
				
				boolean hasTicket = false;
				
				// When seat types are chosen as well, a train needs available seats in one of
				// those types, not just any seat.
				if (filterBundle.seatTypeSelectIndexList.size() > 0 && !filterBundle.seatTypeSelectIndexList.contains(0)) {
					ArrayList<String> seats = new ArrayList<String>();
					for (Integer seatTypeIndex : filterBundle.seatTypeSelectIndexList) {
						seats.add(filterBundle.seatTypeList.get(seatTypeIndex));
					}
					
					
					for (String seatType : seats) {
						for (TicketState state : hasTicketStates) {
							if (state == null || TextUtils.isEmpty(state.seatType)) {
								continue;
							}
							if (state.seatCn.equals(seatType)) {
								hasTicket = true;
								break;
							}
						}
						if (hasTicket) {
							break;
					}
						
				}
				}else {
					// With no seat type chosen, any seat type with seats left is enough.
					if (hasTicketStates.size() > 0) {
						hasTicket = true;
				}
				
				}
				
				if(!hasTicket){
					return result;
				}
			}

			// Reached only when every active check passed.
			result = true;
		}
		return result;
	}

	/**
	 * 将列车时间分成四个时段
	 */
	private ArrayList<Integer> parseTimeIndexes(String targetTime) {
		// Maps an "HH:MM" time to day slots 1 to 4; a time exactly on a boundary falls in both
		// slots. Example: "08:30" becomes 830 and gives slot 2, while "06:00" becomes 600 and
		// gives slots 1 and 2.
		ArrayList<Integer> indexes = new ArrayList<Integer>();
		// Removing the colon turns the time into a number that can be compared with 600, 1200 and
		// 1800.
		String time = targetTime.replace(":", "");

		// More than four digits gives an empty list, which matchesFilter treats as a failed time
		// filter.
		if (time == null || time.length() > 4) {
			return indexes;
		}

		// A non-numeric string makes parseInt throw, which this method does not catch.
		int timeInt = Integer.parseInt(time);
		if (timeInt < 600) {// >00:00 <=06:00
			indexes.add(1);
		} else if (timeInt == 600) {
			indexes.add(1);
			indexes.add(2);
		} else if (timeInt < 1200) {// >06:00 <= 12:00
			indexes.add(2);
		} else if (timeInt == 1200) {
			indexes.add(2);
			indexes.add(3);
		} else if (timeInt < 1800) {// >12:00 <= 18:00
			indexes.add(3);
		} else if (timeInt == 1800) {
			indexes.add(3);
			indexes.add(4);
		} else if (timeInt <= 2400) {// >18:00 <= 00:00
			indexes.add(4);
		}

		return indexes;
	}

	/**
	 * 标题部分创建<br>
	 * 使用公共部分titleBar
	 */
	private View createTitleBar() {
		// The city view of the title bar later shows the train count from applySort.
		titleBar = new TitleBarView(this);
		titleBar.cityView.setVisibility(View.VISIBLE);
		titleBar.showTitleAndRightText(startCity + "-"
				+ endCity, "查询返程");
		// The right text is the return-trip action handled in onClick.
		titleBar.rightView.setOnClickListener(this);
		titleBar.getBackView().setVisibility(View.VISIBLE);
		return titleBar;
	}
	
	/**
	 * Returns how many days after the departure day a trip ends, for a departure "HH:MM" and a
	 * trip length in minutes. Example: "22:30" leaves 90 minutes in the day; 120 minutes gives 30
	 * past midnight and 30 / 1440 + 1 = 1; 60 minutes gives -30 and so 0; 1600 minutes gives 1510
	 * / 1440 + 1 = 2.
	 */
	static int calcDayOffset(String targetTime, int sourceMinutes) {
		int dayOffset = 0;
		// An empty hour or minute part gives 0.
		String[] fromTimeParts = targetTime.split(":");
		if (TextUtils.isEmpty(fromTimeParts[0])
				|| TextUtils.isEmpty(fromTimeParts[1])) {
			return 0;
		}
		int fromHourNum = Integer.valueOf(fromTimeParts[0]);
		int fromMinuteNum = Integer.valueOf(fromTimeParts[1]);
		// Minutes left until midnight after the departure time.
		int daySurplus = 24 * 60 - ((fromHourNum * 60) + fromMinuteNum);
		int minuteSurplus = sourceMinutes - daySurplus;
		// Arriving exactly at midnight counts as the next day, since a remainder of 0 gives 0 /
		// 1440 + 1 = 1.
		if (minuteSurplus >= 0) {
			dayOffset = minuteSurplus / (24 * 60) + 1;
		} else {
			dayOffset = 0;
		}
		return dayOffset;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: the layout must be set before views are looked up, and activity is
		// assigned before initViews uses it for pixel sizes and animations.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_list);
		// readIntent runs before initViews because the date label and title need queryDate and the
		// cities.
		activity=this;
		//从intent中获取参数
		readIntent();
		//初始化内容
		initViews();
        // errorLayout exists only after initViews, so retry is bound after it.
        bindErrorRetry();
        // First load shows the loading view in place of the list and bottom bar.
        loadSchedule(true);
	}

	@Override
	public boolean onRefresh(int actionCode) {
		// 上拉加载
		if (actionCode == 1) {
			// Action code 1 is the pull-up mode set in initViews; it reloads without the
			// full-screen loading view.
			loadSchedule(false);
		}
		// Always returns false, whatever the action code.
		return false;
	}
	
	public void doFilter() {
		
		// With no trains in the response the error page is shown and only the filter tab icon is
		// updated.
		if (scheduleRes == null
				|| (scheduleRes != null && scheduleRes.trains == null)
				|| (scheduleRes != null && scheduleRes.trains.size() == 0)) {
			errorLayout.setVisibility(View.GONE);
			//显示错误页面
			errorLayout.setVisibility(View.VISIBLE);
	        errorLayout.showError(activity.getString(R.string.networkerror_retry));
	        
	        updateFilterTabIcon();
			
			return;
		}
		
		// There is data to filter, so any error page is hidden before the refresh.
		errorLayout.hideError();
		
		

		// The refresh runs as a message posted to the Handler of the current thread, so it happens
		// on a later turn of that thread's message loop.
		new Handler().post(new TrainListRefreshTask(this));

	}

}
