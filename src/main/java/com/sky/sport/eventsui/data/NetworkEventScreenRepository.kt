/*
 * Loads an event screen through the service and exposes it as a flow of Resource values, turning
 * both service failures and thrown exceptions into Error resources whose type depends on
 * connectivity. The load runs on the IO dispatcher, while each Success is handed, in the
 * collector's context, to setUpCompetitionTableHeader. That method registers text headers with
 * TopAppBarStateManagerImpl for every competition fixtures and tables block and for event-list
 * footer links. Exceptions are recorded with the crash reporter, rethrown, and then logged and
 * mapped by the catch operator.
 */
package com.sky.sport.eventsui.data

import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.TopAppBarStateManagerImpl
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationHeaderType
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sports.events.domain.DataBlocks
import com.sky.sports.events.domain.EventScreen
import com.sky.sports.events.domain.EventScreenRepository
import com.sky.sports.events.domain.EventScreenService
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import org.koin.java.KoinJavaComponent

/**
 * Concrete event screen repository.
 *
 * @property screenService service for loading json data
 * @property ioDispatcher dispatcher for running operations off the main thread
 */
class NetworkEventScreenRepository(
    val screenService: EventScreenService,
    private val ioDispatcher: CoroutineDispatcher,
    val crashReporter: CrashReporter,
) : EventScreenRepository<EventScreen> {

    /**
     * Resolved lazily from Koin on first access, which in loadEventScreen happens only when an
     * error needs classifying.
     */
    val connectivityChecker: ConnectivityChecker by KoinJavaComponent.inject(ConnectivityChecker::class.java)

    /**
     * Loads Event Screen data from screen service.
     */
    override fun loadEventScreen(url: String): Flow<Resource<ErrorType, EventScreen>> = flow {
        // Exceptions are sent to the crash reporter and rethrown. The catch below then logs them
        // and emits an Error resource, so collectors learn that the load failed.
        try {
            // A Left from the service becomes NoInternet when offline and BfFUnreachable
            // otherwise; a Right becomes Success.
            screenService.eventScreen(url).fold(
                ifLeft = {
                    emit(Resource.Error(if (connectivityChecker.isInternetConnected()) ErrorType.BfFUnreachable("Event screen failed to load") else ErrorType.NoInternet()))
                },
                ifRight = { eventScreen ->
                    emit(Resource.Success(eventScreen))
                },
            )
        } catch (cause: Exception) {
            crashReporter.recordException(cause)
            throw cause
        }
    }
        .catch { cause ->
            Log.e(cause)
            // Same mapping as the Left branch, with connectivity checked at the moment of failure.
            emit(Resource.Error(if (connectivityChecker.isInternetConnected()) ErrorType.BfFUnreachable("Event screen failed to load") else ErrorType.NoInternet()))
        }
        .flowOn(ioDispatcher)
        .onEach { resource ->
            if (resource is Resource.Success) {
                // Runs after flowOn, so in the collector's context; Error resources pass through
                // without touching headers.
                setUpCompetitionTableHeader(resource.data)
            }
        }

    private fun processFooterLink(
        footer: Component.EventTile.Footer?,
    ) {
        // A null footer or link, or any link that is not an EventListScreen, registers nothing.
        footer?.link?.let { footerLink ->

            when (footerLink) {
                is NavigationItem.EventListScreen -> {
                    // For a url "x?pageName=sport:football:premier+league&id=1", substringAfter
                    // gives "sport:football:premier+league&id=1", the last ':' part is
                    // "premier+league&id=1", cutting at '&' gives "premier+league", and the
                    // replace yields "premier league".
                    val codeName = footerLink.url.substringAfter("pageName=").split(":").last().substringBefore(
                        "&")
                        .replace("+", " ")
                    // The decoded page name is the key and the footer's title is the header text.
                    TopAppBarStateManagerImpl.updateHeaders(
                        key = codeName,
                        header = NavigationHeader(
                            type = NavigationHeaderType.Text,
                            text = footerLink.title,
                        )
                    )
                }
                else -> {}
            }
        }
    }

    fun setUpCompetitionTableHeader(eventScreen: EventScreen) {
        // Within each section, fixtures blocks are handled before tables blocks; a block without a
        // header title registers under the empty key.
        eventScreen.dataSections.forEach { dataSection ->

            dataSection.dataBlocks.filterIsInstance<DataBlocks.CompetitionFixtures>().forEach { fixtures ->
                TopAppBarStateManagerImpl.updateHeaders(
                    key = fixtures.header?.title ?: "",
                    header = NavigationHeader(
                        type = NavigationHeaderType.Text,
                        text = fixtures.header?.title ?: "",
                    )
                )
                // The detail link's target page also gets a header, keyed by its page name.
                processFooterLink(fixtures.detailLink)
            }

            dataSection.dataBlocks.filterIsInstance<DataBlocks.CompetitionTables>().forEach { tables ->
                TopAppBarStateManagerImpl.updateHeaders(
                    key = tables.header?.title ?: "",
                    header = NavigationHeader(
                        type = NavigationHeaderType.Text,
                        text = tables.header?.title ?: "",
                    )
                )
                // Same handling as for fixtures, using the tables block's detail link.
                processFooterLink(tables.detailLink)
            }
        }
    }
}
