package com.alnovia.navigation

/**
 * Destinations of MainNavHost.
 */
sealed class NavRoutes(val route: String) {
    data object Main : NavRoutes("main")
}
