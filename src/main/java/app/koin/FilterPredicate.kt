/*
 * Tests an untyped input by casting it to the type the chosen kind expects, a Uri, String,
 * ComponentName or AuthToken, and checking it against value. Most kinds hand both to outside
 * helpers, and the rest compare text directly.
 */
package app.koin

import android.content.ComponentName
import android.net.Uri
import androidx.core.content.IntentSanitizer
import androidx.core.util.Predicate
import com.urbanairship.channel.ChannelAuthTokenProvider
import com.urbanairship.http.AuthToken

// kind selects which check is applied against value.
class FilterPredicate(
    val value: String,
    val kind: Int,
) : Predicate<Any?> {
    override fun test(o: Any?): Boolean {
        // An input of the wrong type throws ClassCastException rather than returning false; kinds
        // above 6 compare value with the AuthToken's token text.
        return when (kind) {
            0 -> IntentSanitizer.Builder.g(o as Uri, value)
            // A null input gives false, since value is never null.
            1 -> value == o as String?
            2 -> IntentSanitizer.Builder.c(value, o as ComponentName)
            3 -> IntentSanitizer.Builder.n(o as Uri, value)
            4 -> IntentSanitizer.Builder.d(o as Uri, value)
            5 -> IntentSanitizer.Builder.h(o as Uri, value)
            6 -> ChannelAuthTokenProvider.a(value, o as AuthToken)
            else -> (o as AuthToken).token == value
        }
    }
}
