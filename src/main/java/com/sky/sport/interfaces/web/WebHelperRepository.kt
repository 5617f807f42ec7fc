/*
 * Shares web view UI state through mutable state flows: visibility of UI components and the
 * carousel, whether the app went back, device orientation, and the value held in
 * outbrainDivTopPosition. Setter and reset methods change this state, while init and the
 * recommended tile back handler both take an orientation. Plain properties hold the carousel
 * menu's fully opened flag and the more button animation delay.
 */
package com.sky.sport.interfaces.web

import kotlinx.coroutines.flow.MutableStateFlow

interface WebHelperRepository {
    fun getUIComponentsVisible(): Boolean
    fun setUIComponentsVisible(visible: Boolean)
    val uiComponentsVisible: MutableStateFlow<Boolean>
    val carouselVisible: MutableStateFlow<Boolean>
    val onAppBack: MutableStateFlow<Boolean>

    val deviceOrientation: MutableStateFlow<Int>
    var carouselMenuFullyOpened : Boolean


    var moreButtonAnimationDelay : Long
    var outbrainDivTopPosition : MutableStateFlow<Float>

    fun setCarouselVisibility(visible:Boolean)
    fun setApplicationBack(isBack:Boolean)
    fun webViewNavStackHasManyChilds():Boolean
    fun resetApplicationBack()
    fun setOutbrainDivPosition(position : Float)
    fun resetMoreButton()
    fun setMoreButtonViewedState(state:Boolean)
    fun setDeviceOrientation(orientation : Int)
    fun handleVisiblityOnOutbrain()
    fun init(orientation: Int)

    fun setDeviceHeight(height: Int)
    fun onRecommendedTileBackHandler(orientation: Int)
    fun resetParams()
}
