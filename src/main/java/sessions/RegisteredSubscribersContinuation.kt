/*
 * Lets callers invoke this object to suspend and get the registered subscribers from the
 * dependencies.
 */
package sessions

import com.google.firebase.sessions.api.FirebaseSessionsDependencies

internal class RegisteredSubscribersContinuation(
    private val dependencies: FirebaseSessionsDependencies,
) {
    suspend operator fun invoke() = dependencies.getRegisteredSubscribers()
}
