/*
 * Wraps a Koin ViewModel lookup as a no-argument function that callers can keep and call later.
 * The class, key, qualifier, scope and parameter definition are fixed when it is built.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Löst das ViewModel über Koin auf; Store und Extras werden erst beim Aufruf geholt.
 */
@OptIn(KoinInternalApi::class)
internal class ViewModelResolverLambda<T : ViewModel>(
    private val viewModelClass: KClass<T>,
    private val storeProvider: () -> ViewModelStore,
    private val key: String?,
    private val extrasProvider: () -> CreationExtras,
    private val qualifier: Qualifier?,
    private val scope: Scope,
    private val parametersProvider: ParametersDefinition?,
) : Function0<T> {

    override fun invoke(): T {
        // Store and extras providers run again on every invoke, store first, so each call uses
        // whatever they return at that moment. Key and qualifier, possibly null, pass through
        // unchanged.
        return resolveViewModel(
            viewModelClass,
            storeProvider(),
            key,
            extrasProvider(),
            qualifier,
            scope,
            parametersProvider,
        )
    }
}
