/*
 * Renders a combined sign-in and sign-up screen. The form fields, the terms checkbox and the
 * selected tab live in local Compose state, while loading status and one-shot results come from
 * the injected AuthViewModel. Pressing submit hands the current field values to viewModel.login or
 * viewModel.register. The view model answers through its events stream, which a LaunchedEffect
 * turns into toasts, a delayed call to onLoginSuccess and finally viewModel.clearEvent. The active
 * tab drives the subtitle and form AnimatedContent blocks, the submit label and the rule that
 * enables the button, while TabSwitcher and LoginTextFieldRes only report changes back through
 * callbacks.
 */
package com.alnovia.ui.auth

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alnovia.ui.components.AlnoViaToast
import com.alnovia.ui.components.ToastState
import com.alnovia.ui.theme.backgroundCard
import com.alnovia.ui.theme.backgroundPrimary
import com.alnovia.ui.theme.blue200
import com.alnovia.ui.theme.blue500
import com.alnovia.ui.theme.gradientBlueEnd
import com.alnovia.ui.theme.gradientPinkStart
import com.alnovia.ui.theme.pink200
import com.alnovia.ui.theme.pink400
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.AlnoViaShapes
import com.alnovia.ui.theme.slate100
import com.alnovia.ui.theme.slate300
import com.alnovia.ui.theme.slate400
import com.alnovia.ui.theme.slate50
import com.alnovia.ui.theme.slate800
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textSecondary
import com.alnovia.ui.theme.textTertiary
import kotlinx.coroutines.delay

