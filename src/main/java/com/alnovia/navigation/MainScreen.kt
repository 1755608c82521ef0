/*
 * Hosts the tabbed main area as one composable driven by three remembered values: the current tab,
 * the Profile sub-page and a flag for the all-products list. Child screens never navigate
 * themselves; they call onBack or onNavigate with a short string route, and the lambdas here map
 * that route onto these values. AnimatedContent then picks the screen from the tab and sub-page,
 * the system back button unwinds the same values in a fixed order, and the bottom bar switches
 * tabs. Product clicks and logout are handed up to the caller.
 */
package com.alnovia.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.alnovia.ui.activity.ActivityScreen
import com.alnovia.ui.collection.CollectionScreen
import com.alnovia.ui.collection.CollectionViewModel
import com.alnovia.ui.components.BottomNavBar
import com.alnovia.ui.favorites.FavoritesScreen
import com.alnovia.ui.legal.PrivacyPolicyScreen
import com.alnovia.ui.legal.UserAgreementScreen
import com.alnovia.ui.marketplace.AllProductsScreen
import com.alnovia.ui.marketplace.MarketplaceScreen
import com.alnovia.ui.marketplace.MarketplaceViewModel
import com.alnovia.ui.profile.AboutScreen
import com.alnovia.ui.profile.AccountSecurityScreen
import com.alnovia.ui.profile.HelpCenterScreen
import com.alnovia.ui.profile.InviteScreen
import com.alnovia.ui.profile.KYCScreen
import com.alnovia.ui.profile.OrderScreen
import com.alnovia.ui.profile.OrderViewModel
import com.alnovia.ui.profile.ProfileEditScreen
import com.alnovia.ui.profile.ProfileScreen
import com.alnovia.ui.profile.ProfileViewModel
import com.alnovia.ui.profile.SettingsScreen
import com.alnovia.ui.profile.VIPScreen
import com.alnovia.ui.theme.backgroundPrimary

/**
 * The four ViewModels are obtained once at this level and passed down, so screens on different
 * tabs share one instance: the marketplace one serves Marketplace, AllProducts and Favorites, and
 * the profile one serves Profile, KYC and ProfileEdit.
 */
