/*
 * Decodes a stream of Base64 characters into bytes on demand: read hands out bytes from a small
 * decoded buffer and calls fillBuffer for the next four-character group when the buffer runs dry.
 * CR and LF are skipped, any other character outside the alphabet or '=' raises IOException, and a
 * group ending in '=' must be the last input.
 */
package com.qualerel.android.library.sdk.openssl.base64;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base64Input Stream An InputStream that takes an input stream of BASE64
 * characters and decodes it into a byte stream. Whitespace characters (i.e.
 * carriage returns) as well as packet boundaries (=) are automatically handled.
 */
public class Base64InputStream extends InputStream
{
	String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";//索引对应表
	char padChar = '=';
	private InputStream source;
	private int bufferPos = 0; // 当前在已解码字节中的读取位置
	private int buffer[];
	private boolean endOfStream = false;
	public Base64InputStream(InputStream in)
	{
		// 绑定到实际要处理的输入流
		source = in;
	}
	/**
	 * Reads until four significant characters are collected; hitting end of input mid-group is an
	 * error, while end at a group boundary leaves an empty buffer.
	 */
	private void fillBuffer() throws IOException
	{
		// 以 4 个字符(6 比特)为一组进行解码
		char charBuffer[] = new char[4];
		int charBuffPos = 0;
		do
		{
			int b = source.read();
			if(b == -1)
			{
				if(charBuffPos != 0)
					throw new IOException("Bad base64 stream"); //$NON-NLS-1$
				buffer = new int[0];
				endOfStream = true;
				return;
			}
			char c = (char)b;
			if(alphabet.indexOf(c) != -1 ||
				c == padChar)
				charBuffer[charBuffPos++] = c;
			else if(c != '\r' &&
				c != '\n')
				throw new IOException("Bad base64 stream"); //$NON-NLS-1$
		} while(charBuffPos < 4);
		boolean sawPad = false;
		// Once a '=' appears, every later character in the group must also be '=', so 'ab=c' is
		// rejected.
		for(int i = 0; i < 4; i++)
		{
			if(charBuffer[i] != padChar)
			{
				if(sawPad)
					throw new IOException("Bad base64 stream"); //$NON-NLS-1$
			} else
			if(!sawPad)
			{
				sawPad = true;
			}
		}
		int outBytes;
		// A trailing '=' marks the final group, so any further input is rejected; 'xx==' yields
		// one byte and 'xxx=' yields two.
		if(charBuffer[3] == padChar)
		{
			outBytes = 2;
			if(source.read() != -1)
				throw new IOException("Bad base64 stream"); //$NON-NLS-1$
			endOfStream = true;
			if(charBuffer[2] == padChar)
				outBytes = 1;
		} else
		{
			outBytes = 3;
		}
		int bits = 0;
		// Each character's 6-bit index fills the 24 bits from the top; for example 'TWFu' gives
		// indexes 19, 22, 5, 46, which combine to 0x4D616E.
		for(int i = 0; i < 4; i++)
		{
			if(charBuffer[i] != padChar)
				bits |= alphabet.indexOf(charBuffer[i]) << 6 * (3 - i);
		}

		buffer = new int[outBytes];
		for(int i = 0; i < outBytes; i++)
		{
			// Bytes come from the high end, so i=0 takes bits 16-23 and a padded group keeps only
			// its leading bytes, e.g. 0x4D, 0x61, 0x6E.
			buffer[i] = bits >>> 8 * (2 - i) & 255;
		}
	}
	@Override
	public void close() throws IOException
	{
		source.close();
	}
	@Override
	public int read() throws IOException
	{
		// A drained buffer triggers a refill unless the end was already seen; an empty refill
		// means end of input.
		if(buffer == null || bufferPos == buffer.length)
		{
			if(endOfStream)
				return -1;
			fillBuffer();
			if(buffer.length == 0)
			{
				buffer = null;
				return -1;
			}
			bufferPos = 0;
		}
		return buffer[bufferPos++];
	}

}
