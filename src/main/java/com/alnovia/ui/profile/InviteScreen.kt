/*
 * Renders the invite page: the user's own invite code with copy, refresh and share actions, reward
 * statistics, a paged list of invited friends, and a dialog for redeeming a friend's code.
 * InviteScreen reads uiState and events from InviteViewModel as Compose state and calls refresh
 * once when the screen enters composition. Each button calls back into the view model through
 * refresh, onCodeCopied, getShareText, loadMoreFriends or useCode. Each non-null one-shot event
 * becomes a toast and is then cleared with clearEvent. The private helpers have no state of their
 * own apart from the dialog's text field; they only render values passed in or launch the share
 * chooser.
 */
package com.alnovia.ui.profile

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.AsyncImage

import com.alnovia.data.model.InviteFriend
import com.alnovia.ui.components.AlnoViaToast
import com.alnovia.ui.components.ToastState
import com.alnovia.ui.invite.InviteEvent
import com.alnovia.ui.invite.InviteViewModel
import com.alnovia.ui.theme.backgroundCard
import com.alnovia.ui.theme.backgroundPrimary
import com.alnovia.ui.theme.backgroundSecondary
import com.alnovia.ui.theme.blue500
import com.alnovia.ui.theme.pink400
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.purple400
import com.alnovia.ui.theme.purple500
import com.alnovia.ui.theme.slate100
import com.alnovia.ui.theme.slate200
import com.alnovia.ui.theme.successGreen
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textSecondary
import com.alnovia.ui.theme.textTertiary
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.AlnoViaShapes

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Route-level entry point. The view model defaults to the Hilt-provided instance, so a caller only
 * has to supply onBack, and a preview or test can pass its own InviteViewModel instead.
 */
