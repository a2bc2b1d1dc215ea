/*
 * Subclass that adds nothing and receives broadcasts exactly as UpdateVersionBroadcastReceiver
 * does.
 */
package com.qualerel.pad.android.base;

public class UpdateVersionByHandleBroadcastReceiver extends UpdateVersionBroadcastReceiver {

}
