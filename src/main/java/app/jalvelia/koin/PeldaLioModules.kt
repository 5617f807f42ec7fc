/*
 * Builds Koin module blocks that pair application-wide single bindings with a scope DSL attached
 * to peldaLioScope. repositoryModule uses primary. fakeDependenciesModule pulls in fake analytics,
 * crash reporter, auth token and login modules, binds ScreenRepository to a preview snapshot
 * repository and uses secondary. mockScreenModule adds MockScreenId and uses tertiary, which is
 * defined here. All three blocks bind the EntityScreenRepository object, or
 * PreferenceUpdateSuccessUseCase, as singles, so lookups from any scope instance share them.
 */
package app.jalvelia.koin

import com.sky.sport.analyticsui.di.fakeAnalyticsDependencies
import com.sky.sport.common.data.peldalio.EntityScreenRepository
import com.sky.sport.crashreporter.di.fakeCrashReporterDependencies
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.peldaLioScope
import com.sky.sport.jalvelia.data.SavingPreferencesServiceImpl
import com.sky.sport.jalvelia.di.previewSnapshotScreenRepository
import com.sky.sport.jalvelia.repository.PreferencesSavingRepositoryImpl
import com.sky.sport.jalvelia.useCase.PreferenceUpdateSuccessUseCaseImpl
import com.sky.sport.jalvelia.data.EntityScreenProperties
import com.sky.sport.jalvelia.data.MockScreenId
import com.sky.sport.jalvelia.data.SavingPreferencesService
import com.sky.sport.jalvelia.repository.PreferencesSavingRepository
import com.sky.sport.jalvelia.useCase.PreferenceUpdateSuccessUseCase
import com.sky.sport.jalvelia.viewModel.EntityToSearchListItemMapper
import com.sky.sport.login.di.fakeAuthTokenDependencies
import com.sky.sport.login.di.fakeLoginDependencies
import com.sky.sport.screen.domain.ScreenRepository
import org.koin.core.module.Module
import org.koin.dsl.ScopeDSL

/**
 * Single beans live for the whole Koin application and outlast every peldaLioScope instance.
 * The scoped beans come from primary.
 */
internal val repositoryModule: Module.() -> Unit
    get() = {
        single { EntityScreenRepository }
        single<PreferenceUpdateSuccessUseCase> { PreferenceUpdateSuccessUseCaseImpl() }
        scope(peldaLioScope, primary)
    }

/**
 * Loading this block also loads the four included fake modules. ScreenRepository resolves to the
 * result of previewSnapshotScreenRepository(), created once.
 */
internal val fakeDependenciesModule: Module.() -> Unit
    get() = {
        includes(fakeAnalyticsDependencies, fakeCrashReporterDependencies, fakeAuthTokenDependencies, fakeLoginDependencies)
        single<ScreenRepository> { previewSnapshotScreenRepository() }
        single<PreferenceUpdateSuccessUseCase> { PreferenceUpdateSuccessUseCaseImpl() }
        scope(peldaLioScope, secondary)
    }

/**
 * Same bindings and order as primary, kept separate for mockScreenModule. Each read returns a
 * fresh lambda.
 */
internal val tertiary: ScopeDSL.() -> Unit
    get() = {
        factory { explicitScreenViewModel() }
        factory { searchViewModel() }
        factory { managePreferencesViewModel() }
        scoped<PreferencesSavingRepository> { PreferencesSavingRepositoryImpl(get(), get(), get()) }
        scoped { EntityScreenProperties() }
        scoped { EntityToSearchListItemMapper() }
        scoped<SavingPreferencesService> { SavingPreferencesServiceImpl(get(), get(), get(commonHeaders)) }
    }

/**
 * MockScreenId is a single, so every peldaLioScope instance receives the same object.
 */
internal val mockScreenModule: Module.() -> Unit
    get() = {
        single { MockScreenId() }
        single { EntityScreenRepository }
        scope(peldaLioScope, tertiary)
    }
