package com.qualerel.pad.activity.flight;

import static com.qualerel.pad.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.qualerel.pad.Backend;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;
import com.qualerel.pad.activity.flight.wiget.SlideSwitch;
import com.qualerel.pad.entity.json.common.obj.CretListObject;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.entity.json.flight.obj.CabinObject;
import com.qualerel.pad.entity.json.flight.obj.FlightObject;
import com.qualerel.pad.entity.json.flight.obj.MailOptionObject;
import com.qualerel.pad.entity.json.flight.obj.ProductConfigObject;
import com.qualerel.pad.entity.json.flight.res.CreateFlightTempOrderResBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The flight list (day strip, flights, a day tap) and the order form's total (passengers,
 * insurance, the delay switch), against a loopback server that answers each service by name.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
	}

	@After
	public void stopServer() {
		backend.stop();
	}

	@Test
	public void listShowsTheWeekAndTheFlightsAndADayTapAsksForThatDay() throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar day = Calendar.getInstance();
		StringBuilder prices = new StringBuilder("{\"lowestPriceList\":[");
		for (int i = 0; i < 10; i++) {
			prices.append(i == 0 ? "" : ",").append("{\"queryDate\":\"").append(format.format(day.getTime()))
					.append("\",\"price\":\"").append(500 + i).append("\",\"week\":\"").append(i % 7 + 1).append("\"}");
			day.add(Calendar.DATE, 1);
		}
		backend.answer("GetLowestPriceCalendar", prices + "]}");
		String today = format.format(Calendar.getInstance().getTime());
		backend.answer("GetFlightPrice", "{\"guid\":\"g1\",\"flights\":[{\"flightNo\":\"CA1501\",\"flyOffTime\":\"" + today
				+ " 08:00\",\"arrivalTime\":\"" + today + " 10:10\",\"airCompanyName\":\"国航\",\"airCompanyCode\":\"CA\","
				+ "\"lowestPrice\":\"900\",\"stopNum\":\"0\",\"cabins\":[{\"fProductName\":\"特价\",\"clientTicketPrice\":\"900\","
				+ "\"canUseCoupon\":\"0\",\"baseRoomCode\":\"Y\"}]}]}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightListActivity.class);
		intent.putExtra("mCalendar", Calendar.getInstance());
		intent.putExtra("startCity", "北京");
		intent.putExtra("endCity", "上海");
		intent.putExtra("startAirportCode", "PEK");
		intent.putExtra("endAirportCode", "SHA");
		FlightListActivity activity = Robolectric.buildActivity(FlightListActivity.class, intent).setup().get();
		SimulateListView week = (SimulateListView) activity.findViewById(R.id.flight_filter_list);
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.flight_filter_listview);
		waitUntil(() -> week.getChildCount() > 0 && list.getExpandableListAdapter() != null);

		assertEquals(7, week.getChildCount());
		assertEquals("¥500", ((TextView) week.getChildAt(0).findViewById(R.id.page_text)).getText().toString());
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());

		week.getChildAt(2).performClick();
		waitUntil(() -> backend.received.size() == 3);
		Calendar third = Calendar.getInstance();
		third.add(Calendar.DATE, 2);
		assertEquals(format.format(third.getTime()), backend.received.get(2).get("flyOffTime").getAsString());
	}

	@Test
	public void orderTotalFollowsPassengersInsuranceAndTheDelaySwitch() throws Exception {
		backend.answer("GetTGQRule", "{\"rule\":\"退改规则\",\"mzsm\":\"\"}");
		CreateFlightTempOrderResBody tempOrder = new CreateFlightTempOrderResBody();
		tempOrder.orderId = "o1";
		tempOrder.insurancePrice = "30";
		tempOrder.delayPrice = "20";
		tempOrder.noBuyPrice = "0";
		tempOrder.productConfig = new ProductConfigObject();
		MailOptionObject none = new MailOptionObject();
		none.mailDesc = "不需要";
		none.charge = "0";
		none.isNeedAddress = "0";
		tempOrder.productConfig.mailOptionList.add(none);
		tempOrder.productConfig.insuranceInvoicesList.add(none);
		FlightObject flight = new FlightObject();
		flight.flyOffTime = "2030-01-02 08:00";
		flight.arrivalTime = "2030-01-02 10:00";
		flight.meatFlag = "有";
		flight.airOilTax = "50";
		flight.airPortTax = "50";
		CabinObject cabin = new CabinObject();
		cabin.clientManPrice = "800";
		flight.cabins = new ArrayList<CabinObject>();
		flight.cabins.add(cabin);
		Calendar flyDay = Calendar.getInstance();
		flyDay.set(2030, Calendar.JANUARY, 2);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightOrderWriteActivity.class);
		intent.putExtra("gocftoObject", tempOrder);
		intent.putExtra("goflightObject", flight);
		intent.putExtra("goflyOffTime", "2030-01-02");
		intent.putExtra("flyDayCalendar", flyDay);
		FlightOrderWriteActivity activity = Robolectric.buildActivity(FlightOrderWriteActivity.class, intent).setup().get();
		TextView rules = (TextView) activity.findViewById(R.id.tv_tgq);
		waitUntil(() -> rules.getText().length() > 0);
		assertEquals("退改规则", rules.getText().toString());

		activity.findViewById(R.id.rl_round_selectLinker).performClick();
		LinkerObject adult = new LinkerObject();
		adult.linkerName = "张三";
		adult.birthday = "1990-01-01";
		CretListObject card = new CretListObject();
		card.certType = "1";
		card.certNo = "110101199001011234";
		adult.cretList.add(card);
		ArrayList<LinkerObject> chosen = new ArrayList<LinkerObject>();
		chosen.add(adult);
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().putExtra("data", chosen));
		activity.updateTotalPrice();
		TextView total = (TextView) activity.findViewById(R.id.tv_ffof_finaltotal);
		// fare 800 + taxes 100 + insurance 30
		assertEquals("930.0", total.getText().toString());

		SlideSwitch delay = (SlideSwitch) activity.findViewById(R.id.ss_ffof_mailtoggle);
		delay.performClick();
		assertTrue(delay.getState());
		assertEquals("950.0", total.getText().toString());
	}
}
