/*
 * Supplies a Koin factory definition that ignores its scope and parameters and returns a new
 * AdvertStateManager on every call.
 */
package screenui.tile.compose

import com.sky.sport.advertise.domain.AdvertStateManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdvertStateManagerFactory : (Scope, ParametersHolder) -> AdvertStateManager {
    override fun invoke(scope: Scope, holder: ParametersHolder): AdvertStateManager {
        return AdvertStateManager()
    }
}
