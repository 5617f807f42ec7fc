package com.sky.sport.common.domain.model.screen

/**
 * The square brackets are part of the key text itself.
 */
private const val START_TIME_KEY = "[start-time]"

private const val PADDING_DOUBLES = 4
