/*
 * Reacts to a broadcast whose TAG extra steers the shared PatchDownloader: "cancel" stops it, and
 * "fail" resets it and restarts it from the url extra.
 */
package com.qualerel.pad.android.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.pad.widget.download2.PatchDownloader;

public class StopDownPatchReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		PatchDownloader pd = PatchDownloader.getInstance();
		// Nothing happens when no downloader instance exists.
		if(pd != null){
			String tag = intent.getStringExtra("TAG");
			if(!TextUtils.isEmpty(tag)&&tag.equals("cancel")) pd.cancel();
			if(!TextUtils.isEmpty(tag)&&tag.equals("fail")){
				String patchUrl = intent.getStringExtra("url");
				pd.reset();
				pd.startDownload(patchUrl);
			}
		}
	}

}
