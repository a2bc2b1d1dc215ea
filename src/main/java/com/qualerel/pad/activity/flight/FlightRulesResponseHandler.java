/*
 * Fills the order form's ticket-rule and price-note text views from the rules response. An empty
 * field hides its view, but the text is set in both cases. Header errors go to the base adapter.
 */
package com.qualerel.pad.activity.flight;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.FlightTGQRes;

/**
 * notice 获取机票规则的回调函数 
 * 
 */
class FlightRulesResponseHandler extends WebServiceCallbackAdapter{

	final FlightOrderWriteActivity activity;
	
	FlightRulesResponseHandler(FlightOrderWriteActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void onSuccess(JsonResponse response, RequestInfo originalRequest) {
		ResponseContent resContent = response.getResponseContent(FlightTGQRes.class);
		FlightTGQRes flightTGQRes = (FlightTGQRes) resContent.getBody();
		
		// Only the body is checked here; a null body leaves both views as they are.
		if(flightTGQRes != null){
			TextView tgqView = (TextView) activity.findViewById(R.id.tv_tgq);
			TextView priceInstructionView = (TextView) activity.findViewById(R.id.tv_ticket_price_instruction);
			// This handler only hides views and never makes them visible. For example, an empty
			// rule hides tv_tgq, while a non-empty mzsm leaves tv_ticket_price_instruction's
			// visibility unchanged.
			if(TextUtils.isEmpty(flightTGQRes.rule)){
				tgqView.setVisibility(View.GONE);
			}
			tgqView.setText(flightTGQRes.rule);
			if(TextUtils.isEmpty(flightTGQRes.mzsm)){
				priceInstructionView.setVisibility(View.GONE);
			}
			priceInstructionView.setText(flightTGQRes.mzsm);
		}
	}

	@Override
	public void onHeader(ResponseContent.Header originalHeader, RequestInfo originalRequest) {
		super.onHeader(originalHeader, originalRequest);
	}

}
