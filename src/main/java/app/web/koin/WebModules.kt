/*
 * Wires the WebDefinitions lambdas into Koin modules and chooses for each type whether a
 * resolution gets a new object or a shared one. View models, requests and the error mapper are
 * factories, while the helper, service and repository are singletons. webDependenciesModule adds
 * no bindings of its own and only includes other feature modules.
 */
package app.web.koin

import com.sky.sport.interfaces.web.WebHelperRepository
import com.sky.sport.web.data.WebService
import com.sky.sport.web.di.koinWebLinkViewModelDependencies
import com.sky.sport.web.di.koinWebServiceRetrofitDependencies
import com.sky.sport.web.di.koinWebViewModelDependencies
import com.sky.sport.web.domain.WebHelper
import com.sky.sport.web.domain.WebRepository
import com.sky.sport.web.domain.WebRequest
import com.sky.sport.web.viewmodel.WebLinkComponentViewModel
import com.sky.sport.web.viewmodel.WebViewModel
import org.koin.dsl.module

/**
 * Koin modules for the web feature.
 */
object WebModules {
    val webLinkModule = module {
        factory<WebLinkComponentViewModel> {
            return@factory WebDefinitions.webLinkViewModel(this, it)
        }

        // With no type argument, the binding key is the lambda's return type, WebLinkRequest.
        factory {
            return@factory WebDefinitions.webLinkRequest(this, it)
        }

        factory {
            return@factory WebDefinitions.errorMapper(this, it)
        }
    }

    val webDependenciesModule = module {
        includes(
            koinWebLinkViewModelDependencies,
            koinWebServiceRetrofitDependencies,
            koinWebViewModelDependencies
        )
    }

    val webViewModelModule = module {
        factory<WebViewModel> {
            return@factory WebDefinitions.webViewModel(this, it)
        }

        factory<WebRequest> {
            return@factory WebDefinitions.webRequest(this, it)
        }

        single<WebHelper> {
            return@single WebDefinitions.webHelper(this, it)
        }

        // Resolves the WebHelper singleton above and casts it, so both keys return the same
        // object, and the WebHelper binding must be loaded for this one to resolve.
        single<WebHelperRepository> {
            return@single WebDefinitions.webHelperRepository(this, it)
        }
    }

    val webServiceModule = module {
        single<WebService> {
            return@single WebDefinitions.webService(this, it)
        }
    }

    val webRepositoryModule = module {
        single<WebRepository> {
            return@single WebDefinitions.networkWebRepository(this, it)
        }
    }
}
