package com.sky.sport.group.streaming;

public final class BuildConfig {
    // The platform init/geo service; the system property "platform.init.url" points it elsewhere (a local stand-in).
    public static final String PLATFORM_INIT_URL = System.getProperty("platform.init.url", "https://init.example/");
}
