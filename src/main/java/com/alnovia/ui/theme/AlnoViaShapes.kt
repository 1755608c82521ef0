package com.alnovia.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * AlnoVia design token shapes.
 *
 * Usage:
 *   Card(shape = AlnoViaShapes.cardShape)
 *   Button(shape = AlnoViaShapes.buttonShape)
 */
object AlnoViaShapes {

    /** All-around rounded card. */
    val cardShape = RoundedCornerShape(24.dp)

    /** Button shape. */
    val buttonShape = RoundedCornerShape(24.dp)

    /** Toast — large rounded rectangle. */
    val toastShape = RoundedCornerShape(28.dp)

    /** Small rounded — chips, tags, small containers. */
    val smallShape = RoundedCornerShape(16.dp)

    /** Medium rounded — secondary cards, dialogs. */
    val mediumShape = RoundedCornerShape(20.dp)

    /** Fully rounded pill. */
    val fullRounded = RoundedCornerShape(50)

    /** Bottom navigation bar shape. */
    val bottomNavShape = RoundedCornerShape(40.dp)

    /** Input field shape. */
    val inputShape = RoundedCornerShape(24.dp)

    /** Tab pill in tab rows. */
    val tabShape = RoundedCornerShape(50)

    /** Logo container shape. */
    val logoShape = RoundedCornerShape(30.dp)

    /** Action button shape. */
    val actionButtonShape = RoundedCornerShape(22.dp)
}
