/*
 * A third Kodein type token capturing String through its generic superclass.
 */
package com.sky.core.player.sdk.di

import org.kodein.type.TypeReference

private class AddOnComponentsStringRef3 : TypeReference<String>()
