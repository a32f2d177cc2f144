// Stand-in for the ZFile file-picker library (not served here): image helpers.
package com.kathline.library.util;

import android.graphics.BitmapFactory;

public class ZFileOtherUtil {

    private ZFileOtherUtil() {
    }

    /** {width, height} of the image at {@code path}; {-1, -1} when it cannot be decoded. */
    public static int[] getImageWH(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return new int[]{o.outWidth, o.outHeight};
    }
}
