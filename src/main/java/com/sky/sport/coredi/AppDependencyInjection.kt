/*
 * Builds the app's Koin module by delegating its definitions to AppModules. It also defines the
 * mock-services switch, read from the USE_MOCK entry of the mock signed-in-user map. The private
 * check builders each reference a module from KoinModuleConfigurer after consulting that switch.
 * checkLogin is the only one that references mockSignedInUserModule when the switch is on and
 * emptyModuleA otherwise. Every other builder references the same module in both cases.
 */
package com.sky.sport.coredi

import app.di3.AppModules
import app.di3.KoinModuleConfigurer
import app.di3.emptyModuleA
import app.di3.emptyModuleB
import app.di3.emptyModuleC
import app.di3.emptyModuleD
import app.di3.emptyModuleE
import app.di3.emptyModuleF
import app.di3.emptyModuleG
import app.di3.mockSignedInUserModule
import org.koin.dsl.module

/**
 * Start of Koin DI
 * return koin modules
 */
fun appModules() = module {
    // AppModules receives this module as its receiver scope, so whatever it declares is added to
    // the returned module.
    AppModules.appModules(this)
}

private fun checkweb() = module {
    if (isUsingMockServices()) {
        KoinModuleConfigurer.emptyModuleG
    }
    KoinModuleConfigurer.emptyModuleG
}

private fun checkConfig() = module {
    if (isUsingMockServices()) {
        KoinModuleConfigurer.emptyModuleA
    }
    KoinModuleConfigurer.emptyModuleA
}

private fun checkScreen() = module {
    if (isUsingMockServices()) {
        KoinModuleConfigurer.emptyModuleD
    }
    KoinModuleConfigurer.emptyModuleD
}

private fun checkStreamSelector() = module {
    if (isUsingMockServices()) {
        KoinModuleConfigurer.emptyModuleE
    }
    KoinModuleConfigurer.emptyModuleE
}

private fun checkEventScreen() = module {
    if (isUsingMockServices()) {
        KoinModuleConfigurer.emptyModuleB
    }
    KoinModuleConfigurer.emptyModuleB
}

private fun checkTimeline() = module {
    if (isUsingMockServices()) {
        KoinModuleConfigurer.emptyModuleF
    }
    KoinModuleConfigurer.emptyModuleF
}

private fun checkRecommendations() = module {
    if (isUsingMockServices()) {
         KoinModuleConfigurer.emptyModuleC
    }
    KoinModuleConfigurer.emptyModuleC
}

private fun checkLogin() = module {
    if (isUsingMockServices()) {
        KoinModuleConfigurer.mockSignedInUserModule
    }
    KoinModuleConfigurer.emptyModuleA
}

fun isUsingMockServices(): Boolean {
    // The comparison with true treats a missing key or a non-Boolean value as not using mocks.
    // USE_MOCK is false in the map, so this currently returns false.
    return USE_MOCK_SIGNED_IN_USER["USE_MOCK"] == true
}
// End of Koin DI
