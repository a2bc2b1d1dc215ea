/*
 * Drives the train booking screens under Robolectric in a landscape tablet configuration, against
 * a server that records the name of each request it receives. Each test starts the app through
 * StandInApp, opens the train tab or the member's orders, and moves forward by clicking views. It
 * then builds each activity the previous one started from the intent Robolectric recorded.
 * settle() and the seen counter pace the test: it waits for a request past the last count, then
 * lets the app handle the answers. The helpers chain, so the order form is reached through search,
 * list and detail, and static tree searches find views by text or by date rather than by id.
 */
package com.qualerel.pad.activity.train;

import static com.qualerel.pad.Backend.waitUntil;
import static com.qualerel.pad.StandInApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.qualerel.pad.Backend;
import com.qualerel.pad.R;
import com.qualerel.pad.StandInApp;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.common.LoginActivity;
import com.qualerel.pad.activity.common.contact.TrainContactActivity;
import com.qualerel.pad.activity.train.database.TrainCityDbHelper;
import com.qualerel.pad.activity.train.entity.obj.TrainWriteOrderBundle;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.cityselect.CitySelectTrainActivity;
import com.qualerel.pad.widget.filter.MultiSelectFilterLayout;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The train jobs from the train tab against the stand-in server: the search form, the station
 * picker, the train list, the detail, the order form, the payment and the orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class TrainBookingTest {

	/**
	 * Built fresh in setUp for each test and stopped in tearDown; its server lists the names of
	 * the requests it has received.
	 */
	private StandInApp app;

	/**
	 * Stays null until start() runs; searchTrains relies on that to open the train tab only on its
	 * first call in a test.
	 */
	private TongchengMainUIActivity main;

	/**
	 * The train tab's search form, set only by startOnTrainTab; tests that reach the app through
	 * openMemberOrders leave it null.
	 */
	private TrainSearchView search;

	/** How many requests the server had at the last wait. */
	private int seen;

	/**
	 * Each test gets its own app, so no station history, login or orders carry over from another
	 * test.
	 */
	@Before
	public void setUp() throws Exception {
		app = new StandInApp();
	}

	/**
	 * Stores a member's login before the app starts, so the screens find a member logged in; tests
	 * that skip this go through the login screen instead.
	 */
	private void login() {
		app.storeLogin("13912345678", "abc123");
	}

	/**
	 * PayTask's result status is static, so the value a payment test sets would otherwise carry
	 * into the tests after it.
	 */
	@After
	public void tearDown() {
		app.stop();
		PayTask.setResultStatus("6001");
	}

	/** Starts the app and opens the train tab. */
	private void startOnTrainTab() throws Exception {
		start();
		// The tab must be clicked before getTrainMainView is read, so that the search form exists
		// and belongs to the shown tab.
		main.findViewById(R.id.tab_train).performClick();
		search = main.getTrainMainView();
	}

	private void start() throws Exception {
		main = app.start();
		// Takes the count after startup as the baseline, so the first settle() waits for a request
		// the test caused rather than one the startup sent.
		seen = app.server.received().size();
	}

	/**
	 * Waits until the server has had a request since the last wait (10 s at most), then until the
	 * app has handled the answers.
	 */
	private void settle() throws Exception {
		// Polls up to 200 times at 50 ms, about 10 s, idling the main looper each pass so that
		// queued work which sends the request can run. It stops at the first new request; if none
		// comes, it falls through silently and the assertions decide.
		for (int i = 0; i < 200 && app.server.received().size() <= seen; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// Covers any further requests and the handling of their answers, which the loop above does
		// not wait for.
		app.settle();
		// Resets the baseline, so the next settle() waits for a request made after this one.
		seen = app.server.received().size();
	}

	@Test
	public void searchFormTakesStationsSwapsRefusesEqualOnesAndKeepsHistory() throws Exception {
		startOnTrainTab();
		search.findViewById(R.id.from_layout).performClick();
		// Consumes the picker's intent from the queue, so the later receiveResult answers exactly
		// this request.
		Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("选择出发站点", picker.getStringExtra("title"));
		// Result code 1 with the extra "hotelCity" is the answer shape the search view reads from
		// the station picker.
		shadowOf(main).receiveResult(picker, 1, new Intent().putExtra("hotelCity", "北京"));
		search.findViewById(R.id.end_layout).performClick();
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 1,
				new Intent().putExtra("hotelCity", "北京"));
		// Both fields now hold the same station, so the search is refused with a toast and, as the
		// next check shows, nothing is remembered.
		search.findViewById(R.id.flight_search_btn_layout).performClick();
		assertEquals("你的出发站点与到达站点相同，请重新选择", ShadowToast.getTextOfLatestToast());
		ViewGroup history = (ViewGroup) search.findViewById(R.id.history_list);
		assertEquals(0, history.getChildCount());

		// Sets the arrival field directly instead of through the picker; the swap and the search
		// read the text views.
		search.endCityText.setText("上海");
		search.findViewById(R.id.city_change).performClick();
		// Advances the main looper clock by a second, so any delayed work posted by the swap runs
		// before the fields are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("上海", text(search, R.id.from_city));
		assertEquals("北京", text(search, R.id.to_city));
		// With the G/D-only box on, the list is asked for type "GD,D" instead of every type.
		search.findViewById(R.id.checkbox_only_g_d).performClick();
		search.findViewById(R.id.flight_search_btn_layout).performClick();
		Intent list = started(main, TrainListActivity.class);
		assertEquals("上海", list.getStringExtra("start"));
		// With no date picked, the search uses tomorrow.
		assertEquals(LocalDate.now().plusDays(1).toString(), list.getStringExtra("date"));
		assertEquals("GD,D", list.getStringExtra("type"));

		// the trip is remembered: a tap fills the form, a long press deletes it
		search.refreshHistory();
		// Changes the departure text first, so the check after the tap proves the history row
		// refilled it.
		search.startCityText.setText("天津");
		history.getChildAt(0).performClick();
		assertEquals("上海", text(search, R.id.from_city));
		history.getChildAt(0).performLongClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("是否删除此记录?", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
		// btn_right is the confirm button of the app's dialogs; here it deletes the record.
		confirm.findViewById(R.id.btn_right).performClick();
		assertEquals(0, history.getChildCount());
	}

	@Test
	public void dateIsPickedWithinThePreSalePeriodWithTheHolidaysMarked() throws Exception {
		startOnTrainTab();
		search.findViewById(R.id.from_date_layout).performClick();
		// Opening the date field sends the pre-sale and holiday requests; settle() waits for them
		// before the popup is read.
		settle();
		assertTrue(app.server.received().containsAll(List.of("getpresaleperiod", "GetCalendarHolidayWithBuJia")));
		CalendarPickerView picker = (CalendarPickerView) popup().findViewById(R.id.calendar_view);
		// the data's pre-sale period is 30 days, today included
		LocalDate today = LocalDate.now();
		// A 30-day period that counts today covers today plus 0 to 29 days, so day 29 is the last
		// one enabled.
		assertTrue(cell(picker, today.plusDays(29)).isEnabled());
		CalendarCellView outside = cell(picker, today.plusDays(30));
		// Day 30 may fall in a month the picker does not show, in which case cell() returns null.
		assertTrue(outside == null || !outside.isEnabled());
		assertFalse(cell(picker, today.minusDays(1)).isEnabled());
		// Reads the server's data file only to get its holiday names, which the loop compares with
		// what the cells show.
		String names = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
		boolean holiday = false;
		// Walks from the first of this month to day 29 of the period; the first line of a cell's
		// text is matched against each holidayName entry, and at least one must appear.
		for (LocalDate day = today.withDayOfMonth(1); day.isBefore(today.plusDays(30)); day = day.plusDays(1)) {
			holiday |= names.contains("\"holidayName\": \"" + cell(picker, day).getText().toString().split("\n")[0] + "\"");
		}
		assertTrue(holiday);

		// Picking a day enabled in the period fills the date field, which the search then passes
		// on as "date".
		cell(picker, today.plusDays(5)).performClick();
		search.findViewById(R.id.flight_search_btn_layout).performClick();
		assertEquals(today.plusDays(5).toString(), started(main, TrainListActivity.class).getStringExtra("date"));
	}

	/**
	 * Goes through the application's shadow, so only the most recently shown popup window is
	 * returned and earlier ones can't be reached.
	 */
	private static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void stationPickerFindsStationsByNamePinyinOrInitials() throws Exception {
		startOnTrainTab();
		// the bundled station table
		CitySelectTrainActivity picker = openPicker(R.id.from_layout);
		// "bj" matches by the stations' initials in the table shipped with the app.
		assertEquals(List.of("北京"), completions(picker, "bj"));
		pick(picker, "北京");
		assertEquals("北京", text(search, R.id.from_city));

		// with no stations stored, the picker asks the server and stores its stations
		TrainCityDbHelper stations = new TrainCityDbHelper(main);
		// Emptying the stored stations makes the next picker fetch them from the server instead of
		// using the stored table.
		stations.clearCities();
		picker = openPicker(R.id.end_layout);
		// Waits for the station fetch, which openPicker's own app.settle() does not wait for.
		settle();
		assertTrue(app.server.received().contains("GetTrainAllCityV2"));
		// The same search box is checked three ways: by initials here, by name prefix, and by full
		// pinyin below.
		assertEquals(List.of("上海虹桥"), completions(picker, "shhq"));
		assertEquals(List.of("上海", "上海虹桥"), completions(picker, "上海"));
		assertEquals(List.of("北京", "北京南", "北京西"), completions(picker, "beijing"));
		pick(picker, "上海虹桥");
		assertEquals("上海虹桥", text(search, R.id.to_city));
		// More than 14 rows stored shows that the fetched stations were written to the database.
		assertTrue(stations.loadCities().size() > 14);
		stations.close();
	}

	@Test
	public void listShowsTheTrainsBetweenTheStationsWithTicketsSortedAndFiltered() throws Exception {
		TrainListActivity list = searchTrains("北京", "上海");
		assertEquals("北京-上海", text(list, R.id.tv_title));
		// D321 runs too but has no seat left, and "只显示有票" starts on
		assertEquals(List.of("高G1次", "高G13次", "特T109次"), column(list, R.id.train_num));
		assertEquals("共3条", text(list, R.id.tv_city_name));
		assertEquals(List.of("北京南", "北京南", "北京"), column(list, R.id.from_city));
		// column() skips empty texts, so this shows that exactly one of the three trains arrives
		// on the next day.
		assertEquals(List.of("+1天"), column(list, R.id.day_indicator));
		// The first row shows a plain count; the other two show theirs with the "仅剩" prefix.
		assertEquals(List.of("186张", " 仅剩58张", " 仅剩42张"), column(list, R.id.remain));

		// Sorting by price puts T109 first; sorting by duration then restores the order seen at
		// the start.
		list.priceTab.performClick();
		assertEquals("特T109次", column(list, R.id.train_num).get(0));
		list.durationTab.performClick();
		assertEquals(List.of("高G1次", "高G13次", "特T109次"), column(list, R.id.train_num));

		// the filter: high-speed trains only, then every train, with or without tickets
		filter(list, "高铁G、动车D、城际C", null);
		assertEquals(List.of("高G1次", "高G13次"), column(list, R.id.train_num));
		// "不限" clears the type choice and the check option toggles "只显示有票" off, so D321 returns
		// and the count is 4.
		filter(list, "不限", "只显示有票");
		assertEquals(4, column(list, R.id.train_num).size());
	}

	@Test
	public void listSwitchesDaysSearchesTheReturnTripAndShowsTheEmptyPage() throws Exception {
		TrainListActivity list = searchTrains("北京", "上海");
		// Remembers the request count, so the next check can read the first request the day switch
		// sent by its index.
		int asked = app.server.received().size();
		list.findViewById(R.id.next_day_button).performClick();
		settle();
		// The list opened on tomorrow, so one press of next day shows the day after tomorrow.
		assertTrue(text(list, R.id.date_text).startsWith(day(2)));
		assertEquals("GetTrainscheduleBySrcDestNew", app.server.received().get(asked));
		list.findViewById(R.id.prev_day_button).performClick();
		// Two presses from day 2 land on today, which the label marks with " 今天".
		list.findViewById(R.id.prev_day_button).performClick();
		settle();
		assertEquals(day(0) + " 今天", text(list, R.id.date_text));
		list.findViewById(R.id.prev_day_button).performClick();
		// A press that would go before today is refused with a toast and sends no request.
		assertEquals("已经是当天", ShadowToast.getTextOfLatestToast());

		// the way back: only the trains that stop at Shanghai before Beijing
		list.findViewById(R.id.tv_right_text).performClick();
		settle();
		assertEquals("上海-北京", text(list, R.id.tv_title));
		assertEquals(List.of("高G2次"), column(list, R.id.train_num));

		// main is already set, so this search reuses the same app and search form.
		list = searchTrains("杭州", "苏州");
		assertEquals(0, column(list, R.id.train_num).size());
		// An empty result shows the error layout with its retry message instead of rows.
		assertEquals("网络不给力，请点击重试", text(list.findViewById(R.id.layout_error), R.id.load_tv_err));
	}

	@Test
	public void detailShowsTheSeatsAndStopsAndBooksASeatAfterLogin() throws Exception {
		// Row 0 of tomorrow's Beijing to Shanghai list is G1.
		TrainDetailActivity detail = openDetail("北京", "上海", 0);
		assertEquals("高G1次", text(detail, R.id.tv_title));
		ViewGroup seats = (ViewGroup) detail.findViewById(R.id.train_list);
		assertEquals(List.of("商务座", "一等座", "二等座"), texts(seats, R.id.train_item_name));
		assertEquals(List.of("3张", "12张", "186张"), texts(seats, R.id.train_item_count));
		assertEquals("13:28", text(detail, R.id.to_time));

		// The stops button sends a request and shows the stops in a popup once the answer arrives.
		detail.findViewById(R.id.btn_train_ticket).performClick();
		settle();
		ListView stops = (ListView) popup().findViewById(R.id.stop_list);
		assertEquals(4, stops.getAdapter().getCount());
		assertEquals("济南西", text(stops.getAdapter().getView(1, null, stops), R.id.stop_place));
		assertEquals("停2分钟", text(stops.getAdapter().getView(1, null, stops), R.id.stop_wait_time));

		detail.findViewById(R.id.next_day_btn).performClick();
		settle();
		assertTrue(text(detail, R.id.date_title_text).startsWith(day(2)));
		// After the next-day reload, the detail still shows the same three seat rows.
		assertEquals(3, seats.getChildCount());

		// 3 business seats left are fewer than the warning's 5: booking one asks first
		seats.getChildAt(0).findViewById(R.id.train_item_order).performClick();
		Dialog warning = ShadowDialog.getLatestDialog();
		assertEquals("该坐席余票紧张，可能无法成功出票", text(warning.getWindow().getDecorView(), R.id.tv_title));
		// Confirming the warning moves on; with no member logged in, the detail then starts the
		// login screen for a result.
		warning.findViewById(R.id.btn_right).performClick();
		// no member logged in: the login screen first, then the seat is checked
		Intent login = shadowOf(detail).getNextStartedActivityForResult().intent;
		// The login screen is built from the exact intent the detail started, so its result can be
		// handed back to that request.
		LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((TextView) loginScreen.findViewById(R.id.et_username)).setText("13912345678");
		((TextView) loginScreen.findViewById(R.id.et_password)).setText("abc123");
		loginScreen.findViewById(R.id.btn_login).performClick();
		settle();
		// A successful login finishes the login screen; its result code and intent are passed on
		// to the detail unchanged.
		assertTrue(loginScreen.isFinishing());
		shadowOf(detail).receiveResult(login, shadowOf(loginScreen).getResultCode(), shadowOf(loginScreen).getResultIntent());
		// Waits for the seat check the detail runs after the login, which then starts the order
		// form.
		settle();
		Intent form = started(detail, TrainOrderWriteActivity.class);
		// The form reads its bundle under the "data" key, with the order under "bundle".
		TrainWriteOrderBundle order = (TrainWriteOrderBundle) form.getBundleExtra("data").getSerializable("bundle");
		assertEquals("商务座", order.selectedTicket.seatCn);
		// The date is the day after tomorrow, because the next-day switch was made before booking.
		assertEquals(LocalDate.now().plusDays(2).toString(), order.startDate);
	}

	@Test
	public void detailDayWithoutTheTrainEndsTheLoading() throws Exception {
		TrainDetailActivity detail = openDetail("北京", "上海", 0);
		// the next day's schedule comes back without trains
		Backend empty = new Backend();
		empty.answer("GetTrainscheduleBySrcDestNew", "{\"trains\":[]}");
		detail.findViewById(R.id.next_day_btn).performClick();
		// Polls until the loading layout is gone, rather than using settle(), because the request
		// count alone does not show when the empty answer has been handled.
		waitUntil(() -> detail.findViewById(R.id.rl_trainlist_loading).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.il_error).getVisibility());
		// Stopped at the end, so the empty answer applies only to this test.
		empty.stop();
	}

	@Test
	public void orderFormTotalsTicketsAndInsuranceChecksTheContactAndSubmits() throws Exception {
		login();
		TrainOrderWriteActivity form = openOrderForm();
		// The view with this id holds the insurance label on this form, and tv_chose_receipt holds
		// its price per person.
		assertEquals("保额60万意外险", text(form, R.id.tv_phone_number));
		assertEquals("￥20/人", text(form, R.id.tv_chose_receipt));
		assertEquals(4, ((ListView) form.findViewById(R.id.stop_list)).getAdapter().getCount());
		// Row 0 of the passenger picker is the member's first contact row.
		choosePassengers(form, 0);
		assertEquals("王晓明", text(form, R.id.tv_passenger_name));
		TextView total = (TextView) form.findViewById(R.id.tv_total_price);
		// the second-class ticket 553 and the first insurance 30 (for tickets from 200), whose switch starts on; then the second
		assertEquals("¥583.0", total.getText().toString());
		// Switching the insurance over changes the total from 553 + 30 = 583 to 553 + 20 = 573.
		form.findViewById(R.id.cb_insurance).performClick();
		assertEquals("¥573.0", total.getText().toString());
		// a receipt wanted adds its mail fee; closing the address popup with none chosen takes it off again
		form.findViewById(R.id.ll_receipt_container).performClick();
		// Confirming the receipt dialog loads the member's addresses; the total already adds the
		// mail fee: 573 + 10 = 583.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		settle();
		assertEquals("¥583.0", total.getText().toString());
		// Closing the address popup without a choice sets the receipt back to "不需要" and drops the
		// 10.
		popup().findViewById(R.id.tv_right_text).performClick();
		assertEquals("不需要", text(form, R.id.tv_giveReceipt));
		assertEquals("¥573.0", total.getText().toString());
		// its invoice is mailed, for 10, to one of the member's addresses
		form.findViewById(R.id.ll_receipt_container).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		settle();
		ListView addresses = (ListView) popup().findViewById(R.id.addressList);
		// Choosing address 0 makes the receipt title that address's name and adds the 10 back, for
		// 583.
		addresses.performItemClick(addresses.getAdapter().getView(0, null, addresses), 0, 0);
		assertEquals("王晓明", text(form, R.id.tv_receipt_title));
		assertEquals("¥583.0", total.getText().toString());

		((TextView) form.findViewById(R.id.et_contact_name)).setText("王晓明");
		// Submitting with no phone number is refused, and a 10-digit number is refused as invalid;
		// submit() then fills an 11-digit one.
		form.findViewById(R.id.btn_submit).performClick();
		assertEquals("请填写联系人手机号码", ShadowToast.getTextOfLatestToast());
		((TextView) form.findViewById(R.id.et_phone_number)).setText("1391234567");
		form.findViewById(R.id.btn_submit).performClick();
		assertEquals("请正确填写联系人手机号码", ShadowToast.getTextOfLatestToast());
		TrainOrderPayActivity pay = submit(form);
		assertEquals("583.0", text(pay, R.id.price_text));
		assertEquals("二等座", text(pay, R.id.seat_text));
	}

	@Test
	public void orderFormSubmitsWithoutInsuranceWhenTheInsurancesFailToLoad() throws Exception {
		login();
		Intent opened = orderFormOpening();
		// nothing answers the form's own requests, the insurances among them
		AppConfig.apiBaseUrl = "http://127.0.0.1:1/";
		TrainOrderWriteActivity form = Robolectric.buildActivity(TrainOrderWriteActivity.class, opened).setup().get();
		// Restored right after setup, so the passenger picker and the submit reach the server
		// again.
		AppConfig.apiBaseUrl = app.server.baseUrl();
		// Uses app.settle() rather than settle(), since the failed requests never reach the server
		// and settle() would wait its full 10 s for a count that does not rise.
		app.settle();
		choosePassengers(form, 0);
		((TextView) form.findViewById(R.id.et_contact_name)).setText("王晓明");
		// With no insurance loaded, the price is the ticket alone: 553.
		assertEquals("553.0", text(submit(form), R.id.price_text));
	}

	@Test
	public void orderFormSubmitsATicketWithoutASeatPrice() throws Exception {
		login();
		Intent opened = orderFormOpening();
		((TrainWriteOrderBundle) opened.getBundleExtra("data").getSerializable("bundle")).selectedTicket.seatPrice = "";
		TrainOrderWriteActivity form = Robolectric.buildActivity(TrainOrderWriteActivity.class, opened).setup().get();
		settle();
		choosePassengers(form, 0);
		((TextView) form.findViewById(R.id.et_contact_name)).setText("王晓明");
		assertEquals("二等座", text(submit(form), R.id.seat_text));
	}

	@Test
	public void passengersAreTheMembersContactsWithChildTicketsUpToFive() throws Exception {
		login();
		TrainOrderWriteActivity form = openOrderForm();
		// the member's contacts, a row for each of their papers: 王晓明 twice, 周婷, the child 王小雨
		choosePassengers(form, 0, 2, 3);
		ViewGroup passengers = (ViewGroup) form.findViewById(R.id.ll_real_passenger_container);
		assertEquals(List.of("王晓明", "周婷", "王小雨"), texts(passengers, R.id.tv_passenger_name));
		// a child ticket on a passenger's papers costs the server's half price
		for (int i = 0; i < 3; i++) {
			// Each long press asks for a child ticket on the first passenger's papers and the
			// dialog confirms it; the third would make six tickets, so it is refused and five
			// remain.
			passengers.getChildAt(0).performLongClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		}
		assertEquals("最多只能预订5张票", ShadowToast.getTextOfLatestToast());
		assertEquals(5, passengers.getChildCount());
		assertEquals("¥2302.0", text(form, R.id.tv_total_price));

		((TextView) form.findViewById(R.id.et_contact_name)).setText("王晓明");
		((TextView) form.findViewById(R.id.et_phone_number)).setText("13912345678");
		// With a child among the passengers, the submit asks first; the dialog's confirm button
		// sends the order.
		form.findViewById(R.id.btn_submit).performClick();
		// a child among the passengers is asked about first
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		settle();
		TrainOrderPayActivity pay = Robolectric.buildActivity(TrainOrderPayActivity.class,
				started(form, TrainOrderPayActivity.class)).setup().get();
		assertEquals("2302.0", text(pay, R.id.price_text));
		// the order holds its five second-class seats
		assertEquals("181张", column(searchTrains("北京", "上海"), R.id.remain).get(0));
	}

	@Test
	public void payingWithAlipayUnpaidAsksAgainAndPaidShowsTheResult() throws Exception {
		login();
		TrainOrderWriteActivity form = openOrderForm();
		choosePassengers(form, 0);
		((TextView) form.findViewById(R.id.et_contact_name)).setText("王晓明");
		TrainOrderPayActivity pay = submit(form);
		// Tapping the pay method starts the payment; with the status tearDown restores, the app
		// shows its cancel toast and keeps the pay screen.
		pay.findViewById(R.id.pay_method_layout).performClick();
		settle();
		assertEquals("支付取消,请您重新支付！", ShadowToast.getTextOfLatestToast());

		// With this status the payment counts as done, and the pay screen starts the order state
		// screen.
		PayTask.setResultStatus("9000");
		pay.findViewById(R.id.pay_method_layout).performClick();
		settle();
		TrainOrderStateActivity state = Robolectric.buildActivity(TrainOrderStateActivity.class,
				started(pay, TrainOrderStateActivity.class)).setup().get();
		assertEquals("支付成功", text(state, R.id.stateText));
		assertEquals("583.0", text(state, R.id.payPriceText));
		// The state screen shows the order's serial, which begins with "HC".
		assertTrue(text(state, R.id.orderSerialText).startsWith("HC"));
	}

	@Test
	public void ordersOfTheMemberOpenTheirDetailAndAreCancelledThenDeleted() throws Exception {
		ListView orders = openMemberOrders();
		// the unpaid order is going on; the issued and the cancelled ones have ended
		assertEquals(List.of("北京南-上海虹桥 G1"), rows(orders, R.id.order_item_title));
		assertEquals(List.of("待支付"), rows(orders, R.id.order_item_status));

		TrainOrderDetailActivity detail = openOrder(orders, 0);
		assertEquals("待支付", text(detail, R.id.order_status_text));
		assertTrue(text(detail, R.id.tv_timer).startsWith("请在"));
		assertEquals("王晓明", text(detail, R.id.hSurMonView));
		assertEquals("取消订单", text(detail, R.id.btn_action_left));
		assertEquals("立即支付", text(detail, R.id.btn_action_right));
		// The left button cancels an unpaid order; after the answer, a toast shows and the detail
		// finishes.
		detail.findViewById(R.id.btn_action_left).performClick();
		settle();
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());

		// The tab is found by its text within the tab container, and the list reloads from the
		// server.
		click(main.findViewById(R.id.ll_tabcontainer), "已结束");
		settle();
		// The order just cancelled is now ended too, so three rows show.
		assertEquals(List.of("已取消", "已出票", "已取消"), rows(orders, R.id.order_item_status));
		detail = openOrder(orders, 0);
		assertEquals("删除订单", text(detail, R.id.btn_action_left));
		assertEquals("重新预订", text(detail, R.id.btn_action_right));
		// On an ended order, the left button deletes it, which leaves two.
		detail.findViewById(R.id.btn_action_left).performClick();
		settle();
		assertEquals("订单删除成功", ShadowToast.getTextOfLatestToast());
		click(main.findViewById(R.id.ll_tabcontainer), "已结束");
		settle();
		assertEquals(List.of("已出票", "已取消"), rows(orders, R.id.order_item_status));

		// the cancelled order is booked again: the trains of its stations on its day
		openOrder(orders, 1).findViewById(R.id.btn_action_right).performClick();
		TrainListActivity list = Robolectric.buildActivity(TrainListActivity.class,
				started(main, TrainListActivity.class)).setup().get();
		settle();
		assertEquals(List.of("高G1次", "高G13次"), column(list, R.id.train_num));
	}

	@Test
	public void orderCancelReplyWithItsStatusShowsAMessage() throws Exception {
		TrainOrderDetailActivity detail = openOrder(openMemberOrders(), 0);
		Backend backend = new Backend();
		try {
			// This answer carries a cancel result, for which the app shows a different toast than
			// in the test above.
			backend.answer("trainordercancel", "{\"cancelResult\":\"1\"}");
			detail.findViewById(R.id.btn_action_left).performClick();
			waitUntil(detail::isFinishing);
			assertEquals("取消成功！订单更新中，请耐心等待", ShadowToast.getTextOfLatestToast());
		} finally {
			// Stops the backend even when an assertion fails, so no later test gets its answer.
			backend.stop();
		}
	}

	/** Logs in, starts the app and opens the member's train orders. */
	private ListView openMemberOrders() throws Exception {
		login();
		start();
		main.findViewById(R.id.tab_mine).performClick();
		// In the member tab, the button with this id opens the train orders list, which settle()
		// waits to load.
		main.findViewById(R.id.hotel_button).performClick();
		settle();
		// The pull-to-refresh widget wraps the ListView that holds the rows.
		return ((PullToRefreshListView) main.findViewById(R.id.listview_order_list)).getRefreshableView();
	}

	private TrainOrderDetailActivity openOrder(ListView orders, int row) throws Exception {
		// Passes the row as both position and id, and builds the row from the adapter, so the row
		// need not be on screen.
		orders.performItemClick(orders.getAdapter().getView(row, null, orders), row, row);
		TrainOrderDetailActivity detail = Robolectric.buildActivity(TrainOrderDetailActivity.class,
				started(main, TrainOrderDetailActivity.class)).setup().get();
		settle();
		return detail;
	}

	/**
	 * Builds every adapter row, so rows off screen are included; unlike column(), empty texts are
	 * kept.
	 */
	private static List<String> rows(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(text(list.getAdapter().getView(i, null, list), id));
		}
		return texts;
	}

	/** Fills the contact phone and submits the order form, then opens the pay screen it starts. */
	private TrainOrderPayActivity submit(TrainOrderWriteActivity form) throws Exception {
		((TextView) form.findViewById(R.id.et_phone_number)).setText("13912345678");
		// settle() waits for the order request; the form starts the pay screen only once the
		// answer arrives.
		form.findViewById(R.id.btn_submit).performClick();
		settle();
		return Robolectric.buildActivity(TrainOrderPayActivity.class, started(form, TrainOrderPayActivity.class)).setup().get();
	}

	/** The order form for a second-class seat of G1 tomorrow, from the train tab. */
	private TrainOrderWriteActivity openOrderForm() throws Exception {
		TrainOrderWriteActivity form = Robolectric.buildActivity(TrainOrderWriteActivity.class, orderFormOpening())
				.setup().get();
		settle();
		return form;
	}

	/** The intent that opens the order form for a second-class seat of G1 tomorrow, from its detail. */
	private Intent orderFormOpening() throws Exception {
		TrainDetailActivity detail = openDetail("北京", "上海", 0);
		((ViewGroup) detail.findViewById(R.id.train_list)).getChildAt(2).findViewById(R.id.train_item_order).performClick();
		// The order button may send a request before the form is started; settle() waits for it
		// before the intent is read.
		settle();
		// Returns the intent instead of the activity, so tests can change it or the server address
		// before building the form.
		return started(detail, TrainOrderWriteActivity.class);
	}

	/** Picks the rows of the passenger picker that the order form opens, and confirms. */
	private void choosePassengers(TrainOrderWriteActivity form, int... rows) throws Exception {
		form.findViewById(R.id.rl_add_contact).performClick();
		// The form opens the passenger picker for a result; that request intent is used again to
		// hand the answer back.
		Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
		TrainContactActivity picker = Robolectric.buildActivity(TrainContactActivity.class, request).setup().get();
		// Waits for the member's contacts to load before the rows are read.
		settle();
		ListView contacts = (ListView) picker.findViewById(R.id.contact_list);
		for (int row : rows) {
			// Clicks each given row once, in the order given.
			contacts.performItemClick(contacts.getAdapter().getView(row, null, contacts), row, row);
		}
		// The right-hand title button confirms the choice and sets the picker's result.
		picker.findViewById(R.id.tv_right_text).performClick();
		shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Opens the detail of the list's train at the row, from the search form. */
	private TrainDetailActivity openDetail(String from, String to, int row) throws Exception {
		TrainListActivity list = searchTrains(from, to);
		ListView rows = (ListView) list.listView.getRefreshableView();
		// Builds the row through the list's own adapter and clicks it on the inner ListView that
		// the pull-to-refresh widget holds.
		rows.performItemClick(list.adapter.getView(row, null, rows), row, row);
		TrainDetailActivity detail = Robolectric.buildActivity(TrainDetailActivity.class,
				started(list, TrainDetailActivity.class)).setup().get();
		settle();
		return detail;
	}

	/**
	 * Reads the actual children of a ViewGroup, so it suits layouts filled with one child per row,
	 * unlike rows() and column().
	 */
	private static List<String> texts(ViewGroup rows, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			texts.add(text(rows.getChildAt(i), id));
		}
		return texts;
	}

	/** Searches the trains between the two stations from the search form, tomorrow. */
	private TrainListActivity searchTrains(String from, String to) throws Exception {
		if (main == null) {
			startOnTrainTab();
		}
		// Sets the station texts directly, which the search button reads; no picker is involved.
		search.startCityText.setText(from);
		search.endCityText.setText(to);
		search.findViewById(R.id.flight_search_btn_layout).performClick();
		TrainListActivity list = Robolectric.buildActivity(TrainListActivity.class, started(main, TrainListActivity.class))
				.setup().get();
		settle();
		return list;
	}

	/** The texts of one view of each row of the train list. */
	private static List<String> column(TrainListActivity list, int id) {
		ListView rows = (ListView) list.listView.getRefreshableView();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.adapter.getCount(); i++) {
			String text = text(list.adapter.getView(i, null, rows), id);
			// Rows that show nothing in this view are skipped, so views that only some rows fill
			// give only those rows' texts.
			if (!text.isEmpty()) {
				texts.add(text);
			}
		}
		return texts;
	}

	/** Picks the train type option (and toggles the check option) in the list's filter, then confirms. */
	private void filter(TrainListActivity list, String trainType, String check) throws Exception {
		list.showFilterPopup();
		View filter = popup();
		// Climbs from the "车次类型" label to its MultiSelectFilterLayout, so the option is looked up
		// only inside that group; another group could show the same text.
		View types = find(filter, "车次类型");
		while (!(types instanceof MultiSelectFilterLayout)) {
			types = (View) types.getParent();
		}
		click(types, trainType);
		if (check != null) {
			click(filter, check);
		}
		filter.findViewById(R.id.btn_ensure).performClick();
		// Runs the work the confirm button posted, so the list is filtered before it is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The day that many days from today, as the screens show it. */
	private static String day(int days) {
		// For example, a date of 5 March is formatted as "03月05日".
		return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("MM月dd日"));
	}

	/** Clicks the view that shows the text (in a list, its row), or the nearest clickable one around it. */
	private static void click(View root, String label) {
		View view = find(root, label);
		// Fails with the label as the message when no view shows that text.
		assertNotNull(label, view);
		// Climbs to the nearest clickable ancestor, stopping at the root, because labels in rows
		// and tabs are often plain text views inside a clickable layout.
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	private static View find(View view, String label) {
		// Depth first: a matching TextView is returned itself, before anything else is searched.
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			return view;
		}
		// A ListView's rows are built from its adapter, since rows not on screen are not its
		// children; the whole row is returned, so click() acts on the row.
		for (int i = 0; view instanceof ListView && i < ((ListView) view).getAdapter().getCount(); i++) {
			View row = ((ListView) view).getAdapter().getView(i, null, (ListView) view);
			if (find(row, label) != null) {
				return row;
			}
		}
		// Also searches real children, a ListView's attached children among them.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private CitySelectTrainActivity openPicker(int field) throws Exception {
		search.findViewById(field).performClick();
		CitySelectTrainActivity picker = Robolectric.buildActivity(CitySelectTrainActivity.class,
				shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		// app.settle() waits for no new request, since with stations stored the picker may send
		// none; the test calls settle() itself when a fetch is expected.
		app.settle();
		return picker;
	}

	/** The stations the picker's search box offers for the typed text. */
	private List<String> completions(CitySelectTrainActivity picker, String typed) throws Exception {
		AutoCompleteTextView box = (AutoCompleteTextView) picker.findViewById(R.id.autoComplete_keyword);
		// Typing starts the box's filtering; app.settle() lets the results reach its adapter
		// before they are read.
		box.setText(typed);
		app.settle();
		List<String> offered = new ArrayList<String>();
		for (int i = 0; i < box.getAdapter().getCount(); i++) {
			offered.add(box.getAdapter().getItem(i).toString());
		}
		return offered;
	}

	/** Taps the station in the picker's list and hands its answer back to the main screen. */
	private void pick(CitySelectTrainActivity picker, String station) {
		ListView list = (ListView) picker.findViewById(R.id.lv_cities);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView name = (TextView) row.findViewById(R.id.tv_flight_city);
			// Rows without a station name view, such as group headers, are skipped.
			if (name != null && station.equals(name.getText().toString())) {
				list.performItemClick(row, i, i);
				break;
			}
		}
		// A picker that has not finished shows that no row matched and nothing was clicked.
		assertTrue(picker.isFinishing());
		// The picker's own intent is the request the main activity started, so the result goes
		// back to that request.
		shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	/** The picker's cell of the day, or null when its month isn't shown. */
	private static CalendarCellView cell(CalendarPickerView picker, LocalDate day) {
		// Each adapter item is a month; months are searched in order until the day's cell is
		// found.
		for (int i = 0; i < picker.getAdapter().getCount(); i++) {
			CalendarCellView found = cell(picker.getAdapter().getView(i, null, picker), day);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static CalendarCellView cell(View view, LocalDate day) {
		if (view instanceof CalendarCellView) {
			// The tag of each cell holds its day; cells of the previous or next month shown to
			// fill a month's grid are excluded, so a day matches only in its own month.
			MonthCellDescriptor cell = (MonthCellDescriptor) view.getTag();
			// Converts the descriptor's Date to a LocalDate in the default time zone, so it can be
			// compared with the LocalDate the tests use.
			return cell.isCurrentMonth() && new java.sql.Date(cell.getDate().getTime()).toLocalDate().equals(day)
					? (CalendarCellView) view : null;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			CalendarCellView found = cell(((ViewGroup) view).getChildAt(i), day);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The next activity that the activity started of the class, passing over others. */
	private static Intent started(Activity activity, Class<?> cls) {
		// Each call takes intents off the started queue for good; those passed over can't be found
		// by a later call.
		for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
			if (cls.getName().equals(next.getComponent().getClassName())) {
				return next;
			}
		}
		// Fails the test when the queue runs out before a start of that class.
		throw new AssertionError(cls.getName() + " was not started");
	}
}
