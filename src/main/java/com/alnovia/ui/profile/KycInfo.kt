/*
 * Bundles the real name, ID number, submit and verify times and rejection reason, each optional.
 */
package com.alnovia.ui.profile

data class KycInfo(
    val realName: String? = null,
    val idNumber: String? = null,
    val verifiedAt: String? = null,
    val submittedAt: String? = null,
    val rejectReason: String? = null
)
