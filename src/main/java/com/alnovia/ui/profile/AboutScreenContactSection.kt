/*
 * Renders a padded contact block with a title and two ContactItem rows, each wired to its own
 * click side effect. The first row copies its shown value to the clipboard and then shows a
 * success toast. The second row only shows an info toast. Toasts are shown from coroutines
 * launched in the passed scope, so each click handler returns at once without waiting for the
 * toast.
 */
package com.alnovia.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.alnovia.ui.components.ToastState
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.textPrimary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the clipboard, scope and toast state so Content needs no parameters; any launched toast
 * runs only as long as the passed scope is active.
 */
internal class AboutScreenContactSection(
	private val clipboardManager: ClipboardManager,
	private val coroutineScope: CoroutineScope,
	private val toastState: ToastState,
) {
	@Composable
	fun Content() {
		Column(
			modifier = Modifier.padding(20.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			Text(
				text = "联系我们",
				color = textPrimary,
				style = MaterialTheme.typography.titleSmall,
			)
			Spacer(modifier = Modifier.height(12.dp))
			ContactItem(
				icon = AlnoViaIcons.email,
				label = "邮箱",
				value = "support@sample-app.example",
				onClick = {
					clipboardManager.setText(AnnotatedString("support@sample-app.example"))
					coroutineScope.launch {
						toastState.showSuccess("邮箱已复制")
					}
				},
			)
			Spacer(modifier = Modifier.height(8.dp))
			// The value shown here is neither copied nor opened; a click only shows an info toast.
			ContactItem(
				icon = AlnoViaIcons.code,
				label = "官网",
				value = "www.sample-app.example",
				onClick = {
					coroutineScope.launch {
						toastState.showInfo("官网即将上线")
					}
				},
			)
		}
	}
}
