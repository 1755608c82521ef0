/*
 * Immutable authentication UI state whose defaults mean idle, signed out and uninitialized, with
 * no user or error.
 */
package com.alnovia.ui.auth

import com.alnovia.data.model.User

data class AuthUiState(
    val isLoading: Boolean = false,
    val isAuthenticated: Boolean = false,
    val error: String? = null,
    val currentUser: User? = null,
    val isInitialized: Boolean = false
)
