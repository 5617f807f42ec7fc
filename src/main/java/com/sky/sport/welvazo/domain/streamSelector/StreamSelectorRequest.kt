/*
 * Wraps the URL used to request stream selector data, and the URL can be omitted at construction.
 */
package com.sky.sport.welvazo.domain.streamSelector

class StreamSelectorRequest(
    val url: String = "",
)
