/*
 * Returns one of three values built from the stored string, chosen by mode: 0 gives a Koin
 * parameter holder, 1 gives a message naming the tag group, and any other value, including
 * negatives, gives an Xml object.
 */
package com.sky.sport.coreui.ui

import org.koin.core.parameter.parametersOf
import util.xml.Xml

internal class DispatchingLambda(private val value: String, private val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 ->  {
                parametersOf(value)
            }

            1 ->  {
                "Unable to add tags to $value tag group when `channelTagRegistrationEnabled` is true."
            }

            else ->  {
                Xml(value)
            }
        }

    }
}
