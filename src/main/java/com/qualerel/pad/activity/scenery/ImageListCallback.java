/*
 * Handles the scenery image list response. A non-empty image list is stored, turned into image
 * views by buildImageViews and then shown through showHeaderImage, and the share view becomes
 * clickable. A header response only replaces imageListResBody with an empty body and changes
 * nothing on screen.
 */
package com.qualerel.pad.activity.scenery;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.scenery.resbody.GetSceneryImageListResBody;

class ImageListCallback extends WebServiceCallbackAdapter {
    final SceneryDetailFragment activity;

    ImageListCallback(SceneryDetailFragment fragment) {
        super();
        activity = fragment;
    }

    @Override
    public void onCancel(CancelInfo cancelinfo) {
        super.onCancel(cancelinfo);
    }

    @Override
    public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo) {
        ResponseContent responsecontent = jsonresponse.getResponseContent(GetSceneryImageListResBody.class);
        activity.imageListResBody = (GetSceneryImageListResBody) responsecontent.getBody();
        // An absent or empty list still stores the body, but builds no views and leaves the share
        // view's clickable state as it was.
        if (activity.imageListResBody != null && activity.imageListResBody.sceneryImageList != null && !activity.imageListResBody.sceneryImageList.isEmpty()) {
            activity.shareView.setClickable(true);
            activity.buildImageViews(activity.imageListResBody);
            activity.showHeaderImage();
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestinfo) {
        activity.imageListResBody = new GetSceneryImageListResBody();
    }
}
