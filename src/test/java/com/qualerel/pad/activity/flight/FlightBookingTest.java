/*
 * Drives flight booking from the flight tab through Robolectric: the search bar on main, the city
 * picker, the flight list with its week strip, sorts and filters, the return list, the order form
 * and the pay page. Each screen after the bar is a separate activity built by hand from the intent
 * the previous screen started, and picker results are passed back with receiveResult. Many screens
 * load asynchronously, so steps settle the app and then waitUntil a visible sign such as a filled
 * list or a flag. The helpers at the end find cabins, calendar cells and popup contents, and
 * book() and submittedOrderPayPage() chain them into the state a test starts from.
 */
package com.qualerel.pad.activity.flight;

import static com.qualerel.pad.StandInApp.text;
import static com.qualerel.pad.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.qualerel.pad.R;
import com.qualerel.pad.StandInApp;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.common.contact.FlightContactActivity;
import com.qualerel.pad.activity.common.order.OrderPayResultActivity;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;
import com.qualerel.pad.entity.json.cityselect.FlightCityObject;
import com.qualerel.pad.entity.json.common.obj.CretListObject;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.widget.cityselect.CitySelectFlightActivity;
import com.qualerel.pad.widget.cityselect.FlightCityDbHelper;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * The flight jobs from the flight tab, against the stand-in server: the search form, the city
 * picker, the flight list, a round trip, the order form and its submit, the payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class FlightBookingTest {

	private StandInApp app;
	private TongchengMainUIActivity main;
	/**
	 * The flight tab's search bar, taken from main after the tab has loaded; the helpers click its
	 * layouts.
	 */
	private FlightSearchBar bar;

	@Before
	public void setUp() throws Exception {
		app = new StandInApp();
		app.storeLogin("13912345678", "abc123");
		main = app.start();
		// The tab is opened and settled before the bar is read, so its cities and special prices
		// are there.
		main.findViewById(R.id.tab_flight).performClick();
		app.settle();
		bar = main.getmFlightMainView();
	}

	@After
	public void tearDown() {
		// The Alipay status goes back to "6001" for the next test, whose first payment expects the
		// unpaid answer.
		PayTask.setResultStatus("6001");
		app.stop();
	}

	@Test
	public void searchFormSwapsCitiesPicksADateRefusesOneCityAndSearches() throws Exception {
		assertEquals("北京", text(bar, R.id.startCityName));
		assertEquals("上海", text(bar, R.id.endCityName));
		SimulateListView specials = (SimulateListView) bar.findViewById(R.id.listcityb);
		// The special-price list under the bar has rows, and the first is the bar's own route.
		assertTrue(specials.getChildCount() > 0);
		assertEquals("北京-上海", text(specials.getChildAt(0), R.id.item_route));

		bar.findViewById(R.id.swap_city).performClick();
		// The swap is checked after idling the main looper through a second of scheduled work.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("上海", text(bar, R.id.startCityName));
		assertEquals("北京", text(bar, R.id.endCityName));

		bar.findViewById(R.id.dateLayout).performClick();
		app.settle();
		// A day five days from today.
		LocalDate day = LocalDate.now().plusDays(5);
		// the day shows its lowest fare
		String cell = clickDay((CalendarPickerView) latestPopup().findViewById(R.id.calendar_view), day);
		// The regex requires the day text, a newline, then ¥ and an amount ending in 0, such as
		// "18\n¥530".
		assertTrue(cell, cell.matches(".+\\n¥\\d+0"));
		// The bar shows the picked day as month-day, two digits each, with a trailing space, such
		// as "03-07 ".
		assertEquals(String.format("%02d-%02d ", day.getMonthValue(), day.getDayOfMonth()), text(bar, R.id.departDate));

		pickCity(R.id.arrCityLayout, "上海");
		bar.findViewById(R.id.searchLayout).performClick();
		assertEquals("您的出发城市和到达城市相同，请重新选择", ShadowToast.getTextOfLatestToast());
		pickCity(R.id.arrCityLayout, "成都");
		bar.findViewById(R.id.searchLayout).performClick();
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals(FlightListActivity.class.getName(), search.getComponent().getClassName());
		// The list is searched by airport code, taken from the intent extras.
		assertEquals("SHA", search.getStringExtra("startAirportCode"));
		assertEquals("CTU", search.getStringExtra("endAirportCode"));
		FlightListActivity list = openList(search);
		// The list's flyOffDate is in ISO year-month-day form, matching LocalDate.toString().
		assertEquals(day.toString(), list.flyOffDate);
		assertEquals("上海-成都", title(list));
		assertTrue(flights(list).getExpandableListAdapter().getGroupCount() > 0);
		// the search is kept: the form starts from it next time
		FlightSearchBar again = new FlightSearchBar(main);
		assertEquals("上海", text(again, R.id.startCityName));
		assertEquals("成都", text(again, R.id.endCityName));

		// a special price opens the list of its route and day, whose cheapest flight costs that price
		String price = text(specials.getChildAt(0), R.id.item_price);
		specials.getChildAt(0).performClick();
		list = openList(shadowOf(main).getNextStartedActivity());
		assertEquals("北京-上海", title(list));
		assertEquals(text(specials.getChildAt(0), R.id.item_date), list.flyOffDate);
		// substring(1) drops the ¥ from the first row's price.
		assertEquals(price, text(groupView(list, 0), R.id.price).substring(1));
	}

	@Test
	public void cityPickerOffersNearAirportsForATypedCityAndLoadsAirportsWhenTheTableIsEmpty() throws Exception {
		// The near-airports list appears once something is typed; "su" matches two rows, the first
		// naming the nearby airport city and its distance.
		CitySelectFlightActivity picker = openPicker(R.id.departCityLayout);
		ListView near = (ListView) picker.findViewById(R.id.lv_keywords_complete);
		((TextView) picker.findViewById(R.id.autoComplete_keyword)).setText("su");
		app.settle();
		assertEquals(View.VISIBLE, near.getVisibility());
		assertEquals(2, near.getAdapter().getCount());
		assertEquals("苏州邻近机场城市：上海    约100公里", text(near.getAdapter().getView(0, null, near), R.id.tv_city_name));
		near.performItemClick(null, 0, 0);
		// Clicking the suggestion sets the picker's result, under "FlightCity", to the airport
		// city rather than the typed one.
		assertEquals("上海", ((FlightCityObject) shadowOf(picker).getResultIntent().getSerializableExtra("FlightCity")).cityName);
		((TextView) picker.findViewById(R.id.autoComplete_keyword)).setText("火星");
		app.settle();
		// A keyword that matches nothing empties the list.
		assertEquals(0, near.getAdapter().getCount());

		// without the bundled airports the picker loads them from the server and keeps them
		FlightCityDbHelper table = new FlightCityDbHelper(RuntimeEnvironment.getApplication());
		// Clearing the airport table makes the next picker ask the server for airport cities.
		table.clearTable();
		picker = openPicker(R.id.arrCityLayout);
		app.settle();
		assertTrue(app.server.received().contains("GetFlightAirportCity"));
		assertTrue(cityRow((ListView) picker.findViewById(R.id.lv_cities), "昆明") >= 0);
		// The loaded cities are written back to the table, fourteen rows.
		assertEquals(14, table.queryAll().size());
	}

	@Test
	public void listShowsTheWeekSortsFiltersCabinsAndRulesAndLoadsATappedDay() throws Exception {
		FlightListActivity list = search();
		SimulateListView week = (SimulateListView) list.findViewById(R.id.flight_filter_list);
		// Seven days in the week strip, the first labelled as today.
		assertEquals(7, week.getChildCount());
		assertEquals("今天", text(week.getChildAt(0), R.id.weekday));
		ExpandableListView flights = flights(list);
		// The list starts sorted by price, with each flight costing no more than the next.
		int count = flights.getExpandableListAdapter().getGroupCount();
		assertTrue(count >= 4);
		for (int i = 1; i < count; i++) {
			assertTrue(price(list, i - 1) <= price(list, i));
		}
		list.findViewById(R.id.flight_filter_time_sort_button).performClick();
		app.settle();
		// After the time sort, departure times rise strictly; "HH:mm" texts compare correctly as
		// strings.
		for (int i = 1; i < count; i++) {
			assertTrue(text(groupView(list, i - 1), R.id.fly_off_time).compareTo(text(groupView(list, i), R.id.fly_off_time)) < 0);
		}
		// The airline text carries a left drawable, index 0 of the compound drawables.
		assertNotNull(((TextView) groupView(list, 0).findViewById(R.id.airline)).getCompoundDrawables()[0]);

		// The airline filter keeps two flights; each filter is reset to its unrestricted option
		// before the next one is set, so the filters never combine.
		filter(list, R.id.flight_filter_airline_button, "东方航空");
		assertEquals(2, flights.getExpandableListAdapter().getGroupCount());
		assertTrue(text(groupView(list, 1), R.id.airline).startsWith("东方航空"));
		filter(list, R.id.flight_filter_airline_button, "不限");
		filter(list, R.id.flight_filter_depart_airport_button, "北京大兴国际机场");
		assertEquals(1, flights.getExpandableListAdapter().getGroupCount());
		assertEquals("北京大兴国际机场", text(groupView(list, 0), R.id.origin));
		filter(list, R.id.flight_filter_depart_airport_button, "不限");
		filter(list, R.id.flight_filter_depart_time_button, "晚上18:00—23:59");
		assertEquals(2, flights.getExpandableListAdapter().getGroupCount());
		assertEquals("20:30", text(groupView(list, 1), R.id.fly_off_time));

		// the cabins of the 20:30 flight, cheapest first, and the rules of one
		View cabin = flights.getExpandableListAdapter().getChildView(1, 0, false, null, flights);
		assertEquals("往返特惠", text(cabin, R.id.productName));
		// The cabin's time row opens the rules page, which is built from the started intent and
		// settled before its texts are read.
		cabin.findViewById(R.id.fly_off_time_li).performClick();
		FlightListPopBuyNotictiesActivity notice = Robolectric.buildActivity(FlightListPopBuyNotictiesActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		app.settle();
		assertTrue(text(notice, R.id.notice_title_text), text(notice, R.id.notice_title_text).startsWith("退票：起飞前2小时（含）以前收取票面价30%"));
		assertTrue(text(notice, R.id.notice_content_layout).startsWith("往返特惠："));

		// Tapping index 4 of the strip reloads the list for today plus four days, and the first
		// flight's departure starts with that date.
		week.getChildAt(4).performClick();
		app.settle();
		assertEquals(LocalDate.now().plusDays(4).toString(), list.flyOffDate);
		assertEquals(LocalDate.now().plusDays(4).toString(), list.filteredFlights.get(0).flyOffTime.substring(0, 10));
	}

	@Test
	public void aFlightWithAStopIsMarkedAndItsOrderFormShowsTheStop() throws Exception {
		pickCity(R.id.arrCityLayout, "三亚");
		FlightListActivity list = search();
		// dearest first: the flight with a stop heads the list
		list.findViewById(R.id.flight_filter_price_sort_button).performClick();
		list.findViewById(R.id.flight_filter_price_sort_button).performClick();
		app.settle();
		assertEquals("中国国航  CA1373", text(groupView(list, 0), R.id.airline));
		assertEquals(View.VISIBLE, groupView(list, 0).findViewById(R.id.stop).getVisibility());
		assertEquals(View.GONE, groupView(list, 1).findViewById(R.id.stop).getVisibility());
		// Books cabin 0 of flight 0, the flight with the stop.
		clickCabin(list, new int[] {0, 0});
		app.settle();
		FlightOrderWriteActivity order = Robolectric.buildActivity(FlightOrderWriteActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// The order form marks the stop with a visible notice; tapping it opens a dialog whose
		// text fills in afterwards, so the test waits for it.
		assertEquals(View.VISIBLE, order.findViewById(R.id.tv_ffof_error_info).getVisibility());
		order.findViewById(R.id.tv_ffof_error_info).performClick();
		app.settle();
		View stop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		waitUntil(() -> text(stop, R.id.tv_content).length() > 0);
		assertEquals("经停机场：武汉天河国际机场\n到达时间：16:00\n起飞时间：16:50\n经停时长：50分钟", text(stop, R.id.tv_content));
	}

	@Test
	public void aDayWithoutFlightsShowsTheEmptyPage() throws Exception {
		// 上海-西安 is flown on Monday, Wednesday, Friday and Sunday only
		pickCity(R.id.departCityLayout, "上海");
		pickCity(R.id.arrCityLayout, "西安");
		FlightListActivity list = search();
		// At least two days ahead, then the next Tuesday or that day itself: from a Monday, plus
		// two is a Wednesday, and the Tuesday is eight days away.
		LocalDate tuesday = LocalDate.now().plusDays(2).with(TemporalAdjusters.nextOrSame(DayOfWeek.TUESDAY));
		pickListDay(list, tuesday);
		assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
		assertEquals("上海-西安", title(list));
		// the list has no adapter yet when the first day searched had no flights either
		assertTrue(list.filteredFlights.isEmpty());

		// The next day is a Wednesday, a flying day, so the empty page hides and the first flight
		// is the 10:30.
		pickListDay(list, tuesday.plusDays(1));
		assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());
		assertEquals("10:30", text(groupView(list, 0), R.id.fly_off_time));
	}

	@Test
	public void roundTripPicksAReturnDayAndFlightIntoTheOrder() throws Exception {
		FlightListActivity list = search();
		// The round-trip special's cabin, whose booking asks for a return day first.
		int[] cabin = findCabin(list, "往返特惠");
		String goFlight = text(groupView(list, cabin[0]), R.id.airline);
		clickCabin(list, cabin);
		app.settle();
		LocalDate back = LocalDate.now().plusDays(4);
		// The return day is picked in the calendar popup the cabin click opened, and the list then
		// starts the return list.
		clickDay((CalendarPickerView) latestPopup().findViewById(R.id.calendar_view), back);
		FlightBackListActivity returns = Robolectric.buildActivity(FlightBackListActivity.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		app.settle();
		ListView flights = (ListView) returns.findViewById(R.id.goflight_listview);
		// The return list loads asynchronously, and the wait ends once it has an adapter.
		waitUntil(() -> flights.getAdapter() != null);
		assertEquals("北京-上海(返程)", text(returns.findViewById(R.id.titleBar), R.id.tv_title));
		assertEquals(2, flights.getAdapter().getCount());
		// After the time sort, the later of the two return flights is row 1.
		returns.findViewById(R.id.timeSort).performClick();
		app.settle();
		View last = flights.getAdapter().getView(1, null, flights);
		assertEquals("19:30", text(last, R.id.fly_off_time));
		String backFlight = text(last, R.id.airline);

		flights.performItemClick(last, 1, 1);
		app.settle();
		FlightOrderWriteActivity order = Robolectric.buildActivity(FlightOrderWriteActivity.class,
				shadowOf(returns).getNextStartedActivity()).setup().get();
		app.settle();
		// The form shows airline and flight number in two views; joined with two spaces they match
		// the list's airline text.
		assertEquals(goFlight, text(order, R.id.tv_ffof_goflightname) + "  " + text(order, R.id.tv_ffof_gosimpleflight));
		assertEquals(backFlight, text(order, R.id.tv_ffof_backflightname) + "  " + text(order, R.id.tv_ffof_backsimpleflight));
		assertEquals(back.toString(), text(order, R.id.tv_ffof_backdate));
		// The rules text holds an outbound part and a return part.
		assertTrue(text(order, R.id.tv_tgq).startsWith("去程：") && text(order, R.id.tv_tgq).contains("\n返程："));
	}

	@Test
	public void orderFormTotalsPassengersAndCoverAndSubmitsTheOrderToPayment() throws Exception {
		FlightOrderWriteActivity order = book("普通预订");
		// Waits for the rules text to load before the form is used.
		waitUntil(() -> text(order, R.id.tv_tgq).startsWith("退票："));
		// the member's passengers: an adult by identity card and a child by passport
		order.findViewById(R.id.rl_round_selectLinker).performClick();
		ShadowActivity.IntentForResult picking = shadowOf(order).getNextStartedActivityForResult();
		FlightContactActivity picker = Robolectric.buildActivity(FlightContactActivity.class, picking.intent).setup().get();
		app.settle();
		ListView contacts = (ListView) picker.findViewById(R.id.contact_list);
		assertEquals(4, contacts.getAdapter().getCount());
		contacts.performItemClick(null, 0, 0);
		contacts.performItemClick(null, 3, 3);
		picker.findViewById(R.id.tv_right_text).performClick();
		// The picker's own result code and intent are passed back, so the form gets the rows
		// actually selected.
		shadowOf(order).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		LinearLayout passengers = (LinearLayout) order.findViewById(R.id.ll_ffof_container);
		assertEquals(2, passengers.getChildCount());
		assertEquals("王晓明", text(passengers.getChildAt(0), R.id.tv_ffoti_name));
		assertEquals("身份证：320505198604121517", text(passengers.getChildAt(0), R.id.tv_ffoti_certification));
		fillContact(order, "王晓明", "13912345678");
		order.findViewById(R.id.ss_ffof_mailtoggle).performClick();
		// the adult's and the child's fare with taxes, insurance and delay cover for both
		int total = amount(order, R.id.tv_ffof_goflighttotalrenmoney) + amount(order, R.id.tv_ffof_goflighttotalkidmoney)
				+ 2 * amount(order, R.id.tv_ffof_guarantee) + 2 * amount(order, R.id.tv_ffof_delayguarantee);
		// Each amount is the whole yuan of its text; insurance and delay cover are per passenger,
		// so each counts twice for two passengers, and the form shows the sum with ".0".
		assertEquals(total + ".0", text(order, R.id.tv_ffof_finaltotal));

		// a receipt mailed to one of the member's addresses costs the courier's fee and asks for a title
		order.findViewById(R.id.rl_ffof_chooseinvoice).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		app.settle();
		ListView addresses = (ListView) latestPopup().findViewById(R.id.addressList);
		waitUntil(() -> addresses.getAdapter().getCount() == 1);
		addresses.performItemClick(null, 0, 0);
		assertEquals("江苏省苏州市姑苏区干将东路178号", text(order, R.id.view_address_address_text));
		// The courier fee adds 10 to the total.
		total += 10;
		assertEquals(total + ".0", text(order, R.id.tv_ffof_finaltotal));
		// closing the address popup with the choice cancelled stops the mailing and takes its fee off
		order.findViewById(R.id.rl_ffof_chooseinvoice).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		app.settle();
		latestPopup().findViewById(R.id.tv_right_text).performClick();
		assertEquals("不需要", text(order, R.id.tv_ffof_select_invoice));
		assertEquals(total - 10 + ".0", text(order, R.id.tv_ffof_finaltotal));
		order.findViewById(R.id.rl_ffof_chooseinvoice).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		app.settle();
		// The list found earlier is clicked again, so the reopened popup uses the same list view.
		addresses.performItemClick(null, 0, 0);
		assertEquals(total + ".0", text(order, R.id.tv_ffof_finaltotal));
		order.findViewById(R.id.btn_ffof_post).performClick();
		assertEquals("您还没有将发票抬头填写完整哦", ShadowToast.getTextOfLatestToast());
		((TextView) order.findViewById(R.id.et_ffof_keyhd)).setText("王晓明");

		// Once the title is filled, the order is created and the pay page built; the page shows
		// the total after ¥ without decimals, and the passengers with their kinds.
		order.findViewById(R.id.btn_ffof_post).performClick();
		app.settle();
		FlightChoosePaymentActivity pay = Robolectric.buildActivity(FlightChoosePaymentActivity.class,
				shadowOf(order).getNextStartedActivity()).setup().get();
		app.settle();
		assertEquals("¥" + total, text(pay, R.id.payment_price_text));
		assertEquals("乘机人：王晓明（成人）、王小雨（儿童）", text(pay, R.id.payment_notice_text));
	}

	@Test
	public void submitChecksRunInOrderAndASoldOutCabinOpensTheFailurePage() throws Exception {
		// the special cabin sells no child tickets and has 2 seats
		FlightOrderWriteActivity order = book("特价优选");
		// The passengers are built directly, without the picker; isChild "1" with a six-year-old's
		// birthday marks the child.
		LinkerObject adult = passenger("王晓明", "1985-06-12", "0");
		LinkerObject child = passenger("王小宝", childBirthday(), "1");
		// The refusals are checked in the order the form applies them: contact name, mobile,
		// passengers present, at most nine, an adult with any child, at most two children per
		// adult, then the cabin's child tickets.
		assertRefused(order, "请填写联系人姓名");
		fillContact(order, "王晓明", "1391234");
		assertRefused(order, "请填写正确的联系人手机号码");
		fillContact(order, "王晓明", "13912345678");
		assertRefused(order, "请添加乘机人");
		// Ten adults, one over the limit of nine.
		choosePassengers(order, adult, adult, adult, adult, adult, adult, adult, adult, adult, adult);
		assertRefused(order, "一张订单乘机人数不能大于9");
		choosePassengers(order, child);
		assertRefused(order, "友情提醒您，儿童乘坐飞机需成人全程陪同");
		// One adult with three children, one child too many.
		choosePassengers(order, adult, child, child, child);
		assertRefused(order, "一个大人最多携带两名儿童");
		choosePassengers(order, adult, child);
		assertRefused(order, "该舱位暂无儿童票");

		// Three adults pass every form check but exceed the two seats left, so the order fails and
		// the failure page states the seats remaining.
		choosePassengers(order, adult, adult, adult);
		order.findViewById(R.id.btn_ffof_post).performClick();
		app.settle();
		Intent failed = shadowOf(order).getNextStartedActivity();
		assertEquals(FlightOrderFailActivity.class.getName(), failed.getComponent().getClassName());
		FlightOrderFailActivity page = Robolectric.buildActivity(FlightOrderFailActivity.class, failed).setup().get();
		assertTrue(text(page, R.id.tv_order_fail_content).contains("余票不足，仅剩2张"));
	}

	@Test
	public void alipayUnpaidPromptsARetryAndPaidShowsTheResultAndTheOrderIsListed() throws Exception {
		FlightChoosePaymentActivity pay = submittedOrderPayPage();
		// The pay rows appear after the pay page loads, so the wait is on the row used.
		waitUntil(() -> pay.findViewById(R.id.credit_card_layout).getVisibility() == View.VISIBLE);
		// the row so labelled pays with Alipay; the stand-in answers unpaid
		pay.findViewById(R.id.credit_card_layout).performClick();
		app.settle();
		// The unpaid answer shows in a dialog, whose message is read from its decor view.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("支付取消,请您重新支付！", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_cf_message));

		PayTask.setResultStatus("9000");
		pay.findViewById(R.id.credit_card_layout).performClick();
		app.settle();
		// The result page starts after the payment completes, so the wait is for its started
		// intent.
		waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent result = shadowOf(pay).getNextStartedActivity();
		assertEquals(OrderPayResultActivity.class.getName(), result.getComponent().getClassName());
		// The result intent reports success under "payresult".
		assertTrue(result.getBooleanExtra("payresult", false));

		// the member's flight orders list the new one first
		main.findViewById(R.id.tab_mine).performClick();
		main.findViewById(R.id.flight_button).performClick();
		app.settle();
		ListView orders = ((PullToRefreshListView) main.findViewById(R.id.flight_order_listview)).getRefreshableView();
		// Waits until the list has a row past its headers; that first data row is the order just
		// paid.
		waitUntil(() -> orders.getAdapter().getCount() > orders.getHeaderViewsCount());
		View row = orders.getAdapter().getView(orders.getHeaderViewsCount(), null, orders);
		assertEquals("北京-上海", text(row, R.id.order_title));
		// The row's price is the pay page's price without the ¥ sign.
		assertEquals(text(pay, R.id.payment_price_text).substring(1), text(row, R.id.order_price));
	}

	@Test
	public void orderDetailFromThePayPagePaysAndCancels() throws Exception {
		FlightChoosePaymentActivity pay = submittedOrderPayPage();
		FlightOrderDetailActivity detail = orderDetail(pay);
		// The detail's pay button opens its pay rows, and the first Alipay tap gets the unpaid
		// status.
		detail.findViewById(R.id.order_OrderSubmit_pay_button).performClick();
		app.settle();
		detail.findViewById(R.id.rl_alipay).performClick();
		app.settle();
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("支付取消,请您重新支付！", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_cf_message));
		ShadowDialog.getLatestDialog().dismiss();

		// The detail is opened afresh from the pay page for the cancel.
		detail = orderDetail(pay);
		detail.findViewById(R.id.order_OrderSubmit_cancel_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		app.settle();
		assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
		((ViewGroup) detail.findViewById(R.id.ll_tabcontainer)).getChildAt(1).performClick();
		app.settle();
		// After the cancel, the detail shows the flight order list, and its tab 1 holds the
		// cancelled order.
		ListView orders = ((PullToRefreshListView) detail.findViewById(R.id.flight_order_listview)).getRefreshableView();
		View row = orders.getAdapter().getView(orders.getHeaderViewsCount(), null, orders);
		assertEquals("北京-上海", text(row, R.id.order_title));
		assertEquals(text(pay, R.id.payment_price_text).substring(1), text(row, R.id.order_price));
		assertEquals("已取消", text(row, R.id.order_status));
	}

	/** Submits an order for one adult, up to its pay page. */
	private FlightChoosePaymentActivity submittedOrderPayPage() throws InterruptedException {
		FlightOrderWriteActivity order = book("普通预订");
		choosePassengers(order, passenger("王晓明", "1985-06-12", "0"));
		fillContact(order, "王晓明", "13912345678");
		order.findViewById(R.id.btn_ffof_post).performClick();
		app.settle();
		FlightChoosePaymentActivity pay = Robolectric.buildActivity(FlightChoosePaymentActivity.class,
				shadowOf(order).getNextStartedActivity()).setup().get();
		app.settle();
		return pay;
	}

	/** The order's detail, opened from its row on the pay page. */
	private FlightOrderDetailActivity orderDetail(FlightChoosePaymentActivity pay) throws InterruptedException {
		pay.findViewById(R.id.ticket_OrderSubmit_OrderCancel_layout).performClick();
		FlightOrderDetailActivity detail = Robolectric.buildActivity(FlightOrderDetailActivity.class,
				shadowOf(pay).getNextStartedActivity()).setup().get();
		app.settle();
		return detail;
	}

	private void assertRefused(FlightOrderWriteActivity order, String toast) {
		// Submit is clicked without settling, since a refused submit shows its toast at once, and
		// CreateFlightOrder must not be among the services received.
		order.findViewById(R.id.btn_ffof_post).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertFalse(app.server.received().contains("CreateFlightOrder"));
	}

	/** Books the first cabin of the product in the list of the form's search, up to the order form. */
	private FlightOrderWriteActivity book(String product) throws InterruptedException {
		// Throws an AssertionError when no cabin of the product is listed.
		FlightListActivity list = search();
		clickCabin(list, findCabin(list, product));
		app.settle();
		FlightOrderWriteActivity order = Robolectric.buildActivity(FlightOrderWriteActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		app.settle();
		return order;
	}

	/** Hands the passengers back from the passenger picker the form opens. */
	private static void choosePassengers(FlightOrderWriteActivity order, LinkerObject... passengers) {
		// The picker is never built; its result is faked with the given passengers under "data",
		// and each call replaces the form's passengers, which the chain of refusals above depends
		// on.
		order.findViewById(R.id.rl_round_selectLinker).performClick();
		ShadowActivity.IntentForResult picking = shadowOf(order).getNextStartedActivityForResult();
		shadowOf(order).receiveResult(picking.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", new ArrayList<LinkerObject>(Arrays.asList(passengers))));
	}

	private static LinkerObject passenger(String name, String birthday, String isChild) {
		LinkerObject passenger = new LinkerObject();
		passenger.linkerName = name;
		passenger.birthday = birthday;
		passenger.isChild = isChild;
		CretListObject card = new CretListObject();
		card.certType = "1";
		// The number is a fixed prefix plus the name's length, so a three-character name gives a
		// number ending in 3, and passengers whose names have the same length share one number.
		card.certNo = "1101051985061204" + name.length();
		passenger.cretList.add(card);
		return passenger;
	}

	private static String childBirthday() {
		// Six years before today, given as an ISO date.
		return LocalDate.now().minusYears(6).toString();
	}

	private static void fillContact(FlightOrderWriteActivity order, String name, String mobile) {
		((TextView) order.findViewById(R.id.et_ffof_linker)).setText(name);
		((TextView) order.findViewById(R.id.et_ffof_phone)).setText(mobile);
	}

	/** The whole yuan of a "¥120" or "¥30/份" text. */
	private static int amount(Activity activity, int id) {
		// The regex keeps the first run of digits: "¥30/份" gives 30 and "¥1260.00" gives 1260.
		return Integer.parseInt(text(activity, id).replaceAll("[^0-9]*([0-9]+).*", "$1"));
	}

	/** The group and child position of the first cabin of the product in the list. */
	private static int[] findCabin(FlightListActivity list, String product) {
		ExpandableListView flights = flights(list);
		// Scans flights in shown order and each flight's cabins in child order; the first match
		// wins.
		for (int group = 0; group < flights.getExpandableListAdapter().getGroupCount(); group++) {
			for (int child = 0; child < flights.getExpandableListAdapter().getChildrenCount(group); child++) {
				if (product.equals(text(flights.getExpandableListAdapter().getChildView(group, child, false, null, flights), R.id.productName))) {
					return new int[] {group, child};
				}
			}
		}
		throw new AssertionError("no cabin " + product);
	}

	/** Taps the cabin's row, as booking it. */
	private static void clickCabin(FlightListActivity list, int[] cabin) {
		ExpandableListView flights = flights(list);
		// The group is expanded first because a collapsed group's child has no flat position, and
		// performItemClick needs the flat one.
		flights.expandGroup(cabin[0]);
		int position = flights.getFlatListPosition(ExpandableListView.getPackedPositionForChild(cabin[0], cabin[1]));
		// The child's view is passed with its flat position, and its child index as the id.
		flights.performItemClick(flights.getExpandableListAdapter().getChildView(cabin[0], cabin[1], false, null, flights),
				position, cabin[1]);
	}

	/** Picks the day in the list's calendar. */
	private void pickListDay(FlightListActivity list, LocalDate day) throws InterruptedException {
		list.findViewById(R.id.flight_filter_calendar_button).performClick();
		app.settle();
		clickDay((CalendarPickerView) latestPopup().findViewById(R.id.calendar_view), day);
		app.settle();
		// Waits until the list's loading flag is true after the day is picked.
		waitUntil(() -> list.loading);
	}

	/** Searches the form's route and day and opens the list. */
	private FlightListActivity search() throws InterruptedException {
		bar.findViewById(R.id.searchLayout).performClick();
		return openList(shadowOf(main).getNextStartedActivity());
	}

	/** Opens the list of the search intent and waits for its days and flights. */
	private FlightListActivity openList(Intent search) throws InterruptedException {
		FlightListActivity list = Robolectric.buildActivity(FlightListActivity.class, search).setup().get();
		app.settle();
		SimulateListView week = (SimulateListView) list.findViewById(R.id.flight_filter_list);
		// Waits until the week strip has days and the loading flag is true, which the tests take
		// as the flights being there.
		waitUntil(() -> week.getChildCount() > 0 && list.loading);
		return list;
	}

	/** Picks the option of the list's filter button. */
	private void filter(FlightListActivity list, int button, String option) throws InterruptedException {
		list.findViewById(button).performClick();
		ListView options = (ListView) latestPopup().findViewById(R.id.filter_option_list);
		for (int i = 0; i < options.getAdapter().getCount(); i++) {
			// Options are matched by their title text, and the first equal one is clicked.
			if (option.equals(text(options.getAdapter().getView(i, null, options), R.id.filter_item_title))) {
				options.performItemClick(null, i, i);
				app.settle();
				return;
			}
		}
		throw new AssertionError("no option " + option);
	}

	private static int price(FlightListActivity list, int position) {
		return Integer.parseInt(text(groupView(list, position), R.id.price).substring(1));
	}

	private CitySelectFlightActivity openPicker(int layout) {
		bar.findViewById(layout).performClick();
		// The picker is built from the intent that was started for a result, as when it is opened
		// from the bar.
		return Robolectric.buildActivity(CitySelectFlightActivity.class, shadowOf(main).getNextStartedActivityForResult().intent)
				.setup().get();
	}

	/** The position of the city's row in the picker's list, or -1. */
	private static int cityRow(ListView cities, String city) {
		for (int i = 0; i < cities.getAdapter().getCount(); i++) {
			TextView name = (TextView) cities.getAdapter().getView(i, null, cities).findViewById(R.id.tv_flight_city);
			// Rows without the city text view are skipped by the null check.
			if (name != null && city.contentEquals(name.getText())) {
				return i;
			}
		}
		return -1;
	}

	/** Picks the city in the city picker that the form's layout opens, and hands the pick back. */
	private void pickCity(int layout, String city) {
		bar.findViewById(layout).performClick();
		ShadowActivity.IntentForResult picking = shadowOf(main).getNextStartedActivityForResult();
		CitySelectFlightActivity picker = Robolectric.buildActivity(CitySelectFlightActivity.class, picking.intent).setup().get();
		ListView cities = (ListView) picker.findViewById(R.id.lv_cities);
		for (int i = 0; i < cities.getAdapter().getCount(); i++) {
			View row = cities.getAdapter().getView(i, null, cities);
			TextView name = (TextView) row.findViewById(R.id.tv_flight_city);
			if (name != null && city.contentEquals(name.getText())) {
				cities.performItemClick(row, i, i);
				// The picker's own result code and intent go back to main under the request's
				// intent.
				shadowOf(main).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
				return;
			}
		}
		throw new AssertionError("no city " + city);
	}

	private static String title(FlightListActivity list) {
		return text(list.findViewById(R.id.header_view), R.id.tv_title);
	}

	private static ExpandableListView flights(FlightListActivity list) {
		return (ExpandableListView) list.findViewById(R.id.flight_filter_listview);
	}

	/** The list's row of the flight at the position, sorted as shown. */
	private static View groupView(FlightListActivity list, int position) {
		ExpandableListView flights = flights(list);
		// Built fresh from the adapter, so positions follow the current sort and filter.
		return flights.getExpandableListAdapter().getGroupView(position, false, null, flights);
	}

	/** The content of the popup shown last. */
	private static View latestPopup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(popup);
		return popup.getContentView();
	}

	/** Clicks the day's cell in the calendar; what the cell showed. */
	private static String clickDay(CalendarPickerView calendar, LocalDate day) {
		// Cell dates are compared with equals, so the day becomes a Date at local midnight to
		// match them.
		Date date = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
		Adapter months = calendar.getAdapter();
		// Months are searched in adapter order; building each month view lets its cells be found
		// by date.
		for (int i = 0; i < months.getCount(); i++) {
			View month = months.getView(i, null, calendar);
			View cell = findCell(month, date);
			if (cell != null) {
				String shown = ((TextView) cell).getText().toString();
				cell.performClick();
				// Idles the main looper so work posted by the click runs before the caller
				// continues.
				shadowOf(Looper.getMainLooper()).idle();
				return shown;
			}
		}
		throw new AssertionError("no cell for " + day);
	}

	private static View findCell(View view, Date date) {
		// A cell matches when its tag is a month-cell descriptor of exactly that date; otherwise
		// the search goes depth-first into view groups.
		if (view instanceof CalendarCellView && view.getTag() instanceof MonthCellDescriptor
				&& ((MonthCellDescriptor) view.getTag()).getDate().equals(date)) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findCell(group.getChildAt(i), date);
				if (found != null) {
					return found;
				}
			}
		}
		// Null when no view under this one carries that date.
		return null;
	}
}
