/*
 * Builds an AppVersion from the version name and code registered under their qualifiers in Koin.
 */
package app.di.version

import com.sky.sport.di.applicationVersionCode
import com.sky.sport.di.applicationVersionName
import com.sky.sport.version.AppVersion
import org.koin.core.scope.Scope

fun Scope.appVersion(): AppVersion {
    // Koin throws at resolution time if either qualified value is unregistered.
    val versionName = get<String>(qualifier = applicationVersionName)
    val versionCode = get<Int>(qualifier = applicationVersionCode)
    return AppVersion(versionName, versionCode)
}
