/*
 * Two read-only Retrofit GETs, for VIP info and for the list of VIP level configurations, each
 * wrapped in ApiResponse.
 */
package com.alnovia.data.network.api;

import kotlin.coroutines.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.dto.VipInfoResponse;
import com.alnovia.data.network.dto.VipLevelConfig;

import java.util.List;

import retrofit2.http.GET;

public interface VipApi {
    @GET("vip/info")
    Object getVipInfo(Continuation<? super ApiResponse<VipInfoResponse>> continuation);

    @GET("vip/levels")
    Object getVipLevels(Continuation<? super ApiResponse<List<VipLevelConfig>>> continuation);
}
