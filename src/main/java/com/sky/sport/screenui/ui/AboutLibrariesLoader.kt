/*
 * Builds the library list as a `(Context) -> Libs` function object, so a shared instance can be
 * passed where that function type is expected. Each call makes a new Builder and a new Libs.
 */
package com.sky.sport.screenui.ui

import android.content.Context
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.util.withJson
import com.sky.sport.screenui.R

/**
 * Builds the library list from the bundled aboutlibraries raw resource.
 */
@Suppress("ClassNaming")
class AboutLibrariesLoader : (Context) -> Libs {
  override fun invoke(context: Context): Libs =
    Libs
      .Builder()
      .withJson(
        context,
        R.raw.aboutlibraries,
      ).build()

  companion object {
    // `@JvmField` exposes `instance` to Java as a static field rather than through a getter.
    @JvmField
    val instance = AboutLibrariesLoader()
  }
}
