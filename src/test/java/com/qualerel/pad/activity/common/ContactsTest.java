/*
 * Drives the contact pickers, the passenger forms and the mailing-address popup through
 * Robolectric against a logged-in app whose server keeps each member's contacts and addresses, so
 * a change made in one screen shows in the next one opened. A click only records the intent a
 * screen would start. The test then builds that activity from the intent, fills it in and submits
 * it, and passes its result back to the caller with receiveResult. app.settle() follows each step
 * that talks to the server and comes before any list is read. setUp stores a login and starts a
 * fresh app for each test, and tearDown stops it.
 */
package com.qualerel.pad.activity.common;

import static com.qualerel.pad.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.pad.Backend;
import com.qualerel.pad.R;
import com.qualerel.pad.StandInApp;
import com.qualerel.pad.activity.common.contact.FlightContactActivity;
import com.qualerel.pad.activity.common.contact.TrainContactActivity;
import com.qualerel.pad.activity.flight.FlightAddAddressActivity;
import com.qualerel.pad.activity.flight.FlightAddContactActivity;
import com.qualerel.pad.activity.flight.FlightUpdateAddressActivity;
import com.qualerel.pad.activity.flight.FlightUpdateContactActivity;
import com.qualerel.pad.activity.train.TrainUpdateContactActivity;
import com.qualerel.pad.activity.vacation.VacationInvoceWriteActivity;
import com.qualerel.pad.entity.json.common.obj.GetReciverListObject;
import com.qualerel.pad.entity.json.common.obj.LinkerObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The member's contacts (passengers), kept by the stand-in server per member: the pickers list
 * them, one row a certificate of the booking's kinds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ContactsTest {

	/**
	 * The app under test, fresh for each test; its server field records the services it was sent.
	 */
	private StandInApp app;

	/**
	 * Intent for the flight passenger picker, with an empty list under "list" and today's
	 * calendar; it is reused whenever a test needs a fresh picker showing the server's current
	 * contacts.
	 */
	private final Intent flight = new Intent(RuntimeEnvironment.getApplication(), FlightContactActivity.class)
			.putExtra("list", new ArrayList<LinkerObject>()).putExtra("calendar", Calendar.getInstance());

	@Before
	public void setUp() throws Exception {
		app = new StandInApp();
		// The login is stored before start() so the app comes up as this member, whose contacts
		// the row counts below assume.
		app.storeLogin("13912345678", "abc123");
		app.start();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/**
	 * Settles first so the picker's list has had the server's answer before the ListView is
	 * returned; every count in this class is read through it.
	 */
	private ListView rows(Activity picker) throws InterruptedException {
		app.settle();
		return (ListView) picker.findViewById(R.id.contact_list);
	}

	/** A row's name and certificate as shown. */
	private static String row(ListView list, int row) {
		// A fresh row view is built from the adapter with no recycled view, so the texts follow
		// the adapter's current data even if the list was never laid out.
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) view.findViewById(R.id.contact_name)).getText() + " "
				+ ((TextView) view.findViewById(R.id.contact_type)).getText();
	}

	@Test
	public void contactAddedInOneBookingIsListedInTheNextAndRemoved() throws Exception {
		FlightContactActivity flightPicker = Robolectric.buildActivity(FlightContactActivity.class, flight).setup().get();
		// the seeded adult's identity card and passport, a second adult's card, a child's passport
		assertEquals(4, rows(flightPicker).getAdapter().getCount());

		TrainContactActivity trainPicker = Robolectric.buildActivity(TrainContactActivity.class,
				new Intent().putExtra("map", new HashMap<LinkerObject, Integer>())).setup().get();
		// The train picker takes a map of contacts already chosen; when it is empty, the picker
		// lists the same four rows as the flight picker.
		assertEquals(4, rows(trainPicker).getAdapter().getCount());
		// The header row opens the add form for a result; its intent is kept so the result can be
		// routed back to this picker below.
		trainPicker.findViewById(R.id.ll_top).performClick();
		Intent add = shadowOf(trainPicker).getNextStartedActivityForResult().intent;
		TrainUpdateContactActivity form = Robolectric.buildActivity(TrainUpdateContactActivity.class, add).setup().get();
		((TextView) form.findViewById(R.id.nameEdit)).setText("李四");
		((TextView) form.findViewById(R.id.certNoEdit)).setText("110101199003051232");
		form.findViewById(R.id.submitButton).performClick();
		app.settle();
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		// Robolectric does not deliver the form's result to the picker, so it is handed back by
		// hand with the same intent, after which the picker's list shows the new contact.
		shadowOf(trainPicker).receiveResult(add, Activity.RESULT_OK, null);
		ListView trainRows = rows(trainPicker);
		// The four seeded rows plus one row for the new contact's single identity card.
		assertEquals(5, trainRows.getAdapter().getCount());
		// Selecting the fifth row and then tapping the title bar's right text returns the
		// selection as a serializable list under "data".
		trainRows.performItemClick(null, 4, 4);
		trainPicker.findViewById(R.id.tv_right_text).performClick();
		ArrayList<?> picked = (ArrayList<?>) shadowOf(trainPicker).getResultIntent().getSerializableExtra("data");
		assertEquals("李四", ((LinkerObject) picked.get(0)).linkerName);

		// the next booking lists the new passenger; a long press removes the first, both its rows
		ListView list = rows(Robolectric.buildActivity(FlightContactActivity.class, flight).setup().get());
		// The contact was added through the train picker and is listed by a newly built flight
		// picker, so contacts are held per member rather than per product.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("李四 身份证：110101199003051232", row(list, 4));
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		app.settle();
		// Five rows less the two certificates of the removed first contact leave three.
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void flightPassengerIsEditedAndAdded() throws Exception {
		FlightContactActivity picker = Robolectric.buildActivity(FlightContactActivity.class, flight).setup().get();
		ListView list = rows(picker);
		// the adult's identity card with a wrong check digit is refused, nothing sent
		list.getAdapter().getView(0, null, list).findViewById(R.id.contact_icon).performClick();
		FlightUpdateContactActivity idCard = Robolectric.buildActivity(FlightUpdateContactActivity.class,
				shadowOf(picker).getNextStartedActivityForResult().intent).setup().get();
		((TextView) idCard.findViewById(R.id.tv_certificateNo)).setText("320505198604121518");
		// The number of requests the server has received so far; an unchanged count after saving
		// shows the form refused before sending anything.
		int sent = app.server.received().size();
		idCard.findViewById(R.id.tv_btn_save).performClick();
		app.settle();
		assertEquals("身份证号码无效", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, app.server.received().size());
		// Row 3 is the child's passport; its edit form is opened from the row's icon, not from a
		// row click.
		assertEquals("王小雨 护照：E70315562", row(list, 3));
		list.getAdapter().getView(3, null, list).findViewById(R.id.contact_icon).performClick();
		Intent edit = shadowOf(picker).getNextStartedActivityForResult().intent;
		FlightUpdateContactActivity form = Robolectric.buildActivity(FlightUpdateContactActivity.class, edit).setup().get();
		((TextView) form.findViewById(R.id.tv_contact_name)).setText("王小宇");
		((TextView) form.findViewById(R.id.tv_certificateNo)).setText("E70315570");
		form.findViewById(R.id.tv_btn_save).performClick();
		app.settle();
		assertEquals("信息修改成功", ShadowToast.getTextOfLatestToast());
		// The picker is handed the edit's result by hand; rereading its list then shows the edited
		// name and number in row 3.
		shadowOf(picker).receiveResult(edit, Activity.RESULT_OK, null);
		assertEquals("王小宇 护照：E70315570", row(rows(picker), 3));
		// still the child's passport: the picker wants an adult with the child
		list.performItemClick(null, 3, 3);
		picker.findViewById(R.id.tv_right_text).performClick();
		assertEquals("友情提醒您，儿童乘坐飞机需成人全程陪同", ShadowToast.getTextOfLatestToast());
		// Adding the adult's row 0 to the selection lets the confirm go through, with two
		// certificates in "data".
		list.performItemClick(null, 0, 0);
		picker.findViewById(R.id.tv_right_text).performClick();
		assertEquals(2, ((ArrayList<?>) shadowOf(picker).getResultIntent().getSerializableExtra("data")).size());

		// The standalone add form is built directly, without a picker, with isCanUseOtherCard set
		// to false; the contact it saves shows as a fifth row in the next flight picker.
		FlightAddContactActivity add = Robolectric.buildActivity(FlightAddContactActivity.class,
				new Intent().putExtra("isCanUseOtherCard", false)).setup().get();
		((TextView) add.findViewById(R.id.et_name)).setText("张伟");
		((TextView) add.findViewById(R.id.et_cert_no)).setText("110101199003051232");
		add.findViewById(R.id.submit_tv).performClick();
		app.settle();
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		list = rows(Robolectric.buildActivity(FlightContactActivity.class, flight).setup().get());
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("张伟 身份证：110101199003051232", row(list, 4));
	}

	/**
	 * Taps a form's choice text view, clicks the item at the index in the newest alert dialog, and
	 * settles so any list that depends on that choice has loaded.
	 */
	private void pick(TextView picker, int item) throws InterruptedException {
		picker.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		app.settle();
	}

	@Test
	public void mailingAddressIsAddedEditedAndRemoved() throws Exception {
		VacationInvoceWriteActivity invoice = Robolectric.buildActivity(VacationInvoceWriteActivity.class).setup().get();
		invoice.findViewById(R.id.vacation_select_address_layout).performClick();
		app.settle();
		// The address picker is a popup window, not an activity, so its content is reached through
		// the application's latest popup; it starts with one saved address.
		View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView list = (ListView) picker.findViewById(R.id.addressList);
		assertEquals(1, list.getAdapter().getCount());

		picker.findViewById(R.id.addButton).performClick();
		// The add form is started for a result from the invoice page, which owns the popup, and
		// its result goes back to that page.
		Intent add = shadowOf(invoice).getNextStartedActivityForResult().intent;
		FlightAddAddressActivity form = Robolectric.buildActivity(FlightAddAddressActivity.class, add).setup().get();
		// Settled before picking so the province list read by the first pick has loaded.
		app.settle();
		// Province, city and county are chosen in that order, each dialog's items following the
		// previous choice; together with the detail text they form the address text checked after
		// submit.
		pick((TextView) form.findViewById(R.id.flight_addaddress_province), 1);
		pick((TextView) form.findViewById(R.id.flight_addaddress_city), 0);
		pick((TextView) form.findViewById(R.id.flight_addaddress_county), 2);
		((TextView) form.findViewById(R.id.flight_addaddress_detailaddres)).setText("世纪大道100号");
		((TextView) form.findViewById(R.id.flight_addaddress_receivername)).setText("周婷");
		((TextView) form.findViewById(R.id.flight_addaddress_mobile)).setText("13962201358");
		form.findViewById(R.id.flight_addaddress_submit).performClick();
		app.settle();
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		shadowOf(invoice).receiveResult(add, Activity.RESULT_OK, null);
		app.settle();
		// The popup's list is the same object as before; the invoice page refreshes its adapter in
		// place after the result, to two rows.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("上海市上海市浦东新区世纪大道100号", address(list, 1));

		// The row's verify icon opens the edit form for that address, as the contact icons do
		// above.
		list.getAdapter().getView(1, null, list).findViewById(R.id.checkpass_item_verifyicon).performClick();
		Intent edit = shadowOf(invoice).getNextStartedActivityForResult().intent;
		FlightUpdateAddressActivity change = Robolectric.buildActivity(FlightUpdateAddressActivity.class, edit).setup().get();
		app.settle();
		// Only the county changes; province and city keep their stored values, so only the
		// district part of the address text differs.
		pick((TextView) change.findViewById(R.id.tv_county), 0);
		((TextView) change.findViewById(R.id.et_detail_address)).setText("淮海中路8号");
		change.findViewById(R.id.tv_commit_flight_add_address).performClick();
		app.settle();
		shadowOf(invoice).receiveResult(edit, Activity.RESULT_OK, null);
		app.settle();
		assertEquals("上海市上海市黄浦区淮海中路8号", address(list, 1));
		// stored with the picked county's id, as the next edit gets it
		list.getAdapter().getView(1, null, list).findViewById(R.id.checkpass_item_verifyicon).performClick();
		// The edit intent carries the address object in a bundle under "reciverListObjectbundle",
		// and its district id is the one stored by the last edit.
		assertEquals("310101", ((GetReciverListObject) shadowOf(invoice).getNextStartedActivityForResult().intent
				.getBundleExtra("reciverListObjectbundle").getSerializable("reciverListObject")).reciverDistrictId);

		// Long-pressing row 0 and confirming removes the original address, which leaves the edited
		// one alone at row 0.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
		app.settle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("上海市上海市黄浦区淮海中路8号", address(list, 0));
	}

	@Test
	public void addressFormAsksAgainOnlyOnceForCitiesThatTheServerRefuses() throws Exception {
		VacationInvoceWriteActivity invoice = Robolectric.buildActivity(VacationInvoceWriteActivity.class).setup().get();
		invoice.findViewById(R.id.vacation_select_address_layout).performClick();
		app.settle();
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.addressList);
		// The click only records the intent; the form is built two steps later, after the Backend
		// below has its answer, so the form's loads reach that Backend.
		list.getAdapter().getView(0, null, list).findViewById(R.id.checkpass_item_verifyicon).performClick();
		// the server gives the address's province but refuses its cities
		Backend refusing = new Backend();
		refusing.answer("GetProvinceList", "{\"provinceList\":[{\"provinceId\":\"32\",\"provinceName\":\"江苏省\"}]}");
		Robolectric.buildActivity(FlightUpdateAddressActivity.class, shadowOf(invoice).getNextStartedActivityForResult().intent).setup();
		// Waits for at least two city-list requests, then settles and checks for exactly two, so a
		// third request would have had its chance to show and fail the test.
		waitUntil(() -> cityRequests(refusing) >= 2);
		app.settle();
		assertEquals(2, cityRequests(refusing));
		refusing.stop();
	}

	private static long cityRequests(Backend backend) {
		// Counts the request bodies this Backend received whose "service" field names the
		// city-list service; each body is a JSON object, unlike the service names that
		// app.server.received() returns.
		return backend.received.stream().filter(body -> "GetCityListByProvinceId".equals(body.get("service").getAsString())).count();
	}

	private static String address(ListView list, int row) {
		// Builds the row view fresh and reads its address text, which joins province, city,
		// district and detail address.
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) view.findViewById(R.id.receiver_item_address)).getText().toString();
	}
}
