/*
 * Runs as one function object whose integer kind picks a branch: several branches write the
 * captured string into a Compose semantics receiver, one builds a WebView from a Context, and
 * three test or join strings with it. Kinds 9 to 12 return their own result; the rest fall through
 * to Unit.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.sky.sport.screenui.ui.WebViewBackKeyListener

// kind selects which of several small actions sharing the captured string runs.
internal class SemanticsLambda(
    private val value: String?,
    private val kind: Int,
) : (Any?) -> Any? {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(parameter: Any?): Any? {
        when (kind) {
            // Kinds 0, 3, 5 and 8 behave alike and throw NullPointerException when value is null;
            // kind 1 instead leaves the description unset for a null value.
            0 -> (parameter as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription = value!!
            1 -> if (value != null) (parameter as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription = value
            2 -> {
                (parameter as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription = value!!
                parameter.testTagsAsResourceId = true
            }
            3 -> (parameter as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription = value!!
            // Kinds 4, 6 and 7 set the state description in the same way and also require a
            // non-null value.
            4 -> (parameter as androidx.compose.ui.semantics.SemanticsPropertyReceiver).stateDescription = value!!
            5 -> (parameter as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription = value!!
            6 -> (parameter as androidx.compose.ui.semantics.SemanticsPropertyReceiver).stateDescription = value!!
            7 -> (parameter as androidx.compose.ui.semantics.SemanticsPropertyReceiver).stateDescription = value!!
            8 -> (parameter as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription = value!!
            9 -> {
                // The parameter must be a Context; value is loaded as HTML with no base URL and
                // with JavaScript enabled, and the new view is returned.
                val webView = android.webkit.WebView(parameter as android.content.Context).apply {
                    layoutParams = android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    webChromeClient = webChromeClient
                    settings.javaScriptEnabled = true
                    loadDataWithBaseURL(null, value, "text/html", "UTF-8", null)
                }
                webView.setOnKeyListener(WebViewBackKeyListener(webView))
                return webView
            }
            // True if the path starts with value or with /signin/sports, so value "/a" accepts
            // "/a/b".
            10 -> return (parameter as String).startsWith(value!!) || parameter.startsWith("/signin/sports")
            11 -> return buildString { append(value); append(parameter as String) }
            12 -> {
                val line = parameter as String
                // A blank line yields the longer of value and line, with ties going to line: value
                // "ab" with " " gives "ab". A non-blank line gets value prepended, so "ab" and "x"
                // give "abx".
                return if (line.isBlank()) {
                    if (line.length < value!!.length) value else line
                } else {
                    value + line
                }
            }
            else -> {
                (parameter as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription = value!!
                // Any other kind also exposes test tags as resource ids and sets a fixed test tag.
                parameter.testTagsAsResourceId = true
                parameter.testTag = "SkipClickableText"
            }
        }
        return Unit
    }
}
