/*
 * Encodes bytes to Base64 text by reading three bytes at a time and writing four table characters
 * for each group. Null input gives null, and an empty array gives an empty string.
 */
package com.fm.mxemail.utils;

/**
 * Standard Base64 (RFC 4648 alphabet, "=" padding, no line breaks).
 */
public class Base64 {
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // The exact output length is reserved up front: 4 bytes give (4+2)/3*4 = 8 characters.
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xff;
            // A missing trailing byte reads as 0, so the bit shifts stay valid.
            int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
            sb.append(ALPHABET[b0 >> 2]);
            sb.append(ALPHABET[((b0 & 0x03) << 4) | (b1 >> 4)]);
            // The positions that only those zero bytes would fill become "=", so 4 bytes end in
            // "==".
            sb.append(i + 1 < data.length ? ALPHABET[((b1 & 0x0f) << 2) | (b2 >> 6)] : '=');
            sb.append(i + 2 < data.length ? ALPHABET[b2 & 0x3f] : '=');
        }
        return sb.toString();
    }
}
