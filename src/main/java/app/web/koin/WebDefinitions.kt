/*
 * Holds the Koin definition lambdas for the web feature, each building one object in the resolving
 * scope and fetching its collaborators with get(). The lambdas register nothing themselves, and
 * WebModules decides whether each one acts as a factory or a singleton. The web service feeds the
 * network repository. That repository, together with the request, helper, identifier and analytics
 * dependencies, feeds the web view model.
 */
package app.web.koin

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.territoryHeader
import com.sky.sport.identifiers.UserIdentifier
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.interfaces.web.WebHelperRepository
import com.sky.sport.web.data.NetworkWebRepository
import com.sky.sport.web.data.WebServiceImpl
import com.sky.sport.web.domain.WebHelper
import com.sky.sport.web.domain.WebHelperImpl
import com.sky.sport.web.domain.WebLinkRequest
import com.sky.sport.web.domain.WebRepository
import com.sky.sport.web.domain.WebRequest
import com.sky.sport.web.utils.ExternalWebLinkErrorMapper
import com.sky.sport.web.viewmodel.WebLinkComponentViewModel
import com.sky.sport.web.viewmodel.WebViewModel
import kotlinx.serialization.json.Json
import org.koin.core.definition.Definition

object WebDefinitions {
    val networkWebRepository: Definition<NetworkWebRepository> = {
        NetworkWebRepository(
            webService = get(),
            ioDispatcher = get()
        )
    }

    /**
     * Uses the unqualified RequestClient, so it receives whichever binding holds that key, plus
     * the value registered under commonHeaders.
     */
    val webService: Definition<WebServiceImpl> = {
        WebServiceImpl(
            client = get<RequestClient>(),
            json = get<Json>(),
            commonHeaders = get(commonHeaders)
        )
    }

    val webViewModel: Definition<WebViewModel> = {
        WebViewModel(
            webRepository = get<WebRepository>(),
            webRequest = get<WebRequest>(),
            territoryHeader = get<String>(territoryHeader),
            userIdentifier = get<UserIdentifier>(),
            analyticsTracker = get<AnalyticsTrackerContract>(),
            webHelper = get<WebHelper>()
        )
    }

    val webRequest: Definition<WebRequest> = {
        WebRequest()
    }

    val webHelper: Definition<WebHelperImpl> = {
        WebHelperImpl()
    }

    /**
     * Resolves the WebHelper binding and casts it, and the cast throws unless that object also
     * implements WebHelperRepository, which lets both types share one instance.
     */
    val webHelperRepository: Definition<WebHelperRepository> = {
        get<WebHelper>() as WebHelperRepository
    }

    val webLinkViewModel: Definition<WebLinkComponentViewModel> = {
        WebLinkComponentViewModel(
            webLinkRequest = get()
        )
    }

    /**
     * Ignores any parameters passed at resolution and always supplies the same fixed constructor
     * argument.
     */
    val webLinkRequest: Definition<WebLinkRequest> = {
        WebLinkRequest(
            ""
        )
    }

    val errorMapper: Definition<ExternalWebLinkErrorMapper> = {
        ExternalWebLinkErrorMapper()
    }
}
