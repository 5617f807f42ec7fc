/*
 * Reports whether a service of the given class shows up among the system's running services,
 * matched by fully qualified class name.
 */
package com.sky.core.player.sdk.util

import android.app.ActivityManager
import android.content.Context

object ServiceStatus {

    /**
     * Check if given service is currently running.
     */
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        context.getSystemService(Context.ACTIVITY_SERVICE)?.let {
            val manager = it as ActivityManager
            // MAX_VALUE asks for every entry; false comes back when nothing matches or no
            // ActivityManager is returned.
            for (service: ActivityManager.RunningServiceInfo in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
        }
        return false
    }
}
