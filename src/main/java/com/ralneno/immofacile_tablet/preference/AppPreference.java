package com.ralneno.immofacile_tablet.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.app.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * The type App preference.
 */
public class AppPreference {
  private static final String IMAGE_REPOSITORY = "image_repository";
  private static final String IMAGE_REPOSITORY_LIMIT = "image_repository_limit";
  private static final String LAST_ACCOUNT_USED = "last_account_used";
  private static final String GROUP = "app";
  private static final String MEP_USED = "catalog";
    private static final String ORPHAN_CUSTOMER_DUMP = "orphan_customer_dump";
  private static final String ORPHAN_PRODUCT_DUMP = "orphan_product_dump";
  private static final String POPUP_MOBILIT = "mobilit";
  private SharedPreferences.Editor editor;
  private SharedPreferences preferences;

    private AppPreference(SharedPreferences preferences) {
    this.preferences = preferences;
  }


    /**
     * Get app preference.
     *
     * @return the app preference
     */
    public static AppPreference get() {
        // Every call returns a new wrapper, but all of them read the same private "app" preference
        // file.
        return new AppPreference(MyApplication.getContext().getSharedPreferences(GROUP, Context.MODE_PRIVATE));
    }


    /**
     * Gets last account.
     *
     * @return the last account
     */
    public String getLastAccount() {
        return preferences.getString(LAST_ACCOUNT_USED, null);
    }

    /**
     * Sets last account.
     *
     * @param account the account
     */
    public void setLastAccount(String account) {
        getEditor().putString(LAST_ACCOUNT_USED, account);
        getEditor().apply();
    }


    /**
     * Gets mep used.
     *
     * @return the mep used
     */
    public String getMepUsed() {
    // The key string and the default value are both "catalog".
    return preferences.getString(MEP_USED, "catalog");
  }

    /**
     * Sets mep used.
     *
     * @param mep the mep
     */
    public void setMepUsed(String mep) {
    getEditor().putString(MEP_USED, mep);
    getEditor().apply();
  }

  /**
   * Gets to dump products
   *
   * @return true if user must dump products
   */
  public boolean getOrphanProductDump() {
    return preferences.getBoolean(ORPHAN_PRODUCT_DUMP, false);
  }

  /**
   * Sets if user must dump products
   */
  public void setOrphanProductDump(boolean orphanProductDump) {
      getEditor().putBoolean(ORPHAN_PRODUCT_DUMP, orphanProductDump);
      getEditor().apply();
  }

  /**
   * Gets to dump customers
   *
   * @return true if user must dump customers
   */
  public boolean getOrphanCustomerDump() {
    return preferences.getBoolean(ORPHAN_CUSTOMER_DUMP, false);
  }

  /**
   * Sets if user must dump customers
   */
  public void setOrphanCustomerDump(boolean orphanCustomerDump) {
      getEditor().putBoolean(ORPHAN_CUSTOMER_DUMP, orphanCustomerDump);
      getEditor().apply();
  }

    /**
     * Get picture repository size long.
     *
     * @return the long
     */
    public long getPictureRepositorySize() {
    // With nothing stored, the size is 100 * 1024 * 1024 = 104,857,600 bytes.
    return preferences.getLong(IMAGE_REPOSITORY, 100 * 1024 * 1024L); // 100 mo
  }

    /**
     * Set image repository size.
     *
     * @param size the size in byte
     */
    public void setImageRepositorySize(long size) {
    // A negative size is stored as 0.
    getEditor().putLong(IMAGE_REPOSITORY, Math.max(0, size));
    getEditor().apply();
  }

    /**
     * Is picture repository  limited boolean.
     *
     * @return the boolean
     */
    public boolean isPictureRepositoryLimited() {
    // The repository counts as limited until it is set otherwise.
    return preferences.getBoolean(IMAGE_REPOSITORY_LIMIT, true);
  }

    /**
     * Set image repository limited.
     *
     * @param limited true if the repository is limited
     */
    public void setImageRepositoryLimited(boolean limited) {
    getEditor().putBoolean(IMAGE_REPOSITORY_LIMIT, limited);
    getEditor().apply();
  }

    /**
     * Gets last mobilit popup.
     *
     * @return the last mobilit popup
     */
    @Nullable
    public DateTime getLastMobilitPopup() {
        // -1 marks a value that was never stored, and any negative value reads back as null.
        long time = preferences.getLong(POPUP_MOBILIT, -1);

        return time >= 0 ? new DateTime(time) : null;
    }

    /**
     * Sets last mobilit popup.
     *
     * @param time the time
     */
    public void setLastMobilitPopup(@Nullable DateTime time) {
        if (time != null) {
            getEditor().putLong(POPUP_MOBILIT, time.getMillis());
        } else {
            // A null time removes the key, so the getter returns null again.
            getEditor().remove(POPUP_MOBILIT);
        }
        getEditor().apply();
    }


    /**
     * Dump map.
     *
     * @return the map
     */
    public Map<String, Object> dump() {
    // The map from getAll must not be modified, so a copy is returned that the caller may change
    // freely.
    return new HashMap<>(preferences.getAll());
  }


    /**
     * One editor is created lazily and kept, so the put and the apply in each setter reach the
     * same editor. If a fresh editor were used for apply, the pending put would never be written.
     */
    @SuppressLint("CommitPrefEdits")
    private SharedPreferences.Editor getEditor() {
    if (editor == null) {
      editor = preferences.edit();
    }
    return editor;
  }
}
