package com.qualerel.pad.activity.common;

import static com.qualerel.pad.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.pad.Backend;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.SharedPrefCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The member area of the main screen's mine panel (login, register, passwords, personal info,
 * bonus account, feedback, update, logout), against a loopback backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MemberAreaTest {

	private static final String MEMBER = "{\"memberId\":\"m1\",\"loginName\":\"13800000000\",\"userName\":\"小明\","
			+ "\"trueName\":\"王明\",\"mobile\":\"13800000000\",\"email\":\"a@b.cn\",\"password\":\"x\",\"score\":\"120\"}";

	private Backend backend;

	private TongchengMainUIActivity activity;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.hasUserToken = false;
		AppConfig.userToken = null;
		activity = Robolectric.buildActivity(TongchengMainUIActivity.class).setup().get();
		SharedPrefCache prefs = SharedPrefCache.getInstance();
		prefs.remove("loginName");
		prefs.remove("password");
		prefs.commit2();
		activity.findViewById(R.id.tab_mine).performClick();
		waitUntil(() -> activity.findViewById(R.id.et_username) != null);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void login() throws Exception {
		backend.answer("Loginv2", MEMBER);
		backend.answer("QueryMemberInfo", "{\"userScore\":\"120\",\"sex\":\"0\"}");
		type(R.id.et_username, "13800000000");
		type(R.id.et_password, "abc123");
		activity.findViewById(R.id.btn_login).performClick();
		waitUntil(() -> backend.last("QueryMemberInfo") != null && activity.findViewById(R.id.et_nickname_msg) != null);
	}

	@Test
	public void loginShowsPersonalInfo() throws Exception {
		login();
		assertTrue(AppConfig.hasUserToken);
		assertEquals("13800000000", backend.last("Loginv2").get("loginName").getAsString());
		assertEquals("m1", backend.last("QueryMemberInfo").get("memberId").getAsString());
		assertEquals("小明", text(R.id.et_nickname_msg));
		assertEquals("小明", text(R.id.account_detail_text));
	}

	@Test
	public void loginWithoutPasswordAsksForIt() throws Exception {
		type(R.id.et_username, "13800000000");
		activity.findViewById(R.id.btn_login).performClick();
		assertEquals("请填写输入用户名或者密码", ShadowToast.getTextOfLatestToast());
		assertEquals(null, backend.last("Loginv2"));
	}

	@Test
	public void registerGoesFromMobileToPasswordToCode() throws Exception {
		backend.answer("CheckMobileRegister", "{}");
		backend.answer("getverificationcoderegister", "{}");
		backend.answer("RegisterV2", "{}");
		activity.findViewById(R.id.tv_register_link).performClick();
		waitUntil(() -> activity.findViewById(R.id.mobile_input_edt) != null);
		type(R.id.mobile_input_edt, "13900000000");
		activity.findViewById(R.id.password_send_btn).performClick();
		waitUntil(() -> activity.findViewById(R.id.setpassword_edt) != null);
		type(R.id.setpassword_edt, "abc123");
		activity.findViewById(R.id.password_send_btn).performClick();
		waitUntil(() -> activity.findViewById(R.id.sms_code_edt) != null);
		type(R.id.sms_code_edt, "123456");
		activity.findViewById(R.id.sms_send_btn).performClick();
		waitUntil(() -> activity.findViewById(R.id.et_username) != null);
		assertEquals("13900000000", backend.last("RegisterV2").get("loginName").getAsString());
		assertEquals("123456", backend.last("RegisterV2").get("verifyCode").getAsString());
	}

	@Test
	public void forgottenPasswordIsResetWithTheCode() throws Exception {
		backend.answer("GetVerificationCode", "{}");
		backend.answer("UpdatePasswordWithoutOriginal", "{}");
		activity.findViewById(R.id.tv_forgot_password_link).performClick();
		waitUntil(() -> activity.findViewById(R.id.et_mobile_pwd) != null);
		type(R.id.et_mobile_pwd, "13800000000");
		activity.findViewById(R.id.btn_send_verify_code).performClick();
		waitUntil(() -> activity.findViewById(R.id.et_verify_code) != null);
		type(R.id.et_verify_code, "123456");
		type(R.id.et_new_password, "abc123");
		type(R.id.et_repeat_password, "abc124");
		activity.findViewById(R.id.iv_clear_pwd_reset).performClick();
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		type(R.id.et_repeat_password, "abc123");
		activity.findViewById(R.id.iv_clear_pwd_reset).performClick();
		waitUntil(() -> "密码修改成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("123456", backend.last("UpdatePasswordWithoutOriginal").get("verifyCode").getAsString());
	}

	@Test
	public void changePasswordReturnsToPersonalInfo() throws Exception {
		login();
		backend.answer("updatepassword", "{}");
		activity.findViewById(R.id.push_management_button).performClick();
		waitUntil(() -> activity.findViewById(R.id.et_oldpassword) != null);
		type(R.id.et_oldpassword, "abc123");
		type(R.id.et_newpassword, "abc456");
		type(R.id.et_confirmpassword, "abc456");
		activity.findViewById(R.id.btn_ok).performClick();
		waitUntil(() -> activity.findViewById(R.id.et_nickname_msg) != null);
		assertEquals("m1", backend.last("updatepassword").get("memberId").getAsString());
	}

	@Test
	public void personalInfoIsEditedAndSaved() throws Exception {
		login();
		backend.answer("UpdateUserInfo", "{}");
		TextView edit = (TextView) activity.findViewById(R.id.tv_right_text);
		assertEquals("编辑", edit.getText().toString());
		edit.performClick();
		type(R.id.et_nickname_msg, "大明");
		edit.performClick();
		waitUntil(() -> backend.last("UpdateUserInfo") != null);
		assertEquals("大明", backend.last("UpdateUserInfo").get("userName").getAsString());
		assertFalse(activity.findViewById(R.id.et_nickname_msg).isEnabled());
	}

	@Test
	public void bonusAccountShowsBalanceAndEntries() throws Exception {
		login();
		backend.answer("GetMemberCashAccountInfo", "{\"activeAmount\":\"88.5\"}");
		backend.answer("GetMemberCashAccountDetail", "{\"pageInfo\":{\"page\":\"1\",\"totalPage\":\"1\"},"
				+ "\"maList\":[{\"orderNo\":\"A1\",\"createDate\":\"2026-01-02\",\"amountType\":\"返现\",\"amount\":\"5\"}]}");
		activity.findViewById(R.id.cruise_button).performClick();
		waitUntil(() -> activity.findViewById(R.id.tv_orderNo) != null && !text(R.id.tv_title_account).isEmpty());
		assertEquals("¥88.5", text(R.id.tv_title_account));
		assertEquals("A1", text(R.id.tv_orderNo));
		assertEquals("1", backend.last("GetMemberCashAccountDetail").get("type").getAsString());
	}

	@Test
	public void feedbackIsSent() throws Exception {
		backend.answer("SAVEUSERFEEDBACK", "{}");
		activity.findViewById(R.id.trip_order_button).performClick();
		waitUntil(() -> activity.findViewById(R.id.product_layout) != null);
		activity.findViewById(R.id.product_layout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) findList(dialog.getWindow().getDecorView());
		list.performItemClick(null, 1, 1);
		type(R.id.mobile_edit_text, "13800000000");
		type(R.id.edit, "界面很好用");
		assertEquals("机票", text(R.id.product_txt));
		activity.findViewById(R.id.tv_right_text).performClick();
		waitUntil(() -> backend.last("SAVEUSERFEEDBACK") != null);
		assertEquals("13800000000", backend.last("SAVEUSERFEEDBACK").get("mobileNumber").getAsString());
	}

	private static View findList(View view) {
		if (view instanceof ListView) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findList(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void updateCheckSaysWhenTheVersionIsCurrent() throws Exception {
		backend.answer("GetVersionInfo", "{\"isNeedUpgrade\":\"0\"}");
		activity.findViewById(R.id.update_button).performClick();
		waitUntil(() -> backend.last("GetVersionInfo") != null);
		waitUntil(() -> ("已是最新版本" + AppConfig.appVersion).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Apad", backend.last("GetVersionInfo").get("versionType").getAsString());
	}

	@Test
	public void logoutShowsLoginAgain() throws Exception {
		login();
		activity.findViewById(R.id.logout_button).performClick();
		waitUntil(() -> activity.findViewById(R.id.et_username) != null);
		assertFalse(AppConfig.hasUserToken);
		activity.findViewById(R.id.scenery_order_button).performClick();
		waitUntil(() -> activity.findViewById(R.id.et_username) != null);
	}

	@Test
	public void newVersionIsDownloadedWithProgress() throws Exception {
		backend.answer("GetVersionInfo", "{\"isNeedUpgrade\":\"1\",\"latestVersionNum\":\"3.1.0\",\"upgradeType\":\"2\","
				+ "\"upgradeTips\":\"修复问题\",\"downloadUrl\":\"http://127.0.0.1/travelpad.apk\",\"useIncremental\":\"0\"}");
		activity.findViewById(R.id.update_button).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().contains("最新版本：3.1.0"));
		dialog.findViewById(R.id.btn_right).performClick();
		Uri downloads = Uri.parse("content://downloads/my_downloads");
		waitUntil(() -> !shadowOf(activity.getContentResolver()).getContentObservers(downloads).isEmpty());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_dialog_progress).getVisibility());
		assertEquals("后台下载", ((TextView) dialog.findViewById(R.id.btn_left)).getText().toString());
	}
}