@Composable
fun InviteScreen(
    onBack: () -> Unit,
    model: InviteViewModel = hiltViewModel()
) {
    // Read through a property delegate, so each field access below sees the latest emitted state,
    // and the screen recomposes whenever the flow emits.
    val state by model.uiState.collectAsState()
    // Holds at most one pending event at a time. The effect below clears it after showing a toast,
    // so the same event does not fire again when that effect restarts.
    val event by model.events.collectAsState()
    // Used only by shareInviteCode to start the system chooser.
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // Remembered so queued toasts survive recomposition. The same instance is passed to
    // AlnoViaToast below.
    val toastState = remember { ToastState() }
    val coroutineScope = rememberCoroutineScope()

    // Dialog visibility lives in the screen, not in the view model. It closes on an explicit
    // dismiss or on a CodeUsed event. An Error event leaves it open so the user can correct the
    // code.
    var showUseCodeDialog by remember { mutableStateOf(false) }

    // A missing code becomes the empty string. Empty is the single signal tested by the loading
    // branch, the dashed placeholder, the copy guard and the share button's enabled flag.
    val inviteCode = state.inviteCode?.code ?: ""
    val stats = state.stats
    val friends = state.friends

    // Keyed on Unit, so it runs once each time the screen enters composition and not on every
    // recomposition. Navigating away and back triggers another refresh.
    LaunchedEffect(Unit) { model.refresh() }

    // Show a toast for each one-shot event, then consume it
    LaunchedEffect(event) {
        // Null means no event is pending. After clearEvent the key changes back to null, and this
        // restarted effect returns here immediately.
        val currentEvent = event ?: return@LaunchedEffect
        when (currentEvent) {
            is InviteEvent.CodeGenerated -> {
                // The generated code is shown as the toast's second line, next to the fixed title.
                toastState.showSuccess("邀请码已生成", currentEvent.code)
            }
            is InviteEvent.Copied -> toastState.showSuccess("已复制邀请码！")
            is InviteEvent.CodeUsed -> {
                // The dialog closes here, not in its onSubmit, so it stays open with its spinner
                // until the redemption succeeds. On failure only the error toast appears and the
                // dialog remains.
                showUseCodeDialog = false
                // The points come from the server result, not from the dialog's fixed hint text.
                // For example, pointsEarned = 50 yields the line "获得 50 积分".
                toastState.showSuccess("使用成功", "获得 ${currentEvent.result.pointsEarned} 积分")
            }
            is InviteEvent.Error -> {
                toastState.showError(currentEvent.message)
            }
        }
        // Runs after the toast call for every branch. Without it, the same event would show a
        // second toast whenever this effect restarted with it still set.
        model.clearEvent()
    }

    // The outer Box stacks the dialog and the toast host above the page column, so toasts draw
    // over the content.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundPrimary)
        ) {
            TopAppBar(
                title = { Text("邀请好友") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            painter = painterResource(AlnoViaIcons.arrowLeft),
                            contentDescription = "返回",
                            tint = textPrimary
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = backgroundPrimary
                )
            )

            // The full-screen spinner appears only while loading with no code yet. Once a code
            // such as "AB12CD34" exists, later refreshes keep the page visible instead of blanking
            // it.
            if (state.isLoading && inviteCode.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = pink500)
                }
            } else {
                // padding comes after verticalScroll, so the 24dp horizontal inset applies to the
                // scrolled content while the scroll container itself spans the full width.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(24.dp))

                    // A 100dp circle filled with a diagonal pink-to-purple gradient, with the icon
                    // centred inside.
                    Box(
                        modifier = Modifier
                            .size(100.dp)
                            .background(
                                brush = Brush.linearGradient(
                                    listOf(pink400, purple400)
                                ),
                                shape = CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(AlnoViaIcons.navCollection),
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            tint = Color.White
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = "邀请好友 共筑未来",
                        style = MaterialTheme.typography.headlineSmall,
                        color = textPrimary
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // Until stats arrive, the reward amount falls back to 100. The sentence can
                    // therefore change once the real rewardPerInvite loads, for example from 100
                    // to 200.
                    Text(
                        text = "每邀请一位好友加入 AlnoVia\n您将获得限量版徽章及 ${stats?.rewardPerInvite ?: 100} 积分",
                        style = MaterialTheme.typography.bodyMedium,
                        color = textTertiary,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(32.dp))

                    Surface(
                        shape = AlnoViaShapes.cardShape,
                        color = backgroundCard,
                        shadowElevation = 4.dp,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Column(
                            modifier = Modifier.padding(24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "您的专属邀请码",
                                style = MaterialTheme.typography.bodyMedium,
                                color = textTertiary
                            )

                            Spacer(modifier = Modifier.height(12.dp))

                            // Shows six dashes while no code is loaded. The copy guard below tests
                            // inviteCode itself, so the dashes can never be copied.
                            Text(
                                text = inviteCode.ifEmpty { "------" },
                                style = MaterialTheme.typography.headlineLarge.copy(
                                    fontWeight = FontWeight.Bold
                                ),
                                color = pink500
                            )

                            Spacer(modifier = Modifier.height(16.dp))

                            Row(
                                horizontalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                // Calls the same refresh as the initial effect. Because a code
                                // already exists at this point, the page stays visible while the
                                // refresh runs.
                                IconButton(
                                    onClick = {
                                        model.refresh()
                                    },
                                    modifier = Modifier
                                        .size(48.dp)
                                        .background(slate100, CircleShape)
                                ) {
                                    Icon(
                                        painter = painterResource(AlnoViaIcons.refreshCw),
                                        contentDescription = "刷新",
                                        modifier = Modifier.size(20.dp),
                                        tint = textSecondary
                                    )
                                }

                                // Copying does nothing while the code is empty. Otherwise it
                                // notifies the model and then writes the raw code to the clipboard
                                // as an AnnotatedString, which is the type the Compose clipboard
                                // manager accepts.
                                IconButton(
                                    onClick = {
                                        if (inviteCode.isNotEmpty()) {
                                            model.onCodeCopied()
                                            clipboard.setText(AnnotatedString(inviteCode))
                                        }
                                    },
                                    modifier = Modifier
                                        .size(48.dp)
                                        .background(slate100, CircleShape)
                                ) {
                                    Icon(
                                        painter = painterResource(AlnoViaIcons.copy),
                                        contentDescription = "复制",
                                        modifier = Modifier.size(20.dp),
                                        tint = textSecondary
                                    )
                                }
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(24.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Both cards take weight(1f), so they split the row equally whatever their
                        // digits. Null stats display 0.
                        StatsCard(
                            modifier = Modifier.weight(1f),
                            title = "已邀请",
                            value = (stats?.totalInvited ?: 0).toString(),
                            unit = "人",
                            color = blue500
                        )

                        StatsCard(
                            modifier = Modifier.weight(1f),
                            title = "获得奖励",
                            value = (stats?.totalRewards ?: 0).toString(),
                            unit = "积分",
                            color = pink500
                        )
                    }

                    Spacer(modifier = Modifier.height(24.dp))

                    // Disabled until a code exists, because the share text comes from the model at
                    // click time and would have nothing to share.
                    Button(
                        onClick = {
                            shareInviteCode(model, context)
                        },
                        enabled = inviteCode.isNotEmpty(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp),
                        shape = AlnoViaShapes.buttonShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // The transparent container and zero contentPadding let this Box paint the
                        // gradient over the button's whole shape. The Box paints it whether or not
                        // the button is enabled, and the icon and text are fixed to white.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(
                                    brush = Brush.linearGradient(
                                        listOf(pink500, purple500)
                                    ),
                                    shape = AlnoViaShapes.buttonShape
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                Icon(
                                    painter = painterResource(AlnoViaIcons.share),
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp),
                                    tint = Color.White
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = "分享邀请码",
                                    color = Color.White,
                                    style = MaterialTheme.typography.labelLarge
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // Always enabled. It only opens the redemption dialog, and validation happens
                    // inside that dialog.
                    OutlinedButton(
                        onClick = { showUseCodeDialog = true },
                        enabled = true,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        shape = AlnoViaShapes.buttonShape,
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = pink500
                        ),
                        border = BorderStroke(1.dp, pink500)
                    ) {
                        Icon(
                            painter = painterResource(AlnoViaIcons.navCollection),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "输入好友邀请码",
                            style = MaterialTheme.typography.labelLarge
                        )
                    }

                    Spacer(modifier = Modifier.height(32.dp))

                    // The history header, the rows and the paging controls all appear only when at
                    // least one friend has loaded.
                    if (friends.isNotEmpty()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "邀请记录",
                                style = MaterialTheme.typography.titleMedium,
                                color = textPrimary
                            )

                            // Prefers the server's total over the loaded list size, because
                            // friends are paged. For example, totalInvited = 23 with 10 rows
                            // loaded shows 23. The list size is used only while stats are null.
                            val inviteCount = stats?.totalInvited ?: friends.size
                            Text(
                                text = "已邀请 ${inviteCount} 人",
                                style = MaterialTheme.typography.bodySmall,
                                color = textTertiary
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        // A plain loop inside the scrolling Column composes every loaded row. A
                        // LazyColumn nested in a verticalScroll Column would be measured with
                        // unbounded height, which Compose rejects.
                        for (friend in friends) {
                            InvitedUserItem(friend)
                            Spacer(modifier = Modifier.height(8.dp))
                        }

                        // The button is hidden while a page is loading and the spinner below takes
                        // its place, so repeated taps cannot start overlapping page requests.
                        if (model.hasMoreFriends() && !state.isLoadingMore) {
                            TextButton(
                                onClick = { model.loadMoreFriends() },
                                modifier = Modifier.fillMaxWidth(),
                                enabled = true
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Center
                                ) {
                                    Text("加载更多", color = pink500)
                                    Spacer(modifier = Modifier.width(4.dp))
                                    Icon(
                                        painter = painterResource(AlnoViaIcons.chevronRight),
                                        contentDescription = null,
                                        modifier = Modifier.size(14.dp),
                                        tint = pink500
                                    )
                                }
                            }
                        }

                        // Shown only during paging. The first load uses the full-screen spinner
                        // instead.
                        if (state.isLoadingMore) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = pink500
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(48.dp))
                }
            }
        }

        // Placed outside the loading branch, so the dialog stays on screen even when that branch
        // swaps the page for the spinner.
        if (showUseCodeDialog) {
            // The dialog shares the screen's isLoading flag. While it is true, the field, both
            // buttons and outside-tap dismissal are all disabled.
            UseInviteCodeDialog(
                isLoading = state.isLoading,
                onDismiss = { showUseCodeDialog = false },
                onSubmit = { code ->
                    model.useCode(code)
                }
            )
        }

        AlnoViaToast(state = toastState)
    }
}

