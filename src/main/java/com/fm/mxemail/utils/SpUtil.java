package com.fm.mxemail.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fm.mxemail.app.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Saved settings of the app (SharedPreferences). The language is kept apart, in Constants.SP_NAME.
 */
public class SpUtil {
    private static final String NAME = "mxemail";

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    /** The saved text, or "" when nothing is saved. */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    /** The saved language ("zh" or "en"); Constants.LANGUAGE_DEFAULT when none is saved. */
    public static String getCurrentLanguage(Context context) {
        return context.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE)
                .getString(Constants.SP_LANGUAGE_NAME, Constants.LANGUAGE_DEFAULT);
    }

    public static void setCurrentLanguage(String language, Context context) {
        context.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constants.SP_LANGUAGE_NAME, language).apply();
    }

    /** Saves a map as JSON under the key. */
    public static void putMap(Context context, String key, Map<?, ?> map) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putString(key, new Gson().toJson(map)).apply();
    }

    /** The map saved under the key, or null when there is none. */
    public static <K, V> Map<K, V> getMap(Context context, String key) {
        String json = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<Map<K, V>>() {
        }.getType());
    }
}
