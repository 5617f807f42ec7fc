package com.sky.sps.utils

object CollectionUtils {
    /**
     * Converts multi-valued map into a normal map. If the map has multiple values, they'll be joined thanks to the delimiter
     * @param multiMap map to convert
     * @return a normal map
     */
    @JvmStatic
    fun convertMultiMapToMap(multiMap: Map<String, List<String>>): Map<String, String> {
        val result: MutableMap<String, String> = HashMap()
        for ((key, value) in multiMap) {
            // Each key yields exactly one entry, with its list folded into a single string by
            // TextUtils.join.
            val newVaue = TextUtils.join(",", ",", value)
            result[key] = newVaue
        }
        return result
    }

}
