// Stand-in for the ZFile file-picker library (not served here): opens the system document picker
// with the configured filters, and turns its result into ZFileBeans whose paths are copies in the
// app's cache folder (content URIs have no file path of their own). Files larger than maxSize MB and
// picks beyond maxLength are dropped.
package com.kathline.library.content;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ZFileManageHelp {

    private static final String TAG = "ZFileManageHelp";
    private static final ZFileManageHelp INSTANCE = new ZFileManageHelp();

    private ZFileConfiguration configuration = new ZFileConfiguration();

    public static ZFileManageHelp getInstance() {
        return INSTANCE;
    }

    public ZFileConfiguration getConfiguration() {
        return configuration;
    }

    public ZFileManageHelp setConfiguration(ZFileConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** Opens the picker; its result comes back to {@code activity} with ZFILE_REQUEST_CODE. */
    public void start(Activity activity) {
        // Browsing goes to the system document picker here, unlike ZFile, which opens its own
        // file-list screen over the device storage; the onlyFolder setting is never read in this
        // stub.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimes = mimeTypes(configuration.getFileFilterArray());
        if (mimes.length == 1) {
            intent.setType(mimes[0]);
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimes);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, configuration.getMaxLength() > 1);
        activity.startActivityForResult(intent, ZFileContent.ZFILE_REQUEST_CODE);
    }

    private static String[] mimeTypes(String[] filters) {
        Set<String> out = new LinkedHashSet<>();
        if (filters != null) {
            for (String f : filters) {
                if (f == null || f.isEmpty()) {
                    continue;
                }
                if (f.contains("/")) {
                    out.add(f);
                } else {
                    String m = MimeTypeMap.getSingleton().getMimeTypeFromExtension(f.toLowerCase());
                    out.add(m != null ? m : "*/*");
                }
            }
        }
        if (out.isEmpty() || out.contains("*/*")) {
            return new String[]{"*/*"};
        }
        return out.toArray(new String[0]);
    }

    /** The files picked by start(), or an empty list when this result is not the picker's. */
    public List<ZFileBean> getSelectData(Context context, int requestCode, int resultCode, Intent data) {
        List<ZFileBean> list = new ArrayList<>();
        if (requestCode != ZFileContent.ZFILE_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return list;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        long maxBytes = configuration.getMaxSize() * 1024L * 1024L;
        for (Uri uri : uris) {
            if (list.size() >= Math.max(1, configuration.getMaxLength())) {
                break;
            }
            ZFileBean bean = copy(context, uri);
            if (bean == null) {
                continue;
            }
            if (configuration.getMaxSize() > 0 && bean.getSize() > maxBytes) {
                Log.w(TAG, bean.getFileName() + " is larger than " + configuration.getMaxSize() + " MB");
                new File(bean.getFilePath()).delete();
                continue;
            }
            list.add(bean);
        }
        return list;
    }

    private static ZFileBean copy(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            File f = new File(uri.getPath());
            return new ZFileBean(f.getName(), f.getPath(), f.length());
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                name = c.getString(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no name for " + uri + ": " + e);
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
        }
        // Each picked document is copied into a fresh cache folder and the copy's path is what the
        // bean carries, whereas ZFile hands back the path of the file on storage itself.
        File dir = new File(context.getCacheDir(), "zfile/" + System.nanoTime());
        if (!dir.mkdirs() && !dir.isDirectory()) {
            return null;
        }
        File target = new File(dir, name.replace('/', '_'));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + uri + ": " + e);
            target.delete();
            return null;
        }
        return new ZFileBean(target.getName(), target.getPath(), target.length());
    }
}
