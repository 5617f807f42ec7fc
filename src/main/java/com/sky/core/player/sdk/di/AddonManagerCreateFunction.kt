/*
 * Points the AddonManagerCreate binding at AddonManagerFactory's create function.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.addon.AddonManagerFactory

internal val AddonManagerCreateFunction: AddonManagerCreate = AddonManagerFactory::create
