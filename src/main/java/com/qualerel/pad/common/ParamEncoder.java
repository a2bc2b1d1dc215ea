/*
 * Hashes request text with MD5 and renders the 16-byte digest as hex, for use as a key.
 */
package com.qualerel.pad.common;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns request parameters into a short key that is safe in a file name: the MD5 of the text, in
 * hex.
 */
public class ParamEncoder {

	public static String encode(String content) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
			// %032x keeps leading zeros, so the key is always 32 characters; the signum 1 keeps
			// the number positive.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
