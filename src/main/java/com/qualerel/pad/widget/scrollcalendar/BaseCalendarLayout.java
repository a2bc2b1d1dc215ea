/*
 * Abstract base for calendar layouts that supplies day-cell labels, text colours and sizes, and
 * binds cell views from MonthCellDescriptor data. The constructor loads colour and dimension
 * resources and fixes the keys for today, tomorrow and the day after, plus yesterday's instant, so
 * every relative-day and past-date check uses the moment the layout was built. getFestval requests
 * holidays; HolidayCallback fills holidayNames and calls the subclass's refresh, after which
 * getDayLabel and getDayTextSize pick up the holiday names. Subclasses must supply refresh,
 * decorateCell and onCalendarChanged.
 */
package com.qualerel.pad.widget.scrollcalendar;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.train.request.TrainApiAction;
import com.qualerel.pad.activity.train.request.TrainServiceRequest;
import com.qualerel.pad.common.DateUtil;
import com.qualerel.pad.entity.json.common.calendarobj.EmptyObject;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public abstract class BaseCalendarLayout extends RelativeLayout implements CalendarChangeListener, CellDecorator {
    public float textSize;
    public float subTextSize;
    public float highlightTextSize;
    public int weekdayColor;
    public int highlightColor;
    public int todayColor;
    public int disabledColor;
    public int selectedColor;
    public int selectedTextColor;
    public int unselectedTextColor;
    public int dividerColor;
    public int outOfMonthColor;
    /**
     * HolidayCallback parses each holidayDate string with this yyyy-MM-dd pattern, so other
     * formats raise ParseException there.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Returned by isSelectable and false until something assigns it.
     */
    public boolean selectable;
    private Activity activity;

    /**
     * Keyed by DateUtil.toDateKey of a day and filled by HolidayCallback; an entry overrides the
     * label in getDayLabel and forces highlightTextSize in getDayTextSize.
     */
    public HashMap<Integer, String> holidayNames = new HashMap<Integer, String>();// 节日名称
    /**
     * These values are fixed at construction, so a layout kept past midnight keeps labelling the
     * same days as today, tomorrow and the day after.
     */
    private Date today = new Date();
    private int todayKey;
    private Date tomorrow;
    private int tomorrowKey;
    private Date dayAfterTomorrow;
    private int dayAfterTomorrowKey;
    private Date yesterday;

    public BaseCalendarLayout(Activity activity) {
        super(activity);
        this.activity = activity;

        loadResources();

        todayKey = DateUtil.toDateKey(today);

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        tomorrow = c.getTime();

        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DATE, 2);
        dayAfterTomorrow = c2.getTime();

        tomorrowKey = DateUtil.toDateKey(tomorrow);
        dayAfterTomorrowKey = DateUtil.toDateKey(dayAfterTomorrow);

        // 获取昨天的时间
        Calendar c8 = Calendar.getInstance();
        // This keeps the current clock time one day back rather than midnight, so
        // isBeforeYesterday compares against that exact instant.
        c8.add(Calendar.DATE, -1);
        yesterday = c8.getTime();
    }

    /**
     * HolidayCallback calls this after filling holidayNames so the subclass can redraw with
     * holiday labels.
     */
    public abstract void refresh();

    private void loadResources() {
        selectedColor = getResources().getColor(R.color.white);
        weekdayColor = getResources().getColor(R.color.color_15397b);
        highlightColor = getResources().getColor(R.color.color_ff8000);
        todayColor = getResources().getColor(R.color.color_e64c3c);
        disabledColor = getResources().getColor(R.color.color_e64c3c);
        selectedTextColor = getResources().getColor(R.color.white);
        unselectedTextColor = getResources().getColor(R.color.color_F4AA7B);
        dividerColor = getResources().getColor(R.color.color_e9e9e9);
        outOfMonthColor = getResources().getColor(R.color.color_333333);

        textSize = getResources().getDimension(R.dimen.calendar_normal_text_size);
        subTextSize = getResources().getDimension(R.dimen.calendar_small_text_size);
        highlightTextSize = getResources().getDimension(R.dimen.calendar_highlight_text_size);
    }

    /**
     * 设置cell的显示内容和状态
     */
    public void bindCell(CharSequence cellDate, MonthCellDescriptor cell, boolean activated, CalendarCellView cellView) {
        // INVISIBLE hides cells outside the current month but keeps their space in the grid.
        int visibility = cell.isCurrentMonth() ? View.VISIBLE : View.INVISIBLE;
        // Days earlier than yesterday's instant cannot be clicked; getCellTextColor also gives
        // them outOfMonthColor.
        if (isBeforeYesterday(cell.getDate())) {
            cellView.setClickable(false);
        }
        else {
            cellView.setClickable(true);
        }
        cellView.setVisibility(visibility);
        cellView.setText(cellDate);
        // The activated flag drives both the enabled and current-month state, separately from the
        // visibility chosen above.
        cellView.setEnabled(activated);
        cellView.setSelectable(cell.isSelectable());
        cellView.setSelected(cell.isSelected());
        cellView.setCurrentMonth(activated);
        cellView.setToday(cell.isToday());
        cellView.setTag(cell);
    }

    /**
     * The date must not be null; it is compared against yesterday's instant including its time of
     * day.
     */
    protected boolean isBeforeYesterday(Date d) {
        return d.before(yesterday);
    }

    /**
     * 获取cell上显示的字符串
     */
    public String getDayLabel(MonthCellDescriptor cell) {
        // Precedence runs day number, then relative-day word, then holiday name: a cell for
        // tomorrow with value 12 shows the tomorrow word, unless holidayNames holds that day's
        // key, in which case the holiday name wins.
        String description = Integer.toString(cell.getValue());
        String relativeDay = getRelativeDayName(cell.getDate());
        if (!TextUtils.isEmpty(relativeDay)) {
            description = relativeDay;
        }
        // 节假日优先显示节日名称
        if (holidayNames != null) {
            int daykey = DateUtil.toDateKey(cell.getDate());
            if (holidayNames.containsKey(daykey)) {
                description = holidayNames.get(daykey);
            }
        }
        return description;
    }

    /**
     * 获取相对日期的名称，今天明天后天
     */
    public String getRelativeDayName(Date date) {
        int dayKey = DateUtil.toDateKey(date);
        // Stays null when no key matches, which getDayLabel treats as no override through
        // TextUtils.isEmpty.
        String dayName = null;
        if (todayKey == dayKey) {
            dayName = "今天";
        }
        else if (dayKey == tomorrowKey) {
            dayName = "明天";
        }
        else if (dayKey == dayAfterTomorrowKey) {
            dayName = "后天";
        }

        return dayName;
    }

    /**
     * A zero price leaves the text unchanged; for example "12" with price 350 becomes "12" then a
     * new line with "¥350".
     */
    protected String appendIntegerPrice(String source, int price) {
        if (price != 0) {
            source = source + "\n¥" + price;
        }

        return source;
    }

    /**
     * Text without a new line is coloured eventColor throughout; otherwise the first line takes
     * eventColor and everything after the first new line gets color and a size given in dip.
     */
    protected SpannableStringBuilder buildEventLabel(String source, int eventColor, int color, int size) {
        SpannableStringBuilder sb = new SpannableStringBuilder(source);
        int start = source.indexOf("\n");

        if (start == -1) {
            sb.setSpan(new ForegroundColorSpan(eventColor), 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else {
            // 显示不同颜色的文字
            ForegroundColorSpan nameSpan = new ForegroundColorSpan(eventColor);
            ForegroundColorSpan eventSpan = new ForegroundColorSpan(color);
            if (eventColor == highlightColor) {
                eventSpan = nameSpan;
            }

            sb.setSpan(nameSpan, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(eventSpan, start + 1, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new AbsoluteSizeSpan(size, true), start + 1, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }

    protected String appendPriceText(String source, String price) {
        try {
            // The price must not be null, since only NumberFormatException is caught; "0.0" leaves
            // the text unchanged, "88" appends "¥88" on a new line, and a non-numeric value such
            // as "full" is appended on a new line without the currency sign.
            double p = Double.valueOf(Double.parseDouble(price));

            if (p != 0) {
                source = source + "\n¥" + price;
            }
        } catch (NumberFormatException e) {
            source = source + "\n" + price;
        }

        return source;
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    public int getDayTextColor(MonthCellDescriptor cell) {
        return cell.highlighted ? selectedTextColor : unselectedTextColor;
    }

    public float getDayTextSize(MonthCellDescriptor cell) {
        // Highlight size applies when ToastUtil.getHolidayName returns a non-empty name or
        // holidayNames holds the day's key; otherwise textSize.
        float size = textSize;
        if (!TextUtils.isEmpty(ToastUtil.getHolidayName(cell.getDate()))) {
            size = highlightTextSize;
        }
        if (holidayNames != null) {
            int key = DateUtil.toDateKey(cell.getDate());
            if (holidayNames.containsKey(key)) {
                size = highlightTextSize;
            }
        }
        return size;
    }

    public int getCellTextColor(MonthCellDescriptor cell, boolean activated, CalendarCellView cellView) {
        // Later checks override earlier ones: a selected cell that is also today ends up
        // highlightColor, and any date before yesterday's instant ends up outOfMonthColor whatever
        // came before.
        int color = disabledColor;
        if (cell.highlighted) {
            color = selectedColor;
        }
        if (cell.isToday()) {
            color = todayColor;
        }
        if (!activated) {
            color = outOfMonthColor;
        }
        if (cell.isSelected()) {
            color = highlightColor;
        }

        if (isBeforeYesterday(cell.getDate())) {
            color = outOfMonthColor;
        }

        return color;
    }

    /**
     * 获取节日
     */
    public void getFestval() {
        TrainServiceRequest request = new TrainServiceRequest(TrainApiAction.GET_CALENDAR_HOLIDAY_WITH_BU_JIA);
        JsonRequestBuilder builder = new JsonRequestBuilder(activity, request, new EmptyObject());
        // The activity passed to the constructor must be a BaseActivity, or this cast throws
        // ClassCastException.
        BaseActivity a = (BaseActivity) activity;
        a.sendRequestWithNoDialog(builder, new HolidayCallback(this));
    }

    /**
     * Zeroes the time fields of the given Calendar in place, leaving its date unchanged.
     */
    protected void setMidnight(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }
}
