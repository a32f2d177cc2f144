// Stand-in for the ZFile file-picker library (not served here): entry points to the shared picker
// settings and to the picker itself.
package com.kathline.library.content;

public class ZFileContent {

    /** Request code of the picker's activity result. */
    public static final int ZFILE_REQUEST_CODE = 0x1000;

    private ZFileContent() {
    }

    /** The settings the next start() uses; callers change them in place. */
    public static ZFileConfiguration getZFileConfig() {
        return ZFileManageHelp.getInstance().getConfiguration();
    }

    public static ZFileManageHelp getZFileHelp() {
        return ZFileManageHelp.getInstance();
    }
}
