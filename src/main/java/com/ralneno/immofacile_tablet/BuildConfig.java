package com.ralneno.immofacile_tablet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "coop.orpi.connect.android.tablet2";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "orpiPre21";
  public static final String FLAVOR_api = "pre21";
  public static final String FLAVOR_flavors = "orpi";
  public static final int VERSION_CODE = 120;
  public static final String VERSION_NAME = "2.5.18";
}
