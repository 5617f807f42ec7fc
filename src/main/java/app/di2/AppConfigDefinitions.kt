/*
 * Each function here is a Koin Scope extension that returns one build or device value, read from
 * the Android context, Build, BuildConfig or other definitions in the graph. versionName and
 * versionCode both go through the private packageInfo getter, which asks the package manager again
 * on every call. videoLauncherParams and streamingParams resolve qualified values such as baseUrl
 * and territoryHeader, so those definitions must already be in the graph when these run.
 */
package app.di2

import android.content.Context
import android.content.res.Resources
import android.os.Build
import com.sky.sport.config.BuildConfig
import com.sky.sport.di.applicationVersionCode
import com.sky.sport.di.applicationVersionName
import com.sky.sport.di.baseUrl
import com.sky.sport.di.territoryHeader
import com.sky.sport.group.streaming.StreamingParams
import com.sky.sport.group.video.VideoLauncherParams
import com.sky.sport.interfaces.remoteconfig.RemoteConfigProvider
import com.sky.sport.remoteconfig.FirebaseRemoteConfigReporter
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * The providers appConfigModule calls: build and device values for the app's Koin graph.
 */
private val Scope.packageInfo
    get() = androidContext().packageManager.getPackageInfo(androidContext().packageName, 0)

/** Adobe launch environment id; this build carries none. */
fun Scope.launchId(): String = ""

/** Territory sent in the gateway headers: the device's country. */
fun Scope.region(): String = Locale.getDefault().country.ifEmpty { "GB" }

/**
 * Returns BuildConfig.DEBUG, so it is true only in debug builds.
 */
fun Scope.disabledFlag(): Boolean = BuildConfig.DEBUG

/**
 * Always false here; no build input changes it.
 */
fun Scope.isNonMinifiedBuild(): Boolean = false

fun Scope.isNonMinifiedRelease(): Boolean = false

fun Scope.resources(): Resources = androidContext().resources

/**
 * Falls back to an empty string when the package info has no version name.
 */
fun Scope.versionName(): String = packageInfo.versionName ?: ""

/**
 * Reads the deprecated int versionCode; the annotation only silences that warning.
 */
@Suppress("DEPRECATION")
fun Scope.versionCode(): Int = packageInfo.versionCode

/**
 * Returns the same Build.VERSION.SDK_INT value as sdkVersion.
 */
fun Scope.sdkLevel(): Int = Build.VERSION.SDK_INT

fun Scope.deviceModel(): String = Build.MODEL

fun Scope.sdkVersion(): Int = Build.VERSION.SDK_INT

fun Scope.ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

fun Scope.cacheDirPath(): String = androidContext().cacheDir.absolutePath

/**
 * FirebaseRemoteConfigReporter must be bound in the graph, or this lookup throws.
 */
fun Scope.remoteConfigProvider(): RemoteConfigProvider = get<FirebaseRemoteConfigReporter>()

/**
 * Both auth URLs resolve to the same baseUrl, and both authorization values are empty.
 */
fun Scope.videoLauncherParams(): VideoLauncherParams = VideoLauncherParams(
    videoProposition = BuildConfig.VIDEO_PROPOSITION,
    videoAuthBaseUrl = get<String>(baseUrl),
    videoAuthorizationDomainUrl = get<String>(baseUrl),
    videoManifestAuthorization = "",
    videoTokenAuthorization = "",
)

/**
 * The application id comes from the Context package name, and the Int version code is turned into
 * a string.
 */
fun Scope.streamingParams(): StreamingParams = StreamingParams(
    territoryHeader = get<String>(territoryHeader),
    applicationId = get<Context>().packageName,
    versionName = get<String>(applicationVersionName),
    flavor = BuildConfig.FLAVOR,
    versionCode = get<Int>(applicationVersionCode).toString(),
    serverUrl = get<String>(baseUrl),
    vaultName = "sps",
    useHMAC = false,
    testSPS = false,
)