/**
 * 登录/注册页面。
 *
 * 整合顶部 Logo + 标题、Tab 切换（登录/注册）、表单输入框、提交按钮。
 * 登录或注册成功后通过 [onLoginSuccess] 回调触发导航跳转。
 */
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
    onNavigateToUserAgreement: () -> Unit = {},
    onNavigateToPrivacyPolicy: () -> Unit = {},
) {
    // ──────────────────────────────────────────
    // 本地 UI 状态
    // ──────────────────────────────────────────
    var activeTab by remember { mutableStateOf(LoginTab.Login) }
    // Field values are held above the animated form, so text typed on one tab is still there after
    // switching tabs; remember keeps them across recomposition but not after this composable
    // leaves the composition.
    var username by remember { mutableStateOf("") }
    // One password value is shared by both tabs, so a password typed while signing in is already
    // filled in on the register form, and the reverse.
    var password by remember { mutableStateOf("") }
    // Only shown and only submitted on the Register tab; it is passed to register unchanged, and
    // nothing on this screen compares it with password.
    var confirmPassword by remember { mutableStateOf("") }
    var inviteCode by remember { mutableStateOf("") }
    // A single flag controls masking for both the password and confirm-password fields, so
    // toggling the eye icon on either one reveals or hides both.
    var showPassword by remember { mutableStateOf(false) }
    // Starts unchecked each time the screen enters composition; on the Register tab it gates
    // canSubmit, while the Login tab ignores it.
    var agreedToTerms by remember { mutableStateOf(false) }

    // Read for isLoading, which both disables the submit button and swaps its label for a spinner.
    val uiState by viewModel.uiState.collectAsState()
    // collectAsState is called without an initial value, so events must be a StateFlow; its
    // current value, possibly null, becomes the key of the LaunchedEffect below.
    val authEvent by viewModel.events.collectAsState()

    // Toast 状态
    val toastState = remember { ToastState() }
    val scope = rememberCoroutineScope()

    // ──────────────────────────────────────────
    // 事件处理：导航 + Toast
    // ──────────────────────────────────────────
    LaunchedEffect(authEvent) {
        // A null event skips the whole body, so the effect does nothing until the view model
        // publishes a result.
        authEvent?.let { event ->
            when (event) {
                is AuthEvent.LoginSuccess -> {
                    // Requested before the 500 ms wait, so the user sees the toast for about half
                    // a second before onLoginSuccess runs.
                    toastState.showSuccess(
                        message = "登录成功",
                        description = "欢迎回来，${event.user.username}",
                    )
                    // 稍作延迟后再跳转
                    delay(500)
                    onLoginSuccess()
                    // The event is cleared only after navigating: clearing it changes this
                    // effect's key, which would cancel the delay above.
                    viewModel.clearEvent()
                }
                is AuthEvent.RegisterSuccess -> {
                    // A bonus above zero, for example 50, produces the description that names 50
                    // points; zero or a negative value falls through to the plain welcome text.
                    val bonus = event.inviteBonus
                    if (bonus > 0) {
                        toastState.showSuccess(
                            message = "注册成功",
                            description = "欢迎加入 AlnoVia，已获得 $bonus 积分奖励！",
                        )
                    } else {
                        toastState.showSuccess(
                            message = "注册成功",
                            description = "欢迎加入 AlnoVia",
                        )
                    }
                    // The registration toast stays for about 1000 ms, twice the login wait, before
                    // onLoginSuccess runs; clearEvent follows navigation here for the same reason
                    // as in the login branch.
                    delay(1000)
                    onLoginSuccess()
                    viewModel.clearEvent()
                }
                is AuthEvent.Error -> {
                    // Errors do not navigate, so there is no delay to protect, and the event is
                    // cleared right after the toast is requested.
                    toastState.showError(event.message)
                    viewModel.clearEvent()
                }
                is AuthEvent.LogoutSuccess -> {
                    // 登录页不需要处理登出事件，清除即可
                    viewModel.clearEvent()
                }
            }
        }
    }

    // Logo 旋转动画
    var logoRotationTarget by remember { mutableFloatStateOf(3f) }
    // animateFloatAsState starts at its first target, so the logo is drawn tilted by 3 degrees,
    // and the bouncy spring (damping 0.3, stiffness 100) only runs when logoRotationTarget is
    // given a new value.
    val logoRotation by animateFloatAsState(
        targetValue = logoRotationTarget,
        animationSpec = spring(
            dampingRatio = 0.3f,
            stiffness = 100f,
        ),
        label = "logoRotation",
    )

    // Children are drawn in declaration order: the two blurred colour blobs, then the scrolling
    // content, then the toast, so the toast sits above everything else.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(backgroundPrimary),
    ) {
        // 顶部右侧粉色渐变光斑
        Box(
            modifier =
                Modifier
                    .offset(x = 100.dp, y = (-80).dp)
                    .size(500.dp)
                    .blur(100.dp)
                    .background(pink200.copy(alpha = 0.4f), RoundedCornerShape(50)),
        )
        // 底部左侧蓝色渐变光斑
        Box(
            modifier =
                Modifier
                    .align(Alignment.BottomStart)
                    .offset(x = (-50).dp, y = 50.dp)
                    .size(400.dp)
                    .blur(100.dp)
                    .background(blue200.copy(alpha = 0.4f), RoundedCornerShape(50)),
        )

        // 主内容区域
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 32.dp)
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .imePadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // ── 顶部 Logo ──
            Box(
                modifier =
                    Modifier
                        .size(80.dp)
                        .rotate(logoRotation)
                        .clip(AlnoViaShapes.logoShape)
                        .background(
                            Brush.linearGradient(
                                colors = listOf(pink500, blue500),
                            ),
                        ),
                contentAlignment = Alignment.Center,
            ) {
                // The icon is decorative, so contentDescription is null and accessibility services
                // skip it.
                Icon(
                    painter = painterResource(AlnoViaIcons.sparkle),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = Color.White,
                )
            }

            Spacer(Modifier.height(24.dp))

            // ── 标题：Welcome to AlnoVia ──
            Text(
                text = "Welcome to",
                color = slate800,
                style = MaterialTheme.typography.headlineMedium,
            )

            // 渐变文字标题
            Box {
                // The gradient is applied through the TextStyle brush, so it colours the glyphs
                // themselves rather than a background behind the text.
                Text(
                    text = "AlnoVia",
                    style =
                        MaterialTheme.typography.displayLarge.copy(
                            brush =
                                Brush.horizontalGradient(
                                    colors = listOf(pink500, blue500),
                                ),
                        ),
                )
            }

            Spacer(Modifier.height(8.dp))

            // Only cross-fades the subtitle; the lambda reads tab rather than activeTab, so the
            // outgoing text keeps its own wording while it fades out.
            AnimatedContent(
                targetState = activeTab,
                label = "subtitle",
                transitionSpec = { fadeIn() togetherWith fadeOut() },
            ) { tab ->
                Text(
                    text =
                        if (tab == LoginTab.Login) {
                            "记录软件反馈，沉淀开发经验"
                        } else {
                            "加入 AlnoVia，开启反馈体验"
                        },
                    color = textTertiary,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                )
            }

            Spacer(Modifier.height(32.dp))

            // ── Tab Switcher ──
            TabSwitcher(
                activeTab = activeTab,
                onTabChange = { activeTab = it },
            )

            Spacer(Modifier.height(24.dp))

            // ── 表单区域 ──
            AnimatedContent(
                targetState = activeTab,
                label = "form",
                transitionSpec = {
                    if (targetState == LoginTab.Register) {
                        // When moving to Register, the new form enters from the right by its full
                        // width and the old one leaves to the left; + binds tighter than the infix
                        // togetherWith, so each side pairs a slide with a fade.
                        slideInHorizontally(initialOffsetX = { it }) +
                            fadeIn() togetherWith
                            slideOutHorizontally(targetOffsetX = { -it }) +
                            fadeOut()
                    } else {
                        // When moving back to Login, the direction is mirrored: the login form
                        // enters from the left and the register form exits to the right.
                        slideInHorizontally(initialOffsetX = { -it }) +
                            fadeIn() togetherWith
                            slideOutHorizontally(targetOffsetX = { it }) +
                            fadeOut()
                    }
                },
            ) { tab ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The branch below checks tab, the content's own state, not activeTab, so
                    // during the slide the outgoing register form still draws its extra fields
                    // instead of collapsing mid-animation.
                    LoginTextFieldRes(
                        value = username,
                        onValueChange = { username = it },
                        placeholder = "用户名",
                        leadingIconRes = AlnoViaIcons.person,
                    )
                    // Uses the same showPassword flag and toggle as the confirm field below, so
                    // both masks flip together.
                    LoginTextFieldRes(
                        value = password,
                        onValueChange = { password = it },
                        placeholder = "密码",
                        leadingIconRes = AlnoViaIcons.lock,
                        isPassword = true,
                        showPassword = showPassword,
                        onTogglePassword = { showPassword = !showPassword },
                    )
                    // Confirm password, invite code and the terms row exist only on the Register
                    // form; their values stay in state while the Login form is shown.
                    if (tab == LoginTab.Register) {
                        LoginTextFieldRes(
                            value = confirmPassword,
                            onValueChange = { confirmPassword = it },
                            placeholder = "确认密码",
                            leadingIconRes = AlnoViaIcons.lock,
                            isPassword = true,
                            showPassword = showPassword,
                            onTogglePassword = { showPassword = !showPassword },
                        )
                        // Optional; a blank entry reaches register as null, through the ifBlank
                        // call in the submit handler.
                        LoginTextFieldRes(
                            value = inviteCode,
                            onValueChange = { inviteCode = it },
                            placeholder = "邀请码（选填）",
                            leadingIconRes = AlnoViaIcons.code,
                        )

                        // 用户协议和隐私政策复选框
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // On the Register tab, ticking this box is required before submit can
                            // be enabled.
                            Checkbox(
                                checked = agreedToTerms,
                                onCheckedChange = { agreedToTerms = it },
                                colors = CheckboxDefaults.colors(
                                    checkedColor = pink500,
                                    uncheckedColor = textTertiary,
                                ),
                            )
                            Text(
                                text = "我已阅读并同意 ",
                                style = MaterialTheme.typography.bodySmall,
                                color = textSecondary,
                            )
                            // Only these link words are clickable; the surrounding text is plain
                            // and does not react to taps.
                            Text(
                                text = "用户协议",
                                style = MaterialTheme.typography.bodySmall,
                                color = pink500,
                                modifier = Modifier.clickable {
                                    // With the default empty lambdas, tapping either link does
                                    // nothing unless the caller supplies navigation.
                                    onNavigateToUserAgreement()
                                },
                            )
                            Text(
                                text = " 和 ",
                                style = MaterialTheme.typography.bodySmall,
                                color = textSecondary,
                            )
                            Text(
                                text = "隐私政策",
                                style = MaterialTheme.typography.bodySmall,
                                color = pink500,
                                modifier = Modifier.clickable {
                                    onNavigateToPrivacyPolicy()
                                },
                            )
                        }
                    }
                }
            }

            Spacer(Modifier.height(24.dp))

            // ── 提交按钮 ──
            val canSubmit = if (activeTab == LoginTab.Register) {
                // On Register the button needs both an idle view model and a ticked terms box; for
                // example, isLoading false with agreedToTerms false gives false. Field contents
                // are not checked here.
                !uiState.isLoading && agreedToTerms
            } else {
                // Login needs only an idle view model, so the button can be pressed with empty
                // fields; nothing on this screen checks them before login is called.
                !uiState.isLoading
            }

            // Because enabled is false while isLoading is true, a second tap cannot submit again
            // until the current request stops loading.
            Button(
                onClick = {
                    if (activeTab == LoginTab.Login) {
                        // activeTab is read at click time, so the button always submits the form
                        // that is currently shown.
                        viewModel.login(username, password)
                    } else {
                        // inviteCode.ifBlank turns empty or whitespace-only input into null; any
                        // other text is passed untrimmed, as are the other fields.
                        viewModel.register(
                            username = username,
                            password = password,
                            confirmPassword = confirmPassword,
                            inviteCode = inviteCode.ifBlank { null },
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth().height(56.dp),
                enabled = canSubmit,
                shape = AlnoViaShapes.buttonShape,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                    ),
                contentPadding = PaddingValues(0.dp),
            ) {
                // 渐变按钮背景
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(
                                brush =
                                    if (!canSubmit && !uiState.isLoading) {
                                        // The button turns grey only when it is disabled for a
                                        // reason other than loading, which under canSubmit means
                                        // the Register tab with terms unticked; while loading it
                                        // keeps the coloured gradient behind the spinner.
                                        Brush.horizontalGradient(
                                            colors =
                                                listOf(
                                                    slate300,
                                                    slate400,
                                                ),
                                        )
                                    } else {
                                        // The button's own container is transparent and its
                                        // content padding is zero, so this fillMaxSize Box paints
                                        // the whole button face with the gradient.
                                        Brush.horizontalGradient(
                                            colors =
                                                listOf(
                                                    gradientPinkStart,
                                                    gradientBlueEnd,
                                                ),
                                        )
                                    },
                            ),
                    contentAlignment = Alignment.Center,
                ) {
                    // While loading, the spinner replaces the label and arrow, and the button is
                    // also disabled through canSubmit.
                    if (uiState.isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = Color.White,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The label follows activeTab, matching the call made in onClick.
                            Text(
                                text = if (activeTab == LoginTab.Register) "注册" else "登录",
                                color = Color.White,
                                style = MaterialTheme.typography.labelLarge,
                            )
                            Icon(
                                painter = painterResource(AlnoViaIcons.arrowForward),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = Color.White,
                            )
                        }
                    }
                }
            }
        }

        // ── Toast 提示组件 ──
        AlnoViaToast(state = toastState)
    }
}

