/*
 * Stateless singleton SpsPinMode case; being an object, equality is identity.
 */
package com.sky.sps.api.common

object OverridePin: SpsPinMode()
