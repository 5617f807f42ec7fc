@file:Suppress("UNCHECKED_CAST")

package app.navigation.di2

import com.sky.sport.commonui.ui.snackbar.data.SnackbarNavContract
import com.sky.sport.navigation.useCase.SelectTabsUseCase
import com.sky.sport.navigationui.domain.interfaces.OnBackUseCase
import com.sky.sport.navigationui.viewModel.AppConfigNavigationUtils
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.navigationui.viewModel.NavigationContract
import org.koin.core.definition.Definition
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module that wires up the navigation dependencies:
 * - [AppNavigationViewModel] as a factory, also bound to [NavigationContract]
 * - [AppConfigNavigationUtils] as a single
 * - [OnBackUseCase] as a single
 * - [SnackbarNavContract] as a single
 * - [SelectTabsUseCase] as a single
 */
val NavigationKoinModule = module {
    // A new view model is built on each resolution. bind also lets it be resolved as
    // NavigationContract.
    factory(definition = NavigationDefinitionFactory.viewModelDefinition as Definition<AppNavigationViewModel>) bind NavigationContract::class
    // The casts are unchecked, so the index behind each definition must build the type named here.
    // A mismatch shows only where the instance is used.
    single(definition = NavigationDefinitionFactory.configUtilsDefinition as Definition<AppConfigNavigationUtils>)
    single(definition = NavigationDefinitionFactory.onBackDefinition as Definition<OnBackUseCase>)
    // Supplies the SnackbarNavContract that the view model definition resolves.
    single(definition = NavigationDefinitionFactory.snackbarDefinition as Definition<SnackbarNavContract>)
    single(definition = NavigationDefinitionFactory.selectTabsDefinition as Definition<SelectTabsUseCase>)
}
