/*
 * Holds the header and body of one request. The body map starts with a ClientInfoObject under
 * "clientInfo", and callers add their own entries through appendMaptoBody.
 */
package com.qualerel.pad.entity.json.req;

import com.qualerel.pad.http.req.RequestHeader;

import java.util.HashMap;
import java.util.Map;

public class RequestBaseObject {
	/**
	 * Starts with a header built from null; PartParameter replaces it with one built from its
	 * argument.
	 */
	private RequestHeader header  = new RequestHeader(null);
	private Map body = new HashMap();

	public RequestBaseObject(){
	    ClientInfoObject client = new ClientInfoObject();
	    body.put("clientInfo", client);
    }
	/**
	 * 重置部分特定参数
	 */
	public void PartParameter(String parameter){
		header = new RequestHeader(parameter);
	}
	
	/**
	 * 追加参数
	 * @param params
	 */
	public void appendMaptoBody(Map params){
		// putAll overwrites equal keys, so a params map containing "clientInfo" replaces the
		// client block, and a null map throws NullPointerException.
		body.putAll(params);
	}

	public Map getBody() {
		return body;
	}

	public RequestHeader getHeader() {
		return header;
	}

	/**
	 * Replacing the map drops the "clientInfo" entry added by the constructor unless the new map
	 * carries one.
	 */
	public void setBody(Map body) {
		this.body = body;
	}

	public void setHeader(RequestHeader header) {
		this.header = header;
	}
}
