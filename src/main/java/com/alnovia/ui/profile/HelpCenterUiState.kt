/*
 * Screen state that holds only whether a submission is in progress.
 */
package com.alnovia.ui.profile

data class HelpCenterUiState(
    val isSubmitting: Boolean = false
)
