package com.sky.sport.group

import android.app.Application
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import io.opentelemetry.api.GlobalOpenTelemetry
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowProcess

/**
 * On one of the unsupported TV-box models App.onCreate ends its own process. Robolectric
 * records the kill instead of ending the JVM, so the start goes on and its graph is stopped after.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnsupportedDeviceTest {

    @After
    fun stop() {
        stopKoin()
        GlobalOpenTelemetry.resetForTest()
    }

    @Test
    fun theAppEndsItsProcessOnAnUnsupportedModel() {
        ShadowBuild.setModel("R2")
        val host = StartApplication()
        shadowOf(host).callAttach(ApplicationProvider.getApplicationContext<Application>().baseContext)
        host.onCreate()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
