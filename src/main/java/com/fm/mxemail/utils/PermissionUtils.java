/*
 * Collects the permissions in permission and the SimpleCallback in callback, then request resolves
 * them once against the activity AppManager reports as current. The callback field is read only
 * when an answer arrives, so callback must be set before request is called. With no callback set,
 * the outcome is dropped.
 */
package com.fm.mxemail.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.fm.mxemail.app.AppManager;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.PermissionsListener;

import java.util.List;

/**
 * Runtime permissions without a reference to the screen: the request goes through the activity
 * on top (a BaseActivity asks the user; any other screen only reports what is granted already).
 * Use as permission(...).callback(...).request().
 */
public class PermissionUtils {

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private final String[] permissions;
    private SimpleCallback callback;

    private PermissionUtils(String[] permissions) {
        this.permissions = permissions;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        FragmentActivity activity = AppManager.getInstance().currentActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity<?>) activity).requestPermissions(permissions, new PermissionsListener() {
                @Override
                public void onGranted() {
                    if (callback != null) {
                        callback.onGranted();
                    }
                }

                @Override
                public void onDenied(List<String> deniedPermissions, boolean isNeverAsk) {
                    if (callback != null) {
                        callback.onDenied();
                    }
                }
            });
            // Return here because the BaseActivity path answers later through the listener.
            // Falling through would also report the check below at once.
            return;
        }
        // With no current activity, granted starts false and the callback gets onDenied. An empty
        // permissions array with an activity gives onGranted.
        boolean granted = activity != null;
        if (activity != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    // One missing permission decides the result, so the rest are not checked.
                    break;
                }
            }
        }
        if (callback != null) {
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }

    /** Opens the app's page in the system settings, where permissions can be switched on. */
    public static void permissionSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
