/*
 * Receives the reply to a scenery-name suggestion request and fills the owning search view's
 * suggestion list from it. On success it replaces the shared suggestion names, refreshes the
 * adapter and installs a click listener that starts a full search. On an error header it hides the
 * suggestion list.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.scenery.resbody.GetSceneryNameAutoCompleteResBody;

class AutoCompleteCallback extends WebServiceCallbackAdapter{

	/**
	 * Search view whose suggestion list, adapter and name list this callback updates.
	 */
	final SearchSceneryView owner;

	AutoCompleteCallback(SearchSceneryView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onCancel(final CancelInfo cancelInfo) {
		super.onCancel(cancelInfo);
	}

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        ResponseContent rspContent = response.getResponseContent(GetSceneryNameAutoCompleteResBody.class);
        GetSceneryNameAutoCompleteResBody resBody = (GetSceneryNameAutoCompleteResBody) rspContent.getBody();

        // Old suggestions are dropped so the list holds only the keywords of this reply.
        if (!owner.autoCompleteNames.isEmpty())
            owner.autoCompleteNames.clear();

        owner.autoCompleteNames.addAll(resBody.sceneryKeywordList);
        owner.suggestionAdapter.notifyDataSetChanged();

        /*点击联想词则搜索,搜索完成后联想词列表消失*/
        owner.suggestionList.setOnItemClickListener(new AutoCompleteItemClickListener(this));
    }

    @Override
    public void onHeader(Header header, RequestInfo requestInfo) {
        // The list is hidden so earlier suggestions do not stay on screen when the request reports
        // an error.
        owner.suggestionList.setVisibility(View.GONE);
        super.onHeader(header, requestInfo);
    }

}
