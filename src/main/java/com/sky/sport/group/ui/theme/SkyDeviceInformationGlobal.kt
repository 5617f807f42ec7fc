package com.sky.sport.group.ui.theme

/**
 * Describes properties of the device type and screen size.
 */
public data class SkyDeviceInformationGlobal(
    /**
     * Whether the screen is bigger than a mobile screen.
     */
    public val isExpandedScreen: Boolean,
    /**
     * Whether the device is tablet sized.
     */
    public val isTablet: Boolean,
    /**
     * Determines whether the given device is in landscape orientation and is considered a "phone" device. This is necessary
     * as the [isExpandedScreen] value will return true for landscape phones.
     */
    public val isLandscapePhone : Boolean,
)
