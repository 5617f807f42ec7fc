package com.sky.core.player.sdk.addon.adobe.chapters

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * A chapter list that is sorted by chapter start time [ChapterPosData.chapterStartTime].
 *
 * @param assetDuration if the stream is on-demand type, please pass the duration of whole asset
 */
internal class ChapterList(private val assetDuration: Duration?) {
    /**
     * Kept sorted ascending by chapterStartTime; every binarySearch below depends on it.
     * appendChapter only adds past the end, beginNewChapter truncates before adding, and reset
     * sorts its input.
     */
    private val chapters = mutableListOf<ChapterPosData>()

    /**
     * Insert a chapter at the end.
     *
     * @param chapterStartTime start time of the chapter in millisecond
     * @return true if inserted, false if there's a duplicated entry or the start time is not after the last chapter, so no new chapter created
     * @throws IllegalStateException if the chapter list has a pre-set [assetDuration]
     */
    fun appendChapter(chapterStartTime: Long): Boolean {
        // Only lists created without an asset duration can grow one chapter at a time.
        if (assetDuration != null) {
            throw IllegalStateException("This method can only be used when asset duration is not known (e.g. linear streams)")
        }

        val duration = chapterStartTime.milliseconds
        val searchResult = chapters.binarySearch { it.chapterStartTime.compareTo(duration) }

        if (searchResult >= 0) return false

        val insertPos = -(searchResult + 1) // calculate the pos needs to be inserted at; see binarySearch() convention
        // Only a start time later than the last chapter is accepted. For example, with chapters at
        // 0 and 5000 ms, appending 3000 ms gives insertPos 1, not 2, so it returns false.
        if (insertPos != chapters.size) return false

        // Numbering continues from the last chapter; an empty list starts at 1.
        val chapterNumber = (chapters.getOrNull(insertPos - 1)?.chapterNumber ?: 0) + 1
        chapters.add(
            ChapterPosData(
                chapterNumber = chapterNumber,
                chapterStartTime = chapterStartTime.milliseconds,
                chapterLength = null
            )
        )
        return true
    }

    /**
     * Remove all chapters at and after [chapterStartTime] then insert a new chapter at [chapterStartTime].
     *
     * @param chapterStartTime start time of the chapter in millisecond
     * @throws IllegalStateException if the chapter list has a pre-set [assetDuration]
     */
    fun beginNewChapter(chapterStartTime: Long) {
        if (assetDuration != null) {
            throw IllegalStateException("This method can only be used when asset duration is not known (e.g. linear streams)")
        }

        val duration = chapterStartTime.milliseconds
        // An exact match keeps its index, so that chapter is dropped as well. With chapters at 0,
        // 5000 and 9000 ms, beginning at 5000 keeps only [0] and then adds 5000.
        var searchResult = chapters.binarySearch { it.chapterStartTime.compareTo(duration) }
        if (searchResult < 0) {
            searchResult = -(searchResult + 1) // calculate the pos needs to be inserted at; see binarySearch() convention
        }

        // remove all chapter starting from the insert position
        val newChapterList = chapters.slice(0 until searchResult)
        chapters.clear()
        chapters.addAll(newChapterList)

        // add the new chapter, this is O(1)
        chapters.add(
            ChapterPosData(
                chapterNumber = 1,
                chapterStartTime = chapterStartTime.milliseconds,
                chapterLength = null
            )
        )
    }

    /**
     * Get the [ChapterPosData] if the chapter contains the given playing position (millisecond)
     */
    fun findChapterAtPos(positionInMs: Long): ChapterPosData? {
        if (chapters.isEmpty()) return null
        val posToFind = positionInMs.milliseconds

        val index = chapters.binarySearch { it.chapterStartTime.compareTo(posToFind) }
        if (index >= 0) return chapters[index] // exact match

        // the chapter stored at the return value is always after what we want to find,
        // so we take the previous index to find the chapter
        val chapterIndex = -(index + 1) - 1
        return if (chapterIndex >= 0) chapters[chapterIndex] else null
    }

    /**
     * Whether a seek to [positionInMs] lands inside a chapter, so that tracking a new chapter follows it.
     */
    fun doesSeekTriggerNewChapterTracking(positionInMs: Long): Boolean = findChapterAtPos(positionInMs) != null

    /**
     * Search the chapter list for a chapter with a start time closest to the time requested. Returns the chapter start position or null
     * if chapter list is empty.
     */
    fun findNearestChapterStart(positionInMs: Long): Long? {
        val posToFind = positionInMs.milliseconds
        // minByOrNull keeps the first of equal distances, so the earlier chapter wins a tie. With
        // chapters at 0 and 10000 ms, position 5000 gives 0.
        val nearestChapter = chapters.minByOrNull { (it.chapterStartTime - posToFind).absoluteValue }

        return nearestChapter?.chapterStartTime?.inWholeMilliseconds
    }

    /**
     * Reset the chapter list with a list of start times. If the [assetDuration] is known, chapter length will be calculated, otherwise
     * it will be null for all the chapters.
     *
     * @param chapterStartTimes list of chapter start times, sorted from small to big before use
     */
    fun reset(chapterStartTimes: List<Long>) {
        // Sort the input chapter list
        val sortedChapterStartTimes = chapterStartTimes.sorted()

        // Now fill the chapters list with the chapters
        chapters.clear()
        chapters.addAll(
            sortedChapterStartTimes.mapIndexed { index, startTime ->
                val fallbackChapterEnd = sortedChapterStartTimes.getOrNull(index + 1)?.milliseconds

                // we'll only have chapterLength if duration of the asset is known.
                val chapterLength = assetDuration?.let { duration ->
                    (fallbackChapterEnd ?: duration).minus(startTime.milliseconds).coerceAtLeast(Duration.ZERO)
                }

                ChapterPosData(
                    chapterNumber = index + 1, // chapter number starts with 1
                    chapterStartTime = startTime.milliseconds,
                    chapterLength = chapterLength
                )
            }
        )
    }

    data class ChapterPosData(
        val chapterNumber: Int,
        val chapterStartTime: Duration,
        val chapterLength: Duration?
    )
}
