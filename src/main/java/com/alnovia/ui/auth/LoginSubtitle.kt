package com.alnovia.ui.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alnovia.ui.theme.textTertiary

/**
 * Subtitle shown under the tab switcher, depending on the selected tab.
 */
internal val loginSubtitle: @Composable (AnimatedContentScope, LoginTab) -> Unit = { _, tab ->
    val subtitle = if (tab == LoginTab.Register) {
        "开启您的可爱收藏之旅"
    } else {
        "登录以收集快乐"
    }
    Text(
        text = subtitle,
        style = MaterialTheme.typography.bodyMedium,
        color = textTertiary
    )
}
