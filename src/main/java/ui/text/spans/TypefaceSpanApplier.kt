/*
 * Applies a Compose SpanStyle's font settings to a range of an Android Spannable. Missing weight,
 * style and synthesis get defaults, the supplied factory builds a Typeface, and that Typeface is
 * attached as a TypefaceSpan.
 */
package ui.text.spans

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

class TypefaceSpanApplier(
    private val spannable: Spannable,
    private val typefaceFactory: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface
) : (SpanStyle, Int, Int) -> Unit {

    override fun invoke(style: SpanStyle, start: Int, end: Int) {
        // The family may stay null; the factory decides what a null family yields.
        val font = style.fontFamily
        val weight = style.fontWeight ?: FontWeight.Normal
        val fontStyle = style.fontStyle ?: FontStyle.Normal
        // Without a setting, both weight and style may be synthesised.
        val fontSynthesis = style.fontSynthesis ?: FontSynthesis.All
        val typeface = typefaceFactory(font, weight, fontStyle, fontSynthesis)
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of start..end does not take the
        // typeface.
        spannable.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
