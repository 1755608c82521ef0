package com.alnovia.ui.favorites

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.TextPrimary
import com.alnovia.ui.theme.TextTertiary

/**
 * Composable singletons for FavoritesScreen
 *
 * 帮助类文件，包含需要缓存的 Composable 函数
 */
internal object `ComposableSingletons$FavoritesScreenKt` {

    /**
     * A single shared instance that reads only theme colours and resources, so it takes no caller
     * state and needs no remember.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        // 返回图标
        Icon(
            painter = painterResource(id = AlnoViaIcons.ArrowBack),
            contentDescription = "返回",
            tint = TextPrimary
        )
    }

    /**
     * Sized to 16.dp and tinted TextTertiary so the remove control stays smaller and dimmer than
     * the card content.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        // 删除图标
        Icon(
            painter = painterResource(id = AlnoViaIcons.Close),
            contentDescription = "移除收藏",
            modifier = Modifier.size(16.dp),
            tint = TextTertiary
        )
    }

    /**
     * Needs a RowScope receiver, so it only fits a Row-based slot; the icon has a null
     * contentDescription, so screen readers announce only the text.
     */
    internal val `lambda-3`: @Composable RowScope.() -> Unit = {
        // 按钮内容 - 文字 + 图标
        Text(
            text = "去逛逛",
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(id = AlnoViaIcons.ShoppingBag),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}
