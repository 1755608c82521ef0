/*
 * Runs password changes and account deletions through the user repository inside the view-model
 * scope, and publishes each step as a copy of one shared state. Each call sets its busy flag and
 * clears the error. It then either sets its success flag or stores the error message, and any
 * other result kind leaves the busy flag set. Callers clear errors and reset success flags after
 * they have acted on them.
 */
package com.alnovia.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AccountSecurityViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Only this class writes the state, and update applies each copy to the latest value
     * atomically.
     */
    private val _uiState = MutableStateFlow(AccountSecurityUiState())
    val uiState: StateFlow<AccountSecurityUiState> = _uiState.asStateFlow()

    fun changePassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            // Clearing the error first keeps an earlier failure from showing while a new attempt
            // runs.
            _uiState.update { it.copy(isChangingPassword = true, error = null) }
            
            when (val result = userRepository.changePassword(oldPassword, newPassword)) {
                is NetworkResult.Success -> {
                    _uiState.update { it.copy(isChangingPassword = false, changePasswordSuccess = true) }
                }
                is NetworkResult.Error -> {
                    _uiState.update { it.copy(isChangingPassword = false, error = result.message) }
                }
                else -> {}
            }
        }
    }

    fun deleteAccount(password: String, reason: String? = null) {
        viewModelScope.launch {
            _uiState.update { it.copy(isDeletingAccount = true, error = null) }
            
            when (val result = userRepository.deleteAccount(password, reason)) {
                is NetworkResult.Success -> {
                    _uiState.update { it.copy(isDeletingAccount = false, deleteAccountSuccess = true) }
                }
                is NetworkResult.Error -> {
                    _uiState.update { it.copy(isDeletingAccount = false, error = result.message) }
                }
                else -> {}
            }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    /**
     * Success flags stay true until reset, so collectors see them again on every new collection.
     */
    fun resetChangePasswordSuccess() {
        _uiState.update { it.copy(changePasswordSuccess = false) }
    }

    fun resetDeleteAccountSuccess() {
        _uiState.update { it.copy(deleteAccountSuccess = false) }
    }
}
