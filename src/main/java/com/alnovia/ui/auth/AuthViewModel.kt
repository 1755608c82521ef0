/*
 * Keeps the app's sign-in state for the UI, restoring a session when it is created and then
 * handling login, registration and logout. Each action calls UserRepository and saves or clears
 * the user in UserPreferences. It then updates the single uiState flow and posts a one-off
 * AuthEvent. Events sit in a nullable StateFlow until the UI calls clearEvent. Registration first
 * creates the account without an invite code, then redeems any code through InviteRepository.
 */
package com.alnovia.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnovia.data.datastore.UserPreferences
import com.alnovia.data.model.User
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.repository.InviteRepository
import com.alnovia.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val userPreferences: UserPreferences,
    private val inviteRepository: InviteRepository
) : ViewModel() {

    /**
     * Updates go through copy on the current value so fields the step does not touch are kept;
     * only logout replaces the whole state.
     */
    private val _uiState = MutableStateFlow(AuthUiState())
    val uiState: StateFlow<AuthUiState> = _uiState.asStateFlow()

    /**
     * A StateFlow does not re-emit a value equal to the one it holds, so the UI resets this to
     * null with clearEvent after handling each event.
     */
    private val _events = MutableStateFlow<AuthEvent?>(null)
    val events: StateFlow<AuthEvent?> = _events.asStateFlow()

    /**
     * Runs the session check once for each ViewModel instance, before any user action.
     */
    init {
        checkSavedSession()
    }

    /**
     * 检查是否有有效的保存会话
     * 策略：token 有效时从服务器获取用户信息，否则回退到本地缓存的用户
     */
    private fun checkSavedSession() {
        viewModelScope.launch {
            // 尝试用已有 token 获取用户信息
            val hasToken = userRepository.checkTokenValid()
            // With a usable token the server profile is preferred; an Error result falls through
            // to the cached-user path below.
            if (hasToken) {
                val result = userRepository.fetchProfile()
                when (result) {
                    is NetworkResult.Success -> {
                        // token 有效，保存并跳转
                        userPreferences.saveUser(result.data)
                        _uiState.value = _uiState.value.copy(
                            isAuthenticated = true,
                            currentUser = result.data,
                            isInitialized = true
                        )
                        return@launch
                    }
                    is NetworkResult.Error -> {
                        // 获取失败时回退到本地缓存的用户
                    }
                    is NetworkResult.Loading -> { return@launch }
                }
            }

            // token 无效或无 token，检查 DataStore 中的缓存用户
            val savedUser = userPreferences.getSavedUserOnce()
            // The repository gets the cached user through restoreSession before the state is
            // marked authenticated.
            if (savedUser != null) {
                // 恢复保存的用户会话
                userRepository.restoreSession(savedUser)
                _uiState.value = _uiState.value.copy(
                    isAuthenticated = true,
                    currentUser = savedUser,
                    isInitialized = true
                )
            } else {
                // With no cached user only isInitialized changes, leaving isAuthenticated false.
                _uiState.value = _uiState.value.copy(
                    isInitialized = true
                )
            }
        }
    }

    // ========== 登录 ==========

    fun login(username: String, password: String) {
        // Blank input is rejected at once, without starting a coroutine or touching isLoading.
        if (username.isBlank() || password.isBlank()) {
            _events.value = AuthEvent.Error("用户名和密码不能为空")
            return
        }

        viewModelScope.launch {
            // Clears any earlier error so a new attempt does not show a stale message.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            when (val result = userRepository.login(username, password)) {
                is NetworkResult.Success -> {
                    userPreferences.saveUser(result.data)
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isAuthenticated = true,
                        currentUser = result.data
                    )
                    // State is updated before the event, so a screen reacting to LoginSuccess
                    // already sees isAuthenticated true.
                    _events.value = AuthEvent.LoginSuccess(result.data)
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = result.message
                    )
                    _events.value = AuthEvent.Error(result.message)
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    // ========== 注册（含邀请码） ==========

    /**
     * 注册流程（二合一）：
     * 1. 注册账号并保存用户信息
     * 2. 如果有邀请码，使用邀请码领取积分奖励
     */
    fun register(username: String, password: String, confirmPassword: String, inviteCode: String?) {
        // 客户端校验
        if (username.isBlank() || password.isBlank()) {
            _events.value = AuthEvent.Error("用户名和密码不能为空")
            return
        }
        // Length counts UTF-16 chars: "ab" is rejected, and three Chinese characters from the
        // allowed range pass.
        if (username.length !in 3..20) {
            _events.value = AuthEvent.Error("用户名长度应为3-20个字符")
            return
        }
        // Only ASCII letters, digits, underscore and the CJK range are allowed, so "user-1" fails
        // on the hyphen.
        if (!username.matches(Regex("^[a-zA-Z0-9_\\u4e00-\\u9fa5]+$"))) {
            _events.value = AuthEvent.Error("用户名只能包含字母、数字、下划线和中文")
            return
        }
        // The mismatch check runs before the length check: "abc" and "abd" report a mismatch, not
        // a short password.
        if (password != confirmPassword) {
            _events.value = AuthEvent.Error("两次输入的密码不一致")
            return
        }
        if (password.length < 6) {
            _events.value = AuthEvent.Error("密码长度至少6位")
            return
        }

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            // Step 1: 注册账号（不带邀请码）
            val registerResult = userRepository.register(username, password, null)

            when (registerResult) {
                is NetworkResult.Success -> {
                    userPreferences.saveUser(registerResult.data)
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isAuthenticated = true,
                        currentUser = registerResult.data
                    )
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = registerResult.message
                    )
                    _events.value = AuthEvent.Error(registerResult.message)
                    // Returning here skips the invite step and posts no RegisterSuccess.
                    return@launch
                }
                is NetworkResult.Loading -> return@launch
            }

            // Step 2: 使用邀请码（如果有）
            var pointsEarned = 0
            // The code is redeemed only after the account exists; a failed redemption leaves
            // pointsEarned at 0 and does not undo registration.
            if (!inviteCode.isNullOrBlank()) {
                val useCodeResult = inviteRepository.useCode(inviteCode)
                when (useCodeResult) {
                    is NetworkResult.Success -> {
                        pointsEarned = useCodeResult.data.pointsEarned
                    }
                    is NetworkResult.Error -> {
                        // 邀请码使用失败不影响注册
                    }
                    is NetworkResult.Loading -> {}
                }
            }

            // registerResult is smart-cast to Success because every other branch returned. A
            // redeemed code adds its points to the event, otherwise 0 is sent.
            _events.value = AuthEvent.RegisterSuccess(registerResult.data, pointsEarned)
        }
    }

    // ========== 登出 ==========

    fun logout() {
        viewModelScope.launch {
            userRepository.logout()
            userPreferences.clearUser()
            // Resets every field to its default except isInitialized, which stays true.
            _uiState.value = AuthUiState(isInitialized = true)
            _events.value = AuthEvent.LogoutSuccess
        }
    }

    /**
     * Clears only the error text in uiState; the events flow is left alone.
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    /**
     * Call after consuming an event so the same event is not handled again.
     */
    fun clearEvent() {
        _events.value = null
    }
}
