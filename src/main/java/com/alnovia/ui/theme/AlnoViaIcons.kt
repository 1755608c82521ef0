package com.alnovia.ui.theme

import com.alnovia.R

/**
 * AlnoVia drawable resource references.
 */
object AlnoViaIcons {

    // ── Bottom Navigation ──────────────────────────────────────────────────
    val NavHome = R.drawable.ic_nav_home
    /**
     * Each entry is an Int resource ID from the generated R class, not a loaded drawable. IDs can
     * change between builds, so they should not be persisted. Renaming or deleting a drawable file
     * breaks compilation here.
     */
    val NavPlay = R.drawable.ic_nav_play
    val NavCollection = R.drawable.ic_nav_collection
    val NavNotification = R.drawable.ic_nav_notification
    val NavProfile = R.drawable.ic_nav_profile

    // ── Navigation ──────────────────────────────────────────────────────────
    val NavActivity = R.drawable.ic_nav_activity

    // ── Alias icons (map to existing drawables) ─────────────────────────────
    val Favorite = R.drawable.ic_badge_heart
    /**
     * Same drawable as Favorite and BadgeHeart, so the selected and unselected states show one
     * icon. Only tint or other styling can tell them apart.
     */
    val FavoriteSelected = R.drawable.ic_badge_heart

    // ── Profile Badges ─────────────────────────────────────────────────────
    val BadgeTrophy = R.drawable.ic_badge_trophy
    val BadgeFlame = R.drawable.ic_badge_flame
    val BadgeDiamond = R.drawable.ic_badge_diamond
    /**
     * Also backs Favorite and FavoriteSelected, so replacing ic_badge_heart changes those icons
     * too.
     */
    val BadgeHeart = R.drawable.ic_badge_heart
    val BadgeLightning = R.drawable.ic_badge_lightning

    // ── Profile Functions ──────────────────────────────────────────────────
    val FuncMedal = R.drawable.ic_func_medal
    val FuncReceipt = R.drawable.ic_func_receipt
    val FuncShield = R.drawable.ic_func_shield
    val FuncHeartList = R.drawable.ic_func_heart_list
    val FuncUserPlus = R.drawable.ic_func_user_plus
    val FuncHeadset = R.drawable.ic_func_headset
    val FuncInfo = R.drawable.ic_func_info
    val FuncGear = R.drawable.ic_func_gear
    val FuncShare = R.drawable.ic_func_share
    val FuncWallet = R.drawable.ic_func_wallet

    // ── Store / General ────────────────────────────────────────────────────
    val Search = R.drawable.ic_search
    val SearchOff = R.drawable.ic_search_off
    val Star = R.drawable.ic_star
    val Verified = R.drawable.ic_verified
    val History = R.drawable.ic_history
    val Sell = R.drawable.ic_sell
    val Copy = R.drawable.ic_copy
    val CheckCircle = R.drawable.ic_check_circle
    val Swap = R.drawable.ic_swap
    val ShoppingBag = R.drawable.ic_shopping_bag
    val Science = R.drawable.ic_science
    val Celebration = R.drawable.ic_celebration
    val Person = R.drawable.ic_person
    val Lock = R.drawable.ic_lock
    val Visibility = R.drawable.ic_visibility
    val VisibilityOff = R.drawable.ic_visibility_off
    val ArrowForward = R.drawable.ic_arrow_forward
    val NotificationOff = R.drawable.ic_notification_off
    val Sparkle = R.drawable.ic_sparkle
    val Security = R.drawable.ic_security
    val Volume = R.drawable.ic_volume
    val DarkMode = R.drawable.ic_dark_mode
    val Hourglass = R.drawable.ic_hourglass
    /**
     * Named Error, so write AlnoViaIcons.Error wherever kotlin.Error is also in scope.
     */
    val Error = R.drawable.ic_error
    val Code = R.drawable.ic_code
    val ArrowBack = R.drawable.ic_arrow_back
    val Close = R.drawable.ic_close
    val ChevronRight = R.drawable.ic_chevron_right
    val Fire = R.drawable.ic_fire
    val ArrowDown = R.drawable.ic_arrow_down
    val Warning = R.drawable.ic_warning
    val CategoryArt = R.drawable.ic_category_art
    val CategoryMusic = R.drawable.ic_category_music
    val CategorySports = R.drawable.ic_category_sports
    val CategoryCamera = R.drawable.ic_category_camera
    val CategoryWorld = R.drawable.ic_category_world
    val CategoryTicket = R.drawable.ic_category_ticket
    val CategoryMask = R.drawable.ic_category_mask

    // ── Action Buttons ─────────────────────────────────────────────────────
    val Check = R.drawable.ic_check
    val Calendar = R.drawable.ic_calendar
    val Invite = R.drawable.ic_invite
    /**
     * Email and Help use ic_func_ resources even though they sit with the action buttons, so
     * renaming those files affects this group.
     */
    val Email = R.drawable.ic_func_email
    val FuncComment = R.drawable.ic_func_comment
    val Send = R.drawable.ic_send
    val Help = R.drawable.ic_func_help
}
