/*
 * Holds the fields that requests share: service info, action, project, version, token and session.
 * Only project, version and token have setters, so subclasses must fill info, action and sessionId
 * directly.
 */
package com.qualerel.android.library.sdk.webservice.json.request;

import com.qualerel.android.library.sdk.webservice.HttpClientManager;

public class BaseRequest {

	/**
	 * The tag is named after HttpClientManager, not after this class.
	 */
	public static final String TAG = HttpClientManager.class.getSimpleName();

	protected ServiceInfo info;
	
	protected String action;

	protected String projectId;

	protected String version;

	protected String token;

	protected String sessionId;

	protected BaseRequest() {

	}

	public ServiceInfo getInfo() {
		return info;
	}

	/**
	 * This call goes through info, so info must be set before it is used.
	 */
	public String getServiceName() {
		return info.getServiceName();
	}

	public String getAction() {
		return this.action;
	}

	public String getSessionId() {
		return this.sessionId;
	}

	public String getProjectId() {
		return this.projectId;
	}

	public String getVersion() {
		return this.version;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
