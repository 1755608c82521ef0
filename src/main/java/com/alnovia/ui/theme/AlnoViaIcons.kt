package com.alnovia.ui.theme

import com.alnovia.R

/**
 * AlnoVia drawable resource references.
 */
object AlnoViaIcons {

    // ── Bottom Navigation ──────────────────────────────────────────────────
    val navHome = R.drawable.ic_nav_home
    /**
     * Each entry is an Int resource ID from the generated R class, not a loaded drawable. IDs can
     * change between builds, so they should not be persisted. Renaming or deleting a drawable file
     * breaks compilation here.
     */
    val navPlay = R.drawable.ic_nav_play
    val navCollection = R.drawable.ic_nav_collection
    val navNotification = R.drawable.ic_nav_notification
    val navProfile = R.drawable.ic_nav_profile

    // ── Navigation ──────────────────────────────────────────────────────────
    val navActivity = R.drawable.ic_nav_activity

    // ── Alias icons (map to existing drawables) ─────────────────────────────
    val favorite = R.drawable.ic_badge_heart
    /**
     * Same drawable as favorite and badgeHeart, so the selected and unselected states show one
     * icon. Only tint or other styling can tell them apart.
     */
    val favoriteSelected = R.drawable.ic_badge_heart
    val back = R.drawable.ic_arrow_back
    val arrowLeft = R.drawable.ic_arrow_back
    val chevronLeft = R.drawable.ic_arrow_back
    val info = R.drawable.ic_func_info
    val shield = R.drawable.ic_func_shield
    val share = R.drawable.ic_func_share
    val diamond = R.drawable.ic_badge_diamond
    val mail = R.drawable.ic_func_email
    val chatBubble = R.drawable.ic_func_comment

    // ── Profile Badges ─────────────────────────────────────────────────────
    val badgeTrophy = R.drawable.ic_badge_trophy
    val badgeFlame = R.drawable.ic_badge_flame
    val badgeDiamond = R.drawable.ic_badge_diamond
    /**
     * Also backs favorite and favoriteSelected, so replacing ic_badge_heart changes those icons
     * too.
     */
    val badgeHeart = R.drawable.ic_badge_heart
    val badgeLightning = R.drawable.ic_badge_lightning

    // ── Profile Functions ──────────────────────────────────────────────────
    val funcMedal = R.drawable.ic_func_medal
    val funcReceipt = R.drawable.ic_func_receipt
    val funcShield = R.drawable.ic_func_shield
    val funcHeartList = R.drawable.ic_func_heart_list
    val funcUserPlus = R.drawable.ic_func_user_plus
    val funcHeadset = R.drawable.ic_func_headset
    val funcInfo = R.drawable.ic_func_info
    val funcGear = R.drawable.ic_func_gear
    val funcShare = R.drawable.ic_func_share
    val funcWallet = R.drawable.ic_func_wallet

    // ── Store / General ────────────────────────────────────────────────────
    val search = R.drawable.ic_search
    val searchOff = R.drawable.ic_search_off
    val star = R.drawable.ic_star
    val verified = R.drawable.ic_verified
    val history = R.drawable.ic_history
    val sell = R.drawable.ic_sell
    val copy = R.drawable.ic_copy
    val checkCircle = R.drawable.ic_check_circle
    val swap = R.drawable.ic_swap
    val shoppingBag = R.drawable.ic_shopping_bag
    val science = R.drawable.ic_science
    val celebration = R.drawable.ic_celebration
    val person = R.drawable.ic_person
    val lock = R.drawable.ic_lock
    val visibility = R.drawable.ic_visibility
    val visibilityOff = R.drawable.ic_visibility_off
    val arrowForward = R.drawable.ic_arrow_forward
    val notificationOff = R.drawable.ic_notification_off
    val sparkle = R.drawable.ic_sparkle
    val security = R.drawable.ic_security
    val volume = R.drawable.ic_volume
    val darkMode = R.drawable.ic_dark_mode
    val hourglass = R.drawable.ic_hourglass
    /**
     * Named error, so write AlnoViaIcons.error wherever Kotlin's error() is also in scope.
     */
    val error = R.drawable.ic_error
    val code = R.drawable.ic_code
    val arrowBack = R.drawable.ic_arrow_back
    val close = R.drawable.ic_close
    val chevronRight = R.drawable.ic_chevron_right
    val fire = R.drawable.ic_fire
    val arrowDown = R.drawable.ic_arrow_down
    val warning = R.drawable.ic_warning
    val categoryArt = R.drawable.ic_category_art
    val categoryMusic = R.drawable.ic_category_music
    val categorySports = R.drawable.ic_category_sports
    val categoryCamera = R.drawable.ic_category_camera
    val categoryWorld = R.drawable.ic_category_world
    val categoryTicket = R.drawable.ic_category_ticket
    val categoryMask = R.drawable.ic_category_mask

    // ── Action Buttons ─────────────────────────────────────────────────────
    val check = R.drawable.ic_check
    val calendar = R.drawable.ic_calendar
    val invite = R.drawable.ic_invite
    /**
     * email and help use ic_func_ resources even though they sit with the action buttons, so
     * renaming those files affects this group.
     */
    val email = R.drawable.ic_func_email
    val funcComment = R.drawable.ic_func_comment
    val send = R.drawable.ic_send
    val help = R.drawable.ic_func_help
    val delete = R.drawable.ic_delete
    val refreshCw = R.drawable.ic_refresh
    val smartToy = R.drawable.ic_smart_toy
    val planet = R.drawable.ic_planet
    val starFour = R.drawable.ic_star_four
}
