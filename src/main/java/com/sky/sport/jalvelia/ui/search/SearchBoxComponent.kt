/*
 * Renders a single-line search text field that keeps its own text and cursor in saveable state and
 * passes each edit's text to the caller through onUpdateSearchTerm. A trailing clear button is
 * shown, with an animated swap, only while the text is non-empty. Pressing it empties the local
 * text and calls onClearSearchBox instead of onUpdateSearchTerm. The keyboard's search action only
 * clears focus, so the caller must act on the term it gets from the update callback. A preview
 * function shows the field inside SkyGlobal.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sky.sport.jalvelia.ui.search

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sky.sport.commonui.ui.FontScalePreviews
import com.sky.sport.commonui.ui.LightDarkPreviews
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme

/**
 * UI tests can find the field and its clear button by these tags, so renaming them breaks any
 * lookup by these strings.
 */
const val SEARCH_BOX_COMPONENT_TAG = "SearchBox"
const val SEARCH_BOX_COMPONENT_CLEAR_TAG = "SearchBox_Clear"

@Composable
fun SearchBoxComponent(
    hintText: String,
    onClearSearchBox: () -> Unit,
    onUpdateSearchTerm: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // TextFieldValue.Saver saves both text and selection, so the typed term and cursor position
    // survive recreation of the composition's saved state; the field starts empty, which shows
    // hintText as the placeholder.
    var textFieldState by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(""))
    }
    // Read during composition so the onSearch keyboard action below can clear focus from the
    // field.
    val focusManager = LocalFocusManager.current

    // onValueChange updates the local state before calling onUpdateSearchTerm, so the field shows
    // the new value whatever the caller does. It can also fire when only the selection moves,
    // which sends the same text again.
    TextField(
        modifier = modifier
            .fillMaxWidth()
            .testTag(SEARCH_BOX_COMPONENT_TAG),
        value = textFieldState,
        onValueChange = { textFieldState = it; onUpdateSearchTerm(it.text) },
        placeholder = {
            Text(
                text = hintText,
                style = SkyTheme.typography.body4,
                color = SkyTheme.skyColors.searchQueryText,
            )
        },
        leadingIcon = {
            Icon(
                modifier = Modifier.size(24.dp),
                imageVector = Icons.Filled.Search,
                contentDescription = null,
            )
        },
        trailingIcon = {
            AnimatedContent(
                targetState = textFieldState.text.isNotEmpty(),
                transitionSpec = {
                    (fadeIn(
                        animationSpec = tween(
                            durationMillis = 100,
                            delayMillis = 100,
                        ),
                    ) +
                            scaleIn(
                                initialScale = 0.5f,
                                animationSpec = tween(
                                    durationMillis = 100,
                                    delayMillis = 100,
                                ),
                            )) togetherWith (fadeOut(
                        animationSpec = tween(
                            durationMillis = 50,
                        ),
                    ) + scaleOut(
                        targetScale = 0f,
                        animationSpec = tween(
                            durationMillis = 50,
                        ),
                    ))
                },
            ) { isContentNotEmpty ->
                if (isContentNotEmpty) {
                    // The content switches on whether the text is non-empty. For example, typing
                    // the first character makes the button fade in and scale up from half size
                    // over 100 ms, after a 100 ms delay. Deleting the last character makes it fade
                    // out and shrink to zero in 50 ms, which ends before an entering button would
                    // start. Clicking keeps the current selection but sets empty text. Because the
                    // state is set directly rather than through onValueChange, only
                    // onClearSearchBox is called.
                    IconButton(
                        modifier = Modifier
                            .size(48.dp)
                            .testTag(SEARCH_BOX_COMPONENT_CLEAR_TAG),
                        onClick = {
                            textFieldState = textFieldState.copy(text = "")
                            onClearSearchBox.invoke()
                        },
                    ) {
                        // The 24 dp glyph sits inside the 48 dp IconButton, which gives a larger
                        // touch target than the icon itself.
                        Icon(
                            modifier = Modifier
                                .size(24.dp),
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                        )
                    }
                }
            }
        },
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Search,
        ),
        keyboardActions = KeyboardActions(
            onSearch = {
                focusManager.clearFocus()
            },
        ),
        singleLine = true,
        maxLines = 1,
        shape = SearchBarDefaults.inputFieldShape,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = SkyTheme.skyColors.searchQueryBoxBackground,
            unfocusedContainerColor = SkyTheme.skyColors.searchQueryBoxBackground,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
        textStyle = SkyTheme.typography.body4.copy(
            color = SkyTheme.skyColors.searchQueryText,
        ),
    )
}

/**
 * The stacked preview annotations render the field across font scales and light and dark themes,
 * plus a default preview on a white background.
 */
@FontScalePreviews
@LightDarkPreviews
@Preview(
    backgroundColor = 0xFFFFFFFF,
    showBackground = true,
)
@Composable
fun SearchBarPreview() {
    SkyGlobal {
        // The callbacks do nothing, so typing in an interactive preview changes only the field's
        // own state.
        SearchBoxComponent(
            hintText = "Search...",
            onClearSearchBox = {},
            onUpdateSearchTerm = {},
        )
    }
}
