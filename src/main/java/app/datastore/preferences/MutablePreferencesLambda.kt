package app.datastore.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Allows for the creation of [MutablePreferences] in a clean receiver lambda style.
 *
 * @param previous The previous state of the [Preferences] to be mutated.
 * @param transform The suspending receiver lambda used to mutate the [Preferences].
 */
internal suspend inline fun MutablePreferencesLambda(
    previous: Preferences,
    transform: suspend MutablePreferences.() -> Unit
): MutablePreferences = previous.toMutablePreferences().apply {
    // transform runs with the mutable preferences as its receiver, and that same instance is
    // returned once it finishes.
    transform()
}
