/*
 * Shows one collection item in a full-screen modal card. The card has the item's image, status
 * chip, name, rarity, stats, attribute chips, and share and transfer buttons.
 * CollectionDetailSheet builds the Dialog, the dimmed backdrop and the entry animation, then hands
 * the item to CollectionDetailContent for layout. The transfer-coming-soon flag is one
 * MutableState that the sheet creates and passes down as an object. The content's transfer button
 * writes it, and the sheet's AlertDialog reads it. StatItem, AttributeChip and StatusChip are
 * small label-and-value pieces used by the content.
 */
package com.alnovia.ui.collection

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import coil.compose.AsyncImage
import com.alnovia.data.model.CollectionItem
import com.alnovia.data.model.ItemStatus
import com.alnovia.ui.marketplace.RarityBadge
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.backgroundCard
import com.alnovia.ui.theme.blue500
import com.alnovia.ui.theme.pink100
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.successGreen
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textTertiary
import com.alnovia.ui.theme.warningAmber

/**
 * 藏品详情弹窗
 */
@Composable
fun CollectionDetailSheet(
    item: CollectionItem,
    onDismiss: () -> Unit,
    onShare: () -> Unit = {},
    onAction: () -> Unit = {},
) {
    // 转赠功能暂不开放提示
    val showTransferComingSoonState = remember { mutableStateOf(false) }
    // The `by` delegate reads and writes the same state object that is passed to the content
    // below. Both must stay the same instance, or the transfer button's write never opens this
    // alert.
    var showTransferComingSoon by showTransferComingSoonState
    
    // The alert is composed outside the detail Dialog, so showing it leaves the detail card in
    // place. Both its button and its dismiss request only clear the flag.
    if (showTransferComingSoon) {
        AlertDialog(
            onDismissRequest = { showTransferComingSoon = false },
            title = { Text("敬请期待") },
            text = { Text("转赠功能暂未开放，敬请期待") },
            confirmButton = {
                Button(
                    onClick = { showTransferComingSoon = false },
                    colors = ButtonDefaults.buttonColors(containerColor = pink500)
                ) {
                    Text("确定", color = Color.White)
                }
            },
        )
    }
    
    // usePlatformDefaultWidth = false lets the inner Box fill the whole window, so its own
    // backdrop and 90% width apply. Back press and an outside click both call onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        // 弹窗入场动画
        var dialogVisible by remember { mutableStateOf(false) }
        // This runs once each time the Dialog enters composition. Because the flag starts false
        // and flips after the first frame, the animations below start from 0.9 scale and 0 alpha.
        // If the flag started true, the card would appear with no animation.
        LaunchedEffect(Unit) {
            dialogVisible = true
        }

        // A damping ratio below 1 makes the scale overshoot slightly past 1 before it settles.
        val dialogScale by animateFloatAsState(
            targetValue = if (dialogVisible) 1f else 0.9f,
            animationSpec = spring(dampingRatio = 0.7f, stiffness = 400f),
            label = "dialogScale"
        )
        val dialogAlpha by animateFloatAsState(
            targetValue = if (dialogVisible) 1f else 0f,
            animationSpec = tween(durationMillis = 200, delayMillis = 0),
            label = "dialogAlpha"
        )
        
        // The backdrop darkness follows the fade. For example, at dialogAlpha 0.5 the black
        // overlay is drawn at 0.3 alpha. Tapping anywhere on the backdrop dismisses without a
        // ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f * dialogAlpha))
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) { onDismiss() },
            contentAlignment = Alignment.Center
        ) {
            // The empty clickable consumes taps on the card so they do not reach the backdrop's
            // handler and close the dialog. Scale is applied after the width is set, so the card
            // shrinks around its centre.
            Surface(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .scale(dialogScale)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) { /* 阻止点击穿透 */ },
                shape = RoundedCornerShape(32.dp),
                color = backgroundCard,
                shadowElevation = 24.dp
            ) {
                // The state object itself is passed, not its value, so the content can set it to
                // true.
                CollectionDetailContent(
                    item = item,
                    onDismiss = onDismiss,
                    onShare = onShare,
                    showTransferComingSoon = showTransferComingSoonState,
                )
            }
        }
    }
}

/**
 * Image, status, stats and attributes of one item, with share and transfer buttons.
 */
