/*
 * Stand-in for the WeChat SDK's event handler, under the obfuscated name the app uses (the real
 * SDK can't be had). The app implements it to receive requests and responses.
 */
package com.tencent.b.b.g;

public interface b_2 {

    void onReq(com.tencent.b.b.c.a_2 req);

    void onResp(com.tencent.b.b.c.b_2 resp);
}
