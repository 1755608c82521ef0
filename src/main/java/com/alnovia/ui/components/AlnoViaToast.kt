/*
 * Shows a short notification banner pinned to the top of the screen. The banner is driven by a
 * ToastState, which rememberToastState keeps alive across recompositions. AlnoViaToast reads the
 * state's isVisible flag and currentToast, slides the banner in from above and back out upward,
 * and passes the current toast to ToastContent. ToastContent picks an icon, tint and border colour
 * from the toast's type, then lays out the message and an optional description beside the icon.
 */
package com.alnovia.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alnovia.ui.theme.backgroundCard
import com.alnovia.ui.theme.blue100
import com.alnovia.ui.theme.errorRed
import com.alnovia.ui.theme.infoBlue
import com.alnovia.ui.theme.pink100
import com.alnovia.ui.theme.pink300
import com.alnovia.ui.theme.successGreen
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textTertiary
import com.alnovia.ui.theme.warningAmber
import com.alnovia.ui.theme.yellow100
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.AlnoViaShapes

@Composable
fun rememberToastState(): ToastState {
    // remember returns the same ToastState instance on every recomposition, so changes made
    // through it persist; a fresh instance is created only when this call leaves and re-enters the
    // composition.
    return remember { ToastState() }
}

@Composable
fun AlnoViaToast(
    state: ToastState,
    modifier: Modifier = Modifier
) {
    // fillMaxSize lets TopCenter alignment place the banner at the top of whatever area the caller
    // gives; statusBarsPadding plus 16dp keeps it clear of the status bar.
    Box(
        modifier = modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(top = 16.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // Both a visible flag and a non-null toast are needed to show it; an offset of -it starts
        // the banner one full height above its slot, so it drops in on a slightly bouncy spring
        // (damping 0.7) and leaves upward over 200 ms.
        AnimatedVisibility(
            visible = state.isVisible && state.currentToast != null,
            enter = slideInVertically(
                initialOffsetY = { -it },
                animationSpec = spring(
                    dampingRatio = 0.7f,
                    stiffness = 500f
                )
            ) + fadeIn(),
            exit = slideOutVertically(
                targetOffsetY = { -it },
                animationSpec = tween(200)
            ) + fadeOut()
        ) {
            // If currentToast turns null while the exit animation is still running, this draws
            // nothing instead of failing.
            state.currentToast?.let { toast ->
                ToastContent(toast = toast)
            }
        }
    }
}

@Composable
private fun ToastContent(toast: ToastData) {
    // Each toast type maps to an icon resource, an icon tint and a border colour; the Error border
    // uses a literal colour rather than a theme value.
    val (icon, iconColor, borderColor) = when (toast.type) {
        ToastType.Success -> Triple(
            AlnoViaIcons.checkCircle,
            successGreen,
            pink100
        )
        ToastType.Error -> Triple(
            AlnoViaIcons.error,
            errorRed,
            Color(0xFFFECACA)
        )
        ToastType.Info -> Triple(
            AlnoViaIcons.funcInfo,
            infoBlue,
            blue100
        )
        ToastType.Warning -> Triple(
            AlnoViaIcons.warning,
            warningAmber,
            yellow100
        )
    }

    // The shadow uses the same shape as the surface so it follows the rounded outline, and the 95%
    // opaque card colour lets a little of the screen show through.
    Surface(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .shadow(
                elevation = 20.dp,
                shape = AlnoViaShapes.toastShape,
                spotColor = pink300.copy(alpha = 0.6f)
            ),
        shape = AlnoViaShapes.toastShape,
        color = backgroundCard.copy(alpha = 0.95f),
        border = BorderStroke(1.dp, borderColor)
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative, so the message text alone
            // carries the meaning for screen readers.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = iconColor
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = toast.message,
                    color = textPrimary,
                    style = MaterialTheme.typography.titleSmall
                )

                // When description is null, only the message line is shown.
                toast.description?.let { description ->
                    Text(
                        text = description,
                        color = textTertiary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
