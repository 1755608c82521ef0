/*
 * Wraps the VIP and points endpoints so callers get a NetworkResult instead of exceptions. Each
 * method makes one call and maps it the same way. An envelope with code 200 and non-null data
 * becomes Success, and any other envelope becomes Error with the server's code and message. A
 * non-2xx reply goes through ApiErrorParser, and any other exception becomes Error with code -1.
 */
package com.alnovia.data.repository

import com.alnovia.data.network.ApiErrorParser
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.network.PaginatedResponse
import com.alnovia.data.network.api.PointsApi
import com.alnovia.data.network.api.VipApi
import com.alnovia.data.network.dto.PointsHistoryItem
import com.alnovia.data.network.dto.VipInfoResponse
import com.alnovia.data.network.dto.VipLevelConfig
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

/**
 * VIP 仓库：会员等级与积分记录
 */
@Singleton
class VipRepository @Inject constructor(
    private val vipApi: VipApi,
    private val pointsApi: PointsApi
) {
    suspend fun getVipInfo(): NetworkResult<VipInfoResponse> {
        return try {
            val response = vipApi.getVipInfo()
            // A 200 reply whose data is null still ends as Error, carrying code 200 and the
            // server's message.
            if (response.isSuccess && response.data != null) {
                NetworkResult.Success(response.data)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            // HttpException must be caught before Exception, which would otherwise take it and
            // lose the HTTP status.
            ApiErrorParser.parseError(e, "获取会员信息失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "获取会员信息失败")
        }
    }

    suspend fun getVipLevels(): NetworkResult<List<VipLevelConfig>> {
        return try {
            val response = vipApi.getVipLevels()
            if (response.isSuccess && response.data != null) {
                NetworkResult.Success(response.data)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "获取会员等级失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "获取会员等级失败")
        }
    }

    /**
     * The defaults ask for the first page of 20 items; page counts from 1.
     */
    suspend fun getPointsHistory(page: Int = 1, limit: Int = 20): NetworkResult<PaginatedResponse<PointsHistoryItem>> {
        return try {
            val response = pointsApi.getPointsHistory(page, limit)
            if (response.isSuccess && response.data != null) {
                NetworkResult.Success(response.data)
            } else {
                NetworkResult.Error(response.code, response.message)
            }
        } catch (e: HttpException) {
            ApiErrorParser.parseError(e, "获取积分记录失败")
        } catch (e: Exception) {
            NetworkResult.Error(-1, e.message ?: "获取积分记录失败")
        }
    }
}
