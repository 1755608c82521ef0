/*
 * Checks the wishlist: favouriting from the product sheet, listing the item under the profile,
 * reopening its sheet from the list, removing it until the empty state shows, and the empty
 * state's button back home.
 */
package com.alnovia

import org.junit.Test

class FavoritesTest : AppTest() {
    @Test
    fun favouritesFromSheetAreListedOpenTheSheetAndCanBeRemoved() {
        logIn()
        click("旋律之心")
        clickIcon("收藏")
        waitText("已收藏")
        back()
        click("我的")
        click("我的心愿单")
        waitText("旋律之心")
        click("旋律之心")
        waitText("剩余 50/50 · 已售 0")
        back()
        clickIcon("移除收藏")
        waitText("已取消收藏")
        waitText("心愿单还是空的")
    }

    @Test
    fun emptyStateButtonGoesHome() {
        logIn()
        click("我的")
        click("我的心愿单")
        click("去逛逛")
        waitText("精选藏品")
    }
}
