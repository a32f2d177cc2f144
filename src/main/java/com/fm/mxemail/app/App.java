package com.fm.mxemail.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.fm.mxemail.dialog.ProgressDialog;
import com.fm.mxemail.utils.ChangeLanguageUtil;
import com.fm.mxemail.utils.LifecycleMonitor;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: holds the config (session and hosts), the shared loading dialog and the
 * activity stack.
 */
public class App extends Application {
    public static AppConfig config;
    private static App instance;
    private static ProgressDialog loading;
    private boolean sdkReady;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        config = new AppConfig(this);
        ChangeLanguageUtil.init(this);
        registerActivityLifecycleCallbacks(AppManager.getInstance());
        LifecycleMonitor.getInstance().register(this);
        ToastUtil.register(this);
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static Context getContext() {
        return instance;
    }

    /** "zh" or "en". */
    public static String getLanguage() {
        return SpUtil.getCurrentLanguage(instance);
    }

    /**
     * Starts the outside SDKs. LoginActivity calls it only once the user has accepted the privacy
     * policy; MainActivity once logged in, so pushes come under the user's alias (logout deletes it).
     */
    public void initSDK() {
        if (!sdkReady) {
            sdkReady = true;
            Logger.addLogAdapter(new AndroidLogAdapter());
            JPushInterface.init(this);
        }
        if (config.getLoginStatus()) {
            JPushInterface.setAlias(this, 0, String.valueOf(config.getCtId()));
        }
    }

    /** Shows the loading dialog over the activity, unless one shows already. */
    public static void loadingDefault(Activity activity) {
        if (activity == null || activity.isFinishing() || loadingIsShowing()) {
            return;
        }
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            // a request started from a download thread: the dialog belongs on the main thread
            activity.runOnUiThread(() -> loadingDefault(activity));
            return;
        }
        loading = new ProgressDialog(activity);
        loading.setCancelable(false);
        loading.show();
    }

    public static void hideLoading() {
        if (loading != null && android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(App::hideLoading);
            return;
        }
        if (loading != null) {
            if (loading.isShowing()) {
                try {
                    loading.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // its activity has gone already
                }
            }
            loading = null;
        }
    }

    public static boolean loadingIsShowing() {
        return loading != null && loading.isShowing();
    }
}
