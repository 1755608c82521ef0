/*
 * Shows a ProfileEvent.Error's message as an error toast; other event types make the cast throw.
 */
package com.alnovia.ui.profile

import com.alnovia.ui.components.ToastState

suspend fun showKycErrorToast(
    toastState: ToastState,
    event: ProfileEvent
) {
    toastState.showError((event as ProfileEvent.Error).message)
}
