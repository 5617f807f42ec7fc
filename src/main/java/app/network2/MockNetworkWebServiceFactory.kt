/*
 * Builds the MockNetworkWebService instance for its Koin singleton definition.
 */
package app.network2

import com.sky.sport.web.data.MockNetworkWebService
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class MockNetworkWebServiceFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        // The dispatcher comes from the calling scope with no qualifier, and the ParametersHolder
        // is not used.
        return MockNetworkWebService(2000, scope.get(CoroutineDispatcher::class, null, null))
    }

    public companion object {
        public val INSTANCE: MockNetworkWebServiceFactory = MockNetworkWebServiceFactory()
    }
}
