/*
 * Delegates to Crypto.encrypt and returns its byte array directly.
 */
package com.qualerel.pad.common;

import com.qualerel.android.library.sdk.openssl.Crypto;

public class EncryptUtil {
	public static byte[] encrypt(String pass) {
		return Crypto.encrypt(pass);
	}
}
