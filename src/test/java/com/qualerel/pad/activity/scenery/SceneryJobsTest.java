/*
 * Robolectric tests that drive the app's scenery tab end to end against StandInApp's server. Each
 * test starts the app through openSceneryTab or startAsMember, then acts on real views with
 * clicks, item clicks, editor actions and touch events. It calls app.settle() before checking view
 * text, toasts, popups, started intents or the requests the server received. setUp and tearDown
 * reset the static state the tests share (SharedPrefCache, the history file and PayTask's result
 * status), so no test sees another's leftovers. The order helpers chain together: openOrderForm
 * searches, opens a detail and builds the order activity, and pickDay finds a day's cell through
 * openCalendar and dayCell.
 */
package com.qualerel.pad.activity.scenery;

import static com.qualerel.pad.StandInApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.qualerel.pad.R;
import com.qualerel.pad.StandInApp;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.bundle.SceneryOrderSuccessBundle;
import com.qualerel.pad.common.ParamEncoder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.scrollcalendar.CalendarCellView;
import com.qualerel.pad.widget.scrollcalendar.CalendarPickerView;
import com.qualerel.pad.widget.scrollcalendar.MonthCellDescriptor;
import com.qualerel.pad.util.ObjectFileUtil;
import com.qualerel.pad.util.SharedPrefCache;
import com.qualerel.pad.widget.cityselect.CitySelectSceneryActivity;
import com.qualerel.pad.widget.cityselect.SceneryCity;
import com.qualerel.pad.widget.cityselect.SceneryCityDatabase;
import com.qualerel.pad.widget.pull.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The scenery jobs from the start (the scenery tab) against the stand-in server: the hot list and
 * browse history, keyword search, the result list, the map, the detail, booking and the city.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneryJobsTest {

	private StandInApp app;

	/**
	 * Set by each openSceneryTab call, so a second call within a test replaces it with a newly
	 * started activity.
	 */
	private TongchengMainUIActivity main;

	/**
	 * Read from main only after the tab click has settled; it is stale once openSceneryTab runs
	 * again.
	 */
	private SearchSceneryView home;

	@Before
	public void setUp() throws Exception {
		// A new StandInApp per test keeps one test's server requests and activities out of the
		// next test's assertions.
		app = new StandInApp();
		// each test starts in 苏州, logged out, with no browse history (a file kept across runs)
		storePrefs("", "");
		// The history lives in a file outside the prefs, so without this delete the rows opened by
		// one test would show in the next test's history list.
		new File(ObjectFileUtil.sceneryDir, ObjectFileUtil.sceneryHistoryName).delete();
	}

	@After
	public void tearDown() {
		app.stop();
		// A test that sets another status (the failed payment sets "4006") would otherwise carry
		// it into later tests, because PayTask's status is static.
		PayTask.setResultStatus("6001");
	}

	/** The city (苏州) and the login the app reads at its start: a login logs the member in. */
	private static void storePrefs(String loginName, String password) {
		SharedPrefCache prefs = SharedPrefCache.getInstance();
		prefs.putString("loginName", loginName);
		// A non-empty password is stored as its ParamEncoder encoding, upper-cased; an empty one
		// stays empty, which leaves the app logged out at its start.
		prefs.putString("password", password.isEmpty() ? "" : ParamEncoder.encode(password).toUpperCase());
		prefs.putString("city_id", "226");
		prefs.putString("city_name", "苏州");
		// Must be written before app.start() runs, because the app reads the city and login at its
		// start; startAsMember relies on this order.
		prefs.commit2();
	}

	/** Starts the app and opens the scenery tab. */
	private void openSceneryTab() throws Exception {
		// app.start() launches a new main activity each time, which is how the history test
		// restarts the app to read the stored file back.
		main = app.start();
		main.findViewById(R.id.tab_scenery).performClick();
		app.settle();
		home = main.getSceneryMainView();
	}

	/** The names of a list's rows, as shown. */
	private static String names(ListView list, int nameId) {
		// Builds "A,B,C" from the adapter rather than from laid-out children, so rows that are off
		// screen count too; an empty adapter gives "".
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter inflate a new row for every position, so no
			// recycled row can show an earlier position's text.
			View row = list.getAdapter().getView(i, null, list);
			names.append(i == 0 ? "" : ",").append(((TextView) row.findViewById(nameId)).getText());
		}
		return names.toString();
	}

	private static String sceneryNames(PullToRefreshListView list) {
		return names(list.getRefreshableView(), R.id.view_item_scenery_list_name);
	}

	/** A user's scroll to the end of the list, which loads the next page. */
	private void pullUp(PullToRefreshListView list) throws Exception {
		// The full adapter count is passed as both the visible count and the total, which tells
		// the list that its last row is on screen (10 rows gives onScroll(view, 0, 10, 10)).
		int count = list.getRefreshableView().getCount();
		// The list ignores scrolls it did not see begin, so the touch-scroll state is reported
		// before onScroll.
		list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		list.onScroll(list.getRefreshableView(), 0, count, count);
		app.settle();
	}

	/** A tap on a scenery row, which opens its detail after half a second. */
	private void tapRow(PullToRefreshListView list, int position) throws Exception {
		list.getRefreshableView().performItemClick(null, position, position);
		// The detail opens on a half-second delay; idling the main looper 500 ms runs that posted
		// step before settle waits for the detail's requests.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		app.settle();
	}

	private static void layout(View view) {
		// With a fixed 360 by 400 measure and layout, the list creates its child rows; touch
		// dispatch and getChildAt in the history test need those rows.
		view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 360, 400);
	}

	/** A tap on an option of the filter popup's group. */
	private static void pick(ExpandableListView filters, int group, int option) {
		// A child row has a flat position only while its group is expanded, so the group is
		// expanded first.
		filters.expandGroup(group);
		// The flat position counts every row above it, including the options of groups already
		// expanded; after pick(0, 1), group 4's options sit below group 0's.
		int position = filters.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, option));
		filters.performItemClick(null, position, 0);
	}

	/** Types the words into the search box and presses its search key. */
	private void search(String words) throws Exception {
		home.searchEdit.setText(words);
		// Typing triggers the suggestion request; it is settled first so that its reply cannot
		// arrive after the search's reply.
		app.settle();
		home.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		app.settle();
	}

	/** Opens the order form of the found scenery's ticket from its detail. */
	private SceneryOrderActivity openOrderForm(String scenery, int ticket) throws Exception {
		search(scenery);
		tapRow(home.getScenerySearchResultView().listView, 0);
		// The ticket index is a row of the detail's ticket list, so 0 is the first ticket type
		// that the detail shows.
		home.getSceneryDetail().listView.performItemClick(null, ticket, ticket);
		// The detail starts the order form through main, so the form is built here from that
		// intent; setup() runs the activity up to resumed.
		Intent order = shadowOf(main).getNextStartedActivity();
		SceneryOrderActivity form = Robolectric.buildActivity(SceneryOrderActivity.class, order).setup().get();
		app.settle();
		return form;
	}

	/** Starts the app with the member logged in, on the scenery tab. */
	private void startAsMember() throws Exception {
		// The login must be stored before the tab opens, since the app reads it only at start.
		storePrefs("13912345678", "abc123");
		openSceneryTab();
	}

	/** Opens the form's calendar, with its prices. */
	private CalendarPickerView openCalendar(View form) throws Exception {
		form.findViewById(R.id.tv_chufa).performClick();
		app.settle();
		// The calendar is shown in a popup window, so its view is found through the application's
		// latest popup rather than the form.
		return (CalendarPickerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.calendar_view);
	}

	/** Opens the form's calendar and taps the day. */
	private void pickDay(View form, LocalDate day) throws Exception {
		dayCell(openCalendar(form), day).performClick();
		app.settle();
	}

	private static CalendarCellView dayCell(CalendarPickerView calendar, LocalDate day) {
		// The adapter has one page per month counted from the current month; a day in next month
		// gives 1, and both ends use day one so the day of the month does not matter.
		int month = (int) ChronoUnit.MONTHS.between(LocalDate.now().withDayOfMonth(1), day.withDayOfMonth(1));
		return cell(calendar.getAdapter().getView(month, null, calendar), day.getDayOfMonth());
	}

	private static CalendarCellView cell(View view, int day) {
		if (view instanceof CalendarCellView) {
			// Leading and trailing days of the next and previous months fill the grid too, so a
			// cell matches only when it belongs to the page's month and shows the asked day.
			MonthCellDescriptor cell = (MonthCellDescriptor) view.getTag();
			return cell.isCurrentMonth() && cell.getValue() == day ? (CalendarCellView) view : null;
		}
		CalendarCellView found = null;
		// A depth-first search that stops at the first match; it returns null when no cell in the
		// view's tree matches.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && found == null; i++) {
			found = cell(((ViewGroup) view).getChildAt(i), day);
		}
		return found;
	}

	/** Fills a traveller row of a real-name ticket. */
	private static void traveller(ViewGroup travellers, int row, String name, String mobile, String idCard) {
		((EditText) travellers.getChildAt(row).findViewById(R.id.tv_youbianma)).setText(name);
		((EditText) travellers.getChildAt(row).findViewById(R.id.tv_phone)).setText(mobile);
		((EditText) travellers.getChildAt(row).findViewById(R.id.tv_sfz)).setText(idCard);
	}

	/** Fills the first traveller and submits. */
	private void submit(View form, String name, String mobile) throws Exception {
		((EditText) form.findViewById(R.id.tv_youbianma)).setText(name);
		((EditText) form.findViewById(R.id.tv_phone)).setText(mobile);
		// The name and mobile are set just before the click; settle lets the order request and the
		// form's reply finish before the test reads the outcome.
		form.findViewById(R.id.bt_submit).performClick();
		app.settle();
	}

	@Test
	public void theHotListPagesToItsEndAndTheHistoryKeepsWhatWasOpened() throws Exception {
		// 苏州's hot list loads as soon as the tab opens, so no search is needed.
		openSceneryTab();
		SceneryHistoryFragment left = home.getSceneryMainViewLeft();
		// 苏州's twelve sceneries, best rated first, ten a page
		assertTrue(sceneryNames(left.sceneryListView), sceneryNames(left.sceneryListView).startsWith("拙政园,留园,虎丘,网师园,"));
		assertEquals(10, left.sceneryListView.getRefreshableView().getCount());
		// The map puts one marker for each loaded row, so the first page's ten rows give ten
		// markers.
		assertEquals(10, home.getSceneryBaiDuMapView().baiduMap.getMarkers().size());
		// The first pull adds the last two of the twelve; the second finds nothing more and
		// answers only with a toast.
		pullUp(left.sceneryListView);
		assertEquals(12, left.sceneryListView.getRefreshableView().getCount());
		pullUp(left.sceneryListView);
		assertEquals("无更多热门景点", ShadowToast.getTextOfLatestToast());

		// Row 1 and then row 0 are opened, so the history lists the latest one first: 拙政园 before
		// 留园.
		tapRow(left.sceneryListView, 1);
		View detail = home.getSceneryDetail().getView();
		assertEquals("留园", text(detail, R.id.tv_name));
		tapRow(left.sceneryListView, 0);
		assertEquals("拙政园", text(detail, R.id.tv_name));
		ListView history = (ListView) left.getView().findViewById(R.id.scenery_history);
		assertEquals("拙政园,留园", names(history, R.id.view_item_scenery_history_name));

		// a swipe shows the row's delete button
		layout(history);
		// A left swipe inside the first row, from x 300 to x 100 at y 10, with the up event 100 ms
		// after the down event.
		long now = SystemClock.uptimeMillis();
		history.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 10, 0));
		history.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 10, 0));
		// A second layout places the revealed menu, so the row's second child has been laid out
		// before it is read.
		layout(history);
		ViewGroup menu = (ViewGroup) ((ViewGroup) history.getChildAt(0)).getChildAt(1);
		assertEquals("删除", ((TextView) menu.getChildAt(0)).getText().toString());
		// Deleting the first row leaves 留园; the clear button then empties the list, and the empty
		// text is shown in its place.
		menu.getChildAt(0).performClick();
		assertEquals("留园", names(history, R.id.view_item_scenery_history_name));
		left.getView().findViewById(R.id.scenery_clear_history_button).performClick();
		assertEquals(0, history.getAdapter().getCount());
		assertEquals("暂无浏览记录", text(left.getView(), R.id.scenery_history_empty_text));
	}

	@Test
	public void theHistoryIsReadBackAtTheNextStartButAnotherAppsFileInItsPlaceIsNot() throws Exception {
		// External storage is reported as mounted before the first start, because the history kept
		// across starts is a file under ObjectFileUtil.sceneryDir.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		openSceneryTab();
		tapRow(home.getSceneryMainViewLeft().sceneryListView, 0);
		// The app is started again, and the history the previous start wrote is read back from the
		// file.
		openSceneryTab();
		ListView history = (ListView) home.getSceneryMainViewLeft().getView().findViewById(R.id.scenery_history);
		assertEquals("拙政园", names(history, R.id.view_item_scenery_history_name));

		// the history folder is shared: another app's file there is not taken for the history
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
				new File(ObjectFileUtil.sceneryDir, ObjectFileUtil.sceneryHistoryName)))) {
			// A serialized Date in the history file's place stands for a file of another type; at
			// the next start, the history shows its empty text instead.
			out.writeObject(new Date());
		}
		openSceneryTab();
		assertEquals("暂无浏览记录", text(home.getSceneryMainViewLeft().getView(), R.id.scenery_history_empty_text));
	}

	@Test
	public void typingSuggestsNamesAndASearchListsTheMatchesOrAnEmptyPage() throws Exception {
		openSceneryTab();
		// Text is only set and settled here with no search key, so the list shows suggestions
		// rather than results.
		home.searchEdit.setText("古镇");
		app.settle();
		assertEquals("周庄古镇,同里古镇,木渎古镇,甪直古镇", names(home.suggestionList, R.id.view_item_scenery_auto_name));
		// Choosing a suggestion searches that one name, which gives a single result row and a
		// single marker.
		home.suggestionList.performItemClick(null, 0, 0);
		app.settle();
		SceneryListFragment list = home.getScenerySearchResultView();
		assertEquals("周庄古镇", sceneryNames(list.listView));
		assertEquals(1, home.getSceneryBaiDuMapView().baiduMap.getMarkers().size());

		// A search with no match still shows the result list, empty, and clears the map's markers.
		search("黄鹤楼");
		assertTrue(list.isVisible());
		assertEquals(0, list.listView.getRefreshableView().getCount());
		assertEquals(0, home.getSceneryBaiDuMapView().baiduMap.getMarkers().size());
	}

	@Test
	public void theResultListSortsFiltersAndPagesOnTheServer() throws Exception {
		openSceneryTab();
		search("苏州");
		SceneryListFragment list = home.getScenerySearchResultView();
		// Sorting by popularity asks the server again, so the order checked comes from the server,
		// not from sorting on the device.
		list.getView().findViewById(R.id.popularityLayout).performClick();
		app.settle();
		assertTrue(sceneryNames(list.listView), sceneryNames(list.listView).startsWith("周庄古镇,"));
		assertEquals(10, list.listView.getRefreshableView().getCount());
		pullUp(list.listView);
		assertEquals(12, list.listView.getRefreshableView().getCount());
		pullUp(list.listView);
		assertEquals("无更多景点", ShadowToast.getTextOfLatestToast());

		// 价格 ¥0-¥50 and 旅游主题 园林
		list.getView().findViewById(R.id.siftLayout).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ExpandableListView filters = (ExpandableListView) popup.findViewById(R.id.siftListView);
		// Group 0's second option and group 4's second option; confirming sends both filters in
		// one new request.
		pick(filters, 0, 1);
		pick(filters, 4, 1);
		popup.findViewById(R.id.confirmButton).performClick();
		app.settle();
		assertEquals("留园,狮子林,网师园", sceneryNames(list.listView));
	}

	@Test
	public void aLongPressListsTheSceneriesAroundNearestFirstAndAMarkerOpensItsScenery() throws Exception {
		openSceneryTab();
		SceneryMapFragment map = home.getSceneryBaiDuMapView();
		// at 狮子林: the sceneries within 30 km, 周庄古镇 (31 km) and the other cities' left out
		map.baiduMap.performMapLongClick(new LatLng(31.3230, 120.6260));
		app.settle();
		SceneryListFragment list = home.getScenerySearchResultView();
		assertTrue(sceneryNames(list.listView), sceneryNames(list.listView).startsWith("狮子林,拙政园,网师园,留园,"));
		pullUp(list.listView);
		// Eleven rows after one pull: one more page is loaded, and 周庄古镇 is never among the rows.
		assertEquals(11, list.listView.getRefreshableView().getCount());
		assertTrue(!sceneryNames(list.listView).contains("周庄古镇"));

		BaiduMap markers = map.baiduMap;
		for (Marker marker : markers.getMarkers()) {
			// Only the markers with z-index 2002 are clicked; the clicked marker's info window is
			// then child 0 of the map view.
			if (marker.getZIndex() == 2002) {
				markers.performMarkerClick(marker);
			}
		}
		TextView window = (TextView) map.mapView.getChildAt(0);
		assertEquals("虎丘", window.getText().toString());
		// Tapping the info window opens the marker's scenery in the detail pane.
		window.performClick();
		app.settle();
		assertEquals("虎丘", text(home.getSceneryDetail().getView(), R.id.tv_name));
	}

	@Test
	public void theDetailShowsPicturesTicketsCommentsAndTheAddressOnAMap() throws Exception {
		openSceneryTab();
		tapRow(home.getSceneryMainViewLeft().sceneryListView, 0);
		SceneryDetailFragment detail = home.getSceneryDetail();
		View page = detail.getView();
		assertEquals("苏州市姑苏区东北街178号", text(page, R.id.tv_address));
		assertEquals("成人票,学生票", names(detail.listView, R.id.tv_item_detail_tickettype_sceneryName));
		assertEquals("园子很大，荷花开得正好，一定要请讲解", text(page, R.id.tv_content));
		assertEquals("查看全部评论(7)", text(page, R.id.tv_all_comment));

		// The picture popup has one indicator dot for each picture, three here.
		page.findViewById(R.id.iv_head_pic).performClick();
		View pictures = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(3, ((ViewGroup) pictures.findViewById(R.id.page_indicator)).getChildCount());

		// the good comments, five a page, and the bad ones: none
		page.findViewById(R.id.tv_all_comment).performClick();
		// The comments popup replaces the picture popup as the latest one, so this lookup finds
		// the comments.
		View comments = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		comments.findViewById(R.id.btn_good_comment).performClick();
		app.settle();
		assertEquals("好评(6)", text(comments, R.id.btn_good_comment));
		// Good comments come five to a page: the first pull brings the sixth, and the second
		// answers only with a toast.
		assertEquals(5, detail.commentListView.getRefreshableView().getCount());
		pullUp(detail.commentListView);
		assertEquals("苏州老饕,江南烟雨,小鹿乱撞,旅行者小王,背包客阿杰,Momo",
				names(detail.commentListView.getRefreshableView(), R.id.tv_page_scenery_info_username));
		pullUp(detail.commentListView);
		assertEquals("无更多评论", ShadowToast.getTextOfLatestToast());
		// No bad comments, so the bad tab shows its empty tip instead of rows.
		comments.findViewById(R.id.btn_bad_comment).performClick();
		app.settle();
		assertEquals("都没有差评，很值得去玩哦", text(comments, R.id.tv_bad_empty_tip));

		page.findViewById(R.id.tv_address).performClick();
		// The address click starts the map activity from main, whose marker sits at the scenery's
		// latitude.
		Intent address = shadowOf(main).getNextStartedActivity();
		SceneryDetailMapActivity map = Robolectric.buildActivity(SceneryDetailMapActivity.class, address).setup().get();
		Marker marker = ((MapView) map.findViewById(R.id.bmap)).getMap().getMarkers().get(0);
		assertEquals(31.3290, marker.getPosition().latitude, 1e-6);
	}

	/** The order that the form handed on to the pay page. */
	private static SceneryOrderSuccessBundle handedOn(SceneryOrderActivity form) {
		// Robolectric's getNextStartedActivity takes the intent off the queue, so each started pay
		// page can be read only once.
		return (SceneryOrderSuccessBundle) shadowOf(form).getNextStartedActivity().getSerializableExtra("successBundle");
	}

	@Test
	public void aMemberBooksAPayAtSceneryTicketAndSeesTheStoredOrder() throws Exception {
		startAsMember();
		SceneryOrderActivity form = openOrderForm("留园", 0);
		View fill = form.sceneryWriteOrderView.getView();
		assertEquals("苏州市姑苏区留园路338号", text(fill, R.id.tv_prompt));
		// The tapped day is written back into the form's date field as an ISO date.
		pickDay(fill, LocalDate.now().plusDays(2));
		assertEquals(LocalDate.now().plusDays(2).toString(), text(fill, R.id.tv_chufa));
		// One click on ticket_minus_view brings the count to two, which is why the total is 100
		// and the stored order shows 2张.
		fill.findViewById(R.id.ticket_minus_view).performClick();
		assertEquals("100", text(fill, R.id.tv_totalcash));
		submit(fill, "王晓明", "13912345678");

		// The order detail opens from the right pane shown after submitting, in its own activity.
		form.getFragmentManager().findFragmentById(R.id.scenery_order_right_detail_container).getView()
				.findViewById(R.id.order_detail_tv).performClick();
		SceneryOrderDetailActivity shown = Robolectric.buildActivity(SceneryOrderDetailActivity.class,
				shadowOf(form).getNextStartedActivity()).setup().get();
		app.settle();
		View order = shown.getFragmentManager().findFragmentById(R.id.ll_scenery_order_detail).getView();
		assertEquals("预订成功", text(order, R.id.orderStatus));
		assertEquals("留园", text(order, R.id.sceneryText));
		assertEquals("2张", text(order, R.id.totalTicketsText));
		assertEquals("¥100", text(order, R.id.amountText));
	}

	@Test
	public void anOnlineTicketGoesToThePayPageWhichAsksAlipayForTheOrder() throws Exception {
		startAsMember();
		// Ticket 0 of 拙政园 is paid online, so the submit opens the pay page and not the stored
		// order.
		SceneryOrderActivity form = openOrderForm("拙政园", 0);
		View fill = form.sceneryWriteOrderView.getView();
		pickDay(fill, LocalDate.now().plusDays(3));
		submit(fill, "王晓明", "13912345678");
		SceneryOrderDetailActivity pay = Robolectric.buildActivity(SceneryOrderDetailActivity.class,
				shadowOf(form).getNextStartedActivity()).setup().get();
		app.settle();
		View page = pay.getFragmentManager().findFragmentById(R.id.ll_scenery_order_detail).getView();
		assertEquals("70", text(page, R.id.scenery_order_price));
		page.findViewById(R.id.post_money_layout).performClick();
		app.settle();
		// The pay click asks the server before Alipay, and a dialog is showing afterwards.
		assertTrue(app.server.received().contains("sceneryalisecurepay"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// a failed payment: the fail page, whose retry brings the pay page back
		PayTask.setResultStatus("4006");
		page.findViewById(R.id.post_money_layout).performClick();
		app.settle();
		pay.findViewById(R.id.scenery_book_fail_detail).performClick();
		app.settle();
		page = pay.getFragmentManager().findFragmentById(R.id.ll_scenery_order_detail).getView();
		assertEquals("70", text(page, R.id.scenery_order_price));
	}

	@Test
	public void aRepeatedBookingIsRefusedAndASoldOutDayShowsTheFailedOrder() throws Exception {
		startAsMember();
		// the member's unpaid order of this ticket, day and mobile (in the data)
		SceneryOrderActivity form = openOrderForm("拙政园", 0);
		View fill = form.sceneryWriteOrderView.getView();
		pickDay(fill, LocalDate.now().plusDays(6));
		submit(fill, "王晓明", "13912345678");
		// The server refuses an order of the same ticket, day and mobile, and the submit button
		// stops taking clicks.
		assertEquals("您已经预订过该景点门票，不能提交订单", ShadowToast.getTextOfLatestToast());
		assertTrue(!fill.findViewById(R.id.bt_submit).isClickable());
		// another day sends the form as it is filled now
		pickDay(fill, LocalDate.now().plusDays(7));
		submit(fill, "王晓明", "13612345678");
		assertEquals("13612345678", handedOn(form).bookMobile);

		// tomorrow's four VIP seats are all booked (in the data)
		form = openOrderForm("宋城", 1);
		fill = form.sceneryWriteOrderView.getView();
		pickDay(fill, LocalDate.now().plusDays(1));
		// Picking the day sets its show; a sold-out show fails the order on the server, and the
		// fail pane names the ticket and the day.
		assertEquals("第一场 13:00-14:00", text(fill, R.id.tv_show));
		submit(fill, "王晓明", "13912345678");
		View failed = form.getFragmentManager().findFragmentById(R.id.scenery_order_right_detail_container).getView();
		assertEquals("对不起，订单提交失败", text(failed, R.id.tv_title));
		assertEquals("很抱歉，宋城千古情 VIP座" + LocalDate.now().plusDays(1) + "的门票已售完", text(failed, R.id.tv_message));
	}

	@Test
	public void aRealNameTicketNeedsEachTravellerAndIsSoldOnlyOnOpenDays() throws Exception {
		startAsMember();
		SceneryOrderActivity form = openOrderForm("故宫", 0);
		View fill = form.sceneryWriteOrderView.getView();
		// 故宫 sells from tomorrow on and is closed on Mondays
		LocalDate monday = LocalDate.now().plusDays(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
		CalendarPickerView calendar = openCalendar(fill);
		assertTrue(!dayCell(calendar, monday).isEnabled());
		// The next day is open, and its cell ends with the day's price.
		assertTrue(dayCell(calendar, monday.plusDays(1)).getText().toString().endsWith("¥60"));
		dayCell(calendar, monday.plusDays(1)).performClick();
		app.settle();

		// Two tickets make two traveller rows, one for each ticket.
		fill.findViewById(R.id.ticket_minus_view).performClick();
		ViewGroup travellers = (ViewGroup) fill.findViewById(R.id.layout_traveler_container);
		assertEquals(2, travellers.getChildCount());
		// The checks run in order: the empty name is reported first, then row 1's ID number, then
		// the same number in both rows.
		traveller(travellers, 0, "", "13912345678", "110101199003074477");
		traveller(travellers, 1, "李蕾", "13612345678", "110101199003074478");
		fill.findViewById(R.id.bt_submit).performClick();
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		traveller(travellers, 0, "王晓明", "13912345678", "110101199003074477");
		fill.findViewById(R.id.bt_submit).performClick();
		assertEquals("身份证号码无效", ShadowToast.getTextOfLatestToast());
		traveller(travellers, 1, "李蕾", "13612345678", "110101199003074477");
		fill.findViewById(R.id.bt_submit).performClick();
		assertEquals("身份证号不能重复", ShadowToast.getTextOfLatestToast());
		app.settle();
		// No check passed, so no order request ever reached the server.
		assertTrue(!app.server.received().contains("SceneryCombineOrder"));
	}

	@Test
	public void aRealNameTicketSoldTwoOrMoreKeepsARowForEachTicketAndTheCountChosenBeforeTheDay() throws Exception {
		startAsMember();
		SceneryOrderActivity form = openOrderForm("拙政园", 1);
		View fill = form.sceneryWriteOrderView.getView();
		ViewGroup travellers = (ViewGroup) fill.findViewById(R.id.layout_traveler_container);
		// 学生票 are sold two or more (in the data): lowering the two is refused and keeps both rows
		fill.findViewById(R.id.button1).performClick();
		assertEquals("至少预订2张", ShadowToast.getTextOfLatestToast());
		assertEquals(2, travellers.getChildCount());
		// a third ticket, raised before the day is picked, is ordered with the day
		fill.findViewById(R.id.ticket_minus_view).performClick();
		pickDay(fill, LocalDate.now().plusDays(3));
		traveller(travellers, 0, "王晓明", "13912345678", "110101200503074479");
		traveller(travellers, 1, "李蕾", "13612345678", "110101200411203456");
		traveller(travellers, 2, "张伟", "13712345678", "110101199003074477");
		fill.findViewById(R.id.bt_submit).performClick();
		app.settle();
		assertEquals(3, handedOn(form).ticketMap.get("20012").ticketNum);
	}

	@Test
	public void aFixedPeriodTicketPickedAfterADayOfAnotherTicketIsOrderedAsItself() throws Exception {
		startAsMember();
		SceneryOrderActivity form = openOrderForm("周庄", 0);
		View fill = form.sceneryWriteOrderView.getView();
		pickDay(fill, LocalDate.now().plusDays(2));
		// the 游船联票 is valid for a period (in the data)
		ListView tickets = (ListView) form.findViewById(R.id.tickets_list);
		// Choosing another ticket after a day was picked for the first one; the order then holds
		// only the new ticket, 20042.
		tickets.performItemClick(null, 1, 1);
		app.settle();
		submit(fill, "王晓明", "13912345678");
		assertEquals("[20042]", handedOn(form).ticketMap.keySet().toString());
	}

	@Test
	public void aTicketMailedOnTheChosenDayTakesTheFirstTravellersAddress() throws Exception {
		startAsMember();
		View fill = openOrderForm("八达岭", 2).sceneryWriteOrderView.getView();
		// the ticket itself is not mailed, its day prices are (in the data)
		pickDay(fill, LocalDate.now().plusDays(2));
		// The mailing fields appear only once the day is picked, because the day's prices, not the
		// ticket, call for mailing.
		assertEquals(View.VISIBLE, fill.findViewById(R.id.ll_youxiang_Big).getVisibility());
		ViewGroup travellers = (ViewGroup) fill.findViewById(R.id.layout_traveler_container);
		traveller(travellers, 0, "王晓明", "13912345678", "");
		((EditText) fill.findViewById(R.id.tv_youxiang)).setText("wang@example.com");
		((EditText) fill.findViewById(R.id.address_input)).setText("北京市东城区东单北大街1号");
		// a second traveller gives only a name and a mobile
		fill.findViewById(R.id.ticket_minus_view).performClick();
		// The second traveller gives no email or address; the order is still sent to the server.
		traveller(travellers, 1, "李蕾", "13612345678", "");
		fill.findViewById(R.id.bt_submit).performClick();
		app.settle();
		assertTrue(app.server.received().contains("SceneryCombineOrder"));
	}

	/** The device's geocoder, which places the device in 杭州. */
	@Implements(Geocoder.class)
	public static class HangzhouGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// Every lookup gets one address in 杭州市, whatever the coordinates and maxResults.
			Address address = new Address(Locale.CHINA);
			address.setLocality("杭州市");
			return Collections.singletonList(address);
		}
	}

	@Test
	@Config(shadows = HangzhouGeocoder.class)
	public void aLocatedPositionAndTheTitlesCityPickerSetTheCityOfTheHotList() throws Exception {
		openSceneryTab();
		PullToRefreshListView hot = home.getSceneryMainViewLeft().sceneryListView;
		// A network fix timed now; the app takes its city from the geocoder, and the title shows
		// 杭州.
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(30.1750);
		here.setLongitude(120.1000);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		app.settle();
		assertEquals("杭州", ((TextView) main.findViewById(R.id.main_title_location)).getText().toString());
		assertEquals("灵隐飞来峰,宋城,千岛湖", sceneryNames(hot));

		// without the cities kept, the title's city first fetches them, then opens the picker
		SceneryCityDatabase cities = new SceneryCityDatabase(main);
		// An empty saved city list makes the first title click only fetch the cities, so no
		// activity starts until the second click.
		cities.saveCities(new ArrayList<SceneryCity>());
		cities.close();
		main.findViewById(R.id.main_title_location).performClick();
		app.settle();
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.main_title_location).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		CitySelectSceneryActivity picker = Robolectric.buildActivity(CitySelectSceneryActivity.class, pick).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.lv_cities);
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// the rows under the letters; the letters themselves have no name
			if (row.findViewById(R.id.tv_flight_city) != null && "北京".equals(text(row, R.id.tv_flight_city))) {
				list.performItemClick(row, i, i);
				break;
			}
		}
		// Robolectric does not return a result by itself, so the picker's result intent is given
		// to main by hand.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		app.settle();
		assertEquals("北京", ((TextView) main.findViewById(R.id.main_title_location)).getText().toString());
		assertEquals("故宫博物院,颐和园,八达岭长城", sceneryNames(hot));

		// the picker opened again lists the city picked under 常用城市
		main.findViewById(R.id.main_title_location).performClick();
		picker = Robolectric.buildActivity(CitySelectSceneryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		list = (ListView) picker.findViewById(R.id.lv_cities);
		// 常用城市 now heads the list with 北京 under it, before the 热门 section.
		assertEquals("常用城市", text(list.getAdapter().getView(0, null, list), R.id.header));
		assertEquals("北京", text(list.getAdapter().getView(1, null, list), R.id.tv_flight_city));
		assertEquals("热门", text(list.getAdapter().getView(2, null, list), R.id.header));
	}

	@Test
	public void aDetailThatCantBeReachedShowsTheNetworkPageAndItsRetryLoadsIt() throws Exception {
		openSceneryTab();
		// An address that cannot be reached makes the detail request fail, so the detail shows the
		// network error page.
		AppConfig.apiBaseUrl = "http://127.0.0.1:1/";
		tapRow(home.getSceneryMainViewLeft().sceneryListView, 0);
		View page = home.getSceneryDetail().getView();
		View error = page.findViewById(R.id.ell_loading_error);
		assertEquals(main.getString(R.string.common_no_network_msg), text(error, R.id.load_tv_err));

		// The server's URL is set back before the retry, so the retry loads the detail and the
		// loading view is hidden.
		AppConfig.apiBaseUrl = app.server.baseUrl();
		error.findViewById(R.id.load_btn_refresh_net).performClick();
		app.settle();
		assertEquals("拙政园", text(page, R.id.tv_name));
		assertEquals(View.GONE, page.findViewById(R.id.ll_loading).getVisibility());
	}
}
