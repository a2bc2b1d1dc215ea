package com.qualerel.pad.activity.scenery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.qualerel.pad.Backend;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.entity.json.scenery.scenery.DailyPriceObj;
import com.qualerel.pad.entity.json.scenery.scenery.TicketDictObj;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.cityselect.CitySelectSceneryActivity;
import com.qualerel.pad.widget.cityselect.SceneryCity;
import com.qualerel.pad.widget.cityselect.SceneryCityDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The scenery jobs on the home screen, the order screen and the city picker, against a server on
 * loopback that answers each scenery service with one scenery, one ticket and one comment.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneryJobsTest {

	private static final String SCENERY = "{\"sceneryId\":\"101\",\"sceneryName\":\"拙政园\",\"latitude\":\"31.32\","
			+ "\"longitude\":\"120.62\",\"tcPrice\":\"70\",\"bookNum\":\"5\",\"point\":\"4.5\",\"themeName\":\"园林\","
			+ "\"grade\":\"5\",\"tagST\":\"FF6600，手机专享\",\"isBook\":\"1\"}";

	private static final String TICKET = "{\"priceId\":\"9\",\"firstName\":\"成人票\",\"amount\":\"80\",\"amountAdvice\":\"70\","
			+ "\"payMode\":\"0\",\"tagST\":\"\",\"realName\":\"0\",\"identiyCard\":\"0\",\"passport\":\"0\",\"needEmail\":\"0\","
			+ "\"isPost\":\"0\",\"ifTikcetOrder\":\"0\",\"minTicket\":\"1\",\"maxTicket\":\"5\",\"secKillPriceList\":[],"
			+ "\"salePromoList\":[]}";

	private Backend backend;

	/** A scenery list reply: the one scenery, as the given page of three. */
	private static String sceneryList(String page) {
		return "{\"scenerys\":[" + SCENERY + "],\"pageInfo\":{\"page\":\"" + page + "\",\"totalPage\":\"3\",\"totalCount\":\"1\"},"
				+ "\"filterInfo\":{\"gradeST\":\"3|4|5\",\"themeST\":\"1，园林|2，山水\"}}";
	}

	@Before
	public void startServer() throws Exception {
		backend = new Backend();
		backend.answer("GetSceneryList", sceneryList("1"));
		backend.answer("GetSceneryListByLonLat", sceneryList("1"));
		backend.answer("SceneryPriceSearch", "{\"ticketList\":[" + TICKET + "]}");
		backend.answer("GetSceneryDetail", "{\"sceneryId\":\"101\",\"sceneryName\":\"拙政园\",\"address\":\"东北街178号\","
				+ "\"latitude\":\"31.32\",\"longitude\":\"120.62\",\"brief\":\"江南园林\",\"themeID\":\"1\",\"cityName\":\"苏州\"}");
		backend.answer("GetCommentList", "{\"pageInfo\":{\"page\":\"1\",\"totalPage\":\"1\",\"totalCount\":\"1\"},\"starNum\":\"4\","
				+ "\"sceneryCommentInfo\":{\"goodNum\":\"1\",\"midNum\":\"0\",\"badNum\":\"0\"},\"commentList\":"
				+ "[{\"grade\":\"好评\",\"dpUser\":\"游客\",\"addtime\":\"2014-05-01\",\"content\":\"值得一去\"}]}");
		backend.answer("SceneryCombineOrder", "{\"orderSuccessList\":[{\"orderId\":\"1\",\"serialId\":\"S1\",\"priceId\":\"9\","
				+ "\"sceneryId\":\"101\",\"sceneryName\":\"拙政园\",\"priceName\":\"成人票\",\"isRepeat\":\"0\"}],\"orderFaultList\":[]}");
	}

	@After
	public void stopServer() {
		backend.stop();
		AppConfig.hasUserToken = false;
	}

	private static void settle() throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static SearchSceneryView openSceneryHome() throws InterruptedException {
		TongchengMainUIActivity activity = Robolectric.buildActivity(TongchengMainUIActivity.class).setup().get();
		settle();
		return activity.getSceneryMainView();
	}

	private static void layout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 360, 400);
	}

	@Test
	public void hotSceneryOpensItsDetailAndASwipeDeletesItFromTheHistory() throws Exception {
		SearchSceneryView home = openSceneryHome();
		SceneryHistoryFragment left = home.getSceneryMainViewLeft();
		assertEquals(1, left.sceneryList.size());

		left.sceneryListView.getRefreshableView().performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		settle();
		View detail = home.getSceneryDetail().getView();
		assertEquals("拙政园", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("东北街178号", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
		assertEquals(1, left.historyAdapter.getCount());

		ListView history = (ListView) left.getView().findViewById(R.id.scenery_history);
		layout(history);
		long now = SystemClock.uptimeMillis();
		history.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 10, 0));
		history.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 10, 0));
		layout(history);
		ViewGroup menu = (ViewGroup) ((ViewGroup) history.getChildAt(0)).getChildAt(1);
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals("删除", ((TextView) menu.getChildAt(0)).getText().toString());
		menu.getChildAt(0).performClick();
		assertEquals(0, left.historyAdapter.getCount());
	}

	@Test
	public void keywordSearchListsTheFoundSceneriesAndAFilterReloadsFromTheFirstPage() throws Exception {
		SearchSceneryView home = openSceneryHome();
		home.searchScenery("拙政园");
		settle();
		assertEquals("拙政园", backend.last("GetSceneryList").get("sceneryName").getAsString());
		SceneryListFragment list = home.getScenerySearchResultView();
		assertTrue(list.isAdded());
		assertEquals(1, list.sceneryList.size());

		// the page asked for is the page answered
		backend.answer("GetSceneryList", sceneryList("2"));
		list.onRefresh(0);
		settle();
		assertEquals("2", backend.last("GetSceneryList").get("page").getAsString());
		list.onClick(list.getView().findViewById(R.id.siftLayout));
		// the second price option, ¥0-¥50
		new ChildClickListener(list).onChildClick(list.siftListView, null, 0, 1, 1);
		View confirm = new View(home.getContext());
		confirm.setId(R.id.confirmButton);
		list.onClick(confirm);
		settle();
		JsonObject request = backend.last("GetSceneryList");
		assertEquals("0", request.get("priceBegin").getAsString());
		assertEquals("50", request.get("priceEnd").getAsString());
		assertEquals("1", request.get("page").getAsString());
	}

	@Test
	public void longPressOnTheMapListsTheSceneriesAroundThePoint() throws Exception {
		SearchSceneryView home = openSceneryHome();
		home.getSceneryBaiDuMapView().baiduMap.performMapLongClick(new LatLng(31.3, 120.6));
		settle();
		JsonObject request = backend.last("GetSceneryListByLonLat");
		assertEquals("31.3", request.get("lat").getAsString());
		assertEquals("30000", request.get("range").getAsString());
		assertTrue(home.getScenerySearchResultView().isAdded());
		assertEquals(1, home.getScenerySearchResultView().sceneryList.size());
	}

	@Test
	public void bookingSubmitsTheOrderAndShowsItsSuccessPage() throws Exception {
		SearchSceneryView home = openSceneryHome();
		home.getSceneryMainViewLeft().showDetail(home.getSceneryMainViewLeft().sceneryList.get(0));
		settle();
		AppConfig.hasUserToken = true;
		home.getSceneryDetail().openBooking("0");
		Intent order = shadowOf((Activity) home.getContext()).getNextStartedActivity();
		SceneryOrderActivity orderActivity = Robolectric.buildActivity(SceneryOrderActivity.class, order).setup().get();
		settle();
		View form = orderActivity.sceneryWriteOrderView.getView();
		form.findViewById(R.id.ticket_minus_view).performClick();
		assertEquals("140", ((TextView) form.findViewById(R.id.tv_totalcash)).getText().toString());

		DailyPriceObj day = new DailyPriceObj();
		day.date = "2030-05-01";
		day.amount = "70";
		day.priceId = "9";
		TicketDictObj dict = new TicketDictObj();
		dict.priceId = "9";
		dict.fName = "成人票";
		dict.isPost = "0";
		dict.minT = "1";
		dict.maxT = "5";
		dict.haveShow = "0";
		ArrayList<TicketDictObj> dicts = new ArrayList<TicketDictObj>();
		dicts.add(dict);
		new DailyPriceForwarder(orderActivity.sceneryWriteOrderView).onDailyPriceSelected(day, dicts, "");
		((EditText) form.findViewById(R.id.tv_youbianma)).setText("张三");
		((EditText) form.findViewById(R.id.tv_phone)).setText("13800138000");
		form.findViewById(R.id.bt_submit).performClick();
		settle();
		String request = backend.last("SceneryCombineOrder").toString();
		assertTrue(request, request.contains("张三") && request.contains("2030-05-01"));
		assertTrue(orderActivity.getFragmentManager().findFragmentById(R.id.scenery_order_right_detail_container)
				instanceof OrderDetailFragment);
	}

	@Test
	public void theCityPickedFromTheTitleBecomesTheSceneryCity() throws Exception {
		SceneryCity city = new SceneryCity();
		city.cityId = "226";
		city.cityName = "苏州";
		city.cityPY = "suzhou";
		city.cityPYS = "sz";
		city.count = "30";
		ArrayList<SceneryCity> cities = new ArrayList<SceneryCity>();
		cities.add(city);
		SceneryCityDatabase database = new SceneryCityDatabase(RuntimeEnvironment.getApplication());
		database.saveCities(cities);
		database.close();
		TongchengMainUIActivity home = Robolectric.buildActivity(TongchengMainUIActivity.class).setup().get();
		settle();

		home.findViewById(R.id.main_title_location).performClick();
		Intent pick = shadowOf(home).getNextStartedActivity();
		CitySelectSceneryActivity picker = Robolectric.buildActivity(CitySelectSceneryActivity.class, pick).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.lv_cities);
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView name = (TextView) row.findViewById(R.id.tv_flight_city);
			if (name != null && "苏州".equals(name.getText().toString())) {
				picker.onItemClick(list, row, i, i);
				break;
			}
		}
		assertTrue(picker.isFinishing());
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		settle();
		assertEquals("226", home.getSharedPreferences("myPreferences_pro", 0).getString("city_id", ""));
		assertEquals("226", backend.last("GetSceneryList").get("cityId").getAsString());
	}
}
