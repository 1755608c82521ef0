/*
 * Loads VIP info, level configs and paged points history from VipRepository and publishes them as
 * one VipUiState stream. Construction starts the info and levels loads in parallel coroutines,
 * while history loads only when a caller asks. Each change goes through update with copy, so each
 * coroutine writes only its own fields onto the latest state.
 */
package com.alnovia.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.repository.VipRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VipViewModel @Inject constructor(
    private val vipRepository: VipRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(VipUiState())
    val uiState: StateFlow<VipUiState> = _uiState.asStateFlow()

    init {
        loadVipInfo()
        loadVipLevels()
    }

    fun loadVipInfo() {
        viewModelScope.launch {
            // Resetting error here hides an earlier failure while a retry is running.
            _uiState.update { it.copy(isLoading = true, error = null) }
            
            when (val result = vipRepository.getVipInfo()) {
                is NetworkResult.Success -> {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            vipInfo = result.data
                        )
                    }
                }
                is NetworkResult.Error -> {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = result.message
                        )
                    }
                }
                is NetworkResult.Loading -> {
                    // Already loading
                }
            }
        }
    }

    private fun loadVipLevels() {
        viewModelScope.launch {
            // On failure vipLevels stays empty, or keeps the list from an earlier load, and no
            // error is set.
            when (val result = vipRepository.getVipLevels()) {
                is NetworkResult.Success -> {
                    _uiState.update {
                        it.copy(vipLevels = result.data)
                    }
                }
                is NetworkResult.Error -> {
                    // Levels 加载失败不影响主流程
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    fun loadPointsHistory(refresh: Boolean = false) {
        // Drops the call while a page is loading. Unless refreshing, it also drops the call once
        // the server has reported no more pages.
        if (_uiState.value.isLoadingHistory) return
        if (!refresh && !_uiState.value.hasMoreHistory) return

        viewModelScope.launch {
            // For example, after pages 1 and 2 have loaded, pointsHistoryPage is 3. With refresh
            // set, page 1 is requested instead and its items replace the list.
            val page = if (refresh) 1 else _uiState.value.pointsHistoryPage
            
            _uiState.update { it.copy(isLoadingHistory = true) }

            when (val result = vipRepository.getPointsHistory(page = page)) {
                is NetworkResult.Success -> {
                    _uiState.update { state ->
                        state.copy(
                            isLoadingHistory = false,
                            pointsHistory = if (refresh) {
                                result.data.items
                            } else {
                                // Appends the items in server order without removing duplicates.
                                state.pointsHistory + result.data.items
                            },
                            pointsHistoryPage = page + 1,
                            hasMoreHistory = result.data.hasMore
                        )
                    }
                }
                is NetworkResult.Error -> {
                    // The page number and hasMoreHistory stay unchanged, so the next call retries
                    // the same page, and no error is shown.
                    _uiState.update {
                        it.copy(isLoadingHistory = false)
                    }
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }
}
