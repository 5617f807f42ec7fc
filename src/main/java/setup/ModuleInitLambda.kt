/*
 * Builds one of two lambdas around a Context. Case 0 adds a definition to a Koin module that casts
 * the context to Application only when it is resolved. Any other case creates a navigation
 * controller from the context and restores its state from a nullable Bundle.
 */
package setup

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.navigation.compose.createNavController
import org.koin.core.module.Module
import org.koin.dsl.bind

fun ModuleInitLambda(switchCase: Int, context: Context): (Any?) -> Any? {
    return when (switchCase) {
        0 -> { o ->
            val module = o as Module
            // Registers the context as the Application singleton, also bound as Context
            module.single<Application> { context as Application } bind Context::class
            Unit
        }
        else -> { o ->
            val bundle = o as Bundle?
            createNavController(context).also { it.restoreState(bundle) }
        }
    }
}
