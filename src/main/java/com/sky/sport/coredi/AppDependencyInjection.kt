package com.sky.sport.coredi

import app.di3.AppModules
import org.koin.dsl.module

/**
 * Start of Koin DI
 * return koin modules
 */
fun appModules() = module {
    AppModules.appModules(this)
}

private fun checkweb() = module {
    if (isUsingMockServices()) {
        emptyModuleG
    }
    emptyModuleG
}

private fun checkConfig() = module {
    if (isUsingMockServices()) {
        emptyModuleA
    }
    emptyModuleA
}

private fun checkScreen() = module {
    if (isUsingMockServices()) {
        emptyModuleD
    }
    emptyModuleD
}

private fun checkStreamSelector() = module {
    if (isUsingMockServices()) {
        emptyModuleE
    }
    emptyModuleE
}

private fun checkEventScreen() = module {
    if (isUsingMockServices()) {
        emptyModuleB
    }
    emptyModuleB
}

private fun checkTimeline() = module {
    if (isUsingMockServices()) {
        emptyModuleF
    }
    emptyModuleF
}

private fun checkRecommendations() = module {
    if (isUsingMockServices()) {
         emptyModuleC
    }
    emptyModuleC
}

private fun checkLogin() = module {
    if (isUsingMockServices()) {
        mockSignedInUserModule
    }
    emptyModuleA
}

/**
 * Every check function above reads this one flag from the signed-in-user mock map, not from the
 * per-service constants.
 */
fun isUsingMockServices(): Boolean {
    // A missing "USE_MOCK" key compares as null, so only an explicit true enables mocks.
    return USE_MOCK_SIGNED_IN_USER["USE_MOCK"] == true
}
// End of Koin DI
