// Stand-in for the ZFile file-picker library (not served here): how one kind of file is shown.
package com.kathline.library.common;

import android.widget.ImageView;

public abstract class ZFileType {

    /** Shows the thumbnail of the file at {@code path}. */
    public abstract void loadingFile(String path, ImageView pic);
}
