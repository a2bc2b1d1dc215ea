/*
 * Shared helpers for the flight screens. It holds broadcast action names that link the contact and
 * address screens to their lists, a passenger type derived from an ID card number, and slide
 * animations that move a view horizontally.
 */
package com.qualerel.pad.activity.flight;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

import com.qualerel.pad.common.IdCardValidator;

import java.util.Calendar;

public class FlightUtils {
	public static String addContactAction = "action.addcontact";

	public static String removeContactAction = "action.removecontact";

	public static String updateContactListAction = "action.updatecontactlist";// 添加或修改常用旅客后刷新常用旅客列表

	public static String updateAddressListAction = "action.updateaddresslist";

	public static String returnContactPopAction = "action.returncontactpop";

	public static String returnAddressPopAction = "action.returnaddresspop";

	/**
	 * The age comes from IdCardValidator at the given calendar date. Ages 2 to 11 give the child
	 * ticket label, and ages 12 or more give the adult one.
	 */
	public static String getPassengerType(String certNo, Calendar calendar){
		String passengerType = null;
		if (!TextUtils.isEmpty(certNo) && calendar != null) {
			IdCardValidator idCardValidator = new IdCardValidator();
			int age = idCardValidator.getAgeAt(certNo, calendar);
			if (age < 2) {
			} else if (age < 12) {
				passengerType = "儿童票";
			} else {
				passengerType = "成人票";
			}
		} else {// 未填写证件号，默认为成人票
			passengerType = "成人票";
		}
		return passengerType;
	}

	public static void slideOut(final View view, float picWidth){
		// The animator only supplies values. SlideOutUpdateListener writes each one to the view's
		// X, moving the view from 0 to -picWidth over 450 ms.
		ObjectAnimator oa = ObjectAnimator.ofFloat(view, "ko", 0f, -picWidth);
		oa.setDuration(450).start();
		oa.addUpdateListener(new SlideOutUpdateListener(view));
	}

	public static void slideIn(final View view, float picWidth){
		// The reverse move, from -picWidth back to 0, takes 300 ms and is applied by
		// SlideInUpdateListener.
		ObjectAnimator oa = ObjectAnimator.ofFloat(view, "ko", -picWidth, 0f);
		oa.setDuration(300).start();
		oa.addUpdateListener(new SlideInUpdateListener(view));
	}
}
