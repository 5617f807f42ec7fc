package com.sky.core.player.sdk.debug.stats

/**
 * A sample of one debug metric, as a [DataCollector] collects it and a transformer charts it.
 */
abstract class Data
