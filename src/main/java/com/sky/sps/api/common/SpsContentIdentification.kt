/*
 * Sealed base for content identifiers, so a when over its subclasses needs no else.
 */
package com.sky.sps.api.common

sealed class SpsContentIdentification
