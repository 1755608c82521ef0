package com.alnovia.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * One preferences file for the user profile, the app settings and the access token.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "alnovia_preferences")
