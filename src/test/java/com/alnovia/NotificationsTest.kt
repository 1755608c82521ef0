/*
 * Checks the notices raised by purchases: the unread badge on the home tab, unread marks in the
 * list, opening a notice to reach the orders page while it is marked read on the backend, read-all
 * clearing the badge, and the empty list.
 */
package com.alnovia

import org.junit.Test

class NotificationsTest : AppTest() {
    @Test
    fun purchaseNotificationIsUnreadCountedAndOpensOrdersWhenRead() {
        logIn()
        click("旋律之心")
        click("Buy Now")
        click("收下")
        back()
        // One purchase must give a badge count of 1.
        waitText("1")
        clickIcon("通知")
        waitText("兑换成功")
        text("未读").assertExists()
        click("兑换成功")
        waitText("我的订单")
        waitFor { backend.notices.single().isRead }
    }

    @Test
    fun readAllClearsTheCount() {
        val token = signUp("alice")
        buy(token, "p5")
        buy(token, "p6")
        logIn(register = false)
        // Two paid API purchases give two unread notices.
        waitText("2")
        clickIcon("通知")
        waitText("未读")
        click("全部已读")
        waitGone("未读")
        clickIcon("返回")
        click("首页")
        waitGone("2")
    }

    @Test
    fun emptyStateShowsWithoutNotifications() {
        logIn()
        click("我的")
        click("消息通知")
        waitText("暂无通知")
    }
}
