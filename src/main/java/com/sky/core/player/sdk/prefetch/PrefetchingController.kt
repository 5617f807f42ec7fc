/*
 * Declares an interface for prefetching controllers that has no members.
 */
package com.sky.core.player.sdk.prefetch

public interface PrefetchingController
