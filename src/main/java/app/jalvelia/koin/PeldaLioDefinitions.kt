/*
 * Maps each enum constant to one factory body: the enum is itself a function of a Scope and a
 * ParametersHolder, so any constant can be passed where such a function is expected, and invoke
 * picks that constant's branch. Branches either build a value directly, call a top-level builder,
 * or fetch constructor arguments from the scope with get, so those bindings must be resolvable
 * when the body runs.
 */
package app.jalvelia.koin

import com.sky.sport.common.data.peldalio.EntityScreenRepository
import com.sky.sport.di.commonHeaders
import com.sky.sport.jalvelia.data.EntityScreenProperties
import com.sky.sport.jalvelia.data.MockScreenId
import com.sky.sport.jalvelia.data.SavingPreferencesServiceImpl
import com.sky.sport.jalvelia.di.mockPreferencesSavingRepository
import com.sky.sport.jalvelia.di.previewSnapshotScreenRepository
import com.sky.sport.jalvelia.repository.PreferencesSavingRepository
import com.sky.sport.jalvelia.useCase.PreferenceUpdateSuccessUseCaseImpl
import com.sky.sport.jalvelia.viewModel.EntityToSearchListItemMapper
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.ManagePreferencesViewModel
import com.sky.sport.jalvelia.viewModel.SearchViewModel
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.screen.domain.ScreenRepository
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition bodies for the explicit preferences module; each entry builds one dependency. */
enum class PeldaLioDefinitions : (Scope, ParametersHolder) -> Any {
    entityScreenRepository,
    preferenceUpdateSuccessUseCase,
    Preview_previewSnapshotScreenRepository,
    rx_preferenceUpdateSuccessUseCase,
    rx_mockScreenId,
    rx_entityScreenRepository,
    rx_explicitScreenViewModel,
    rx_searchViewModel,
    rx_managePreferencesViewModel,
    rx_mockPreferencesSavingRepository,
    rx_entityScreenProperties,
    rx_entityToSearchListItemMapper,
    rx_savingPreferencesService,
    ;

    /**
     * The when covers every constant, so adding a constant without a branch fails to compile; the
     * result is typed Any, so the caller decides what type it is bound as.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return when (this) {
            // Names EntityScreenRepository as a value rather than calling a constructor, so every
            // invocation returns that same instance; the rx_ entry does likewise.
            entityScreenRepository -> EntityScreenRepository
            // Unlike the entry above, each invocation creates a new instance, as the rx_ entry
            // also does.
            preferenceUpdateSuccessUseCase -> PreferenceUpdateSuccessUseCaseImpl()
            Preview_previewSnapshotScreenRepository -> previewSnapshotScreenRepository()
            rx_preferenceUpdateSuccessUseCase -> PreferenceUpdateSuccessUseCaseImpl()
            rx_mockScreenId -> MockScreenId()
            rx_entityScreenRepository -> EntityScreenRepository
            // Resolving SearchViewModel runs that binding's own body, which fetches the mapper in
            // turn, so one call here sets off a chain of lookups.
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
            // Needs a MockScreenId in the scope, such as the one rx_mockScreenId builds.
            rx_mockPreferencesSavingRepository -> mockPreferencesSavingRepository(
                scope.get(MockScreenId::class, null, null),
            )
            rx_entityScreenProperties -> EntityScreenProperties()
            rx_entityToSearchListItemMapper -> EntityToSearchListItemMapper()
            // List is fetched with commonHeaders as qualifier because the element type is erased
            // at runtime, so List::class alone cannot tell list bindings apart.
            rx_savingPreferencesService -> SavingPreferencesServiceImpl(
                scope.get(RequestClient::class, null, null),
                scope.get(Json::class, null, null),
                scope.get(List::class, commonHeaders, null),
            )
        }
    }
}
