/*
 * Picks a readable message from a Throwable: localized message first, then message, else
 * toString().
 */
package com.welravel.digitalcontent.brightcoveplayer.core

internal val Throwable.internalMessage: String
    get() = when {
        localizedMessage.isNullOrEmpty().not() -> localizedMessage
        message.isNullOrEmpty().not() -> message
        else -> this.toString()
    }!!
