/*
 * Opens SceneryDetailMapActivity when the map image is tapped, passing TrafficFragment's current
 * coordinate list as a serializable extra under "mResLonLatList". Before the coordinate reply
 * arrives, that list is the empty list the fragment starts with.
 */
package com.qualerel.pad.activity.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.qualerel.pad.activity.scenery.SceneryDetailMapActivity;

/**
 * 地图点击事件
 */
class MapClickListener implements OnClickListener {
    final TrafficFragment parent;

    MapClickListener(TrafficFragment mainActivity) {
        parent = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // 点击地图进入 地图界面
        Intent intent = new Intent(parent.getActivity(),
                SceneryDetailMapActivity.class);
        // 返回的经纬度数据列表
        Bundle bundle = new Bundle();
        bundle.putSerializable("mResLonLatList",
                parent.mLonLanList);
        intent.putExtras(bundle);
        parent.startActivity(intent);
    }
}
