package com.qualerel.pad.activity.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.StandInApp;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.train.database.TrainCityDbHelper;
import com.qualerel.pad.widget.cityselect.CitySelectTrainActivity;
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The train jobs from the train tab against the stand-in server: the search form, the station
 * picker, the train list, the detail, the order form, the payment and the orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class TrainBookingTest {

	private StandInApp app;

	private TongchengMainUIActivity main;

	private TrainSearchView search;

	@Before
	public void setUp() throws Exception {
		app = new StandInApp();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** Starts the app and opens the train tab. */
	private void startOnTrainTab() throws Exception {
		main = app.start();
		main.findViewById(R.id.tab_train).performClick();
		search = main.getTrainMainView();
	}

	@Test
	public void searchFormTakesStationsSwapsRefusesEqualOnesAndKeepsHistory() throws Exception {
		startOnTrainTab();
		search.findViewById(R.id.from_layout).performClick();
		Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("选择出发站点", picker.getStringExtra("title"));
		shadowOf(main).receiveResult(picker, 1, new Intent().putExtra("hotelCity", "北京"));
		search.findViewById(R.id.end_layout).performClick();
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 1,
				new Intent().putExtra("hotelCity", "北京"));
		search.findViewById(R.id.flight_search_btn_layout).performClick();
		assertEquals("你的出发站点与到达站点相同，请重新选择", ShadowToast.getTextOfLatestToast());
		ViewGroup history = (ViewGroup) search.findViewById(R.id.history_list);
		assertEquals(0, history.getChildCount());

		search.endCityText.setText("上海");
		search.findViewById(R.id.city_change).performClick();
		app.settle();
		assertEquals("上海", text(search, R.id.from_city));
		assertEquals("北京", text(search, R.id.to_city));
		search.findViewById(R.id.checkbox_only_g_d).performClick();
		search.findViewById(R.id.flight_search_btn_layout).performClick();
		Intent list = started(main, TrainListActivity.class);
		assertEquals("上海", list.getStringExtra("start"));
		assertEquals(LocalDate.now().plusDays(1).toString(), list.getStringExtra("date"));
		assertEquals("GD,D", list.getStringExtra("type"));

		// the trip is remembered: a tap fills the form, a long press deletes it
		search.refreshHistory();
		search.startCityText.setText("天津");
		history.getChildAt(0).performClick();
		assertEquals("上海", text(search, R.id.from_city));
		history.getChildAt(0).performLongClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("是否删除此记录?", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
		confirm.findViewById(R.id.btn_right).performClick();
		assertEquals(0, history.getChildCount());
	}

	@Test
	public void dateIsPickedWithinThePreSalePeriodWithTheHolidaysMarked() throws Exception {
		startOnTrainTab();
		search.findViewById(R.id.from_date_layout).performClick();
		app.settle();
		assertTrue(app.server.received().containsAll(List.of("getpresaleperiod", "GetCalendarHolidayWithBuJia")));
		CalendarPickerView picker = (CalendarPickerView) popup().findViewById(R.id.calendar_view);
		// the data's pre-sale period is 30 days, today included
		LocalDate today = LocalDate.now();
		assertTrue(cell(picker, today.plusDays(29)).isEnabled());
		CalendarCellView outside = cell(picker, today.plusDays(30));
		assertTrue(outside == null || !outside.isEnabled());
		assertFalse(cell(picker, today.minusDays(1)).isEnabled());
		String names = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
		boolean holiday = false;
		for (LocalDate day = today.withDayOfMonth(1); day.isBefore(today.plusDays(30)); day = day.plusDays(1)) {
			holiday |= names.contains("\"holidayName\": \"" + cell(picker, day).getText().toString().split("\n")[0] + "\"");
		}
		assertTrue(holiday);

		cell(picker, today.plusDays(5)).performClick();
		app.settle();
		search.findViewById(R.id.flight_search_btn_layout).performClick();
		assertEquals(today.plusDays(5).toString(), started(main, TrainListActivity.class).getStringExtra("date"));
	}

	private static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void stationPickerFindsStationsByNamePinyinOrInitials() throws Exception {
		startOnTrainTab();
		// the bundled station table
		CitySelectTrainActivity picker = openPicker(R.id.from_layout);
		assertEquals(List.of("北京"), completions(picker, "bj"));
		pick(picker, "北京");
		assertEquals("北京", text(search, R.id.from_city));

		// with no stations stored, the picker asks the server and stores its stations
		new TrainCityDbHelper(main).clearCities();
		picker = openPicker(R.id.end_layout);
		assertTrue(app.server.received().contains("GetTrainAllCityV2"));
		assertEquals(List.of("上海虹桥"), completions(picker, "shhq"));
		assertEquals(List.of("上海", "上海虹桥"), completions(picker, "上海"));
		assertEquals(List.of("北京", "北京南", "北京西"), completions(picker, "beijing"));
		pick(picker, "上海虹桥");
		assertEquals("上海虹桥", text(search, R.id.to_city));
		assertTrue(new TrainCityDbHelper(main).loadCities().size() > 14);
	}

	private CitySelectTrainActivity openPicker(int field) throws Exception {
		search.findViewById(field).performClick();
		CitySelectTrainActivity picker = Robolectric.buildActivity(CitySelectTrainActivity.class,
				shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		app.settle();
		return picker;
	}

	/** The stations the picker's search box offers for the typed text. */
	private List<String> completions(CitySelectTrainActivity picker, String typed) throws Exception {
		AutoCompleteTextView box = (AutoCompleteTextView) picker.findViewById(R.id.autoComplete_keyword);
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
			if (name != null && station.equals(name.getText().toString())) {
				list.performItemClick(row, i, i);
				break;
			}
		}
		assertTrue(picker.isFinishing());
		shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	/** The picker's cell of the day, or null when its month isn't shown. */
	private static CalendarCellView cell(CalendarPickerView picker, LocalDate day) {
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
			MonthCellDescriptor cell = (MonthCellDescriptor) view.getTag();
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
		for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
			if (cls.getName().equals(next.getComponent().getClassName())) {
				return next;
			}
		}
		throw new AssertionError(cls.getName() + " was not started");
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
