/*
 * Handles pictures in both directions. uriToBitmap decodes a picked or shot image from a Uri and
 * turns it upright using its EXIF orientation. upLoadPicOfFile fetches an image by URL with OkHttp
 * on a new thread and hands the bytes to saveToGallery. saveToGallery writes through MediaStore
 * from Android 10 on, and as a plain file under the public Pictures folder before that. Both ways
 * save into the FOLDER subfolder, and the user learns the outcome only from toasts.
 */
package com.fm.mxemail.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Pictures picked or shot for upload, and saving a shown picture into the gallery.
 */
public class UpLoadPictureUtils {
    /**
     * The subfolder under Pictures for saved images; it is also shown in the success toast.
     */
    private static final String FOLDER = "MXEmail";

    /**
     * Loads the picture at the Uri upright: a camera photo's EXIF rotation is applied. Null when
     * it cannot be read.
     */
    public static Bitmap uriToBitmap(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        Bitmap bitmap;
        // The Uri is opened twice, here for the pixels and below for EXIF, because decoding
        // consumes the stream.
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            LG.e("uriToBitmap " + uri + ": " + e.getMessage());
            return null;
        }
        // decodeStream gives null for data that is not a decodable image, or when the stream
        // itself was null.
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in != null) {
                // getRotationDegrees maps the orientation tag to 0, 90, 180 or 270; an unreadable
                // tag leaves degrees at 0, so the bitmap is returned as decoded.
                degrees = new ExifInterface(in).getRotationDegrees();
            }
        } catch (IOException | SecurityException e) {
            LG.e("uriToBitmap exif: " + e.getMessage());
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter=true smooths the rotated pixels; for 90 or 270 the width and height swap, e.g.
        // 4000x3000 becomes 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Downloads the picture at url on a worker thread and saves it into the gallery
     * (Pictures/MXEmail); a toast tells how it went.
     */
    public static void upLoadPicOfFile(Context context, String url) {
        if (StringUtil.isBlank(url)) {
            return;
        }
        // The application context is kept so that the thread does not hold an activity that may
        // close before the download ends.
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            Request request = new Request.Builder()
                    .url(url.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    ToastUtil.showToast("下载失败！请稍后重试");
                    return;
                }
                byte[] bytes = body.bytes();
                // The name comes from the path part of the unescaped url, so any query string is
                // left out; a blank name or one without a dot is replaced by a time-based .jpg
                // name.
                String name = FileUtils.getFileNameWithSuffix(Uri.parse(url).getPath());
                if (StringUtil.isBlank(name) || !name.contains(".")) {
                    name = System.currentTimeMillis() + ".jpg";
                }
                if (saveToGallery(appContext, bytes, name)) {
                    ToastUtil.showToast("已保存到相册： /Pictures/" + FOLDER + "/" + name);
                } else {
                    ToastUtil.showToast("保存失败！请稍后重试");
                }
            } catch (IOException | IllegalArgumentException e) {
                LG.e("upLoadPicOfFile " + url + ": " + e.getMessage());
                ToastUtil.showToast("下载失败！请稍后重试");
            }
        }).start();
    }

    private static boolean saveToGallery(Context context, byte[] bytes, String name) throws IOException {
        // The MIME type follows the lowercased extension, and anything other than png, gif or webp
        // counts as jpeg, e.g. "x.PNG" gives image/png.
        String mime = name.toLowerCase().endsWith(".png") ? "image/png"
                : name.toLowerCase().endsWith(".gif") ? "image/gif"
                : name.toLowerCase().endsWith(".webp") ? "image/webp" : "image/jpeg";
        // From Android 10 the file is created through MediaStore with RELATIVE_PATH, so no storage
        // path is written directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, mime);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + FOLDER);
            ContentResolver resolver = context.getContentResolver();
            // insert gives null when the provider refuses the row, and that is reported to the
            // caller as false.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    return false;
                }
                out.write(bytes);
            }
            return true;
        }
        // Before Android 10 the file is written straight into the public Pictures folder, which
        // needs storage write permission.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // Only this pre-Android 10 path passes the written file to CardScanUtil.refreshSystemPic.
        CardScanUtil.refreshSystemPic(context, file);
        return true;
    }
}
