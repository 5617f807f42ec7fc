/*
 * Declares the Koin bindings used inside a scope. Three Scope extensions build view models and
 * resolve every constructor argument with get() from the calling scope. Two scope DSL blocks then
 * register those builders. In each block the view models are factories, so each lookup builds a
 * new instance. The repository, properties, mapper and service are scoped, so one instance is
 * shared for the life of each scope instance. The two blocks hold the same bindings in a different
 * order.
 */
package app.jalvelia.koin

import com.sky.sport.jalvelia.data.EntityScreenProperties
import com.sky.sport.di.commonHeaders
import com.sky.sport.jalvelia.data.SavingPreferencesService
import com.sky.sport.jalvelia.data.SavingPreferencesServiceImpl
import com.sky.sport.jalvelia.repository.PreferencesSavingRepository
import com.sky.sport.jalvelia.repository.PreferencesSavingRepositoryImpl
import com.sky.sport.jalvelia.viewModel.EntityToSearchListItemMapper
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel
import com.sky.sport.jalvelia.viewModel.SearchViewModel
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * The four get() calls resolve arguments by their inferred parameter types. A type with no binding
 * makes the lookup throw when the view model is requested.
 */
internal fun Scope.explicitScreenViewModel() = ExplicitScreenViewModel(get(), get(), get(), get())

internal fun Scope.searchViewModel() = SearchViewModel(get())

internal fun Scope.managePreferencesViewModel() = ManagePreferencesViewModel(get())

/**
 * As a getter, each read returns a new lambda. SavingPreferencesServiceImpl takes its third
 * argument from the binding qualified by commonHeaders, not from the unqualified one.
 */
internal val primary: ScopeDSL.() -> Unit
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
 * Registers the same seven bindings as primary. Only the order of the scoped lines differs.
 */
internal val secondary: ScopeDSL.() -> Unit
    get() = {
        factory { explicitScreenViewModel() }
        factory { searchViewModel() }
        factory { managePreferencesViewModel() }
        scoped { EntityScreenProperties() }
        scoped { EntityToSearchListItemMapper() }
        scoped<PreferencesSavingRepository> { PreferencesSavingRepositoryImpl(get(), get(), get()) }
        scoped<SavingPreferencesService> { SavingPreferencesServiceImpl(get(), get(), get(commonHeaders)) }
    }
