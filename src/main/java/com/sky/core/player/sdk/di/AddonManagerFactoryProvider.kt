/*
 * No-argument provider whose every call returns the AddonManagerCreateFunction reference.
 */
package com.sky.core.player.sdk.di

import org.kodein.di.bindings.NoArgBindingDI

internal val AddonManagerFactoryProvider: NoArgBindingDI<Any>.() -> AddonManagerCreate = { AddonManagerCreateFunction }
