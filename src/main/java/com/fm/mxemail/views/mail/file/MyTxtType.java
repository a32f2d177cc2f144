/*
 * Text file type whose icon is always the same bundled image, whatever path is passed in.
 */
package com.fm.mxemail.views.mail.file;

import android.widget.ImageView;

import com.fm.mxemail.R;
import com.kathline.library.type.TxtType;

public class MyTxtType extends TxtType {

    @Override
    public void loadingFile(String path, ImageView pic) {
        // 加载自己的样式
        pic.setImageResource(R.mipmap.type_word);
    }
}
