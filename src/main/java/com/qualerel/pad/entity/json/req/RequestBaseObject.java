package com.qualerel.pad.entity.json.req;

import java.util.HashMap;
import java.util.Map;

public class RequestBaseObject {
	private RequestHeaderObject header  = new RequestHeaderObject();
	private Map body = new HashMap();

	public RequestBaseObject(){
	    // Each request gets its own ClientInfoObject under "clientInfo"; appendMaptoBody can
	    // overwrite that key and setBody drops it.
	    ClientInfoObject client = new ClientInfoObject();
	    body.put("clientInfo", client);
    }
	/**
	 * 重置部分特定参数
	 */
	public void PartParameter(String parameter){
		header.PartParameter(parameter);
	}
	
	/**
	 * 追加参数
	 * @param params
	 */
	public void appendMaptoBody(Map params){
		body.putAll(params);
	}

	public Map getBody() {
		return body;
	}

	public RequestHeaderObject getHeader() {
		return header;
	}

	public void setBody(Map body) {
		this.body = body;
	}

	public void setHeader(RequestHeaderObject header) {
		this.header = header;
	}
}
