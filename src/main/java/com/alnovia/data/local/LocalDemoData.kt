package com.alnovia.data.local

import com.alnovia.data.model.User

/**
 * Provide local demo data for offline mode (when server is unavailable).
 */
object LocalDemoData {
    // Jumio verification URL for debugging
    const val JUMIO_DEBUG_URL = "https://democorp.web.example/web/client?baseUrl=https%3A%2F%2Fweb-sdk.apac-1.jumio.ai%2Fwebsdk%2Fv4%2Fapi&linked=true&authorizationToken=YOUR_AUTHORIZATION_TOKEN&locale=zh-CN"
    
    /**
     * Create a demo user (offline mode).
     */
    fun createUser(username: String? = null): User {
        // A null or blank username falls back to the built-in demo name. Arguments are positional,
        // so their order must match the User constructor's parameter order.
        return User(
            "local-user",
            username?.takeIf { it.isNotBlank() } ?: "本地演示用户",
            "",
            "高级藏家",
            5200,
            0,
            0,
            0,
            "LOCAL",
            false,
            "",
            "",
            "离线模式（服务器不可用时使用）",
            "保密",
            "",
            ""
        )
    }
}
