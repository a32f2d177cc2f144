/*
 * Picks the type handler used to show a file from the file's suffix, and sends text-like files to
 * the custom text type.
 */
package com.fm.mxemail.views.mail.file;

import com.kathline.library.common.ZFileType;
import com.kathline.library.listener.ZFileListener;
import com.kathline.library.util.ZFileHelp;

public class MyFileTypeListener extends ZFileListener.ZFileTypeListener {
    // 在前面注册TXT类型
    @Override
    public ZFileType getFileType(String filePath) {
        switch (ZFileHelp.getFileTypeBySuffix(filePath)){
            case "txt":
            case "xml":
            case "json":
                return new MyTxtType();
        }
        // Any other suffix keeps the library's default mapping.
        return super.getFileType(filePath);
    }
}
