/*
 * Wraps the invite endpoints (generate a code, redeem a code, fetch stats, fetch friend pages) as
 * suspend functions that always return a NetworkResult rather than throwing. Successful generate
 * and stats calls store their values in state flows, so observers of inviteCode and inviteStats
 * see the latest value, and the sync getters read those same flows. fetchFriends keeps a running
 * friend list plus a page cursor and a hasMore flag. Callers page forward by checking
 * hasMoreFriends() and then calling fetchFriends with getNextPage(). Because the class is a
 * singleton, every caller shares this state.
 */
package com.alnovia.data.repository

import com.alnovia.data.model.InviteCode
import com.alnovia.data.model.InviteFriend
import com.alnovia.data.model.InviteStats
import com.alnovia.data.model.UseCodeResult
import com.alnovia.data.network.ApiErrorParser
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.network.api.InviteApi
import com.alnovia.data.network.dto.UseCodeRequest
import com.alnovia.data.network.mapper.toInviteCode
import com.alnovia.data.network.mapper.toInviteFriend
import com.alnovia.data.network.mapper.toInviteStats
import com.alnovia.data.network.mapper.toUseCodeResult

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import retrofit2.HttpException

/**
 * 邀请好友业务仓库
 *
 * 管理邀请码相关的数据操作。
 *
 * 设计要点：
 * - 通过 InviteApi 调用后端接口，返回 NetworkResult<T>。
 * - 内部维护内存缓存（_inviteCode、_inviteStats、_friends），
 *   通过 Flow 向外暴露。
 *
 * @property inviteApi 邀请接口 API
 */
@Singleton
class InviteRepository @Inject constructor(private val inviteApi: InviteApi) {

    // ========== 内存缓存（通过 Flow 暴露给 UI） ==========

    /** 当前用户的邀请码 */
    private val _inviteCode = MutableStateFlow<InviteCode?>(null)

    /** 邀请码 Flow */
    val inviteCode: Flow<InviteCode?> = _inviteCode.asStateFlow()

    /** 邀请统计数据 */
    private val _inviteStats = MutableStateFlow<InviteStats?>(null)

    /** 邀请统计 Flow */
    val inviteStats: Flow<InviteStats?> = _inviteStats.asStateFlow()

    /** 受邀好友列表 */
    private val _friends = MutableStateFlow<List<InviteFriend>>(emptyList())

    /** 好友列表 Flow */
    val friends: Flow<List<InviteFriend>> = _friends.asStateFlow()

    /** 分页状态：当前页码 */
    private var currentPage: Int = 1

    /** 分页状态：是否有下一页 */
    private var hasMore: Boolean = false

    // ========== 生成邀请码 ==========

