package com.qualerel.pad.widget.traveljump.parser;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.pad.activity.travel.TravelDetailActivity;
import com.qualerel.pad.widget.traveljump.base.IParser;
import com.qualerel.pad.widget.traveljump.reflect.Node;

@Node(name = "selftrip.details")
public class SelftripDetailsParser implements IParser {
	private String travelId;

	@SuppressWarnings("unused")
	private String bookingDate;

	private String[] patterns;

	@Override
	public boolean parse() {
		// The travel id is required; the booking date is optional.
		if (patterns == null || patterns.length < 1) {
			return false;
		}
		travelId = patterns[0];
		if (patterns.length > 1) {
			bookingDate = patterns[1];
		}
		return true;
	}

	@Override
	public void setData(String[] patterns) {
		this.patterns = patterns;
	}

	@Override
	public void action(Activity activity, Object extras) {
		// Expects a successful parse() first, otherwise lineId is sent as null.
		Intent intent = new Intent(activity, TravelDetailActivity.class);
		intent.putExtra("lineId", travelId);
		// Only the exact string "from_alarm_notificaion" matches; instanceof already rules out
		// null.
		if(extras != null && extras instanceof String && ((String)extras).equals("from_alarm_notificaion")){
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("from_alarm_notificaion", "from_alarm_notificaion");
		}
		activity.startActivity(intent);
	}

}
