/*
 * Shows an error toast saying camera permission is needed for face verification.
 */
package com.alnovia.ui.profile

import com.alnovia.ui.components.ToastState

/**
 * 显示相机权限提示 toast
 */
suspend fun showCameraPermissionToast(toastState: ToastState) {
    toastState.showError("需要相机权限才能完成人脸认证")
}
