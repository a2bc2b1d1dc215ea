/*
 * Holds the header built from the action name and a raw body map that starts with a clientInfo
 * entry. putAllBody merges further fields into it, and later keys overwrite earlier ones. If
 * setBody stores null, the next putAllBody throws a NullPointerException.
 */
package com.qualerel.pad.http.req;

import com.qualerel.pad.entity.json.req.ClientInfoObject;

import java.util.HashMap;
import java.util.Map;

/**
 *  请求类(Header,Body)
 */
public class RequestObject {

    private RequestHeader header = null;
    private Map body = null;

    public Map getBody() {
        return body;
    }

    public RequestHeader getHeader() {
        return header;
    }

    public void putAllBody(Map fieldMap) {
        body.putAll(fieldMap);
    }

    public void setBody(Map body) {
        this.body = body;
    }

    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    public RequestObject(String action, ClientInfoObject client) {
        header = new RequestHeader(action);
        body = new HashMap();
        body.put("clientInfo", client);
    }
}
