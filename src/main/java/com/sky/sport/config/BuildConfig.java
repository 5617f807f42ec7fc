package com.sky.sport.config;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.sky.sport.config";

    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prod";

    public static final String BASE_URL = "https://api.example/sportapp/v9/";

    public static final String OPEN_TELEMETRY_ENDPOINT = "https://telemetry.example:4317";

    public static final String VIDEO_PROPOSITION = "sportapp";
}
