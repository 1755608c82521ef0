package com.alnovia.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// ─────────────────────────────────────────
// State manager
// ─────────────────────────────────────────

class ToastState {
    var currentToast by mutableStateOf<ToastData?>(null)
        private set

    /**
     * Separate from currentToast so hiding can begin while the content is still set.
     */
    var isVisible by mutableStateOf(false)
        private set

    /**
     * Suspends the caller for the toast's whole life: the default 2500 ms plus the 300 ms tail
     * returns after about 2800 ms. Calls are not queued; a newer one replaces currentToast at
     * once, and an older call's timer then leaves it alone.
     */
    private suspend fun show(toast: ToastData, duration: Long = 2500L) {
        currentToast = toast
        isVisible = true
        delay(duration)
        if (currentToast !== toast) return
        isVisible = false
        delay(300L) // Keep the toast data briefly after hiding it
        if (currentToast === toast) currentToast = null
    }

    suspend fun showSuccess(message: String, description: String? = null) =
        show(ToastData(message, description, ToastType.Success))

    suspend fun showError(message: String, description: String? = null) =
        show(ToastData(message, description, ToastType.Error))

    suspend fun showInfo(message: String, description: String? = null) =
        show(ToastData(message, description, ToastType.Info))

    suspend fun showWarning(message: String, description: String? = null) =
        show(ToastData(message, description, ToastType.Warning))

    // Non-suspending convenience — launches in given scope
    fun showSuccess(message: String, description: String? = null, scope: CoroutineScope) {
        // Returns immediately; the toast lives only while scope is active.
        scope.launch { showSuccess(message, description) }
    }

    fun showError(message: String, description: String? = null, scope: CoroutineScope) {
        scope.launch { showError(message, description) }
    }

    fun showInfo(message: String, description: String? = null, scope: CoroutineScope) {
        scope.launch { showInfo(message, description) }
    }

}
