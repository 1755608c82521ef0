/*
 * Builds the account-and-security page: a fixed top bar over a scrolling column with a
 * change-password entry and a delete-account entry, each of which opens a modal dialog whose
 * visibility is kept in local state. The dialogs own their input fields and only forward the
 * entered values to the view model's changePassword or deleteAccount. The screen follows the view
 * model's uiState, and three LaunchedEffect blocks turn its success flags and error text into
 * toasts, then call the matching reset or clear method. While a request runs, the loading flags
 * from uiState lock the dialog inputs and buttons and put a spinner on the confirm button.
 */
package com.alnovia.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alnovia.ui.components.AlnoViaToast
import com.alnovia.ui.components.ToastState
import com.alnovia.ui.theme.*

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountSecurityScreen(
    onBack: () -> Unit,
    onLogout: () -> Unit = {},
    model: AccountSecurityViewModel = hiltViewModel()
) {
    // Every flag read below, including loading, success and error, comes from this one collected
    // snapshot, so a new emission recomposes the screen and may restart the effects keyed on those
    // fields.
    val uiState by model.uiState.collectAsState()
    // Remembered so the toast state outlives recompositions; it is shared between the effects that
    // post messages and AlnoViaToast at the bottom of the Box, which draws them.
    val toastState = remember { ToastState() }
    val scope = rememberCoroutineScope()
    // Dialog visibility is plain remember state, not rememberSaveable, so an open dialog is gone
    // again if the composition is recreated.
    var showPasswordDialog by remember { mutableStateOf(false) }
    var showDeleteAccountDialog by remember { mutableStateOf(false) }

    // 修改密码成功提示
    LaunchedEffect(uiState.changePasswordSuccess) {
        // The effect restarts whenever the flag changes, including when the reset below sets it
        // back to false, so this check keeps the second run from doing anything.
        if (uiState.changePasswordSuccess) {
            toastState.showSuccess("密码修改成功")
            // Clearing the flag before closing means that if the dialog is opened again and
            // another change succeeds, the key flips from false to true again and restarts this
            // effect.
            model.resetChangePasswordSuccess()
            // Taking the dialog out of composition also drops its remembered fields, so the next
            // opening starts with three empty boxes.
            showPasswordDialog = false
        }
    }

    // 注销账户成功提示
    LaunchedEffect(uiState.deleteAccountSuccess) {
        // Same pattern as the password effect: toast first, then the flag reset, then the dialog
        // closes, and onLogout runs last; with the default no-op onLogout the user stays on this
        // screen.
        if (uiState.deleteAccountSuccess) {
            toastState.showSuccess("账户已注销")
            model.resetDeleteAccountSuccess()
            showDeleteAccountDialog = false
            onLogout()
        }
    }

    // 错误提示
    LaunchedEffect(uiState.error) {
        // Runs only for a non-null message; the effect is keyed on the message text, so clearing
        // it after the toast lets an identical message later count as a change and be shown again.
        uiState.error?.let { error ->
            toastState.showError(error)
            model.clearError()
        }
    }

    // The Box stacks the page column, the two dialogs and the toast in that order, so the toast is
    // drawn after, and above, the page content.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundPrimary)
        ) {
            // 顶部导航
            TopAppBar(
                title = { Text("账号与安全", color = textPrimary) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // Back only invokes the caller's onBack; nothing in this screen's state is
                        // reset here.
                        Icon(
                            painter = painterResource(AlnoViaIcons.arrowBack),
                            contentDescription = "返回",
                            tint = textPrimary
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = backgroundPrimary
                )
            )

            // Only this inner column scrolls, so the top bar above it stays in place while the
            // entries move under it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp)
            ) {
                Spacer(modifier = Modifier.height(8.dp))

                // 页面标题
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    color = green50
                ) {
                    Row(
                        modifier = Modifier.padding(vertical = 20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            painter = painterResource(AlnoViaIcons.shield),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = green600
                        )
                        Spacer(Modifier.size(8.dp))
                        Text(
                            text = "您的账号数据均使用全球主流标准加密",
                            style = MaterialTheme.typography.bodySmall,
                            color = green700
                        )
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                // 登录安全
                Text(
                    text = "登录安全",
                    style = MaterialTheme.typography.titleSmall,
                    color = textTertiary,
                    modifier = Modifier.padding(bottom = 12.dp)
                )

                // isBound is left at its default false here, so this row shows a grey subtitle and
                // a chevron rather than a check mark.
                SecurityItem(
                    icon = AlnoViaIcons.lock,
                    title = "修改密码",
                    subtitle = "定期更换密码，保障账号安全",
                    onClick = { showPasswordDialog = true }
                )

                Spacer(modifier = Modifier.height(32.dp))

                // 危险操作
                Text(
                    text = "危险操作",
                    style = MaterialTheme.typography.titleSmall,
                    color = errorRed,
                    modifier = Modifier.padding(bottom = 12.dp)
                )

                // Built inline rather than with SecurityItem, whose colours are fixed to the
                // neutral palette; a tap here only opens the confirmation dialog and deletes
                // nothing yet.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { showDeleteAccountDialog = true },
                    shape = RoundedCornerShape(12.dp),
                    color = red50
                ) {
                    Row(
                        modifier = Modifier.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        Icon(
                            painter = painterResource(AlnoViaIcons.delete),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = errorRed
                        )
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = "注销账户",
                                style = MaterialTheme.typography.bodyMedium,
                                color = errorRed
                            )
                            Text(
                                text = "永久删除账号及所有相关数据",
                                style = MaterialTheme.typography.bodySmall,
                                color = red400
                            )
                        }
                        Icon(
                            painter = painterResource(AlnoViaIcons.chevronRight),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = red300
                        )
                    }
                }

                // Blank space at the end of the scroll range, so the last entry can scroll up away
                // from the bottom edge.
                Spacer(modifier = Modifier.height(100.dp))
            }
        }

        // 修改密码弹窗
        if (showPasswordDialog) {
            // onConfirm only forwards the two values; the dialog is closed by the success effect,
            // so on failure it stays open with the typed text while the error toast appears.
            ChangePasswordDialog(
                isLoading = uiState.isChangingPassword,
                onDismiss = { showPasswordDialog = false },
                onConfirm = { oldPassword, newPassword ->
                    model.changePassword(oldPassword, newPassword)
                }
            )
        }

        // 注销账户弹窗
        if (showDeleteAccountDialog) {
            // Same flow as the password dialog: the view model gets the password and the optional
            // reason, and the deletion success effect closes this dialog and calls onLogout.
            DeleteAccountDialog(
                isLoading = uiState.isDeletingAccount,
                onDismiss = { showDeleteAccountDialog = false },
                onConfirm = { password, reason ->
                    model.deleteAccount(password, reason)
                }
            )
        }

        // Shows whatever the effects above posted to toastState.
        AlnoViaToast(state = toastState)
    }
}

