/*
 * Handles a tap on a package in PackagesFragment. When AppConfig.hasUserToken is set, the
 * adapter's order form opens for that position. Otherwise LoginActivity is started for a result,
 * and PackagesFragment.onActivityResult later calls startOrderWrite with the "pos" value it reads
 * from the result intent.
 */
package com.qualerel.pad.activity.travel.fragment;

import android.content.Intent;
import android.view.View;

import com.qualerel.pad.activity.common.LoginActivity;
import com.qualerel.pad.activity.travel.adapter.OnItemClickListener;
import com.qualerel.pad.util.AppConfig;

/**
 * PackagesFragment 的点击监听
 */
class PackageClickListener implements OnItemClickListener {
    final PackagesFragment parent;

    PackageClickListener(PackagesFragment mainActivity) {
        parent = mainActivity;
    }

    @Override
    public void onItemClick(View view, int position) {

        if (!AppConfig.hasUserToken) {
            Intent intent = new Intent(parent.getActivity(),
                    LoginActivity.class);
            // The tapped position goes along with the login intent as "pos".
            intent.putExtra("pos", position);
            parent.startActivityForResult(intent,
                    321);
        } else {
            parent.mAdapter.startOrderWrite(position);
        }
    }
}