/**
 * Wraps a text/plain ACTION_SEND intent in a chooser, so the user picks the target app on each
 * share. The text comes from getShareText at the moment of the click, not from the displayed code.
 */
private fun shareInviteCode(model: InviteViewModel, context: Context) {
    val shareText = model.getShareText()
    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, shareText)
        type = "text/plain"
    }
    // The chooser title reuses the button label.
    context.startActivity(Intent.createChooser(intent, "分享邀请码"))
}

/**
 * The entered code is remembered inside the dialog. Hiding the dialog removes it from composition,
 * so reopening it starts with an empty field.
 */
@Composable
private fun UseInviteCodeDialog(
    isLoading: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (String) -> Unit
) {
    var code by remember { mutableStateOf("") }
    // Submission requires exactly 8 characters, each a letter or digit. isLetterOrDigit is
    // Unicode-aware, so non-Latin letters and digits pass too. For example, "AB12CD3" with 7
    // characters is rejected.
    val isValid = code.length == 8 && code.all { it.isLetterOrDigit() }

    // Taps outside the dialog and the back gesture are ignored while a redemption is running, so
    // the request cannot be orphaned by closing the dialog.
    AlertDialog(
        onDismissRequest = { if (!isLoading) onDismiss() },
        title = {
            Text(
                text = "使用邀请码",
                style = MaterialTheme.typography.titleMedium
            )
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The 50-point figure is fixed text. The success toast shows the actual amount
                // from the server result.
                Text(
                    text = "输入好友的 8 位邀请码，即可获得 50 积分奖励",
                    style = MaterialTheme.typography.bodyMedium,
                    color = textTertiary
                )
                // Input is filtered per edit, not trimmed. An edit that exceeds 8 characters or
                // contains any non-alphanumeric character is dropped whole. Pasting "AB12-CD34"
                // therefore leaves the field unchanged rather than stripping the dash.
                OutlinedTextField(
                    value = code,
                    onValueChange = { input ->
                        if (input.length <= 8 && input.all { it.isLetterOrDigit() }) {
                            // Stored uppercased, so typing "ab12cd34" displays and submits
                            // "AB12CD34".
                            code = input.uppercase()
                        }
                    },
                    enabled = !isLoading,
                    placeholder = {
                        Text("8 位邀请码", color = Color(0xFF999999))
                    },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = pink400,
                        unfocusedBorderColor = slate100,
                        focusedContainerColor = backgroundSecondary,
                        unfocusedContainerColor = backgroundSecondary
                    )
                )
            }
        },
        confirmButton = {
            Button(
                onClick = { onSubmit(code) },
                enabled = isValid && !isLoading,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = pink500,
                    disabledContainerColor = slate200
                )
            ) {
                // While loading, a 16dp spinner replaces the label inside the disabled button.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text("确认", color = Color.White)
                }
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                enabled = !isLoading
            ) {
                Text("取消", color = textTertiary)
            }
        },
        shape = RoundedCornerShape(20.dp),
        containerColor = backgroundCard
    )
}

