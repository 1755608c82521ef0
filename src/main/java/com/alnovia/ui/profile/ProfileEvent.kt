/*
 * Lists one-off profile outcomes as a closed set: only Error and KycWebViewUrl carry data, and the
 * rest are plain signals.
 */
package com.alnovia.ui.profile

sealed class ProfileEvent {
    data class Error(val message: String) : ProfileEvent()
    data class KycWebViewUrl(val url: String) : ProfileEvent()
    data object AccountDeleted : ProfileEvent()
    data object KycVerified : ProfileEvent()
    data object KycSubmitted : ProfileEvent()
    data object AvatarUpdated : ProfileEvent()
    data object PasswordChanged : ProfileEvent()
    data object ProfileUpdated : ProfileEvent()
}
