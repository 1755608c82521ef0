/*
 * Four verification states as a bare enum with no attached data.
 */
package com.alnovia.data.model

enum class KYCStatus {
    NotVerified, Pending, Verified, Failed
}
