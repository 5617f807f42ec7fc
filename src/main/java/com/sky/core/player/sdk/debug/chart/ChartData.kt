/*
 * A single chart series: a scale maximum, an array of samples, a style and an optional legend. The
 * companion object maps the color constants to indices into COLORS. The equals, hashCode and
 * toString overrides replace the data-class defaults because those treat the FloatArray by
 * reference. These overrides compare, hash and print the samples by content.
 */
package com.sky.core.player.sdk.debug.chart

data class ChartData(val max: Float, val samples: FloatArray, val style: Style = Style(), val legend: String? = null) {
    companion object {
        const val NO_DATA = -1f
        const val WARNING_COLOR = 4
        const val ERROR_COLOR = 5
        const val DEFAULT_COLOR = 0
        const val DEFAULT_1_COLOR = 1
        const val DEFAULT_2_COLOR = 2
        const val TEXT_COLOR = 3
        const val MARK_COLOR = 3

        /**
         * Six RGB triples with components in the 0–255 range that Color.rgb takes, indexed by the
         * constants above. TEXT_COLOR and MARK_COLOR both resolve to the same entry.
         */
        val COLORS: List<IntArray> = listOf(

            intArrayOf(0x0E, 0x66, 0x55), // default
            intArrayOf(0x1A, 0x52, 0x76), // default
            intArrayOf(0x5B, 0x2C, 0x6F), // default

            intArrayOf(0x79, 0x7D, 0x7F), // text
            intArrayOf(0x9C, 0x64, 0x0C), // warning
            intArrayOf(0x94, 0x31, 0x26)  // error
        )
    }

    /**
     * Two instances with separate arrays holding the same values are equal here, and hashCode
     * below stays consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChartData

        if (max != other.max) return false
        if (!samples.contentEquals(other.samples)) return false
        if (style != other.style) return false
        if (legend != other.legend) return false

        return true
    }

    override fun hashCode(): Int {
        var result = max.hashCode()
        result = 31 * result + samples.contentHashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + (legend?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChartData(max=$max, samples=${samples.contentToString()}, style=$style, legend=$legend)"
    }
}
