/*
 * Encodes written bytes as Base64 text: write packs each byte into a 24-bit group, and encodeBlock
 * emits four characters once three bytes are held. A partial group is flushed with '=' padding
 * only when encodeBlock or close is called. With a positive line length, CRLF is written before a
 * group once the current line holds that many characters.
 */
package com.qualerel.android.library.sdk.openssl.base64;

import java.io.IOException;
import java.io.OutputStream;

//使用时之后调用close方法，因为close方法中会将缓存中的 额外字符进行编码

public class Base64OutputStream extends OutputStream
{
	String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";//索引对应表
	char padChar = '=';
	private OutputStream out = null;
	private int    bits = 0 ; // 当前分组累积的比特
	private int    bitCount = 0;  // 当前分组已写入的字节数
	private int    lineCount = 0; // 在一行上的字符的数量
	private int    lineLength = 0; // 一行的字符长度,用以在需要时换行
	public Base64OutputStream(OutputStream out, int lineLength) {
		this.out = out;
		this.lineLength = lineLength;
	}

	protected void encodeBlock() throws IOException
	{
		if(bitCount > 0){
			if(lineLength > 0 && lineCount == lineLength){
				out.write("\r\n".getBytes());
				lineCount = 0;
			}

			// 每一次将24个比特,转换成4个填充的字节
			// 4个字符,每一个字符用6个比特
			char byte1 = alphabet.charAt(bits << 8 >>> 26);
			// Each shift pair isolates one 6-bit field; <<14 then >>>26 yields bits 12-17. A group
			// of one byte pads the last two characters, two bytes pad only the last.
			char byte2 = alphabet.charAt(bits << 14 >>> 26);
			char byte3 = bitCount < 2 ? padChar : alphabet.charAt(bits << 20 >>> 26);
			char byte4 = bitCount < 3 ? padChar : alphabet.charAt(bits << 26 >>> 26);
			out.write(byte1);
			out.write(byte2);
			out.write(byte3);
			out.write(byte4);
			lineCount += 4;
			bitCount = 0;
			bits = 0;
		}
	}

	@Override
	public void close() throws IOException
	{
		encodeBlock();
		out.close();
	}

	@Override
	public void write(int i) throws IOException
	{
		// The first byte lands in bits 16-23, the second in 8-15, the third in 0-7; for example
		// bitCount 1 shifts by 8.
		bits |= (i & 0xFF ) << ( 16 - bitCount * 8 );
		bitCount++;
		if(bitCount == 3)
		{
			encodeBlock();
		}
	}
}
