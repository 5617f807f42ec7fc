/*
 * Creates a new Android StatFs for each given file's path.
 */
package com.sky.core.player.sdk.di

import android.os.StatFs
import java.io.File
import org.kodein.di.bindings.BindingDI

internal val StatFsFactory: BindingDI<Any>.(File) -> StatFs =
    { StatFs(it.path) }
