/*
 * Switches the app between English and Chinese and keeps the choice in preferences through SpUtil.
 * init must run first, because changeLanguage, setSystemDefaultLanguage and getString use the
 * Context and Resources it stores. Below API 24 the shared Resources are updated in place. From
 * API 24 the saved language takes effect when attachBaseContext wraps a Context through
 * updateResources.
 */
package com.fm.mxemail.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

public class ChangeLanguageUtil {
    private static Resources mResources;
    private static Context mContext;

    public static void init(Context context){
        // The application Context is kept, not the one passed in, so the static fields do not hold
        // an Activity.
        mContext = context.getApplicationContext();
        mResources = mContext.getResources();
    }
    //切换语言并保存所选语言
    public static void changeLanguage(String language){
        if (mContext == null){
            throw new RuntimeException("没有调用 init() 方法进行初始化");
        }
        // Any code other than "en" or "zh" falls back to Chinese and saves "zh". The default case
        // also writes the locale into the shared Configuration at every API level.
        Configuration configuration = mResources.getConfiguration();
        DisplayMetrics displayMetrics = mResources.getDisplayMetrics();
        Locale locale;
        switch (language) {
            case Constants.LANGUAGE_EN:
                LG.i("ENGLISH");
                locale = Locale.ENGLISH;
                SpUtil.setCurrentLanguage(Constants.LANGUAGE_EN,mContext);
                break;
            case Constants.LANGUAGE_CH:
                LG.i("CHINA");
                locale = Locale.CHINA;
                SpUtil.setCurrentLanguage(Constants.LANGUAGE_CH,mContext);
                break;
            default:
                configuration.locale = Locale.CHINA;
                locale=Locale.CHINA;
                SpUtil.setCurrentLanguage(Constants.LANGUAGE_CH,mContext);
                break;
        }
        // On API 24 and above only the preference is saved here, so the change shows once a
        // Context goes through attachBaseContext.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { //24
            configuration.locale = locale;
            mResources.updateConfiguration(configuration, displayMetrics);
        }
    }

    //跟随系统设置语言
    public static boolean setSystemDefaultLanguage() {
        // Uses the first system locale. It returns true only when that language is "zh" or "en"
        // and differs from the saved one, after saving it and applying it to Resources at any API
        // level. A system set to French returns false and leaves the saved language alone.
        Locale locale;
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            locale =LocaleList.getDefault().get(0);
        }else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        if (TextUtils.equals(language, Constants.LANGUAGE_CH) || TextUtils.equals(language, Constants.LANGUAGE_EN)) {
            if (!TextUtils.equals(language, SpUtil.getCurrentLanguage( mContext))) {
                SpUtil.setCurrentLanguage(language,mContext);
                Configuration configuration = mResources.getConfiguration();
                DisplayMetrics dm = mResources.getDisplayMetrics();
                configuration.locale = locale;
                mResources.updateConfiguration(configuration, dm);
                return true;
            }
        }
        return false;
    }

    public static String getString(int id){
        return mResources.getString(id);
    }

    private static Context configurationContext;
    public static Context getConfigurationContext() {
        return configurationContext;
    }

    /**
     * From API 24 returns a Context whose configuration carries the saved language. Older versions
     * get the Context back unchanged, because changeLanguage updates their Resources directly.
     */
    public static Context attachBaseContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context);
        }
        return context;
    }
    private static Context updateResources(Context context) {
        Resources resources = context.getResources();
        Locale locale = null;
        // A saved value other than "en" or "zh" keeps the Context's current locale.
        switch (SpUtil.getCurrentLanguage(context)) {
            case Constants.LANGUAGE_EN:
                LG.i("ENGLISH");
                locale = Locale.ENGLISH;
                break;
            case Constants.LANGUAGE_CH:
                LG.i("CHINA");
                locale = Locale.CHINA;
                break;
            default:
                locale = context.getResources().getConfiguration().locale;
                break;
        }
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        LocaleList localeList=new LocaleList(locale);
        configuration.setLocales(localeList);
        context = context.createConfigurationContext(configuration);
        return context;
    }
}
