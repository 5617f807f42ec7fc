package com.sky.sport.notificationsui.domain

import com.sky.sport.common.domain.model.navigation.MenuSubItem

class NotificationsUiRepository(private var screenData: MenuSubItem.SegmentedNotifications? = null) {

    /**
     * Returns null until setScreenData is called, unless data was passed to the constructor.
     */
    fun getScreenData(): MenuSubItem.SegmentedNotifications? = screenData

    // Only non-null screen data may be stored once set
    fun setScreenData(screenData: MenuSubItem.SegmentedNotifications) {
        this.screenData = screenData
    }
}
