/*
 * Renders the confirm button for account deletion. It reads the password and reason from the
 * passed MutableState holders only when clicked and hands them to onConfirm. The button is enabled
 * only while the input is valid and nothing is loading. While loading, it shows a spinner in place
 * of its label.
 */
package com.alnovia.ui.profile

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alnovia.ui.theme.errorRed
import com.alnovia.ui.theme.slate200

internal class DeleteAccountConfirmButton(
	private val isValid: Boolean,
	private val isLoading: Boolean,
	private val onConfirm: (String, String?) -> Unit,
	private val passwordState: MutableState<String>,
	private val reasonState: MutableState<String>,
) {
	@Composable
	fun Content() {
		// A loading button stays disabled, so repeated taps during a pending request never call
		// onConfirm again.
		val enabled = isValid && !isLoading
		val colors =
			ButtonDefaults.buttonColors(
				containerColor = errorRed,
				disabledContainerColor = slate200,
			)

		Button(
			onClick = {
				// A blank reason is passed on as null
				onConfirm(
					passwordState.value,
					reasonState.value.ifBlank { null },
				)
			},
			enabled = enabled,
			shape = RoundedCornerShape(12.dp),
			colors = colors,
		) {
			if (isLoading) {
				CircularProgressIndicator(
					modifier = Modifier.size(20.dp),
					color = errorRed,
					strokeWidth = 2.dp,
				)
			} else {
				Text("确认注销")
			}
		}
	}
}
