/*
 * Image content item, shown natively when its links or file reference are missing or blank.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

import com.sdc.apps.utils.AppUtils

data class ContentItemImage(
    val html: String,
    val data: MediaImage
) : ContentItem() {
    override fun displayNatively() = data.links?.fileReference.isNullOrBlank()

    override fun getItemViewType(universalUtils: AppUtils): Int = 3
}
