/*
 * Stand-in for the WeChat SDK's request type, under the obfuscated name the app uses (the real
 * SDK can't be had). The app receives it and reads nothing from it.
 */
package com.tencent.b.b.c;

public class a_2 {
}
