/*
 * Dialog listener that reacts only to "BTN_RIGHT", opening the system application details screen
 * for the downloads provider package. If that launch throws, a toast tells the user and the update
 * continues through the owner using fallbackUrl.
 */
package com.qualerel.pad.widget.download;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.dialog.ButtonClickListener;

/**
 * 打开系统设置
 */
class SettingsOpener implements ButtonClickListener {

    final SidebarLayout owner;
    final String fallbackUrl;

    SettingsOpener(SidebarLayout owner, String fallbackUrl) {
        this.owner = owner;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void onButtonClick(String btn) {
        if (!btn.equals("BTN_LEFT")
                && btn.equals("BTN_RIGHT")) {
            // Opens the app details page of com.android.providers.downloads. If starting it
            // throws, the update dialog is shown again and fallbackUrl is fetched through
            // startDownloadOrBrowser.
            try {
                Uri uri = Uri
                        .parse("package:com.android.providers.downloads");
                Intent settingsIntent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                owner.getContext().startActivity(settingsIntent);
            } catch (Exception e) {
                ToastUtil.showToast("未找到手机管理器，进行手动下载", owner.getContext());
                // updateDialog may be null. In that case only startDownloadOrBrowser runs.
                if (owner.updateDialog != null) {
                    owner.updateDialog.show();
                }
                owner.startDownloadOrBrowser(fallbackUrl);
            }
        }
    }
}
