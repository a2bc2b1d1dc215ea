/*
 * Top-level request envelope: Gson serializes the single field as
 * {"request":{"header":...,"body":...}}, and putAllBody forwards to that RequestObject.
 */
package com.qualerel.pad.http.req;

import com.qualerel.pad.entity.json.req.ClientInfoObject;

import java.util.Map;

/**
 * 请求类(action)
 */
public class RequestJson {

    private RequestObject request = null;

    public void putAllBody(Map fieldMap) {
        request.putAllBody(fieldMap);
    }

    public RequestJson(String action, ClientInfoObject client) {
        request = new RequestObject(action, client);
    }

}
