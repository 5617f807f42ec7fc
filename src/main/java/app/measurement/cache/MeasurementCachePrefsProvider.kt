/*
 * Opens the private APP_MEASUREMENT_CACHE shared preferences through the Adobe service provider's
 * application context. It returns null while that context is unavailable.
 */
package app.measurement.cache

import android.content.Context
import android.content.SharedPreferences

import com.adobe.marketing.mobile.services.ServiceProvider

class MeasurementCachePrefsProvider : () -> SharedPreferences? {

    companion object {

        val instance = MeasurementCachePrefsProvider()
    }

    override operator fun invoke(): SharedPreferences? {
        val context =
            ServiceProvider.getInstance().appContextService
                .applicationContext

        // MODE_PRIVATE keeps the preferences file readable only by this app.
        return context?.getSharedPreferences(
            /* name = */ "APP_MEASUREMENT_CACHE",
            /* mode = */ Context.MODE_PRIVATE
        )
    }
}
