package com.sky.sport.group.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * A collection of utility methods that are available on the global sky theme definition. This can be called like:
 *
 * ```kotlin
 * SkyDeviceInformation.YOURMETHOD
 * ```
 */
public object SkyDeviceInformation {
    /**
     * Returns whether the screen is currently bigger than a mobile screen.
     */
    public val isExpandedScreen: Boolean
        /**
         * Reads the value SkyGlobal provides. Outside a SkyGlobal there is no default, and reading
         * throws.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalSkyDeviceInformation.current.isExpandedScreen

    /**
     * Returns whether the current screen is tablet sized.
     */
    public val isTablet: Boolean
        @Composable
        @ReadOnlyComposable
        get() = LocalSkyDeviceInformation.current.isTablet

    /**
     * Returns whether the current screen is landscape phone.
     */
    public val isLandscapePhone: Boolean
        /**
         * True only when SkyGlobal was given tablet true and expandedWidth false.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalSkyDeviceInformation.current.isLandscapePhone
}
