package com.alnovia.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * AlnoVia design token shapes.
 *
 * Usage:
 *   Card(shape = AlnoViaShapes.CardShape)
 *   Button(shape = AlnoViaShapes.ButtonShape)
 */
object AlnoViaShapes {

    /** All-around rounded card. */
    val CardShape = RoundedCornerShape(24.dp)

    /** Button shape. */
    val ButtonShape = RoundedCornerShape(24.dp)

    /** Toast — large rounded rectangle. */
    val ToastShape = RoundedCornerShape(28.dp)

    /** Small rounded — chips, tags, small containers. */
    val SmallShape = RoundedCornerShape(16.dp)

    /** Medium rounded — secondary cards, dialogs. */
    val MediumShape = RoundedCornerShape(20.dp)

    /** Fully rounded pill. */
    val FullRounded = RoundedCornerShape(50)

    /** Bottom navigation bar shape. */
    val BottomNavShape = RoundedCornerShape(40.dp)

    /** Input field shape. */
    val InputShape = RoundedCornerShape(24.dp)

    /** Tab pill in tab rows. */
    val TabShape = RoundedCornerShape(50)

    /** Logo container shape. */
    val LogoShape = RoundedCornerShape(30.dp)

    /** Action button shape. */
    val ActionButtonShape = RoundedCornerShape(22.dp)
}
