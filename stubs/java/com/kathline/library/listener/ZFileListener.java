// Stand-in for the ZFile file-picker library (not served here): the picker's extension points.
package com.kathline.library.listener;

import com.kathline.library.common.ZFileType;
import com.kathline.library.type.OtherType;
import com.kathline.library.type.TxtType;
import com.kathline.library.util.ZFileHelp;

public class ZFileListener {

    /** Maps a file to its ZFileType; subclasses claim more suffixes and fall back to super. */
    public static class ZFileTypeListener {

        public ZFileType getFileType(String filePath) {
            if ("txt".equals(ZFileHelp.getFileTypeBySuffix(filePath))) {
                return new TxtType();
            }
            return new OtherType();
        }
    }
}
