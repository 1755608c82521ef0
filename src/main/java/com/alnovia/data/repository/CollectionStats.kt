package com.alnovia.data.repository

/**
 * 收藏夹统计数据类
 *
 * 提供收藏夹中三种状态藏品的数量统计：
 * - 持有
 * - 挂卖
 * - 借出
 */
data class CollectionStats(
    /**
     * 持有数量
     */
    val holding: Int = 0,

    /**
     * 挂卖数量
     */
    val listed: Int = 0,

    /**
     * 借出数量
     */
    val lent: Int = 0
)