/**
 * Tab 切换标签组件。
 *
 * Tab：登录 / 注册，当前 Tab 以卡片背景和阴影高亮显示。
 */
@Composable
private fun TabSwitcher(
    activeTab: LoginTab,
    onTabChange: (LoginTab) -> Unit,
) {
    // A fixed 200 by 44 dp pill; background comes before padding, so the 4 dp inset shows as a
    // grey track around the tab highlights.
    Box(
        modifier =
            Modifier
                .width(200.dp)
                .height(44.dp)
                .clip(RoundedCornerShape(50))
                .background(slate50)
                .padding(4.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top,
        ) {
            // Each LoginTab entry becomes one equal-width slot in declaration order; with two
            // entries each gets (200 − 8) / 2 = 96 dp. Any entry other than Register is labelled
            // 登录.
            LoginTab.entries.forEach { tab ->
                val isActive = tab == activeTab
                // The active slot gets the card colour and a 2 dp shadow while the others stay
                // transparent; apart from text colour, this is the only visual difference.
                Surface(
                    modifier =
                        Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                    shape = RoundedCornerShape(50),
                    color =
                        if (isActive) {
                            backgroundCard
                        } else {
                            Color.Transparent
                        },
                    shadowElevation = if (isActive) 2.dp else 0.dp,
                ) {
                    // onTabChange only reports the tapped entry and the caller owns activeTab, so
                    // tapping the already active tab just passes the same value back.
                    TextButton(
                        onClick = { onTabChange(tab) },
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        Text(
                            text = if (tab == LoginTab.Register) "注册" else "登录",
                            color = if (isActive) pink500 else textSecondary,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
            }
        }
    }
}

/**
 * 自定义输入框组件。
 *
 * @param leadingIconRes 左侧图标资源ID（painterResource）
 */
@Composable
private fun LoginTextFieldRes(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    leadingIconRes: Int,
    isPassword: Boolean = false,
    showPassword: Boolean = false,
    onTogglePassword: (() -> Unit)? = null,
) {
    // A fixed 56 dp height and singleLine keep every field the same size; the field holds no state
    // of its own and shows only what value holds.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier =
            Modifier
                .fillMaxWidth()
                .height(56.dp),
        placeholder = {
            Text(
                text = placeholder,
                color = textTertiary,
                style = MaterialTheme.typography.bodyMedium,
            )
        },
        leadingIcon = {
            Icon(
                painter = painterResource(leadingIconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = textTertiary,
            )
        },
        trailingIcon =
            if (isPassword) {
                {
                    // Present only on password fields; the ?. call means that a password field
                    // without onTogglePassword shows the eye icon, but tapping it changes nothing.
                    IconButton(onClick = { onTogglePassword?.invoke() }) {
                        // The icon shows what a tap will do: visibilityOff while the text is shown
                        // and visibility while it is masked, with matching content descriptions
                        // for accessibility.
                        Icon(
                            painter =
                                painterResource(
                                    if (showPassword) AlnoViaIcons.visibilityOff else AlnoViaIcons.visibility,
                                ),
                            contentDescription = if (showPassword) "隐藏密码" else "显示密码",
                            modifier = Modifier.size(20.dp),
                            tint = textTertiary,
                        )
                    }
                }
            } else {
                // Non-password fields pass null, so no trailing slot is laid out.
                null
            },
        visualTransformation =
            if (isPassword && !showPassword) {
                // The text is masked only when isPassword is true and showPassword is false;
                // showPassword has no effect on a non-password field.
                PasswordVisualTransformation()
            } else {
                VisualTransformation.None
            },
        keyboardOptions =
            KeyboardOptions(
                keyboardType = if (isPassword) KeyboardType.Password else KeyboardType.Text,
            ),
        singleLine = true,
        shape = AlnoViaShapes.inputShape,
        colors =
            OutlinedTextFieldDefaults.colors(
                focusedContainerColor = backgroundCard,
                unfocusedContainerColor = backgroundCard,
                focusedBorderColor = pink400,
                unfocusedBorderColor = slate100,
                cursorColor = pink500,
            ),
        textStyle =
            MaterialTheme.typography.bodyMedium.copy(
                color = textPrimary,
            ),
    )
}
