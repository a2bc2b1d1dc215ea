package com.qualerel.android.library.sdk.webservice.json.res;

/**
 * Handed to ResultCallback.onCancel when a request is cancelled before its reply is delivered.
 */
public class CancelInfo {

}
