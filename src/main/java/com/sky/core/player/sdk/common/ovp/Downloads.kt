/*
 * Declares a shared constant for the transaction identifier used when no transaction applies.
 */
package com.sky.core.player.sdk.common.ovp

const val NO_TRANSACTION_ID = ""
