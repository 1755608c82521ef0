/*
 * Compose modifiers and composable helpers that drive visual motion: press feedback, entrance
 * fades and slides, a looping pulse, a shake trigger and tweened numbers. Each helper keeps its
 * own remembered state and feeds it into an animateFloatAsState, animateIntAsState or infinite
 * transition. Modifiers write the animated value into a graphicsLayer, and the other helpers
 * return it to the caller. The modifiers use composed, so each element they are applied to gets
 * separate state, and no state is shared between helpers.
 */
package com.alnovia.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.launch
import kotlin.math.sin

/**
 * Unified animation components for AlnoVia
 */

// Reusable press scale modifier with spring animation
fun Modifier.pressScale(
    pressedScale: Float = 0.95f,
    onClick: () -> Unit
): Modifier = composed {
    // The same source is passed to clickable below, so the press interactions it emits are what
    // collectIsPressedAsState reads here.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val scale by animateFloatAsState(
        targetValue = if (isPressed) pressedScale else 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessLow
        ),
        label = "pressScale"
    )

    // With indication set to null no ripple is drawn, so the spring scale is the only press
    // feedback.
    this
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
        }
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
}

// Card elevation animation on press
fun Modifier.cardElevation(
    defaultElevation: Float = 0f,
    pressedElevation: Float = -4f
): Modifier = composed {
    val isPressedState = remember { mutableStateOf(false) }

    // A negative pressedElevation lifts the layer, so the default of -4 moves the card 4 pixels up
    // while it is held.
    val elevation by animateFloatAsState(
        targetValue = if (isPressedState.value) pressedElevation else defaultElevation,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessLow
        ),
        label = "cardElevation"
    )

    this
        .graphicsLayer { translationY = elevation }
        .pointerInput(Unit) {
            detectTapGestures(
                onPress = {
                    isPressedState.value = true
                    tryAwaitRelease()
                    isPressedState.value = false
                }
            )
        }
}

// Pulse animation
@Composable
fun rememberPulseAnimation(
    startScale: Float = 0.95f,
    endScale: Float = 1.05f,
    durationMs: Int = 1000
): Float {
    val infiniteTransition = rememberInfiniteTransition(label = "pulse")

    // With Reverse, the value eases from 0.95 to 1.05 in 1000 ms and then back, so one full cycle
    // lasts 2000 ms.
    val scale by infiniteTransition.animateFloat(
        initialValue = startScale,
        targetValue = endScale,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMs,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulseScale"
    )

    // Reading the delegated value here makes the caller recompose on every animation frame.
    return scale
}

// Fade in animation
fun Modifier.fadeInAnimation(
    durationMs: Int = 300,
    delayMs: Int = 0
): Modifier = composed {
    val isVisible = remember { mutableStateOf(false) }

    // The first composition renders with alpha 0, and the effect then flips the target so the fade
    // can run after delayMs.
    LaunchedEffect(Unit) {
        isVisible.value = true
    }

    val alpha by animateFloatAsState(
        targetValue = if (isVisible.value) 1f else 0f,
        animationSpec = tween(durationMs, delayMs, easing = FastOutSlowInEasing),
        label = "fadeIn"
    )

    graphicsLayer { this.alpha = alpha }
}

// Slide in from bottom animation
fun Modifier.slideInFromBottom(
    offsetY: Float = 50f,
    durationMs: Int = 300,
    delayMs: Int = 0
): Modifier = composed {
    val isVisible = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        isVisible.value = true
    }

    // Both animations share the same spec, so the slide and the fade finish together.
    val translationY by animateFloatAsState(
        targetValue = if (isVisible.value) 0f else offsetY,
        animationSpec = tween(durationMs, delayMs, easing = FastOutSlowInEasing),
        label = "slideInY"
    )

    val alpha by animateFloatAsState(
        targetValue = if (isVisible.value) 1f else 0f,
        animationSpec = tween(durationMs, delayMs, easing = FastOutSlowInEasing),
        label = "slideInAlpha"
    )

    graphicsLayer {
        this.translationY = translationY
        this.alpha = alpha
    }
}

// Shake animation: returns the current horizontal offset and a trigger
@Composable
fun rememberShakeAnimation(): Pair<Float, () -> Unit> {
    val isShaking = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // While shaking, the bouncy spring overshoots 1 and settles, and finishedListener then ends
    // the shake.
    val shake by animateFloatAsState(
        targetValue = if (isShaking.value) 1f else 0f,
        animationSpec = if (isShaking.value) {
            spring(
                dampingRatio = Spring.DampingRatioHighBouncy,
                stiffness = Spring.StiffnessHigh
            )
        } else {
            spring()
        },
        finishedListener = { isShaking.value = false },
        label = "shake"
    )

    // For example, shake at 0.125 gives sin(0.5π)·10 = 10. Between 0 and 1 the sine runs two full
    // cycles, and overshoot adds further swings. Once the shake ends, the offset is forced to 0.
    val offset = if (isShaking.value) {
        (sin(shake * 4 * Math.PI.toFloat()) * 10f)
    } else 0f

    val triggerShake: () -> Unit = remember(coroutineScope) {
        {
            // A trigger during a running shake changes nothing, because the flag is already true.
            coroutineScope.launch {
                isShaking.value = true
            }
        }
    }

    return Pair(offset, triggerShake)
}

// Numeric animation
@Composable
fun animatedInt(
    value: Int,
    durationMs: Int = 500
): Int {
    val previousValue = remember { mutableIntStateOf(value) }

    // Integer steps are interpolated by the tween, so a change from 0 to 100 passes through the
    // intermediate values over durationMs.
    val animatedValue by animateIntAsState(
        targetValue = value,
        animationSpec = tween(durationMs),
        label = "animatedInt"
    )

    LaunchedEffect(value) {
        previousValue.intValue = value
    }

    return animatedValue
}

// Float animation for numbers
@Composable
fun animatedFloat(
    value: Float,
    durationMs: Int = 500
): Float {
    // Each new value restarts the tween from the current animated position, not from the old
    // target.
    return animateFloatAsState(
        targetValue = value,
        animationSpec = tween(durationMs),
        label = "animatedFloat"
    ).value
}
