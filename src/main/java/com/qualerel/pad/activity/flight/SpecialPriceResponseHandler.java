/*
 * Loads the special-price response into the search bar. The old rows are cleared first; then
 * owner.priceLines is pointed at the new list and the adapter is created or refreshed. Header
 * errors show the server's description as a toast.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.req.GetFlightSpecialPriceResBody;
import com.qualerel.pad.util.ToastUtil;

/**
 * notice 请求机票特价信息回调函数 
 * 
 */
class SpecialPriceResponseHandler extends WebServiceCallbackAdapter {

	
	final FlightSearchBar owner;
	
	SpecialPriceResponseHandler(FlightSearchBar owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo originalRequest) {
		ResponseContent responseContent = response
				.getResponseContent(GetFlightSpecialPriceResBody.class);
		owner.specialPriceResponse = (GetFlightSpecialPriceResBody) responseContent
				.getBody();
		if(owner.priceLines != null){
			// Clearing before reassigning empties the list the adapter currently holds, so the old
			// rows disappear even when the new body is null.
			owner.priceLines.clear();
			if (owner.priceAdapter != null) {
				owner.priceAdapter.notifyDataSetChanged();
			}
		}
		if(owner.specialPriceResponse != null){
			owner.priceLines = owner.specialPriceResponse.flightSpeicPriceLineList;
			
			// The first response creates and attaches the adapter; later responses reuse it and
			// move the list back to its first row.
			if (owner.priceAdapter == null) {
				
				owner.priceAdapter = new SpecialPriceAdapter(owner);
				owner.endCityList.setAdapter(owner.priceAdapter);
			}else{
				owner.priceAdapter.notifyDataSetChanged();
				owner.endCityList.setSelection(0);
			}
		}
		
	}

	@Override
	public void onHeader(ResponseContent.Header originalHeader,
			RequestInfo originalRequest) {
		ToastUtil.showToast(originalHeader.getRspDesc(), owner.context);
	}
	
}