/**
 * A rounded tile tinted with the accent color at 10% alpha. The value is drawn large and bold in
 * the full accent color, with the unit label beside it.
 */
@Composable
private fun StatsCard(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    unit: String,
    color: Color
) {
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = color.copy(alpha = 0.1f),
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodySmall,
                color = textTertiary
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Bottom alignment plus the unit's 4dp bottom padding lifts the small unit text to sit
            // near the baseline of the large number.
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = value,
                    style = MaterialTheme.typography.headlineMedium.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    color = color
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = unit,
                    style = MaterialTheme.typography.bodySmall,
                    color = textTertiary,
                    modifier = Modifier.padding(bottom = 4.dp)
                )
            }
        }
    }
}

/**
 * One row per invited friend: the avatar, the name and join date, then a status chip.
 */
@Composable
private fun InvitedUserItem(friend: InviteFriend) {
    // A new formatter is created on each composition of the row. The pattern gives dates like
    // 2024-03-05, and the time zone is the device default.
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    // createdAt is treated as epoch milliseconds, because Date(Long) takes millis. For example, 0
    // formats as "1970-01-01" in UTC.
    val dateStr = sdf.format(Date(friend.createdAt))

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = AlnoViaShapes.smallShape,
        color = backgroundCard
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Coil loads the avatar from friend.avatar asynchronously. Crop scaling inside the
            // 40dp circular clip fills the circle without distortion.
            AsyncImage(
                model = friend.avatar,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )

            // weight(1f) lets the name column absorb the free space and pushes the status chip to
            // the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = friend.username,
                    style = MaterialTheme.typography.bodyMedium,
                    color = textPrimary
                )
                Text(
                    text = dateStr,
                    style = MaterialTheme.typography.bodySmall,
                    color = textTertiary
                )
            }

            // Only a positive reward counts. For example, rewardEarned = 100 gives a green chip
            // reading "+100", while 0 or a negative value gives the grey pending label with an
            // info icon.
            val hasReward = friend.rewardEarned > 0
            Surface(
                shape = RoundedCornerShape(4.dp),
                color = if (hasReward) successGreen.copy(alpha = 0.1f) else slate100
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                ) {
                    if (hasReward) {
                        Icon(
                            painter = painterResource(AlnoViaIcons.checkCircle),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = successGreen
                        )
                        Text(
                            text = "+${friend.rewardEarned}",
                            style = MaterialTheme.typography.bodySmall,
                            color = successGreen
                        )
                    } else {
                        Icon(
                            painter = painterResource(AlnoViaIcons.info),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = textTertiary
                        )
                        Text(
                            text = "待激活",
                            style = MaterialTheme.typography.bodySmall,
                            color = textTertiary
                        )
                    }
                }
            }
        }
    }
}
