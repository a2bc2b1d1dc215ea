/*
 * Base64-encodes a byte array or a whole stream by piping the input through Base64OutputStream.
 * encodeBytes and encodeBytesWrapped wrap the data in in-memory streams and call encodeStream,
 * which copies everything and then flushes the last partial group so its padding is written.
 */
package com.qualerel.pad.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base64编码工具类
 */

public class Base64Utils {

    /**
     * Reads in 1024-byte chunks until end of stream (-1); the destination is not flushed or closed
     * here.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] bytes = new byte[1024];
        while (true) {
            int numBytes = in.read(bytes);
            if (numBytes == -1)
                break;
            out.write(bytes, 0, numBytes);
        }
    }

    /**
     * 不想换行，则lineLength=0
     */
    public static void encodeStream(InputStream in, OutputStream out, int lineLength)
            throws IOException {
        Base64OutputStream b64os = new Base64OutputStream(out, lineLength);
        copyStream(in, b64os);
        // flushBuffer instead of close writes the last group but leaves out open for the caller.
        b64os.flushBuffer();
    }

    public static byte[] encodeBytes(byte[] data) {
        return encodeBytesWrapped(data, 0);
    }

    public static byte[] encodeBytesWrapped(byte[] data, int lineLength) {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            encodeStream(bais, baos, lineLength);
        } catch (IOException io) {
            // Byte-array streams do not throw IOException on these calls, so one is wrapped
            // unchecked instead of declared.
            throw new RuntimeException("Unexpected I/O error", io);
        } finally {
            try {
                bais.close();
            } catch (Throwable t) {
            }
            try {
                baos.close();
            } catch (Throwable t) {
            }
        }
        // ByteArrayOutputStream keeps its contents after close, e.g. input {77} returns the bytes
        // of TQ==.
        return baos.toByteArray();
    }

}
