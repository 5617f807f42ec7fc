/*
 * Supplies mock stream selector data for Koin. One service ignores the url and always returns the
 * same three items. A private service grows its item list by one on every fetch. The repository
 * wraps a given service in a cold Flow. All services return Right, so no error path is ever
 * exercised.
 */
package com.sky.sport.welvazo.di.mock

import arrow.core.Either
import arrow.core.right
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorContent
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem
import com.sky.sport.welvazo.network.streamSelector.StreamSelectorRepository
import com.sky.sport.welvazo.network.streamSelector.StreamSelectorService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.dsl.module

internal val mockStreamSelectorDependencies = module(moduleDeclaration = MockModuleRegistrar.streamSelectorModule)


// Each fetch prepends a new mock item to the previously returned list
private fun provideAutoRefreshingMockService() = object : StreamSelectorService {
    // The counter is both the id of the next item and the number of completed fetches; it is
    // incremented only after the response has been built and printed.
    var counter = 0
    var eventList: List<StreamSelectorItem> = emptyList()
    override suspend fun fetchStreamSelectorContent(url: String): Either<BffError, StreamSelectorContent> {
        // Worked example: the first fetch returns [item "0"] and the second returns [item "1",
        // item "0"], because eventList keeps the previous items.
        val mock = StreamSelectorContent(
            autoRefresh = 6000L,
            items =  if (counter % 2 == 0) { listOf(MockStreamSelectorItemFactory.instance(counter.toString())) + eventList }
            else { listOf(MockStreamSelectorItemFactory.instance(counter.toString())) + eventList }
        )

        eventList = mock.items
        println("Mocked Response - fetchTimeline: \"$url\"\n" + mock.toString())
        counter++
        return mock.right()
    }

}

internal fun provideMockStreamSelectorService(
): StreamSelectorService {

    // Builds a fresh list of three items on each call, in the order 1, 2, 3; the three differ only
    // in title and link channel values.
    return object : StreamSelectorService {
        override suspend fun fetchStreamSelectorContent(url: String): Either<BffError, StreamSelectorContent> {
            val streamSelectorItem1 = StreamSelectorItem.Text(
                uniqueId = "1",
                title = "testStream",
                link = Component.Link.OttLiveStream(
                    channelId = "1303",
                    channelName = "",
                ),
            )

            val streamSelectorItem2 = StreamSelectorItem.Text(
                uniqueId = "2",
                title = "testStream",
                link = Component.Link.OttLiveStream(
                    channelId = "1302",
                    channelName = "testStream",
                ),
            )

            val streamSelectorItem3 = StreamSelectorItem.Text(
                uniqueId = "3",
                title = "Something else",
                link = Component.Link.OttLiveStream(
                    channelId = "",
                    channelName = "Something else",
                ),
            )

            val mockContent = StreamSelectorContent(items = listOf(streamSelectorItem1,streamSelectorItem2,streamSelectorItem3)
            )

            return mockContent.right()
        }
    }
}

internal fun provideMockStreamSelectorRepository(
    streamSelectorService: StreamSelectorService
): StreamSelectorRepository {

    return object : StreamSelectorRepository {
        override fun streamSelectorContent(
            url: String,
            isConnected: Boolean,
        ): Flow<Resource<ErrorType, StreamSelectorContent>> =
            flow { streamSelectorFetchFlow(streamSelectorService, url) }
    }
}
