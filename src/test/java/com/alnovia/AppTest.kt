package com.alnovia

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alnovia.backend.StandInBackend
import com.alnovia.data.datastore.dataStore
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each test gets its own backend stand-in, an empty DataStore and MainActivity started against them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h1400dp")
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    lateinit var backend: StandInBackend
    lateinit var scenario: ActivityScenario<MainActivity>
    val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startApp() {
        backend = StandInBackend().start()
        System.setProperty("alnovia.baseUrl", backend.baseUrl)
        // The DataStore instance outlives one test's application; start every test logged out.
        runBlocking { context.dataStore.edit { it.clear() } }
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun stopApp() {
        scenario.close()
        backend.stop()
    }

    fun waitText(text: String, substring: Boolean = false, timeout: Long = 10_000) =
        compose.waitUntil(timeout) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    /** Lets the app run until [condition] holds, e.g. a change on the stand-in. */
    fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) { compose.waitForIdle(); condition() }

    fun waitGone(text: String, substring: Boolean = false) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isEmpty() }

    fun text(text: String, substring: Boolean = false): SemanticsNodeInteraction = compose.onNodeWithText(text, substring)

    fun click(text: String, substring: Boolean = false) {
        waitText(text, substring)
        compose.onAllNodesWithText(text, substring).onLast().performSemanticsAction(SemanticsActions.OnClick)
    }

    fun clickFirst(text: String) {
        waitText(text)
        compose.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    fun clickIcon(description: String) {
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription(description).onLast().performSemanticsAction(SemanticsActions.OnClick)
    }

    fun back() = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /** Buys a product through the stand-in's API (order, then pay); returns the order id. */
    fun buy(token: String, productId: String, pay: Boolean = true): String {
        val id = api("orders", """{"productId":"$productId"}""", token).get("id").asString
        if (pay) api("orders/$id/pay", "{}", token)
        return id
    }

    /** Calls the stand-in as the app would; returns the reply's data (or the whole reply on failure, or {} if empty). */
    fun api(path: String, json: String? = null, token: String? = null, method: String = if (json == null) "GET" else "POST"): JsonObject {
        val request = Request.Builder().url(backend.baseUrl + path)
            .method(method, json?.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .build()
        val reply = OkHttpClient().newCall(request).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
        return reply?.getAsJsonObject("data") ?: reply ?: JsonObject()
    }

    /** Registers through the stand-in's API; returns the access token. */
    fun signUp(username: String, password: String = "secret1"): String =
        api("auth/register", """{"username":"$username","password":"$password"}""").get("accessToken").asString

    fun typeCredentials(username: String, password: String) {
        waitText("Welcome to")
        text("用户名").performTextInput(username)
        text("密码").performTextInput(password)
    }

    /** Logs in through the login screen and waits for the marketplace. */
    fun logIn(username: String = "alice", password: String = "secret1", register: Boolean = true) {
        if (register) signUp(username, password)
        typeCredentials(username, password)
        click("登录")
        waitText("精选藏品")
        // The login reply carries no points; wait for the profile that the app fetches next.
        waitFor { runBlocking { context.dataStore.data.first()[intPreferencesKey("points")] ?: 0 } > 0 }
    }
}
