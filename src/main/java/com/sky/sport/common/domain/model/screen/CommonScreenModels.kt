/*
 * Defines a file-private constant holding a square-bracketed key string.
 */
package com.sky.sport.common.domain.model.screen

private const val START_TIME_KEY: String = "[start-time]"
