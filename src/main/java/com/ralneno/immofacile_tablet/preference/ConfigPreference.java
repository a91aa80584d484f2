package com.ralneno.immofacile_tablet.preference;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.google.android.gms.maps.model.LatLng;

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

    /**
     * Path of the web app's page shown at start, under its root ("" for its home).
     */
    public String getHomePage() {
        return getString("home_page", "");
    }

    public void setHomePage(String page) {
        putString("home_page", page);
    }

    public boolean isWebHardwareAccelerated() {
        return getBoolean("web_hardware_accelerate", true);
    }

    public void setWebHardwareAccelerated(boolean accelerated) {
        putBoolean("web_hardware_accelerate", accelerated);
    }

    /**
     * How a product sheet opens: "full" or "summary".
     */
    public String getProductSheet() {
        return getString("product_sheet", "full");
    }

    public void setProductSheet(String sheet) {
        putString("product_sheet", sheet);
    }

    /**
     * Notifications are silent from the start hour to the end hour when the quiet zone is on.
     */
    public boolean isQuietZone() {
        return getBoolean("quiet_zone", false);
    }

    public void setQuietZone(boolean quietZone) {
        putBoolean("quiet_zone", quietZone);
    }

    public int getQuietZoneStart() {
        return (int) getLong("quiet_zone_start", 20);
    }

    public int getQuietZoneEnd() {
        return (int) getLong("quiet_zone_end", 8);
    }

    public void setQuietZoneInterval(int startHour, int endHour) {
        putLong("quiet_zone_start", startHour);
        putLong("quiet_zone_end", endHour);
    }

    /**
     * Whether product prices are net vendeur (without fees) by default.
     */
    public boolean defaultNetVendeur() {
        return getBoolean("default_net_vendeur", false);
    }

    /**
     * The account's reference position, stored as "latitude,longitude"; null when none is set.
     */
    @Nullable
    public LatLng getPositionReference() {
        String position = getString("position_reference", null);
        if (position == null) {
            return null;
        }
        String[] parts = position.split(",");
        return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
    }

    /**
     * The zoom shown around the reference position; a district by default.
     */
    public float zoomReference() {
        return getFloat("zoom_reference", 14f);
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
}
