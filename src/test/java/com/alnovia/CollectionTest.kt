/*
 * Checks the collection tab: the owned-item grid, the rarity chips with their counts, the item
 * detail sheet with its share and transfer actions, scrolling to an item opened from the orders
 * list, and the empty state. Items are bought and paid over the API before the UI login, so the
 * grid's first load already contains them.
 */
package com.alnovia

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class CollectionTest : AppTest() {
    /**
     * Registers alice, buys and pays each id, then logs in through the UI and opens the tab.
     * Passing no ids leaves the collection empty.
     */
    private fun logInOwning(vararg productIds: String) {
        val token = signUp("alice")
        productIds.forEach { buy(token, it) }
        logIn(register = false)
        click("收藏")
    }

    @Test
    fun gridShowsOwnedItemsAndRarityChipsFilterWithCounts() {
        logInOwning("p2", "p5")
        waitText("共 2 件")
        text("旋律之心").assertExists()
        // A chip matches only if it holds its rarity label, its count and a click action. Owning
        // p2 and p5 must give one SR and no SSR.
        compose.onNode(hasText("SR") and hasText("1") and hasClickAction()).assertExists()
        compose.onNode(hasText("SSR") and hasText("0") and hasClickAction()).assertExists()
        // The first node labelled SR is the chip; after filtering, only the SR item remains.
        clickFirst("SR")
        waitGone("云端小熊")
        text("旋律之心").assertExists()
    }

    @Test
    fun detailSheetShowsStatsSharesTransfersAndCloses() {
        logInOwning("p2")
        click("旋律之心")
        waitText("获得时间")
        waitText("800 积分")
        waitText("持有中")
        click("分享")
        // Robolectric records the share chooser as the next started activity instead of showing
        // it; it must wrap an ACTION_SEND intent.
        scenario.onActivity {
            val chooser = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertEquals(Intent.ACTION_SEND, (chooser.getParcelableExtra(Intent.EXTRA_INTENT) as Intent?)?.action)
        }
        click("转赠")
        waitText("敬请期待")
        click("确定")
        waitGone("敬请期待")
        clickIcon("关闭")
        waitGone("获得时间")
    }

    /** The newest order's item was acquired first, so it sits last in the grid, out of view until highlighted. */
    @Test
    @Config(qualifiers = "w411dp-h700dp")
    fun viewItemFromOrdersScrollsTheCollectionToTheItem() {
        val token = signUp("alice")
        // 5000 points is enough to pay for all eight orders.
        backend.user("alice").points = 5000
        // All orders are created unpaid, so the order of payment, not of creation, decides which
        // item is acquired first.
        val others = listOf("p5", "p5", "p5", "p5", "p6", "p6", "p6").map { buy(token, it, pay = false) }
        val newest = buy(token, "p1", pay = false)
        (listOf(newest) + others).forEach { api("orders/$it/pay", "{}", token) }
        logIn(register = false)
        click("我的")
        click("我的订单")
        // The first button belongs to the newest order, because the orders list is newest first.
        clickFirst("查看藏品")
        waitText("我的藏品")
        waitText("星河幻梦")
    }

    @Test
    fun emptyStateButtonGoesHome() {
        // No ids, so the collection is empty.
        logInOwning()
        waitText("暂无藏品")
        click("去逛逛")
        waitText("精选藏品")
    }
}
