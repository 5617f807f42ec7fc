/*
 * A named stream variable whose values map keys to name/value pairs flagged as default; Gson
 * parsing is delegated to StreamVariableJsonAdapter.
 */
package com.sky.sps.api.common.payload

import com.google.gson.annotations.JsonAdapter
import com.sky.sps.network.utils.StreamVariableJsonAdapter

@JsonAdapter(StreamVariableJsonAdapter::class)
data class StreamVariable(
    val variableName: String,
    val values: Map<String, NamedValue>
) {
    data class NamedValue(val name: String, val value: String, val isDefault: Boolean)
}
