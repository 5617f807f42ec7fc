/*
 * Holds a nullable script URL and API framework, with browserOptional defaulting to false.
 */
package com.sky.core.player.addon.common.metadata

data class JavaScriptResource(
    var jsUrl: String? = null,
    var apiFramework: String? = null,
    var browserOptional: Boolean = false
)
