package com.qualerel.pad.activity.common;

import static com.qualerel.pad.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.qualerel.pad.Backend;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.common.order.OrderPayResultActivity;
import com.qualerel.pad.bundle.XYKPayMentBundle;
import com.qualerel.pad.entity.json.common.obj.CreditCardTypeListObject;
import com.qualerel.pad.util.AppConfig;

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
 * Paying an order by credit card: a new card, a saved card, the saved-card list and the holiday
 * card form, against a loopback backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CardPaymentTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.hasUserToken = true;
		AppConfig.userToken = "m1";
		backend.answer("GetPayBank", "{\"bank\":[{\"cardId\":\"b1\",\"cardName\":\"招商银行\"}]}");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private static Intent order(Class<?> screen, String key) {
		XYKPayMentBundle bundle = new XYKPayMentBundle();
		bundle.orderId = "T1";
		bundle.orderSerialId = "TS1";
		bundle.totalPrice = "200";
		bundle.projectId = "9";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra(key, bundle);
		return intent;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void pick(int position) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) find(dialog.getWindow().getDecorView(), ListView.class);
		list.performItemClick(null, position, position);
	}

	private static View find(View view, Class<?> type) {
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
		dialog.findViewById(R.id.datePickerYearRPageButton).performClick();
		dialog.findViewById(R.id.datePickerMonthofMarch).performClick();
		dialog.findViewById(R.id.datePickerConfirmButton).performClick();
	}

	/** Fills the travel card form, its bank picked, with a valid card and submits it. */
	private static void submitTravelCard(Activity activity) {
		type(activity, R.id.fwt_cardnumber_edit, "4111111111111111");
		activity.findViewById(R.id.fwt_validdate_content).performClick();
		pickExpiry();
		type(activity, R.id.fwt_cvv_edit, "123");
		type(activity, R.id.fwt_holder_edit, "王明");
		type(activity, R.id.fwt_cardid_edit, "11010519491231002X");
		type(activity, R.id.fwt_phonenumber, "13800000000");
		activity.findViewById(R.id.fwt_credit_submit).performClick();
	}

	@Test
	public void newCardIsCheckedThenPaidOnce() throws Exception {
		backend.answer("SelfTripCreditCardPay", "{}");
		TravelCreditCardActivity activity = Robolectric.buildActivity(TravelCreditCardActivity.class,
				order(TravelCreditCardActivity.class, "TravelPaymentBundle")).setup().get();
		waitUntil(() -> backend.last("GetPayBank") != null);
		activity.findViewById(R.id.fwt_bank_text).performClick();
		pick(0);
		type(activity, R.id.fwt_cardnumber_edit, "4111111111111112");
		activity.findViewById(R.id.fwt_credit_submit).performClick();
		assertEquals("请输入正确的信用卡号", ShadowToast.getTextOfLatestToast());
		submitTravelCard(activity);
		waitUntil(() -> backend.last("SelfTripCreditCardPay") != null);
		assertEquals("b1", backend.last("SelfTripCreditCardPay").get("bankId").getAsString());
		assertEquals("T1", backend.last("SelfTripCreditCardPay").get("orderId").getAsString());
		activity.findViewById(R.id.fwt_credit_submit).performClick();
		assertEquals("您已点击提交付款，为了防止重复提交，请在五分钟后重试。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savedCardIsPaidWithItsLastFourDigits() throws Exception {
		backend.answer("SelfTripCreditCardPay", "{}");
		TravelCommonCreditCardActivity activity = Robolectric.buildActivity(TravelCommonCreditCardActivity.class,
				order(TravelCommonCreditCardActivity.class, "TravelPaymentBundle")).setup().get();
		activity.findViewById(R.id.submit_btn).performClick();
		assertEquals("请先选择常用信用卡", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.layout2).performClick();
		Intent list = shadowOf(activity).getNextStartedActivity();
		CreditCardTypeListObject card = new CreditCardTypeListObject();
		card.creditCardTypeId = "c7";
		card.creditCardTypeName = "招商银行信用卡";
		Intent picked = new Intent();
		picked.putExtra("CommonCardObject", card);
		picked.putExtra("index", 0);
		shadowOf(activity).receiveResult(list, 15, picked);
		type(activity, R.id.name, "1111");
		activity.findViewById(R.id.submit_btn).performClick();
		waitUntil(() -> backend.last("SelfTripCreditCardPay") != null);
		assertEquals("c7", backend.last("SelfTripCreditCardPay").get("bankId").getAsString());
		assertEquals("1", backend.last("SelfTripCreditCardPay").get("isUseReserveCreditCard").getAsString());
	}

	@Test
	public void savedCardsArePickedAndDeleted() throws Exception {
		backend.answer("GetCommonCreditCardList", "{\"creditCardTypeList\":[{\"creditCardTypeId\":\"c7\",\"creditCardTypeName\":\"招商银行\"},"
				+ "{\"creditCardTypeId\":\"c8\",\"creditCardTypeName\":\"中信银行\"}]}");
		backend.answer("DeleteCommonCreditCard", "{}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCardListActivity.class);
		intent.putExtra("productId", "4");
		CommonCardListActivity activity = Robolectric.buildActivity(CommonCardListActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.cardinfo_list);
		waitUntil(() -> list.getAdapter().getCount() == 2);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cf_right).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("招商银行", backend.last("DeleteCommonCreditCard").get("cardTypeName").getAsString());
		list.performItemClick(null, 0, 0);
		assertEquals(15, shadowOf(activity).getResultCode());
		assertEquals("c8", ((CreditCardTypeListObject) shadowOf(activity).getResultIntent()
				.getSerializableExtra("CommonCardObject")).creditCardTypeId);
	}

	@Test
	public void holidayCardPaymentShowsTheResult() throws Exception {
		backend.answer("CreditCardPay", "{\"isPaySuc\":\"1\"}");
		CommonCreditCardActivity activity = Robolectric.buildActivity(CommonCreditCardActivity.class,
				order(CommonCreditCardActivity.class, "PaymentBundle")).setup().get();
		waitUntil(() -> backend.last("GetPayBank") != null);
		activity.findViewById(R.id.card_type_text).performClick();
		pick(0);
		type(activity, R.id.card_number_edit, "4111111111111111");
		activity.findViewById(R.id.expiry_layout).performClick();
		pickExpiry();
		type(activity, R.id.valid_code_edit, "123");
		type(activity, R.id.holder_name_edit, "王明");
		type(activity, R.id.credential_number_edit, "11010519491231002X");
		type(activity, R.id.phone_edit, "13800000000");
		activity.findViewById(R.id.submit_button).performClick();
		waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderPayResultActivity.class.getName(), result.getComponent().getClassName());
		assertTrue(result.getBooleanExtra("payresult", false));
		assertEquals("9", backend.last("CreditCardPay").get("projectId").getAsString());
	}

	@Test
	public void flightCardPaymentShowsTheMatchingResult() throws Exception {
		backend.fail("FlightCreditCardPayment", "1002");
		Intent intent = order(TravelCreditCardActivity.class, "TravelPaymentBundle");
		intent.putExtra("isFlight", true);
		TravelCreditCardActivity activity = Robolectric.buildActivity(TravelCreditCardActivity.class, intent).setup().get();
		waitUntil(() -> backend.last("GetPayBank") != null);
		activity.findViewById(R.id.fwt_bank_text).performClick();
		pick(0);
		submitTravelCard(activity);
		waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals("T1", backend.last("FlightCreditCardPayment").get("orderId").getAsString());
		assertEquals(false, result.getBooleanExtra("isSuccess", true));
		FlightXYKpayResultActivity failed = Robolectric.buildActivity(FlightXYKpayResultActivity.class, result).setup().get();
		assertEquals(View.VISIBLE, failed.findViewById(R.id.fail_back_to_home).getVisibility());
		assertEquals(View.GONE, failed.findViewById(R.id.pay_result_success_root_layout).getVisibility());
		result.putExtra("isSuccess", true);
		FlightXYKpayResultActivity paid = Robolectric.buildActivity(FlightXYKpayResultActivity.class, result).setup().get();
		assertEquals(View.VISIBLE, paid.findViewById(R.id.pay_result_success_back_button).getVisibility());
		assertEquals(View.GONE, paid.findViewById(R.id.pay_result_fail_root_layout).getVisibility());
	}
}
