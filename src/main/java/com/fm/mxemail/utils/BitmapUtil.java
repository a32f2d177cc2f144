package com.fm.mxemail.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers: loading from a Uri or Base64 text, and shrinking by JPEG quality.
 */
public class BitmapUtil {
    /** Longest side, in pixels, that getBitmapFormUri keeps. */
    private static final int MAX_SIDE = 1920;

    /**
     * Re-encodes the bitmap as JPEG, lowering the quality in steps of 10 until it is at most maxKb
     * kilobytes (or the quality reaches 10), and decodes the result. Null gives null.
     */
    public static Bitmap compressByQuality(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (quality == 100) {
            return bitmap;
        }
        byte[] bytes = out.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return result != null ? result : bitmap;
    }

    /**
     * Decodes Base64 image data; a "data:image/...;base64," prefix is skipped. Null when the text
     * is blank or not an image.
     */
    public static Bitmap getBase642Bitmap(String base64) {
        if (StringUtil.isBlank(base64)) {
            return null;
        }
        String data = base64;
        int comma = data.indexOf("base64,");
        if (comma >= 0) {
            data = data.substring(comma + "base64,".length());
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            LG.e("getBase642Bitmap: " + e.getMessage());
            return null;
        }
    }

    /**
     * Loads the picture at the Uri scaled down (by powers of two) so its longest side is at most
     * 1920 pixels, then shrinks it to at most 1 MB of JPEG. Null when the Uri cannot be read.
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(context, uri, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return compressByQuality(decode(context, uri, options), 1024);
    }

    /** Loads the picture at the Uri at full size; null when it cannot be read. */
    public static Bitmap uriToBitmap(Context context, Uri uri) {
        return decode(context, uri, null);
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            LG.e("BitmapUtil.decode " + uri + ": " + e.getMessage());
            return null;
        }
    }
}
