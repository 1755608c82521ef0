/*
 * Stores the access token and an absolute expiry time in the app's one preferences DataStore.
 * saveToken turns a lifetime in seconds into an epoch-millisecond deadline. isTokenValidOnce
 * checks both keys against the clock. getToken blocks its calling thread until the token is read,
 * so it suits threads that may block, not coroutines.
 */
package com.alnovia.data.network

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.alnovia.data.datastore.dataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Keeps the access token and its expiry time in DataStore.
 */
@Singleton
class TokenManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val accessTokenKey = stringPreferencesKey("access_token")
    private val expiresAtKey = longPreferencesKey("token_expires_at")

    /** expiresIn is in seconds. */
    suspend fun saveToken(accessToken: String, expiresIn: Long) {
        context.dataStore.edit { preferences ->
            preferences[accessTokenKey] = accessToken
            // Example: expiresIn 3600 saved at time t stores t + 3,600,000 ms.
            preferences[expiresAtKey] = System.currentTimeMillis() + expiresIn * 1000
        }
    }

    suspend fun clearToken() {
        context.dataStore.edit { preferences ->
            preferences.remove(accessTokenKey)
            preferences.remove(expiresAtKey)
        }
    }

    suspend fun isTokenValidOnce(): Boolean {
        val preferences = context.dataStore.data.first()
        // A token with no stored expiry is compared against 0, so it counts as expired.
        return preferences[accessTokenKey] != null &&
            System.currentTimeMillis() < (preferences[expiresAtKey] ?: 0L)
    }

    /** Read on OkHttp's threads by AuthInterceptor. */
    fun getToken(): String? = runBlocking { context.dataStore.data.first()[accessTokenKey] }
}
