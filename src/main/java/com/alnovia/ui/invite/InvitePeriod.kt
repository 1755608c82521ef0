/*
 * Pairs each invite period with an optional string value, which is null for ALL, and a display
 * label.
 */
package com.alnovia.ui.invite

enum class InvitePeriod(val value: String?, val displayName: String) {
    ALL(null, "全部"),
    MONTH("month", "本月"),
    WEEK("week", "本周")
}
