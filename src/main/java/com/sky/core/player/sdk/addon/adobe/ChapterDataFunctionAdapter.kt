/*
 * Adapts the analytics provider's createChapterData to the chapter tracker's factory interface,
 * converting the millisecond position into a Duration before delegating. As a FunctionAdapter its
 * equality and hash code come from the provider's bound function reference, so two adapters over
 * the same provider compare equal.
 */
package com.sky.core.player.sdk.addon.adobe

import com.sky.core.player.sdk.addon.adobe.AdobeMediaHeartbeatAnalyticsProvider.ChapterData
import com.sky.core.player.sdk.addon.adobe.chapters.BaseChapterTracker
import kotlin.jvm.internal.FunctionAdapter
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

internal class ChapterDataFunctionAdapter(
    private val analyticsProvider: AdobeMediaHeartbeatAnalyticsProvider,
) : BaseChapterTracker.ChapterDataFactory, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> =
        analyticsProvider::createChapterData

    /**
     * For example, a position of 1500 becomes a Duration of 1.5 seconds.
     */
    override fun createChapter(contentId: Int, position: Long, duration: Duration?): ChapterData =
        analyticsProvider.createChapterData(contentId, position.milliseconds, duration)

    override fun equals(other: Any?): Boolean =
        if (other is BaseChapterTracker.ChapterDataFactory && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate()
        else false

    override fun hashCode(): Int =
        getFunctionDelegate().hashCode()
}
