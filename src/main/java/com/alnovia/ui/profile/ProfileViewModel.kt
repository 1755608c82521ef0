/*
 * Backs a profile screen by merging a user stream, three preference flags and several network
 * fetches into one ProfileUiState, with a separate KYC status flow and a nullable event flow for
 * one-shot results. Construction starts long-lived collectors first, then fires independent
 * fetches; refresh repeats only the fetches. A fetched or updated profile is handed to
 * userPreferences.saveUser and is never written into uiState here, so uiState.user changes only
 * through the currentUser collector. Each action validates its input synchronously, toggles a busy
 * flag, calls a repository and reports through events until clearEvent resets it.
 */
package com.alnovia.ui.profile

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnovia.data.datastore.UserPreferences
import com.alnovia.data.model.KYCStatus
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.network.dto.KycStatusDto
import com.alnovia.data.network.dto.KycVerifyResponse
import com.alnovia.data.repository.InviteRepository
import com.alnovia.data.repository.UploadRepository
import com.alnovia.data.repository.UserRepository
import com.alnovia.data.repository.VipRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Every coroutine is launched in viewModelScope, so collectors and pending requests are cancelled
 * when the ViewModel is cleared.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val userPreferences: UserPreferences,
    private val uploadRepository: UploadRepository,
    private val vipRepository: VipRepository,
    private val inviteRepository: InviteRepository
) : ViewModel() {

    /**
     * Each writer replaces the whole state with a copy that changes only its own fields, so the
     * concurrent fetches do not reset each other's values.
     */
    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    /**
     * Holds the latest event until clearEvent sets null; because StateFlow skips a value equal to
     * the current one, an equal event such as a second ProfileUpdated reaches collectors only if
     * clearEvent ran in between.
     */
    private val _events = MutableStateFlow<ProfileEvent?>(null)
    val events: StateFlow<ProfileEvent?> = _events.asStateFlow()

    /**
     * Kept apart from uiState and starts as NotVerified until a fetch, a verify or the user stream
     * sets it.
     */
    private val _kycStatus = MutableStateFlow<KYCStatus>(KYCStatus.NotVerified)
    val kycStatus: StateFlow<KYCStatus> = _kycStatus.asStateFlow()

    /**
     * None of these calls waits for another: six coroutines start here and the fetch results land
     * in whatever order the network returns them.
     */
    init {
        observeUser()
        observeSettings()
        fetchProfile()
        fetchKycStatus()
        fetchVipInfo()
        fetchInvitationCode()
    }

    private fun observeUser() {
        viewModelScope.launch {
            // This collect never completes, so the coroutine lives as long as the ViewModel.
            userRepository.currentUser.collect { user ->
                _uiState.value = _uiState.value.copy(
                    user = user
                )
                // 同步用户的 KYC 状态到 kycStatus
                if (user?.isKYCVerified == true) {
                    // The user stream can only raise the status to Verified; a user with the flag
                    // false or null leaves a Pending or Failed value from the server untouched.
                    _kycStatus.value = KYCStatus.Verified
                }
            }
        }
    }

    /**
     * Three separate launches are needed because each collect suspends indefinitely; in a single
     * coroutine only the first flow would ever be collected.
     */
    private fun observeSettings() {
        viewModelScope.launch {
            userPreferences.notificationsEnabled.collect { enabled ->
                _uiState.value = _uiState.value.copy(notificationsEnabled = enabled)
            }
        }
        viewModelScope.launch {
            userPreferences.soundEnabled.collect { enabled ->
                _uiState.value = _uiState.value.copy(soundEnabled = enabled)
            }
        }
        viewModelScope.launch {
            userPreferences.darkModeEnabled.collect { enabled ->
                _uiState.value = _uiState.value.copy(darkModeEnabled = enabled)
            }
        }
    }

    private fun fetchProfile() {
        viewModelScope.launch {
            when (val result = userRepository.fetchProfile()) {
                is NetworkResult.Success -> {
                    // Errors and Loading are ignored, so the previously stored user stays visible.
                    userPreferences.saveUser(result.data)
                }
                is NetworkResult.Error -> {
                    // 不显示错误
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * The collectors from init are still running, so only the fetches are repeated; calling this
     * twice quickly sends duplicate requests and the last response to arrive is the one kept.
     */
    fun refresh() {
        fetchProfile()
        fetchKycStatus()
        fetchVipInfo()
        fetchInvitationCode()
    }

    private fun fetchInvitationCode() {
        viewModelScope.launch {
            when (val result = inviteRepository.fetchStats()) {
                is NetworkResult.Success -> {
                    // Only the invite code is taken from the stats response; on failure the old
                    // code remains.
                    _uiState.value = _uiState.value.copy(invitationCode = result.data.inviteCode)
                }
                is NetworkResult.Error -> {
                    // Silently fail
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    private fun fetchVipInfo() {
        viewModelScope.launch {
            when (val result = vipRepository.getVipInfo()) {
                is NetworkResult.Success -> {
                    // On failure vipInfo keeps its previous value, which is null before the first
                    // success.
                    _uiState.value = _uiState.value.copy(vipInfo = result.data)
                }
                is NetworkResult.Error -> {
                    // 静默失败
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * All seven arguments default to null and are passed through as given, so a caller changes one
     * field by naming only it, e.g. updateProfile(bio = "hi"); uploadAvatar uses this to send just
     * the avatar.
     */
    fun updateProfile(
        avatar: String? = null,
        bio: String? = null,
        gender: String? = null,
        birthday: String? = null,
        region: String? = null,
        email: String? = null,
        phone: String? = null
    ) {
        viewModelScope.launch {
            // isLoading is shared with changePassword and deleteAccount; both result branches
            // reset it, while a Loading result would leave it true.
            _uiState.value = _uiState.value.copy(isLoading = true)
            when (val result = userRepository.updateProfile(avatar, bio, gender, birthday, region, email, phone)) {
                is NetworkResult.Success -> {
                    userPreferences.saveUser(result.data)
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    _events.value = ProfileEvent.ProfileUpdated
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    _events.value = ProfileEvent.Error(result.message)
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    fun uploadAvatar(uri: Uri) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isUploadingAvatar = true)
            // Two steps run in sequence: the upload result becomes the avatar value for
            // updateProfile; if the upload fails, the profile is not touched. This path uses its
            // own flag isUploadingAvatar rather than isLoading.
            when (val uploadResult = uploadRepository.uploadImage(uri)) {
                is NetworkResult.Success -> {
                    // Update profile with the new avatar URL
                    when (val updateResult = userRepository.updateProfile(avatar = uploadResult.data)) {
                        is NetworkResult.Success -> {
                            userPreferences.saveUser(updateResult.data)
                            _uiState.value = _uiState.value.copy(isUploadingAvatar = false)
                            _events.value = ProfileEvent.AvatarUpdated
                        }
                        is NetworkResult.Error -> {
                            _uiState.value = _uiState.value.copy(isUploadingAvatar = false)
                            _events.value = ProfileEvent.Error(updateResult.message)
                        }
                        is NetworkResult.Loading -> {}
                    }
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(isUploadingAvatar = false)
                    _events.value = ProfileEvent.Error(uploadResult.message)
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        viewModelScope.launch {
            // The setters only write preferences; uiState receives the new value back through the
            // observeSettings collectors.
            userPreferences.setNotificationsEnabled(enabled)
        }
    }

    fun setSoundEnabled(enabled: Boolean) {
        viewModelScope.launch {
            userPreferences.setSoundEnabled(enabled)
        }
    }

    fun setDarkModeEnabled(enabled: Boolean) {
        viewModelScope.launch {
            userPreferences.setDarkModeEnabled(enabled)
        }
    }

    fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String) {
        // Checks run in order blank, mismatch, length, all before any coroutine, so a rejected
        // input never toggles isLoading. Example: old "a", new and confirm "12345" pass the first
        // two checks and fail the third because 5 < 6. A blank confirmPassword is caught by the
        // mismatch check.
        if (oldPassword.isBlank() || newPassword.isBlank()) {
            _events.value = ProfileEvent.Error("请输入完整的密码信息")
            return
        }
        if (newPassword != confirmPassword) {
            _events.value = ProfileEvent.Error("两次输入的新密码不一致")
            return
        }
        if (newPassword.length < 6) {
            _events.value = ProfileEvent.Error("新密码长度至少6位")
            return
        }
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            when (val result = userRepository.changePassword(oldPassword, newPassword)) {
                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    _events.value = ProfileEvent.PasswordChanged
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    _events.value = ProfileEvent.Error(result.message)
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    // ============== KYC 认证相关方法 ==============

    /**
     * 获取 KYC 状态
     */
    fun fetchKycStatus() {
        // Public so the screen can re-query; it is also called from init, refresh and verifyKYC.
        viewModelScope.launch {
            when (val result = userRepository.getKycStatus()) {
                is NetworkResult.Success -> {
                    updateKycFromDto(result.data)
                }
                is NetworkResult.Error -> {
                    // 静默失败
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    private fun updateKycFromDto(dto: KycStatusDto) {
        // Matching is case-insensitive, so "pending" and "PENDING" both give Pending; any value
        // outside the four listed, e.g. "EXPIRED", falls back to NotVerified.
        _kycStatus.value = when (dto.status.uppercase()) {
            "VERIFIED" -> KYCStatus.Verified
            "SUBMITTED", "PENDING" -> KYCStatus.Pending
            "FAILED" -> KYCStatus.Failed
            else -> KYCStatus.NotVerified
        }
        // kycInfo is replaced as a whole from the DTO on every successful fetch.
        _uiState.value = _uiState.value.copy(
            kycInfo = KycInfo(
                realName = dto.realName,
                idNumber = dto.idNumber,
                verifiedAt = dto.verifiedAt,
                submittedAt = dto.submittedAt,
                rejectReason = dto.rejectReason
            )
        )
    }

    /**
     * 申请 KYC 实名认证
     * @param realName 真实姓名
     * @param idNumber 身份证号
     */
    fun applyKYC(realName: String, idNumber: String) {
        if (realName.isBlank() || idNumber.isBlank()) {
            _events.value = ProfileEvent.Error("请填写完整的实名信息")
            return
        }
        // Only the length is checked: a 17- or 19-character value is rejected, while any 18
        // characters pass to the server.
        if (idNumber.length != 18) {
            _events.value = ProfileEvent.Error("身份证号格式不正确")
            return
        }
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isKycSubmitting = true)
            // isKycSubmitting is reset in both branches before the status or event changes.
            when (val result = userRepository.applyKyc(realName, idNumber)) {
                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(isKycSubmitting = false)
                    // 设为 Pending 并发出 WebView URL 事件
                    val kycUrl = result.data.url
                    // A success without a usable URL is reported like an error and leaves
                    // kycStatus unchanged; only a non-blank URL moves the status to Pending and
                    // emits the WebView event.
                    if (kycUrl.isBlank()) {
                        // 后端未返回有效 URL，视为失败
                        _events.value = ProfileEvent.Error("认证通道繁忙，请稍后再试")
                    } else {
                        _kycStatus.value = KYCStatus.Pending
                        _events.value = ProfileEvent.KycWebViewUrl(kycUrl)
                    }
                }
                is NetworkResult.Error -> {
                    // API 报错时直接提示用户失败
                    _uiState.value = _uiState.value.copy(isKycSubmitting = false)
                    // The server's message is not shown; the user sees the same fixed text as for
                    // a missing URL.
                    _events.value = ProfileEvent.Error("认证通道繁忙，请稍后再试")
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * 验证 KYC 认证结果
     */
    fun verifyKYC() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isKycSubmitting = true)
            // On success the status comes from the response and KycVerified is emitted whatever
            // that status is, even Failed; the two fetches that follow run concurrently and may
            // overwrite kycStatus and kycInfo when they return.
            when (val result = userRepository.verifyKyc()) {
                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(isKycSubmitting = false)
                    updateKycStatusFromVerify(result.data)
                    _events.value = ProfileEvent.KycVerified
                    // 刷新用户信息
                    fetchProfile()
                    fetchKycStatus()
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(isKycSubmitting = false)
                    _events.value = ProfileEvent.Error(result.message)
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    private fun updateKycStatusFromVerify(dto: KycVerifyResponse) {
        // Same string mapping as updateKycFromDto, but kycInfo is left as it was.
        _kycStatus.value = when (dto.status.uppercase()) {
            "VERIFIED" -> KYCStatus.Verified
            "SUBMITTED", "PENDING" -> KYCStatus.Pending
            "FAILED" -> KYCStatus.Failed
            else -> KYCStatus.NotVerified
        }
    }

    /**
     * 取消 KYC 认证
     */
    fun cancelKYC() {
        viewModelScope.launch {
            // Both branches reset the local state the same way, so the screen shows NotVerified
            // even when the server call failed; a later fetchKycStatus can bring back the server's
            // value. No busy flag is set here.
            when (userRepository.cancelKyc()) {
                is NetworkResult.Success -> {
                    _kycStatus.value = KYCStatus.NotVerified
                    _uiState.value = _uiState.value.copy(kycInfo = null)
                }
                is NetworkResult.Error -> {
                    // 取消失败也重置本地状态
                    _kycStatus.value = KYCStatus.NotVerified
                    _uiState.value = _uiState.value.copy(kycInfo = null)
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * 删除账号
     * @param password 当前密码
     * @param reason 注销原因（选填）
     */
    fun deleteAccount(password: String, reason: String? = null) {
        // Only the password is validated; reason may be null and is passed through unchanged.
        if (password.isBlank()) {
            _events.value = ProfileEvent.Error("请输入密码")
            return
        }
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            // On success the stored user is cleared before isLoading resets and AccountDeleted is
            // set; on failure local data is kept.
            when (val result = userRepository.deleteAccount(password, reason)) {
                is NetworkResult.Success -> {
                    // 清除本地数据
                    userPreferences.clearUser()
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    _events.value = ProfileEvent.AccountDeleted
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    _events.value = ProfileEvent.Error(result.message)
                }
                is NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * 重置 KYC 状态
     */
    fun resetKYCStatus() {
        // Purely local and synchronous: no request is sent, and the next fetchKycStatus or a
        // verified user from the stream can set the status again.
        _kycStatus.value = KYCStatus.NotVerified
        _uiState.value = _uiState.value.copy(kycInfo = null)
    }

    fun logout() {
        // clearUser runs after logout returns, whatever logout returned; no event is emitted and
        // isLoading is not touched.
        viewModelScope.launch {
            userRepository.logout()
            userPreferences.clearUser()
        }
    }

    fun clearEvent() {
        // The screen calls this after handling an event so that an equal event set later reaches
        // collectors again.
        _events.value = null
    }
}
