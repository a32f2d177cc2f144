// Stand-in for the ZFile file-picker library (not served here): the type of files no other type
// claims, shown with a generic icon.
package com.kathline.library.type;

import android.widget.ImageView;

import com.kathline.library.common.ZFileType;

public class OtherType extends ZFileType {

    @Override
    public void loadingFile(String path, ImageView pic) {
        pic.setImageResource(android.R.drawable.ic_menu_save);
    }
}
