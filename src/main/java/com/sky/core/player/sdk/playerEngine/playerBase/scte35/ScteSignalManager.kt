/*
 * Keeps SCTE-35 signals, stored as time and payload pairs, and filters out any whose time is not
 * positive or that were already recorded. Each accepted signal goes into two lists. The seen list
 * answers range queries as often as needed. The unprocessed list is drained by getNewSignals, so
 * each signal comes out of it once until clearSignals resets both lists.
 */
package com.sky.core.player.sdk.playerEngine.playerBase.scte35

import androidx.annotation.VisibleForTesting

internal class ScteSignalManager {
    @VisibleForTesting
    val previouslySeenSignals: MutableList<Pair<Long, String>> = mutableListOf()
    /**
     * Entries are appended only by extractNewSignals and removed only by getNewSignals or
     * clearSignals.
     */
    private val unprocessedSignals: MutableList<Pair<Long, String>> = mutableListOf()

    /**
     * Every method locks on previouslySeenSignals, and that lock also guards unprocessedSignals.
     */
    fun clearSignals() = synchronized(previouslySeenSignals) {
        unprocessedSignals.clear()
        previouslySeenSignals.clear()
    }

    /**
     * Returns the signals with a positive time that have not been seen before, and records them
     * both as seen and as unprocessed.
     */
    fun extractNewSignals(signals: List<Pair<Long, String>>): List<Pair<Long, String>> = synchronized(previouslySeenSignals) {
        val newSignals = mutableListOf<Pair<Long, String>>()

        signals.forEach { signal ->
            if (signal.first > 0L && !previouslySeenSignals.contains(signal)) {
                newSignals.add(signal)
            }
        }

        unprocessedSignals.addAll(newSignals)
        previouslySeenSignals.addAll(newSignals)
        newSignals
    }

    fun getAllSignals(range: Pair<Long, Long>): List<Pair<Long, String>> = synchronized(previouslySeenSignals) {
        // Both bounds are inclusive: the range (10, 20) keeps signals at times 10 and 20.
        previouslySeenSignals.filter { it.first >= range.first && it.first <= range.second }
    }

    fun getNewSignals(range: Pair<Long, Long>): List<Pair<Long, String>> {
        val signals = mutableListOf<Pair<Long, String>>()
        synchronized(previouslySeenSignals) {
            val iterator = unprocessedSignals.iterator()
            while (iterator.hasNext()) {
                val signal = iterator.next()
                if (signal.first >= range.first && signal.first <= range.second) {
                    signals.add(signal)
                    // The iterator's own remove takes out matched signals safely during the loop,
                    // so a later call with an overlapping range does not return them again.
                    iterator.remove()
                }
            }
        }
        return signals.toList()
    }
}
