/*
 * Loads a native library when the class initializes and exposes three static native methods
 * mapping strings or bytes to byte arrays.
 */
package com.qualerel.android.library.sdk.openssl;

public class Crypto {
	
	static {
		try {
			System.loadLibrary("tacb_ccdreyfpgtho");
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final static native byte[] encrypt(String plantext);
	public final static native byte[] encryptHttp(String plantext);
	public final static native byte[] decryptHttp(byte[] bytes);
}
