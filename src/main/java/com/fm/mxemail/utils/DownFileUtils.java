/*
 * Creates directories and files under the external storage root and copies an InputStream into a
 * file there. Paths are built by joining strings onto SDPATH, so callers supply the slashes. The
 * static mdir is shared by all instances and holds whatever isFileExist or write2SDFromInput set
 * last, which getcreatSDDir returns.
 */
package com.fm.mxemail.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownFileUtils {

    private String SDPATH;
    private static File mdir;

    public String getSDPATH() {
        return SDPATH;
    }

    public DownFileUtils() {
        SDPATH = Environment.getExternalStorageDirectory() + "/";
    }

    /**
     * 在SD卡上创建文件
     *
     * @throws IOException
     */
    public File creatSDFile(String fileName) throws IOException {

        File file = new File(SDPATH + fileName);
        // The result of createNewFile is ignored, so a file that already exists is returned as it
        // is.
        file.createNewFile();
        return file;
    }

    /**
     * 在SD卡上创建目录
     */
    public File creatSDDir(String dirName) {
        File dir = new File(SDPATH + dirName);
        // mkdir creates only the last level, so the parent folders must already exist.
        dir.mkdir();
        return dir;
    }

    public static File getcreatSDDir() {
        return mdir;
    }

    /**
     * 判断SD卡上的文件是否存在
     */
    public boolean isFileExist(String fileName) {
        // File.exists()：检测文件或目录是否存在。
        mdir = new File(SDPATH + fileName);
        return mdir.exists();
    }

    /**
     * 将一个InputStream里面的数据写入到SD卡中
     */
    public File write2SDFromInput(String path, String fileName, InputStream input) {
        OutputStream output = null;
        File file = null;
        try {
            creatSDDir(path);
            // path is joined directly to fileName, so it needs a trailing slash: "docs/" and
            // "a.pdf" give docs/a.pdf.
            file = creatSDFile(path + fileName);
            output = new FileOutputStream(file);
            byte buffer[] = new byte[1024];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null) {
                file.delete();
            }
            file = null;
        } finally {
            // If creating the file failed, output is still null, and the exception from close is
            // caught here.
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mdir = file;
        // Returns null if creating or writing the file threw; a partial file is deleted.
        return mdir;
    }

}
