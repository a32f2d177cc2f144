/*
 * Resolves a Uri to a local file path the app can read, in stages. getPathByUri returns the path
 * of a file Uri as it is. It sends document Uris from the storage, downloads and media providers
 * to documentPath, and asks other content Uris for their _data column through dataColumn. When
 * that yields no path, or one the app cannot read, uriToFileApiQ copies the content into a new
 * random folder under the app's storage, named with displayName. Provider errors are logged and
 * turn into null results instead of exceptions.
 */
package com.fm.mxemail.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Turns the Uris that pickers, cameras and other apps hand over into file paths the upload code
 * can read.
 */
public class UriToPathUtils {

    /**
     * The file path behind the Uri: file Uris give their path, media and document Uris are looked
     * up in their provider, and anything without a readable path is copied into the app's files
     * (see uriToFileApiQ). Null when the Uri is null or cannot be read.
     */
    public static String getPathByUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        // A file Uri already holds its path, so that path is returned without checking that it
        // exists or can be read.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                path = documentPath(context, uri);
            } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
                // A plain content Uri is queried for its _data column with no filter; a provider
                // without that column gives null, and the content is then copied.
                path = dataColumn(context, uri, null, null);
            }
        } catch (RuntimeException e) {
            LG.e("getPathByUri " + uri + ": " + e.getMessage());
        }
        // Readability is checked because a _data path may be returned yet not be readable by this
        // app; such a path falls through to copying.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return uriToFileApiQ(context, uri);
    }

    /**
     * Copies the content behind the Uri into the app's own files folder (needed from Android 10,
     * where other apps' paths cannot be read) and returns the copy's path. The copy keeps the
     * display name of the content. Null when the content cannot be read.
     */
    public static String uriToFileApiQ(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String name = displayName(context, uri);
        if (StringUtil.isBlank(name)) {
            // The fallback name is the current time in milliseconds, with no extension.
            name = System.currentTimeMillis() + "";
        }
        // App-specific external storage is used when it is available, otherwise the internal files
        // folder.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Each call gets a fresh UUID folder, so two picks with the same display name do not
        // overwrite each other.
        File folder = new File(dir, UUID.randomUUID().toString());
        folder.mkdirs();
        // A slash in the display name would make a subpath, so it is replaced, e.g. "a/b.pdf"
        // becomes "a_b.pdf".
        File target = new File(folder, name.replace('/', '_'));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // openInputStream can give null for some providers, and the caller then gets null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            LG.e("uriToFileApiQ " + uri + ": " + e.getMessage());
            return null;
        }
    }

    private static String documentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // Ids look like "primary:Download/a.pdf"; only the primary volume is mapped, to the
            // storage root plus the part after the colon, e.g. root + "/Download/a.pdf".
            String[] split = docId.split(":");
            if ("primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + (split.length > 1 ? "/" + split[1] : "");
            }
            return null;
        }
        if ("com.android.providers.downloads.documents".equals(authority)) {
            // Some downloads ids start with "raw:" and carry the file path directly after it.
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            try {
                // A numeric id is looked up in public_downloads; any other id throws
                // NumberFormatException here and gives null.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return dataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if ("com.android.providers.media.documents".equals(authority)) {
            // Media ids have the form "type:rowid", e.g. "image:42" queries the images table for
            // _id 42.
            String[] split = docId.split(":");
            if (split.length < 2) {
                return null;
            }
            Uri contentUri;
            switch (split[0]) {
                case "image":
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "video":
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "audio":
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    break;
                default:
                    // Types other than image, video and audio are looked up in the general
                    // external files table.
                    contentUri = MediaStore.Files.getContentUri("external");
                    break;
            }
            return dataColumn(context, contentUri, "_id=?", new String[]{split[1]});
        }
        return null;
    }

    private static String dataColumn(Context context, Uri uri, String selection, String[] args) {
        String column = MediaStore.MediaColumns.DATA;
        // Only the first row is read; a null cursor, an empty result or a missing _data column all
        // give null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            LG.e("dataColumn " + uri + ": " + e.getMessage());
        }
        return null;
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            LG.e("displayName " + uri + ": " + e.getMessage());
        }
        return uri.getLastPathSegment();
    }
}
