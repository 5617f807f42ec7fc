package com.adobe.marketing.mobile.internal.eventhub.history

/**
 * Query and delete both select occurrences by the same hash plus a from/to window in milliseconds.
 * Query may return null instead of a result, and both QueryResult timestamps are nullable.
 */
internal interface EventHistoryDatabase {

    /**
     * The result type of a database query
     * @property[count] The number of matches found
     * @property[oldestTimestamp] The timestamp of the oldest match
     * @property[newestTimeStamp] The timestamp of the newest match
     */
    data class QueryResult(
        val count: Int,
        val oldestTimestamp: Long?,
        val newestTimeStamp: Long?
    )

    /**
     * Insert a new occurrence
     * @param[hash] The occurrence hash
     * @param[timestampMS] The timestamp in MS of the occurrence
     * @return Whether the insertion was successful
     */
    fun insert(hash: Long, timestampMS: Long): Boolean

    /**
     * Query the database
     * @param[hash] The occurrence hash
     * @param[from] The from time in MS
     * @param[to] The to time in MS
     * @return The [QueryResult] or `null`
     */
    fun query(hash: Long, from: Long, to: Long): QueryResult?

    /**
     * Delete all matching occurrences from the database
     * @param[hash] The occurrence hash
     * @param[from] The from time in MS
     * @param[to] The to time in MS
     * @return The number of occurrences deleted
     */
    fun delete(hash: Long, from: Long, to: Long): Int
}
