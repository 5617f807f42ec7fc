/*
 * Supplies the Koin definition lambdas for the advertising module, one preset per mode. Each takes
 * the resolving scope and its parameter holder and returns the built instance. Mode 0 builds the
 * Google Ads tracker from shared preferences, mode 1 fetches the GoogleAds binding as Advertise,
 * and the other modes construct new helpers without using the scope.
 */
package app.advertise.di

import android.content.SharedPreferences

import app.koin.getKotlinClass

import com.sky.sport.advertise.GoogleAds
import com.sky.sport.advertise.base.Advertise
import com.sky.sport.advertise.di.googleAdsTracker
import com.sky.sport.advertise.domain.AdvertHelper
import com.sky.sport.advertise.domain.AdvertStateManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AdvertDefinitions(private val mode: Int) : (Any?, Any?) -> Any {

    companion object {

        val trackerDefinition = AdvertDefinitions(0)

        val advertiseDefinition = AdvertDefinitions(1)

        val advertHelperDefinition = AdvertDefinitions(2)

        val stateManagerDefinition = AdvertDefinitions(3)
    }

    override fun invoke(first: Any?, second: Any?): Any {
        return when (mode) {
            0 -> {
                // These casts only narrow the arguments, so any other argument type throws
                // ClassCastException.
                first as Scope
                second as ParametersHolder
                // A SharedPreferences binding must already exist in the scope, or get fails before
                // the tracker is built.
                googleAdsTracker(first.get<SharedPreferences>(getKotlinClass(first, "\$this\$single", second, "it", SharedPreferences::class.java), null, null))
            }

            1 -> {
                first as Scope
                second as ParametersHolder
                // The object registered under GoogleAds is returned as Advertise, so this needs
                // that definition. In AdvertModule it is the tracker singleton.
                first.get<Advertise>(getKotlinClass(first, "\$this\$single", second, "it", GoogleAds::class.java), null, null)
            }

            2 -> {
                first as Scope
                second as ParametersHolder
                AdvertHelper()
            }

            else -> {
                first as Scope
                second as ParametersHolder
                AdvertStateManager()
            }
        }
    }
}
