/*
 * Price calendar for one travel line. It marks prices and festivals on day cells and reports the
 * picked date together with that day's price list. The constructor sets up a three-month range
 * starting at the first of the current month and sends the price request, which is handed a
 * PriceCallback holding this view. processPrices reads priceResult, narrows the range to the
 * priced dates and redraws, while setData groups prices by day for the pick callback. decorateCell
 * reads the festival and price maps for each cell. onCalendarChanged either opens the order form
 * or returns the date to the caller.
 */
package com.qualerel.pad.activity.vacation;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.widget.LinearLayout;

import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.train.helper.TrainFlagUtil;
import com.qualerel.pad.activity.vacation.entity.VacationParam;
import com.qualerel.pad.activity.vacation.entity.VacationService;
import com.qualerel.pad.activity.vacation.entity.object.VacationPriceObj;
import com.qualerel.pad.activity.vacation.entity.req.GetVacationPriceReq;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationDetailRes;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationPriceRes;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.common.DateUtil;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.popup.DropDownPopup;
import com.qualerel.pad.widget.scrollcalendar.BaseCalendarLayout;
import com.qualerel.pad.widget.scrollcalendar.CalendarCellView;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;
import com.qualerel.pad.widget.scrollcalendar.MonthCellDescriptor;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class VacationCalendarView extends BaseCalendarLayout {
		/**
		 * Price response read by processPrices; it must be set before that call.
		 */
		GetVacationPriceRes priceResult;

		/**
		 * 是否已经获取过数据
		 */
		private boolean priceLoaded = false;

		/**
		 * 价格<日期，价格>表
		 */
		private HashMap<Integer, String> directPrices = new HashMap<Integer, String>();

		/**
		 * 显示的节假日
		 */
		private HashMap<Integer, String> festivals = new HashMap<Integer, String>();

		/**
		 * 显示的价格
		 */
		private HashMap<Integer, VacationPriceObj> priceObjects = new HashMap<Integer, VacationPriceObj>();

		/**
		 * 当前月初
		 */
		private Calendar monthStart;

		/**
		 * 当前月末
		 */
		private Calendar monthEnd;

		/**
		 * 今天
		 */
		private Calendar today5;

		/**
		 * 线路id
		 */
		private String lineId;

		/**
		 * 日期选择回调
		 */
		private CalendarPriceCallback selectListener;

		/**
		 * 日期<日期,V>表
		 */
		private SparseArray<ArrayList<VacationPriceObj>> pricesByDate = new SparseArray<ArrayList<VacationPriceObj>>();

		/**
		 * 当前选择的日期。
		 */
		private Calendar selectedDate;

		/**
		 * 日历显示的月数
		 */
		private int monthCount;

		/**
		 * 日历包含的布局
		 */
		private DropDownPopup dialog;

		/**
		 * 标识是否订单流程
		 */
		private boolean orderMode = false;

		/**
		 * 日历View
		 */
		private CalendarPickerView calendarView;

		/**
		 * 父Activity
		 */
		BaseActivity activity5;

		/**
		 * 线路详情信息
		 */
		private GetVacationDetailRes detail;

		/**
		 * activity5 must be assigned before getScreenInfo reads it, and calendarView before
		 * loadResources calls init on it. The picker gets this view as both its cell click and
		 * cell look listener.
		 */
		public VacationCalendarView(BaseActivity a, String line, DropDownPopup d, boolean order, GetVacationDetailRes de, CalendarPickerView calendar, Calendar date, CalendarPriceCallback cc) {
			super(a);
			this.selectedDate = date;
			activity5 = a;
			selectListener = cc;
			lineId = line;
			dialog = d;
			orderMode = order;
			detail = de;
			setLayoutParams(getScreenInfo());
			this.calendarView = calendar;
			calendarView.setCellClickListener(this);
			calendarView.setCellLookListener(this);
			loadResources();
		}

		/**
		 * 添加某天价格到表中
		 *
		 * @param obj 价格对象
		 */
		private void cachePrice(VacationPriceObj obj) {
			// Entries without a date are dropped.
			if (obj == null || TextUtils.isEmpty(obj.lineDate)) {
				return;
			}
			ArrayList<VacationPriceObj> priceNums = null;
			try {
				Date date5 = null;
				int direct = -1;
				// Prices are grouped under DateUtil.toDateKey, so all entries of one day share one
				// list; an entry whose date fails to parse is logged and skipped.
				date5 = dateFormat.parse(obj.lineDate);
				direct = DateUtil.toDateKey(date5);
				if (pricesByDate.indexOfKey(direct) >= 0) {
					priceNums = pricesByDate.get(direct);
				} else {
					priceNums = new ArrayList<VacationPriceObj>();
					pricesByDate.put(direct, priceNums);
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return;
			}

			// A flagged entry goes to the front of a day list that already has entries, and
			// anything else is appended; e.g. an unflagged A followed by a flagged B gives [B, A].
			if (TrainFlagUtil.isFlagSet(obj.isShow) && !priceNums.isEmpty()) {
				priceNums.add(0, obj);
			} else {
				priceNums.add(obj);
			}
		}

		/**
		 * 换行拼接
		 *
		 * @param line1 第一行
		 * @param line2 第二行
		 * @return 拼接后的文字
		 */
		private String appendLine(String line1, String line2) {
			StringBuffer sb = new StringBuffer();
			sb.append(line1);
			sb.append("\n");
			sb.append(line2);
			return sb.toString();
		}

		/**
		 * 初始化日历范围并请求价格。
		 */
		private void loadResources() {

			// The range starts at midnight on the first day of the current month.
			monthStart = Calendar.getInstance();
			monthStart.set(Calendar.DAY_OF_MONTH, monthStart.getActualMinimum(Calendar.DAY_OF_MONTH));
			setMidnight(monthStart);
			if (selectedDate == null) {
				selectedDate = Calendar.getInstance();
			}

			today5 = Calendar.getInstance();
			Calendar today = Calendar.getInstance();
			// A preselected date equal to today moves to tomorrow. A Calendar passed to the
			// constructor is changed in place by this step.
			if (DateUtil.toDateKey(selectedDate.getTime()) == DateUtil.toDateKey(today.getTime())) {
				selectedDate.add(Calendar.DATE, 1);
			}
			monthCount = 3;

			selectable = true;
			// The request is sent before monthEnd is set; processPrices later re-initialises the
			// picker through refresh with the narrowed range.
			getVacationPrice();
			monthEnd = Calendar.getInstance();
			// monthEnd is the last day of the month monthCount - 1 months ahead; e.g. opened in
			// March with three months it is the last day of May.
			monthEnd.add(Calendar.MONTH, monthCount - 1);
			monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));

			calendarView.init(selectedDate.getTime(), monthStart.getTime(), monthEnd.getTime());
		}

		/**
		 * 数据处理
		 */
		final void processPrices() {
			// A null or empty allPrice list leaves the range and the maps unchanged and skips the
			// redraw.
			ArrayList<VacationPriceObj> priceObjs = priceResult.allPrice;
			if (priceObjs != null && !priceObjs.isEmpty()) {
				for (int i = 0; i < priceObjs.size(); i++) {
					VacationPriceObj obj = priceObjs.get(i);
					int direct = -1;
					Date date = null;
					try {
						date = dateFormat.parse(obj.lineDate);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Entries whose date fails to parse are skipped.
					if (date == null) {
						continue;
					}
					direct = DateUtil.toDateKey(date);
					// Only entries whose isShow equals "1" go into directPrices, and a later one
					// for the same day overwrites an earlier one; isShow must be non-null here.
					if (obj.isShow.equals("1")) {
						directPrices.put(direct, obj.directPrice);
					}
					// The range comes from the first and last entries in list order, so allPrice
					// is expected sorted by date; e.g. entries from 5 June to 20 August make the
					// calendar span exactly those days.
					if (i == 0) {
						monthStart.setTime(date);
					}
					if (i == priceObjs.size() - 1) {
						monthEnd.setTime(date);
					}

				}
				refresh();

				getFestval();
			}
		}

		/**
		 * 按屏幕高度计算布局参数
		 *
		 * @return 布局参数
		 */
		private LinearLayout.LayoutParams getScreenInfo() {
			DisplayMetrics dm = new DisplayMetrics();
			activity5.getWindowManager().getDefaultDisplay().getMetrics(dm);
			// A square of 70% of the screen height; e.g. a 1200 px tall screen gives an 840 by 840
			// px view.
			return new LinearLayout.LayoutParams(dm.heightPixels * 7 / 10, dm.heightPixels * 7 / 10);
		}

		/**
		 * 获取旅游线路价格
		 */
		private void getVacationPrice() {
			// Requests all prices of lineId for the current user token behind a loading dialog
			// that the user can cancel.
			GetVacationPriceReq req = new GetVacationPriceReq();
			req.lineId = lineId;
			req.memberId = AppConfig.userToken;
			VacationService service = new VacationService(VacationParam.GET_VACATION_LINE_PRICE);
			JsonRequestBuilder builder = new JsonRequestBuilder(activity5, service, req);
			activity5.sendRequestWithDialog(builder, new LoadingOptionsBuilder().setCancelable(true).build(), new PriceCallback(this));
		}

		/**
		 * 按日期分组缓存价格
		 *
		 * @param priceObjs 价格列表
		 */
		final void setData(ArrayList<VacationPriceObj> priceObjs) {
			// The per-date cache is rebuilt from scratch, so a second call replaces the earlier
			// data instead of merging with it; the list must be non-null.
			pricesByDate.clear();
			for (VacationPriceObj obj : priceObjs) {
				cachePrice(obj);
			}
		}

		/**
		 * 刷新日历显示
		 */
		@Override
		public void refresh() {
			// Re-initialises the picker with the current selection and range, which redraws every
			// cell.
			calendarView.init(selectedDate.getTime(), monthStart.getTime(), monthEnd.getTime());
		}

		/**
		 * 绘制日期格子，附加节假日与价格
		 *
		 * @param view 格子视图
		 * @param cell 格子数据
		 */
		@Override
		public void decorateCell(CalendarCellView view, MonthCellDescriptor cell) {
			int textColor = getDayTextColor(cell);
			float textSize = getDayTextSize(cell);
			String calendarEventLabelText = getDayLabel(cell);
			view.setTextSize(textSize);
			cell.isCurrentMonth();

			// A festival name becomes a second line under the day label and switches the label
			// colour to outOfMonthColor.
			if (festivals != null) {
				int key = DateUtil.toDateKey(cell.getDate());

				if (festivals.containsKey(key)) {
					String data = festivals.get(key);
					data = appendLine(calendarEventLabelText, data);
					calendarEventLabelText = data;
					textColor = outOfMonthColor;

				}
			}
			boolean hasPrice = false;
			int key = DateUtil.toDateKey(cell.getDate());
			// Prices come only from directPrices, which processPrices fills. hasPrice also decides
			// the cell text colour and how bindCell binds the cell.
			if (directPrices.containsKey(key)) {
				hasPrice = true;
				String data = directPrices.get(key);
				data = appendPriceText(calendarEventLabelText, data);
				calendarEventLabelText = data;
			}
			int cellTextColor = getCellTextColor(cell, hasPrice, view);
			view.setTextColor(cellTextColor);
			bindCell(buildEventLabel(calendarEventLabelText, cellTextColor, textColor, (int) subTextSize), cell, hasPrice, view);

		}

		/**
		 * 选中日期后通知回调并关闭弹窗
		 *
		 * @param date 选中的日期
		 */
		@Override
		public void onCalendarChanged(Calendar date) {
			int key = DateUtil.toDateKey(date.getTime());
			if (orderMode) {
				// In order mode the pick goes straight into the order form with that day's list,
				// which SparseArray.get returns as null for a day without prices. The popup then
				// closes and selectedDate is left unchanged.
				selectListener.onCalendarPriceLoaded(date, pricesByDate.get(key), detail);
				VacationOrderWriteActivity.startVacationOrderWriteActivity(activity5, detail, lineId, date, pricesByDate.get(key));

				dialog.dismiss();
			} else {
				// Outside order mode the new selection is stored and redrawn before the popup
				// closes, and the caller is told last.
				this.selectedDate = date;
				this.selectedDate = date;
				refresh();
				dialog.dismiss();
				selectListener.onCalendarPriceLoaded(date, pricesByDate.get(key), detail);

			}
		}

	}
