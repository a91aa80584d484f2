package com.ralneno.immofacile_tablet.preference;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralneno.immofacile_tablet.app.MyApplication;

/**
 * The settings of one account.
 */
public class ConfigPreference {

    private static final String GROUP = "config_";

    private final SharedPreferences preferences;

    private ConfigPreference(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static ConfigPreference get(String owner) {
        return new ConfigPreference(MyApplication.getContext().getSharedPreferences(GROUP + owner, Context.MODE_PRIVATE));
    }

    public static ConfigPreference get(Account account) {
        return get(account.name);
    }

    protected boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    protected void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    protected String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    protected void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    protected long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    protected void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    protected float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    protected void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }
}
