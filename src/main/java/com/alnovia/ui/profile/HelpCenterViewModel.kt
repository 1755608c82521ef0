/*
 * Sends user feedback through the repository on the view model's coroutine scope, showing progress
 * through uiState and the outcome through events. An event stays in events until clearEvent sets
 * it back to null, so the screen should call clearEvent after handling one. StateFlow drops a
 * value equal to the current one, so an identical second event would not reach collectors without
 * that reset.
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
import kotlinx.coroutines.launch

@HiltViewModel
class HelpCenterViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(HelpCenterUiState())
    val uiState: StateFlow<HelpCenterUiState> = _uiState.asStateFlow()

    private val _events = MutableStateFlow<HelpCenterEvent?>(null)
    val events: StateFlow<HelpCenterEvent?> = _events.asStateFlow()

    fun submitFeedback(type: String, content: String) {
        viewModelScope.launch {
            // The flag is set before the suspending call so the screen can show progress while the
            // request runs.
            _uiState.value = _uiState.value.copy(isSubmitting = true)
            when (val result = userRepository.submitFeedback(type, content)) {
                is NetworkResult.Success -> {
                    // copy changes only isSubmitting and keeps every other field of the current
                    // state.
                    _uiState.value = _uiState.value.copy(isSubmitting = false)
                    _events.value = HelpCenterEvent.FeedbackSubmitted
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(isSubmitting = false)
                    // The repository's error message is passed through unchanged, so any wording
                    // the user sees comes from there.
                    _events.value = HelpCenterEvent.Error(result.message)
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    fun clearEvent() {
        _events.value = null
    }
}
