/*
 * Wraps handleKycResult as a (Boolean) -> Unit function object, capturing the view model,
 * coroutine scope, loading and result states, and toast state.
 */
package com.alnovia.ui.profile

import androidx.compose.runtime.MutableState
import com.alnovia.ui.components.ToastState
import kotlinx.coroutines.CoroutineScope

@Suppress("ktlint:standard:function-signature")
internal class KycResultCallback(
    private val model: ProfileViewModel,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<String?>,
    private val toastState: ToastState,
) : (Boolean) -> Unit {
    /**
     * Passes the flag with the captured dependencies unchanged; all result handling happens in
     * handleKycResult.
     */
    override fun invoke(granted: Boolean) {
        handleKycResult(model, scope, loadingState, resultState, toastState, granted)
    }
}
