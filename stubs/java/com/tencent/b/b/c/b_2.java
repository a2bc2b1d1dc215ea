/*
 * Stand-in for the WeChat SDK's response type, under the obfuscated name the app uses (the real
 * SDK can't be had). Field a is the error code: 0 for success, -2 cancelled, -4 refused.
 */
package com.tencent.b.b.c;

public class b_2 {
    public int a;
}
