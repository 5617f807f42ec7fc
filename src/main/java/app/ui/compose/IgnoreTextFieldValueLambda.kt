/*
 * Supplies a do-nothing handler for text field value changes. Its one shared instance saves
 * callers from allocating their own.
 */
package app.ui.compose

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class IgnoreTextFieldValueLambda(arity: Int) : Lambda<Unit>(arity), Function1<TextFieldValue, Unit> {

    override fun invoke(value: TextFieldValue) {
        // Value changes are ignored.
    }

    companion object {
        @JvmField
        val instance = IgnoreTextFieldValueLambda(1)
    }
}
