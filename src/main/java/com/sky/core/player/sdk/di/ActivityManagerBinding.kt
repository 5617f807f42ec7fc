/*
 * Supplies the ActivityManager system service to the DI container by resolving the bound
 * ContextWrapper and asking its application context for the activity service.
 */
package com.sky.core.player.sdk.di

import android.app.ActivityManager
import android.content.Context
import com.sky.core.player.sdk.common.ContextWrapper
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

public object ActivityManagerBinding : Function1<NoArgBindingDI<Any>, ActivityManager> {
    public override fun invoke(bindingDI: NoArgBindingDI<Any>): ActivityManager {
        val di = bindingDI
        // The cast throws if getSystemService returns null or another type.
        return di.directDI.Instance(generic<ContextWrapper>()).applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }
}
