/*
 * Handles the reply to TrafficFragment.requestLonLat by copying the coordinate list, the distance
 * list and the map URL into that fragment and filling its hotel list, map image and distance list.
 * On success the loading view is swapped for the scroll view. An error header swaps it for the
 * error layout, whose retry goes through MapRetryListener. Both list adapters are set only when
 * the list has none, so a repeated reply refreshes the stored fields but keeps existing adapters
 * as they were built.
 */
package com.qualerel.pad.activity.travel.fragment;

import android.text.TextUtils;
import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.R;
import com.qualerel.pad.activity.travel.adapter.DistanceExpandableAdapter;
import com.qualerel.pad.activity.travel.adapter.HotelSceneryAdapter;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetLonLatByLineIdResBody;

/**
 * 经纬度请求结果处理
 */
class LonLatResponseCallback extends WebServiceCallbackAdapter {
    final TrafficFragment parent;

    LonLatResponseCallback(TrafficFragment mainActivity) {
        parent = mainActivity;
    }

    /**
     * 返回正确时
     * 
     * @param json
     *            返回结果
     * @param info
     *            请求
     */
    @Override
    public void onSuccess(JsonResponse json, RequestInfo info) {
        ResponseContent<GetLonLatByLineIdResBody> responseContent = json
                .getResponseContent(GetLonLatByLineIdResBody.class);

        // ResBody赋值
        parent.mLonLanList = responseContent
                .getBody().resLonLatList;

        // mhsList comes from the fragment's arguments and is null when they carried no "mhsList"
        // entry; in that case no hotel adapter is set.
        if (parent.mhsList != null) {
            if (parent.mHotelListView.getAdapter() == null) {
                parent.mHotelListView.setDividerHeight(0);
                parent.mHotelListView
                        .setAdapter(new HotelSceneryAdapter(
                                parent.getActivity(),
                                parent.mhsList,
                                parent.mLonLanList));
            }
        }

        parent.mDistances = responseContent
                .getBody().resDistanceList;
        // 地图
        String mapUrl = responseContent.getBody().mapUrl;
        // An empty or null URL hides the map image; otherwise the image is loaded with
        // normal_icon_failbg as the failure image.
        if (!TextUtils.isEmpty(mapUrl)) {
            parent.popupManager.displayImage(mapUrl,
                    parent.mapImage, R.drawable.normal_icon_failbg);
        } else {
            parent.mapImage.setVisibility(View.GONE);
        }

        parent.mScrollView.setVisibility(View.VISIBLE);
        parent.mContentLayout.setVisibility(View.GONE);

        // ExpandableListAdapter
        if (parent.mListview.getAdapter() == null) {
            parent.mListview.setAdapter(
                    new DistanceExpandableAdapter(
                            parent.getActivity(),
                            parent.mDistances));
            // GroupClickListener consumes group clicks, so the groups expanded just below stay
            // open.
            parent.mListview.setOnGroupClickListener(
                    new GroupClickListener(this));
            for (int i = 0; i < parent.mDistances
                    .size(); i++) {
                parent.mListview.expandGroup(i); // 展开所有分组
            }
        }
    }

    /**
     * 错误时
     * 
     * @param head
     *            返回头
     * @param info
     *            请求
     */
    @Override
    public void onHeader(Header head, RequestInfo info) {
        // On error the content and loading views are hidden and the error container is shown with
        // the header.
        parent.mScrollView.setVisibility(View.GONE);
        parent.mContentLayout.setVisibility(View.GONE);
        parent.laodlayout.setVisibility(View.VISIBLE);
        parent.errorLayout.showError(head, null);
    }
}
