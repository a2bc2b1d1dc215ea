/*
 * Turns a request object into the strings a BaseRequest carries for a DefaultJsonService call. The
 * constructor stores the service in info, sets action to a JSON envelope holding the service name,
 * client info and the object's non-empty fields, and sets sessionId to the service name plus the
 * ParamEncoder output of the whole object's JSON when the service's cache options are enabled, or
 * to null otherwise.
 */
package com.qualerel.pad.http;

import android.content.Context;

import com.google.gson.Gson;
import com.qualerel.android.library.sdk.webservice.json.request.BaseRequest;
import com.qualerel.android.library.sdk.webservice.json.res.GsonHelper;
import com.qualerel.pad.common.ParamEncoder;
import com.qualerel.pad.entity.json.req.ClientInfoObject;
import com.qualerel.pad.http.anno.IgnoreField;
import com.qualerel.pad.http.req.RequestJson;
import com.qualerel.pad.util.ToastUtil;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 *         webservice请求json组装
 */

public class JsonRequestBuilder extends BaseRequest {

    private static Gson gson = GsonHelper.getInstance().getGson();

    public JsonRequestBuilder(Context ctx, DefaultJsonService jsonService, Object request) {
        // info must be set first because buildSignedUrl reads the service name from it.
        info = jsonService;
        action = buildRequestJson(info.getServiceName(), request);
        sessionId = buildEncodedJson(info.getCacheOptions().isEnabled(), request);
    }

    public static <T> HashMap<String, Object> toFieldMap(T t) {
        HashMap<String, Object> fieldMap = new HashMap<String, Object>();
        // getDeclaredFields covers only the runtime class itself, so inherited fields are never
        // sent.
        Field[] fields = t.getClass().getDeclaredFields();
        for (int index = 0; index < fields.length; index++) {
            String fieldName = fields[index].getName();
            Object fieldValue = ToastUtil.getFieldValue(t, fieldName);
            // Fields marked @IgnoreField, null values and empty strings are dropped, e.g. name="a"
            // and note="" yield only name; values such as 0 or false are kept.
            if (!fields[index].isAnnotationPresent(IgnoreField.class) && fieldValue != null && !(fieldValue.equals(""))) {
                fieldMap.put(fieldName, fieldValue);
            }
        }
        return fieldMap;
    }

    protected String buildRequestJson(String serviceName, Object request) {
        RequestJson requestJson = new RequestJson(serviceName, new ClientInfoObject());
        // Body fields are merged after clientInfo, so a request field named clientInfo replaces
        // it.
        requestJson.putAllBody(JsonRequestBuilder.toFieldMap(request));
        return gson.toJson(requestJson);
    }

    protected String buildEncodedJson(boolean isEncrypt, Object object) {
        return buildSignedUrl(isEncrypt, gson.toJson(object));
    }

    protected String buildSignedUrl(boolean isEncrypt, String content) {
        // Gson serializes the object directly here, so @IgnoreField has no effect on this string;
        // isEncrypt is the cache flag passed in by the constructor.
        return isEncrypt ? info.getServiceName() + ParamEncoder.encode(content) : null;
    }
}
