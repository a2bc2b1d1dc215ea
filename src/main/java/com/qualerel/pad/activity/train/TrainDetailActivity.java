/*
 * Shows one train's schedule and seat availability for a chosen day, and lets the user move the
 * day, pick it from a calendar, view the stop list, or start a booking. onCreate reads the search
 * data from the intent, clamps the day to the bookable window and shows the passed-in values. Each
 * onResume then calls loadSchedule. The response comes back through the static bridge methods, is
 * stored in scheduleRes and drawn as one row per seat class by showTrains. Booking runs through
 * bookTrain, which goes to LoginActivity when there is no token and then calls preBookCheck.
 * preBookCheck reads scheduleRes, so it needs a schedule that has already loaded.
 */
package com.qualerel.pad.activity.train;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.android.library.sdk.util.DateFormatOptions;
import com.qualerel.android.library.sdk.util.DateUtils;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.common.LoginActivity;
import com.qualerel.pad.activity.train.entity.obj.TicketState;
import com.qualerel.pad.activity.train.entity.obj.Train;
import com.qualerel.pad.activity.train.entity.obj.TrainSearchData;
import com.qualerel.pad.activity.train.entity.req.GetTrainscheduleBySrcDestNewReq;
import com.qualerel.pad.activity.train.entity.req.PreBookCheckReq;
import com.qualerel.pad.activity.train.entity.res.GetTrainscheduleBySrcDestNewRes;
import com.qualerel.pad.activity.train.helper.TrainCardTypeUtil;
import com.qualerel.pad.activity.train.helper.TrainDateUtil;
import com.qualerel.pad.activity.train.request.TrainApiAction;
import com.qualerel.pad.activity.train.request.TrainServiceRequest;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ConfirmDialog;
import com.qualerel.pad.util.SpanTextBuilder;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.util.errorpage.LoadErrLayout;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.pull.PullToRefreshScrollView;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

public class TrainDetailActivity extends BaseActivity {

    /**
     * Load modes kept in requestType: REQUEST_TYPE_FIRST swaps the whole page to a loading view,
     * while REQUEST_TYPE_REFRESH keeps the current rows and only ends the pull-to-refresh
     * indicator when the result arrives.
     */
    public static final int REQUEST_TYPE_REFRESH = 1;
    public static final String EXTRA_STATION_TYPE = "stationType";
    public final static String EXTRA_IS_CHANGE_MODE = "isChangeMode";
    public final static String EXTRA_TRAIN_NO = "trainNo";
    public final static String EXTRA_TRAIN_TYPE = "trainType";
    public final static String EXTRA_FROM_STATION = "fromStation";
    public final static String EXTRA_FROM_TIME = "fromTime";
    public final static String EXTRA_TO_STATION = "toStation";
    public final static String EXTRA_TO_TIME = "toTime";
    public final static String EXTRA_BEGIN_DATE = "beginDate";
    public final static String EXTRA_END_DATE = "endDate";
    public final static String EXTRA_ORDER_ID = "orderId";
    public final static String EXTRA_PASSENGER_ID = "passengerId";
    public final static String EXTRA_TRAIN_USE_TIME = "trainUseTime";
    public final static String EXTRA_QUERY_DATE = "queryDate";
    public static final int REQUEST_TYPE_FIRST = 0;

    private static final int REQUEST_CODE_CALENDAR = 2;
    private TrainDetailActivity thisActivity;

    private TitleBarView titleBar;
    private LinearLayout titleContainer;
    private LinearLayout ticketContainer;

    private TextView fromCityView, toCityView, fromTimeView, toTimeView,
            durationView;
    private TextView fromDateTimeView, toDateTimeView;
    TextView dateTitleView;
    private TextView noticeView;
    private RelativeLayout loadingLayout;
    private LoadErrLayout errorLayout;
    /**
     * Set by loadSchedule and read later by showTrains and onScheduleError, so the response
     * handlers know which of the two views to restore.
     */
    private int requestType = REQUEST_TYPE_FIRST;

    private View previousDayButton, nextDayButton;
    private TextView previousDayText, nextDayText;

    private PullToRefreshScrollView scrollView;
    private TextView retryView;

    // 开放预约日期限制
    private Calendar minDate = Calendar.getInstance();
    /**
     * Both bounds are reset on every clampSelectedDate call, with the time of day cleared, so they
     * follow the current day rather than the moment the screen opened.
     */
    private Calendar maxDate = Calendar.getInstance();

