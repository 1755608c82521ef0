/*
 * Supplies the inner content of the change-password button: a small progress spinner while the
 * isLoading flag given at construction is true, otherwise the confirm text.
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

internal class ChangePasswordButtonLabel(
    private val isLoading: Boolean,
) {
    /**
     * Declared on RowScope so it can only be called inside a Row-scoped slot, such as a Button's
     * content lambda.
     */
    @Composable
    fun RowScope.Content() {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = pink500,
                strokeWidth = 2.dp,
            )
        } else {
            Text("确认修改")
        }
    }
}
