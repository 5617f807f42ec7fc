/*
 * Logs in through the view model's user repository with email and password only, then hands the
 * boolean outcome to the callback.
 */
package app.login.auth

import com.sky.sport.login.viewmodel.LoginViewModel

class LoginWithoutStateCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val password: String,
    private val callback: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        val loginSuccessful = viewModel.userRepository.login(
            email, password
        )
        callback(loginSuccessful)
    }
}
