/*
 * Drives the invite-friends screen by holding one InviteUiState in a StateFlow and a separate
 * nullable event slot, both rewritten from coroutines in viewModelScope. On creation it loads
 * stats, falls back to generating a code if stats fail, then loads the first page of friends. All
 * friend paging goes through loadFriends, which either replaces the list from page 1 or appends
 * the page the repository reports as next, using the period selected at call time. An event stays
 * in its slot until another event replaces it or clearEvent resets it to null.
 */
package com.alnovia.ui.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnovia.data.model.InviteCode
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.repository.InviteRepository
import com.alnovia.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 邀请好友页面ViewModel
 * 管理邀请码的生成/展示、好友列表的分页加载、积分统计的加载刷新
 */
@HiltViewModel
class InviteViewModel @Inject constructor(
    private val inviteRepository: InviteRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /** 页面UI状态 */
    private val _uiState = MutableStateFlow(InviteUiState())
    /**
     * Every assignment in this class goes through copy, so any field a copy does not name keeps
     * its previous value.
     */
    val uiState: StateFlow<InviteUiState> = _uiState.asStateFlow()

    /** 一次性事件 */
    private val _events = MutableStateFlow<InviteEvent?>(null)
    /**
     * A StateFlow does not re-emit a value equal to its current one, so a second identical event
     * such as Copied reaches collectors only if clearEvent has reset the slot to null in between.
     */
    val events: StateFlow<InviteEvent?> = _events.asStateFlow()

    init {
        // Runs once per ViewModel instance, so the first load starts on creation with no call from
        // the UI.
        loadInviteData()
    }

    /**
     * 加载邀请数据（邀请码和统计）
     */
    private fun loadInviteData() {
        // If stats fail, generateCode starts its own coroutine and this one does not wait for it,
        // so the friends load below can run while the code request is still pending. In that case
        // generateCode's coroutine clears isLoading.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            // 尝试从统计接口获取邀请码
            when (val result = inviteRepository.fetchStats()) {
                is NetworkResult.Success -> {
                    // The stats response already carries the code and share URL, so the code is
                    // built from it with isNew false, and no CodeGenerated event is raised.
                    val stats = result.data
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        stats = stats,
                        inviteCode = InviteCode(
                            code = stats.inviteCode,
                            shareUrl = stats.shareUrl,
                            isNew = false
                        ),
                        error = null
                    )
                }
                is NetworkResult.Error -> {
                    // 统计接口失败，尝试单独生成邀请码
                    generateCode()
                }
                is NetworkResult.Loading -> {}
            }

            // 加载好友列表
            loadFriends(refresh = true)
        }
    }

    /**
     * 生成/获取邀请码
     */
    fun generateCode() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            when (val result = inviteRepository.generateCode()) {
                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        inviteCode = result.data,
                        error = null
                    )
                    // Only a newly created code raises CodeGenerated; fetching an existing code
                    // only updates state.
                    if (result.data.isNew) {
                        _events.value = InviteEvent.CodeGenerated(result.data.code)
                    }
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = result.message
                    )
                    // A failure is reported twice: as a lasting error in state and as a one-off
                    // Error event.
                    _events.value = InviteEvent.Error(result.message)
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * 使用他人邀请码
     */
    fun useCode(code: String) {
        // A blank code is rejected before any coroutine starts or any loading flag changes, so no
        // request is made.
        if (code.isBlank()) {
            _events.value = InviteEvent.Error("请输入邀请码")
            return
        }

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            when (val result = inviteRepository.useCode(code)) {
                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    // The event carries the useCode payload unchanged. The profile is then fetched
                    // again through UserRepository.
                    _events.value = InviteEvent.CodeUsed(result.data)
                    // 刷新用户信息
                    userRepository.fetchProfile()
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    _events.value = InviteEvent.Error(result.message)
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * 加载好友列表（全量或增量）
     */
    fun loadFriends(refresh: Boolean = false) {
        viewModelScope.launch {
            if (refresh) {
                _uiState.value = _uiState.value.copy(isRefreshing = true)
            }

            // A refresh always restarts at page 1. Otherwise the repository chooses the next page,
            // so the paging position is kept in InviteRepository and not in this state.
            val page = if (refresh) 1 else inviteRepository.getNextPage()
            // This is read when the coroutine runs, so selectPeriod must store the new period
            // before calling loadFriends.
            val period = _uiState.value.selectedPeriod.value

            when (val result = inviteRepository.fetchFriends(
                period = period,
                page = page,
                refresh = refresh
            )) {
                is NetworkResult.Success -> {
                    // Example: with 20 friends shown and a page of 10 returned, load-more shows 30
                    // entries, while a refresh shows only the 10 returned.
                    val newFriends = if (refresh) {
                        result.data
                    } else {
                        _uiState.value.friends + result.data
                    }
                    _uiState.value = _uiState.value.copy(
                        friends = newFriends,
                        isRefreshing = false,
                        isLoadingMore = false,
                        error = null
                    )
                }
                is NetworkResult.Error -> {
                    // On failure the current list is kept and both progress flags are cleared.
                    _uiState.value = _uiState.value.copy(
                        isRefreshing = false,
                        isLoadingMore = false,
                        error = result.message
                    )
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * 加载更多好友
     */
    fun loadMoreFriends() {
        // Both guards run synchronously before launch, but isLoadingMore itself is set only inside
        // the launched coroutine.
        if (!inviteRepository.hasMoreFriends()) return
        if (_uiState.value.isLoadingMore) return

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoadingMore = true)
            // loadFriends clears isLoadingMore in both its success and error branches.
            loadFriends(refresh = false)
        }
    }

    /**
     * 切换时间筛选
     */
    fun selectPeriod(period: InvitePeriod) {
        // Choosing the period that is already selected returns early, so no reload happens.
        if (_uiState.value.selectedPeriod == period) return
        _uiState.value = _uiState.value.copy(selectedPeriod = period)
        // 切换时间段后重新加载好友列表（重置分页）
        loadFriends(refresh = true)
    }

    /**
     * 刷新
     */
    fun refresh() {
        viewModelScope.launch {
            // isRefreshing stays true until the loadFriends call at the end finishes its own
            // request.
            _uiState.value = _uiState.value.copy(isRefreshing = true)

            // 刷新统计数据
            when (val result = inviteRepository.fetchStats()) {
                is NetworkResult.Success -> {
                    val stats = result.data
                    // Unlike loadInviteData, this path leaves isLoading and error unchanged.
                    _uiState.value = _uiState.value.copy(
                        stats = stats,
                        inviteCode = InviteCode(
                            code = stats.inviteCode,
                            shareUrl = stats.shareUrl,
                            isNew = false
                        )
                    )
                }
                is NetworkResult.Error -> {
                    // 刷新失败不影响现有数据
                }
                is NetworkResult.Loading -> {}
            }

            // 刷新好友列表
            loadFriends(refresh = true)
        }
    }

    /**
     * 复制邀请码完成事件
     */
    fun onCodeCopied() {
        // The UI should call clearEvent after handling this, so a later copy can signal again.
        _events.value = InviteEvent.Copied
    }

    /**
     * 构建分享文本
     */
    fun getShareText(): String {
        val inviteCode = _uiState.value.inviteCode
        // With no code loaded, the fallback text contains neither a code nor a share URL.
        return if (inviteCode != null) {
            "我在PopMint发现了超棒的数字藏品！用我的邀请码 ${inviteCode.code} 注册，你我都能获得积分奖励！\n${inviteCode.shareUrl}"
        } else {
            "我在PopMint发现了超棒的数字藏品！快来加入吧！"
        }
    }

    /**
     * 是否还有更多好友数据
     */
    fun hasMoreFriends(): Boolean = inviteRepository.hasMoreFriends()

    /**
     * 清除事件
     */
    fun clearEvent() {
        // Call this after consuming an event so the slot is empty for the next one.
        _events.value = null
    }
}
