/*
 * Builds the client-identification block that RequestBaseObject puts under the "clientInfo" key of
 * its body. Every value comes from AppConfig at construction time. The field initializers read the
 * channel code, app version and platform name first. The constructor then fills the remaining
 * fields, so later changes to AppConfig do not reach an instance that already exists.
 */
package com.qualerel.pad.entity.json.req;

import android.os.Build;
import android.text.TextUtils;

import com.qualerel.pad.util.AppConfig;

public class ClientInfoObject {

    private String clientIp;
	/**
	 * Holds AppConfig.channelCode, not AppConfig.deviceId; the device id is stored in clientIp by
	 * the constructor.
	 */
	private String deviceId = AppConfig.channelCode;
	private String extend;
	private String pushInfo;
	private String refId;
	private String tag;
	private String versionNumber = AppConfig.appVersion;
	private String versionType=AppConfig.platformName;

	public ClientInfoObject() {
	    setClientIp(AppConfig.deviceId);
		setRefId(AppConfig.getAppKey());
		// The Android release string prefixed with "4^"; for example, a release of "10" gives
		// "4^10".
		extend = "4^" + Build.VERSION.RELEASE;
		// tag is set only when the default value is non-empty; otherwise it stays null.
		if(!TextUtils.isEmpty(AppConfig.getDefaultValue())){
			setTag(AppConfig.getDefaultValue());
		}
		// pushInfo is filled with AppConfig.deviceModel.
		setPushInfo(AppConfig.deviceModel);
	}

	public String getClientIp() {
		return clientIp;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getExtend() {
		return extend;
	}

	public String getPushInfo() {
		return pushInfo;
	}

	public String getRefId() {
		return refId;
	}

	public String getTag() {
		return tag;
	}

	public String getVersionNumber() {
		return versionNumber;
	}

	public String getVersionType() {
		return versionType;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}

	public void setPushInfo(String pushInfo) {
		this.pushInfo = pushInfo;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}
}
