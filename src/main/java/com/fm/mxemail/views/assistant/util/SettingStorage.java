package com.fm.mxemail.views.assistant.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The switches of the AI call (KEY_APP_SERVER_TYPE, KEY_AUDIO_DUMP_SWITCH, ...), kept in their own
 * preferences file. init() must run once before the switches are written; reads before it give
 * the default.
 */
public class SettingStorage {
    private static final String NAME = "ai_call_settings";
    private static final SettingStorage INSTANCE = new SettingStorage();

    private SharedPreferences preferences;

    private SettingStorage() {
    }

    public static SettingStorage getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    public void setBoolean(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences == null ? defaultValue : preferences.getBoolean(key, defaultValue);
    }
}
