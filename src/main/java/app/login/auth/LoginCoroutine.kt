/*
 * Logs in with email, password and a string state id converted to a UUID, then reports the boolean
 * result to the callback.
 */
package app.login.auth

import com.sky.sport.login.viewmodel.LoginViewModel
import java.util.UUID

class LoginCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val password: String,
    private val stateId: String,
    private val callback: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        // A malformed stateId makes UUID.fromString throw before login, so the callback is then
        // never reached.
        val loginSuccessful = viewModel.userRepository.login(
            email,
            password,
            UUID.fromString(stateId)
        )
        callback(loginSuccessful)
    }
}
