/*
 * Drives the holiday screens end to end under Robolectric on a landscape tablet configuration.
 * Each test starts the app through StandInApp, clicks views, and builds the next activity from the
 * intent its predecessor recorded. After each step that waits on the server, the test calls
 * app.settle() before asserting. The helpers chain in order (start, then openLine or
 * openOutboundOrders, then openOrderForm, openInvoice or openOrder), so a test reaches deep
 * screens in a few calls. Server traffic is checked by counting service names in
 * app.server.received(), and popups, dialogs and toasts are read through Robolectric shadows.
 */
package com.qualerel.pad.activity.vacation;

import static com.qualerel.pad.StandInApp.text;
import static com.qualerel.pad.StandInApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.qualerel.pad.R;
import com.qualerel.pad.StandInApp;
import com.qualerel.pad.activity.ImagesPopDisplayActivity;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.common.CommonCreditCardActivity;
import com.qualerel.pad.activity.common.LoginActivity;
import com.qualerel.pad.entity.json.common.obj.GetReciverListObject;
import com.qualerel.pad.widget.cityselect.CitySelectSceneryActivity;
import com.qualerel.pad.widget.download.TitleBarView;
import com.qualerel.pad.widget.pull.PullToRefreshListView;
import com.qualerel.pad.widget.scrollcalendar.CalendarCellView;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;
import com.qualerel.pad.widget.scrollcalendar.MonthCellDescriptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The holiday jobs from the start (the vacation tab), against the stand-in server: the line list,
 * a line's detail, ordering, the order detail from the member's outbound orders, and payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class VacationJobsTest {

	/**
	 * Formats a calendar cell's date as yyyy-MM-dd so it can be compared with the text of the form
	 * and order views; substring(5) of such a value leaves MM-dd, which is how the line detail
	 * subtitle is checked.
	 */
	private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	/**
	 * Created anew in setUp and stopped in tearDown, so no login, order or server request carries
	 * over from one test to the next.
	 */
	private StandInApp app;

	@Before
	public void setUp() throws Exception {
		app = new StandInApp();
		// Fixes the result status that PayTask reports before every test, so the Alipay step in
		// the payment test gets the same answer on each run.
		PayTask.setResultStatus("6001");
	}

	@After
	public void tearDown() {
		// Stops the app after each test; the test whose order cannot load also stops the server
		// itself, before this runs.
		app.stop();
	}

	/**
	 * Saves a login before starting when asked, since the outbound orders and the order form need
	 * a member, while a guest start makes the book button ask for login.
	 */
	private TongchengMainUIActivity start(boolean loggedIn) throws Exception {
		if (loggedIn) {
			app.storeLogin("13912345678", "abc123");
		}
		return app.start();
	}

	/**
	 * Reads titles only up to the adapter's count rather than the size of lineList, so the result
	 * follows what the list shows.
	 */
	private static List<String> titles(VacationLineListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.adapter.getCount(); i++) {
			titles.add(list.lineList.get(i).title);
		}
		return titles;
	}

	/**
	 * Counts how many requests with this service name the server has received; tests compare
	 * counts taken before and after an action to prove it sent nothing.
	 */
	private int received(String service) {
		return Collections.frequency(app.server.received(), service);
	}

	/**
	 * Reads only the most recently shown popup window of the application, so callers must open the
	 * popup they want just before calling this.
	 */
	private static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** The priced (enabled) days of the calendar in the latest popup, in date order. */
	private static List<CalendarCellView> pricedDays() {
		// The line detail's dropdown calendar is tried first and the order form's picker second,
		// so one helper serves both screens.
		CalendarPickerView picker = (CalendarPickerView) popup().findViewById(R.id.vacation_calendar_dropdown);
		if (picker == null) {
			picker = (CalendarPickerView) popup().findViewById(R.id.calendar_picker);
		}
		List<CalendarCellView> days = new ArrayList<CalendarCellView>();
		// Each adapter item is one month; getView with a null convertView builds the month view,
		// so its cells can be walked without scrolling the picker.
		for (int month = 0; month < picker.getAdapter().getCount(); month++) {
			collectPriced(picker.getAdapter().getView(month, null, picker), days);
		}
		return days;
	}

	/**
	 * Walks the tree depth first and keeps enabled, visible cells without looking inside them;
	 * because children are visited in order, the cells come out in the month's layout order, which
	 * callers rely on for date order.
	 */
	private static void collectPriced(View view, List<CalendarCellView> days) {
		if (view instanceof CalendarCellView && view.isEnabled() && view.getVisibility() == View.VISIBLE) {
			days.add((CalendarCellView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectPriced(((ViewGroup) view).getChildAt(i), days);
			}
		}
	}

	private static String date(CalendarCellView day) {
		// The cell's tag holds its MonthCellDescriptor, so the date comes from the cell's data
		// rather than from its text, which also carries the price.
		return DAY.format(((MonthCellDescriptor) day.getTag()).getDate());
	}

	/** Whether the view is shown whole within the screen. */
	private static boolean onScreen(View view) {
		int[] at = new int[2];
		// at[1] is the view's top on screen; for example a view 100 high at top 750 in a root 800
		// high fails, because 750 + 100 exceeds 800.
		view.getLocationOnScreen(at);
		return view.isShown() && view.getHeight() > 0 && at[1] >= 0
				&& at[1] + view.getHeight() <= view.getRootView().getHeight();
	}

	private VacationLineDetailActivity openLine(TongchengMainUIActivity home, int position) throws Exception {
		// The grid is clicked by position with a null view; Robolectric only records the intent,
		// so the detail is built from it by hand on the next line.
		home.getVacationMainView().gridView.getRefreshableView().performItemClick(null, position, position);
		VacationLineDetailActivity detail = Robolectric.buildActivity(VacationLineDetailActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		// Lets the detail's requests finish so callers can read its title, price and tabs straight
		// away.
		app.settle();
		return detail;
	}

	/** Books the first line on its first priced date: the order form. */
	private VacationOrderWriteActivity openOrderForm(TongchengMainUIActivity home) throws Exception {
		VacationLineDetailActivity detail = openLine(home, 0);
		// For a member the book button opens the date calendar first, and only picking a priced
		// day starts the order form.
		detail.findViewById(R.id.vacation_linedetail_order_btn).performClick();
		app.settle();
		// Settling first lets the calendar fill with prices; if no day is priced, get(0) throws
		// and the test fails here.
		pricedDays().get(0).performClick();
		VacationOrderWriteActivity form = Robolectric.buildActivity(VacationOrderWriteActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		app.settle();
		return form;
	}

	/** Taps + (or -) on the count of a price row of the form's main list. */
	private static void count(VacationOrderWriteActivity form, int row, boolean plus) {
		ViewGroup rows = (ViewGroup) form.findViewById(R.id.sl_vacation_order_write_main_price_list);
		ViewGroup picker = (ViewGroup) rows.getChildAt(row).findViewById(R.id.activity_vacation_order_adapter_product_item_picker_num);
		// Within the row's count picker, child 0 is taken for minus and child 2 for plus.
		picker.getChildAt(plus ? 2 : 0).performClick();
	}

	private static int total(VacationOrderWriteActivity form) {
		// Parses the price view as a whole number, so text with a currency sign or decimals would
		// make parseInt throw.
		return Integer.parseInt(text(form, R.id.tv_vacation_order_write_price));
	}

	/** The invoice page that the form opens for its result. */
	private static IntentForResult openInvoice(VacationOrderWriteActivity form) {
		form.findViewById(R.id.fl_vacation_invoice).performClick();
		// Returns the recorded start-for-result, whose intent the caller uses both to build the
		// invoice page and to hand its result back to the form.
		return shadowOf(form).getNextStartedActivityForResult();
	}

	private static void confirmInvoice(VacationInvoceWriteActivity invoice) {
		// The confirm action is the right view of the TitleBarView that is the container's first
		// child, clicked directly rather than found by id.
		ViewGroup title = (ViewGroup) invoice.findViewById(R.id.vacation_execise_taketicket_titlecontainer);
		((TitleBarView) title.getChildAt(0)).rightView.performClick();
	}

	private ListView openOutboundOrders(TongchengMainUIActivity home) throws Exception {
		// The member tab and then this button switch the home to the outbound order list; settle
		// waits for it to load.
		home.findViewById(R.id.tab_mine).performClick();
		home.findViewById(R.id.train_button).performClick();
		app.settle();
		// The ListView is the refreshable view inside the pull-to-refresh wrapper, and its adapter
		// is what rows() reads.
		return ((PullToRefreshListView) home.findViewById(R.id.lv_order_list)).getRefreshableView();
	}

	/** Each row of the order list as "title status price". */
	private static List<String> rows(ListView orders) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < orders.getAdapter().getCount(); i++) {
			// Builds each row with a null convertView, so rows are read even when they are not
			// laid out on screen.
			View row = orders.getAdapter().getView(i, null, orders);
			rows.add(text(row, R.id.item_tv_scenery_name) + " " + text(row, R.id.item_tv_order_state) + " "
					+ text(row, R.id.item_tv_order_price));
		}
		return rows;
	}

	/**
	 * The activity that owns the list records the started intent, so the caller passes it as from;
	 * every test here passes the home.
	 */
	private VacationOrderDetailActivity openOrder(Activity from, ListView orders, int row) throws Exception {
		orders.performItemClick(null, row, row);
		VacationOrderDetailActivity detail = Robolectric.buildActivity(VacationOrderDetailActivity.class,
				shadowOf(from).getNextStartedActivity()).setup().get();
		app.settle();
		return detail;
	}

	@Test
	public void lineListPagesToItsEndAndFollowsTheTabAndTheDepartureCity() throws Exception {
		TongchengMainUIActivity home = start(false);
		VacationLineListView list = home.getVacationMainView();
		assertEquals(12, list.adapter.getCount());
		// Page 2 adds the thirteenth line after the first twelve.
		list.onRefresh(2);
		app.settle();
		assertEquals(13, list.adapter.getCount());
		assertEquals("泰国曼谷芭提雅6日跟团游", list.lineList.get(12).title);
		// The count taken here proves that a further onRefresh(2) after the last page sends no
		// getdujialinelist request.
		int asked = received("getdujialinelist");
		list.onRefresh(2);
		app.settle();
		assertEquals("past the last page nothing more is asked", asked, received("getdujialinelist"));

		// The second tab replaces the list with its four lines rather than adding to it.
		home.findViewById(R.id.vacation_linelist_second).performClick();
		app.settle();
		assertEquals(Arrays.asList("三亚5日自由行", "厦门鼓浪屿4日自由行", "日本东京大阪6日自由行", "成都4日自由行"), titles(list));

		home.findViewById(R.id.vacation_src_layout).performClick();
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		CitySelectSceneryActivity picker = Robolectric.buildActivity(CitySelectSceneryActivity.class, pick).setup().get();
		ListView cities = (ListView) picker.findViewById(R.id.lv_cities);
		for (int i = 0; i < cities.getCount(); i++) {
			View row = cities.getAdapter().getView(i, null, cities);
			// Rows without a tv_flight_city view are skipped by the null check before their text
			// is compared.
			if (row.findViewById(R.id.tv_flight_city) != null && "广州".equals(text(row, R.id.tv_flight_city))) {
				picker.onItemClick(cities, row, i, i);
				break;
			}
		}
		// The picker's result goes back by hand through receiveResult with the same intent the
		// home started; the departure then becomes the chosen city and the list shrinks to one
		// line.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		app.settle();
		assertEquals("广州", text(home, R.id.vacation_src_title));
		assertEquals(Arrays.asList("桂林阳朔3日自由行"), titles(list));
	}

	@Test
	public void sortAndDestinationNarrowTheListUntilNothingIsFound() throws Exception {
		TongchengMainUIActivity home = start(false);
		VacationLineListView list = home.getVacationMainView();
		home.findViewById(R.id.vacation_sort_layout).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listviewDialogList)).performItemClick(null, 1, 1);
		app.settle();
		assertEquals("价格从低到高", text(home, R.id.vacation_sort_title));
		assertEquals(Arrays.asList("苏州园林周庄2日跟团游", "黄山宏村3日跟团游", "杭州西湖千岛湖3日跟团游"), titles(list).subList(0, 3));

		home.findViewById(R.id.vacation_dest_layout).performClick();
		app.settle();
		// In the destination popup, child 0 is the first region's label and child 1 is the grid of
		// its five places.
		ViewGroup regions = (ViewGroup) popup().findViewById(R.id.destination_content);
		assertEquals("华东", text(regions.getChildAt(0), R.id.tv_dest_region));
		GridView east = (GridView) regions.getChildAt(1);
		assertEquals(5, east.getAdapter().getCount());
		View hangzhou = east.getAdapter().getView(1, null, east);
		assertEquals("杭州", text(hangzhou, R.id.tv_dest_name));
		hangzhou.performClick();
		app.settle();
		assertEquals("杭州", text(home, R.id.vacation_dest_title));
		assertEquals(Arrays.asList("杭州西湖千岛湖3日跟团游"), titles(list));

		// The destination stays chosen across the tab change, and with no match the list is empty
		// and the empty layout shows the no-result text.
		home.findViewById(R.id.vacation_linelist_second).performClick();
		app.settle();
		assertEquals(0, list.adapter.getCount());
		assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
		assertEquals("木有结果", text(list.errorLayout, R.id.load_tv_err));
	}

	/** Picks the option shown as display in the filter's tab (null: the first option after 不限). */
	private static void choose(FilterView filter, int tab, String display) {
		((ListView) filter.findViewById(R.id.detail_list)).performItemClick(null, tab, tab);
		ListView values = (ListView) filter.findViewById(R.id.detail_items);
		for (int i = 0; i < values.getAdapter().getCount(); i++) {
			// && binds tighter than ||: with display null the row at index 1 is taken, since index
			// 0 is the unlimited option; a display that matches no row throws AssertionError.
			if (display == null && i == 1 || display != null
					&& display.equals(text(values.getAdapter().getView(i, null, values), R.id.filter_value_label))) {
				values.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no option " + display);
	}

	private FilterView openFilter(TongchengMainUIActivity home) throws Exception {
		home.findViewById(R.id.vacation_filter_layout).performClick();
		app.settle();
		// The popup's content view is itself the FilterView.
		return (FilterView) popup();
	}

	@Test
	public void filterNarrowsTheListByItsOptionsAndResetClearsThem() throws Exception {
		TongchengMainUIActivity home = start(false);
		VacationLineListView list = home.getVacationMainView();
		FilterView filter = openFilter(home);
		assertEquals(Arrays.asList("行程天数", "出发月份", "价格区间", "途经景点", "购物安排", "线路品质"), filter.tabKeys);
		choose(filter, 0, "3天");
		// Two day options chosen in the same tab both apply, so 3-day and 5-day lines appear
		// together.
		choose(filter, 0, "5天");
		filter.findViewById(R.id.btn_confirm).performClick();
		app.settle();
		assertEquals(Arrays.asList("北京5日跟团游", "海南三亚5日跟团游", "黄山宏村3日跟团游", "张家界凤凰古城5日跟团游",
				"九寨沟黄龙5日跟团游", "杭州西湖千岛湖3日跟团游"), titles(list));

		// the first departure month: the 九寨沟 season starts later
		filter = openFilter(home);
		choose(filter, 1, null);
		// Together with the first month, this price range narrows the six lines to the one Sanya
		// line.
		choose(filter, 2, "3000-5000元");
		filter.findViewById(R.id.btn_confirm).performClick();
		app.settle();
		assertEquals(Arrays.asList("海南三亚5日跟团游"), titles(list));

		filter = openFilter(home);
		// Reset clears every chosen option; after confirm the list is back to its twelve lines.
		filter.findViewById(R.id.btn_reset).performClick();
		filter.findViewById(R.id.btn_confirm).performClick();
		app.settle();
		assertEquals(12, list.adapter.getCount());
	}

	@Test
	public void lineDetailShowsItsPicturesAndItsRoutesDayByDay() throws Exception {
		VacationLineDetailActivity detail = openLine(start(false), 0);
		assertEquals("云南昆明大理丽江6日跟团游", text(detail, R.id.vacation_linedetail_title_tv));
		assertEquals("2999", text(detail, R.id.vacation_linedetail_price));
		assertEquals("跟团游编号：10101", text(detail, R.id.vacation_linedetail_id));
		assertEquals("小雅小编推荐：", text(detail, R.id.vacation_linedetail_editor_title));

		// The header picture starts the image viewer with all seven picture paths in the "list"
		// extra.
		detail.findViewById(R.id.vacation_linedetail_header_iv).performClick();
		Intent images = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImagesPopDisplayActivity.class.getName(), images.getComponent().getClassName());
		ArrayList<String> pictures = images.getStringArrayListExtra("list");
		assertEquals(7, pictures.size());
		assertTrue(pictures.get(0), pictures.get(0).endsWith("pictures/vacation/10101.png"));

		GridView tabs = (GridView) detail.findViewById(R.id.vacation_linedetail_tab_gv);
		tabs.performItemClick(null, 1, 1);
		app.settle();
		ViewGroup container = (ViewGroup) detail.findViewById(R.id.vacation_linedetail_container);
		// The route tab puts a VacationRouteView in as the container's first child.
		VacationRouteView route = (VacationRouteView) container.getChildAt(0);
		// the long route scrolls; the tabs and the book button stay on the screen
		assertTrue(onScreen(tabs));
		assertTrue(onScreen(detail.findViewById(R.id.vacation_linedetail_order_btn)));
		ViewGroup days = (ViewGroup) route.findViewById(R.id.slv_route_trip_info);
		assertEquals(6, days.getChildCount());
		assertEquals("第2天", text(days.getChildAt(1), R.id.tv_item_trip_info_day));
		assertEquals("昆明—石林—大理", text(days.getChildAt(1), R.id.tv_item_trip_info_title));
		assertEquals(2, ((ViewGroup) route.findViewById(R.id.slv_route_flight)).getChildCount());
		GridView routes = (GridView) route.findViewById(R.id.gv_route_tab);
		assertEquals(2, routes.getAdapter().getCount());
		// The second route option swaps the day titles in place, which is why days, read before
		// the click, shows the new title.
		routes.getAdapter().getView(1, null, routes).performClick();
		app.settle();
		assertEquals("昆明—大理", text(days.getChildAt(1), R.id.tv_item_trip_info_title));

		ViewGroup sections = (ViewGroup) days.getChildAt(1).findViewById(R.id.ll_item_trip_info_container);
		((ViewGroup) sections.getChildAt(0).findViewById(R.id.ll_trip_info_items)).getChildAt(0).performClick();
		Intent scenic = shadowOf(detail).getNextStartedActivity();
		assertEquals("崇圣寺三塔", scenic.getStringExtra("title"));
		VacationShowImagesActivity shown = Robolectric.buildActivity(VacationShowImagesActivity.class, scenic).setup().get();
		assertEquals(1, shown.imageUrls.size());
		assertEquals("崇圣寺三塔", text(shown, R.id.tv_vacation_content_title));

		// back to the first tab: the editor's recommendation again
		tabs.performItemClick(null, 0, 0);
		app.settle();
		assertEquals(detail.findViewById(R.id.vacaiton_linedetail_editor_layout), container.getChildAt(0));
		assertTrue(onScreen(detail.findViewById(R.id.vacation_linedetail_order_btn)));
	}

	@Test
	public void lineDetailShowsFeesCommentsAndPricedDatesAndAsksAGuestToLogIn() throws Exception {
		TongchengMainUIActivity home = start(false);
		VacationLineDetailActivity detail = openLine(home, 0);
		GridView tabs = (GridView) detail.findViewById(R.id.vacation_linedetail_tab_gv);
		assertEquals(Arrays.asList("产品特色", "6天行程", "费用说明", "点评(5)"), Arrays.asList(detail.propertyTypes));
		// No settle is needed before the fee tab's five rows can be read.
		tabs.performItemClick(null, 2, 2);
		ViewGroup container = (ViewGroup) detail.findViewById(R.id.vacation_linedetail_container);
		assertEquals(5, ((ListView) container.findViewById(R.id.vacation_content_lsitview)).getAdapter().getCount());

		tabs.performItemClick(null, 3, 3);
		app.settle();
		CommentListView comments = (CommentListView) container.getChildAt(0);
		assertEquals(5, comments.comments.size());
		assertEquals(Arrays.asList("全部(5)", "好评(3)", "中评(1)", "差评(1)"), Arrays.asList(comments.tabNames));
		// Calls the comment tab listener directly with position 3, the bad-comment tab, which
		// reloads the list with its single comment.
		new CommentItemClickListener(comments).onItemClick(null, null, 3, 3);
		app.settle();
		assertEquals(1, comments.comments.size());
		assertEquals("丽江古城人太多，客栈隔音一般。", comments.comments.get(0).dpContent);

		detail.findViewById(R.id.vacation_linedetail_time_rl).performClick();
		app.settle();
		List<CalendarCellView> days = pricedDays();
		// departures on Tuesdays, Thursdays and Saturdays; Saturdays cost 300 more
		for (CalendarCellView day : days) {
			Calendar date = Calendar.getInstance();
			date.setTime(((MonthCellDescriptor) day.getTag()).getDate());
			int weekday = date.get(Calendar.DAY_OF_WEEK);
			assertTrue(date(day), weekday == Calendar.TUESDAY || weekday == Calendar.THURSDAY || weekday == Calendar.SATURDAY);
			assertTrue(day.getText().toString(), day.getText().toString().endsWith(weekday == Calendar.SATURDAY ? "¥3299" : "¥2999"));
		}
		days.get(1).performClick();
		// substring(5) drops the year and dash, so the subtitle must begin with the chosen day's
		// MM-dd.
		assertTrue(text(detail, R.id.vacation_linedetail_subtitle_tv).startsWith(date(days.get(1)).substring(5)));

		detail.findViewById(R.id.vacation_linedetail_order_btn).performClick();
		// For a guest the book button starts the login page for a result, with the detail's own
		// request code.
		IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(VacationLineDetailActivity.VACTION_LOGIN_CODE, login.requestCode);

		// 海南三亚 has good comments only: its bad ones list none
		VacationLineDetailActivity sanya = openLine(home, 3);
		((GridView) sanya.findViewById(R.id.vacation_linedetail_tab_gv)).performItemClick(null, 3, 3);
		app.settle();
		comments = (CommentListView) ((ViewGroup) sanya.findViewById(R.id.vacation_linedetail_container)).getChildAt(0);
		assertEquals(2, comments.comments.size());
		((ViewGroup) comments.findViewById(R.id.list_tab)).getChildAt(3).performClick();
		app.settle();
		assertEquals("差评(0)", comments.tabNames[3]);
		assertEquals(0, comments.commentAdapter.getCount());
	}

	@Test
	public void orderTakesCountsInsuranceAndInvoiceAndTheServerKeepsIt() throws Exception {
		TongchengMainUIActivity home = start(true);
		VacationOrderWriteActivity form = openOrderForm(home);
		assertEquals("云南昆明大理丽江6日跟团游", text(form, R.id.tv_vacation_order_write_title));
		assertEquals("国内旅游意外险", text(form, R.id.tv_vacation_write_order_insurance_name));
		// The adult price comes from the form's first price row, so the sums below hold for
		// whatever the server prices.
		int adult = Integer.parseInt(form.priceList.get(0).directPrice);
		// The form starts with 2 adults, no child and insurance for each person at 20: with an
		// adult price of 2999 that is 2*2999 + 40 = 6038.
		assertEquals(2 * adult + 2 * 20, total(form));
		count(form, 1, true);
		// One child at 1999 also adds a third insured person: 2*2999 + 1999 + 60 = 8057.
		assertEquals(2 * adult + 1999 + 3 * 20, total(form));

		// another date from the form's calendar: the counts start again
		form.findViewById(R.id.fl_vacation_order_write_calendar).performClick();
		app.settle();
		CalendarCellView saturday = null;
		for (CalendarCellView day : pricedDays()) {
			if (day.getText().toString().endsWith("¥3299")) {
				saturday = day;
				break;
			}
		}
		saturday.performClick();
		String date = date(saturday);
		assertTrue(text(form, R.id.tv_vacation_order_write_date).startsWith(date));
		// A new date resets the counts to 2 adults: 2*3299 + 2*20 = 6638.
		assertEquals(2 * 3299 + 2 * 20, total(form));
		count(form, 1, true);
		// The first tap on the insurance content drops insurance, giving 6598 + 1999 = 8597; the
		// second tap brings it back, so shown is 8657.
		form.findViewById(R.id.tv_vacation_write_order_insurance_content).performClick();
		assertEquals(2 * 3299 + 1999, total(form));
		form.findViewById(R.id.tv_vacation_write_order_insurance_content).performClick();
		int shown = total(form);

		type(form, R.id.et_vacation_order_user_name, "王晓明");
		type(form, R.id.et_vacation_order_user_phone, "13912345678");
		type(form, R.id.et_vacation_order_user_email, "wangxm@example.com");
		// Checking the invoice box makes the invoice title and a mailing address required before
		// the order can be sent.
		form.findViewById(R.id.tv_vacation_invoice_check).performClick();
		IntentForResult invoicePage = openInvoice(form);
		VacationInvoceWriteActivity invoice = Robolectric.buildActivity(VacationInvoceWriteActivity.class, invoicePage.intent).setup().get();
		type(invoice, R.id.vacation_name_invoce, "上海晓明科技有限公司");
		// the address the member picks (the picker lists the member's saved addresses)
		GetReciverListObject address = new GetReciverListObject();
		address.reciverName = "王晓明";
		address.reciverMobileNumber = "13912345678";
		address.reciverProvinceName = "上海";
		address.reciverCityName = "上海市";
		address.reciverDistrictName = "浦东新区";
		address.reciverStreetAddress = "张杨路500号";
		// Sets the chosen address field and refreshes its view directly, in place of going through
		// the address picker.
		invoice.address = address;
		invoice.refreshAddressView();
		confirmInvoice(invoice);
		shadowOf(form).receiveResult(invoicePage.intent, Activity.RESULT_OK, shadowOf(invoice).getResultIntent());
		// The form shows the address as province, city, district and street joined without
		// separators.
		assertEquals("上海上海市浦东新区张杨路500号", text(form, R.id.tv_vacation_recipient_address));

		// A successful submit shows a toast, starts the order detail and finishes the form.
		form.findViewById(R.id.tv_vacation_submit_order).performClick();
		app.settle();
		assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
		VacationOrderDetailActivity order = Robolectric.buildActivity(VacationOrderDetailActivity.class,
				shadowOf(form).getNextStartedActivity()).setup().get();
		app.settle();
		assertTrue(form.isFinishing());
		// The order total repeats the amount shown on the form, followed by each part as price
		// times count.
		assertEquals("¥" + shown + "成人¥3299×2*儿童¥1999×1*保险¥20×3", text(order, R.id.vacation_order_totalprice));
		assertEquals(date, text(order, R.id.vacaiton_order_ticket_tag));
		assertEquals("待支付", text(order, R.id.train_order_track_state));
		assertEquals("上海晓明科技有限公司", text(order, R.id.invoice_inducate));
		assertEquals("王晓明", text(order, R.id.vacaiton_order_contact_name_info));

		ListView orders = openOutboundOrders(home);
		// The new order is listed first among the member's outbound orders, unpaid, with the same
		// total.
		assertEquals("云南昆明大理丽江6日跟团游 待支付 ¥" + shown, rows(orders).get(0));
	}

	@Test
	public void orderFormChecksCountsContactAndInvoiceBeforeSending() throws Exception {
		VacationOrderWriteActivity form = openOrderForm(start(true));
		View submit = form.findViewById(R.id.tv_vacation_submit_order);
		// Two minus taps take the starting 2 adults to 0 with no child, so submit asks for the
		// number of travellers.
		count(form, 0, false);
		count(form, 0, false);
		submit.performClick();
		assertEquals("请选择预订人数", ShadowToast.getTextOfLatestToast());
		count(form, 0, true);
		submit.performClick();
		assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
		type(form, R.id.et_vacation_order_user_name, "王晓明");
		submit.performClick();
		assertEquals("请填写联系人手机号", ShadowToast.getTextOfLatestToast());
		// A number one digit short is refused as a wrong mobile number.
		type(form, R.id.et_vacation_order_user_phone, "1391234567");
		submit.performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(form, R.id.et_vacation_order_user_phone, "13912345678");
		type(form, R.id.et_vacation_order_user_email, "wangxm@");
		submit.performClick();
		assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
		// An empty email is accepted, since the next check reached is the invoice address.
		type(form, R.id.et_vacation_order_user_email, "");
		form.findViewById(R.id.tv_vacation_invoice_check).performClick();
		submit.performClick();
		assertEquals("请添加邮寄发票信息", ShadowToast.getTextOfLatestToast());

		VacationInvoceWriteActivity invoice = Robolectric.buildActivity(VacationInvoceWriteActivity.class,
				openInvoice(form).intent).setup().get();
		confirmInvoice(invoice);
		assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
		type(invoice, R.id.vacation_name_invoce, "上海晓明科技有限公司");
		confirmInvoice(invoice);
		assertEquals("请选择邮寄地址", ShadowToast.getTextOfLatestToast());
		// The invoice page stays open while the address is missing, and no order request is sent.
		assertFalse(invoice.isFinishing());
		app.settle();
		assertEquals(0, received("DujiaSubmitOrder"));
	}

	@Test
	public void outboundOrdersOpenTheirDetailWithTrackInvoiceAndInsurance() throws Exception {
		TongchengMainUIActivity home = start(true);
		ListView orders = openOutboundOrders(home);
		// The first tab lists the unpaid and unconfirmed orders; the second lists finished and
		// cancelled ones.
		assertEquals(Arrays.asList("海南三亚5日跟团游 待支付 ¥6600", "三亚5日自由行 待确认 ¥4138"), rows(orders));
		ViewGroup tabs = (ViewGroup) home.findViewById(R.id.ll_tabcontainer);
		tabs.getChildAt(1).performClick();
		app.settle();
		assertEquals(Arrays.asList("黄山宏村3日跟团游 已出游 ¥1798", "北京5日跟团游 已取消 ¥4760"), rows(orders));
		// Back on the first tab, row 1 is the order waiting for confirmation.
		tabs.getChildAt(0).performClick();

		VacationOrderDetailActivity detail = openOrder(home, orders, 1);
		assertEquals("700102", text(detail, R.id.vacaiton_order_ordernum));
		assertEquals("三亚5日自由行", text(detail, R.id.vacaiton_order_line_name));
		// The total is the sum of its parts: 2499 + 1599 + 2*20 = 4138.
		assertEquals("¥4138成人¥2499×1*儿童¥1599×1*保险¥20×2", text(detail, R.id.vacation_order_totalprice));
		assertEquals("待确认", text(detail, R.id.train_order_track_state));
		assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_track_detail)).getChildCount());
		assertEquals("上海晓明科技有限公司", text(detail, R.id.invoice_inducate));
		assertEquals("SF70010258", text(detail, R.id.tv_invoiceDetail_mailingNumbers));
		assertEquals("13912345678", text(detail, R.id.vacaiton_order_contact_mobile_info));
		assertEquals(View.GONE, detail.findViewById(R.id.vacation_order_contact_mail_layout).getVisibility());

		detail.findViewById(R.id.vacaiton_order_insurance_detail_entry).performClick();
		// The insurance entry opens a page with one row per insured person and their insurance
		// state.
		InsuranceTypeActivity insurance = Robolectric.buildActivity(InsuranceTypeActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		ViewGroup insured = (ViewGroup) insurance.findViewById(R.id.vacation_insurance_items_container);
		assertEquals(2, insured.getChildCount());
		assertEquals("王晓明", text(insured.getChildAt(0), R.id.vacation_insurance_name));
		assertEquals("已投保", text(insured.getChildAt(0), R.id.vacation_insurance_flag));

		// paid already: nothing to pay
		detail.findViewById(R.id.vacaiton_order_pay_submit).performClick();
		// For an order still being confirmed, pay shows a toast and starts no activity.
		assertEquals("订单确认中,请稍候再试!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void invoiceEntryOfAnOrderThatCouldNotLoadStillFolds() throws Exception {
		TongchengMainUIActivity home = start(true);
		ListView orders = openOutboundOrders(home);
		// Stopping the server after the list has loaded makes the detail's own request fail.
		app.server.stop();
		VacationOrderDetailActivity detail = openOrder(home, orders, 0);
		detail.findViewById(R.id.vacaiton_order_express_detail_entry).performClick();
		// The express list stays hidden after the entry is clicked, even though the order detail
		// did not load.
		assertEquals(View.GONE, detail.findViewById(R.id.vacaiton_order_express_detail_list).getVisibility());
	}

	@Test
	public void unpaidOrderGoesToAlipayWhichAnswersUnpaidOrToTheCardPayment() throws Exception {
		TongchengMainUIActivity home = start(true);
		VacationOrderDetailActivity detail = openOrder(home, openOutboundOrders(home), 0);
		assertEquals("700101", text(detail, R.id.vacaiton_order_ordernum));
		detail.findViewById(R.id.vacaiton_order_pay_submit).performClick();
		VacationChoosePaymentActivity pay = Robolectric.buildActivity(VacationChoosePaymentActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		app.settle();

		pay.findViewById(R.id.vacation_order_payment_alipay).performClick();
		app.settle();
		// Choosing Alipay sends one alisecurepay request; with the status set in setUp, the page
		// shows the cancel toast and its dialog stays shown.
		assertEquals(1, received("alisecurepay"));
		assertEquals("支付取消,请您重新支付！", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		pay.findViewById(R.id.vacation_order_payment_credit_card).performClick();
		Intent card = shadowOf(pay).getNextStartedActivity();
		assertEquals(CommonCreditCardActivity.class.getName(), card.getComponent().getClassName());
		// Card payment starts the common card page with the order in the "PaymentBundle" extra.
		assertTrue(card.hasExtra("PaymentBundle"));
	}

	@Test
	public void aMemberWithoutHolidayOrdersIsToldSo() throws Exception {
		// A different saved member, whose outbound order list comes back empty.
		app.storeLogin("13612345678", "travel88");
		ListView orders = openOutboundOrders(app.start());
		assertEquals(0, orders.getAdapter().getCount());
		View page = orders;
		// Climbs from the list to the first ancestor that contains the error view, because that
		// view is not a child of the list.
		while (page.findViewById(R.id.rl_error) == null) {
			page = (View) page.getParent();
		}
		assertEquals("木有结果，再找找看", text(page.findViewById(R.id.rl_error), R.id.load_tv_err));
	}
}
