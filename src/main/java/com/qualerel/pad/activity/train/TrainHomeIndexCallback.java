/*
 * Applies the train home-index reply to shared static settings: the calendar's pre-sale window,
 * and TrainState's switch flags and text. When the reply has no body nothing changes, so the
 * earlier values stay in place.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.train.entity.res.GetTrainHomeIndexRes;
import com.qualerel.pad.activity.train.helper.TrainFlagUtil;
import com.qualerel.pad.activity.train.helper.TrainState;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

class TrainHomeIndexCallback extends WebServiceCallbackAdapter {
	final TrainSearchView owner;

	TrainHomeIndexCallback(TrainSearchView owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(JsonResponse json, RequestInfo request) {
		ResponseContent<GetTrainHomeIndexRes> res = json
				.getResponseContent(GetTrainHomeIndexRes.class);
		GetTrainHomeIndexRes body = res.getBody();
		if (body != null) {
			try {
				// preSalePeriod arrives as text. If it cannot be parsed as an integer, for example
				// when it is null or "abc", the window falls back to 60 days.
				TrainCalendarView.maxDaysAhead = Integer
						.valueOf(body.preSalePeriod);
			} catch (Exception e) {
				TrainCalendarView.maxDaysAhead = 60;
			}
			// These fields are static, so any code reading TrainState sees the values from the
			// latest reply.
			TrainState.flagOne = body.switchList.train12306Compulsory;
			TrainState.flagTwo = body.switchList.train12306In;
			TrainState.text = body.writeList.trainNoSMSUrl.url;
			TrainState.enabled = TrainFlagUtil
					.isFlagSet(body.switchList.trainAcceptNoSeat);
		}
	}
}
