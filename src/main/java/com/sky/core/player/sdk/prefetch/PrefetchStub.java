/*
 * Final class with an empty body; instances can be created but have no state or behaviour.
 */
package com.sky.core.player.sdk.prefetch;

public final class PrefetchStub {
}
