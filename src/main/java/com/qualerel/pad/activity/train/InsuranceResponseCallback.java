/*
 * Fills the insurance part of TrainOrderWriteActivity from the insurance list reply. onSuccess
 * stores the whole body and its insuranceInfo list on the activity, where other listeners read
 * insuranceList by selectedInsuranceIndex. Each offer's title and price text is built from fixed
 * escaped literals around its quota, shortName and price. Only the first two offers are ever
 * shown. The header description is shown as a toast.
 */
package com.qualerel.pad.activity.train;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.activity.train.entity.res.GetTrainInsurancesRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class InsuranceResponseCallback extends WebServiceCallbackAdapter {
	final TrainOrderWriteActivity activity;

	InsuranceResponseCallback(TrainOrderWriteActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo) {
		 activity.insuranceResponse = jsonresponse.getResponseContent(GetTrainInsurancesRes.class).getBody();
		 activity.insuranceList = activity.insuranceResponse.insuranceInfo;
	        if(activity.insuranceList != null && !activity.insuranceList.isEmpty())
	        {
	            int count = activity.insuranceList.size();
	            // With two or more offers, entries 0 and 1 fill the first and second slots, and
	            // any later entries are ignored. For example, three offers fill both slots from
	            // entries 0 and 1 and leave the third unused.
	            if(count >= 2)
	            {
	                String firstTitle = (new StringBuilder()).append("\u4FDD\u989D").append(activity.insuranceList.get(0).quota).append("\u4E07").append(activity.insuranceList.get(0).shortName).toString();
	                String secondTitle = (new StringBuilder()).append("\u4FDD\u989D").append(activity.insuranceList.get(1).quota).append("\u4E07").append(activity.insuranceList.get(1).shortName).toString();
	                String firstPrice = (new StringBuilder()).append("\uFFE5").append(activity.insuranceList.get(0).price).append("/\u4EBA").toString();
	                String secondPrice = (new StringBuilder()).append("\uFFE5").append(activity.insuranceList.get(1).price).append("/\u4EBA").toString();
	                activity.phoneNumberText.setText(firstTitle);
	                activity.mailFeeText.setText(firstPrice);
	                activity.insuranceText.setText(secondTitle);
	                activity.receiptTipText.setText(secondPrice);
	            }
	            // A single offer fills only the first slot and hides receiptLayout with INVISIBLE,
	            // so the layout keeps its space.
	            if(count == 1)
	            {
	                String title = (new StringBuilder()).append("\u4FDD\u989D").append(activity.insuranceList.get(0).quota).append("\u4E07").append(activity.insuranceList.get(0).shortName).toString();
	                String price = (new StringBuilder()).append("\uFFE5").append(activity.insuranceList.get(0).price).append("/\u4EBA").toString();
	                activity.phoneNumberText.setText(title);
	                activity.mailFeeText.setText(price);
	                activity.receiptLayout.setVisibility(View.INVISIBLE);
	            }
	        } else
	        {
	            // With a null or empty list, both option layouts are hidden with INVISIBLE and
	            // still take their space.
	            activity.insuranceLayout.setVisibility(View.INVISIBLE);
	            activity.receiptLayout.setVisibility(View.INVISIBLE);
	        }
	}

	public void onHeader(Header header, RequestInfo requestinfo) {
		super.onHeader(header, requestinfo);
		// Appending to an empty builder turns a null description into the text "null" instead of
		// passing null to showToast.
		ToastUtil.showToast((new StringBuilder("")).append(header.getRspDesc()).toString(),
				activity.getApplicationContext());
	}
}
