/*
 * Builds the app's whole Koin graph against a local gateway, then runs AddWidthParamInterceptor
 * over a hand-made Coil chain and reads back the request the interceptor passes on. startGraph
 * prepares everything the graph relies on before startKoin: the key store, Firebase, a Wi-Fi
 * network and the debug base URL pointing at the gateway. urlLoaded captures the request in
 * proceed and returns its data string, so no image is ever fetched.
 */
package com.sky.sport.images.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Dimension
import coil.size.Size
import com.google.firebase.FirebaseApp
import com.sky.sport.group.getAppModules
import com.sky.sport.images.domain.AspectRatio
import com.sky.sport.images.domain.ImageCropService
import io.opentelemetry.api.GlobalOpenTelemetry
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.gateway.GatewayStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The interceptor UrlImage adds for a crop config asks the crop server (the gateway stand-in) for its sizes
 * through the ImageCropService of the graph App starts, and loads the URL with the crop that fits the image width.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddWidthParamInterceptorTest {
    /**
     * Started when the test instance is constructed, so each test gets its own gateway, which stop
     * closes.
     */
    private val gateway = GatewayStandIn.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun startGraph() {
        // The key store, Firebase and the reported network are put in place before startKoin, so
        // they exist when the graph's definitions are created.
        AndroidKeyStoreStandIn.install()
        FirebaseApp.initializeApp(context)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        )
        // commit writes synchronously, so the gateway's base URL is already stored when the graph
        // starts and reads it.
        context.getSharedPreferences("switchEnv", Context.MODE_PRIVATE).edit().putString("debugBaseUrl", gateway.baseUrl()).commit()
        startKoin {
            androidContext(context)
            modules(getAppModules())
        }
    }

    @After
    fun stop() {
        // Stopping Koin, resetting the global OpenTelemetry instance and closing the gateway leave
        // no global state behind. Without the reset, the next test's graph would find
        // OpenTelemetry already set.
        stopKoin()
        GlobalOpenTelemetry.resetForTest()
        gateway.close()
    }

    /** The URL the interceptor hands on to the image loader for an image [width] wide. */
    private fun urlLoaded(cropServer: String, width: Int): String {
        // The crop server URL is the gateway base plus the given path, so each test picks which
        // gateway route answers the crop request.
        val interceptor = AddWidthParamInterceptor(
            GlobalContext.get().get<ImageCropService>(), gateway.baseUrl() + cropServer, AspectRatio.SIXTEEN_BY_NINE
        )
        var loaded: ImageRequest? = null
        val chain = object : Interceptor.Chain {
            override val request = ImageRequest.Builder(context).data(gateway.baseUrl() + "img/{width}x{height}/pic.jpg").build()
            // The height follows 16:9 with integer division: for 800 pixels this gives 800 * 9 /
            // 16 = 450.
            override val size = Size(Dimension.Pixels(width), Dimension.Pixels(width * 9 / 16))
            // Both return the same chain unchanged, so a rewritten request can only reach the test
            // through proceed.
            override fun withRequest(request: ImageRequest) = this
            override fun withSize(size: Size) = this
            override suspend fun proceed(request: ImageRequest): ImageResult {
                loaded = request
                // Returning an error result ends the chain here, so the image URL is never
                // requested from the gateway.
                return ErrorResult(null, request, IllegalStateException("not loaded here"))
            }
        }
        runBlocking { interceptor.intercept(chain) }
        // Throws if the interceptor never called proceed; the data is the URL string the request
        // was built with, possibly rewritten.
        return loaded!!.data as String
    }

    @Test
    fun `an 800 pixel wide image loads the widest crop not above it`() {
        // At 800 pixels the expected URL has 640x360 filled in, the widest listed crop that is not
        // wider than 800. single() also shows that the only gateway request was the crop-size
        // fetch.
        assertEquals(gateway.baseUrl() + "img/640x360/pic.jpg", urlLoaded("images/crops", 800))
        assertEquals("/images/crops", gateway.requests().single().path())
    }

    @Test
    fun `when the crop server answers an error the url keeps its placeholder`() {
        // When the crop server answers with an error, the placeholders stay unfilled and the
        // request passes on unchanged.
        assertEquals(gateway.baseUrl() + "img/{width}x{height}/pic.jpg", urlLoaded("images/no-crops", 800))
    }
}
