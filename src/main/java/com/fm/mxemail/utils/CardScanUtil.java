/*
 * Prepares photos for card scanning and stores pictures on the device. getImage reads a content
 * Uri twice, first for its size and then for a subsampled decode, and hands the result to
 * compressImage, which re-encodes it as JPEG until it is about 1 MB or less. takePhoto and
 * takePhotoFile pick a directory and a time-stamped .jpg name for a camera to write into.
 * saveBitmap2SelfDirectroy writes a bitmap to a file and can pass that file to refreshSystemPic so
 * the system gallery lists it.
 */
package com.fm.mxemail.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CardScanUtil {
    public static Bitmap getImage(Context mContext, Uri mUri) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        int be = 0;
        options.inJustDecodeBounds = true;
        // The first pass only fills outWidth and outHeight and uses up its stream, so a second
        // stream is opened for the real decode.
        try (InputStream boundsStream = mContext.getContentResolver().openInputStream(mUri)) {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        options.inJustDecodeBounds = false;
        // Landscape images are measured against 480 and portrait ones against 800, truncated:
        // 4000x3000 gives 4000/480 = 8.33, so 8. Square images, images already within the limit
        // and a failed bounds pass all leave be at 0, and the check below turns that into 1, which
        // means no subsampling.
        if (options.outWidth > options.outHeight && options.outWidth > 480f) {
            be = (int) (options.outWidth / 480f);
        } else if (options.outWidth < options.outHeight && options.outHeight > 800f) {
            be = (int) (options.outHeight / 800f);
        }
        if (be <= 0) {
            be = 1;
        }

        options.inSampleSize = be;
        try (InputStream imageStream = mContext.getContentResolver().openInputStream(mUri)) {
            bitmap = BitmapFactory.decodeStream(imageStream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        LG.e("bitmap" + bitmap + "==" + mUri);
        // A null bitmap means the Uri could not be opened or decoded, so null is returned and
        // compressImage is not called.
        if (bitmap == null) {
            return null;
        }
        bitmap = compressImage(bitmap);
        return bitmap;
    }

    /**
     * Re-encodes the image as JPEG and decodes the bytes back, so the result is a new Bitmap
     * carrying JPEG loss, not the input. Sizes are in KB, taken by integer division.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos); // 质量压缩方法，把压缩后的数据存放到baos中，这里压缩options%，把压缩后的数据存放到baos中
        // The first encode at quality 100 picks a tier: over 5000 KB re-encodes at 10, over 4000
        // at 20, over 3000 at 50 and over 2000 at 70. A 4500 KB encode therefore ends up at
        // quality 20.
        int files = baos.toByteArray().length / 1024;
        //压缩到合适大小
        if (files > 5000) {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 10, baos);
        } else if (files > 4000) {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 20, baos);
        } else if (files > 3000) {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        } else if (files > 2000) {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        }
        // If the result is still over 1024 KB, the loop starts again from quality 100, whatever
        // tier was used above, and steps down by 10: 100, 90, ..., 10. When options reaches 0 it
        // encodes once more at 10 and stops, so quality never goes below 10 and the output can
        // still be over 1 MB.
        while (baos.toByteArray().length / 1024 > 1024) { // 循环判断如果压缩后图片是否大于1M,大于继续压缩
            baos.reset();// 重置baos即清空baos
            if (options <= 0 ) {
                image.compress(Bitmap.CompressFormat.JPEG, options + 10, baos);//退出后使用原来的options
                break;
            }
            image.compress(Bitmap.CompressFormat.JPEG, options, baos); // 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10; // 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Returns a Uri for a camera app to write into, or null after a toast when no directory can be
     * made. Above API 29 the app's own external files directory is used, otherwise the shared
     * storage root, each with an MXEmail subfolder.
     */
    public static Uri takePhoto(Context context) {
        LG.e("takePhoto");
        String path;
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.Q){
            path = context.getExternalFilesDir(null).getAbsolutePath() + "/MXEmail/";
        }else {
            path = Environment.getExternalStorageDirectory() + "/MXEmail/";
        }
        File file = new File(path);
        if (!file.exists()) {
            LG.i("showShare directory none");
            file.mkdirs();
            // When mkdirs did not create the folder, the path falls back to getFilesPath, which
            // can pick internal storage.
            if (!file.exists()) {
                path = getFilesPath(context) + "/MXEmail/";

                File fileNew = new File(path);

                if (!fileNew.exists()) {
                    fileNew.mkdirs();
                    if (!fileNew.exists()) {
                        ToastUtil.showToast("无法创建目录,下载失败");
                        return null;
                    }
                }
            }
        }

        // The name comes from the wall-clock time in ms. The file
        // itself is not created here.
        File videoFile = new File(path, (System.currentTimeMillis() + ".jpg"));
        Uri fileUrl;
        fileUrl = Uri.fromFile(videoFile);
        // From API 24 a content Uri comes from FileProvider, and the authority must match a
        // provider the app declares or getUriForFile throws. Older versions keep the plain file
        // Uri.
        fileUrl = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, "com.fumamxapp.fileProvider", videoFile) : fileUrl;


        return fileUrl;
    }

    /**
     * Names the file the same way as takePhoto but returns the File itself. It goes in the
     * Pictures folder of the app's external files directory above API 29, or the storage root
     * otherwise, with no fallback and no check of the mkdirs result.
     */
    public static File takePhotoFile(Context context) {
        String path = Build.VERSION.SDK_INT>Build.VERSION_CODES.Q?context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath():Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(path);
        if (!file.exists()) {
            LG.i("showShare directory none");
            file.mkdirs();
        }
        File videoFile = new File(path, (System.currentTimeMillis() + ".jpg"));
        return videoFile;
    }
    //保存图片到文件，可选刷新到系统相册
    public static void saveBitmap2SelfDirectroy(Context context, Bitmap bitmap, File file, boolean isRefreshPic) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The format follows the name: only ".png" or ".PNG" in it selects PNG, so "photo.Png"
            // is written as JPEG.
            if (file.getName().contains(".png") ||file.getName().contains(".PNG")) {

                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (isRefreshPic) {
            refreshSystemPic(context, file);
        }
    }
    /**
     * From API 29 the file's bytes are copied into MediaStore. Below that, a row pointing at the
     * file path is inserted and a media scan is requested for the same file.
     */
    public static void refreshSystemPic(Context context,File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertPicInAndroidQ(context,file);
        } else {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeTypeOf(file));
            localContentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            context.getContentResolver().insert(MediaStore.Images.Media
                    .EXTERNAL_CONTENT_URI, localContentValues);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = Uri.fromFile(file);
            } else {
                uri = Uri.fromFile(new File(file.getPath()));
            }
            Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",uri);
            context.sendBroadcast(localIntent);
        }

    }

    //如果是Android Q，插入系统相册的方法与之前的不同
    public static void insertPicInAndroidQ(Context context, File file) {
        // Creates a new gallery entry under Pictures/ and streams the file into it in 4 KB chunks
        // (4 << 10 = 4096), so the picture is stored twice: the original file and the MediaStore
        // copy. The title is always Image.jpg, while the display name is the file's own name.
        ContentValues contentValues = new ContentValues();
        //把文件插入到系统图库
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, file.getName());
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeTypeOf(file));
        contentValues.put(MediaStore.Images.Media.TITLE, "Image.jpg");
        contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/");
        //执行insert操作，向系统文件夹中添加文件
        //EXTERNAL_CONTENT_URI代表外部存储器，该值不变
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        BufferedInputStream bis = null;
        OutputStream os = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            // A null Uri means the insert failed. Then os stays null and nothing is copied, though
            // the source file is still opened and closed.
            if (uri != null) {
                //若生成了uri，则表示该文件添加成功
                //使用流将内容写入该uri中即可
                os = contentResolver.openOutputStream(uri);
            }
            if (os != null) {
                byte[] buffer = new byte[4 << 10];
                int len = 0;
                while ((len = bis.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.flush();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 拿到不用申请存储权限的二级目录
     * @param context 建议使用 ApplicationContext
     * @return 目录路径
     */
    public static String getFilesPath(Context context) {
        String rootDir; //应用的存储目录
        // The external branch runs when storage is mounted or, even when it is not mounted, when
        // it is not removable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) { //优先选择外部存储
            //externalFilesDir，即这里返回的路径为:sdcard/Android/data/你应用的包名/files/
            rootDir = context.getExternalFilesDir(null).getPath();
        } else {
            //filesDir，即这里返回的路径为:data/data/你应用的包名/files/
            rootDir = context.getFilesDir().getPath();
        }
        return rootDir;
    }

    /** The gallery MIME type of a saved picture: PNG files by their name, anything else JPEG. */
    private static String mimeTypeOf(File file) {
        return (file.getName().contains(".png") || file.getName().contains(".PNG")) ? "image/png" : "image/jpeg";
    }
}
