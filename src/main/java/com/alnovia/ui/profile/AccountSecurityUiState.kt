/*
 * Immutable snapshot of password-change and account-deletion progress, their success flags, and
 * the latest error.
 */
package com.alnovia.ui.profile

data class AccountSecurityUiState(
    val isChangingPassword: Boolean = false,
    val isDeletingAccount: Boolean = false,
    val changePasswordSuccess: Boolean = false,
    val deleteAccountSuccess: Boolean = false,
    val error: String? = null
)
