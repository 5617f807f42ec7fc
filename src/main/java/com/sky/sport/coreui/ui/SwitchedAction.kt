package com.sky.sport.coreui.ui

import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.collections.emptyList

// Runs the wrapped action; index 7 returns its list result, or an empty list when the peer can't be verified.
class SwitchedAction(private val template: () -> Any?, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            0 -> template()
            5 -> template()
            6 -> template()
            7 -> return try {
                // A non-list result throws ClassCastException, which is not caught.
                template() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Any?>()
            }
            3 -> template()
            1 -> template()
            2 -> template()
            4 -> template()
            else -> template()
        }
        // Every other index runs the action for its effect and discards the result.
        return Unit
    }
}
