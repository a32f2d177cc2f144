// Stand-in for the ZFile file-picker library (not served here): file-name helpers.
package com.kathline.library.util;

import java.util.Locale;

public class ZFileHelp {

    private ZFileHelp() {
    }

    /** The lower-case suffix of {@code filePath} after its last dot ("" when there is none). */
    public static String getFileTypeBySuffix(String filePath) {
        if (filePath == null) {
            return "";
        }
        int slash = Math.max(filePath.lastIndexOf('/'), filePath.lastIndexOf('\\'));
        int dot = filePath.lastIndexOf('.');
        if (dot <= slash || dot == filePath.length() - 1) {
            return "";
        }
        return filePath.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
