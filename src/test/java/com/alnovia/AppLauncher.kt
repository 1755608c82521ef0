package com.alnovia

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import com.alnovia.backend.StandInBackend
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.system.exitProcess

/**
 * Not a test (its name does not match Surefire's *Test pattern, so `mvn test` skips it): starts the
 * backend stand-in on 127.0.0.1, points the app at it and starts MainActivity under Robolectric,
 * then prints the semantics tree and writes a screenshot.
 *   mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun launch() {
        val backend = StandInBackend().start()
        System.setProperty("alnovia.baseUrl", backend.baseUrl)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitUntil(10_000) { rule.onRoot().printToString().contains("Welcome") }
            println(rule.onRoot().printToString(maxDepth = Int.MAX_VALUE))
            scenario.onActivity { it.screenshot(System.getProperty("launcher.png", "target/screenshots/launcher.png")) }
        }
        backend.stop()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
