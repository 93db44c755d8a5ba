package com.ixrotro.mobile.crushcrush.google;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixrotro.mobile.crushcrush.google";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 200336;
  public static final String VERSION_NAME = "0.447";
}
