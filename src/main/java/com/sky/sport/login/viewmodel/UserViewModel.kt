/*
 * Exposes the repository's user stream as a StateFlow that starts as LoggedOut before any value
 * arrives. The upstream stays collected for 5000 ms after the last subscriber leaves.
 */
package com.sky.sport.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.login.domain.User
import com.sky.sport.login.domain.UserRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class UserViewModel(
    userRepository: UserRepository,
) : ViewModel() {
    val user: StateFlow<User> = userRepository.user().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = User.LoggedOut,
    )
}
