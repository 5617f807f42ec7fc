/*
 * Holds a tag and, when run as a semantics block, sets the node's content description to the tag's
 * text.
 */
package com.sky.sport.commonui.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.sky.sport.common.domain.model.screen.Decorator

/**
 * Implementing the function type lets an instance be passed wherever a semantics lambda is
 * expected.
 */
class TagDescriptionSemantics(private val tag: Decorator.Tag) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver : SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = tag.text
    }
}
