package com.sky.core.player.sdk.addon.di

import app.di5.MParticleBindings
import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI

/**
 * The mParticle add-on's factory binding (MParticleBindings) as one named module, installed with the other add-on
 * modules.
 */
public class MParticleModule : Module {
    override fun module(): DI.Module = DI.Module(name = "MParticleModule", init = MParticleBindings)
}
