package com.fm.mxemail.widget.watermark.util;

import android.content.Context;

import java.io.File;

/**
 * Where the camera view keeps its files.
 */
public class FileUtils {

    /**
     * The app's own folder on the external storage, or its internal files folder when there is no
     * external storage. No permission is needed for either.
     */
    public static String getFilePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
