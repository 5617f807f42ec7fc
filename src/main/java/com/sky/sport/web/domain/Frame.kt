/*
 * Serializable rectangle: left and top position plus width and height, as integers.
 */
package com.sky.sport.web.domain

import kotlinx.serialization.Serializable

@Serializable
data class Frame(
    val height: Int,
    val left: Int,
    val top: Int,
    val width: Int,
)
