/*
 * Lists the one-off outcomes of invite actions: the result of a used code, a newly generated code,
 * a copy confirmation, or an error message.
 */
package com.alnovia.ui.invite

import com.alnovia.data.model.UseCodeResult

sealed class InviteEvent {
    data class CodeUsed(val result: UseCodeResult) : InviteEvent()
    data class CodeGenerated(val code: String) : InviteEvent()
    data object Copied : InviteEvent()
    data class Error(val message: String) : InviteEvent()
}
