// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.offline

import android.content.Context

/** The key store the licence records are read with (OfflineLicenseEntity.fromEntity); the calls in this tree use no member of it. */
class Security(@Suppress("unused") private val context: Context)
