package com.alnovia.ui.profile

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.alnovia.data.model.Order
import com.alnovia.ui.theme.errorRed

internal class OrderScreenKtOrderScreen422(
    private val viewModel: OrderViewModel,
    private val order: Order,
    private val showCancelDialog: MutableState<Order?>
) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = {
                this.viewModel.cancelOrder(this.order.id)
                OrderScreenKt.orderScreenLambda10(this.showCancelDialog, null)
            },
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = errorRed),
            content = ComposableSingletonsOrderScreenKt.lambda5
        )
    }
}
