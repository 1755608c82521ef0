/*
 * Keeps the signed-in user and an authenticated flag in two state flows, and wraps the auth and
 * user endpoints so each call returns a NetworkResult instead of throwing. Login, register and
 * profile calls write the mapped User into the flows on success, while logout and account deletion
 * clear the stored token and both flows. Most network methods share one pattern. A body with
 * isSuccess (and non-null data where a value is returned) becomes Success, and any other body
 * becomes Error with the body's own code and message. An HttpException goes to ApiErrorParser with
 * a default message, and any other exception becomes Error with code -1.
 */
package com.alnovia.data.repository

import com.alnovia.data.model.User
import com.alnovia.data.network.ApiErrorParser
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.network.TokenManager
import com.alnovia.data.network.api.AuthApi
import com.alnovia.data.network.api.UserApi
import com.alnovia.data.network.dto.ChangePasswordRequest
import com.alnovia.data.network.dto.DeleteAccountRequest
import com.alnovia.data.network.dto.FeedbackRequest
import com.alnovia.data.network.dto.KycApplyResponse
import com.alnovia.data.network.dto.KycCancelRequest
import com.alnovia.data.network.dto.KycStatusDto
import com.alnovia.data.network.dto.KycSubmitRequest
import com.alnovia.data.network.dto.KycVerifyRequest
import com.alnovia.data.network.dto.KycVerifyResponse
import com.alnovia.data.network.dto.LoginRequest
import com.alnovia.data.network.dto.RegisterRequest
import com.alnovia.data.network.dto.UpdateProfileRequest
import com.alnovia.data.network.mapper.toUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.HttpException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 用户仓库
 * 管理用户认证状态和信息，对接后端 REST API
 */
