/*
 * Lets UI code store the KYC action as a plain () -> Unit value whose inputs are fixed once when
 * the object is built.
 */
package com.alnovia.ui.profile

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.alnovia.ui.components.ToastState
import kotlinx.coroutines.CoroutineScope

/**
 * Adapts onKycAction to a no-argument callback. Every invoke passes the same launcher, form
 * states, toast and loading/result states captured at construction.
 */
@Suppress("ktlint:standard:function-signature")
internal class KycActionCallback(
    private val scope: CoroutineScope,
    private val context: Context,
    private val model: ProfileViewModel,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val nameState: MutableState<String>,
    private val idNumberState: MutableState<String>,
    private val toastState: ToastState,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<String?>,
) : () -> Unit {
    /**
     * Returns nothing, so onKycAction can report its outcome only through the captured states,
     * toast or launcher.
     */
    override fun invoke() {
        // Arguments follow the constructor order; nameState and idNumberState share the type
        // MutableState<String>, so swapping them would still compile.
        onKycAction(
            scope, context, model, launcher, nameState, idNumberState, toastState, loadingState, resultState
        )
    }
}
