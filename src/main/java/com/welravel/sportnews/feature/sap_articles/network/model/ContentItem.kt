package com.welravel.sportnews.feature.sap_articles.network.model

import com.sdc.apps.utils.AppUtils

/**
 * One piece of an article body (text, image or video): whether the app draws it itself and the
 * list view type it is drawn with.
 */
abstract class ContentItem {
    abstract fun displayNatively(): Boolean

    abstract fun getItemViewType(universalUtils: AppUtils): Int
}
