/*
 * Wires the real token store, auth event bus, OkHttp and Retrofit stack, and user repository by
 * hand from NetworkModule and AppModule, with no UI, against a local backend. The base URL
 * property is set and the DataStore cleared before the stack is built, so no token is left over
 * from another test. The steps run in a fixed order: register, logout, a wrong-password login, a
 * correct login, then a 401 after the server drops its sessions. The test expects that 401 to show
 * up as a TokenExpired event on the bus.
 */
package com.alnovia

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.alnovia.backend.StandInBackend
import com.alnovia.data.datastore.dataStore
import com.alnovia.data.network.AuthEvent
import com.alnovia.data.network.AuthEventBus
import com.alnovia.data.network.AuthInterceptor
import com.alnovia.data.network.NetworkResult
import com.alnovia.data.network.TokenManager
import com.alnovia.di.AppModule
import com.alnovia.di.NetworkModule
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The real repositories and network stack, wired by the app's own modules, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @Test
    fun loginStoresTokenWrongPasswordGivesServerMessageAnd401RaisesTokenExpired() = runBlocking {
        val backend = StandInBackend().start()
        System.setProperty("alnovia.baseUrl", backend.baseUrl)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        context.dataStore.edit { it.clear() }
        val tokens = TokenManager(context)
        val bus = AuthEventBus()
        val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(AuthInterceptor(tokens, bus)))
        val users = AppModule.provideUserRepository(NetworkModule.provideAuthApi(retrofit), NetworkModule.provideUserApi(retrofit), tokens)

        assertTrue(users.register("alice", "secret1", null) is NetworkResult.Success)
        users.logout()
        // Logout must leave no valid token, so that the next logins are the ones under test.
        assertFalse(tokens.isTokenValidOnce())
        // A refused login returns an Error holding the HTTP status and the server's own message,
        // and the two are compared by equality.
        assertEquals(NetworkResult.Error(400, "用户名或密码错误"), users.login("alice", "nope12"))
        assertTrue(users.login("alice", "secret1") is NetworkResult.Success)
        assertTrue(tokens.isTokenValidOnce())

        // Starting undispatched on Unconfined subscribes to the bus before the 401 happens, so an
        // event emitted during fetchProfile is not missed.
        val event = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { bus.events.first() }
        backend.sessions.clear()
        assertEquals(401, (users.fetchProfile() as NetworkResult.Error).code)
        // Drains the Robolectric main looper so that any work the 401 handling posted there runs
        // before the event is awaited.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AuthEvent.TokenExpired, event.await())
        backend.stop()
    }
}