@Composable
private fun CollectionDetailContent(
    item: CollectionItem,
    onDismiss: () -> Unit,
    onShare: () -> Unit,
    showTransferComingSoon: MutableState<Boolean>,
) {
    // acquiredAt is read as epoch milliseconds and formatted in the device's default locale and
    // time zone. The result is remembered per timestamp, so the formatter only reruns when
    // acquiredAt changes.
    val acquired = remember(item.acquiredAt) { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(item.acquiredAt)) }
    Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Box overlays the status chip and the close button on the image's top corners.
        Box(modifier = Modifier.fillMaxWidth()) {
            AsyncImage(
                model = item.image,
                contentDescription = item.name,
                modifier = Modifier.fillMaxWidth().height(180.dp).background(pink100, RoundedCornerShape(20.dp)),
                contentScale = ContentScale.Crop
            )
            // The chip's label and colour come from StatusChip's own mapping, not from
            // status.displayName.
            StatusChip(status = item.status, modifier = Modifier.align(Alignment.TopStart).padding(8.dp))
            IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(painter = painterResource(AlnoViaIcons.close), contentDescription = "关闭")
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(text = item.name, color = textPrimary, style = MaterialTheme.typography.headlineSmall)
        Spacer(modifier = Modifier.height(8.dp))
        RarityBadge(rarity = item.rarity)
        Spacer(modifier = Modifier.height(20.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            StatItem(label = "价值", value = "${item.value} 积分", color = pink500)
            // This takes the first of the rarity's gradient colours, so that list must be
            // non-empty or first() throws.
            StatItem(label = "稀有度", value = item.rarity.displayName, color = item.rarity.gradientColors.first())
            StatItem(label = "状态", value = item.status.displayName, color = successGreen)
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Only the last six characters of the id are shown. An id shorter than six, such as
            // "abc", is shown whole.
            AttributeChip(label = "编号", value = item.id.takeLast(6), color = blue500)
            AttributeChip(label = "获得时间", value = acquired, color = warningAmber)
            // The price chip appears only when listingPrice is non-null. toInt() drops the
            // fraction toward zero, so 12.9 shows as "12".
            item.listingPrice?.let { AttributeChip(label = "挂单价", value = "${it.toInt()}", color = pink500) }
        }
        Spacer(modifier = Modifier.height(24.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Both buttons take weight 1f, so they split the row width equally after the 12dp gap.
            OutlinedButton(onClick = onShare, modifier = Modifier.weight(1f)) {
                Icon(painter = painterResource(AlnoViaIcons.share), contentDescription = null, modifier = Modifier.size(16.dp))
                Spacer(modifier = Modifier.size(6.dp))
                Text("分享")
            }
            // Transfer does not act on the item; it only raises the flag that opens the
            // coming-soon alert in the sheet.
            Button(
                onClick = { showTransferComingSoon.value = true },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = pink500)
            ) {
                Icon(painter = painterResource(AlnoViaIcons.swap), contentDescription = null, modifier = Modifier.size(16.dp))
                Spacer(modifier = Modifier.size(6.dp))
                Text("转赠", color = Color.White)
            }
        }
    }
}

/**
 * Shows a value in the given colour above a small grey label, stacked and centred.
 */
@Composable
private fun StatItem(label: String, value: String, color: Color) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = value,
            color = color,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = label,
            color = textTertiary,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Shows a small grey label above a value in the given colour, on a background of that colour at
 * 10% alpha.
 */
@Composable
private fun AttributeChip(label: String, value: String, color: Color) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = color.copy(alpha = 0.1f)
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = label,
                color = textTertiary,
                style = MaterialTheme.typography.labelSmall
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = value,
                color = color,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

/**
 * Turns an ItemStatus into a pill with a white icon and white text on the status colour at 90%
 * alpha. RoundedCornerShape(50) is 50 percent of the height, which gives fully round ends.
 */
@Composable
internal fun StatusChip(
    status: ItemStatus,
    modifier: Modifier = Modifier
) {
    // The when is used as an expression over the enum, so it must be exhaustive. Adding a new
    // ItemStatus constant stops this from compiling until the new status has a mapping here.
    val (color, icon, text) = when (status) {
        ItemStatus.HOLDING -> Triple(successGreen, AlnoViaIcons.checkCircle, "持有中")
        ItemStatus.LISTED -> Triple(warningAmber, AlnoViaIcons.sell, "已挂单")
        ItemStatus.LENT -> Triple(blue500, AlnoViaIcons.swap, "借出中")
    }
    
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(50),
        color = color.copy(alpha = 0.9f)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Color.White
            )
            Text(
                text = text,
                color = Color.White,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
