/*
 * Sets up a navigation argument as a string type. It sets a default only when one is given and
 * sets nullability only when the flag is true, so otherwise the builder keeps its own values. The
 * companion holds ready-made instances to pass as argument blocks.
 */
package com.sky.sport.coreui.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

class NavStringArgumentBuilder(
    private val defaultValue: String?,
    private val isNullable: Boolean
) : (NavArgumentBuilder) -> Unit {

    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        if (defaultValue != null) {
            builder.defaultValue = defaultValue
        }
        if (isNullable) {
            builder.nullable = true
        }
    }

    companion object {
        val stringArgEmptyDefault = NavStringArgumentBuilder(defaultValue = "", isNullable = false)
        val stringArgEmptyDefaultAlt = NavStringArgumentBuilder(defaultValue = "", isNullable = false)
        /**
         * Accepts null and sets no default value.
         */
        val nullableStringArg = NavStringArgumentBuilder(defaultValue = null, isNullable = true)
        val nullableStringArgAlt = NavStringArgumentBuilder(defaultValue = null, isNullable = true)
        val stringArgFallback = NavStringArgumentBuilder(defaultValue = "", isNullable = false)
    }
}
