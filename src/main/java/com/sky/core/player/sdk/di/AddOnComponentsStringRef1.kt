/*
 * Captures the type String as a Kodein TypeReference through its generic superclass.
 */
package com.sky.core.player.sdk.di

import org.kodein.type.TypeReference

private class AddOnComponentsStringRef1 : TypeReference<String>()
