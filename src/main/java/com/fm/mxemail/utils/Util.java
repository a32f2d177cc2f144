package com.fm.mxemail.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device and app facts, and the closing check used by the dialogs.
 */
public class Util {
    private static final String KEY_GENERATED_UUID = "GeneratedUUID";

    /** Height of the status bar in pixels; 0 when the system does not say. */
    public static int getStatusBarH(Context context) {
        @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** True when the context's activity is finishing or destroyed (a dialog must not be shown then). */
    public static boolean ActivityIsClose(Context context) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return context == null;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    /** Dials the number directly (needs CALL_PHONE). */
    @SuppressLint("MissingPermission")
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Settings.Secure.ANDROID_ID; null when the device has none. */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return StringUtil.isBlank(id) ? null : id;
    }

    /** A random id made on first use and kept, for devices without an Android id. */
    public static String getGeneratedUUID(Context context) {
        String id = SpUtil.getString(KEY_GENERATED_UUID);
        if (StringUtil.isBlank(id)) {
            id = UUID.randomUUID().toString();
            SpUtil.putString(KEY_GENERATED_UUID, id);
        }
        return id;
    }

    /** Maker and model, e.g. "Xiaomi 2201123C"; null when neither is known. */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (StringUtil.isBlank(model)) {
            return StringUtil.isBlank(manufacturer) ? null : manufacturer;
        }
        if (StringUtil.isBlank(manufacturer) || model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    /** versionName of the app; "" when it cannot be read. */
    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** versionCode of the app; 0 when it cannot be read. */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static Activity activityOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
