/*
 * Application entry point that keeps a static instance, initializes the map SDK, runs the
 * inherited AppBootstrap setup, fills AppConfig fields and resolves a distribution channel before
 * the image loader starts. resolveChannel reads the channel from an entry name inside the
 * installed APK and caches it in the static channel field, so later calls return it without
 * reopening the file.
 */
package com.qualerel.pad.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.qualerel.pad.android.base.Task;
import com.qualerel.pad.widget.image.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class TongChengApplication extends CustomApplication {

	private static TongChengApplication instance;

	public static TongChengApplication getInstance() {
		return instance;
	}
	public ArrayList<Task> activityCallbacks = new ArrayList<Task>();
	public static String channel;

	@Override
	public void onCreate() {
		// Set before any other step, so getInstance is non-null for code called during the rest of
		// onCreate.
		instance = this;
		//初始化百度地图
		SDKInitializer.initialize(this);
		// super.onCreate runs the AppBootstrap init, so that init comes after the map SDK is
		// initialized.
		super.onCreate();
		AppConfig.channelCode = CommonUtil.getDeviceId2();
		AppConfig.deviceId = CommonUtil.getLocalIp();
		resolveChannel(this);

		ImageLoader.getInstance().init(getApplicationContext());
		//腾讯bugly
		com.tencent.bugly.crashreport.a_2.a(this, "YOUR_BUGLY_APP_ID", false);
	}

	public static String resolveChannel(Context context) {
		// A cached non-empty channel skips the APK scan; an empty result is rescanned on every
		// call.
		if(!TextUtils.isEmpty(channel))
			return channel;

		ZipFile appZipFile = null;
		String channelName = "";

		try {
			String appSourceDir = context.getApplicationInfo().sourceDir;
			try {
				appZipFile = new ZipFile(appSourceDir);
				Enumeration<?> entries = appZipFile.entries();
				while (entries.hasMoreElements()) {
					ZipEntry entry = ((ZipEntry) entries.nextElement());
					String entryName = entry.getName();
					// The first entry whose name contains channel_ is used, e.g.
					// META-INF/channel_abc.
					if (entryName.contains("channel_")) {
						channelName = entryName;
						break;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} finally {
			try {
				if (appZipFile != null) {
					appZipFile.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Splitting META-INF/channel_abc on _ gives [META-INF/channel, abc], so the channel is
		// abc; with no matching entry the name stays empty, the split yields one element, and the
		// stored app key is used instead.
		String[] elements = channelName.split("_");
		if(elements!=null&&elements.length>=2){
			channel = elements[1];
			AppConfig.setAppKey(channel);
			return channel;
		}else{
			channel= AppConfig.getAppKey();
			AppConfig.setAppKey(channel);
		}
		return channel;
	}
}
