/*
 * Navigation contract: route by bundle, open a bottom sheet, or report deep-link analytics.
 */
package com.sky.sport.interfaces.navigation

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.ModalContent

interface Navigate {

    fun navigate(item: NavigationBundle)

    fun openBottomSheet(modal: ModalContent)

    fun sendDeeplinkAnalytics(analytics: Analytics)
}
