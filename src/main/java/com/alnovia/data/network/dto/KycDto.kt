package com.alnovia.data.network.dto

data class KycSubmitRequest(
    val realName: String,
    val idNumber: String
)

/** url: the verification page to open. */
data class KycApplyResponse(
    val url: String
)

/** The server knows the pending application from the token, so these bodies are empty. */
class KycVerifyRequest

class KycCancelRequest

data class KycVerifyResponse(
    val status: String
)

data class KycStatusDto(
    val status: String,
    val realName: String?,
    val idNumber: String?,
    val verifiedAt: String?,
    val submittedAt: String?,
    val rejectReason: String?
)

/** Nothing in the app calls the endpoints that use the empty types below. */
class KycAvailabilityDto

class KycSdkVerifyRequest