    /**
     * Adds a duration in minutes to a parsed date string and formats the result again. For
     * example, "1500" gives day 1, hour (1500 % 1440) / 60 = 1 and minute 0, so the date moves
     * forward one day and one hour. Any failure, such as a non-numeric minute string or an
     * unparsable date, is caught, and the method returns "".
     */
    private String addMinutesToDate(String dateStr, String minute) {
        String temp = "";
        try {

            int addDay = Integer.valueOf(minute);
            Date date = DateUtils.parseDate(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int day = addDay / (24 * 60);
            int hour = (addDay % (24 * 60)) / 60;
            int min = addDay % 60;
            calendar.add(Calendar.DATE, day);
            calendar.add(Calendar.HOUR_OF_DAY, hour);
            calendar.add(Calendar.MINUTE, min);
            temp = DateUtils.formatDate(calendar.getTime());
        } catch (Exception e) {
        }
        return temp;
    }

    /**
     * 座席票量紧张时提示
     */
    private void showSeatWarning(TicketState state, Train train) {
        String message = "该坐席票量紧张可能无法成功出票";
        int title = 0;
        String okBtnText = "选择其他车次";
        String cancelBtnText = "继续预订";
        // The fixed warning text is only a default. Whenever a train is given, its
        // ticketLessThanDesc replaces it, even if that value is empty.
        if (train != null) {
            message = train.ticketLessThanDesc;
        }
        new ConfirmDialog(this, new TrainConfirmDialogListener(this, state, train), title, message, okBtnText, cancelBtnText).showWithoutClose();
    }

    /**
     * Train the user tried to book while logged out. It is kept until LoginActivity returns to
     * onActivityResult with request code 11213.
     */
    private Train pendingTrain;

    private void bookTrain(Train train) {
        // Counts as logged in only when the hasUserToken flag is set and the token string is also
        // non-empty.
        boolean isLoginted = AppConfig.hasUserToken
                && !TextUtils.isEmpty(AppConfig.userToken);
        if (!isLoginted) {
            this.pendingTrain = train;
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivityForResult(intent, 11213);
            return;
        }

        preBookCheck(train);
    }

    private void onScheduleLoaded(GetTrainscheduleBySrcDestNewRes res) {
        // Must be stored before showTrains runs, because hasTicketState and a later preBookCheck
        // read scheduleRes rather than the argument.
        scheduleRes = res;
        if (scheduleRes != null && !TextUtils.isEmpty(scheduleRes.trainDate)) {
            scheduleRes.trainDate = scheduleRes.trainDate;
        }
        showTrains(scheduleRes);

    }

    private void showTimes(String date, String time, int usedTime) {
        new Date();
        // Departure is parsed from "date time". Arrival is the same instant plus usedTime split
        // into days, hours and minutes, so crossing midnight moves the date. For example, 22:30
        // with usedTime 150 gives 0 days, 2 hours and 30 minutes, which is 01:00 on the following
        // day.
        Date from = DateUtils.parseDate(date + " " + time);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from);

        DateFormatOptions options = new DateFormatOptions(null, "-", "", null, null, null);
        String fromDate = DateUtils.formatDate(from, options);
        String fromTime = DateUtils.formatTime(from, true);

        String fromDateTime = fromDate + " " + fromTime;

        fromDateTimeView.setText(fromDateTime);

        int day = usedTime / (24 * 60);
        int hour = (usedTime % (24 * 60)) / 60;
        int min = usedTime % 60;
        calendar.add(Calendar.DATE, day);
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        calendar.add(Calendar.MINUTE, min);
        String toDate = DateUtils.formatDate(calendar.getTime(), options);
        String toTime = DateUtils.formatTime(calendar.getTime(), true);

        String toDateTime = toDate + " " + toTime;
        toDateTimeView.setText(toDateTime);
    }

    private View createTitleBar() {
        titleBar = new TitleBarView(this);

        titleBar.titleView.setVisibility(View.VISIBLE);
        // Reads searchData, so initSearchData has to run before initViews builds this bar.
        titleBar.titleView.setText(TrainCardTypeUtil.
                formatTrainNumber(searchData.sort, searchData.trainNo));

        titleBar.getBackView().setVisibility(View.VISIBLE);
        return titleBar;
    }

