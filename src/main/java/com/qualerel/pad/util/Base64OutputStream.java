/*
 * Encodes bytes to Base64 as they are written, packing up to three bytes into buffer and emitting
 * four characters per group to the wrapped stream. write fills a group and calls flushBuffer once
 * three bytes are in, while close flushes a partial group with '=' padding and then closes the
 * wrapped stream.
 */
package com.qualerel.pad.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An Base64OutputStream is capable of BASE64 encoding (see RFC 2045)
 * the data that is written to the stream. A line break is written
 * whenever lineLength characters have been output, unless lineLength is 0.
 */

public class Base64OutputStream  extends OutputStream {
	String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";   
	char padChar = '=';
	private OutputStream out = null;   
	private int buffer = 0;   
	private int bufferedCount = 0;
	private int lineCount = 0;   
	private int lineLength = 0;
	
	public Base64OutputStream(OutputStream out, int lineLength) {
		this.out = out;   
		this.lineLength = lineLength;   
	}
	
	 protected void flushBuffer() throws IOException {   
		 if(bufferedCount > 0) {   
			 // The break is written before a group, so output never ends with one; since lineCount
			 // rises by 4, a break appears only when lineLength is a multiple of 4, e.g. every 19
			 // groups for 76.
			 if(lineLength > 0 && (lineCount == lineLength)) {
				out.write("\r\n".getBytes());
				 lineCount = 0;   
			 }   
			 int j = (buffer << 8) >>> 26;   
			 char c1 = alphabet.charAt(j);   
			 int k = (buffer << 14) >>> 26;   
			 char c2 = alphabet.charAt(k);   
			 // Missing bytes become padding: writing only 'M' gives buffer 0x4D0000 with count 1,
			 // so the output is TQ==.
			 int l = (bufferedCount < 2) ? padChar : alphabet.charAt((buffer << 20) >>> 26);   
			 int m = (bufferedCount < 3) ? padChar : alphabet.charAt((buffer << 26) >>> 26);   
			 out.write(c1);   
			 out.write(c2);   
			 out.write(l);   
			 out.write(m);   
			 lineCount += 4;
			 bufferedCount = 0;   
			 buffer = 0;   
		 }   
	 }

	 @Override
	 public void close() throws IOException {   
		 flushBuffer();   
		 out.close();   
	 }   

	 @Override
	 public void write(int i) throws IOException {   
		 // Bytes of a group land at bit offsets 16, 8 and then 0, so 'M','a','n' form 0x4D616E,
		 // which encodes to TWFu.
		 buffer = buffer | ((i & 0xFF) << ((16 - (bufferedCount * 8))));   
		 bufferedCount++;
		 if(bufferedCount == 3)
			 flushBuffer();   
	 }
}
