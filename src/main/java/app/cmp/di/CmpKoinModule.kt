package app.cmp.di

import com.sky.sport.di.cmpCookie
import com.sky.sport.group.cmp.di.koinCmpImplDependencies
import org.koin.dsl.module

/**
 * Koin module for the Consent Management Provider (CMP) library dependencies.
 */
val cmpDependencies = module {

    // Library dependencies for CMP module
    includes(koinCmpImplDependencies)
}

/**
 * Koin module providing the CMP manager and the CMP cookie domain.
 */
val cmpManagerModule = module {

    // A single instance of the concrete type, so the resolver below can hand out that same object.
    single(definition = CmpBeanDefinitions.cmpManagerFactory)

    // Exposes the implementation under its interface
    single(definition = CmpBeanDefinitions.cmpManagerResolver)

    // The cmpCookie qualifier keeps this String apart from any other String definition in the
    // graph.
    single(cmpCookie, definition = CmpBeanDefinitions.sourcepointUrl)
}
