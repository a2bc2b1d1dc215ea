/*
 * Checks whether either of two Alipay client packages is installed, reads package info from an APK
 * archive, and copies an asset file to a filesystem path. Each install check scans the whole list
 * from getInstalledPackages and compares package names ignoring case, and isAlipayClientExist
 * combines the two results. mContext, set in the constructor, is used only by the install checks;
 * the static and asset methods take their own Context.
 */
package com.qualerel.pad.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MobileSecurePayHelper {
	static final String TAG = "MobileSecurePayHelper";

	Context mContext = null;

	public MobileSecurePayHelper(Context context) {
		mContext = context;
	}

	private ProgressDialog mProgress = null;

	/**
	 * Dismisses the dialog if one is held and clears the reference, so a second call does nothing;
	 * exceptions from dismiss are printed, not thrown.
	 */
	void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static PackageInfo getApkInfo(Context context, String apkPath) {
		PackageManager pm = context.getPackageManager();
		// getPackageArchiveInfo parses the file without installing it and returns null when the
		// archive cannot be parsed, so callers must check the result.
		PackageInfo pi = pm.getPackageArchiveInfo(apkPath,
				PackageManager.GET_META_DATA);

		return pi;
	}

	public boolean isAlipayClientExist() {
		boolean bInstalledAlipayClient = false; // 是否已安装
		// Both checks run every time, and the result is true when either package name is found.
		bInstalledAlipayClient = isMobile_qbExist();
		return isMobile_spExist() || bInstalledAlipayClient;
	}

	public boolean isMobile_qbExist() {
		boolean bExist = false;
		// 系统中已安装应用程序的信息
		List<PackageInfo> packages = mContext.getPackageManager()
				.getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
			if (packageInfo.packageName.equalsIgnoreCase("com.eg.android.AlipayGphone")) {
				bExist = true;
				break;
			}
		}

		return bExist;
	}

	public boolean isMobile_spExist() {
		boolean bExist = false;
		List<PackageInfo> packages = mContext.getPackageManager()
				.getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
			if (packageInfo.packageName.equalsIgnoreCase("com.alipay.android.app")) {
				bExist = true;
				break;
			}
		}

		return bExist;
	}

	public boolean retrieveApkFromAssets(Context context, String fileName,
			String path) {
		// Copies in 1024-byte chunks until read returns 0 or -1; any IOException is printed and
		// leaves the result false, which becomes true only after both streams are closed.
		boolean bRet = false;

		try {
			InputStream is = context.getAssets().open(fileName);

			File file = new File(path);
			file.createNewFile();

			FileOutputStream fos = new FileOutputStream(file);

			byte[] temp = new byte[1024];
			int i = 0;
			while ((i = is.read(temp)) > 0) {
				fos.write(temp, 0, i);
			}

			fos.close();
			is.close();

			bRet = true;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bRet;
	}
}
