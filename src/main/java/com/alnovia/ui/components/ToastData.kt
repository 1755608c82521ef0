/*
 * One toast's text and kind; description may be null, and type defaults to Info.
 */
package com.alnovia.ui.components

data class ToastData(
    val message: String,
    val description: String? = null,
    val type: ToastType = ToastType.Info,
)
