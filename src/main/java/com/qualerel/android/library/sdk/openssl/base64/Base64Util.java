package com.qualerel.android.library.sdk.openssl.base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Base64Util {
    // 解码,读取Base64输入流并将解码后的字节写入输出流
    public static void decodeStream(InputStream in, OutputStream out) throws IOException {
        Base64InputStream bin = new Base64InputStream(in);
        copy(bin, out);
    }

    // Encodes an input stream and sends the results to an OutputStream
    // 将输入流以Base64格式进行编码并输出
    public static void encodeStream(InputStream in, OutputStream out, int lineLen) throws IOException {
        Base64OutputStream bout  = new Base64OutputStream(out, lineLen);
        copy(in, bout);
        // Flushes a final group of one or two bytes with '=' padding. Without this call, trailing
        // bytes would never be written.
        bout.encodeBlock();
    }

    // Encodes a byte array and return the Base64 encoded data as a byte
    // array.
    // 对一个字节数组以base64的格式进行编码
    public static byte[] encode(byte[] in) {
        // A line length of 0 means no CRLF line breaks are written.
        return encodeChunked(in, 0);
    }

    // Encodes a byte array and return the Base64 encoded data
    // as a byte array. The output is chunked into lines that end
    // with CRLF pairs and no longer than the specified length.
    // 对一个字节数组以base64的格式进行编码并返回结果
    public static byte[] encodeChunked(byte[] in, int lineLen) {
        ByteArrayInputStream bin = new ByteArrayInputStream(in);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try {
            encodeStream(bin, bout, lineLen);
        } catch (IOException e) {
            throw new RuntimeException("Unexpected I/O error", e);
        } finally {
            try {
                bin.close();
            } catch (Throwable t) {
            }
            try {
                bout.close();
            } catch (Throwable t) {
            }
        }
        // ByteArrayOutputStream keeps its bytes after close, so the result is still available
        // here.
        return bout.toByteArray();
    }

    // Read from in and write all the bytes read to out
    // 从输入流中读取所有字节并写入输出流
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[1024];
        int read;
        // read may return fewer bytes than the buffer holds, so only the count actually read is
        // written.
        while ((read = in.read(buf)) != -1)
            out.write(buf, 0, read);
    }

    // 解码,能接受被解码的 base64字符串
    public static byte[] decode(byte[] in) {
        ByteArrayInputStream bin = new ByteArrayInputStream(in);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try {
            decodeStream(bin, bout);
        } catch (IOException e) {
            // Malformed Base64 makes Base64InputStream throw IOException, so bad input reaches the
            // caller as a RuntimeException.
            throw new RuntimeException("Unexpected I/O error", e);
        } finally {
            try {
                bin.close();
            } catch (Throwable t) {
            }
            try {
                bout.close();
            } catch (Throwable t) {
            }
        }
        return bout.toByteArray();
    }
}
