package com.sky.sport.group

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.DeviceInfo
import kotlin.jvm.internal.Ref

// Create our background tracking job, this uses a Lazy to access
// the implementation of the Analytics Contract to track notifications
class TrackNotificationsJob(
    private val analytics: Analytics,
    private val elementRef: Ref.ObjectRef<String>,
    private val activity: MainActivity,
    private val contract: Lazy<AnalyticsTrackerContract>,
    private val deviceInfo: Lazy<DeviceInfo>
) {

    /**
     * The ref is read when the job runs, so the action name is its latest value, not the one at
     * construction.
     */
    suspend operator fun invoke() = with(contract.value) {
        trackNotifications(
            analytics.copy(
                notifications = elementRef.element
            ),
            activity.notificationPermissions.areNotificationsEnabled(activity),
            deviceInfo.value.model,
            "Android ${deviceInfo.value.operatingSystem}"
        )
    }
}