/**
 * Draws one tappable settings row: icon, title and subtitle, then a trailing icon. isBound
 * switches the subtitle to successGreen and the chevron to a check, but the whole row stays
 * clickable in both cases.
 */
@Composable
private fun SecurityItem(
    icon: Int,
    title: String,
    subtitle: String,
    isBound: Boolean = false,
    onClick: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = backgroundCard
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = textSecondary
            )
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.bodyMedium,
                    color = textPrimary
                )
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = if (isBound) successGreen else textTertiary
                )
            }
            if (isBound) {
                Icon(
                    painter = painterResource(AlnoViaIcons.check),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = successGreen
                )
            } else {
                Icon(
                    painter = painterResource(AlnoViaIcons.chevronRight),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = textHint
                )
            }
        }
    }
}

@Composable
private fun ChangePasswordDialog(
    isLoading: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (String, String) -> Unit
) {
    // The three fields live inside the dialog and are remembered only while it is shown, so
    // closing it by any path throws the typed values away.
    var oldPassword by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }

    // All three conditions must hold: old "abc", new "abc123", confirm "abc123" gives true; new
    // "abc12" is 5 characters and fails; nothing is trimmed, so spaces count towards the 6.
    val isValid = oldPassword.isNotBlank() &&
            newPassword.length >= 6 &&
            newPassword == confirmPassword

    // Back presses and outside taps are ignored while a request is running, matching the disabled
    // cancel button, so the dialog cannot vanish mid-request.
    AlertDialog(
        onDismissRequest = { if (!isLoading) onDismiss() },
        title = { Text("修改密码") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedTextField(
                    value = oldPassword,
                    onValueChange = { oldPassword = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("当前密码") },
                    singleLine = true,
                    enabled = !isLoading,
                    visualTransformation = PasswordVisualTransformation(),
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = backgroundSecondary,
                        unfocusedContainerColor = backgroundSecondary,
                        focusedBorderColor = pink400,
                        unfocusedBorderColor = slate100
                    )
                )
                OutlinedTextField(
                    value = newPassword,
                    onValueChange = { newPassword = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("新密码 (至少6位)") },
                    singleLine = true,
                    enabled = !isLoading,
                    visualTransformation = PasswordVisualTransformation(),
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = backgroundSecondary,
                        unfocusedContainerColor = backgroundSecondary,
                        focusedBorderColor = pink400,
                        unfocusedBorderColor = slate100
                    )
                )
                // isError is only set once something has been typed here, so the empty confirm box
                // starts out neutral instead of red.
                OutlinedTextField(
                    value = confirmPassword,
                    onValueChange = { confirmPassword = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("确认新密码") },
                    singleLine = true,
                    enabled = !isLoading,
                    visualTransformation = PasswordVisualTransformation(),
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = backgroundSecondary,
                        unfocusedContainerColor = backgroundSecondary,
                        focusedBorderColor = pink400,
                        unfocusedBorderColor = slate100,
                        errorBorderColor = errorRed
                    ),
                    isError = confirmPassword.isNotEmpty() && newPassword != confirmPassword
                )
                // Same test as isError above, so the red border and this hint always appear and
                // disappear together.
                if (confirmPassword.isNotEmpty() && newPassword != confirmPassword) {
                    Text(
                        text = "两次输入的密码不一致",
                        style = MaterialTheme.typography.bodySmall,
                        color = errorRed
                    )
                }
            }
        },
        confirmButton = {
            Button(
                onClick = { onConfirm(oldPassword, newPassword) },
                enabled = isValid && !isLoading,
                colors = ButtonDefaults.buttonColors(
                    containerColor = pink500,
                    disabledContainerColor = slate200
                ),
                shape = RoundedCornerShape(12.dp)
            ) {
                // While loading, the label becomes a spinner plus progress text; the button is
                // disabled then too, since enabled requires !isLoading.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = textWhite,
                        strokeWidth = 2.dp
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text("修改中...", color = textWhite)
                } else {
                    Text("确认修改", color = textWhite)
                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !isLoading) {
                // Disabled while loading, for the same reason the dismiss request is ignored.
                Text("取消", color = textTertiary)
            }
        },
        shape = RoundedCornerShape(20.dp),
        containerColor = backgroundCard
    )
}

