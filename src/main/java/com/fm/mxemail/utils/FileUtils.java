package com.fm.mxemail.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File sizes, names and the app's working files.
 */
public class FileUtils {
    /** Units for getFileOrFilesSize. */
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    /** A byte count as text: 512 gives "512B", 1536 gives "1.50KB", 3145728 gives "3.00MB". */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size <= 0) {
            return "0B";
        }
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format((double) size / (1024 * 1024)) + "MB";
        }
        return df.format((double) size / (1024L * 1024 * 1024)) + "GB";
    }

    /** Like FormetFileSize for a byte count given as text (decimals allowed); blank or bad text gives "0B". */
    public static String FormetFileSizeStr(String size) {
        if (StringUtil.isBlank(size)) {
            return "0B";
        }
        try {
            return FormetFileSize((long) Double.parseDouble(size.trim()));
        } catch (NumberFormatException e) {
            return "0B";
        }
    }

    /**
     * Makes an empty JPEG file for the camera to write into, in the app's Pictures folder.
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    /** The size of the file, or of all files under the folder, formatted as in FormetFileSize. */
    public static String getAutoFileOrFilesSize(String filePath) {
        return FormetFileSize(sizeOf(new File(filePath)));
    }

    /**
     * The app's cache folder: the external one when preferExternal is true and storage is
     * mounted, otherwise the internal one.
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File dir = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The last path segment without its extension: "/a/b/photo.jpg" gives "photo". */
    public static String getFileName(String path) {
        String name = getFileNameWithSuffix(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The last path segment: "/a/b/photo.jpg" gives "photo.jpg". */
    public static String getFileNameWithSuffix(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /**
     * The size of the file (or of all files under the folder) in the given unit: 1 bytes, 2 KB,
     * 3 MB, 4 GB; rounded to two decimals.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = sizeOf(new File(filePath));
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = size / 1024d;
                break;
            case SIZETYPE_MB:
                value = size / (1024d * 1024);
                break;
            case SIZETYPE_GB:
                value = size / (1024d * 1024 * 1024);
                break;
            default:
                value = size;
                break;
        }
        return Math.round(value * 100) / 100d;
    }

    /** Bytes in the file; 0 when it does not exist. */
    public static long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0;
    }

    /** The readable file path behind a Uri (see UriToPathUtils.getPathByUri); null when there is none. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        return UriToPathUtils.getPathByUri(context, uri);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
