/*
 * Fixed sample badge list used as in-memory data, built once on first access of the object. Each
 * entry passes an id, a name, a drawable, a tint color and a description, then a flag. Entries
 * with true also pass a time.
 */
package com.alnovia.data.model

import androidx.compose.ui.graphics.Color

import com.alnovia.R
import com.alnovia.ui.theme.blue500
import com.alnovia.ui.theme.purple500

object MockBadges {
    /**
     * 86400000L ms is one day, so b1 sits 30 days before first access, b2 15 days and b5 7 days.
     * These times are computed once, not on each read.
     */
    val all: List<Badge> = listOf(
        Badge("b1", "早期用户", R.drawable.ic_func_medal, Color(0xFFFFD700), "注册成为PopMint早期用户", true, System.currentTimeMillis() - 86400000L * 30),
        Badge("b2", "邀请达人", R.drawable.ic_func_user_plus, blue500, "成功邀请10位好友加入", true, System.currentTimeMillis() - 86400000L * 15),
        Badge("b3", "收藏家", R.drawable.ic_badge_diamond, purple500, "拥有50件藏品", false),
        Badge("b4", "交易高手", R.drawable.ic_badge_flame, Color(0xFFFF6B6B), "成功完成100笔交易", false),
        Badge("b5", "幸运星", R.drawable.ic_star, Color(0xFFFFD700), "抽中SSR级别藏品", true, System.currentTimeMillis() - 86400000L * 7),
        Badge("b6", "VIP会员", R.drawable.ic_badge_trophy, Color(0xFFFFD700), "成为PopMint VIP会员", false),
    )
}
