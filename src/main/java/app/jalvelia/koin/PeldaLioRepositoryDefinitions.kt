/*
 * Supplies a second set of factory bodies in the same enum-as-function form: rx_ constants build
 * the real repository, saving service, mapper and view models, while Preview_ constants build the
 * same view models and mapper but take their saving repository and service from preview snapshot
 * builders. Dependencies run downward through scope lookups: view models ask for the repository
 * and mapper, the repository asks for the saving service, a connectivity checker and a dispatcher,
 * and the service asks for the request client, Json and header list.
 */
package app.jalvelia.koin

import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.di.commonHeaders
import com.sky.sport.jalvelia.data.EntityScreenProperties
import com.sky.sport.jalvelia.data.SavingPreferencesService
import com.sky.sport.jalvelia.data.SavingPreferencesServiceImpl
import com.sky.sport.jalvelia.di.previewSnapshotPreferencesSavingRepository
import com.sky.sport.jalvelia.di.previewSnapshotSavingPreferencesService
import com.sky.sport.jalvelia.repository.PreferencesSavingRepository
import com.sky.sport.jalvelia.repository.PreferencesSavingRepositoryImpl
import com.sky.sport.jalvelia.viewModel.EntityToSearchListItemMapper
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel
import com.sky.sport.jalvelia.viewModel.SearchViewModel
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.screen.domain.ScreenRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition bodies for the explicit preferences repositories and view models. */
enum class PeldaLioRepositoryDefinitions : (Scope, ParametersHolder) -> Any {
    rx_explicitScreenViewModel,
    rx_searchViewModel,
    rx_managePreferencesViewModel,
    rx_preferencesSavingRepositoryImpl,
    rx_entityScreenProperties,
    rx_entityToSearchListItemMapper,
    rx_savingPreferencesServiceImpl,
    Preview_explicitScreenViewModel,
    Preview_searchViewModel,
    Preview_managePreferencesViewModel,
    Preview_entityScreenProperties,
    Preview_entityToSearchListItemMapper,
    Preview_previewSnapshotPreferencesSavingRepository,
    Preview_previewSnapshotSavingPreferencesService,
    ;

    /**
     * This uses the same dispatch as PeldaLioDefinitions. The rx_ and Preview_ view model
     * entries here and those in PeldaLioDefinitions build identical objects, so a constructor
     * change must be made in every copy.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Every branch constructs or calls a builder on each invocation and keeps nothing, so
        // whether an instance is shared depends on how the function is registered, not on this
        // code.
        return when (this) {
            rx_explicitScreenViewModel -> ExplicitScreenViewModel(
                scope.get(ScreenRepository::class, null, null),
                scope.get(SearchViewModel::class, null, null),
                scope.get(PreferencesSavingRepository::class, null, null),
                scope.get(AuthTokenProvider::class, null, null),
            )
            rx_searchViewModel -> SearchViewModel(
                scope.get(EntityToSearchListItemMapper::class, null, null),
            )
            rx_managePreferencesViewModel -> ManagePreferencesViewModel(
                scope.get(EntityToSearchListItemMapper::class, null, null),
            )
            // Fetches SavingPreferencesService by its interface rather than the Impl class, so
            // whatever the scope binds to that interface is used; CoroutineDispatcher is also
            // fetched without a qualifier, so an unqualified dispatcher binding must exist.
            rx_preferencesSavingRepositoryImpl -> PreferencesSavingRepositoryImpl(
                scope.get(SavingPreferencesService::class, null, null),
                scope.get(ConnectivityChecker::class, null, null),
                scope.get(CoroutineDispatcher::class, null, null),
            )
            rx_entityScreenProperties -> EntityScreenProperties()
            rx_entityToSearchListItemMapper -> EntityToSearchListItemMapper()
            // commonHeaders qualifies the List lookup because List::class carries no element type
            // at runtime and cannot by itself pick the header list.
            rx_savingPreferencesServiceImpl -> SavingPreferencesServiceImpl(
                scope.get(RequestClient::class, null, null),
                scope.get(Json::class, null, null),
                scope.get(List::class, commonHeaders, null),
            )
            // Built from the same lookups as the rx_ view model, so any difference in preview
            // comes only from what the scope returns for those classes.
            Preview_explicitScreenViewModel -> ExplicitScreenViewModel(
                scope.get(ScreenRepository::class, null, null),
                scope.get(SearchViewModel::class, null, null),
                scope.get(PreferencesSavingRepository::class, null, null),
                scope.get(AuthTokenProvider::class, null, null),
            )
            Preview_searchViewModel -> SearchViewModel(
                scope.get(EntityToSearchListItemMapper::class, null, null),
            )
            Preview_managePreferencesViewModel -> ManagePreferencesViewModel(
                scope.get(EntityToSearchListItemMapper::class, null, null),
            )
            Preview_entityScreenProperties -> EntityScreenProperties()
            Preview_entityToSearchListItemMapper -> EntityToSearchListItemMapper()
            // These builders take no arguments, so unlike the rx_ repository and service they need
            // nothing from the scope.
            Preview_previewSnapshotPreferencesSavingRepository -> previewSnapshotPreferencesSavingRepository()
            Preview_previewSnapshotSavingPreferencesService -> previewSnapshotSavingPreferencesService()
        }
    }
}