    /**
     * 生成用户专属邀请码
     *
     * 成功时缓存返回的邀请码。
     *
     * @return NetworkResult<InviteCode> 邀请码
     */
    suspend fun generateCode(): NetworkResult<InviteCode> {
        return try {
            val response = inviteApi.generateCode()

            // A response counts as success only when isSuccess is set and data is non-null. A
            // success flag with null data falls to the error branch, which uses the response's own
            // code and message.
            if (response.isSuccess && response.data != null) {
                val inviteCode = response.data.toInviteCode()

                // 缓存邀请码
                _inviteCode.value = inviteCode

                NetworkResult.Success(inviteCode)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            // HTTP status failures are passed to ApiErrorParser with a fallback message. This
            // catch comes before the Exception catch because Kotlin uses the first matching
            // clause, so an HttpException would otherwise get code -1.
            ApiErrorParser.parseError(e, "生成邀请码失败")
        } catch (e: Exception) {
            // Any other exception becomes code -1 with the exception's message, or with the fixed
            // text when that message is null.
            NetworkResult.Error(-1, e.message ?: "生成邀请码失败")
        }
    }

    // ========== 使用邀请码 ==========

    /**
     * 使用邀请码
     *
     * @param code 邀请码
     * @return NetworkResult<UseCodeResult> 使用结果
     */
    suspend fun useCode(code: String): NetworkResult<UseCodeResult> {
        return try {
            val request = UseCodeRequest(code = code)
            val response = inviteApi.useCode(request)

            if (response.isSuccess && response.data != null) {
                val result = response.data.toUseCodeResult()
                // Nothing is cached here: the redemption result is only returned, so the
                // inviteCode and inviteStats flows are left unchanged.
                NetworkResult.Success(result)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "使用邀请码失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "使用邀请码失败")
        }
    }

    // ========== 邀请统计 ==========

    /**
     * 获取邀请统计数据
     *
     * 成功时缓存统计数据，并用其中的邀请码和分享链接更新邀请码缓存。
     *
     * @return NetworkResult<InviteStats> 邀请统计
     */
    suspend fun fetchStats(): NetworkResult<InviteStats> {
        return try {
            val response = inviteApi.getStats()

            if (response.isSuccess && response.data != null) {
                // After mapping, the stats become the cached stats and also replace the cached
                // invite code with isNew set to false. A code that generateCode stored earlier is
                // therefore overwritten by the copy carried in the stats.
                val stats = response.data.toInviteStats()

                // 缓存统计数据
                _inviteStats.value = stats

                // 同时更新邀请码缓存
                _inviteCode.value = InviteCode(
                    code = stats.inviteCode,
                    shareUrl = stats.shareUrl,
                    isNew = false
                )

                NetworkResult.Success(stats)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "获取邀请统计失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "获取邀请统计失败")
        }
    }

    // ========== 受邀好友列表 ==========

    /**
     * 获取受邀好友列表（分页）
     *
     * - 刷新或 page=1：替换整个列表。
     * - 其他页：追加到现有列表。
     *
     * @param period 筛选周期，null 表示全部
     * @param page 页码，从 1 开始
     * @param limit 每页数量，默认 20
     * @param refresh 是否刷新（替换列表）
     * @return NetworkResult<List<InviteFriend>> 本页好友列表
     */
    suspend fun fetchFriends(
        period: String? = null,
        page: Int = 1,
        limit: Int = 20,
        refresh: Boolean = false
    ): NetworkResult<List<InviteFriend>> {
        return try {
            val response = inviteApi.getFriends(
                period,
                page,
                limit
            )

            if (response.isSuccess && response.data != null) {
                val pageResult = response.data
                // Items are mapped one to one, so an empty items list gives an empty page.
                val newFriends = pageResult.items.map { it.toInviteFriend() }

                // 更新分页状态
                currentPage = pageResult.page
                // The cursor takes the page number the server reports, not the one requested, so
                // getNextPage follows the server. For example, if the server returns page 3, the
                // next page is 4.
                hasMore = pageResult.hasMore

                // 合并到现有列表（或替换）
                if (refresh || page == 1) {
                    // Refresh or page 1 replaces the whole list. For example, refresh with page 2
                    // drops the earlier entries and keeps only page 2's items.
                    _friends.value = newFriends
                } else {
                    // Other pages are appended: 20 cached plus 15 new gives 35. Fetching the same
                    // page twice adds its items twice, because nothing is deduplicated.
                    _friends.value = _friends.value + newFriends
                }

                // Only this page's items are returned; the merged list is exposed through friends.
                NetworkResult.Success(newFriends)
            } else {
                // On failure the friend list, currentPage and hasMore keep their previous values.
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "获取邀请好友列表失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "获取邀请好友列表失败")
        }
    }

    // ========== 分页状态查询 ==========

    /**
     * 是否还有更多好友数据
     *
     * @return true 表示还有更多数据可加载
     */
    fun hasMoreFriends(): Boolean = hasMore

    /**
     * 获取下一页页码
     *
     * 用于分页加载时调用 fetchFriends() 的 page 参数。
     * @return 下一页页码
     */
    fun getNextPage(): Int = currentPage + 1

    // ========== 缓存访问 ==========

    /**
     * 获取当前缓存的邀请码（同步）
     *
     * @return 邀请码 或 null
     */
    fun getInviteCodeSync(): InviteCode? = _inviteCode.value

    /**
     * 获取当前缓存的邀请统计（同步）
     *
     * @return 邀请统计 或 null
     */
    fun getStatsSync(): InviteStats? = _inviteStats.value
}
