/*
 * Stateless helpers for the player's TalkBack support. The focus toggles set
 * importantForAccessibility on any number of views, and getPercentageOfVideoPlayed formats a
 * position as a whole percentage. isTalkbackOn gates requestFocusOnCloseButton, which acts only
 * inside SkyPlayerActivity. After a delay it focuses the close button and re-enables focus on the
 * video view and share icon. sendAccessibilityAnnouncement sends spoken text only while
 * accessibility is enabled.
 */
package com.welravel.digitalcontent.brightcoveplayer.accessibility

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.welravel.digitalcontent.brightcoveplayer.R
import com.welravel.digitalcontent.brightcoveplayer.SkyPlayerActivity

/* Utility methods specifically related to accessibility.
 * Disables/enables accessibility for given views */
class AccessibilityUtils {

    /**
     * Null entries are skipped; IMPORTANT_FOR_ACCESSIBILITY_NO affects the view itself, not its
     * descendants.
     */
    fun disableTalkbackFocusForViews(vararg views: View?) {
        views.forEach { view ->
            view?.let {
                it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }
    }

    fun enableTalkbackFocusForViews(vararg views: View?) {
        views.forEach { view ->
            view?.let {
                it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }
    }

    /**
     * Truncates rather than rounds: 40000 of 120000 gives 33.33, so "33%"; a zero duration divides
     * as Double and does not throw.
     */
    fun getPercentageOfVideoPlayed(currentPosition: Long, totalDuration: Long) =
            ((currentPosition.toDouble() / totalDuration) * PERCENTAGE_HUNDRED).toInt()
                    .toString() + "%"

    fun isTalkbackOn(context: Context): Boolean {
        // TalkBack counts as on only when accessibility is enabled and touch exploration is on; a
        // missing service yields false.
        val accessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE)
                        as AccessibilityManager?
        val isTalkOn =
                (accessibilityManager?.isEnabled() ?: false) &&
                        (accessibilityManager?.isTouchExplorationEnabled ?: false)
        return isTalkOn
    }

    fun requestFocusOnCloseButton(baseVideoView: View) {
        if (isTalkbackOn(baseVideoView.context) && isBrightCoveActivity(baseVideoView)) {
            // Waits TALKBACK_DELAY (3 s) before focusing; absent views are skipped, and the video
            // view and share icon become focusable again.
            baseVideoView.postDelayed({
                with(baseVideoView) {
                    val closeButton = findViewById<View>(R.id.accesibility_close_button)
                    closeButton?.run { sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) }
                    val shareIcon: View? = findViewById(R.id.share_icon)
                    enableTalkbackFocusForViews(baseVideoView, shareIcon)
                }
            }, TALKBACK_DELAY)
        }
    }

    fun sendAccessibilityAnnouncement(context: Context, textToReadOut: String) {
        val accessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE)
                        as AccessibilityManager
        // When accessibility is off, the announcement is dropped rather than queued.
        if (accessibilityManager.isEnabled) {
            val accessibilityEvent: AccessibilityEvent =
                    AccessibilityEvent.obtain().apply {
                        eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                        text.add(textToReadOut)
                    }
            accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
        }
    }

    private fun isBrightCoveActivity(baseVideoView: View): Boolean {
        return baseVideoView.context is SkyPlayerActivity
    }

    companion object {
        private const val TALKBACK_DELAY = 3000L // Millis
        private const val PERCENTAGE_HUNDRED = 100
    }
}
