package com.sky.sport.jalvelia.ui.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Sets content description for accessibility
 */
fun contentDescriptionSetter(description: String): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = description
}
