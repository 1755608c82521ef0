/*
 * Wraps each notification endpoint call in a NetworkResult instead of returning the raw response.
 * Every method follows the same path. It calls the injected API and returns Success when the
 * response reports success. Otherwise it returns Error with the response's own code and message.
 * An HttpException goes to ApiErrorParser with a fixed fallback text, and any other exception
 * becomes Error with code -1.
 */
package com.alnovia.data.repository

import com.alnovia.data.network.ApiErrorParser
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.network.api.NotificationApi
import com.alnovia.data.network.dto.NotificationResponseDto
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

/**
 * 通知仓库
 */
@Singleton
class NotificationRepository @Inject constructor(
    private val notificationApi: NotificationApi
) {
    /**
     * 获取通知列表
     */
    suspend fun getNotifications(page: Int = 1, limit: Int = 20): NetworkResult<NotificationResponseDto> {
        return try {
            val response = notificationApi.getNotifications(page, limit)
            // Copying data into a local val lets the null check below smart-cast it for the
            // Success branch.
            val data = response.data
            // A response flagged as successful but carrying null data is still treated as an
            // error.
            if (response.isSuccess && data != null) {
                NetworkResult.Success(data)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            // Retrofit throws HttpException for non-2xx HTTP statuses, so server error bodies are
            // parsed here rather than in the branch above.
            ApiErrorParser.parseError(e, "获取通知列表失败")
        } catch (e: Exception) {
            // Code -1 marks a failure with no server code, such as I/O or parsing; the fixed text
            // covers exceptions whose message is null.
            NetworkResult.Error(-1, e.message ?: "获取通知列表失败")
        }
    }

    /**
     * 获取未读数量
     */
    suspend fun getUnreadCount(): NetworkResult<Int> {
        return try {
            val response = notificationApi.getUnreadCount()
            val data = response.data
            if (response.isSuccess && data != null) {
                // Only the count field is unwrapped, so callers receive a plain Int.
                NetworkResult.Success(data.count)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "获取未读数量失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "获取未读数量失败")
        }
    }

    /**
     * 标记已读
     */
    suspend fun markAsRead(id: String): NetworkResult<Unit> {
        return try {
            val response = notificationApi.markAsRead(id)
            // No payload is expected, so only the success flag is checked, unlike the two fetch
            // methods.
            if (response.isSuccess) {
                NetworkResult.Success(Unit)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "标记已读失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "标记已读失败")
        }
    }

    /**
     * 标记全部已读
     */
    suspend fun markAllAsRead(): NetworkResult<Unit> {
        return try {
            val response = notificationApi.markAllAsRead()
            if (response.isSuccess) {
                NetworkResult.Success(Unit)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "标记全部已读失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "标记全部已读失败")
        }
    }
}
