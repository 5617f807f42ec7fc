package com.sky.sport.config

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sky.sport.common.di.provideCommonSerializersModule
import com.sky.sport.config.data.ConfigServiceImpl
import com.sky.sport.config.di.baseUrl
import com.sky.sport.config.di.provideLoginSerializersModule
import com.sky.sport.group.network.data.RequestClientImpl
import com.sky.sport.group.network.di.providesJson
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.di.provideNavigationSerializersModule
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigRequestTest {

    @Test
    fun configRequestReachesTheGatewayThroughTheStoredBaseUrl() = runBlocking {
        val gateway = GatewayStandIn.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("switchEnv", Context.MODE_PRIVATE).edit()
            .putString("debugBaseUrl", gateway.baseUrl()).commit()
        val json = providesJson(
            listOf(provideNavigationSerializersModule(), provideCommonSerializersModule(), provideLoginSerializersModule())
        )
        val service = ConfigServiceImpl(RequestClientImpl(HttpClient(OkHttp) { install(HttpTimeout) }), json, emptyList())

        val config = service.configContent("${baseUrl(context)}config").getOrNull()

        assertTrue(config!!.navigation is AppNavigation.BottomNav)
        assertEquals("/config", gateway.requests().single().path())
        gateway.close()
    }
}
