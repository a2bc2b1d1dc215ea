/*
 * Opens the travel detail screen for one line id taken from the first path segment; an optional
 * second segment is kept as a booking date but not used further. setData must come first, then
 * parse, then action.
 */
package com.qualerel.pad.widget.traveljump.parser;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.pad.activity.travel.TravelDetailActivity;
import com.qualerel.pad.bundle.TravelDetailBundle;
import com.qualerel.pad.entity.json.travel.obj.PageInfo;
import com.qualerel.pad.entity.json.travel.obj.TravelLineObject;
import com.qualerel.pad.widget.traveljump.base.IParser;
import com.qualerel.pad.widget.traveljump.reflect.Node;

import java.util.ArrayList;

@Node(name = "selftrip.details")
public class SelftripDetailsParser implements IParser {
	private String travelId;

	@SuppressWarnings("unused")
	private String bookingDate;

	private String[] patterns;

	@Override
	public boolean parse() {
		// Fails when no segments were given, which happens when the URL ends right after details,
		// because the dispatcher then never calls setData.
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
		// Expects a successful parse() first, otherwise the line id is sent as null.
		Intent intent = new Intent(activity, TravelDetailActivity.class);
		// TravelDetailActivity opens on a line list with its paging: the link's line is a list of
		// one, on its only page.
		TravelLineObject line = new TravelLineObject();
		line.lId = travelId;
		line.img = "";
		TravelDetailBundle bundle = new TravelDetailBundle();
		bundle.nearList = new ArrayList<TravelLineObject>();
		bundle.nearList.add(line);
		bundle.pageInfo = new PageInfo();
		bundle.pageInfo.page = "1";
		bundle.pageInfo.totalPage = "1";
		intent.putExtra("mTravelDetailBundle", bundle);
		// Only the exact string from_alarm_notificaion brings single-top launch and the matching
		// extra; null or any other extras leave the intent as is.
		if(extras != null && extras instanceof String && ((String)extras).equals("from_alarm_notificaion")){
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("from_alarm_notificaion", "from_alarm_notificaion");
		}
		activity.startActivity(intent);
	}

}
