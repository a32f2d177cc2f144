/*
 * Shows short messages from anywhere in the app. register stores the application context, and the
 * showToast overloads do nothing until it is set. On Android 7.0 and 7.1 the message goes to a
 * Snackbar on the current activity's content view, falling back to a toast when no live activity
 * exists; on other versions it goes through showToastInternal, which posts the toast to the main
 * looper. The show methods use the caller's context directly and do not post to the main thread.
 */
package com.fm.mxemail.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.fm.mxemail.R;
import com.fm.mxemail.app.AppManager;
import com.google.android.material.snackbar.Snackbar;

public class ToastUtil {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext = null;
    /**
     * Bound to the main looper, so posted toasts are created and shown on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());


    public static void register(Context context) {
        // Keeps the application context, not the passed one, so the static field does not hold on
        // to an activity.
        appContext = context.getApplicationContext();
    }

    public static void showToast(final String text) {

        if (TextUtils.isEmpty(text) || appContext == null) {
            return;
        }
        if (isNougat()) {
            showSnackbar(text);
        } else {
            showToastInternal(text, Toast.LENGTH_SHORT, Gravity.CENTER, null);
        }
    }

    public static void showToast(int resourceId) {

        if (appContext == null) {
            return;
        }
        String str = appContext.getString(resourceId);
        showToast(str);
    }

    /**
     * Same routing as showToast(String), but it uses the caller's gravity and the custom
     * toast_view layout, and it does not filter an empty string.
     */
    public static void showToast(int resourceId, int gravity) {

        if (appContext == null) {
            return;
        }
        String str = appContext.getString(resourceId);
        if (isNougat()) {
            showSnackbar(str);
        } else {
            LayoutInflater inflater = LayoutInflater.from(appContext);
            View view = inflater.inflate(R.layout.toast_view, null);
            TextView tv_message = view.findViewById(R.id.message);
            ImageView iv_image = view.findViewById(R.id.image);
            tv_message.setText(str);
            tv_message.setGravity(Gravity.CENTER);
            showToastInternal(str, Toast.LENGTH_SHORT, gravity, view);
        }

    }

    private static void showToastInternal(final String text, final int duration, final int gravity, final View layout) {
        mainHandler.post(() -> {
            try {
                Toast toast;
                if (layout != null) {
                    toast = new Toast(appContext);
                    toast.setView(layout);
                    toast.setDuration(duration);
                } else {
                    // Without a layout, the text comes from makeText and is set again after
                    // setGravity; with a layout, the text is already in the inflated view.
                    toast = Toast.makeText(appContext, text, duration);
                }
                toast.setGravity(gravity, 0, 0);
                if (layout == null) {
                    toast.setText(text);
                }
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private static void showSnackbar(String text) {
        FragmentActivity activity = AppManager.getInstance().currentActivity();
        // With no current activity, or one that is finishing or destroyed, a centered toast is
        // shown instead.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            showToastInternal(text, Toast.LENGTH_SHORT, Gravity.CENTER, null);
            return;
        }
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
    }

    private static boolean isNougat() {
        // True only for API levels 24 and 25.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

    /**
     * Shown on the caller's thread, with no main-thread posting.
     */
    public static void show(Context context, String info) {
        if (context != null && info != null) {
            Toast.makeText(context.getApplicationContext(), info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * As show(Context, String), for a message that needs reading time: a duration above 1 shows
     * the long toast.
     */
    public static void show(Context context, String info, int duration) {
        if (context != null && info != null) {
            Toast.makeText(context.getApplicationContext(), info, duration > 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
