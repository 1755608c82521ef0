/*
 * Drives the home marketplace: the category and rarity filters, search with its empty state and
 * late replies, the all-products page, the product sheet, purchase outcomes and the favourite
 * toggle. Product names, prices and supplies come from the backend's catalogue. Results are
 * checked both on screen and in the backend's orders, points and favourites.
 */
package com.alnovia

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import com.alnovia.backend.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MarketplaceTest : AppTest() {
    @Test
    fun categoryAndRarityFiltersNarrowTheList() {
        logIn()
        waitText("星河幻梦")
        clickFirst("音乐")
        waitGone("星河幻梦")
        text("旋律之心").assertExists()
        text("演唱会门票").assertExists()
        // The filters combine: the music category plus SR leaves only one of the two music items.
        clickFirst("SR")
        waitGone("演唱会门票")
        text("旋律之心").assertExists()
    }

    @Test
    fun searchShowsMatchesOrEmptyStateAndClearRestores() {
        logIn()
        compose.onNode(hasSetTextAction()).performTextInput("旋律")
        waitText("1 件结果")
        text("旋律之心").assertExists()
        clickIcon("Clear")
        waitText("精选藏品")
        compose.onNode(hasSetTextAction()).performTextInput("zzz")
        waitText("未找到相关藏品")
        clickIcon("Clear")
        waitText("星河幻梦")
        // A reply that comes back after the search was cleared is not shown for the next query.
        synchronized(backend) {
            compose.onNode(hasSetTextAction()).performTextInput("旋律")
            compose.mainClock.advanceTimeBy(400)
            clickIcon("Clear")
            compose.waitForIdle()
        }
        // Real time for the held reply to arrive after the lock is released.
        Thread.sleep(500)
        compose.waitForIdle()
        // With the clock stopped, only 100 ms pass after typing zzz. The count must read 0, not
        // the 1 that the late reply for the earlier query would have produced.
        compose.mainClock.autoAdvance = false
        compose.onNode(hasSetTextAction()).performTextInput("zzz")
        compose.mainClock.advanceTimeBy(100)
        text("0 件结果").assertExists()
    }

    @Test
    fun allProductsOpensAndGoesBack() {
        logIn()
        click("查看全部")
        waitText("全部藏品")
        waitText("假面舞会")
        clickIcon("返回")
        waitText("精选藏品")
    }

    @Test
    fun productSheetShowsPriceSupplyAndHistoryAlsoForUnloadedProduct() {
        logIn()
        click("星河幻梦")
        waitText("2000 积分")
        text("剩余 10/10 · 已售 0").assertExists()
        waitText("暂无购买记录")
        back()
        waitGone("剩余 10/10 · 已售 0")
        // Adds a product on the backend after the home list has loaded, so its sheet must load
        // supply for a product the list never fetched.
        backend.products += StandInBackend.Product("p9", "新品上架", 90, "N", "潮玩", "刚上架", 5, 5)
        compose.onNode(hasSetTextAction()).performTextInput("新品")
        click("新品上架")
        waitText("剩余 5/5 · 已售 0")
    }

    @Test
    fun purchaseSpendsPointsAddsItemAndOrderOrShowsError() {
        logIn()
        click("旋律之心")
        click("Buy Now")
        waitText("购买成功")
        waitText("恭喜获得")
        // 1000 points at login minus this item's 800 price leaves 200.
        assertEquals(200, backend.user("alice").points)
        click("收下")
        back()
        click("星河幻梦")
        click("Buy Now")
        // A price of 2000 against the 200 left gives the 1800 shortfall in the message.
        waitText("积分不足，还差 1800 积分")
        back()
        click("假面舞会")
        click("Buy Now")
        waitText("库存不足")
        // Only the first purchase created an order; the two refused purchases created none.
        assertEquals(1, backend.orders.size)
        back()
        click("收藏")
        waitText("共 1 件")
        text("旋律之心").assertExists()
        click("我的")
        click("我的订单")
        waitText("旋律之心")
        assertTrue(compose.onAllNodesWithText("已完成").fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun favouriteToggleFromSheetFollowsState() {
        logIn()
        click("旋律之心")
        clickIcon("收藏")
        waitText("已收藏")
        clickIcon("取消收藏")
        waitText("已取消收藏")
        compose.onNodeWithContentDescription("收藏").assertExists()
        // isNullOrEmpty accepts either no entry for alice or an empty one.
        assertTrue(backend.favorites[backend.user("alice").id].isNullOrEmpty())
    }
}
