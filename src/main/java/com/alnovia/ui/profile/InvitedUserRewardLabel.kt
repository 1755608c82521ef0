/*
 * Shows a friend's reward status. When hasReward is true it shows the amount from
 * friend.rewardEarned in green, and otherwise a pending label in the tertiary colour. The caller
 * passes hasReward separately, and this code never derives it from rewardEarned.
 */
package com.alnovia.ui.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alnovia.data.model.InviteFriend
import com.alnovia.ui.theme.successGreen
import com.alnovia.ui.theme.textTertiary

private class InvitedUserRewardLabel(
    private val hasReward: Boolean,
    private val friend: InviteFriend
) {
    @Composable
    operator fun invoke() {
        Text(
            text = if (hasReward) "已到账 +${friend.rewardEarned}" else "待认证",
            color = if (hasReward) successGreen else textTertiary,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}
