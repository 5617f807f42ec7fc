/*
 * Satisfies the idling-resource wrapper with counters that never change anything.
 */
package com.welravel.digitalcontent.brightcoveplayer.utils

import com.welravel.digitalcontent.brightcoveplayer.errors.IdlingResourcesWrapper

object PlayerIdlingResources : IdlingResourcesWrapper {
    override fun increment() {}
    override fun decrement() {}
}
