/*
 * Holds one mutable flag, isClosed, which starts false and can be changed in place.
 */
package com.sky.sport.jalvelia.data

data class EntityScreenProperties(
    var isClosed: Boolean = false
)
