// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.api

import android.view.View
import android.widget.FrameLayout

/** Hands the player the views it renders into: the main content, an optional ad surface and the subtitle container. */
interface HelioVideoViewProvider {
    fun provideMainContentView(): View
    fun provideAdContentView(): View?
    fun provideSubtitleViewContainer(): FrameLayout?
}
