/*
 * Two-value choice between the sign-in and registration tabs.
 */
package com.alnovia.ui.auth

enum class LoginTab {
    Login, Register
}
