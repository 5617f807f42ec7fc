/*
 * Captures the type Boolean as a Kodein TypeReference through its generic superclass.
 */
package com.sky.core.player.sdk.di

import org.kodein.type.TypeReference

private class AddOnComponentsBooleanRef1 : TypeReference<Boolean>()
