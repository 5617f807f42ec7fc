package scope

import android.content.ComponentCallbacks
import org.koin.android.scope.createScope
import org.koin.android.scope.getScopeOrNull
import org.koin.core.scope.Scope

// Kind 0 reuses an existing scope if there is one; any other kind always creates a new scope.
class ScopeOrCreate(private val callbacks: ComponentCallbacks, private val kind: Int) : Function0<Scope> {
    override fun invoke(): Scope {
        return when (kind) {
            // Creates a scope only when getScopeOrNull returns null, so an existing one is reused.
            0 -> callbacks.getScopeOrNull() ?: callbacks.createScope()
            else -> callbacks.createScope()
        }
    }
}
