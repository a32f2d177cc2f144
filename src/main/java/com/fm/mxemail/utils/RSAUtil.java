package com.fm.mxemail.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of the login password with the server's public key.
 */
public class RSAUtil {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Reads a Base64 (X.509) public key; PEM header lines and line breaks are ignored.
     *
     * @throws IllegalArgumentException when the text is not an RSA public key
     */
    public static PublicKey keyStrToPublicKey(String key) {
        try {
            String body = key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            byte[] bytes = Base64.decode(body, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new IllegalArgumentException("not an RSA public key", e);
        }
    }

    /**
     * Encrypts the data (PKCS#1 padding, split into blocks when longer than one block allows) and
     * returns URL-safe Base64 ("-" and "_" in place of "+" and "/").
     *
     * @throws IllegalStateException when the cipher fails
     */
    public static String encryptDataByPublicKey(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            int keyBytes = (((RSAPublicKey) publicKey).getModulus().bitLength() + 7) / 8;
            int block = keyBytes - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                byte[] chunk = cipher.doFinal(data, offset, Math.min(block, data.length - offset));
                out.write(chunk, 0, chunk.length);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
