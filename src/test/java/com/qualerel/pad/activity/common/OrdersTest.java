/*
 * Runs the mine tab's order screens inside the main activity against the app's server: the
 * scenery, weekend travel and flight order lists with their status tabs and paging, an order's
 * detail, cancelling, paying through the Alipay SDK's PayTask, and commenting on a finished order.
 * Each screen opens in place within main, so views are looked up through main after a click and a
 * settle. The payment status PayTask answers is set before each payment and reset to "6001" after
 * each test, and the first pay tap in a test gets that reset status. The flight paging tests give
 * the flight order list service their own Backend answers.
 */
package com.qualerel.pad.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alipay.sdk.app.PayTask;
import com.qualerel.pad.Backend;
import com.qualerel.pad.R;
import com.qualerel.pad.StandInApp;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.scenery.SceneryDetailMapActivity;
import com.qualerel.pad.entity.json.travel.obj.ResLonLanObject;
import com.qualerel.pad.widget.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order jobs of the mine tab, logged in, against the stand-in server: each product's order
 * list (its tabs and its end), an order's detail, its cancel and its Alipay payment, and the comment
 * on a finished scenery order. The card payments are CardPaymentTest's, the train orders
 * TrainBookingTest's, the outbound-tour orders VacationJobsTest's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class OrdersTest {

	private StandInApp app;

	/**
	 * The main activity; every order screen in this class opens inside it, so all lookups go
	 * through it.
	 */
	private TongchengMainUIActivity main;

	@Before
	public void setUp() throws Exception {
		app = new StandInApp();
		app.storeLogin("13912345678", "abc123");
		main = app.start();
		// Each test starts on the mine tab, where the order buttons are.
		main.findViewById(R.id.tab_mine).performClick();
	}

	@After
	public void tearDown() {
		app.stop();
		// Restores the status that the first Alipay tap of each test relies on; those taps expect
		// the cancelled-payment path before any status is set.
		PayTask.setResultStatus("6001");
	}

	/**
	 * Clicks a view of main and settles, so a screen that loads from the server has its data
	 * before the next assertion.
	 */
	private void click(int id) throws InterruptedException {
		main.findViewById(id).performClick();
		app.settle();
	}

	private String text(int id) {
		return StandInApp.text(main, id);
	}

	/**
	 * Confirms the latest dialog with its right button, the confirm of the cancel prompts, and
	 * settles for the request it sends.
	 */
	private void confirmDialog() throws InterruptedException {
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		app.settle();
	}

	/**
	 * Status tabs are picked by index in the tab container: 0 lists orders in progress, 1 finished
	 * or cancelled ones, as the assertions on each show.
	 */
	private void tab(int index) throws InterruptedException {
		((ViewGroup) main.findViewById(R.id.ll_tabcontainer)).getChildAt(index).performClick();
		app.settle();
	}

	private ListView list(int id) {
		// The pull-to-refresh widget wraps the ListView whose adapter holds the rows.
		return ((PullToRefreshListView) main.findViewById(id)).getRefreshableView();
	}

	private void tapRow(ListView list, int row) throws InterruptedException {
		list.performItemClick(null, row, row);
		app.settle();
	}

	/** The rows of a list as shown: the texts of the ids, space-separated. */
	private static List<String> rows(ListView list, int... ids) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			StringBuilder shown = new StringBuilder();
			for (int id : ids) {
				// Texts are joined with one space and none before the first, so three ids give a
				// row such as name, status and amount on one line.
				shown.append(shown.length() == 0 ? "" : " ").append(StandInApp.text(row, id));
			}
			rows.add(shown.toString());
		}
		return rows;
	}

	private List<String> sceneryRows() {
		return rows(list(R.id.listview_order_list), R.id.tv_tc_order_item_name, R.id.tv_tc_order_item_type,
				R.id.tv_tc_order_item_amount);
	}

	private List<String> flightRows() {
		return rows(list(R.id.flight_order_listview), R.id.order_title, R.id.order_price, R.id.order_status);
	}

	private List<String> travelRows() {
		return rows(list(R.id.pullToRefreshListView), R.id.order_item_title, R.id.order_item_status, R.id.order_item_amount);
	}

	/** A user's scroll to the list's last row, which asks for the next page. */
	private void scrollToEnd(int id) throws InterruptedException {
		PullToRefreshListView list = (PullToRefreshListView) main.findViewById(id);
		int rows = list.getAdapter().getCount();
		list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		// Sends a touch-scroll state first, then a scroll whose first visible row is 0 and whose
		// visible count equals the total, as when the last row is on screen; with 3 rows the call
		// is onScroll(view, 0, 3, 3).
		list.onScroll(list.getRefreshableView(), 0, rows, rows);
		app.settle();
	}

	/** The pay page's Alipay row tapped, with Alipay answering the status. */
	private void alipay(int payRow, String status) throws InterruptedException {
		// The status is set before the tap so the payment that tap starts gets it.
		PayTask.setResultStatus(status);
		click(payRow);
	}

	/** A page of the flight order list as the server sends it, with one order or none. */
	private static String flightPage(int page, int totalPage, boolean withOrder) {
		// For example, flightPage(2, 2, false) gives an empty orderList with page "2" of totalPage
		// "2"; page numbers are strings, as in the server's JSON.
		return "{\"orderList\":[" + (withOrder ? "{\"tcOrderId\":\"1\",\"airLinePort\":\"上海-北京\","
				+ "\"customerShouldPay\":\"1380\",\"orderFlagDesc\":\"待支付\",\"orderStatus\":\"1\"}" : "")
				+ "],\"pageInfo\":{\"page\":\"" + page + "\",\"totalPage\":\"" + totalPage + "\"}}";
	}

	private int received(String service) {
		// Counts one service name among the names app.server has received, so each repeated load
		// of the same service counts.
		return Collections.frequency(app.server.received(), service);
	}

	@Test
	public void sceneryOrderIsCancelledFromItsDetailAndListedAsCancelled() throws Exception {
		click(R.id.scenery_order_button);
		assertEquals(Arrays.asList("拙政园 待付款 ¥140"), sceneryRows());
		scrollToEnd(R.id.listview_order_list);
		assertEquals("无更多订单", ShadowToast.getTextOfLatestToast());
		// Only one list request was made: at the last page the list shows the no-more-orders toast
		// instead of asking for another page.
		assertEquals(1, received("GetOrderList"));
		tab(1);
		assertEquals(Arrays.asList("周庄古镇 已完成 ¥95", "宋城 已取消 ¥560"), sceneryRows());
		// Back to the in-progress tab, whose first row is the unpaid order.
		tab(0);

		tapRow(list(R.id.listview_order_list), 0);
		assertEquals("SC3100201", text(R.id.orderSerialText));
		assertEquals("待付款", text(R.id.orderStatus));
		assertEquals("2张", text(R.id.totalTicketsText));
		click(R.id.cancelBtn);
		confirmDialog();
		assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
		// the list again, from the server: nothing in progress, the order among the finished
		assertEquals("木有结果，再找找看", text(R.id.load_tv_err));
		tab(1);
		// The cancelled order now heads the finished tab, above the two orders that were already
		// there.
		assertEquals(Arrays.asList("拙政园 已取消 ¥140", "周庄古镇 已完成 ¥95", "宋城 已取消 ¥560"), sceneryRows());
	}

	@Test
	public void sceneryOrderIsPaidAfterACancelledAndAFailedAlipay() throws Exception {
		click(R.id.scenery_order_button);
		tapRow(list(R.id.listview_order_list), 0);
		click(R.id.handleBtn);
		assertEquals("140", text(R.id.scenery_order_price));
		assertEquals("成人票", text(R.id.scenery_ticket_name));
		// The first Alipay tap gets the reset status "6001" and shows a dialog, which is dismissed
		// before the next attempt.
		click(R.id.post_money_layout);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();

		alipay(R.id.post_money_layout, "4006");
		// Status "4006" leads to the failure page, whose button offers to pay again.
		assertEquals("重新支付", text(R.id.scenery_book_fail_detail));
		// pay again: the order's detail, loaded again
		click(R.id.scenery_book_fail_detail);
		assertNull(main.findViewById(R.id.scenery_book_fail_detail));
		// Two detail requests: the first opening of the detail and the reload from the failure
		// page.
		assertEquals(2, received("GetOrderDetail"));
		click(R.id.handleBtn);
		alipay(R.id.post_money_layout, "9000");
		assertEquals("3100201", text(R.id.order_id));
		assertEquals("140.0", text(R.id.price));
		// Three Alipay requests, one for each attempt: the cancelled, the failed and the paid one.
		assertEquals(3, received("sceneryalisecurepay"));
	}

	@Test
	public void finishedSceneryOrderIsCommentedOnce() throws Exception {
		// a member with two finished orders, who comments on the older one
		click(R.id.logout_button);
		StandInApp.type(main, R.id.et_username, "13612345678");
		StandInApp.type(main, R.id.et_password, "travel88");
		click(R.id.btn_login);
		click(R.id.scenery_order_button);
		tab(1);
		assertEquals(Arrays.asList("虎丘 已完成 ¥140", "同里古镇 已完成 ¥95"), sceneryRows());
		tapRow(list(R.id.listview_order_list), 1);
		assertEquals("已完成", text(R.id.orderStatus));
		assertEquals("去点评", text(R.id.handleBtn));
		assertEquals(View.GONE, main.findViewById(R.id.cancelBtn).getVisibility());
		click(R.id.handleBtn);
		// An empty submit is refused first for the missing text, and then, once text is entered,
		// for the missing purpose.
		click(R.id.submit_button);
		assertEquals("您还未填写评论内容", ShadowToast.getTextOfLatestToast());
		((EditText) main.findViewById(R.id.content_input)).setText("水乡古镇，小桥流水，值得一去");
		click(R.id.submit_button);
		assertEquals("您还未选择出行目的", ShadowToast.getTextOfLatestToast());
		click(R.id.purpose_row);
		ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.option_list);
		// The option row's view is passed along with its position; row 1 is the purpose checked
		// below.
		options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
		assertEquals("朋友出游", text(R.id.travel_purpose));
		// All four ratings are set to 4 before the valid submit.
		for (int rating : new int[] {R.id.service_rating, R.id.convenience_rating, R.id.discount_rating, R.id.result_rating}) {
			((RatingBar) main.findViewById(rating)).setRating(4);
		}
		click(R.id.submit_button);
		assertEquals("感谢您的评论", ShadowToast.getTextOfLatestToast());
		// A second submit of the same comment is refused, so an order takes only one comment.
		click(R.id.submit_button);
		assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
		// the comment is the order's it was written from: the other can still be commented
		click(R.id.scenery_order_button);
		tab(1);
		tapRow(list(R.id.listview_order_list), 1);
		// Row 1 is the order just commented on, and its detail no longer offers the comment
		// button.
		assertEquals(View.GONE, main.findViewById(R.id.handleBtn).getVisibility());
		click(R.id.scenery_order_button);
		tab(1);
		tapRow(list(R.id.listview_order_list), 0);
		// Row 0, the other finished order, still offers to be commented on.
		assertEquals("去点评", text(R.id.handleBtn));
	}

	@Test
	public void travelOrderShowsItsTrackAndRouteAndIsCancelled() throws Exception {
		click(R.id.weekend_order_button);
		// Two rows for the same route: the first shows its package name between title and status,
		// and the second has none.
		assertEquals(Arrays.asList("苏州园林2日游 园林双人套餐 待付款 ¥498", "苏州园林2日游 待付款 ¥1136.00"), travelRows());
		tapRow(list(R.id.pullToRefreshListView), 0);
		assertEquals("7100001", text(R.id.travel_order_no_txt));
		assertEquals("待付款", text(R.id.travel_order_state_txt));
		assertEquals("订单提交成功，等待付款", text(R.id.state_title_text));
		assertEquals("立即支付", text(R.id.online_pay_btn));

		click(R.id.route_button_layout);
		// The route button starts the map activity instead of opening a screen inside main, so its
		// intent is read from the shadow.
		Intent map = shadowOf(main).getNextStartedActivity();
		assertEquals(SceneryDetailMapActivity.class.getName(), map.getComponent().getClassName());
		List<String> places = new ArrayList<String>();
		// The map receives its places as a serializable list of location objects; their names, in
		// order, are the stay and the two sights.
		for (ResLonLanObject place : (ArrayList<ResLonLanObject>) map.getSerializableExtra("mResLonLatList")) {
			places.add(place.rName);
		}
		assertEquals(Arrays.asList("平江路花间堂精品客栈", "拙政园", "虎丘"), places);

		click(R.id.order_cancel_btn);
		confirmDialog();
		assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
		// After cancelling, the in-progress tab keeps only the second order, and the cancelled one
		// moves to tab 1.
		assertEquals(Arrays.asList("苏州园林2日游 待付款 ¥1136.00"), travelRows());
		tab(1);
		assertEquals("苏州园林2日游 园林双人套餐 已取消 ¥498", travelRows().get(0));
	}

	@Test
	public void travelOrderIsPaidWithAlipayAfterAFailure() throws Exception {
		click(R.id.weekend_order_button);
		tapRow(list(R.id.pullToRefreshListView), 0);
		click(R.id.online_pay_btn);
		// The pay page shows the order's amount and both ways to pay.
		assertEquals("498", text(R.id.price));
		assertTrue(main.findViewById(R.id.alipay).isShown());
		assertTrue(main.findViewById(R.id.creditcard).isShown());
		click(R.id.alipay);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();

		alipay(R.id.alipay, "4006");
		// the fail page's retry: the order's detail, loaded again
		click(R.id.scenery_book_fail_detail);
		assertEquals("7100001", text(R.id.travel_order_no_txt));
		click(R.id.online_pay_btn);
		// With "9000" the success page shows the order number and the total with its currency
		// sign.
		alipay(R.id.alipay, "9000");
		assertEquals("7100001", text(R.id.tv_orderid));
		assertEquals("¥498", text(R.id.tv_total_price));
	}

	@Test
	public void flightOrderIsCancelledFromItsDetailAndListedAsCancelled() throws Exception {
		click(R.id.flight_button);
		assertEquals(Arrays.asList("重庆-北京 1260 待支付", "上海-北京 1380 待支付"), flightRows());
		tapRow(list(R.id.flight_order_listview), 0);
		assertEquals("FZZ1603150362", text(R.id.order_serial_id));
		assertEquals("待支付", text(R.id.order_status));
		assertEquals("重庆 — 北京", text(R.id.route));
		assertEquals("CA1434", text(R.id.voyage_no));
		assertEquals("总价¥1260.00（1人单程，含航空意外险¥30）", text(R.id.total_price));
		// Name and certificate type are two views, joined with a space so they can be compared as
		// one text.
		assertEquals("王晓明 身份证：", text(R.id.passenger_cert_type) + " " + text(R.id.passenger_cert_type_2));

		click(R.id.cancel_order_button);
		confirmDialog();
		assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("上海-北京 1380 待支付"), flightRows());
		tab(1);
		// The whole tab is passed as the failure message; the cancelled order is looked for
		// anywhere in the tab.
		assertTrue(flightRows().toString(), flightRows().contains("重庆-北京 1260 已取消"));
	}

	@Test
	public void flightOrderIsPaidWithAlipayAfterAFailure() throws Exception {
		click(R.id.flight_button);
		tapRow(list(R.id.flight_order_listview), 0);
		click(R.id.pay_button);
		click(R.id.rl_alipay);
		// The first tap gets the "6001" reset by tearDown, shown as a cancelled-payment toast and
		// dialog.
		assertEquals("支付取消,请您重新支付！", ShadowToast.getTextOfLatestToast());
		ShadowDialog.getLatestDialog().dismiss();

		alipay(R.id.rl_alipay, "4006");
		assertEquals("支付失败,请您重新支付！", ShadowToast.getTextOfLatestToast());
		// the result page's retry: the order's detail, loaded again, and its pay page
		click(R.id.tv_pay_retry);
		assertEquals("待支付", text(R.id.order_status));
		click(R.id.pay_button);
		alipay(R.id.rl_alipay, "9000");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(main.findViewById(R.id.tv_back_order_page).isShown());
		// Three Alipay requests for the three attempts, counted among everything app.server
		// received.
		assertEquals(3, received("flightalisecurepay"));
	}

	@Test
	public void flightOrdersSecondTabEndsItsLoadOnAnEmptyPage() throws Exception {
		// A Backend of the test's own answers the flight order list here, and it is stopped in
		// finally even when an assertion fails.
		Backend backend = new Backend();
		try {
			// Page 1 of 2 with one order, so the tab has a next page to load.
			backend.answer("GetFlightOrderListSOA", flightPage(1, 2, true));
			click(R.id.flight_button);
			tab(1);
			// The answer is swapped before scrolling, so the next-page request gets an empty page
			// 2 of 2.
			backend.answer("GetFlightOrderListSOA", flightPage(2, 2, false));
			scrollToEnd(R.id.flight_order_listview);
			// The load must end with the list no longer refreshing, even though the page brought
			// no rows.
			assertFalse(((PullToRefreshListView) main.findViewById(R.id.flight_order_listview)).isRefreshing());
		} finally {
			backend.stop();
		}
	}

	@Test
	public void flightOrdersSecondTabFailingAfterTheSwitchBackLeavesTheFirstTabsOrders() throws Exception {
		Backend backend = new Backend();
		try {
			backend.answer("GetFlightOrderListSOA", flightPage(1, 1, true));
			click(R.id.flight_button);
			// From here on, every flight order list request is answered with failure code "9999".
			backend.fail("GetFlightOrderListSOA", "9999");
			// the second tab is picked and the first again before the second tab's load fails
			ViewGroup tabs = (ViewGroup) main.findViewById(R.id.ll_tabcontainer);
			// Both tab clicks happen before settling, so the second tab's failing load completes
			// only after the first tab is selected again.
			tabs.getChildAt(1).performClick();
			tabs.getChildAt(0).performClick();
			app.settle();
			assertEquals(Arrays.asList("上海-北京 1380 待支付"), flightRows());
		} finally {
			backend.stop();
		}
	}

	@Test
	public void flightOrdersFirstTabPageComingAfterTheSwitchLeavesTheSecondTabsPaging() throws Exception {
		Backend backend = new Backend();
		try {
			backend.answer("GetFlightOrderListSOA", flightPage(1, 2, true));
			click(R.id.flight_button);
			// The loads that follow answer page 1 of 1, so the second tab has no page after its
			// first.
			backend.answer("GetFlightOrderListSOA", flightPage(1, 1, true));
			tab(1);
			tab(0);
			// the first tab's next page is asked for, and the second tab picked before it comes
			backend.answer("GetFlightOrderListSOA", flightPage(2, 3, true));
			PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.flight_order_listview);
			// A scroll over the first tab's single row asks for its page 2 of 3, and the second
			// tab is picked at once, before that page is handled.
			list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			list.onScroll(list.getRefreshableView(), 0, 1, 1);
			tab(1);
			// Requests so far; if the count is still equal after the second tab's scroll, that tab
			// sent no next-page request, so the late first-tab page did not give it the first
			// tab's paging.
			int asked = backend.received.size();
			scrollToEnd(R.id.flight_order_listview);
			assertEquals(asked, backend.received.size());
		} finally {
			backend.stop();
		}
	}
}
