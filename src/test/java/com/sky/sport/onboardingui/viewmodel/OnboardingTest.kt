package com.sky.sport.onboardingui.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.network.koin.JsonConfigurator
import com.sky.sport.common.di.provideCommonSerializersModule
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.crashreporter.di.FakeCrashReporter
import com.sky.sport.group.network.data.RequestClientImpl
import com.sky.sport.jalvelia.viewModel.EntityToSearchListItemMapper
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.SearchViewModel
import com.sky.sport.login.di.FakeAuthTokenDependencies
import com.sky.sport.onboardingui.di.onboardingDependencies
import com.sky.sport.screen.domain.ScreenRepository
import com.sky.sport.screen.domain.ScreenServiceImpl
import com.sky.sport.screenui.data.NetworkScreenRepository
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn
import kotlin.jvm.internal.Ref

// Job 14: onboarding. The view model comes from the onboarding module; the onboarding document comes from the
// gateway stand-in and, once read, opens the follow-your-favourites select screen with the document's postUrl.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class OnboardingTest {
    private val gateway = GatewayStandIn.start()
    private val json = Json { JsonConfigurator(Ref.ObjectRef<SerializersModule?>().apply { element = provideCommonSerializersModule() })(this) }
    private val screens: ScreenRepository = NetworkScreenRepository(
        ScreenServiceImpl(RequestClientImpl(HttpClient(OkHttp) { install(HttpTimeout) }), json, emptyList()),
        Dispatchers.IO,
        FakeCrashReporter(),
        object : ConnectivityChecker {
            override fun isInternetConnected() = true
        },
    )
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("onboarding-test", Context.MODE_PRIVATE)
    private val koin = koinApplication {
        modules(onboardingDependencies, module {
            single { screens }
            single<SharedPreferences> { prefs }
        })
    }.koin

    @After
    fun tearDown() {
        gateway.close()
        // the modules' singles live in their (shared) definitions until the graph closes
        koin.close()
    }

    @Test
    fun theOnboardingDocumentOpensTheSelectScreenAndCompletionIsKept() {
        val onboarding = koin.get<OnboardingViewModel>()
        assertFalse(onboarding.onboardingDone.value)

        onboarding.fetchOnboardingPreferenceScreens(gateway.baseUrl() + "preferences/onboarding")
        val until = System.currentTimeMillis() + 10_000
        while (onboarding.data.value !is Resource.Success && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val document = onboarding.onboardingData()!!
        assertEquals(PreferenceScreenId.PREFERENCE_SCREEN_SELECT, document.options.defaultScreen)
        assertEquals(gateway.baseUrl() + "preferences/following", document.options.postUrl)

        val follow = ExplicitScreenViewModel(screens, SearchViewModel(EntityToSearchListItemMapper()), mockk(), FakeAuthTokenDependencies())
        follow.fetchDataFromObject(document)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(follow.defaultScreen.value is PreferenceScreens.SelectScreen)
        assertEquals(document.options.postUrl, follow.preferenceUpdateUrl)

        onboarding.updateOnboardingState(true)
        assertTrue(koin.get<OnboardingViewModel>().onboardingDone.value)
    }
}
