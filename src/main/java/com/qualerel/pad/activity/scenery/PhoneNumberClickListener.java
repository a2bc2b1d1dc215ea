package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.pad.util.CommonUtil;

/**
 * Only passes fixed keys to CommonUtil.trackEvent; clicking has no other effect.
 */
class PhoneNumberClickListener implements View.OnClickListener {

	final SceneryOrderFillFragment owner;

	PhoneNumberClickListener(SceneryOrderFillFragment paramSceneryOrderFillFragment) {
		owner = paramSceneryOrderFillFragment;
	}

	@Override
	public void onClick(View paramView) {
		CommonUtil.trackEvent(owner.getActivity() ,"b_1004","shoujihao");
	}
}
