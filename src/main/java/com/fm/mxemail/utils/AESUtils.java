package com.fm.mxemail.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a text key, as used for the server tokens and the goods links.
 * The cipher text travels as Base64 without line breaks. Encrypt and Decrypt with the same key
 * give back the original text.
 */
public class AESUtils {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /** Encrypts the UTF-8 text; null when src or key is null or the cipher fails. */
    public static String Encrypt(String src, String key) {
        if (src == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            byte[] encrypted = cipher.doFinal(src.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            LG.e("AESUtils.Encrypt: " + e.getMessage());
            return null;
        }
    }

    /** Decrypts Base64 cipher text made by Encrypt; null when it cannot be decrypted with the key. */
    public static String Decrypt(String src, String key) {
        if (src == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            byte[] plain = cipher.doFinal(Base64.decode(src.trim(), Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LG.e("AESUtils.Decrypt: " + e.getMessage());
            return null;
        }
    }

    /**
     * A key of 16, 24 or 32 bytes is used as it is; any other length is cut or zero-padded to 16
     * bytes.
     */
    private static SecretKeySpec keySpec(String key) {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        if (raw.length != 16 && raw.length != 24 && raw.length != 32) {
            byte[] fitted = new byte[16];
            System.arraycopy(raw, 0, fitted, 0, Math.min(raw.length, fitted.length));
            raw = fitted;
        }
        return new SecretKeySpec(raw, "AES");
    }
}
