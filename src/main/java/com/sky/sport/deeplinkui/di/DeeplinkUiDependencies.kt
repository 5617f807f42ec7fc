/*
 * Registers the Koin binding that supplies DeepLinkService to the deep-link UI.
 */
package com.sky.sport.deeplinkui.di

import com.sky.sport.deeplinkui.data.DeepLinkService
import com.sky.sport.deeplinkui.data.DeepLinkServiceImpl
import com.sky.sport.di.commonHeaders

import org.koin.dsl.module

val deeplinkUiDependencies = module {
    // single gives one shared DeepLinkServiceImpl per Koin container, exposed only as
    // DeepLinkService; get(commonHeaders) selects the header list by qualifier.
    single<DeepLinkService> {
        DeepLinkServiceImpl(
            client = get(),
            json = get(),
            commonHeaders = get(commonHeaders),
        )
    }
}
