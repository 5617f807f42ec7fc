/*
 * Implemented by units that each supply one Kodein DI.Module for ModulesBuilder to import.
 */
package com.sky.core.player.sdk.common.di

import org.kodein.di.DI

interface Module {

    fun module(): DI.Module
}
