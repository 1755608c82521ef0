package com.alnovia.ui.profile

import com.alnovia.ui.components.ToastState

/**
 * 显示 KYC 认证成功 toast
 */
suspend fun showKycSuccessToast(toastState: ToastState) {
    toastState.showSuccess("认证成功", "实名认证已完成")
}
