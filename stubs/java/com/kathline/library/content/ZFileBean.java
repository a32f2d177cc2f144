// Stand-in for the ZFile file-picker library (not served here): one picked file.
package com.kathline.library.content;

import java.io.Serializable;

public class ZFileBean implements Serializable {

    private final String fileName;
    private final String filePath;
    private final long size;

    public ZFileBean(String fileName, String filePath, long size) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.size = size;
    }

    public String getFileName() {
        return fileName;
    }

    /** Path of a readable local copy of the file. */
    public String getFilePath() {
        return filePath;
    }

    public long getSize() {
        return size;
    }
}
