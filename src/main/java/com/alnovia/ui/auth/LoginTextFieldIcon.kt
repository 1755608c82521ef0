/*
 * Draws a 20 dp, hint-tinted visibility icon chosen by the showPassword flag.
 */
package com.alnovia.ui.auth

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.textHint

@Composable
private fun LoginTextFieldIcon(showPassword: Boolean) {
    // A true showPassword picks visibilityOff and false picks visibility; the null
    // contentDescription keeps accessibility services from announcing it.
    Icon(
        painter = painterResource(
            if (showPassword) AlnoViaIcons.visibilityOff else AlnoViaIcons.visibility
        ),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = textHint
    )
}
