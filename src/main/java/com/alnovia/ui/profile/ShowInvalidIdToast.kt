/*
 * Shows an error toast asking the user to enter a correct ID number.
 */
package com.alnovia.ui.profile

import com.alnovia.ui.components.ToastState

/**
 * 显示"无效身份证号"错误 toast
 */
suspend fun showInvalidIdToast(toastState: ToastState) {
    toastState.showError("请输入正确的身份证号码")
}
