/*
 * Wraps one fixed value as a no-argument function that returns it on every call.
 */
package com.sky.core.player.sdk.addon

public class ConstantArgProvider(private val arg: Any) : () -> Any {
    override fun invoke(): Any = arg
}
