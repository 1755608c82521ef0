/*
 * Fills a button with a small pink spinner while isLoading is true, and with the confirm text
 * otherwise. Because invoke extends RowScope, it can only be called inside a Row-scoped lambda.
 */
package com.alnovia.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alnovia.ui.theme.pink500

private class UseInviteCodeButtonContent(
    private val isLoading: Boolean
) {
    @Composable
    operator fun RowScope.invoke() {
        if (isLoading) {
            CircularProgressIndicator(Modifier.size(20.dp), color = pink500, strokeWidth = 2.dp)
        } else {
            Text("确认使用")
        }
    }
}
