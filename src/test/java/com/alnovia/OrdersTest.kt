/*
 * Exercises the orders page on the profile tab: newest-first order and the status tabs, paying a
 * pending order, cancelling after a confirmation, rebuying from a cancelled order, and the empty
 * state. openOrders keeps alice's token in a field so that the setUp lambda can create orders over
 * the API before login. top reads a node's vertical position so that list order can be compared.
 */
package com.alnovia

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OrdersTest : AppTest() {
    private lateinit var token: String

    private fun openOrders(setUp: () -> Unit = {}) {
        token = signUp("alice")
        setUp()
        logIn(register = false)
        click("我的")
        click("我的订单")
    }

    private fun top(text: String) = compose.onAllNodesWithText(text).onFirst().fetchSemanticsNode().boundsInRoot.top

    @Test
    fun listIsNewestFirstAndTabsFilterByStatus() {
        openOrders {
            buy(token, "p3", pay = false)
            buy(token, "p5")
            // The three orders end up pending (p3), completed (p5) and cancelled (p6).
            api("orders/${buy(token, "p6", pay = false)}/cancel", "{}", token)
        }
        waitText("冠军时刻")
        // Newest first: the p6 item sits above the p5 item, which sits above the p3 item.
        assertTrue(top("环球旅人") < top("云端小熊") && top("云端小熊") < top("冠军时刻"))
        clickFirst("待付款")
        waitGone("云端小熊")
        text("冠军时刻").assertExists()
        clickFirst("已完成")
        waitText("云端小熊")
        waitGone("冠军时刻")
        clickFirst("已取消")
        waitText("环球旅人")
        waitGone("云端小熊")
    }

    @Test
    fun payingPendingOrderNeedsEnoughPoints() {
        openOrders {
            buy(token, "p1", pay = false)
            buy(token, "p3", pay = false)
        }
        waitText("星河幻梦")
        // Index 1 is the older p1 order. Its 2000 price against 1000 points leaves the 1000
        // shortfall that the message must show.
        compose.onAllNodesWithText("立即支付")[1].performSemanticsAction(SemanticsActions.OnClick)
        click("确认支付")
        waitText("积分不足，还差 1000 积分")
        // The first button belongs to the newer p3 order; paying it leaves 500 of the 1000 points.
        clickFirst("立即支付")
        click("确认支付")
        waitText("兑换成功！")
        assertEquals(500, backend.user("alice").points)
        // Backend orders are in creation order: the p1 order stays pending and the p3 order is
        // completed.
        assertEquals(listOf("PENDING_PAYMENT", "COMPLETED"), backend.orders.map { it.status })
        assertEquals(1, backend.items.size)
    }

    @Test
    fun cancellingPendingOrderAsksFirst() {
        openOrders { buy(token, "p3", pay = false) }
        click("取消订单")
        waitText("确认取消")
        click("确认取消")
        waitText("订单已取消")
        assertEquals("CANCELLED", backend.orders.single().status)
        waitText("已取消")
    }

    @Test
    fun rebuyGoesHomeWithItsToast() {
        openOrders { api("orders/${buy(token, "p6", pay = false)}/cancel", "{}", token) }
        waitText("再次购买")
        // With the clock stopped, only 100 ms pass after the click, so the short-lived message is
        // still on screen before the app returns home.
        compose.mainClock.autoAdvance = false
        clickFirst("再次购买")
        compose.mainClock.advanceTimeBy(100)
        assertTrue(compose.onAllNodesWithText("正在为您寻找「环球旅人」...").fetchSemanticsNodes().isNotEmpty())
        compose.mainClock.autoAdvance = true
        waitText("精选藏品")
    }

    @Test
    fun emptyStateShowsWithoutOrders() {
        openOrders()
        waitText("暂无订单")
    }
}
