package com.sky.sport.notifications;

public final class BuildConfig {
  /**
   * Airship API key
   */
  public static final String AIRSHIP_KEY = "YOUR_AIRSHIP_KEY";
  /**
   * Airship secret
   */
  public static final String AIRSHIP_SECRET = "YOUR_AIRSHIP_SECRET";
  public static final Boolean AIRSHIP_INPROD = true;
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "itProd";
  public static final String LIBRARY_PACKAGE_NAME = "com.sky.sport.notifications";
  
  public static final String FLAVOR_app = "it";
  public static final String FLAVOR_environment = "prod";
}
