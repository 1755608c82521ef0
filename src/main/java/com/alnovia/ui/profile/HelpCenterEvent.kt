/*
 * One-off outcomes of feedback submission: success, or an error with its message.
 */
package com.alnovia.ui.profile

sealed class HelpCenterEvent {
    data object FeedbackSubmitted : HelpCenterEvent()
    data class Error(val message: String) : HelpCenterEvent()
}
