/*
 * Builds the Koin modules for the preference feature, one per setting: the app graph through
 * repositoryModule, UI tests through mockScreenModule, and previews and snapshots through
 * fakeDependenciesModule. Each module body is a single helper call. The internal functions below
 * create fixed implementations of the repository and service interfaces, which either emit nothing
 * or always succeed.
 */
package com.sky.sport.jalvelia.di

import app.jalvelia.koin.fakeDependenciesModule
import app.jalvelia.koin.mockScreenModule
import app.jalvelia.koin.repositoryModule
import arrow.core.Either

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.error.ErrorType
import com.sky.sport.jalvelia.data.MockPreferencesSavingRepository
import com.sky.sport.jalvelia.data.MockScreenId
import com.sky.sport.jalvelia.data.PreferenceIds
import com.sky.sport.jalvelia.data.PreferencesSuccessResponse
import com.sky.sport.jalvelia.data.SavingPreferencesService
import com.sky.sport.jalvelia.repository.PreferencesSavingRepository
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.ScreenRepository
import com.sky.sport.screen.domain.WebScreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import org.koin.dsl.module

// Entry point for injecting dependencies
val peldaLioDependencies = module {
    repositoryModule()
}

/**
 * UI tests use the mock screen module, whose MockScreenId selects the mock response.
 */
val uiTestPeldaLioDependencies = module {
    mockScreenModule()
}

/**
 * Graph for preview and snapshot rendering; every binding in it comes from fakeDependenciesModule.
 */
val previewSnapshotExplicitPreferenceDependencies = module {
    fakeDependenciesModule()
}

internal fun mockPreferencesSavingRepository(mockScreenId: MockScreenId): MockPreferencesSavingRepository = MockPreferencesSavingRepository((mockScreenId))

/**
 * postPreferenceIds returns an empty flow, which completes without emitting, so a collector never
 * receives any Resource.
 */
internal fun previewSnapshotPreferencesSavingRepository(): PreferencesSavingRepository = object: PreferencesSavingRepository {
    override fun postPreferenceIds(
        url: String,
        ids: List<String>,
    ): Flow<Resource<ErrorType, PreferencesSuccessResponse>> = flow {}
}

internal val preferencesSuccessResponse = PreferencesSuccessResponse(analytics = Analytics())

/**
 * Always returns Right with the shared preferencesSuccessResponse, whatever url and ids are
 * passed, so callers never see a BffError.
 */
internal fun previewSnapshotSavingPreferencesService(): SavingPreferencesService = object : SavingPreferencesService {
    override suspend fun preferencesSavingService(
        url: String,
        ids: PreferenceIds,
    ): Either<BffError, PreferencesSuccessResponse> = Either.Right(preferencesSuccessResponse)
}

/**
 * Each loader ignores its url and returns an empty flow that completes without emitting, so no
 * screen of any kind is ever delivered.
 */
internal fun previewSnapshotScreenRepository(): ScreenRepository = object : ScreenRepository {
    override fun loadWebScreen(url: String): Flow<Resource<ErrorType, WebScreen>> = flow {}

    override fun loadScreen(url: String): Flow<Resource<ErrorType, Screen>> = flow {}

    override fun loadPreferenceScreens(url: String): Flow<Resource<ErrorType, EntityPreferenceScreen>> = flow {}
}
