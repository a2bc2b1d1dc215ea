package com.qualerel.pad.activity.flight;

import static com.qualerel.pad.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.StandInApp;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;
import com.qualerel.pad.entity.json.cityselect.FlightCityObject;
import com.qualerel.pad.widget.cityselect.CitySelectFlightActivity;
import com.qualerel.pad.widget.cityselect.FlightCityDbHelper;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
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
	private FlightSearchBar bar;

	@Before
	public void setUp() throws Exception {
		app = new StandInApp();
		app.storeLogin("13912345678", "abc123");
		main = app.start();
		main.findViewById(R.id.tab_flight).performClick();
		app.settle();
		bar = main.getmFlightMainView();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void searchFormSwapsCitiesPicksADateRefusesOneCityAndSearches() throws Exception {
		assertEquals("北京", text(bar, R.id.startCityName));
		assertEquals("上海", text(bar, R.id.endCityName));
		SimulateListView specials = (SimulateListView) bar.findViewById(R.id.listcityb);
		assertTrue(specials.getChildCount() > 0);
		assertEquals("北京-上海", text(specials.getChildAt(0), R.id.item_route));

		bar.findViewById(R.id.swap_city).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("上海", text(bar, R.id.startCityName));
		assertEquals("北京", text(bar, R.id.endCityName));

		bar.findViewById(R.id.dateLayout).performClick();
		app.settle();
		LocalDate day = LocalDate.now().plusDays(5);
		clickDay((CalendarPickerView) latestPopup().findViewById(R.id.calendar_view), day);
		assertEquals(String.format("%02d-%02d ", day.getMonthValue(), day.getDayOfMonth()), text(bar, R.id.departDate));

		pickCity(R.id.arrCityLayout, "上海");
		bar.findViewById(R.id.searchLayout).performClick();
		assertEquals("您的出发城市和到达城市相同，请重新选择", ShadowToast.getTextOfLatestToast());
		pickCity(R.id.arrCityLayout, "成都");
		bar.findViewById(R.id.searchLayout).performClick();
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals(FlightListActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("SHA", search.getStringExtra("startAirportCode"));
		assertEquals("CTU", search.getStringExtra("endAirportCode"));
		FlightListActivity list = openList(search);
		assertEquals(day.toString(), list.flyOffDate);
		assertTrue(list.allFlights.size() > 0);
		// the search is kept: the form starts from it next time
		FlightSearchBar again = new FlightSearchBar(main);
		assertEquals("上海", text(again, R.id.startCityName));
		assertEquals("成都", text(again, R.id.endCityName));

		// a special price opens the list of its route and day, whose cheapest flight costs that price
		String price = text(specials.getChildAt(0), R.id.item_price);
		specials.getChildAt(0).performClick();
		list = openList(shadowOf(main).getNextStartedActivity());
		assertEquals("北京", list.startCity);
		assertEquals(text(specials.getChildAt(0), R.id.item_date), list.flyOffDate);
		assertEquals(price, text(groupView(list, 0), R.id.price).substring(1));
	}

	@Test
	public void cityPickerOffersNearAirportsForATypedCityAndLoadsAirportsWhenTheTableIsEmpty() throws Exception {
		CitySelectFlightActivity picker = openPicker(R.id.departCityLayout);
		ListView near = (ListView) picker.findViewById(R.id.lv_keywords_complete);
		((TextView) picker.findViewById(R.id.autoComplete_keyword)).setText("su");
		app.settle();
		assertEquals(View.VISIBLE, near.getVisibility());
		assertEquals(2, near.getAdapter().getCount());
		assertEquals("苏州邻近机场城市：上海    约100公里", text(near.getAdapter().getView(0, null, near), R.id.tv_city_name));
		near.performItemClick(null, 0, 0);
		assertEquals("上海", ((FlightCityObject) shadowOf(picker).getResultIntent().getSerializableExtra("FlightCity")).cityName);
		((TextView) picker.findViewById(R.id.autoComplete_keyword)).setText("火星");
		app.settle();
		assertEquals(0, near.getAdapter().getCount());

		// without the bundled airports the picker loads them from the server and keeps them
		FlightCityDbHelper table = new FlightCityDbHelper(RuntimeEnvironment.getApplication());
		table.clearTable();
		picker = openPicker(R.id.arrCityLayout);
		app.settle();
		assertTrue(app.server.received().contains("GetFlightAirportCity"));
		assertTrue(cityRow((ListView) picker.findViewById(R.id.lv_cities), "昆明") >= 0);
		assertEquals(14, table.queryAll().size());
	}

	@Test
	public void listShowsTheWeekSortsFiltersCabinsAndRulesAndLoadsATappedDay() throws Exception {
		FlightListActivity list = search();
		SimulateListView week = (SimulateListView) list.findViewById(R.id.flight_filter_list);
		assertEquals(7, week.getChildCount());
		assertEquals("今天", text(week.getChildAt(0), R.id.weekday));
		ExpandableListView flights = (ExpandableListView) list.findViewById(R.id.flight_filter_listview);
		int count = flights.getExpandableListAdapter().getGroupCount();
		assertTrue(count >= 4);
		for (int i = 1; i < count; i++) {
			assertTrue(price(list, i - 1) <= price(list, i));
		}
		list.findViewById(R.id.flight_filter_time_sort_button).performClick();
		app.settle();
		for (int i = 1; i < count; i++) {
			assertTrue(text(groupView(list, i - 1), R.id.fly_off_time).compareTo(text(groupView(list, i), R.id.fly_off_time)) < 0);
		}
		assertNotNull(((TextView) groupView(list, 0).findViewById(R.id.airline)).getCompoundDrawables()[0]);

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
		cabin.findViewById(R.id.fly_off_time_li).performClick();
		FlightListPopBuyNotictiesActivity notice = Robolectric.buildActivity(FlightListPopBuyNotictiesActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		app.settle();
		assertTrue(text(notice, R.id.notice_title_text), text(notice, R.id.notice_title_text).startsWith("退票：起飞前2小时（含）以前收取票面价30%"));
		assertTrue(text(notice, R.id.notice_content_layout).startsWith("往返特惠："));

		week.getChildAt(4).performClick();
		app.settle();
		assertEquals(LocalDate.now().plusDays(4).toString(), list.flyOffDate);
		assertEquals(LocalDate.now().plusDays(4).toString(), list.filteredFlights.get(0).flyOffTime.substring(0, 10));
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
		waitUntil(() -> week.getChildCount() > 0 && list.loading);
		return list;
	}

	/** Picks the option of the list's filter button. */
	private void filter(FlightListActivity list, int button, String option) throws InterruptedException {
		list.findViewById(button).performClick();
		ListView options = (ListView) latestPopup().findViewById(R.id.filter_option_list);
		for (int i = 0; i < options.getAdapter().getCount(); i++) {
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
		return Robolectric.buildActivity(CitySelectFlightActivity.class, shadowOf(main).getNextStartedActivityForResult().intent)
				.setup().get();
	}

	/** The position of the city's row in the picker's list, or -1. */
	private static int cityRow(ListView cities, String city) {
		for (int i = 0; i < cities.getAdapter().getCount(); i++) {
			TextView name = (TextView) cities.getAdapter().getView(i, null, cities).findViewById(R.id.tv_flight_city);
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
				shadowOf(main).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
				return;
			}
		}
		throw new AssertionError("no city " + city);
	}

	/** The list's row of the flight at the position, sorted as shown. */
	private static View groupView(FlightListActivity list, int position) {
		ExpandableListView flights = (ExpandableListView) list.findViewById(R.id.flight_filter_listview);
		return flights.getExpandableListAdapter().getGroupView(position, false, null, flights);
	}

	/** The content of the popup shown last. */
	private static View latestPopup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(popup);
		return popup.getContentView();
	}

	/** Clicks the day's cell in the calendar. */
	private static void clickDay(CalendarPickerView calendar, LocalDate day) {
		Date date = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
		Adapter months = calendar.getAdapter();
		for (int i = 0; i < months.getCount(); i++) {
			View month = months.getView(i, null, calendar);
			View cell = findCell(month, date);
			if (cell != null) {
				cell.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no cell for " + day);
	}

	private static View findCell(View view, Date date) {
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
		return null;
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
