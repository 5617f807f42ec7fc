package com.sky.sport.group.streaming

object BuildConfig {
    // The platform init/geo service; the system property "platform.init.url" points it elsewhere (a local stand-in).
    // Read at each call, so a stand-in set after the class was first loaded is still seen.
    val PLATFORM_INIT_URL: String get() = System.getProperty("platform.init.url", "https://init.example/")
}
