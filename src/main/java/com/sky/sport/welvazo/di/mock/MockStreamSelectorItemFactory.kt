/*
 * Supplies a stream selector item for a given id, shaped as the plain function type (String) ->
 * StreamSelectorItem so an instance can be passed wherever such a factory function is expected.
 * Every call yields a Text item with a fixed title and link; only uniqueId comes from the
 * argument.
 */
package com.sky.sport.welvazo.di.mock

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem

/**
 * Implementing the function type lets callers write factory("id") directly, with no named method.
 */
class MockStreamSelectorItemFactory : (String) -> StreamSelectorItem {
    override fun invoke(uniqueId: String): StreamSelectorItem {
        val item1 = StreamSelectorItem.Text(
            uniqueId = uniqueId,
            title = "testStream",
            link = Component.Link.OttLiveStream(
                "1303",
                ""
            ),
        )
        val item2 = StreamSelectorItem.Text(
            uniqueId = uniqueId,
            title = "testStream",
            link = Component.Link.OttLiveStream(
                "1303",
                ""
            ),
        )
        val item3 = StreamSelectorItem.Text(
            uniqueId = uniqueId,
            title = "testStream",
            link = Component.Link.OttLiveStream(
                "1303",
                ""
            ),
        )
        val item4 = StreamSelectorItem.Text(
            uniqueId = uniqueId,
            title = "testStream",
            link = Component.Link.OttLiveStream(
                "1303",
                ""
            ),
        )

        // A new item is built on each call, so two calls with the same id give equal but separate
        // objects.
        return StreamSelectorItem.Text(
            uniqueId = uniqueId,
            title = "testStream",
            link = Component.Link.OttLiveStream(
                "1303",
                ""
            ),
        )
    }

    companion object {
        /**
         * One shared instance is enough because the class holds no state.
         */
        val instance = MockStreamSelectorItemFactory()
    }

}
