/*
 * Drives the member screens end to end under Robolectric at a fixed landscape tablet size. Each
 * test builds a fresh StandInApp, optionally with a stored login, then taps through the mine tab
 * or a LoginActivity built on its own, and checks toasts, field texts and the requests the app's
 * server received. setUp sends System.out into a buffer so that code() can read the verification
 * codes the server prints. tearDown puts the console back, stops the app and resets the static
 * AppConfig.appVersion. Every tap helper calls app.settle before anything is read, so assertions
 * see the screen after the app has handled the tap.
 */
package com.qualerel.pad.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.StandInApp;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.pull.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The member jobs of the mine panel and LoginActivity (login, register, passwords, personal info,
 * bonus account, feedback, version check, logout), run from the start against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MemberAreaTest {

	/**
	 * A new app for each test, built in setUp after the output is redirected and stopped in
	 * tearDown.
	 */
	private StandInApp app;

	/**
	 * The activity the helpers search. startOnMine sets it, or a test builds LoginActivity and
	 * sets it directly. It is replaced whenever the app is started again.
	 */
	private Activity screen;

	/**
	 * The System.out found in setUp. tearDown restores it so later tests print to the real console
	 * again.
	 */
	private PrintStream console;

	/** The server's output, where it prints the codes it "sends". */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception {
		// Saved before the redirect, since after the next line System.out would only return the
		// buffer's stream.
		console = System.out;
		// Autoflush is on, so each printed line reaches the buffer at once. UTF-8 matches the
		// decoding in code(), so the Chinese text in the sent lines survives the round trip.
		System.setOut(new PrintStream(output, true, "UTF-8"));
		// Built after the redirect so that anything its server prints from then on lands in
		// output.
		app = new StandInApp();
	}

	@After
	public void tearDown() {
		System.setOut(console);
		app.stop();
		// AppConfig is static and the version test changes it, so it is put back here to keep
		// later tests from seeing another version.
		AppConfig.appVersion = "3.0.0";
	}

	/** Starts the app (logged in as the member if given) and opens the mine tab. */
	private void startOnMine(String loginName, String password) throws Exception {
		// A null loginName starts the app logged out. Otherwise the login is stored before start,
		// so the started app begins as that member.
		if (loginName != null) {
			app.storeLogin(loginName, password);
		}
		screen = app.start();
		// Every test that uses this begins on the mine tab, which holds the login form or the
		// member's panel.
		click(R.id.tab_mine);
	}

	/** The view with the id: in the mine panel when it has one, else anywhere on the screen. */
	private View view(int id) {
		// Only TongchengMainUIActivity has a mine panel. For LoginActivity this is null, and the
		// lookup below falls back to the whole screen.
		View panel = screen instanceof TongchengMainUIActivity ? ((TongchengMainUIActivity) screen).getMyActivity() : null;
		// The panel wins when it holds the id, so an id that also exists elsewhere on the main
		// screen resolves to the panel's view.
		return panel != null && panel.findViewById(id) != null ? panel.findViewById(id) : screen.findViewById(id);
	}

	private void click(int id) throws InterruptedException {
		view(id).performClick();
		app.settle();
	}

	private void type(int id, String text) {
		((EditText) view(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private void login(String loginName, String password) throws InterruptedException {
		type(R.id.et_username, loginName);
		type(R.id.et_password, password);
		click(R.id.btn_login);
	}

	private void clickDialog(int button) throws InterruptedException {
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		app.settle();
	}

	/** The code the server last printed as sent to the mobile. */
	private String code(String mobile) {
		// Matches lines of the form "to <mobile> (<word>): 验证码 <six digits>" in everything printed
		// so far. The mobile is spliced in unescaped, which only works because it is digits.
		Matcher sent = Pattern.compile("to " + mobile + " \\(\\w+\\): 验证码 (\\d{6})")
				.matcher(new String(output.toByteArray(), StandardCharsets.UTF_8));
		String code = null;
		// Keeps the last match, so after a resend the newest code wins. With 123456 printed and
		// then 654321, the result is 654321.
		while (sent.find()) {
			code = sent.group(1);
		}
		// Fails the test when the server printed no code for that mobile.
		assertNotNull(code);
		return code;
	}

	private static String wrong(String code) {
		// Always returns six digits that differ from the real code. "000000" gives "111111", and
		// anything else gives "000000".
		return "000000".equals(code) ? "111111" : "000000";
	}

	@Test
	public void loginInTheMinePanelShowsTheMemberAndIsKeptForTheNextStart() throws Exception {
		startOnMine(null, null);
		// An empty password is refused before any wrong-password check. The next attempt then has
		// the server reject a wrong password.
		login("13912345678", "");
		assertEquals("请填写输入用户名或者密码", ShadowToast.getTextOfLatestToast());
		login("13912345678", "abc124");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		login("13912345678", "abc123");
		assertEquals("旅行者小王", text(R.id.account_detail_text));
		assertEquals("王晓明", text(R.id.et_name_msg));
		assertEquals("男", text(R.id.tv_sex_msg));

		// Cleared by hand before the second start, because the static flag would otherwise carry
		// over. The restart must then have reached the server's HomeLogin and shown the kept
		// member.
		AppConfig.hasUserToken = false;
		startOnMine(null, null);
		assertTrue(app.server.received().contains("HomeLogin"));
		assertEquals("旅行者小王", text(R.id.et_nickname_msg));
		assertEquals("男", text(R.id.tv_sex_msg));
	}

	@Test
	public void registeredInLoginActivityTheNewMemberLogsInAndReturns() throws Exception {
		// The app is started first so that its server runs. LoginActivity is then built alone with
		// pos 2, which assertReturned expects back in the result.
		app.start();
		screen = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("pos", 2)).setup().get();
		click(R.id.tv_register_link);
		type(R.id.mobile_input_edt, "13800138000");
		// The same button first takes the mobile and then the password. "trip1" is refused as too
		// short for the 6–18 character rule.
		click(R.id.password_send_btn);
		type(R.id.setpassword_edt, "trip1");
		click(R.id.password_send_btn);
		assertEquals("请设置6-18位字母、数字组合的密码", ShadowToast.getTextOfLatestToast());
		type(R.id.setpassword_edt, "trip2016");
		click(R.id.password_send_btn);
		// The wrong code is sent first to check the failure toast. The real code is then read
		// again from the output.
		type(R.id.sms_code_edt, wrong(code("13800138000")));
		click(R.id.sms_send_btn);
		assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
		type(R.id.sms_code_edt, code("13800138000"));
		click(R.id.sms_send_btn);

		// After registering, a login with the new password must finish the activity and hand pos 2
		// back.
		login("13800138000", "trip2016");
		assertReturned(2);

		// the new member is known: registering again offers the login, which returns as well
		screen = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("pos", 5)).setup().get();
		click(R.id.tv_register_link);
		type(R.id.mobile_input_edt, "13800138000");
		click(R.id.password_send_btn);
		// The mobile is now registered, so sending it raises a dialog. Its right button switches
		// to the login form with the mobile already filled in.
		clickDialog(R.id.btn_right);
		assertEquals("13800138000", text(R.id.et_username));
		login("13800138000", "trip2016");
		assertReturned(5);
	}

	/**
	 * getIntExtra defaults to -1, so a result intent without pos fails the equality check.
	 */
	private void assertReturned(int pos) {
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(pos, shadowOf(screen).getResultIntent().getIntExtra("pos", -1));
	}

	@Test
	public void forgottenPasswordIsResetWithTheSentCode() throws Exception {
		startOnMine(null, null);
		click(R.id.tv_forgot_password_link);
		type(R.id.et_mobile_pwd, "13700000000");
		// An unregistered mobile is refused before any code is sent.
		click(R.id.btn_send_verify_code);
		assertEquals("该手机号尚未注册", ShadowToast.getTextOfLatestToast());
		type(R.id.et_mobile_pwd, "13612345678");
		click(R.id.btn_send_verify_code);
		String code = code("13612345678");
		type(R.id.et_verify_code, wrong(code));
		type(R.id.et_new_password, "lilei2016");
		type(R.id.et_repeat_password, "lilei2016");
		// iv_clear_pwd_reset is the button that submits the reset here. A wrong code is refused
		// and the real one accepted.
		click(R.id.iv_clear_pwd_reset);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		type(R.id.et_verify_code, code);
		click(R.id.iv_clear_pwd_reset);
		assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());

		// The new password must work for the login that follows, from the same form.
		login("13612345678", "lilei2016");
		assertEquals("蕾蕾爱旅行", text(R.id.et_nickname_msg));
	}

	@Test
	public void changedPasswordNeedsTheOldOneAndLogsInAfter() throws Exception {
		startOnMine("13912345678", "abc123");
		// push_management_button opens the change-password form in this panel.
		click(R.id.push_management_button);
		type(R.id.et_oldpassword, "abc999");
		type(R.id.et_newpassword, "wang2016");
		type(R.id.et_confirmpassword, "wang2016");
		click(R.id.btn_ok);
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		type(R.id.et_oldpassword, "abc123");
		click(R.id.btn_ok);
		// A successful change returns to the member's panel.
		assertNotNull(view(R.id.et_nickname_msg));

		click(R.id.logout_button);
		login("13912345678", "abc123");
		// After logout the old password is refused and only the new one logs in.
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		login("13912345678", "wang2016");
		assertEquals("旅行者小王", text(R.id.et_nickname_msg));
	}

	@Test
	public void personalInfoIsEditedAndShownAgainFromTheServer() throws Exception {
		startOnMine("13912345678", "abc123");
		// The same tv_right_text switches to editing and then saves. An empty nickname blocks the
		// save.
		assertEquals("编辑", text(R.id.tv_right_text));
		click(R.id.tv_right_text);
		type(R.id.et_nickname_msg, "");
		click(R.id.tv_right_text);
		assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
		type(R.id.et_nickname_msg, "小王爱旅行");
		type(R.id.et_email_msg, "xiaowang@example.com");
		click(R.id.tv_sex_msg);
		// The sex choice opens a list dialog. Item 1 is the one that later reads back as 女.
		Dialog sexes = ShadowDialog.getLatestDialog();
		((ListView) sexes.findViewById(R.id.listviewDialogList)).performItemClick(null, 1, 1);
		click(R.id.tv_right_text);
		assertEquals("小王爱旅行", text(R.id.account_detail_text));
		// After saving, the fields are disabled again.
		assertFalse(view(R.id.et_nickname_msg).isEnabled());

		click(R.id.logout_button);
		// Logging out and in again reloads the info, which proves the edits reached the server.
		login("13912345678", "abc123");
		assertEquals("小王爱旅行", text(R.id.et_nickname_msg));
		assertEquals("xiaowang@example.com", text(R.id.et_email_msg));
		assertEquals("女", text(R.id.tv_sex_msg));
	}

	@Test
	public void bonusAccountShowsBalanceAndEntriesPageByPage() throws Exception {
		startOnMine("13912345678", "abc123");
		// cruise_button opens the bonus account.
		click(R.id.cruise_button);
		assertEquals("¥84.00", text(R.id.tv_title_account));
		PullToRefreshListView list = (PullToRefreshListView) view(R.id.dplv_account_list);
		// the pending entries, then the settled ones, 20 a page
		assertEquals(2, list.getAdapter().getCount());
		((ViewGroup) view(R.id.ll_tabcontainer)).getChildAt(1).performClick();
		app.settle();
		// The second tab asks for the settled entries, and the first page holds 20.
		assertEquals(20, list.getAdapter().getCount());
		scrollToEnd(list);
		// One scroll to the end adds the one remaining entry. A second scroll finds nothing more
		// and toasts.
		assertEquals(21, list.getAdapter().getCount());
		scrollToEnd(list);
		assertEquals("无更多订单", ShadowToast.getTextOfLatestToast());

		click(R.id.logout_button);
		// A member with no entries sees a zero balance and the list's empty message.
		login("13612345678", "travel88");
		click(R.id.cruise_button);
		assertEquals("¥0.00", text(R.id.tv_title_account));
		assertEquals("木有结果,再找找看", ((TextView) view(R.id.account_view_error).findViewById(R.id.load_tv_err))
				.getText().toString());
	}

	@Test
	public void feedbackIsSentFromAValidMobile() throws Exception {
		startOnMine(null, null);
		// trip_order_button opens the feedback form, and product_layout its product list dialog.
		click(R.id.trip_order_button);
		click(R.id.product_layout);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listviewDialogList)).performItemClick(null, 1, 1);
		assertEquals("机票", text(R.id.product_txt));
		// Seven digits are refused as a mobile. After the accepted send, the content field is
		// cleared.
		type(R.id.mobile_edit_text, "1391234");
		type(R.id.edit, "改签入口不好找");
		click(R.id.tv_right_text);
		assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(R.id.mobile_edit_text, "13912345678");
		click(R.id.tv_right_text);
		assertEquals("意见反馈成功，感谢您的支持", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(R.id.edit));
	}

	@Test
	public void versionCheckOffersTheNewerVersionAndDownloadsItFromTheServer() throws Exception {
		// The app version equals the offered one, so the check only toasts.
		AppConfig.appVersion = "3.1.0";
		startOnMine(null, null);
		click(R.id.update_button);
		assertEquals("已是最新版本3.1.0", ShadowToast.getTextOfLatestToast());

		AppConfig.appVersion = "3.0.0";
		// Lowered below the offered version, so the check now raises the update dialog.
		click(R.id.update_button);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().contains("最新版本：3.1.0"));
		String url;
		// The app's cleaner thread removes finished downloads, which the stand-in download manager
		// can't tell from the new one: it waits on the download manager's lock until this has read.
		synchronized (ShadowDownloadManager.class) {
			dialog.findViewById(R.id.btn_right).performClick();
			app.settle();
			assertEquals("后台下载", ((TextView) dialog.findViewById(R.id.btn_left)).getText().toString());
			// An empty Query lists every download. moveToFirst must find at least the one just
			// queued.
			Cursor queued = ((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
			assertTrue(queued.moveToFirst());
			url = queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI));
		}
		// The URL is the failure message. The download must point at the app's own server.
		assertTrue(url, url.startsWith(app.server.baseUrl()));
		// The file is fetched from that URL and must match the stubs/server APK byte for byte.
		try (InputStream file = new URL(url).openStream()) {
			assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("stubs/server/TravelPadHD.apk")), file.readAllBytes()));
		}
	}

	@Test
	public void logoutShowsLoginAgainAndTheNextStartDoesNotLogIn() throws Exception {
		startOnMine("13912345678", "abc123");
		click(R.id.logout_button);
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(view(R.id.et_username));
		click(R.id.scenery_order_button);
		assertNotNull(view(R.id.et_username));

		startOnMine(null, null);
		// Exactly one HomeLogin across both starts. It comes from the first start, so the start
		// after logout must not log in, while the form keeps the mobile.
		assertEquals(1, app.server.received().stream().filter("HomeLogin"::equals).count());
		assertEquals("13912345678", text(R.id.et_username));
	}

	/** A user's scroll to the list's last row. */
	private void scrollToEnd(PullToRefreshListView list) throws InterruptedException {
		// Simulates a touch scroll, then reports first row 0 with all rows visible. With 20 rows
		// the call is onScroll(view, 0, 20, 20), so the last row counts as reached.
		int rows = list.getAdapter().getCount();
		list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		list.onScroll(list.getRefreshableView(), 0, rows, rows);
		app.settle();
	}
}