    /**
     * Returns "" for zero or negative input, "H时M分" from 60 minutes upward and "M分" below that.
     * For example, 135 gives "2时15分", 120 gives "2时0分" and 45 gives "45分".
     */
    private String formatDuration(int minutes) {
        if (minutes <= 0) {
            return "";
        }
        if (minutes / 60 > 0) {
            return (minutes / 60) + "时" + (minutes % 60) + "分";
        }
        return minutes + "分";
    }

    private void preBookCheck(Train train) {
        PreBookCheckReq req = new PreBookCheckReq();
        req.queryDate = searchData.startDate;
        req.trainNo = searchData.trainNo;

        // With trainType 0 the cities come from the loaded schedule. Any other type uses the
        // places the user searched with.
        if (searchData.trainType == 0) {
            req.srcCity = scheduleRes.from;
            req.destCity = scheduleRes.to;
        } else {
            req.srcCity = searchData.fromPlace;
            req.destCity = searchData.toPlace;
        }

        req.toPlacepy = scheduleRes.toPy;
        req.fromPlacepy = scheduleRes.fromPy;

        // Departure is sent as the schedule's trainDate joined to the row's departure time.
        // Because of this and the pinyin fields, scheduleRes must not be null here.
        String trainDate = scheduleRes.trainDate;
        req.fromTime = trainDate + " " + train.fromTime;

        TrainApiAction action = TrainApiAction.PRE_BOOK_CHECK;
        TrainServiceRequest serviceRequest = new TrainServiceRequest(action);

        Context context = getApplicationContext();
        // Unlike loadSchedule, this request shows a loading dialog. PreBookCheckCallback handles
        // the answer.
        sendRequestWithDialog(new JsonRequestBuilder(context, serviceRequest, req), new LoadingOptionsBuilder().build(),
                new PreBookCheckCallback(this));
    }

    /**
     * A null or empty train list ends the load as a failed one, before the rows are touched.
     */
    private void showTrains(GetTrainscheduleBySrcDestNewRes res) {
        if (res == null || res.trains == null || res.trains.size() == 0) {
            onScheduleError(null);
            return;
        }
        // A refresh only stops the pull indicator. A first load swaps the loading layout out for
        // the list.
        if (requestType == REQUEST_TYPE_REFRESH) {
            scrollView.onRefreshComplete();
        }
        if (requestType == REQUEST_TYPE_FIRST) {
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            scrollView.getRefreshableView().setVisibility(View.VISIBLE);
        }

        // Clears rows from any earlier load, so a reload for a new day or a refresh does not stack
        // seat rows.
        ticketContainer.removeAllViews();
        noticeView.setVisibility(View.GONE);

        // Only the first train in the response is displayed. The header fields drawn from
        // searchData in showSearchData are overwritten with the server's values.
        Train train = res.trains.get(0);

        fromCityView.setText(train.fromCity);
        fromTimeView.setText(train.fromTime);

        toCityView.setText(train.toCity);
        toTimeView.setText(train.toTime);

        if (TrainDateUtil.isLateNight(scheduleRes.serverTime)) {
        }

        durationView.setText(formatDuration(train.usedTime));
        // For trainType 1 the full departure and arrival date-times are also shown, computed from
        // the response's trainDate.
        if (searchData.trainType == 1) {
            showTimes(res.trainDate, train.fromTime, train.usedTime);
        }
        Resources r = getResources();

        // No seat classes produces a single placeholder row with no booking button.
        if (train.ticketState == null || train.ticketState.isEmpty()) {
            LayoutInflater inflater = layoutInflater;
            View itemView = inflater.inflate(
                    R.layout.activity_trainrob_noseat_item, null);
            TextView txtNoseat = ((TextView) itemView
                    .findViewById(R.id.train_noseat));
            txtNoseat.setText("暂无数据");
            ticketContainer.addView(itemView);
        } else {
            for (TicketState state : train.ticketState) {
                LayoutInflater inflater = layoutInflater;
                View itemView = inflater.inflate(
                        R.layout.activity_detail_item, null);
                TextView typeTxt = (TextView) itemView
                        .findViewById(R.id.train_item_name);
                TextView priceTxt = (TextView) itemView
                        .findViewById(R.id.train_item_price);
                TextView countTxt = (TextView) itemView
                        .findViewById(R.id.train_item_count);
                Button orderBtn = (Button) itemView
                        .findViewById(R.id.train_item_order);

                typeTxt.setText(state.seatCn);
                priceTxt.setText(SpanTextBuilder.formatPriceText(activity, state.seatPrice, false));

				// Checks the stored scheduleRes, which is the same response when called from
				// onScheduleLoaded.
				if(hasTicketState()) {
					countTxt.setVisibility(View.VISIBLE);
				}
                else {
					countTxt.setVisibility(View.GONE);
				}
                orderBtn.setText(R.string.bookticket);
                orderBtn.setOnClickListener(new TrainBookClickListener(this, train, state));
                // A seatNum that cannot be parsed leaves stateNum at 0, so the row is treated as
                // unavailable.
                int stateNum = 0;
                try {
                    stateNum = Integer.parseInt(state.seatNum);
                } catch (Exception e) {
                }
                // A row is bookable only when the count is positive, the seat state is "1" and the
                // train itself is bookable ("1"). Any other combination disables the button.
                if (!TextUtils.isEmpty(state.seatNum) && stateNum > 0
                        && "1".equals(state.seatState) && "1".equals(train.isBook)) {
                    // Below 100 the count and its unit are shown in two colours. At 100 or more
                    // the count is shown in plain light-blue text.
                    if (stateNum < 100) {
                        CharSequence seatsCount;
                        seatsCount = SpanTextBuilder.colorize(activity, new String[]{state.seatNum, "张"}, new int[]{R.color.main_orange, R.color.comm_text_light_blue1});
                        countTxt.setText(seatsCount);
                    } else {
                        countTxt.setTextColor(getResources().getColor(R.color.comm_text_light_blue1));
                        countTxt.setText(state.seatNum + "张");
                    }
                } else {
                    orderBtn.setEnabled(false);
                    countTxt.setTextColor(r
                            .getColor(R.color.comm_text_gray));
                    // The train's note, when it is not blank after trimming, replaces the default
                    // sold-out text.
                    if (!TextUtils.isEmpty(train.note.trim())) {
                        countTxt.setText(train.note);
                    } else
                        countTxt.setText(r
                                .getString(R.string.train_sold_out));
                }

                ticketContainer.addView(itemView);
            }
            // When the train cannot be booked, the server's notice text, if any, is shown once as
            // a toast after all rows are added.
            if (!"1".equals(train.isBook)
                    && !TextUtils.isEmpty(res.noticeInfo)) {
                ToastUtil.showToast(res.noticeInfo, activity);
            }
        }
    }

