/*
 * Holds one public static switch, false until code elsewhere sets it.
 */
package com.qualerel.android;

/**
 * Build switches of the library. DEBUG makes the web service code log and throw on bad replies.
 */
public class AppConfig {

	public static boolean DEBUG = false;
}
