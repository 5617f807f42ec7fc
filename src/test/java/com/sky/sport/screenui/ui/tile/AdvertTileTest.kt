/*
 * Composes an AdvertTile for a top banner with a directly built helper and state manager, then
 * finds the ad view it adds to the window. A load failure is reported through that view's
 * listener, after which the tile's loaded state must be false and the banner detached.
 */
package com.sky.sport.screenui.ui.tile

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.BaseAdView
import com.sky.sport.advertise.domain.AdvertHelper
import com.sky.sport.advertise.domain.AdvertStateManager
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ScreenRule
import com.sky.sport.group.ui.theme.SkyGlobal
import java.time.Duration
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An advert tile requests its banner (the ad SDK is a stand-in) and leaves the screen when the ad fails. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AdvertTileTest {
    @get:Rule
    val screens = ScreenRule()

    @Test
    fun `an advert tile shows its banner and hides when the ad fails to load`() {
        val helper = AdvertHelper()
        val state = AdvertStateManager()
        val activity = screens.show {
            SkyGlobal { AdvertTile(
                title = "Advertisement",
                layout = Component.AdvertisementTile.AdvertisementType.TopBanner,
                adUnit = "/1234/home",
                advertisingSlots = persistentListOf(),
                advertHelper = helper,
                advertStateManager = state,
            ) }
        }
        // Advancing the main looper's clock by 1 s lets the tile's composition and effects run, so
        // the banner view is created and attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val banner = activity.window.decorView.find(BaseAdView::class.java)
        assertNotNull(banner)
        assertEquals("/1234/home", banner!!.adUnitId)
        assertTrue(banner.isAttachedToWindow)

        // Calling the listener directly plays the ad SDK's failure callback without any network.
        banner.adListener!!.onAdFailedToLoad(LoadAdError(3, "no fill", "stand-in"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(state.advertLoadedState.value)
        assertFalse(banner.isAttachedToWindow)
    }

    /**
     * Depth-first search that returns the first view of the given class, or null when none is in
     * the subtree; e.g. a banner nested in ViewGroups under the decor view is reached through each
     * parent's children.
     */
    private fun <T : View> View.find(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }
}
