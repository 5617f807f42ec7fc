/*
 * Result of one startup measurement: the stats text and a duration for each named item.
 */
package app.tellatec

class VstResult(
    val stats: String?,
    val vstItems: Map<String, Long>
)
