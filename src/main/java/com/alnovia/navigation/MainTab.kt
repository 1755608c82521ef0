package com.alnovia.navigation

/**
 * The bottom bar's tabs, in bar order.
 */
enum class MainTab {
    Home, Collection, Profile
}
