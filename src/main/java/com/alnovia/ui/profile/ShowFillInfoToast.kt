/*
 * Shows an error toast asking the user to fill in all information.
 */
package com.alnovia.ui.profile

import com.alnovia.ui.components.ToastState

/**
 * 显示"请填写完整信息" toast
 */
suspend fun showFillInfoToast(toastState: ToastState) {
    toastState.showError("请填写完整信息")
}
