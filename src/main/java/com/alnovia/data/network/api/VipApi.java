package com.alnovia.data.network.api;

import E4.Continuation;

import com.alnovia.data.network.ApiResponse;
import com.alnovia.data.network.dto.VipInfoResponse;
import com.alnovia.data.network.dto.VipLevelConfig;

import java.util.List;

import o5.Get;

public interface VipApi {
    @Get("vip/info")
    Object getVipInfo(Continuation<? super ApiResponse<VipInfoResponse>> continuation);

    /**
     * Returns a list of level configs, whereas getVipInfo returns a single object.
     */
    @Get("vip/levels")
    Object getVipLevels(Continuation<? super ApiResponse<List<VipLevelConfig>>> continuation);
}