@Singleton
class UserRepository @Inject constructor(
    private val authApi: AuthApi,
    private val userApi: UserApi,
    private val tokenManager: TokenManager
) {
    /**
     * Only this class writes the value; callers get the read-only view below. Because it is a
     * StateFlow, new collectors see the latest user at once, and assigning a value equal to the
     * current one emits nothing.
     */
    private val _currentUser = MutableStateFlow<User?>(null)
    val currentUser: Flow<User?> = _currentUser.asStateFlow()

    /**
     * Starts false. It is set to true only by login, register, fetchProfile and restoreSession,
     * and set to false only by logout, clearSession and deleteAccount.
     */
    private val _isAuthenticated = MutableStateFlow(false)
    val isAuthenticated: Flow<Boolean> = _isAuthenticated.asStateFlow()

    /** 获取当前用户的同步快照 */
    fun getCurrentUserSync(): User? = _currentUser.value

    /** 登录状态同步快照 */
    fun isAuthenticatedSync(): Boolean = _isAuthenticated.value

    // ========== Auth ==========

    /**
     * 登录
     * @return NetworkResult 包含 User 或错误信息
     */
    suspend fun login(username: String, password: String): NetworkResult<User> {
        // A body with isSuccess true but null data still falls to the Error branch, carrying
        // whatever code and message that body holds.
        return try {
            val response = authApi.login(LoginRequest(username, password))
            if (response.isSuccess && response.data != null) {
                val authData = response.data
                // The token is saved before the flows change. If saveToken or toUser throws, the
                // generic catch returns Error(-1, ...) and the user and flag stay as they were.
                tokenManager.saveToken(authData.accessToken, authData.expiresIn)
                val user = authData.user.toUser()
                _currentUser.value = user
                _isAuthenticated.value = true
                NetworkResult.Success(user)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            // An HTTP error status arrives here as HttpException; ApiErrorParser builds the Error
            // and falls back to the given text.
            ApiErrorParser.parseError(e, "登录失败")
        } catch (e: Exception) {
            // Covers non-HTTP failures such as I/O or mapping errors. When the exception has no
            // message, the fixed login text is used with code -1.
            NetworkResult.Error(-1, e.message ?: "登录失败")
        }
    }

    /**
     * 注册
     */
    suspend fun register(
        username: String,
        password: String,
        inviteCode: String?
    ): NetworkResult<User> {
        // Follows the same steps as login. The inviteCode may be null and is passed to the request
        // unchanged.
        return try {
            val response = authApi.register(RegisterRequest(username, password, inviteCode))
            if (response.isSuccess && response.data != null) {
                val authData = response.data
                tokenManager.saveToken(authData.accessToken, authData.expiresIn)
                val user = authData.user.toUser()
                _currentUser.value = user
                _isAuthenticated.value = true
                NetworkResult.Success(user)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "注册失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "注册失败")
        }
    }

    /**
     * 登出
     * 先调用登出 API，再清除本地状态；API 调用失败时也会清除本地状态
     */
    suspend fun logout(): NetworkResult<Unit> {
        // Both branches return Success(Unit), so a caller cannot tell whether the server-side
        // logout failed.
        return try {
            // The API result is not inspected. Only a thrown exception reaches the catch block, so
            // a non-success body still goes through the normal clearing path.
            authApi.logout()
            tokenManager.clearToken()
            _currentUser.value = null
            _isAuthenticated.value = false
            NetworkResult.Success(Unit)
        } catch (_: Exception) {
            // 忽略 API 错误，始终清除本地状态
            tokenManager.clearToken()
            _currentUser.value = null
            _isAuthenticated.value = false
            NetworkResult.Success(Unit)
        }
    }

    // ========== User Profile ==========

    /**
     * 获取用户资料
     */
    suspend fun fetchProfile(): NetworkResult<User> {
        return try {
            val response = userApi.getProfile()
            if (response.isSuccess && response.data != null) {
                val user = response.data.toUser()
                _currentUser.value = user
                // A successful profile fetch also marks the session as authenticated, even if the
                // flag was false before.
                _isAuthenticated.value = true
                NetworkResult.Success(user)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "获取用户信息失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "获取用户信息失败")
        }
    }

    /**
     * 更新用户资料
     */
    suspend fun updateProfile(
        avatar: String? = null,
        bio: String? = null,
        gender: String? = null,
        birthday: String? = null,
        region: String? = null,
        email: String? = null,
        phone: String? = null
    ): NetworkResult<User> {
        return try {
            // Each null or blank argument is sent as null, so an empty value is never sent. For
            // example, bio = "  " and bio = null produce the same request field.
            val response = userApi.updateProfile(
                UpdateProfileRequest(
                    avatar = avatar.takeUnless { it.isNullOrBlank() },
                    bio = bio.takeUnless { it.isNullOrBlank() },
                    gender = gender.takeUnless { it.isNullOrBlank() },
                    birthday = birthday.takeUnless { it.isNullOrBlank() },
                    region = region.takeUnless { it.isNullOrBlank() },
                    email = email.takeUnless { it.isNullOrBlank() },
                    phone = phone.takeUnless { it.isNullOrBlank() }
                )
            )
            // Unlike fetchProfile, this path replaces the user but leaves isAuthenticated
            // unchanged.
            if (response.isSuccess && response.data != null) {
                val user = response.data.toUser()
                _currentUser.value = user
                NetworkResult.Success(user)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "更新用户信息失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "更新用户信息失败")
        }
    }

    /**
     * 恢复会话：设置当前用户并标记为已认证
     */
    fun restoreSession(user: User) {
        // Makes no network call and writes no token, so the caller supplies a user that matches
        // the stored token.
        _currentUser.value = user
        _isAuthenticated.value = true
    }

    /**
     * 更新内存中的用户对象（不触发异步请求）
     *
     * 与 restoreSession 的区别：
     * - restoreSession 会重置 isAuthenticated = true，适合恢复会话
     * - updateUser 只更新用户数据，不改变认证状态
     */
    fun updateUser(user: User) {
        // Assigning a User equal to the current one causes no emission, because StateFlow skips
        // equal values.
        _currentUser.value = user
    }

    /**
     * 清除会话
     * 仅清除内存状态，不调用 API、不清除 Token
     */
    fun clearSession() {
        _currentUser.value = null
        _isAuthenticated.value = false
    }

    /**
     * 检查 Token 是否有效（无重试）
     */
    suspend fun checkTokenValid(): Boolean {
        // Returns only a Boolean. A false result leaves currentUser and isAuthenticated unchanged,
        // so clearing the session is up to the caller.
        return tokenManager.isTokenValidOnce()
    }

    // ========== Account Settings ==========

    /**
     * 修改密码
     */
    suspend fun changePassword(
        oldPassword: String,
        newPassword: String
    ): NetworkResult<Unit> {
        return try {
            val response = userApi.changePassword(ChangePasswordRequest(oldPassword, newPassword))
            // No data is required here. Success touches neither the token nor the flows, so the
            // user stays signed in after the password changes.
            if (response.isSuccess) {
                NetworkResult.Success(Unit)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "修改密码失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "修改密码失败")
        }
    }

    /**
     * 注销账户
     * @param password 当前密码
     * @param reason 注销原因（可选）
     */
    suspend fun deleteAccount(
        password: String,
        reason: String? = null
    ): NetworkResult<Unit> {
        return try {
            val response = userApi.deleteAccount(DeleteAccountRequest(password, reason))
            // Only a successful deletion clears the token and state; any Error result or exception
            // leaves the session in place.
            if (response.isSuccess) {
                // 注销成功后清除本地状态
                tokenManager.clearToken()
                _currentUser.value = null
                _isAuthenticated.value = false
                NetworkResult.Success(Unit)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "注销账户失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "注销账户失败")
        }
    }

    // ========== KYC ==========

    /**
     * 申请身份认证
     */
    suspend fun applyKyc(
        realName: String,
        idNumber: String
    ): NetworkResult<KycApplyResponse> {
        return try {
            val response = userApi.applyKyc(KycSubmitRequest(realName, idNumber))
            // The KYC response is returned as is, and the in-memory user is not updated at this
            // step.
            if (response.isSuccess && response.data != null) {
                NetworkResult.Success(response.data)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "申请认证失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "申请认证失败")
        }
    }

    /**
     * 确认身份认证
     * 认证结果为 verified 时，将内存中的用户对象的 isKYCVerified 置为 true。
     */
    suspend fun verifyKyc(): NetworkResult<KycVerifyResponse> {
        return try {
            val response = userApi.verifyKyc(KycVerifyRequest())
            if (response.isSuccess && response.data != null) {
                // 如果认证结果为 verified，更新本地用户对象的 isKYCVerified 字段
                val verifyResult = response.data
                // Compared case-insensitively, so "Verified" and "VERIFIED" also match. Any other
                // status leaves isKYCVerified unchanged and never sets it to false.
                if (verifyResult.status.lowercase() == "verified") {
                    // When no user is held, the safe call keeps the value null, so the verified
                    // result is not recorded locally until a user is set again, for example by
                    // fetchProfile.
                    _currentUser.value = _currentUser.value?.copy(isKYCVerified = true)
                }
                NetworkResult.Success(verifyResult)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "确认认证失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "确认认证失败")
        }
    }

    /**
     * 取消 KYC 认证
     */
    suspend fun cancelKyc(): NetworkResult<KycVerifyResponse> {
        return try {
            val response = userApi.cancelKyc(KycCancelRequest())
            // Cancelling does not reset isKYCVerified on the in-memory user; only verifyKyc
            // changes that field.
            if (response.isSuccess && response.data != null) {
                NetworkResult.Success(response.data)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "取消认证失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "取消认证失败")
        }
    }

    /**
     * 获取 KYC 认证状态
     */
    suspend fun getKycStatus(): NetworkResult<KycStatusDto> {
        return try {
            val response = userApi.getKycStatus()
            if (response.isSuccess && response.data != null) {
                // The status DTO is returned without being copied into currentUser, so the two can
                // disagree until the next fetchProfile.
                NetworkResult.Success(response.data)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "获取KYC状态失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "获取KYC状态失败")
        }
    }

    // ========== Feedback / Contact ==========

    /**
     * 提交用户反馈
     * @param type 反馈类型
     * @param content 反馈内容
     */
    suspend fun submitFeedback(
        type: String,
        content: String
    ): NetworkResult<Unit> {
        return try {
            val response = userApi.submitFeedback(FeedbackRequest(type, content))
            // Like changePassword, this checks only isSuccess, so a body without data still counts
            // as success.
            if (response.isSuccess) {
                NetworkResult.Success(Unit)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "提交反馈失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "提交反馈失败")
        }
    }
}
