/*
 * Holds the process Runtime, the activity manager system service and a MemoryInfo filled once in
 * the constructor. No code here refreshes that snapshot later.
 */
package perf.gauges;

import android.app.ActivityManager;
import android.content.Context;

import com.google.firebase.perf.logging.AndroidLogger;

public final class MemoryMonitor {
    static {
        // Touches the logger singleton when this class loads, so it exists before any monitor is
        // built.
        AndroidLogger.getInstance();
    }

    public final ActivityManager activityManager;
    public final ActivityManager.MemoryInfo memoryInfo;
    public final Runtime runtime;

    public MemoryMonitor(Context context) {
        super();
        Runtime runtime = Runtime.getRuntime();
        this.runtime = runtime;
        this.activityManager = (ActivityManager)context.getSystemService("activity");
        this.memoryInfo = new ActivityManager.MemoryInfo();
        // Fills memoryInfo in place at construction; its values reflect that moment only.
        this.activityManager.getMemoryInfo(this.memoryInfo);
    }
}
