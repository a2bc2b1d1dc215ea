package com.qualerel.pad.activity.common;

import static com.qualerel.pad.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.qualerel.pad.Backend;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.scenery.SceneryOrderDetailActivity;
import com.qualerel.pad.bundle.SceneryOrderSuccessBundle;
import com.qualerel.pad.entity.json.common.obj.ScenerySuccessTicketObject;
import com.qualerel.pad.entity.json.scenery.scenery.OrderSuccessListObject;
import com.qualerel.pad.activity.vacation.VacationOrderDetailActivity;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.pull.PullToRefreshListView;

import java.util.HashMap;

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

/**
 * The order lists, details, cancels and payments of the mine panel, against a loopback backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class OrdersTest {

	private Backend backend;

	private TongchengMainUIActivity activity;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.hasUserToken = true;
		AppConfig.userToken = "m1";
		AppConfig.cityName = "小明";
		PayTask.setResultStatus("6001");
		activity = Robolectric.buildActivity(TongchengMainUIActivity.class).setup().get();
		activity.findViewById(R.id.tab_mine).performClick();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private void clickRow(int listId) {
		ListView list = ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView();
		int row = list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(row), row, row);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static final String SCENERY_DETAIL = "{\"orderId\":\"1001\",\"orderSerialId\":\"S1\",\"sceneryName\":\"拙政园\","
			+ "\"tickets\":\"2\",\"ticketTypeName\":\"成人票\",\"amount\":\"140\",\"travelDate\":\"2026-05-01\","
			+ "\"orderStatusDesc\":\"待付款\",\"createTime\":\"2026-04-01 10:00\",\"ifCanCancel\":\"1\",\"priceId\":\"p1\","
			+ "\"sceneryId\":\"s1\",\"postMoney\":\"0\",\"ifNeedPay\":\"1\",\"address\":\"苏州\",\"paymentType\":\"在线支付\"}";

	private void openSceneryDetail() throws Exception {
		backend.answer("GetOrderList", "{\"pageInfo\":{\"page\":\"1\",\"totalPage\":\"1\"},\"orderList\":[{\"sceneryName\":\"拙政园\","
				+ "\"createTime\":\"2026-04-01 10:00\",\"totalAmount\":\"140\",\"orderTypeDesc\":\"待付款\",\"orderStatus\":\"1\","
				+ "\"orderSerialId\":\"S1\",\"orderFrom\":\"0\"}]}");
		backend.answer("GetOrderDetail", SCENERY_DETAIL);
		activity.findViewById(R.id.scenery_order_button).performClick();
		waitUntil(() -> activity.findViewById(R.id.tv_tc_order_item_name) != null);
		clickRow(R.id.listview_order_list);
		waitUntil(() -> activity.findViewById(R.id.orderSerialText) != null && "S1".equals(text(R.id.orderSerialText)));
	}

	@Test
	public void sceneryOrderIsCancelledFromItsDetail() throws Exception {
		openSceneryDetail();
		assertEquals("立即支付", text(R.id.handleBtn));
		backend.answer("CancelOrder", "{}");
		activity.findViewById(R.id.cancelBtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		waitUntil(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1001", backend.last("CancelOrder").get("orderId").getAsString());
	}

	@Test
	public void sceneryOrderPaidWithAlipayShowsSuccess() throws Exception {
		openSceneryDetail();
		backend.answer("sceneryalisecurepay", "{\"requestUionXml\":\"<xml/>\"}");
		PayTask.setResultStatus("9000");
		activity.findViewById(R.id.handleBtn).performClick();
		waitUntil(() -> activity.findViewById(R.id.post_money_layout) != null);
		activity.findViewById(R.id.post_money_layout).performClick();
		waitUntil(() -> activity.findViewById(R.id.order_id) != null);
		assertEquals("1001", text(R.id.order_id));
		assertEquals("m1", backend.last("sceneryalisecurepay").get("memberId").getAsString());
	}

	private void openTravelDetail() throws Exception {
		backend.answer("GetSelfTripOrderList", "{\"pageInfo\":{\"page\":\"1\",\"totalPage\":\"1\"},\"orderList\":[{"
				+ "\"resourceDetailDesc\":\"周庄一日游\",\"createDate\":\"2026-04-01\",\"startDate\":\"2026-05-01\",\"amount\":\"200\","
				+ "\"orderFlagDesc\":\"待付款\",\"orderStatus\":\"1\",\"orderId\":\"T1\"}]}");
		backend.answer("GetSelfTripOrderDetail", "{\"orderFlagDesc\":\"待付款\",\"orderId\":\"T1\",\"orderSerialId\":\"TS1\","
				+ "\"createDate\":\"2026-04-01\",\"allAmount\":\"200\",\"payAmount\":\"200\",\"lineId\":\"L1\",\"ifCanCancel\":\"1\","
				+ "\"resourceDetailDesc\":\"周庄一日游\",\"startDate\":\"2026-05-01\",\"allAdults\":\"2\",\"allChilds\":\"0\","
				+ "\"priceFraction\":\"1\",\"rpDetail\":[],\"customerList\":[{\"cusName\":\"王明\",\"cusMobile\":\"13800000000\"}],"
				+ "\"payList\":[{\"payType\":\"16\",\"payName\":\"支付宝\"},{\"payType\":\"8\"}],\"contractPerson\":\"王明\"}");
		backend.answer("GetSelfTripOrderStateTrack", "{\"orderStateTrackList\":[{\"codeDesc\":\"已下单\",\"createTime\":\"2026-04-01\"}]}");
		activity.findViewById(R.id.weekend_order_button).performClick();
		waitUntil(() -> activity.findViewById(R.id.travelorder_start_time) != null);
		clickRow(R.id.pullToRefreshListView);
		waitUntil(() -> backend.last("GetSelfTripOrderStateTrack") != null && activity.findViewById(R.id.online_pay_btn).isShown());
	}

	@Test
	public void travelOrderCancelledShowsTheTravelListAgain() throws Exception {
		openTravelDetail();
		backend.answer("CancelOrder", "{}");
		activity.findViewById(R.id.order_cancel_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		waitUntil(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("TS1", backend.last("CancelOrder").get("orderSerialId").getAsString());
		waitUntil(() -> backend.received.stream().filter(b -> b.get("service").getAsString().equals("GetSelfTripOrderList")).count() == 2);
		assertEquals(null, backend.last("getorderlistinfo"));
	}

	@Test
	public void travelOrderPaidWithAlipayShowsItsNumberAndAmount() throws Exception {
		openTravelDetail();
		backend.answer("SelfTripAliSecurePay", "{\"content\":\"a=1\",\"sign\":\"s\"}");
		PayTask.setResultStatus("9000");
		activity.findViewById(R.id.online_pay_btn).performClick();
		waitUntil(() -> activity.findViewById(R.id.alipay) != null && activity.findViewById(R.id.alipay).isShown());
		activity.findViewById(R.id.alipay).performClick();
		waitUntil(() -> activity.findViewById(R.id.tv_orderid) != null);
		assertEquals("T1", text(R.id.tv_orderid));
		assertEquals("¥200", text(R.id.tv_total_price));
	}

	private static final String FLIGHT_DETAIL = "{\"flightCnOrder\":{\"tcOrderSerialId\":\"FS1\",\"orderFlagDesc\":\"待支付\","
			+ "\"enablePay\":\"1\",\"enableCancel\":\"1\",\"createDate\":\"2026-04-01\",\"orderNo\":\"F100\"},"
			+ "\"finance\":{\"account\":{\"accountShouldGet\":\"900\",\"totalPriceDesc\":\"票价900\"},\"custCop\":{\"custShouldGetDpPrize\":\"0\"}},"
			+ "\"flight\":{\"depCityName\":\"北京\",\"arrCityName\":\"上海\",\"flightNo\":\"CA1501\",\"depDate\":\"2026-05-01\","
			+ "\"depTime\":\"08:00\",\"depName\":\"首都机场\",\"dTml\":\"T3\",\"arrName\":\"虹桥机场\",\"aTml\":\"T2\",\"arrTime\":\"10:10\"},"
			+ "\"orderLink\":{\"linkMan\":\"王明\",\"linkMobile\":\"13800000000\"},"
			+ "\"flightCnOrderPassengerList\":[{\"name\":\"王明\",\"certType\":\"1\",\"certNo\":\"110101199001011234\"}]}";

	private void openFlightDetail() throws Exception {
		backend.answer("GetFlightOrderListSOA", "{\"pageInfo\":{\"page\":\"1\",\"totalPage\":\"1\"},\"orderList\":[{"
				+ "\"airLinePort\":\"国航\",\"depCityName\":\"北京\",\"arrCityName\":\"上海\",\"startDateTime\":\"2026-05-01 08:00\","
				+ "\"customerShouldPay\":\"900.00\",\"orderFlagDesc\":\"待支付\",\"orderStatus\":\"N\",\"tcOrderId\":\"F1\"}]}");
		backend.answer("GetFlightOrderdetail", FLIGHT_DETAIL);
		activity.findViewById(R.id.flight_button).performClick();
		waitUntil(() -> activity.findViewById(R.id.order_title) != null);
		clickRow(R.id.flight_order_listview);
		waitUntil(() -> activity.findViewById(R.id.order_serial_id) != null && "FS1".equals(text(R.id.order_serial_id)));
	}

	@Test
	public void flightOrderIsCancelledBackToTheList() throws Exception {
		openFlightDetail();
		assertEquals("证件：", text(R.id.passenger_cert_type_2).replace("身份证", "证件"));
		backend.answer("CancelFlightOrder", "null");
		activity.findViewById(R.id.cancel_order_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		waitUntil(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("F1", backend.last("CancelFlightOrder").get("orderId").getAsString());
		assertEquals("小明", backend.last("CancelFlightOrder").get("memberName").getAsString());
	}

	@Test
	public void flightOrderPaidWithAlipayShowsTheResult() throws Exception {
		openFlightDetail();
		backend.answer("GetFlightOrderPayInfo", "{\"cabinCode\":\"Y\",\"flightNo\":\"CA1501\",\"totalAmount\":\"900\"}");
		backend.answer("FlightBeforePayCheck", "{\"isChange\":\"0\"}");
		backend.answer("flightalisecurepay", "{\"priceCheck\":\"0\",\"content\":\"a=1\",\"sign\":\"s\"}");
		PayTask.setResultStatus("9000");
		activity.findViewById(R.id.pay_button).performClick();
		waitUntil(() -> activity.findViewById(R.id.rl_alipay) != null && activity.findViewById(R.id.rl_alipay).isShown());
		activity.findViewById(R.id.rl_alipay).performClick();
		waitUntil(() -> activity.getFragmentManager().findFragmentByTag("PayResultFightFragment") != null);
		assertEquals("CA1501", backend.last("flightalisecurepay").get("flightNo").getAsString());
	}

	private static final String COMBINED_ORDERS = "{\"pageInfo\":{\"page\":\"1\",\"totalPage\":\"1\"},\"orderListAll\":["
			+ "{\"title\":\"北京-上海 G1\",\"orderCreateTime\":\"2026-04-01\",\"amount\":\"553\",\"orderStatus\":\"待支付\","
			+ "\"orderId\":\"R1\",\"orderSerialId\":\"RS1\"},"
			+ "{\"title\":\"上海-杭州 G7\",\"orderCreateTime\":\"2026-03-01\",\"amount\":\"73\",\"orderStatus\":\"已取消\","
			+ "\"orderId\":\"R2\",\"orderSerialId\":\"RS2\"}]}";

	@Test
	public void outboundOrdersOpenTheHolidayDetail() throws Exception {
		backend.answer("getorderlistinfo", COMBINED_ORDERS);
		activity.findViewById(R.id.train_button).performClick();
		waitUntil(() -> activity.findViewById(R.id.item_tv_scenery_name) != null);
		assertEquals("chujing", backend.last("getorderlistinfo").get("projectTag").getAsString());
		clickRow(2131362848);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(VacationOrderDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("RS1", started.getStringExtra("orderSerialId"));
	}

	@Test
	public void bookedSceneryOrderWhosePaymentFailsCanBePaidAgain() throws Exception {
		backend.answer("sceneryalisecurepay", "{\"requestUionXml\":\"<xml/>\"}");
		PayTask.setResultStatus("4006");
		SceneryOrderSuccessBundle booked = new SceneryOrderSuccessBundle();
		booked.isPay = true;
		booked.totalPrice = "140";
		OrderSuccessListObject order = new OrderSuccessListObject();
		order.orderId = "1001";
		order.serialId = "S1";
		order.priceId = "p1";
		booked.orderSuccessList.add(order);
		ScenerySuccessTicketObject ticket = new ScenerySuccessTicketObject();
		ticket.firstName = "成人票";
		ticket.ticketNum = 2;
		ticket.ticketPrice = 70;
		booked.ticketMap = new HashMap<String, ScenerySuccessTicketObject>();
		booked.ticketMap.put("p1", ticket);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneryOrderDetailActivity.class);
		intent.putExtra("successBundle", booked);
		SceneryOrderDetailActivity booking = Robolectric.buildActivity(SceneryOrderDetailActivity.class, intent).setup().get();
		booking.findViewById(R.id.post_money_layout).performClick();
		waitUntil(() -> booking.findViewById(R.id.scenery_book_fail_detail) != null);
		assertEquals("1001", backend.last("sceneryalisecurepay").getAsJsonArray("orderIdList").get(0).getAsString());
		booking.findViewById(R.id.scenery_book_fail_detail).performClick();
		waitUntil(() -> booking.findViewById(R.id.post_money_layout) != null && booking.findViewById(R.id.scenery_book_fail_detail) == null);
	}
}
