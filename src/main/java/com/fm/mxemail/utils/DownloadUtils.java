/*
 * Downloads an APK and then opens the installer for it. downloadAPK picks the target file, queues
 * the download, keeps its id and registers a completion receiver. The receiver ignores other
 * downloads and calls checkStatus, which queries the download manager. On success it unregisters
 * the receiver and installs; on failure it unregisters and shows a toast. downloadId, apkFile and
 * downloadManager are set in downloadAPK and read by the receiver, so each instance follows one
 * download at a time.
 */
package com.fm.mxemail.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Downloads the app update with the system DownloadManager and opens the installer when it is
 * done.
 */
public class DownloadUtils {
    private static final String FILE_PROVIDER = "com.fumamxapp.fileProvider";

    private final Context mContext;
    private DownloadManager downloadManager;
    private long downloadId = -1;
    private File apkFile;

    public DownloadUtils(Context context) {
        // The application context keeps the receiver registration independent of any activity.
        // Because of it, the install intent needs FLAG_ACTIVITY_NEW_TASK.
        mContext = context.getApplicationContext();
    }

    /** Starts the download of url into the app's Download folder as fileName. */
    public void downloadAPK(String url, String fileName) {
        if (StringUtil.isBlank(url)) {
            return;
        }
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            // Falls back to internal storage when external app storage is unavailable.
            dir = mContext.getFilesDir();
        }
        apkFile = new File(dir, fileName);
        // A leftover file with the same name is removed before the new download is queued.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(fileName);
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationUri(Uri.fromFile(apkFile));
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            return;
        }
        // The id is kept so the receiver can pick out this download's completion.
        downloadId = downloadManager.enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From Android 13 on, registerReceiver takes an explicit export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, filter);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The extra defaults to -1, so an intent without an id, or with another download's id,
            // is ignored.
            if (id != downloadId) {
                return;
            }
            checkStatus();
        }
    };

    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        try (Cursor cursor = downloadManager.query(query)) {
            if (cursor == null || !cursor.moveToFirst()) {
                unregister();
                return;
            }
            // Statuses other than success or failure leave the receiver registered for later
            // broadcasts.
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                unregister();
                installAPK();
            } else if (status == DownloadManager.STATUS_FAILED) {
                unregister();
                ToastUtil.showToast("下载失败！请稍后重试");
            }
        }
    }

    private void unregister() {
        try {
            // Unregistering twice throws IllegalArgumentException, which is swallowed here.
            mContext.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // already unregistered
        }
    }

    private void installAPK() {
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N on, a file Uri cannot be handed to another app, so a FileProvider Uri
        // with a read grant is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, FILE_PROVIDER, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }
}
