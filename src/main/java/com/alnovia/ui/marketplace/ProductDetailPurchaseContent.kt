/*
 * Shows the bottom purchase area of a product page: an optional error line above a full-width
 * gradient Buy button. The caller owns three state holders that this code both reads and writes,
 * so the caller sees purchase progress and the outcome. A tap marks the purchase busy, clears any
 * old error and hands onPurchase a success callback and a failure callback. Success ends the busy
 * state and sets showUnboxing; failure ends it and stores the message, which then appears above
 * the button.
 */
package com.alnovia.ui.marketplace

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alnovia.ui.theme.errorRed
import com.alnovia.ui.theme.AlnoViaShapes
import com.alnovia.ui.theme.gradientBlueEnd
import com.alnovia.ui.theme.gradientPinkStart

/**
 * If onPurchase never calls either callback it receives, isPurchasing stays true and the button
 * stays disabled.
 */
@Composable
internal fun ProductDetailBottomContent(
    onPurchase: (() -> Unit, (String) -> Unit) -> Unit,
    purchaseError: MutableState<String?>,
    isPurchasing: MutableState<Boolean>,
    showUnboxing: MutableState<Boolean>,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Null hides the error line. A failed purchase sets it, and the next tap clears it.
        purchaseError.value?.let { msg ->
            Text(
                text = msg,
                style = MaterialTheme.typography.bodySmall,
                color = errorRed,
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                textAlign = TextAlign.Center,
            )
        }
        // Transparent container colors and zero content padding let the label's gradient fill the
        // whole button, in the disabled state too.
        Button(
            onClick = {
                // Ignore taps while a purchase is already running
                if (!isPurchasing.value) {
                    // Set before onPurchase runs, so a second tap is ignored even before
                    // recomposition disables the button.
                    isPurchasing.value = true
                    purchaseError.value = null
                    // The first lambda is the success path and the second the failure path. Both
                    // reset isPurchasing so the button works again.
                    onPurchase(
                        {
                            isPurchasing.value = false
                            showUnboxing.value = true
                        },
                        { message -> isPurchasing.value = false; purchaseError.value = message },
                    )
                }
            },
            modifier = Modifier.fillMaxWidth().height(56.dp),
            enabled = !isPurchasing.value,
            shape = AlnoViaShapes.buttonShape,
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                ),
            contentPadding = PaddingValues(0.dp),
        ) {
            PurchaseButtonLabel(isPurchasing = isPurchasing.value)
        }
    }
}

@Composable
private fun PurchaseButtonLabel(isPurchasing: Boolean) {
    // The gradient is drawn here rather than by the Button, so both label texts share the same
    // background.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(Brush.horizontalGradient(listOf(gradientPinkStart, gradientBlueEnd)))
                .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            if (isPurchasing) "Buying…" else "Buy Now",
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
