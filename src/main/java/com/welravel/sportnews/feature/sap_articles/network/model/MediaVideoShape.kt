package com.welravel.sportnews.feature.sap_articles.network.model

/**
 * True when the "width:height" aspect ratio is not wider than tall; an unreadable ratio counts as wide.
 */
fun MediaVideo.isSquareOrPortrait(): Boolean {
    val parts = aspectRatio.split(":").mapNotNull { it.trim().toFloatOrNull() }
    return parts.size == 2 && parts[1] >= parts[0]
}