/**
 * Asks for the current password and an optional reason before deletion, with the same loading
 * behaviour as the password dialog: inputs, cancel and outside-dismiss are all locked while
 * isLoading is true.
 */
@Composable
private fun DeleteAccountDialog(
    isLoading: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (password: String, reason: String?) -> Unit
) {
    // Remembered only while the dialog is shown, so a reopened dialog starts empty.
    var password by remember { mutableStateOf("") }
    var reason by remember { mutableStateOf("") }

    AlertDialog(
        onDismissRequest = { if (!isLoading) onDismiss() },
        title = { Text("注销账户") },
        icon = {
            Icon(
                painter = painterResource(AlnoViaIcons.warning),
                contentDescription = null,
                tint = errorRed
            )
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Static warning text; it does not depend on the account or on any state.
                Text(
                    text = "注销账号后，您的所有数据将被永久删除，包括：\n\n" +
                            "• 所有藏品和收藏记录\n" +
                            "• 积分和会员等级\n" +
                            "• 订单和交易记录\n\n" +
                            "此操作不可恢复，请谨慎操作。",
                    style = MaterialTheme.typography.bodyMedium,
                    color = textSecondary
                )
                // The confirm button needs only a non-blank password here, with no minimum length,
                // unlike the 6-character rule for a new password.
                OutlinedTextField(
                    value = password,
                    onValueChange = { password = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("输入当前密码确认") },
                    singleLine = true,
                    enabled = !isLoading,
                    visualTransformation = PasswordVisualTransformation(),
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = backgroundSecondary,
                        unfocusedContainerColor = backgroundSecondary,
                        focusedBorderColor = errorRed,
                        unfocusedBorderColor = slate100
                    )
                )
                // Optional and not masked; on confirm a reason that is empty or only whitespace,
                // such as "  ", is passed as null, and any other text is passed unchanged without
                // trimming.
                OutlinedTextField(
                    value = reason,
                    onValueChange = { reason = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("注销原因 (可选)") },
                    singleLine = true,
                    enabled = !isLoading,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = backgroundSecondary,
                        unfocusedContainerColor = backgroundSecondary,
                        focusedBorderColor = slate300,
                        unfocusedBorderColor = slate100
                    )
                )
            }
        },
        confirmButton = {
            Button(
                onClick = { onConfirm(password, reason.ifBlank { null }) },
                enabled = password.isNotBlank() && !isLoading,
                colors = ButtonDefaults.buttonColors(
                    containerColor = errorRed,
                    disabledContainerColor = red300
                ),
                shape = RoundedCornerShape(12.dp)
            ) {
                // Same loading swap as the password dialog; while it shows, the confirm button
                // stays disabled, so a second deleteAccount call cannot be made from here.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = textWhite,
                        strokeWidth = 2.dp
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text("注销中...", color = textWhite)
                } else {
                    Text("确认注销", color = textWhite)
                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !isLoading) {
                // Cancel closes the dialog without calling the view model, and it is disabled
                // while a deletion request is running.
                Text("取消", color = textTertiary)
            }
        },
        shape = RoundedCornerShape(20.dp),
        containerColor = backgroundCard
    )
}
