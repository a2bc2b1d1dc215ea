package com.qualerel.pad.activity.common;

import static com.qualerel.pad.StandInApp.text;
import static com.qualerel.pad.StandInApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.qualerel.pad.R;
import com.qualerel.pad.StandInApp;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.common.order.OrderPayResultActivity;
import com.qualerel.pad.activity.travel.TravelOrderFailActivity;
import com.qualerel.pad.activity.travel.TravelOrderSuccessActivity;
import com.qualerel.pad.widget.pull.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.CardBilling;

/**
 * Paying an order by credit card against the stand-in server, whose billing answers unpaid unless
 * the test sets it paid: a new card, a saved card (picked, deleted, or "other card"), a flight order
 * and a holiday order, each paid from its pay page, reached through the mine tab's order list and
 * the order's detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CardPaymentTest {

	/**
	 * A new one for every test; tearDown stops its server and clears the static token.
	 */
	private StandInApp app;

	@Before
	public void setUp() throws Exception {
		app = new StandInApp();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/**
	 * Logs the member in at the start and opens the order shown at the price in the mine tab's
	 * order list of the button, as a user does; then its pay page, as the order's pay button opens it.
	 */
	private Fragment payPage(String loginName, String password, int ordersButton, int listId, int priceId, String price,
			int payButton, String pageTag) throws Exception {
		// Stored before start, so the app logs this member in during start-up and the order list
		// is theirs.
		app.storeLogin(loginName, password);
		TongchengMainUIActivity main = app.start();
		main.findViewById(R.id.tab_mine).performClick();
		main.findViewById(ordersButton).performClick();
		// The order list is fetched after the click; settling first lets rows exist before they
		// are read.
		app.settle();
		ListView orders = ((PullToRefreshListView) main.findViewById(listId)).getRefreshableView();
		int row = 0;
		// Scans rows from the top until one shows exactly the wanted price, e.g. "¥716.00" for
		// travelPayPage. There is no upper bound, so the price must be present in the list.
		while (!price.equals(text(orders.getAdapter().getView(row, null, orders), priceId))) {
			row++;
		}
		// Position and id both get the row index; the item click opens the order's detail.
		orders.performItemClick(null, row, row);
		app.settle();
		main.findViewById(payButton).performClick();
		app.settle();
		// The pay page is a fragment added under this tag to the main activity, not an activity of
		// its own.
		return main.getFragmentManager().findFragmentByTag(pageTag);
	}

	/** The pay page of the member's self-guided trip order of the amount. */
	private Fragment travelPayPage(String loginName, String password, String amount) throws Exception {
		// The amount is passed without the currency sign, which is prefixed here to match the
		// list's text.
		return payPage(loginName, password, R.id.weekend_order_button, R.id.pullToRefreshListView, R.id.order_item_amount,
				"¥" + amount, R.id.online_pay_btn, "TravelChoosePayFragment");
	}

	/** Taps the pay page's card row (the self-trip or the flight one): the card screen it opens, built from its intent. */
	private Activity payByCard(Fragment page) throws Exception {
		// A PaymentFragment page has its card row under creditcard; any other page, such as the
		// flight one, has it under rl_credit_card.
		page.getView().findViewById(page instanceof PaymentFragment ? R.id.creditcard : R.id.rl_credit_card).performClick();
		app.settle();
		// In these tests, a member with no saved card gets the new-card form, and once a card is
		// saved the saved-card screen opens instead.
		return open(shadowOf(page.getActivity()).getNextStartedActivity());
	}

	/** Builds the activity that the intent starts, on a copy of it, as Android hands one on. */
	private Activity open(Intent intent) throws Exception {
		// The component's class name picks the class to build. Passing a copy lets the same
		// intent, such as listIntent or formIntent, be built more than once.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), new Intent(intent)).setup().get();
		// Screens load data on create; settling waits for those replies before the caller reads
		// them.
		app.settle();
		return activity;
	}

	/** The items of the picker dialog showing last. */
	private static ListView picker() {
		// Returns the first ListView found depth-first in the latest dialog's views.
		return (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
	}

	private static View find(View view, Class<?> type) {
		// Pre-order and depth-first: the view itself wins over its children, the first child
		// subtree with a match returns it, and null means nothing matched.
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Picks March of next year in the expiry picker. */
	private static void pickExpiry() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Steps the year page forward once before picking the month, so the expiry is in the
		// future whatever today's month is.
		dialog.findViewById(R.id.datePickerYearRPageButton).performClick();
		dialog.findViewById(R.id.datePickerMonthofMarch).performClick();
		dialog.findViewById(R.id.datePickerConfirmButton).performClick();
	}

	/** Fills the travel and flight card form with a valid card of the first bank and submits it. */
	private static void submitTravelCard(Activity form) {
		form.findViewById(R.id.fwt_bank_text).performClick();
		// Position 0 picks the first bank in the picker.
		picker().performItemClick(null, 0, 0);
		// This number passes the form's length and number checks, as
		// cardChecksRunInOrderAndASecondSubmitIsHeld shows.
		type(form, R.id.fwt_cardnumber_edit, "4111111111111111");
		form.findViewById(R.id.fwt_validdate_content).performClick();
		pickExpiry();
		type(form, R.id.fwt_cvv_edit, "123");
		type(form, R.id.fwt_holder_edit, "王明");
		type(form, R.id.fwt_cardid_edit, "11010519491231002X");
		type(form, R.id.fwt_phonenumber, "13800000000");
		// Sends the payment request; callers settle, then open the intent the form started.
		form.findViewById(R.id.fwt_credit_submit).performClick();
	}

	/** Picks the saved card at the position from the saved-card list the screen opens. */
	private Activity pickSavedCard(Activity savedCardScreen, int position) throws Exception {
		// layout2 opens the saved-card list.
		savedCardScreen.findViewById(R.id.layout2).performClick();
		Intent listIntent = shadowOf(savedCardScreen).getNextStartedActivity();
		Activity list = open(listIntent);
		((ListView) list.findViewById(R.id.cardinfo_list)).performItemClick(null, position, 0);
		// Picking the row sets the list's result, which is handed back to the card screen here;
		// the screen then shows the picked card.
		shadowOf(savedCardScreen).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		// The list activity is returned so a caller can count the cards it shows.
		return list;
	}

	/** Pays with the saved card picked, given its last four digits: the page that then opens. */
	private Intent paySavedCard(Activity savedCardScreen, String lastFour) throws Exception {
		// The screen takes the picked card's last four digits before paying.
		type(savedCardScreen, R.id.name, lastFour);
		savedCardScreen.findViewById(R.id.submit_btn).performClick();
		app.settle();
		// Null if the submit started nothing.
		return shadowOf(savedCardScreen).getNextStartedActivity();
	}

	private static void assertRefused(Activity form, String toast) {
		// Each press runs the checks from the top, so the latest toast names the first check still
		// failing.
		form.findViewById(R.id.fwt_credit_submit).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Compares class names only, without building the page.
	 */
	private static void assertOpened(Class<?> page, Intent started) {
		assertEquals(page.getName(), started.getComponent().getClassName());
	}

	@Test
	public void newCardPaymentIsRefusedUnpaidAndTheCardIsSavedForTheNextOne() throws Exception {
		// This member has no saved card yet, so the card row opens the new-card form.
		Fragment page = travelPayPage("13612345678", "travel88", "716.00");
		Activity form = payByCard(page);
		assertTrue(form instanceof TravelCreditCardActivity);
		submitTravelCard(form);
		app.settle();
		// Billing answers unpaid unless set paid, so the form opens the failure page.
		Activity failed = open(shadowOf(form).getNextStartedActivity());
		assertEquals("对不起，支付失败！请您重新支付。", text(failed, R.id.tv_order_fail_message));

		// Same pay page again: the card just entered is now saved, so the saved-card screen opens.
		Activity savedCardScreen = payByCard(page);
		assertTrue(savedCardScreen instanceof TravelCommonCreditCardActivity);
		ListView cards = (ListView) pickSavedCard(savedCardScreen, 0).findViewById(R.id.cardinfo_list);
		assertEquals(1, cards.getAdapter().getCount());
		// The saved card shows the bank picked in the form.
		assertEquals(text(form, R.id.fwt_bank_text), text(savedCardScreen, R.id.card));
	}

	@Test
	public void savedCardPaysTheOrderOnceWithItsLastFourDigits() throws Exception {
		Fragment page = travelPayPage("13912345678", "abc123", "1136.00");
		// Set before paying, so the server answers paid.
		CardBilling.setPaid(app.server, true);
		Activity savedCardScreen = payByCard(page);
		// Submitting before any card is picked only shows a toast.
		savedCardScreen.findViewById(R.id.submit_btn).performClick();
		assertEquals("请先选择常用信用卡", ShadowToast.getTextOfLatestToast());
		pickSavedCard(savedCardScreen, 0);
		assertEquals("招商银行", text(savedCardScreen, R.id.card));
		// Wrong last digits ("1111") lead to the failure page even though billing answers paid.
		assertOpened(TravelOrderFailActivity.class, paySavedCard(savedCardScreen, "1111"));

		savedCardScreen = payByCard(page);
		pickSavedCard(savedCardScreen, 0);
		// The right digits pay, and the result page's title shows success.
		Activity paid = open(paySavedCard(savedCardScreen, "5673"));
		assertEquals("支付成功", text(paid, R.id.title_text));

		savedCardScreen = payByCard(page);
		pickSavedCard(savedCardScreen, 0);
		// The order is paid now, so the same right digits lead to the failure page.
		assertOpened(TravelOrderFailActivity.class, paySavedCard(savedCardScreen, "5673"));
	}

	@Test
	public void savedCardIsDeletedByALongPress() throws Exception {
		Activity savedCardScreen = payByCard(travelPayPage("13912345678", "abc123", "1136.00"));
		savedCardScreen.findViewById(R.id.layout2).performClick();
		// The list's intent is kept, so the list can be rebuilt after the delete.
		Intent listIntent = shadowOf(savedCardScreen).getNextStartedActivity();
		ListView cards = (ListView) open(listIntent).findViewById(R.id.cardinfo_list);
		// This member starts with two saved cards.
		assertEquals(2, cards.getAdapter().getCount());
		// The long press goes straight through the listener, at position 0.
		cards.getOnItemLongClickListener().onItemLongClick(cards, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cf_right).performClick();
		app.settle();
		assertEquals(1, cards.getAdapter().getCount());
		// A fresh list from the same intent reloads from the server, so the delete was stored and
		// not only taken out of the adapter.
		ListView reloaded = (ListView) open(listIntent).findViewById(R.id.cardinfo_list);
		assertEquals(1, reloaded.getAdapter().getCount());
		// The card that remains is the one that was second.
		assertEquals("中信银行", text(reloaded.getAdapter().getView(0, null, reloaded), R.id.frequent_card_name));
	}

	@Test
	public void otherCardOpensTheNewCardFormWhichPaysTheOrder() throws Exception {
		Activity savedCardScreen = payByCard(travelPayPage("13912345678", "abc123", "1136.00"));
		// Set once the saved-card screen is open; only the payment request needs it.
		CardBilling.setPaid(app.server, true);
		// layout1 skips the saved cards and opens the new-card form.
		savedCardScreen.findViewById(R.id.layout1).performClick();
		Activity form = open(shadowOf(savedCardScreen).getNextStartedActivity());
		submitTravelCard(form);
		app.settle();
		// the order's pay page offers more than the card, so the form pays directly and shows the result
		Activity paid = open(shadowOf(form).getNextStartedActivity());
		assertEquals("支付成功", text(paid, R.id.title_text));
	}

	@Test
	public void cardChecksRunInOrderAndASecondSubmitIsHeld() throws Exception {
		// Fields are filled one at a time in the order the form checks them, and each press must
		// show the next check's toast.
		Activity form = payByCard(travelPayPage("13612345678", "travel88", "716.00"));
		assertRefused(form, "请选择信用卡所属银行!");
		form.findViewById(R.id.fwt_bank_text).performClick();
		picker().performItemClick(null, 1, 1);
		assertRefused(form, "信用卡号不能为空!");
		// Eleven digits fail the length check.
		type(form, R.id.fwt_cardnumber_edit, "41111111111");
		assertRefused(form, "请输入15位或16位信用卡号");
		// Right length with the last digit changed fails only the number check.
		type(form, R.id.fwt_cardnumber_edit, "4111111111111112");
		assertRefused(form, "请输入正确的信用卡号");
		type(form, R.id.fwt_cardnumber_edit, "4111111111111111");
		assertRefused(form, "请选择有效期！");
		form.findViewById(R.id.fwt_validdate_content).performClick();
		pickExpiry();
		assertRefused(form, "验证码不能为空!");
		type(form, R.id.fwt_cvv_edit, "123");
		assertRefused(form, "姓名不能为空!");
		type(form, R.id.fwt_holder_edit, "王明");
		assertRefused(form, "证件号码不能为空!");
		// The same identity number ending in 1 instead of X is refused as invalid.
		type(form, R.id.fwt_cardid_edit, "110105194912310021");
		assertRefused(form, "身份证号码无效!");
		type(form, R.id.fwt_cardid_edit, "11010519491231002X");
		assertRefused(form, "手机号码不能为空!");
		// This phone number is refused; the one below passes.
		type(form, R.id.fwt_phonenumber, "2380000000");
		assertRefused(form, "请输入正确的手机号码！");
		type(form, R.id.fwt_phonenumber, "13800000000");
		// The first full submit is accepted and sends the payment.
		form.findViewById(R.id.fwt_credit_submit).performClick();
		// A second press before settling is held with a toast instead of sending again.
		assertRefused(form, "您已点击提交付款，为了防止重复提交，请在五分钟后重试。");
		app.settle();
		// Only one payment request reached the server for the two presses.
		assertEquals(1, Collections.frequency(app.server.received(), "SelfTripCreditCardDirectPay"));
	}

	@Test
	public void flightOrderIsPaidByCardOnce() throws Exception {
		// The flight list shows the price without a currency sign, hence "1260".
		Fragment page = payPage("13912345678", "abc123", R.id.flight_button, R.id.flight_order_listview, R.id.order_price,
				"1260", R.id.pay_button, "FlightChoosePayFragment");
		Activity savedCardScreen = payByCard(page);
		savedCardScreen.findViewById(R.id.layout1).performClick();
		Activity form = open(shadowOf(savedCardScreen).getNextStartedActivity());
		submitTravelCard(form);
		app.settle();
		Activity unpaid = open(shadowOf(form).getNextStartedActivity());
		// Unpaid: the result page shows the way back home and hides the success layout.
		assertEquals(View.VISIBLE, unpaid.findViewById(R.id.fail_back_to_home).getVisibility());
		assertEquals(View.GONE, unpaid.findViewById(R.id.pay_result_success_root_layout).getVisibility());

		CardBilling.setPaid(app.server, true);
		// The card just entered is now among the saved ones, so the saved-card screen opens.
		savedCardScreen = payByCard(page);
		// the member's saved cards: 中信银行, then the 招商银行 card just saved in place of the old one
		pickSavedCard(savedCardScreen, 0);
		Activity paid = open(paySavedCard(savedCardScreen, "7893"));
		assertEquals("支付成功", text(paid, R.id.title_text));

		// paid now: the pay page's check before paying refuses another payment
		page.getView().findViewById(R.id.rl_credit_card).performClick();
		// The pay page asks the server about the order before opening any card screen.
		app.settle();
		assertEquals("该订单已出票，无需支付", ShadowToast.getTextOfLatestToast());
		// No card screen was started.
		assertEquals(null, shadowOf(page.getActivity()).getNextStartedActivity());
	}

	@Test
	public void holidayOrderIsPaidByCardFromItsPayPage() throws Exception {
		app.storeLogin("13912345678", "abc123");
		TongchengMainUIActivity home = app.start();
		home.findViewById(R.id.tab_mine).performClick();
		// The holiday orders open from train_button on the mine tab.
		home.findViewById(R.id.train_button).performClick();
		app.settle();
		ListView orders = ((PullToRefreshListView) home.findViewById(R.id.lv_order_list)).getRefreshableView();
		orders.performItemClick(null, 0, 0);
		// Unlike the other orders, this detail is a separate activity started from the main one.
		Activity detail = open(shadowOf(home).getNextStartedActivity());
		detail.findViewById(R.id.vacaiton_order_pay_submit).performClick();
		Activity payPage = open(shadowOf(detail).getNextStartedActivity());
		assertEquals("支持招商银行、中国工商银行、中国建设银行、交通银行信用卡", text(payPage, R.id.vacation_order_payment_tips));
		payPage.findViewById(R.id.vacation_order_payment_credit_card).performClick();
		// Kept so the form can be built from it twice, once unpaid and once paid.
		Intent formIntent = shadowOf(payPage).getNextStartedActivity();

		// The same form is filled twice, first with billing unpaid and then paid, and the result
		// text is checked each time.
		for (boolean paid : new boolean[] {false, true}) {
			CardBilling.setPaid(app.server, paid);
			Activity form = open(formIntent);
			form.findViewById(R.id.submit_button).performClick();
			// An empty submit shows the bank check's toast first, as on the other form.
			assertEquals("请选择信用卡所属银行!", ShadowToast.getTextOfLatestToast());
			form.findViewById(R.id.card_type_text).performClick();
			picker().performItemClick(null, 0, 0);
			type(form, R.id.card_number_edit, "4111111111111111");
			form.findViewById(R.id.expiry_layout).performClick();
			pickExpiry();
			type(form, R.id.valid_code_edit, "123");
			type(form, R.id.holder_name_edit, "王明");
			type(form, R.id.credential_number_edit, "11010519491231002X");
			type(form, R.id.phone_edit, "13800000000");
			form.findViewById(R.id.submit_button).performClick();
			app.settle();
			Activity result = open(shadowOf(form).getNextStartedActivity());
			assertEquals(paid ? OrderPayResultActivity.PAY_SUCCESS_DESC : OrderPayResultActivity.PAY_FAIL_DESC,
					text(result, R.id.order_pay_result_text));
		}
		// paid now: the order's detail, opened again, has nothing to pay
		orders.performItemClick(null, 0, 0);
		// The detail is reopened from the same row after the loop has paid the order.
		detail = open(shadowOf(home).getNextStartedActivity());
		detail.findViewById(R.id.vacaiton_order_pay_submit).performClick();
		assertEquals("订单确认中,请稍候再试!", ShadowToast.getTextOfLatestToast());
	}
}

