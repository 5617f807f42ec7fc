/*
 * Wires the screen-level view models and their request objects into Koin. ScreenViewModel and
 * WebScreenViewModel get their url from the parameters a destination passes at creation, read
 * through screenUrl. Their other constructor arguments are resolved from the container.
 * ScreenRequest and LoginModalStateManager are single instances shared by every consumer, while
 * each RecommendationsRequest lookup creates a new object.
 */
package com.sky.sport.screenui.di

import com.sky.sport.di.baseUrl
import com.sky.sport.screenui.viewModel.SwitchEnvironmentViewModel
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.screen.ScreenRequest
import com.sky.sport.screen.domain.RecommendationsRequest
import com.sky.sport.screenui.viewModel.LoginModalStateManager
import com.sky.sport.screenui.viewModel.LoginModalStateManagerImpl
import com.sky.sport.screenui.viewModel.MenuViewModel
import com.sky.sport.screenui.viewModel.RecommendationsViewModel
import com.sky.sport.screenui.viewModel.ScreenViewModel
import com.sky.sport.screenui.viewModel.WebScreenViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.module

val screenViewModelDependencies: Module = module {
    single<ScreenRequest> { provideScreenRequest() }
    // If the caller passes none of the parameter types screenUrl checks, the url is an empty
    // string rather than a resolution failure.
    viewModel { ScreenViewModel(it.screenUrl(), get(), get(), get(), get()) }
    viewModel { WebScreenViewModel(it.screenUrl(), get(), get()) }
    factory { RecommendationsRequest() }
    viewModel { RecommendationsViewModel(get(), get(), get()) }
    viewModel { MenuViewModel(get()) }
    // The second argument is the binding qualified by baseUrl, not an unqualified lookup.
    viewModel { SwitchEnvironmentViewModel(get(), get(baseUrl)) }
    single<LoginModalStateManager> { LoginModalStateManagerImpl() }
}

fun provideScreenRequest(): ScreenRequest {
    return ScreenRequest()
}

/** The screen url a destination passes: the url itself, or the link (or top tab holding one) it came from. */
private fun ParametersHolder.screenUrl(): String =
    getOrNull<String>()
        ?: getOrNull<NavigationItem.ScreenLink>()?.url
        ?: getOrNull<NavigationItem.InternalWebLink>()?.url
        ?: (getOrNull<TopNavItem>()?.content as? NavigationItem.ScreenLink)?.url
        ?: ""
