// Stand-in for the ZFile file-picker library (not served here): the type of text files, shown with
// a generic document icon.
package com.kathline.library.type;

import android.widget.ImageView;

import com.kathline.library.common.ZFileType;

public class TxtType extends ZFileType {

    @Override
    public void loadingFile(String path, ImageView pic) {
        pic.setImageResource(android.R.drawable.ic_menu_edit);
    }
}
