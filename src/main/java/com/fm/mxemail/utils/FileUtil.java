/*
 * copyPrivateToDownload checks that the source exists and opens it once, then picks an output by
 * API level. From Android 10 it adds a new row to MediaStore Downloads, and before that it writes
 * a file under the public Downloads folder. Both branches pass their streams to copy. mimeType
 * supplies the type only for the MediaStore row.
 */
package com.fm.mxemail.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files the app downloaded into its private folders out to the shared Download/MXEmail
 * folder, where the user can find them.
 */
public class FileUtil {
    /**
     * Subfolder under Downloads, used both in the MediaStore relative path and for the folder on
     * older versions.
     */
    private static final String FOLDER = "MXEmail";

    /**
     * Copies srcPath to Download/MXEmail/fileName. From Android 10 it goes through MediaStore;
     * before that the file is written to the public Download folder directly.
     *
     * @return false when the source is missing or the copy fails
     */
    public static boolean copyPrivateToDownload(Context context, String srcPath, String fileName) {
        File src = new File(srcPath);
        if (!src.exists()) {
            LG.e("copyPrivateToDownload: no file " + srcPath);
            return false;
        }
        // Try-with-resources closes both streams, and an exception from either branch reaches the
        // catch below and becomes false.
        try (InputStream in = new FileInputStream(src)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                values.put(MediaStore.Downloads.MIME_TYPE, mimeType(fileName));
                values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + FOLDER);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                // A null Uri means no row was created and nothing was written.
                if (uri == null) {
                    return false;
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        return false;
                    }
                    copy(in, out);
                }
            } else {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FOLDER);
                // mkdirs returning false while the folder is still missing means it cannot be
                // made, so the copy is abandoned.
                if (!dir.exists() && !dir.mkdirs()) {
                    return false;
                }
                // A file with the same name in the folder is replaced.
                try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                    copy(in, out);
                }
            }
            return true;
        } catch (IOException | SecurityException | IllegalArgumentException e) {
            // Failures are logged and reported as false rather than thrown to the caller.
            LG.e("copyPrivateToDownload: " + e.getMessage());
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Each read fills at most 8 KB, and len can be shorter, so only len bytes are written per
        // pass.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }

    private static String mimeType(String fileName) {
        // Uses the lowercased text after the last dot ("Report.PDF" gives "pdf", "a.tar.gz" gives
        // "gz"). No dot or an unknown extension yields application/octet-stream.
        int dot = fileName.lastIndexOf('.');
        String type = dot >= 0
                ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase())
                : null;
        return type != null ? type : "application/octet-stream";
    }
}
