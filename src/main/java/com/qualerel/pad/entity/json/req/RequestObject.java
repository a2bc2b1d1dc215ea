/*
 * Wraps a single RequestBaseObject and forwards PartParameter and appendMaptoBody to it; callers
 * reach the header and body through getRequest().
 */
package com.qualerel.pad.entity.json.req;

import java.util.Map;

public class RequestObject {
	RequestBaseObject request = new RequestBaseObject();
	
	public RequestObject() {
	}
	
	/**
	 * 重置部分特定参数
	 */
	public void PartParameter(String parameter){
		request.PartParameter(parameter);
	}
	
	/**
	 * 追加参数
	 * @param params
	 */
	public void appendMaptoBody(Map params){
		request.appendMaptoBody(params);
	}

	public RequestBaseObject getRequest() {
		return request;
	}

	/**
	 * A new request object discards any header or body changes already made through the forwarding
	 * methods.
	 */
	public void setRequest(RequestBaseObject request) {
		this.request = request;
	}
}