@Composable
fun MainScreen(
    navController: NavHostController,
    onProductClick: (String) -> Unit,
    onLogout: () -> Unit,
    marketplaceViewModel: MarketplaceViewModel = hiltViewModel(),
    collectionViewModel: CollectionViewModel = hiltViewModel(),
    profileViewModel: ProfileViewModel = hiltViewModel(),
    orderViewModel: OrderViewModel = hiltViewModel()
) {
    // Plain remember, so all three values return to Home, Main and false when this composable
    // leaves composition or the activity is recreated.
    var currentTab by remember { mutableStateOf(MainTab.Home) }
    var profileSubPage by remember { mutableStateOf(ProfileSubPage.Main) }
    var showAllProducts by remember { mutableStateOf(false) }
    // True on any tab but Home and on any overlay; only the Home marketplace page leaves back to
    // the outer handler, which normally exits this screen.
    val hasOverlay = showAllProducts || (currentTab == MainTab.Profile && profileSubPage != ProfileSubPage.Main) || currentTab != MainTab.Home

    // Handle back press
    BackHandler(enabled = hasOverlay) {
        // Branch order is the unwind order: the all-products list closes first, then a Profile
        // sub-page steps back, and only then does a non-Home tab return to Home.
        when {
            showAllProducts -> showAllProducts = false
            currentTab == MainTab.Profile && profileSubPage != ProfileSubPage.Main -> {
                profileSubPage = when (profileSubPage) {
                    // ProfileEdit, AccountSecurity and the legal pages are opened from Settings, so
                    // back returns there, matching their onBack.
                    ProfileSubPage.ProfileEdit -> ProfileSubPage.Settings
                    // HelpCenter and About can also be opened from Settings, yet they fall to the
                    // else branch and go to Main, as their own onBack does.
                    ProfileSubPage.UserAgreement, ProfileSubPage.PrivacyPolicy -> ProfileSubPage.Settings
                    ProfileSubPage.AccountSecurity -> ProfileSubPage.Settings
                    else -> ProfileSubPage.Main
                }
            }
            // Reached only with no overlay open, such as on the Collection tab or on the Profile
            // main page.
            currentTab != MainTab.Home -> currentTab = MainTab.Home
        }
    }

    // The bottom bar stays visible on every tab's main page
    val showBottomBar = !(showAllProducts || (currentTab == MainTab.Profile && profileSubPage != ProfileSubPage.Main))

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundPrimary)
    ) {
        // The target is the pair, so changing either the tab or the sub-page runs the 200 ms
        // fade-and-slide: new content enters from 30 px to the right while old content leaves 30
        // px to the left. showAllProducts is not in the target, so toggling it swaps screens
        // inside the Home content without this animation.
        AnimatedContent(
            targetState = Pair(currentTab, profileSubPage),
            transitionSpec = {
                (fadeIn(animationSpec = tween(200)) + slideInHorizontally(
                    animationSpec = tween(200),
                    initialOffsetX = { 30 }
                )) togetherWith
                        (fadeOut(animationSpec = tween(200)) + slideOutHorizontally(
                            animationSpec = tween(200),
                            targetOffsetX = { -30 }
                        ))
            },
            label = "MainContent"
        ) { (tab, subPage) ->
            when (tab) {
                // The lambda uses the destructured tab and subPage rather than the live state, so
                // outgoing content keeps showing its old page for the length of the exit
                // animation.
                MainTab.Home -> {
                    // showAllProducts is read directly, so the Home content recomposes in place
                    // when the flag flips.
                    if (showAllProducts) {
                        AllProductsScreen(
                            onBack = { showAllProducts = false },
                            onProductClick = onProductClick,
                            viewModel = marketplaceViewModel,
                        )
                    } else {
                        // Only three routes are handled and any other string is ignored;
                        // "activity" jumps straight to a Profile sub-page, skipping the Profile
                        // main page.
                        MarketplaceScreen(
                            onProductClick = onProductClick,
                            viewModel = marketplaceViewModel,
                            onNavigate = { route ->
                                when (route) {
                                    "all_products" -> showAllProducts = true
                                    "profile" -> { currentTab = MainTab.Profile; profileSubPage = ProfileSubPage.Main }
                                    "activity" -> { currentTab = MainTab.Profile; profileSubPage = ProfileSubPage.Activity }
                                }
                            }
                        )
                    }
                }
                // Any route other than "home" is ignored.
                MainTab.Collection -> {
                    CollectionScreen(
                        viewModel = collectionViewModel,
                        onNavigate = { route ->
                            if (route == "home") currentTab = MainTab.Home
                        }
                    )
                }
                MainTab.Profile -> {
                    when (subPage) {
                        // An unrecognised route resets to Main instead of being ignored, so a
                        // wrong string just lands on the Profile page.
                        ProfileSubPage.Main -> ProfileScreen(
                            onNavigate = { route ->
                                profileSubPage = when (route) {
                                    "settings" -> ProfileSubPage.Settings
                                    "favorites" -> ProfileSubPage.Favorites
                                    "orders" -> ProfileSubPage.Orders
                                    "vip" -> ProfileSubPage.VIP
                                    "help" -> ProfileSubPage.HelpCenter
                                    "about" -> ProfileSubPage.About
                                    "kyc" -> ProfileSubPage.KYC
                                    "activity" -> ProfileSubPage.Activity
                                    "invite" -> ProfileSubPage.Invite
                                    else -> ProfileSubPage.Main
                                }
                            },
                            viewModel = profileViewModel,
                        )
                        // Logout is passed straight up, so the caller decides what happens after
                        // it; an unknown route drops back to Main rather than staying in Settings.
                        ProfileSubPage.Settings -> SettingsScreen(
                            onBack = { profileSubPage = ProfileSubPage.Main },
                            onLogout = onLogout,
                            onNavigate = { route ->
                                profileSubPage = when (route) {
                                    "user_agreement" -> ProfileSubPage.UserAgreement
                                    "privacy_policy" -> ProfileSubPage.PrivacyPolicy
                                    "help" -> ProfileSubPage.HelpCenter
                                    "about" -> ProfileSubPage.About
                                    "profile_edit" -> ProfileSubPage.ProfileEdit
                                    "account_security" -> ProfileSubPage.AccountSecurity
                                    else -> ProfileSubPage.Main
                                }
                            }
                        )
                        // On "home" only the tab changes; profileSubPage stays Favorites until
                        // Profile is chosen again from the bottom bar, which resets it to Main.
                        ProfileSubPage.Favorites -> FavoritesScreen(
                            viewModel = marketplaceViewModel,
                            onBack = { profileSubPage = ProfileSubPage.Main },
                            onNavigate = { route ->
                                if (route == "home") { currentTab = MainTab.Home }
                            },
                            onProductClick = onProductClick,
                        )
                        // After any route, including an unknown one, the sub-page is reset to
                        // Main, so a later return to Profile starts at its main page.
                        ProfileSubPage.Orders -> OrderScreen(
                            onBack = { profileSubPage = ProfileSubPage.Main },
                            onNavigate = { route ->
                                when {
                                    // For example "collection/abc123" yields productId "abc123".
                                    route.startsWith("collection/") -> {
                                        val productId = route.removePrefix("collection/")
                                        // Called before the tab switch, on the same hoisted
                                        // instance the Collection tab renders with, so the
                                        // highlight request is already in place when that screen
                                        // appears.
                                        collectionViewModel.highlightItemByProductId(productId)
                                        currentTab = MainTab.Collection
                                    }
                                    // Bare "collection" opens the tab without highlighting
                                    // anything.
                                    route == "collection" -> { currentTab = MainTab.Collection }
                                    route == "home" -> { currentTab = MainTab.Home }
                                }
                                profileSubPage = ProfileSubPage.Main
                            }
                        )
                        // Both legal pages return to Settings because that screen is their only
                        // entry point here.
                        ProfileSubPage.UserAgreement -> UserAgreementScreen(
                            onBack = { profileSubPage = ProfileSubPage.Settings }
                        )
                        ProfileSubPage.PrivacyPolicy -> PrivacyPolicyScreen(
                            onBack = { profileSubPage = ProfileSubPage.Settings }
                        )
                        // Shares profileViewModel with ProfileScreen, so data loaded or changed
                        // there is the same data seen here.
                        ProfileSubPage.KYC -> KYCScreen(
                            onBack = { profileSubPage = ProfileSubPage.Main },
                            viewModel = profileViewModel,
                        )
                        // VIP, HelpCenter, About and Invite take only onBack and always return to
                        // the Profile main page.
                        ProfileSubPage.VIP -> VIPScreen(
                            onBack = { profileSubPage = ProfileSubPage.Main }
                        )
                        ProfileSubPage.HelpCenter -> HelpCenterScreen(
                            onBack = { profileSubPage = ProfileSubPage.Main }
                        )
                        // Returns to Settings like the back handler, and edits go through the same
                        // profileViewModel the Profile page reads.
                        ProfileSubPage.ProfileEdit -> ProfileEditScreen(
                            onBack = { profileSubPage = ProfileSubPage.Settings },
                            viewModel = profileViewModel,
                        )
                        // Gets the same onLogout as Settings, so either page can end the session
                        // through the caller.
                        ProfileSubPage.AccountSecurity -> AccountSecurityScreen(
                            onBack = { profileSubPage = ProfileSubPage.Settings },
                            onLogout = onLogout,
                        )
                        ProfileSubPage.About -> AboutScreen(
                            onBack = { profileSubPage = ProfileSubPage.Main }
                        )
                        // Only "orders" is handled; it moves to Orders while staying on the
                        // Profile tab, and back from Orders then goes to Main, not to Activity.
                        ProfileSubPage.Activity -> ActivityScreen(
                            onBack = { profileSubPage = ProfileSubPage.Main },
                            onNavigate = { route ->
                                if (route == "orders") { profileSubPage = ProfileSubPage.Orders }
                            }
                        )
                        ProfileSubPage.Invite -> InviteScreen(
                            onBack = { profileSubPage = ProfileSubPage.Main }
                        )
                    }
                }
            }
        }

        // Floating Bottom Nav
        if (showBottomBar) {
            // Declared after AnimatedContent in the Box, so it is drawn on top of the content at
            // the bottom centre rather than taking layout space.
            BottomNavBar(
                currentTab = currentTab,
                onTabSelected = { tab ->
                    if (tab != currentTab) {
                        // Re-tapping the current tab fails the check above and changes nothing.
                        currentTab = tab
                        // Leaving Home always closes the all-products list, so returning to Home
                        // shows the marketplace page.
                        showAllProducts = false
                        if (tab == MainTab.Profile) {
                            // Reset only when Profile is chosen, so a sub-page left set by
                            // Favorites' "home" route is not shown again later.
                            profileSubPage = ProfileSubPage.Main
                        }
                    }
                },
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}
