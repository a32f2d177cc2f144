// Stand-in for the ZFile file-picker library (kathline fork, not served here): the picker settings.
// fileFilterArray takes MIME types ("image/png", "*/*") or file suffixes ("pdf"); maxSize is in MB;
// maxLength is how many files may be picked. The sort and long-press settings are kept for callers
// but have no effect, since the system document picker does the browsing.
package com.kathline.library.content;

public class ZFileConfiguration {

    private boolean needLongClick = true;
    private boolean onlyFolder = false;
    private String[] fileFilterArray;
    private int sortordBy;
    private int sortord;
    private int maxSize = 10;
    private int maxLength = 9;
    private String maxLengthStr = "";

    public boolean getNeedLongClick() {
        return needLongClick;
    }

    public boolean isNeedLongClick() {
        return needLongClick;
    }

    public void setNeedLongClick(boolean needLongClick) {
        this.needLongClick = needLongClick;
    }

    public boolean isOnlyFolder() {
        return onlyFolder;
    }

    public void setOnlyFolder(boolean onlyFolder) {
        this.onlyFolder = onlyFolder;
    }

    public String[] getFileFilterArray() {
        return fileFilterArray;
    }

    public void setFileFilterArray(String[] fileFilterArray) {
        this.fileFilterArray = fileFilterArray;
    }

    public int getSortordBy() {
        return sortordBy;
    }

    public void setSortordBy(int sortordBy) {
        this.sortordBy = sortordBy;
    }

    public int getSortord() {
        return sortord;
    }

    public void setSortord(int sortord) {
        this.sortord = sortord;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public String getMaxLengthStr() {
        return maxLengthStr;
    }

    public void setMaxLengthStr(String maxLengthStr) {
        this.maxLengthStr = maxLengthStr;
    }
}
