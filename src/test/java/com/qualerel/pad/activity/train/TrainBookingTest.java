package com.qualerel.pad.activity.train;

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
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The train jobs, from the station picker to the paid order, against a loopback server that
 * answers each service by name.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainBookingTest {

	private HttpServer server;

	private final Map<String, String> bodies = new HashMap<String, String>();

	private final List<String> requests = new CopyOnWriteArrayList<String>();

	private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			requests.add(request);
			// other areas' services that the main screen asks for get an error header
			boolean served = exchange.getRequestURI().getPath().contains("train/");
			String body = "{}";
			for (Map.Entry<String, String> entry : bodies.entrySet()) {
				if (request.contains("\"serviceName\":\"" + entry.getKey() + "\"")) {
					body = entry.getValue();
					served = true;
				}
			}
			String header = served ? "0000\",\"rspDesc\":\"ok" : "9999\",\"rspDesc\":\"无";
			byte[] bytes = ("{\"response\":{\"header\":{\"rspType\":\"0\",\"rspCode\":\"" + header + "\"},\"body\":"
					+ body + "}}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		AppConfig.apiBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void tearDown() {
		server.stop(0);
		AppConfig.hasUserToken = false;
		AppConfig.userToken = null;
		PayTask.setResultStatus("6001");
	}

	@Test
	public void stationPickerStoresTheStationsAndReturnsTheTappedOne() throws Exception {
		bodies.put("GetTrainAllCityV2", "{\"trainCityTags\":[{\"title\":\"热门\",\"trainCityList\":[{\"cName\":\"北京\","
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
		bodies.put("GetTrainscheduleBySrcDestNew", new Gson().toJson(schedule));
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
		assertTrue(requests.get(0).contains("\"fromPlacepy\":\"北京\""));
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
		bodies.put("GetTrainscheduleBySrcDestNew", new Gson().toJson(schedule));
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
		bodies.put("prebookcheck", new Gson().toJson(check));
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
		bodies.put("gettraininsurances", new Gson().toJson(insurances));
		bodies.put("trainordersubmit", "{\"orderId\":\"o1\"}");
		bodies.put("gettrainorderdetails", "{\"orderId\":\"o1\",\"trainNo\":\"G1\",\"payPrice\":\"110\"}");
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
		String submit = requests.stream().filter(r -> r.contains("trainordersubmit")).findFirst().get();
		assertTrue(submit.contains("\"insurId\":\"i1\""));
		assertTrue(submit.contains("\"phone\":\"13800138000\""));
	}

	@Test
	public void paidOrderOpensTheStateScreenAndItsDetailCountsDown() throws Exception {
		PayTask.setResultStatus("9000");
		bodies.put("alisecurepaypayment", "{\"content\":\"a=1\",\"sign\":\"s\"}");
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

		bodies.put("gettrainorderdetails", "{\"orderId\":\"o1\",\"trainNo\":\"G1\",\"orderStatus\":\"待支付\",\"orderStatusCode\":\"N\","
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
		bodies.put("add", "{}");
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
		String add = requests.stream().filter(r -> r.contains("\"serviceName\":\"add\"")).findFirst().get();
		assertTrue(add.contains("\"birthday\":\"1990-3-5\""));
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

	private void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
