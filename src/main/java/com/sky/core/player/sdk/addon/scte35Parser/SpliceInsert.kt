/*
 * Mutable container for the fields of a splice insert command, with a nested BreakDuration that
 * holds the auto-return flag and an optional duration.
 */
package com.sky.core.player.sdk.addon.scte35Parser

class SpliceInsert {
    var spliceEventID: Long = 0
    var spliceEventCancelIndicator = false
    var outOfNetworkIndicator = false
    var programSpliceFlag = false
    /**
     * These start as fresh instances and have non-null types, so callers need no null checks on
     * them.
     */
    var spliceTime = SpliceTime()
    var durationFlag = false
    var spliceImmediateFlag = false
    var breakDuration = BreakDuration()
    var uniqueProgramID = 0
    var availNum: Byte = 0
    var availsExpected: Byte = 0

    override fun toString(): String = "SpliceInsert{spliceEventID=$spliceEventID, " +
        "spliceEventCancelIndicator=$spliceEventCancelIndicator, " +
        "outOfNetworkIndicator=$outOfNetworkIndicator, " +
        "programSpliceFlag=$programSpliceFlag, " +
        "spliceTime=$spliceTime, " +
        "durationFlag=$durationFlag, " +
        "spliceImmediateFlag=$spliceImmediateFlag, " +
        "breakDuration=$breakDuration, " +
        "uniqueProgramID=$uniqueProgramID, " +
        "availNum=$availNum, " +
        "availsExpected=$availsExpected" +
        "}"

    class BreakDuration {
        var autoReturn = false
        /**
         * Stays null until a duration is set; toString then prints "not set".
         */
        internal var duration: MpegTime? = null

        override fun toString() = "BreakDuration{autoReturn=$autoReturn, ptsTime=${duration ?: "not set"}"
    }
}
