package com.qualerel.pad.activity.train;

import static com.qualerel.pad.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualerel.pad.Backend;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.common.LoginActivity;
import com.qualerel.pad.activity.train.database.TrainCityDbHelper;
import com.qualerel.pad.activity.train.entity.obj.InsuranceInfo;
import com.qualerel.pad.activity.train.entity.obj.OrderDetailObject;
import com.qualerel.pad.activity.train.entity.obj.TicketState;
import com.qualerel.pad.activity.train.entity.obj.Train;
import com.qualerel.pad.activity.train.entity.obj.TrainSearchData;
import com.qualerel.pad.activity.train.entity.obj.TrainSeatInfo;
import com.qualerel.pad.activity.train.entity.obj.TrainWriteOrderBundle;
import com.qualerel.pad.activity.train.entity.res.GetTrainInsurancesRes;
import com.qualerel.pad.activity.train.entity.res.GetTrainscheduleBySrcDestNewRes;
import com.qualerel.pad.activity.train.entity.res.PreBookCheckRes;
import com.qualerel.pad.entity.json.common.obj.CretListObject;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.cityselect.CitySelectTrainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The train jobs, from the station picker to the paid order, against a loopback server that
 * answers each service by name.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainBookingTest {

	private Backend backend;

	private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// the train services that no test sets get an empty body; other areas' get an error header
		for (String service : new String[] {"gettrainhomeindex", "gettrainschedulebynonew", "trainseatprice"}) {
			backend.answer(service, "{}");
		}
	}

	@After
	public void tearDown() {
		backend.stop();
		AppConfig.hasUserToken = false;
		AppConfig.userToken = null;
		PayTask.setResultStatus("6001");
	}

	@Test
	public void stationPickerStoresTheStationsAndReturnsTheTappedOne() throws Exception {
		backend.answer("GetTrainAllCityV2", "{\"trainCityTags\":[{\"title\":\"热门\",\"trainCityList\":[{\"cName\":\"北京\","
				+ "\"cPY\":\"beijing\",\"cPYS\":\"bj\",\"isHot\":\"1\"}]},{\"title\":\"S\",\"trainCityList\":[{\"cName\":\"上海\","
				+ "\"cPY\":\"shanghai\",\"cPYS\":\"sh\",\"isHot\":\"0\"}]}]}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectTrainActivity.class);
		intent.putExtra("title", "选择到达站点");
		CitySelectTrainActivity activity = Robolectric.buildActivity(CitySelectTrainActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_cities);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView name = (TextView) row.findViewById(R.id.tv_flight_city);
			if (name != null && "上海".equals(name.getText().toString())) {
				list.performItemClick(row, i, i);
				break;
			}
		}
		assertEquals(1, shadowOf(activity).getResultCode());
		assertEquals("上海", shadowOf(activity).getResultIntent().getStringExtra("hotelCity"));
		TrainCityDbHelper stored = new TrainCityDbHelper(activity);
		assertEquals(2, stored.loadCities().size());
		stored.close();
	}

	@Test
	public void searchTakesThePickedStationRefusesEqualOnesAndRemembersTheTrip() throws Exception {
		TongchengMainUIActivity main = Robolectric.buildActivity(TongchengMainUIActivity.class).setup().get();
		TrainSearchView search = main.getTrainMainView();
		search.findViewById(R.id.from_layout).performClick();
		Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(CitySelectTrainActivity.class.getName(), picker.getComponent().getClassName());
		shadowOf(main).receiveResult(picker, 1, new Intent().putExtra("hotelCity", "天津"));
		assertEquals("天津", search.startCityText.getText().toString());

		search.endCityText.setText("天津");
		search.findViewById(R.id.flight_search_btn_layout).performClick();
		assertEquals("你的出发站点与到达站点相同，请重新选择", ShadowToast.getTextOfLatestToast());
		search.endCityText.setText("上海");
		search.findViewById(R.id.flight_search_btn_layout).performClick();
		Intent list = started(main, TrainListActivity.class);
		assertEquals("天津", list.getStringExtra("start"));
		assertEquals("上海", list.getStringExtra("end"));
		search.refreshHistory();
		assertEquals("天津", search.historyCities.get(0).startCity);
	}

	@Test
	public void listKeepsTrainsWithTicketsSortsByPriceAndOpensTheDetail() throws Exception {
		GetTrainscheduleBySrcDestNewRes schedule = new GetTrainscheduleBySrcDestNewRes();
		schedule.trains.add(train("G1", "08:00", "2", "100", null));
		schedule.trains.add(train("K2", "22:30", "0", "50", "10"));
		schedule.trains.add(train("D3", "06:00", "0", "300", null));
		backend.answer("GetTrainscheduleBySrcDestNew", new Gson().toJson(schedule));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainListActivity.class);
		intent.putExtra("start", "北京");
		intent.putExtra("end", "上海");
		intent.putExtra("date", today);
		intent.putExtra("type", "");
		TrainListActivity activity = Robolectric.buildActivity(TrainListActivity.class, intent).setup().get();
		waitUntil(() -> activity.trains.size() > 0);

		// D3 has no ticket left and "只显示有票" starts on; departure order first
		assertEquals("G1", activity.trains.get(0).trainNum);
		assertEquals("K2", activity.trains.get(1).trainNum);
		assertEquals(2, activity.trains.size());
		assertEquals("北京", backend.last("GetTrainscheduleBySrcDestNew").get("fromPlacepy").getAsString());
		ListView list = (ListView) activity.listView.getRefreshableView();
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("高G1次", ((TextView) row.findViewById(R.id.train_num)).getText().toString());
		assertEquals(" 仅剩2张", ((TextView) row.findViewById(R.id.remain)).getText().toString());

		// K2's standing ticket (type 10, ¥1) is its cheapest one with tickets, and stays listed
		activity.priceTab.performClick();
		assertEquals("K2", activity.trains.get(0).trainNum);
		assertEquals(2, activity.trains.get(0).ticketState.size());

		list.performItemClick(row, 0, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(TrainDetailActivity.class.getName(), detail.getComponent().getClassName());
		TrainSearchData data = (TrainSearchData) detail.getBundleExtra("bundle").getSerializable("data");
		assertEquals("K2", data.trainNo);
	}

	@Test
	public void detailAsksForLoginThenChecksTheSeatAndOpensTheOrderForm() throws Exception {
		GetTrainscheduleBySrcDestNewRes schedule = new GetTrainscheduleBySrcDestNewRes();
		schedule.trains.add(train("G1", "08:00", "2", "100", null));
		schedule.trainDate = today;
		schedule.tQueryKey = "q1";
		backend.answer("GetTrainscheduleBySrcDestNew", new Gson().toJson(schedule));
		PreBookCheckRes check = new PreBookCheckRes();
		TrainSeatInfo seat = new TrainSeatInfo();
		seat.seatType = "O";
		seat.seatName = "二等座";
		seat.seatPrice = "100";
		seat.seatCount = "2";
		seat.seatBook = "1";
		check.seatInfo.add(seat);
		check.canBook = "1";
		check.no = "G1";
		check.fromPlace = "北京";
		check.toPlace = "上海";
		check.fromTime = "08:00";
		check.toTime = "13:00";
		check.queryDate = today;
		backend.answer("prebookcheck", new Gson().toJson(check));
		TrainSearchData data = new TrainSearchData();
		data.trainNo = "G1";
		data.trainType = 1;
		data.fromPlace = "北京";
		data.toPlace = "上海";
		data.fromTime = "08:00";
		data.toTime = "13:00";
		data.useTime = 300;
		data.startDate = today;
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainDetailActivity.class);
		intent.putExtra("bundle", bundle);
		TrainDetailActivity activity = Robolectric.buildActivity(TrainDetailActivity.class, intent).setup().get();
		ViewGroup seats = (ViewGroup) activity.findViewById(R.id.train_list);
		waitUntil(() -> seats.getChildCount() > 0);

		assertEquals("2张", ((TextView) seats.getChildAt(0).findViewById(R.id.train_item_count)).getText().toString());
		seats.getChildAt(0).findViewById(R.id.train_item_order).performClick();
		Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		AppConfig.hasUserToken = true;
		AppConfig.userToken = "m1";
		shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
		Intent form = started(activity, TrainOrderWriteActivity.class);
		TrainWriteOrderBundle order = (TrainWriteOrderBundle) form.getBundleExtra("data").getSerializable("bundle");
		assertEquals("二等座", order.selectedTicket.seatCn);
		assertEquals("q1", order.queryKey);
	}

	@Test
	public void orderFormTotalsTheInsuranceAndSubmitsThenOpensPayment() throws Exception {
		GetTrainInsurancesRes insurances = new GetTrainInsurancesRes();
		insurances.insuranceInfo.add(insurance("i0", "20"));
		insurances.insuranceInfo.add(insurance("i1", "10"));
		backend.answer("gettraininsurances", new Gson().toJson(insurances));
		backend.answer("trainordersubmit", "{\"orderId\":\"o1\"}");
		backend.answer("gettrainorderdetails", "{\"orderId\":\"o1\",\"trainNo\":\"G1\",\"payPrice\":\"110\"}");
		TrainWriteOrderBundle order = new TrainWriteOrderBundle();
		order.trainNo = "G1";
		order.startStation = "北京";
		order.endStation = "上海";
		order.startTime = "08:00";
		order.endTime = "13:00";
		order.startDate = today;
		order.endDate = today;
		order.useTime = "300";
		order.selectedTicket = ticket("二等座", "5", "100", null);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bundle", order);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainOrderWriteActivity.class);
		intent.putExtra("data", bundle);
		TrainOrderWriteActivity activity = Robolectric.buildActivity(TrainOrderWriteActivity.class, intent).setup().get();
		waitUntil(() -> activity.insuranceList.size() == 2);

		activity.findViewById(R.id.rl_add_contact).performClick();
		LinkerObject passenger = new LinkerObject();
		passenger.linkerId = "l1";
		passenger.linkerName = "张三";
		passenger.isChild = "0";
		CretListObject card = new CretListObject();
		card.certType = "1";
		card.certNo = "110101199001011234";
		passenger.cretList.add(card);
		ArrayList<LinkerObject> chosen = new ArrayList<LinkerObject>();
		chosen.add(passenger);
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().putExtra("data", chosen));
		((TextView) activity.findViewById(R.id.et_contact_name)).setText("张三");
		((TextView) activity.findViewById(R.id.et_phone_number)).setText("13800138000");
		TextView total = (TextView) activity.findViewById(R.id.tv_total_price);
		// ticket 100 + the first insurance 20, whose switch starts on
		assertEquals("¥120.0", total.getText().toString());
		// the second switch turns the first off
		activity.findViewById(R.id.cb_insurance).performClick();
		assertEquals("¥110.0", total.getText().toString());

		activity.findViewById(R.id.btn_submit).performClick();
		Intent pay = started(activity, TrainOrderPayActivity.class);
		assertEquals("o1", ((OrderDetailObject) pay.getBundleExtra("bundle").getSerializable("data")).orderId);
		JsonObject submit = backend.last("trainordersubmit");
		assertEquals("i1", submit.getAsJsonArray("passengers").get(0).getAsJsonObject().get("insurId").getAsString());
		assertEquals("13800138000", submit.getAsJsonObject("contactInfo").get("phone").getAsString());
	}

	@Test
	public void paidOrderOpensTheStateScreenAndItsDetailCountsDown() throws Exception {
		PayTask.setResultStatus("9000");
		backend.answer("alisecurepaypayment", "{\"content\":\"a=1\",\"sign\":\"s\"}");
		OrderDetailObject order = new OrderDetailObject();
		order.orderId = "o1";
		order.trainNo = "G1";
		order.payPrice = "110";
		order.fromDateTime = today + " 08:00:00";
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", order);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainOrderPayActivity.class);
		intent.putExtra("bundle", bundle);
		TrainOrderPayActivity activity = Robolectric.buildActivity(TrainOrderPayActivity.class, intent).setup().get();
		activity.findViewById(R.id.pay_method_layout).performClick();
		Intent state = started(activity, TrainOrderStateActivity.class);
		assertEquals("支付成功", state.getStringExtra("state"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

		backend.answer("gettrainorderdetails", "{\"orderId\":\"o1\",\"trainNo\":\"G1\",\"orderStatus\":\"待支付\",\"orderStatusCode\":\"N\","
				+ "\"canPay\":\"1\",\"payPrice\":\"110\",\"fromDateTime\":\"" + today + " 08:00:00\",\"toDateTime\":\"" + today
				+ " 13:00:00\",\"serverTime\":\"" + today + " 07:00:00\",\"expireDateTime\":\"" + today + " 07:30:00\"}");
		TrainOrderDetailActivity detail = Robolectric.buildActivity(TrainOrderDetailActivity.class,
				new Intent().putExtra("orderId", "o1")).setup().get();
		waitUntil(() -> detail.orderDetail != null);
		assertEquals("立即支付", ((TextView) detail.findViewById(R.id.btn_action_center)).getText().toString());
		assertTrue(detail.payCountdownText.getText().toString().startsWith("请在"));
	}

	@Test
	public void newPassengerNeedsAValidIdCardThenIsAdded() throws Exception {
		backend.answer("add", "{}");
		TrainUpdateContactActivity activity = Robolectric.buildActivity(TrainUpdateContactActivity.class,
				new Intent().putExtra("projectid", "6")).setup().get();
		((TextView) activity.findViewById(R.id.nameEdit)).setText("李四");
		((TextView) activity.findViewById(R.id.certNoEdit)).setText("110101199003051234");
		activity.findViewById(R.id.submitButton).performClick();
		assertEquals("身份证号码无效", ShadowToast.getTextOfLatestToast());

		((TextView) activity.findViewById(R.id.certNoEdit)).setText("110101199003051232");
		activity.findViewById(R.id.submitButton).performClick();
		waitUntil(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("1990-3-5", backend.last("add").get("birthday").getAsString());
	}

	private static Train train(String number, String fromTime, String seats, String price, String standing) {
		Train train = new Train();
		train.trainNum = number;
		train.fromCity = "北京";
		train.toCity = "上海";
		train.fromTime = fromTime;
		train.toTime = "13:00";
		train.usedTime = 300;
		train.sort = number.startsWith("K") ? "KT" : "GD";
		train.fromType = "始发站";
		train.toType = "终点站";
		train.isBook = "1";
		train.note = "";
		train.ticketState.add(ticket("二等座", seats, price, "O"));
		if (standing != null) {
			train.ticketState.add(ticket("无座", standing, "1", "10"));
		}
		return train;
	}

	private static TicketState ticket(String name, String count, String price, String type) {
		TicketState ticket = new TicketState();
		ticket.seatCn = name;
		ticket.seatNum = count;
		ticket.seatPrice = price;
		ticket.seatType = type;
		ticket.seatState = "1";
		return ticket;
	}

	private static InsuranceInfo insurance(String id, String price) {
		InsuranceInfo insurance = new InsuranceInfo();
		insurance.insuranceId = id;
		insurance.price = price;
		insurance.quota = "20";
		insurance.shortName = "意外险";
		insurance.mailFee = "10";
		insurance.mailRemind = "报销凭证将邮寄";
		return insurance;
	}

	/** Waits for the activity to start cls, passing over what it started before. */
	private Intent started(Activity activity, Class<?> cls) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null && cls.getName().equals(next.getComponent().getClassName())) {
				return next;
			}
			if (next == null) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		throw new AssertionError(cls.getName() + " was not started");
	}
}