    private void initSearchData() {
        Intent intent = getIntent();
        // Expects a Bundle extra named "bundle" holding a Serializable TrainSearchData under
        // "data".
        Bundle bd = intent.getBundleExtra("bundle");
        searchData = (TrainSearchData) bd.getSerializable("data");
        // With no start date the day defaults to today. In both cases the time is cleared and the
        // day is clamped, and clampSelectedDate also fills minDate and maxDate, which
        // updateDayButtons needs.
        selectedDate = Calendar.getInstance();

        if (searchData.startDate != null) {
            Date itemDate = DateUtils.parseDate(searchData.startDate);
            selectedDate.setTime(itemDate);
        }
        DateUtils.clearTime(selectedDate);
        clampSelectedDate();
    }

    private void initViews() {

        titleContainer = (LinearLayout) findViewById(R.id.ll_title);
        titleContainer.addView(createTitleBar());
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_trainlist_loading);

        errorLayout = (LoadErrLayout) findViewById(R.id.il_error);
        // 设置加载异常提示布局的监听事件
        errorLayout.setErrorClickListener(new TrainDetailRetryListener(this));

        // Every click target registered here goes to onClick, which tells them apart by view id.
        findViewById(R.id.btn_train_ticket).setOnClickListener(this);

        fromCityView = (TextView) findViewById(R.id.from_city);
        fromTimeView = (TextView) findViewById(R.id.from_time);
        fromDateTimeView = (TextView) findViewById(R.id.from_date_time);

        durationView = (TextView) findViewById(R.id.duration);
        toCityView = (TextView) findViewById(R.id.to_city);
        toTimeView = (TextView) findViewById(R.id.to_time);
        toDateTimeView = (TextView) findViewById(R.id.to_date_time);

        previousDayButton = findViewById(R.id.previous_day_btn);
        nextDayButton = findViewById(R.id.next_day_btn);

        previousDayText = (TextView) findViewById(R.id.previous_day);
        nextDayText = (TextView) findViewById(R.id.next_day);

