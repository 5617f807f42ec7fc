package com.welravel.digitalcontent.brightcoveplayer.errors

/**
 * A busy counter that UI tests can wait on: increment when work starts, decrement when it ends.
 */
interface IdlingResourcesWrapper {
    fun increment()
    fun decrement()
}
