/*
 * Binds the user-agent String by asking the container's UserAgentProvider for it.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.util.UserAgentProvider
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal class UserAgentProviderBinding : (NoArgBindingDI<*>) -> String {
    /**
     * The string is read when the binding resolves and is not cached here.
     */
    override fun invoke(aware: NoArgBindingDI<*>) = with(aware) {
        instance<UserAgentProvider>().getUserAgentString()
    }

    companion object {
        val instance = UserAgentProviderBinding()
    }
}
