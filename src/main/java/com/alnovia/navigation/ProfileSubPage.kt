package com.alnovia.navigation

/**
 * Pages shown inside the Profile tab; Main is the profile home.
 */
enum class ProfileSubPage {
    Main, Settings, Favorites, Orders, VIP, HelpCenter, About, KYC, Activity, Invite,
    UserAgreement, PrivacyPolicy, ProfileEdit, AccountSecurity
}
