/*
 * Registers the app's configuration values in Koin, each as a lazily created single. Many values
 * share a type, such as several Strings, Ints and Booleans, so they are keyed by qualifiers to
 * keep them distinct. Each value comes from a scope helper. Definitions are resolved on first get,
 * so their order here does not matter.
 */
package app.di2

import android.content.res.Resources
import app.di.version.appVersion
import com.sky.sport.di.adobeAnalyticsApiKey
import com.sky.sport.di.applicationSDKVersion
import com.sky.sport.di.applicationVersionCode
import com.sky.sport.di.applicationVersionName
import com.sky.sport.di.cachePath
import com.sky.sport.di.deviceModel
import com.sky.sport.di.deviceOS
import com.sky.sport.di.isDebug
import com.sky.sport.di.isNonMinifiedRelease
import com.sky.sport.di.nonMinified
import com.sky.sport.di.territoryHeader
import com.sky.sport.group.streaming.StreamingParams
import com.sky.sport.group.video.VideoLauncherParams
import com.sky.sport.interfaces.remoteconfig.RemoteConfigProvider
import com.sky.sport.version.AppVersion
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.dsl.module

/**
 * A module for App config
 */
val appConfigModule = module {

    single<String>(adobeAnalyticsApiKey) {
        launchId()
    }
    single<String>(territoryHeader) {
        region()
    }
    single<Boolean>(isDebug) {
        disabledFlag()
    }
    single<Boolean>(isNonMinifiedRelease) {
        isNonMinifiedBuild()
    }

    // Registered without a qualifier, so it is looked up by type alone.
    single<Resources> { resources() }

    // This name and the code below are read back by appVersion() for the AppVersion single near
    // the end.
    single<String>(applicationVersionName) {
        versionName()
    }
    single<Int>(applicationVersionCode) {
        versionCode()
    }
    single<Int>(applicationSDKVersion) {
        sdkLevel()
    }
    single<String>(deviceModel) {
        deviceModel()
    }
    single<Int>(deviceOS) {
        sdkVersion()
    }

    single<CoroutineDispatcher> { ioDispatcher() }

    single<String>(cachePath) {
        cacheDirPath()
    }

    single<RemoteConfigProvider> { remoteConfigProvider() }

    single<Boolean>(nonMinified) {
        isNonMinifiedRelease()
    }

    // Depends on the qualified version name and code registered above, so both must stay
    // registered.
    single<AppVersion> { appVersion() }

    single<VideoLauncherParams> { videoLauncherParams() }

    single<StreamingParams> { streamingParams() }

}