        previousDayButton.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);

        findViewById(R.id.date_title).setOnClickListener(this);
        dateTitleView = (TextView) findViewById(R.id.date_title_text);
        dateTitleView.setText(getDateTitle());

        scrollView = (PullToRefreshScrollView) findViewById(R.id.sv_trainlist_data);
        // 代码创建ScrollView里面的view
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_listview, null);
        ticketContainer = (LinearLayout) view.findViewById(R.id.train_list);
        // 添加提示信息
        noticeView = (TextView) view.findViewById(R.id.train_right_notice);
        scrollView.getRefreshableView().addView(view);
        retryView = (TextView) view.findViewById(R.id.train_retry);

        // With this set to false, scrolling is not turned off while a refresh is running.
        // TrainDetailRefreshListener handles pull-to-refresh.
        scrollView.setDisableScrollingWhileRefreshing(false);
        // 设置下拉刷新监听
        scrollView.setOnRefreshListener(new TrainDetailRefreshListener(this));
        retryView.setOnClickListener(this);
        // Runs last because it reads selectedDate, minDate and maxDate, which initSearchData has
        // already prepared.
        updateDayButtons();
    }

    // 页面初始化时显示传入的查询条件数据
    private void showSearchData() {
        // Fills the header from the intent data so the page is not blank while the first load is
        // still running.
        if (searchData == null) {
            return;
        }
        // 始发站
        fromCityView.setText(searchData.fromPlace);
        // 出发时间
        DateFormatOptions options = new DateFormatOptions(null, null, null, ":", "", null);
        fromTimeView.setText(searchData.fromTime);

        // 目的地为
        toCityView.setText(searchData.toPlace);
        // 到达时间
        toTimeView.setText(searchData.toTime);
        // 用时
        durationView.setText(formatDuration(searchData.useTime));
        if (searchData.trainType == 1) {
            showTimes(searchData.startDate, searchData.fromTime, searchData.useTime);
        }
    }

    /**
     * Day currently shown, with its time cleared. The day buttons and the calendar result keep it
     * in step with searchData.startDate, which is the value that is actually sent.
     */
    Calendar selectedDate;

    final String getDateTitle() {
        // The title joins searchData.startDate, formatted with 月/日 separators, to TrainDateUtil's
        // text for selectedDate, so both values must describe the same day.
        Date date = DateUtils.parseDate(searchData.startDate);
        DateFormatOptions options = new DateFormatOptions(null, "月", "日", null, null, null);
        String part1 = DateUtils.formatDate(date, options);
        String part2 = TrainDateUtil.formatDate(selectedDate.getTime(), true);

        return part1 + " " + part2;
    }

    private void clampSelectedDate() {
        new Date();
        new Date();

        Date currentTime = Calendar.getInstance().getTime();

        // The last bookable day is maxDaysAhead - 1 days after today, so the window holds
        // maxDaysAhead days counting today. For example, with 30 it ends 29 days from today.
        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.DAY_OF_YEAR, TrainCalendarView.maxDaysAhead - 1);
        Date maxTime = maxCal.getTime();//  获取最大约定日期

        minDate.setTime(currentTime);
        DateUtils.clearTime(minDate);

        maxDate.setTime(maxTime);
        DateUtils.clearTime(maxDate);

        // A selected day outside the window is moved to the nearest bound. Days inside it are left
        // as they are.
        if (selectedDate.before(minDate)) {
            selectedDate.setTime(minDate.getTime());
        }
        if (selectedDate.after(maxDate)) {
            selectedDate.setTime(maxDate.getTime());
        }
    }

    private void updateDayButtons() {
        // Previous is disabled once the day is not after the first allowed day. Next is disabled
        // once it is not before the last one. Each button is greyed to match.
        if (!selectedDate.after(minDate)) {
            previousDayButton.setEnabled(false);
            previousDayText.setTextColor(getResources().getColor(R.color.comm_text_light_gray1));
        } else {
            previousDayButton.setEnabled(true);
            previousDayText.setTextColor(getResources().getColor(R.color.comm_text_light_blue2));
        }
        if (!selectedDate.before(maxDate)) {
            nextDayButton.setEnabled(false);
            nextDayText.setTextColor(getResources().getColor(R.color.comm_text_light_gray1));
        } else {
            nextDayButton.setEnabled(true);
            nextDayText.setTextColor(getResources().getColor(R.color.comm_text_light_blue2));
        }
    }

    private boolean hasTicketState() {
        // True only when the stored response has a first train with at least one seat class.
        if (scheduleRes.trains == null || scheduleRes.trains.size() == 0) {
            return false;
        }

        Train train = scheduleRes.trains.get(0);
        return !(train.ticketState == null || train.ticketState.size() == 0);

    }

    private void showCalendarPicker() {
        View parnetView = findViewById(R.id.train_listview);
        DropDownPopup dropDownPopup = new DropDownPopup(thisActivity);

        View pickerParent = LayoutInflater.from(thisActivity).inflate(R.layout.train_detail_picker, null);
        CalendarPickerView pickerView = (CalendarPickerView) pickerParent.findViewById(R.id.picker_layout);
        LinearLayout.LayoutParams layoutParams = createPickerLayoutParams();
        pickerView.setLayoutParams(layoutParams);

        // The calendar opens at the current day. A picked date comes back through
        // TrainDetailDateListener, not through onActivityResult.
        new TrainCalendarView(thisActivity, DateUtils.formatDate(selectedDate.getTime()), dropDownPopup, pickerView)
                .setCallback(new TrainDetailDateListener(this));

        dropDownPopup.setContentView(pickerParent);
        dropDownPopup.showAtLocation(parnetView, Gravity.CENTER, 0, 0);

    }

    private LinearLayout.LayoutParams createPickerLayoutParams(){
        DisplayMetrics dm = new DisplayMetrics();
        thisActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Square side equal to 70% of the screen height. For example, an 800 px tall display gives
        // 560 by 560.
        return new LinearLayout.LayoutParams(dm.heightPixels * 7 / 10, dm.heightPixels * 7 / 10);
    }

    private void showTrainPicker() {
        View parnetView = findViewById(R.id.train_listview);
        DropDownPopup dropDownPopup = new DropDownPopup(thisActivity);

        // The stop list uses the city names currently shown in the header, which may come from the
        // server response rather than the search data.
        TrainStopListView pickerView = new TrainStopListView(thisActivity, fromCityView.getText().toString().trim(), toCityView.getText().toString().trim(), searchData.trainNo,
                DateUtils.parseDay(searchData.startDate), false);

        LinearLayout.LayoutParams layoutParams = createPickerLayoutParams();
        pickerView.setLayoutParams(layoutParams);

        dropDownPopup.setContentView(pickerView);
        dropDownPopup.showAtLocation(parnetView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calendar results are checked against a freshly computed window. A day outside it shows a
        // toast and leaves the current day as it was.
        if (requestCode == REQUEST_CODE_CALENDAR && resultCode == RESULT_OK) {
            Calendar calendar = (Calendar) data.getSerializableExtra("selectedDate");
            DateUtils.clearTime(calendar);
            if (calendar == null) {
                return;
            }
            clampSelectedDate();
            if (calendar.before(minDate) || calendar.after(maxDate)) {
                ToastUtil.showToast("您好，暂时只能查看"
                        + TrainCalendarView.maxDaysAhead + "日内的车票信息哦", activity);
            } else {

                // The new day replaces selectedDate, and startDate is set from it so the next
                // request and the title use the same day.
                selectedDate = calendar;
                searchData.startDate = DateUtils.formatDate(selectedDate.getTime());
                dateTitleView.setText(getDateTitle());
                loadSchedule(REQUEST_TYPE_FIRST);

            }
            updateDayButtons();
        } else if (requestCode == 11213 && resultCode == RESULT_OK) {
            preBookCheck(pendingTrain);
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_day_btn:
                CommonUtil.trackEvent(getApplicationContext(), "g_1003",
                        "houyitian");
                // The window is recalculated before each move so it is correct if the day changed
                // while the screen was open.
                clampSelectedDate();
                // Moves forward only while the last allowed day is still later. At the limit, a
                // toast states how many days can be viewed.
                if (maxDate.after(selectedDate)) {
                    selectedDate.add(Calendar.DATE, 1);
                    searchData.startDate = DateUtils.formatDate(selectedDate.getTime());
                    dateTitleView.setText(getDateTitle());
                    loadSchedule(REQUEST_TYPE_FIRST);
                } else {
                    Context context = mContext;
                    String msg = getString(R.string.train_ticket_out_of_sale,
                            TrainCalendarView.maxDaysAhead);
                    ToastUtil.showToast(msg, context);
                }
                updateDayButtons();
                break;
            case R.id.previous_day_btn:
                CommonUtil.trackEvent(getApplicationContext(), "g_1003",
                        "qianyitian");
                clampSelectedDate();
                // Moves back only while the day is after today. At the lower limit nothing
                // happens, and no message is shown.
                if (selectedDate.after(minDate)) {
                    selectedDate.add(Calendar.DATE, -1);
                    searchData.startDate = DateUtils.formatDate(selectedDate.getTime());
                    dateTitleView.setText(getDateTitle());
                    loadSchedule(REQUEST_TYPE_FIRST);
                }
                updateDayButtons();
                break;

            case R.id.date_title:
                showCalendarPicker();
                break;

            case R.id.btn_train_ticket:
                CommonUtil.trackEvent(getApplicationContext(), "g_1003",
                        "liechesk");
                showTrainPicker();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_listview);
        thisActivity = this;

        // Order matters: initSearchData sets searchData and the date window, initViews builds the
        // title bar and day buttons from them, and showSearchData writes into the views.
        initSearchData();
        initViews();
        showSearchData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without search data no request is made. Otherwise every return to the screen reloads,
        // and this includes the first display right after onCreate.
        if (searchData == null) {
            return;
        }

        // If the list is already visible, the reload keeps it on screen as a refresh. Otherwise
        // the loading layout is shown.
        if (scrollView.getVisibility() == View.VISIBLE) {
            loadSchedule(REQUEST_TYPE_REFRESH);
        } else {
            loadSchedule(REQUEST_TYPE_FIRST);
        }
    }

    private void loadSchedule(int reqType) {
        this.requestType = reqType;

        if (reqType == REQUEST_TYPE_FIRST) {
            loadingLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }

        // 实例化车票查询接口对象
        TrainApiAction reqCode = TrainApiAction.GET_TRAINSCHEDULE_BYSRCDEST_NEW;
        TrainServiceRequest serviceRequest = new TrainServiceRequest(reqCode);

        GetTrainscheduleBySrcDestNewReq req = new GetTrainscheduleBySrcDestNewReq();
        req.queryDate = searchData.startDate;
        // The pinyin fields of this request are filled from the plain place names in the search
        // data, and the departure and arrival times are passed through unchanged.
        req.fromPlacepy = searchData.fromPlace;
        req.toPlacepy = searchData.toPlace;
        req.TrainNo = searchData.trainNo;
        req.fromTime = searchData.fromTime;
        req.toTime = searchData.toTime;

        // Sent without a dialog because the page shows its own loading view.
        // TrainDetailScheduleCallback passes the result to onGetTrainlistSuccess or
        // onGetTrainlistError.
        sendRequestWithNoDialog(new JsonRequestBuilder(getApplicationContext(), serviceRequest, req), new TrainDetailScheduleCallback(this));
    }

    // 以下静态方法供同包的回调类调用
    static String addMinutes(TrainDetailActivity target, String dateStr, String minute) {
        // Each bridge passes the target activity on to one private method, so listener and
        // callback classes in this package can reach it.
        return target.addMinutesToDate(dateStr, minute);
    }

    static void reloadSchedule(TrainDetailActivity target, int reqType) {
        target.loadSchedule(reqType);
    }

    static void promptSeatWarning(TrainDetailActivity target, TicketState state, Train train) {
        target.showSeatWarning(state, train);
    }

    static void requestBooking(TrainDetailActivity target, Train train) {
        target.bookTrain(train);
    }

    // 加载火车票列表成功
    static void onGetTrainlistSuccess(TrainDetailActivity target, GetTrainscheduleBySrcDestNewRes response) {
        target.onScheduleLoaded(response);
    }


    static void onGetTrainlistError(TrainDetailActivity target, ResponseContent.Header error) {

        target.onScheduleError(error);

    }

    private void onScheduleError(ResponseContent.Header error) {
        // A failed refresh keeps the rows already shown and only ends the pull indicator. A failed
        // first load shows the error layout with the server header, which is null when the failure
        // comes from an empty train list.
        if (requestType == REQUEST_TYPE_REFRESH) {
            scrollView.onRefreshComplete();
        } else {
            loadingLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.showError(error, null);
        }
    }

    // 车票列表模型数据
    TrainSearchData searchData;
    /**
     * Most recent schedule response. It is null until the first load succeeds, and showTrains,
     * hasTicketState and preBookCheck all read it.
     */
    GetTrainscheduleBySrcDestNewRes scheduleRes;
    TicketState ticketState;
}
