/*
 * Renders one tab's text label inside a row, pink when active and tertiary-colored otherwise.
 */
package com.alnovia.ui.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.textTertiary

@Composable
private fun RowScope.TabLabel(tab: LoginTab, isActive: Boolean) {
    // Login gets the sign-in label; every other value, which can only be Register, gets the
    // registration label.
    Text(
        text = if (tab == LoginTab.Login) "登录" else "注册",
        style = MaterialTheme.typography.bodySmall,
        color = if (isActive) pink500 else textTertiary
    )
}
