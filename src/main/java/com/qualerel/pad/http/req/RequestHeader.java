/*
 * Holds one value, the service name, which is fixed at construction and never changed by this
 * class.
 */
package com.qualerel.pad.http.req;

/**
 * 请求头(Header): names the service that the body is for.
 */
public class RequestHeader {

    private String serviceName;

    public RequestHeader(String serviceName) {
        this.serviceName = serviceName;
    }
}
