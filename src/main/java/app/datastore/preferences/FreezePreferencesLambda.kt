@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Applies [transform] to [previous] and freezes the resulting [MutablePreferences].
 *
 * @param previous The previous state of the [Preferences].
 * @param transform The suspending lambda that produces the new [Preferences].
 */
internal suspend inline fun FreezePreferencesLambda(
    previous: Preferences,
    transform: suspend (Preferences) -> Preferences
): Preferences {
    val preferences = transform(previous)
    (preferences as MutablePreferences).freeze()
    return preferences
}
