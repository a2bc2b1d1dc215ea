/*
 * Opens the detail pane for a tapped list row: records the scenery in the history pane, then
 * either adds the detail fragment over the map with a back-stack entry on first use, or refreshes
 * the existing one and reveals it if hidden.
 */
package com.qualerel.pad.activity.scenery;

import android.app.FragmentTransaction;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.TongchengMainUIActivity;

class ShowSceneryDetailTask implements Runnable {
	final SceneryResultItemClickListener listener;
	final int position;
	
	ShowSceneryDetailTask(SceneryResultItemClickListener l, int p){
		listener = l;
		position = p;
	}

	
	@Override
	public void run() {
		// position indexes the fragment's sceneryList directly, so it must be within the list's
		// current size when this runs.
		listener.fragment.selectedScenery = listener.fragment.sceneryList.get(position);
		listener.fragment.getLeftFragment().addHistory(listener.fragment.selectedScenery);
		FragmentTransaction fragmentTransaction = listener.fragment.fragmentManager.beginTransaction();
		//判断景点详情是否是第一次被加载
		if(!listener.fragment.getSceneryDetailFragment().isAdded()){
			listener.fragment.getSceneryDetailFragment().setScenery(listener.fragment.selectedScenery);
            fragmentTransaction.addToBackStack(null);//加入回退栈
			fragmentTransaction.hide(listener.fragment.getBaiduMapFragment())
			.add(R.id.scenery_main_viewright, listener.fragment.getSceneryDetailFragment()).commit();
		}else{
			listener.fragment.getSceneryDetailFragment().refreshScenery(listener.fragment.selectedScenery,null);
			// The transaction is committed only when the detail pane is hidden.
			if(!listener.fragment.getSceneryDetailFragment().isVisible()){
				fragmentTransaction.hide(listener.fragment.getBaiduMapFragment())
				.show(listener.fragment.getSceneryDetailFragment()).commit();
			}
		}
		((TongchengMainUIActivity)listener.fragment.getHostActivity()).setTitleChange(true);
	}
	
}
