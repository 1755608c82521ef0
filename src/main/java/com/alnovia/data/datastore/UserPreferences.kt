/*
 * Persists the signed-in user's profile and three app settings in a Preferences DataStore reached
 * through context.dataStore, and exposes them as flows. Each flow maps every snapshot the store
 * emits and substitutes defaults for absent keys, so collectors see changes after any edit.
 * saveUser writes the logged-in flag and all profile keys in one edit, and clearUser sets the flag
 * to false and removes the profile keys. The Once methods take only the first emission of a flow,
 * for callers that need a single value rather than a stream.
 */
package com.alnovia.data.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.alnovia.data.model.User
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * One shared instance is injected everywhere, and every flow and setter works on the same
 * underlying store.
 */
@Singleton
class UserPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * These names are the on-disk identifiers. Renaming one orphans values already stored under
     * the old name, and those values then read back as defaults.
     */
    private object PreferencesKeys {
        val IS_LOGGED_IN = booleanPreferencesKey("is_logged_in")
        val USER_ID = stringPreferencesKey("user_id")
        val USERNAME = stringPreferencesKey("username")
        val AVATAR = stringPreferencesKey("avatar")
        val LEVEL = stringPreferencesKey("level")
        val POINTS = intPreferencesKey("points")
        val COLLECTIONS = intPreferencesKey("collections")
        val FOLLOWERS = intPreferencesKey("followers")
        val FOLLOWING = intPreferencesKey("following")
        val INVITE_CODE = stringPreferencesKey("invite_code")
        val IS_KYC_VERIFIED = booleanPreferencesKey("is_kyc_verified")
        val EMAIL = stringPreferencesKey("email")
        val PHONE = stringPreferencesKey("phone")
        val BIO = stringPreferencesKey("bio")
        val GENDER = stringPreferencesKey("gender")
        val BIRTHDAY = stringPreferencesKey("birthday")
        val REGION = stringPreferencesKey("region")
        val NOTIFICATIONS_ENABLED = booleanPreferencesKey("notifications_enabled")
        val SOUND_ENABLED = booleanPreferencesKey("sound_enabled")
        val DARK_MODE_ENABLED = booleanPreferencesKey("dark_mode_enabled")
    }

    /**
     * Reads false when the key has never been written, for example on a fresh install.
     */
    val isLoggedIn: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.IS_LOGGED_IN] ?: false
    }

    /**
     * Yields a User only when the flag is true and USER_ID is present; if either is missing, the
     * result is null. Other absent fields fall back to empty strings, zeros, false, or the fixed
     * level and gender strings, so a partly written record still builds a User.
     */
    val savedUser: Flow<User?> = context.dataStore.data.map { preferences ->
        val isLoggedIn = preferences[PreferencesKeys.IS_LOGGED_IN] ?: false
        if (isLoggedIn) {
            val id = preferences[PreferencesKeys.USER_ID]
            // A true flag with no stored id gives null rather than a User with a blank id.
            if (id != null) {
                User(
                    id = id,
                    username = preferences[PreferencesKeys.USERNAME] ?: "",
                    avatar = preferences[PreferencesKeys.AVATAR] ?: "",
                    level = preferences[PreferencesKeys.LEVEL] ?: "新手藏家",
                    points = preferences[PreferencesKeys.POINTS] ?: 0,
                    collections = preferences[PreferencesKeys.COLLECTIONS] ?: 0,
                    followers = preferences[PreferencesKeys.FOLLOWERS] ?: 0,
                    following = preferences[PreferencesKeys.FOLLOWING] ?: 0,
                    inviteCode = preferences[PreferencesKeys.INVITE_CODE] ?: "",
                    isKYCVerified = preferences[PreferencesKeys.IS_KYC_VERIFIED] ?: false,
                    email = preferences[PreferencesKeys.EMAIL] ?: "",
                    phone = preferences[PreferencesKeys.PHONE] ?: "",
                    bio = preferences[PreferencesKeys.BIO] ?: "",
                    gender = preferences[PreferencesKeys.GENDER] ?: "保密",
                    birthday = preferences[PreferencesKeys.BIRTHDAY] ?: "",
                    region = preferences[PreferencesKeys.REGION] ?: ""
                )
            } else null
        } else null
    }

    /**
     * Notifications and sound default to on and dark mode to off until their setters write a
     * value.
     */
    val notificationsEnabled: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.NOTIFICATIONS_ENABLED] ?: true
    }

    val soundEnabled: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.SOUND_ENABLED] ?: true
    }

    val darkModeEnabled: Flow<Boolean> = context.dataStore.data.map { preferences ->
        preferences[PreferencesKeys.DARK_MODE_ENABLED] ?: false
    }

    /**
     * All keys are set inside one edit block, which DataStore applies as a single transaction, so
     * savedUser never sees a half-written profile. Every field is overwritten, so no value from a
     * previously saved user remains.
     */
    suspend fun saveUser(user: User) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.IS_LOGGED_IN] = true
            preferences[PreferencesKeys.USER_ID] = user.id
            preferences[PreferencesKeys.USERNAME] = user.username
            preferences[PreferencesKeys.AVATAR] = user.avatar
            preferences[PreferencesKeys.LEVEL] = user.level
            preferences[PreferencesKeys.POINTS] = user.points
            preferences[PreferencesKeys.COLLECTIONS] = user.collections
            preferences[PreferencesKeys.FOLLOWERS] = user.followers
            preferences[PreferencesKeys.FOLLOWING] = user.following
            preferences[PreferencesKeys.INVITE_CODE] = user.inviteCode
            preferences[PreferencesKeys.IS_KYC_VERIFIED] = user.isKYCVerified
            preferences[PreferencesKeys.EMAIL] = user.email
            preferences[PreferencesKeys.PHONE] = user.phone
            preferences[PreferencesKeys.BIO] = user.bio
            preferences[PreferencesKeys.GENDER] = user.gender
            preferences[PreferencesKeys.BIRTHDAY] = user.birthday
            preferences[PreferencesKeys.REGION] = user.region
        }
    }

    /**
     * The flag is set to false rather than removed, and both isLoggedIn and savedUser read it the
     * same way either way. The three settings keys are not touched here, so they survive sign-out.
     */
    suspend fun clearUser() {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.IS_LOGGED_IN] = false
            preferences.remove(PreferencesKeys.USER_ID)
            preferences.remove(PreferencesKeys.USERNAME)
            preferences.remove(PreferencesKeys.AVATAR)
            preferences.remove(PreferencesKeys.LEVEL)
            preferences.remove(PreferencesKeys.POINTS)
            preferences.remove(PreferencesKeys.COLLECTIONS)
            preferences.remove(PreferencesKeys.FOLLOWERS)
            preferences.remove(PreferencesKeys.FOLLOWING)
            preferences.remove(PreferencesKeys.INVITE_CODE)
            preferences.remove(PreferencesKeys.IS_KYC_VERIFIED)
            preferences.remove(PreferencesKeys.EMAIL)
            preferences.remove(PreferencesKeys.PHONE)
            preferences.remove(PreferencesKeys.BIO)
            preferences.remove(PreferencesKeys.GENDER)
            preferences.remove(PreferencesKeys.BIRTHDAY)
            preferences.remove(PreferencesKeys.REGION)
        }
    }

    /**
     * Each setter writes only its own key and leaves the profile data unchanged.
     */
    suspend fun setNotificationsEnabled(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.NOTIFICATIONS_ENABLED] = enabled
        }
    }

    suspend fun setSoundEnabled(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.SOUND_ENABLED] = enabled
        }
    }

    suspend fun setDarkModeEnabled(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.DARK_MODE_ENABLED] = enabled
        }
    }

    /**
     * first() suspends until the store emits its current snapshot, then stops collecting. It
     * returns null under the same conditions as savedUser.
     */
    suspend fun getSavedUserOnce(): User? {
        return savedUser.first()
    }

    /**
     * Same one-shot read, applied to the login flag, so it returns false when the flag is absent.
     */
    suspend fun isLoggedInOnce(): Boolean {
        return isLoggedIn.first()
    }
}
