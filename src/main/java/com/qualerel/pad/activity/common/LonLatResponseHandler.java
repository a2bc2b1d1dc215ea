/*
 * Receives the coordinates for the order's route line and opens SceneryDetailMapActivity with
 * them. The list replaces the fragment's initially empty lonLatList and is passed as a
 * serializable extra under "mResLonLatList".
 */
package com.qualerel.pad.activity.common;

import android.content.Intent;
import android.os.Bundle;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.activity.scenery.SceneryDetailMapActivity;
import com.qualerel.pad.entity.json.travel.resbody.GetLonLatByLineIdResBody;

class LonLatResponseHandler extends WebServiceCallbackAdapter {

	final OrderTravelDetailFragment owner;
	
	LonLatResponseHandler(OrderTravelDetailFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		ResponseContent<GetLonLatByLineIdResBody> response = jsonResponse
				.getResponseContent(GetLonLatByLineIdResBody.class);
		owner.lonLatList = response.getBody().resLonLatList;
		// A null list from the server ends here without opening the map.
		if (owner.lonLatList != null) {

			try {
				Intent intent = new Intent(owner.getActivity(),
						SceneryDetailMapActivity.class);
				Bundle bundle = new Bundle();
				// putSerializable accepts the field because it is declared as ArrayList, which
				// implements Serializable.
				bundle.putSerializable("mResLonLatList", owner.lonLatList);
				intent.putExtras(bundle);
				owner.startActivity(intent);
			} catch (Exception e) {

			}
		}
	}

}
