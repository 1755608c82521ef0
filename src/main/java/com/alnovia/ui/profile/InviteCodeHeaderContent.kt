/*
 * Draws the invite-code header: a caption, the code in large spaced type, and a copy button beside
 * it. Calling the instance as a composable builds the column. The button writes the code to the
 * clipboard it was given and then calls the InviteViewModel's onCodeCopied, so any feedback after
 * copying is handled in that view model. An empty code shows a row of dashes and disables the
 * button.
 */
package com.alnovia.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.alnovia.ui.invite.InviteViewModel
import com.alnovia.ui.theme.pink50
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textTertiary

private class InviteCodeHeaderContent(
    private val inviteCode: String,
    private val clipboardManager: ClipboardManager,
    private val viewModel: InviteViewModel
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "您的专属邀请码",
                color = textTertiary,
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(modifier = Modifier.height(12.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The dashes are for display only, because the click handler below checks the real
                // inviteCode and never the shown text. For example, an empty code shows the
                // dashes, and nothing can be copied.
                Text(
                    text = inviteCode.ifEmpty { "------" },
                    style = MaterialTheme.typography.headlineLarge,
                    color = textPrimary,
                    // Double the theme's letter spacing, keeping its unit
                    letterSpacing = MaterialTheme.typography.headlineLarge.letterSpacing * 2
                )

                // Emptiness is checked twice. enabled blocks taps while the code is empty, and the
                // check inside onClick keeps the clipboard and the view model untouched even if
                // the handler runs anyway.
                IconButton(
                    onClick = {
                        if (inviteCode.isNotEmpty()) {
                            // The clipboard is written before the view model is told, so the code
                            // is already copied when onCodeCopied runs.
                            clipboardManager.setText(AnnotatedString(inviteCode))
                            viewModel.onCodeCopied()
                        }
                    },
                    modifier = Modifier
                        .size(36.dp)
                        .background(pink50, RoundedCornerShape(8.dp)),
                    enabled = inviteCode.isNotEmpty()
                ) {
                    // contentDescription gives screen readers a label, because the button shows
                    // only an icon.
                    Icon(
                        Icons.Default.ContentCopy,
                        contentDescription = "复制",
                        modifier = Modifier.size(18.dp),
                        tint = pink500
                    )
                }
            }
        }
    }
}
