/*
 * Builds the navigation module's objects for Koin: each instance holds one index, and invoke maps
 * that index to one class, taking its constructor dependencies from the Koin scope. The
 * companion's five shared instances are cast to typed Definitions and registered by
 * NavigationKoinModule. That module decides whether a built object is reused (single) or rebuilt
 * on each request (factory).
 */
package app.navigation.di2

import com.sky.sport.commonui.ui.snackbar.data.SnackbarNavContract
import com.sky.sport.commonui.ui.snackbar.domain.SnackbarHelper
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.data.RouteRepository
import com.sky.sport.interfaces.web.WebHelperRepository
import com.sky.sport.navigation.useCase.SelectTabsUseCaseImpl
import com.sky.sport.navigationui.domain.OnBackUseCaseImpl
import com.sky.sport.navigationui.viewModel.AppConfigNavigationUtils
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of the navigation module, chosen by [definitionIndex]. */
class NavigationDefinitionFactory(private val definitionIndex: Int) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Any index other than 0 to 3 falls to else, so 4, -1 or 99 all build
        // SelectTabsUseCaseImpl; parametersHolder is never read.
        return when (definitionIndex) {
            // This needs AppConfigNavigationUtils from the scope, so index 1 must also be
            // registered for this lookup to succeed.
            0 -> AppNavigationViewModel(
                scope.get<AppConfigNavigationUtils>(null, null),
                scope.get<CrashReporter>(null, null),
                scope.get<SnackbarNavContract>(null, null)
            )
            1 -> AppConfigNavigationUtils(
                scope.get<RouteRepository>(null, null)
            )
            2 -> OnBackUseCaseImpl(
                scope.get<WebHelperRepository>(null, null)
            )
            3 -> SnackbarHelper()
            else -> SelectTabsUseCaseImpl()
        }
    }

    companion object {
        val viewModelDefinition = NavigationDefinitionFactory(0)

        val configUtilsDefinition = NavigationDefinitionFactory(1)

        val onBackDefinition = NavigationDefinitionFactory(2)

        val snackbarDefinition = NavigationDefinitionFactory(3)

        val selectTabsDefinition = NavigationDefinitionFactory(4)
    }
}
