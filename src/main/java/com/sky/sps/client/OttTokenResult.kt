/*
 * Marker interface for token outcomes, plus one shared idle failure.
 */
package com.sky.sps.client

interface OttTokenResult

private val idleFailure = OttTokenFailure("")

/**
 * Every read returns the same private instance, so identity comparison works.
 */
val ottTokenIdle: OttTokenFailure get() = idleFailure
