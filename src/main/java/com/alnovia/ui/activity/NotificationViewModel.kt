/*
 * Keeps the paged notification list in one StateFlow that the screen observes. loadNotifications
 * fetches a page from the repository and replaces or appends it, while markAsRead and
 * markAllAsRead flip isRead locally only after the server reports success. The first page is
 * requested from init, and every change goes through update on the current state, so results from
 * separate coroutines build on each other.
 */
package com.alnovia.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.repository.NotificationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 通知列表：分页加载、单条已读、全部已读。
 */
@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val notificationRepository: NotificationRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(NotificationUiState())
    val uiState: StateFlow<NotificationUiState> = _uiState.asStateFlow()

    init {
        loadNotifications(refresh = true)
    }

    /** A refresh reloads page 1; otherwise the next page is appended. */
    fun loadNotifications(refresh: Boolean = false) {
        if (_uiState.value.isLoading) return
        // Refresh always asks for page 1; otherwise, with page 2 loaded, the next request is for
        // page 3.
        val page = if (refresh) 1 else _uiState.value.page + 1
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // The stored page comes from the response, not the request. On error the list and page
            // are kept, so after page 3 fails the next load-more asks for page 3 again.
            when (val result = notificationRepository.getNotifications(page, PAGE_SIZE)) {
                is NetworkResult.Success -> _uiState.update { state ->
                    state.copy(
                        notifications = if (refresh) result.data.items else state.notifications + result.data.items,
                        page = result.data.page,
                        hasMore = result.data.hasMore,
                        isLoading = false,
                        error = null
                    )
                }
                is NetworkResult.Error -> _uiState.update { it.copy(isLoading = false, error = result.message) }
                is NetworkResult.Loading -> {}
            }
        }
    }

    fun markAsRead(id: String) {
        viewModelScope.launch {
            // A failed request leaves the item unread and surfaces no error.
            if (notificationRepository.markAsRead(id) is NetworkResult.Success) {
                _uiState.update { state ->
                    state.copy(notifications = state.notifications.map { if (it.id == id) it.copy(isRead = true) else it })
                }
            }
        }
    }

    fun markAllAsRead() {
        viewModelScope.launch {
            if (notificationRepository.markAllAsRead() is NetworkResult.Success) {
                // Only notifications already loaded are flipped locally.
                _uiState.update { state -> state.copy(notifications = state.notifications.map { it.copy(isRead = true) }) }
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
