package com.alnovia.ui.marketplace

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Trailing icon of the search field: shown only while there is text to clear.
@Composable
internal fun ClearSearchButton(searchQuery: MutableState<String>) {
    // Reading value subscribes this composable, so the button appears or vanishes as the query
    // changes.
    if (searchQuery.value.isNotEmpty()) {
        // Emptying the query also removes this button on the next recomposition.
        IconButton(onClick = { searchQuery.value = "" }) {
            Icon(Icons.Default.Close, contentDescription = "Clear")
        }
    }
}
