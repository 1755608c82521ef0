/*
 * Sets up the app's Compose root. The activity receives an injected auth event bus and shows
 * AlnoViaApp inside MaterialTheme. AlnoViaApp picks a loading spinner, the main navigation graph
 * or a signed-out screen from the auth view model's state. Token-expired and account-disabled
 * events from the bus show a toast and then call logout on the same view model. Switching between
 * login, user agreement and privacy policy uses a local remembered value, not a navigation graph.
 */
package com.alnovia

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.alnovia.data.network.AuthEvent
import com.alnovia.data.network.AuthEventBus
import com.alnovia.navigation.MainNavHost
import com.alnovia.ui.auth.AuthViewModel
import com.alnovia.ui.auth.LoginScreen
import com.alnovia.ui.legal.PrivacyPolicyScreen
import com.alnovia.ui.legal.UserAgreementScreen
import com.alnovia.ui.theme.Shapes
import com.alnovia.ui.theme.pink500
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var authEventBus: AuthEventBus

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must come first because the Hilt-generated base class injects fields
        // there, and reading authEventBus before that throws UninitializedPropertyAccessException.
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme(shapes = Shapes) {
                AlnoViaApp(authEventBus = authEventBus)
            }
        }
    }
}

/**
 * The default hiltViewModel() is scoped to the hosting activity, so LoginScreen, the logout
 * handlers and the state read here share one instance.
 */
@Composable
fun AlnoViaApp(
    authViewModel: AuthViewModel = hiltViewModel(),
    authEventBus: AuthEventBus
) {
    val state by authViewModel.uiState.collectAsState()
    val context = LocalContext.current
    // remember, unlike rememberSaveable, drops this value on activity recreation, so the
    // signed-out flow restarts at Login.
    var screen by remember { mutableStateOf(AuthScreen.Login) }

    // 监听鉴权事件，收到后提示用户并强制退出
    LaunchedEffect(Unit) {
        // Collection starts once and runs until AlnoViaApp leaves composition; the handlers keep
        // the context captured at the first composition.
        authEventBus.events.collect { event ->
            when (event) {
                is AuthEvent.TokenExpired -> {
                    Toast.makeText(context, "登录已过期，请重新登录", Toast.LENGTH_LONG).show()
                    authViewModel.logout()
                }
                is AuthEvent.AccountDisabled -> {
                    Toast.makeText(context, "账号已被禁用", Toast.LENGTH_LONG).show()
                    authViewModel.logout()
                }
            }
        }
    }

    // Until isInitialized is true only the spinner is drawn, whatever isAuthenticated holds.
    if (!state.isInitialized) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = pink500)
        }
    } else {
        if (state.isAuthenticated) {
            // The trailing lambda gives the main graph logout as its sign-out action. Once
            // isAuthenticated becomes false, the signed-out branch shows whatever screen holds.
            MainNavHost { authViewModel.logout() }
        } else {
            when (screen) {
                AuthScreen.UserAgreement -> UserAgreementScreen(onBack = { screen = AuthScreen.Login })
                AuthScreen.PrivacyPolicy -> PrivacyPolicyScreen(onBack = { screen = AuthScreen.Login })
                // onLoginSuccess is empty because the switch to MainNavHost follows from
                // state.isAuthenticated changing and the screen recomposing.
                AuthScreen.Login -> LoginScreen(
                    onLoginSuccess = {},
                    viewModel = authViewModel,
                    onNavigateToUserAgreement = { screen = AuthScreen.UserAgreement },
                    onNavigateToPrivacyPolicy = { screen = AuthScreen.PrivacyPolicy }
                )
            }
        }
    }
}

private enum class AuthScreen { Login, UserAgreement, PrivacyPolicy }
