/*
 * Supplies the AudioManager system service to the DI container by resolving the bound
 * ContextWrapper and querying its application context for the audio service.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.ContextWrapper
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import android.content.Context
import android.media.AudioManager

public object AudioManagerBinding : Function1<NoArgBindingDI<Any>, AudioManager> {
    public override fun invoke(bindingDI: NoArgBindingDI<Any>): AudioManager {
        val di = bindingDI
        // The cast throws if getSystemService returns null or another type.
        return di.directDI.Instance(generic<ContextWrapper>()).applicationContext.getSystemService(Context.AUDIO_SERVICE) as
                AudioManager
    }
}
