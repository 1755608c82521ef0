/*
 * Renders the real-name verification screen and drives its flow: the user enters a name and an
 * 18-character ID number, the submit handler checks them and the camera permission, and then the
 * ViewModel's applyKYC is called. The ViewModel answers through its events state. A KycWebViewUrl
 * event opens KycWebViewActivity through an activity-result launcher, whose result leads to either
 * verifyKYC or cancelKYC. A local verifying flag overrides the ViewModel's kycStatus while that
 * final check runs, and the status picks one of the private content composables below. Toasts from
 * every branch go to one ToastState drawn over the page.
 */
package com.alnovia.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.alnovia.data.model.KYCStatus
import com.alnovia.ui.components.AlnoViaToast
import com.alnovia.ui.components.ToastState
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.AlnoViaShapes
import com.alnovia.ui.theme.backgroundCard
import com.alnovia.ui.theme.backgroundPrimary
import com.alnovia.ui.theme.blue100
import com.alnovia.ui.theme.errorRed
import com.alnovia.ui.theme.gradientBlueEnd
import com.alnovia.ui.theme.gradientPinkStart
import com.alnovia.ui.theme.pink400
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.slate50
import com.alnovia.ui.theme.slate100
import com.alnovia.ui.theme.successGreen
import com.alnovia.ui.theme.textHint
import com.alnovia.ui.theme.textPrimary
import com.alnovia.ui.theme.textSecondary
import com.alnovia.ui.theme.textTertiary
import com.alnovia.ui.theme.warningAmber
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KYCScreen(
    onBack: () -> Unit,
    viewModel: ProfileViewModel = hiltViewModel()
) {
    // Screen data, status and events all come from the ViewModel as state, so the screen
    // recomposes on every new value.
    val uiState by viewModel.uiState.collectAsState()
    val kycStatus by viewModel.kycStatus.collectAsState()
    // The latest event stays in this state until clearEvent replaces it, which is why every
    // handled branch below clears it.
    val event by viewModel.events.collectAsState()

    // The form text lives only in this composition. remember does not keep it across activity
    // recreation, and the Failed retry path resets both fields to empty.
    var realName by remember { mutableStateOf("") }
    var idNumber by remember { mutableStateOf("") }
    // Set when the verification page returns OK and cleared by a KycVerified or Error event. While
    // it is true it outranks kycStatus and shows the spinner page.
    var isSLinkVerifying by remember { mutableStateOf(false) }

    // 摄像头权限申请
    var pendingKycName by remember { mutableStateOf("") }
    // The permission callback receives only a granted flag, so the name and ID being submitted are
    // parked here before the dialog opens and read back when access is granted.
    var pendingKycId by remember { mutableStateOf("") }
    // One ToastState is shared by every message on this screen and drawn by AlnoViaToast at the
    // end of the outer Box.
    val toastState = remember { ToastState() }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Receives the result of the verification page. RESULT_OK moves on to the final check through
    // verifyKYC. Any other code, including the RESULT_CANCELED an activity returns by default on
    // back press, cancels the attempt through cancelKYC.
    val kycLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            isSLinkVerifying = true
            viewModel.verifyKYC()
        } else {
            viewModel.cancelKYC()
        }
    }

    // On grant, the parked values are submitted exactly as if the permission had already been
    // held. On denial nothing is submitted and only an error toast appears.
    val cameraPermLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            viewModel.applyKYC(pendingKycName, pendingKycId)
        } else {
            scope.launch {
                toastState.showError("摄像头权限被拒绝，无法进行人脸识别")
            }
        }
    }

    // 当自动获取到 KYC 信息时填充（真实姓名显示为 *** 时不自动填入）
    val kycInfo = uiState.kycInfo
    // Keyed on kycInfo, so this reruns each time the ViewModel delivers new KYC data. It only
    // fills the name while the field is still blank, so it never overwrites what the user typed.
    LaunchedEffect(kycInfo) {
        if (kycInfo != null && realName.isBlank()) {
            // A null realName becomes an empty string, which contains no asterisk and is copied
            // in, so the field stays blank.
            val maskedName = kycInfo.realName ?: ""
            // A masked name such as A** contains an asterisk and is skipped, leaving the field
            // empty. An unmasked name is copied in.
            if (!maskedName.contains("*")) {
                realName = maskedName
            }
            // 脱敏身份证号无法还原，留空让用户手动输入
        }
    }

    // 处理 ViewModel 发出的认证事件
    LaunchedEffect(event) {
        // event is a delegated state property, so Kotlin cannot smart-cast it inside the branches.
        // That is why the branches cast it again explicitly.
        when (event) {
            is ProfileEvent.KycWebViewUrl -> {
                val url = (event as ProfileEvent.KycWebViewUrl).url
                // Opening the page hands control to the activity-result launcher. The outcome
                // arrives later in kycLauncher's callback, not here.
                context.openKycPage(scope, kycLauncher, toastState, url)
                // Clearing changes this effect's key, which cancels the current coroutine and
                // restarts the effect. The cleared value then falls to the else branch.
                viewModel.clearEvent()
            }
            is ProfileEvent.KycVerified -> {
                isSLinkVerifying = false
                // The toast runs in the remembered scope rather than in this effect's coroutine,
                // so it is not cancelled when clearEvent restarts the effect.
                scope.launch {
                    toastState.showSuccess("认证已完成")
                }
                viewModel.clearEvent()
            }
            is ProfileEvent.Error -> {
                // An error from any step ends the verifying page, so the screen falls back to
                // whatever kycStatus the ViewModel now reports.
                isSLinkVerifying = false
                scope.launch {
                    // The text shown is whatever message the Error event carries.
                    toastState.showError((event as ProfileEvent.Error).message)
                }
                viewModel.clearEvent()
            }
            else -> {}
        }
    }

    // The Box stacks the page and the toast. The toast is drawn last, so it appears above the
    // scrolling content.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundPrimary)
        ) {
            TopAppBar(
                title = { Text("实名认证") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            painter = painterResource(AlnoViaIcons.back),
                            contentDescription = "返回"
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundPrimary)
            )

            // Only this inner column scrolls; the top bar stays fixed above it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp)
            ) {
                Spacer(modifier = Modifier.height(24.dp))

                // Branches are tried in order: the local verifying flag first, then Verified,
                // Pending and Failed. Any other status, not just an unverified one, shows the
                // entry form.
                when {
                    isSLinkVerifying -> {
                        VerifyingContent()
                    }
                    kycStatus == KYCStatus.Verified -> {
                        // kycInfo may still be null here, in which case VerifiedContent shows its
                        // placeholder values.
                        VerifiedContent(uiState.kycInfo)
                    }
                    kycStatus == KYCStatus.Pending -> {
                        PendingContent()
                    }
                    kycStatus == KYCStatus.Failed -> {
                        FailedContent(
                            rejectReason = uiState.kycInfo?.rejectReason,
                            onRetry = { realName = ""; idNumber = ""; viewModel.resetKYCStatus() }
                        )
                    }
                    else -> {
                        // The form holds no state of its own. Its text is hoisted here and written
                        // back through the change callbacks.
                        NotVerifiedContent(
                            realName = realName,
                            onNameChange = { realName = it },
                            idNumber = idNumber,
                            onIdChange = { idNumber = it },
                            isLoading = uiState.isKycSubmitting,
                            onSubmit = {
                                if (realName.isBlank() || idNumber.isBlank()) {
                                    // The blank check runs before the length check, so an empty
                                    // form gets the incomplete-information toast rather than the
                                    // 18-digit one.
                                    scope.launch { toastState.showError("请完善您的实名认证信息") }
                                    // The labeled return leaves only the onSubmit lambda, skipping
                                    // submission and leaving the screen unchanged.
                                    return@NotVerifiedContent
                                }
                                if (idNumber.length != 18) {
                                    // The field's filter already limits input to at most 18 digits
                                    // plus a trailing X. Only length is checked here, so a
                                    // 17-character entry fails and any 18-character one passes.
                                    scope.launch { toastState.showError("请输入正确的18位身份证号码") }
                                    return@NotVerifiedContent
                                }
                                val hasCameraPerm = ContextCompat.checkSelfPermission(
                                    context, Manifest.permission.CAMERA
                                ) == PackageManager.PERMISSION_GRANTED
                                if (hasCameraPerm) {
                                    // With the permission already held, submission goes straight
                                    // to applyKYC, and the ViewModel's reply comes back through
                                    // the events handled above.
                                    viewModel.applyKYC(realName, idNumber)
                                } else {
                                    pendingKycName = realName
                                    pendingKycId = idNumber
                                    // Submission is deferred to the permission callback, which
                                    // calls applyKYC with the parked values only if the user
                                    // grants access.
                                    cameraPermLauncher.launch(Manifest.permission.CAMERA)
                                }
                            }
                        )
                    }
                }

                Spacer(modifier = Modifier.height(48.dp))
            }
        }

        // Placed after the Column inside the Box so it overlays the page.
        AlnoViaToast(state = toastState)
    }
}

/**
 * Opens the verification URL in KycWebViewActivity through the given launcher, so its result
 * reaches kycLauncher's callback in KYCScreen.
 */
private fun Context.openKycPage(
    scope: CoroutineScope,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    toastState: ToastState,
    url: String
) {
    // LocalContext need not be an Activity, for example when it is a wrapper. The safe cast then
    // yields null, and an error toast replaces the launch, with the ViewModel's state left as it
    // was.
    val activity = this as? Activity
    if (activity == null) {
        scope.launch { toastState.showError("当前页面无法打开认证链接") }
        return
    }
    launcher.launch(KycWebViewActivity.createIntent(activity, url))
}

/**
 * Spinner page shown between a successful return from the verification page and the ViewModel's
 * KycVerified or Error event. It has no buttons, so only that event or the top bar's back button
 * leaves it.
 */
@Composable
private fun VerifyingContent() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(48.dp))
        CircularProgressIndicator(
            modifier = Modifier.size(64.dp),
            color = pink500,
            strokeWidth = 3.dp
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = "身份认证中",
            color = textPrimary,
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "人脸识别已完成，正在提交身份信息进行最终认证",
            color = textTertiary,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "此过程可能需要几秒钟，请勿离开页面",
            color = textHint,
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Static page for the Pending status. It offers no action, so it stays until kycStatus changes.
 */
@Composable
private fun PendingContent() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(48.dp))
        // RoundedCornerShape(50) rounds each corner by 50 percent of the size, so the 100 dp box
        // becomes a circle behind the 50 dp icon.
        Box(
            modifier = Modifier
                .size(100.dp)
                .background(
                    warningAmber.copy(alpha = 0.1f),
                    RoundedCornerShape(50)
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(AlnoViaIcons.history),
                contentDescription = null,
                modifier = Modifier.size(50.dp),
                tint = warningAmber
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = "认证审核中",
            color = textPrimary,
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "您的实名信息已提交，正在审核中",
            color = textTertiary,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "审核通常在 1-3 个工作日内完成",
            color = textHint,
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Read-only summary for the Verified status. Each value falls back to a placeholder when kycInfo
 * or the field is null. The ID number is shown exactly as supplied, with no masking done here.
 */
@Composable
private fun VerifiedContent(kycInfo: KycInfo?) {
    val displayName = kycInfo?.realName ?: "***"
    val displayIdNumber = kycInfo?.idNumber ?: "****"
    // A null, unreadable or unparsable timestamp yields a dash, so the time row always has text.
    val verifiedAt = kycInfo?.verifiedAt?.let {
        try {
            // Both formatters use the device locale. The parser reads a timestamp with a trailing
            // UTC marker in UTC and any other in the default time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            if (it.endsWith("Z")) sdf.timeZone = TimeZone.getTimeZone("UTC")
            val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            // Fractional seconds and the UTC marker are stripped before parsing. A value ending in
            // :05.120Z becomes one ending in :05, is read in UTC, and is then shown in the device
            // zone to the minute.
            val date = sdf.parse(it.substringBefore(".").substringBefore("Z"))
            // parse throws on text it cannot read, and the catch below turns that into a dash.
            // This check covers a null result.
            if (date != null) fmt.format(date) else "-"
        } catch (e: Exception) { "-" }
    } ?: "-"

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // 成功图标
        Box(
            modifier = Modifier
                .size(100.dp)
                .background(
                    successGreen.copy(alpha = 0.1f),
                    RoundedCornerShape(50)
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(AlnoViaIcons.verified),
                contentDescription = null,
                modifier = Modifier.size(50.dp),
                tint = successGreen
            )
        }

        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = "已完成实名认证",
            color = textPrimary,
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "您的身份信息已通过验证",
            color = textTertiary,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = Modifier.height(32.dp))

        // The three rows share one card, spaced 16 dp apart.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = AlnoViaShapes.cardShape,
            color = backgroundCard
        ) {
            Column(modifier = Modifier.padding(24.dp), horizontalAlignment = Alignment.Start) {
                InfoRow("真实姓名", displayName)
                Spacer(modifier = Modifier.height(16.dp))
                InfoRow("证件号码", displayIdNumber)
                Spacer(modifier = Modifier.height(16.dp))
                InfoRow("认证时间", verifiedAt)
            }
        }
    }
}

/**
 * Failure page that shows the rejection reason when there is one and offers a retry.
 */
@Composable
private fun FailedContent(rejectReason: String?, onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(100.dp)
                .background(
                    errorRed.copy(alpha = 0.1f),
                    RoundedCornerShape(50)
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(AlnoViaIcons.error),
                contentDescription = null,
                modifier = Modifier.size(50.dp),
                tint = errorRed
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = "认证失败",
            color = textPrimary,
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.height(8.dp))
        // isNullOrBlank treats a null, empty or whitespace-only reason alike, and all of them get
        // the generic message.
        if (!rejectReason.isNullOrBlank()) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = AlnoViaShapes.smallShape,
                color = errorRed.copy(alpha = 0.08f)
            ) {
                Text(
                    text = "失败原因：$rejectReason",
                    modifier = Modifier.padding(16.dp),
                    color = errorRed,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        } else {
            Text(
                text = "身份信息验证未通过，请重新提交",
                color = textTertiary,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        // The button only calls onRetry; clearing the form and resetting the status is done by the
        // caller.
        OutlinedButton(
            onClick = onRetry,
            shape = AlnoViaShapes.buttonShape,
            colors = ButtonDefaults.outlinedButtonColors(contentColor = pink500),
            border = BorderStroke(1.dp, pink500)
        ) {
            Text("重新认证")
        }
    }
}

/**
 * Entry form with no state of its own. It draws the given values and reports edits and the submit
 * tap through callbacks, leaving validation and permission handling to KYCScreen.
 */
@Composable
private fun NotVerifiedContent(
    realName: String,
    onNameChange: (String) -> Unit,
    idNumber: String,
    onIdChange: (String) -> Unit,
    isLoading: Boolean,
    onSubmit: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // 用户须知：真实姓名必须真实准确
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = AlnoViaShapes.smallShape,
            color = blue100.copy(alpha = 0.5f)
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(
                    text = "用户须知：真实姓名须为当前实名证书注册姓名，否则将认证失败",
                    color = Color(0xFF1D4ED8),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "因实名姓名填写错误导致支付失败及其他经济损失，用户需自行承担",
                    color = Color(0xFF1D4ED8),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = "真实姓名",
            color = textPrimary,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        OutlinedTextField(
            value = realName,
            onValueChange = onNameChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = {
                Column {
                    Text("请填写真实登记的姓名", color = textHint, fontSize = 16.sp)
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = "必须与实名证书一致，否则无法进行认证",
                        color = textSecondary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            },
            singleLine = true,
            shape = AlnoViaShapes.inputShape,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = backgroundCard,
                unfocusedContainerColor = backgroundCard,
                focusedBorderColor = pink400,
                unfocusedBorderColor = slate100
            )
        )

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = "身份证号码",
            color = textPrimary,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        OutlinedTextField(
            value = idNumber,
            onValueChange = { input ->
                if (input.length <= 18) {
                    // 仅保留数字，X 只允许出现在末位
                    val upper = input.uppercase()
                    // Because && binds tighter than ||, a character is kept if it is a digit, or
                    // if it is X and the first X in the uppercased input sits at the last index.
                    // So 12-x becomes 12X, 12X4 becomes 124, and 12XX becomes 12 because its first
                    // X is not last.
                    val cleaned = upper.filter { it.isDigit() || it == 'X' && upper.indexOf(it) == upper.length - 1 }
                    // onIdChange is skipped for input over 18 characters, even when cleaning would
                    // have shortened it. Pasting a 19-character value that contains a space
                    // therefore leaves the field unchanged.
                    onIdChange(cleaned)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            placeholder = {
                Column {
                    Text("请填写您的身份证号码", color = textHint, fontSize = 16.sp)
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = "仅适用于有效18位大陆地区居民身份证证号",
                        color = textSecondary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            singleLine = true,
            shape = AlnoViaShapes.inputShape,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = backgroundCard,
                unfocusedContainerColor = backgroundCard,
                focusedBorderColor = pink400,
                unfocusedBorderColor = slate100
            )
        )

        Spacer(modifier = Modifier.height(32.dp))

        // 认证流程说明
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = AlnoViaShapes.smallShape,
            color = backgroundCard
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = "POP MINT 实名隐私百分百保护，仅用于交易验证",
                    color = pink500,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall
                )
                Spacer(modifier = Modifier.height(12.dp))
                StepHint("1.", "提交身份证真实信息")
                Spacer(modifier = Modifier.height(8.dp))
                StepHint("2.", "上传证件、按指示操作或拍摄自拍，完成人脸识别验证（可能需要1分钟）")
                Spacer(modifier = Modifier.height(8.dp))
                StepHint("3.", "实名认证审核，通过后开通交易功能")
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 委托说明
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = AlnoViaShapes.smallShape,
            color = slate50
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(
                    text = "委托授权说明",
                    color = textSecondary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "用户授权 SLINK (苏州秒链数字科技有限公司)，有权根据用户提交的实名信息，通过法定第三方渠道，前往公安部国民服务门户进行身份真实性核验，是否通过实名认证，由获授权的 SLINK 判定。POP MINT 不会直接收集、存储用户的身份证图片等敏感信息。",
                    color = textTertiary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The button's own container is transparent with zero content padding, so the gradient Box
        // inside fills it edge to edge. Disabling it while isLoading blocks a second submission
        // during a pending request.
        Button(
            onClick = onSubmit,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            enabled = !isLoading,
            shape = AlnoViaShapes.buttonShape,
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(0.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(gradientPinkStart, gradientBlueEnd)
                        ),
                        alpha = if (isLoading) 0.5f else 1f
                    ),
                contentAlignment = Alignment.Center
            ) {
                // While loading, the gradient is drawn at half alpha and the label is replaced by
                // a small white spinner.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = "下一步：人脸认证",
                        color = Color.White,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "点击下一步即表示您已阅读并同意《隐私政策》中关于身份核验的相关条款",
            color = textHint,
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun InfoRow(label: String, value: String) {
    // The label sits on the left and the value is pushed to the right edge. Top alignment keeps
    // their first lines level if the value wraps.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            color = textTertiary,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = value,
            color = textPrimary,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
private fun StepHint(number: String, text: String) {
    // One numbered line of the process card, with the number in the accent color beside its text,
    // 8 dp apart.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(number, color = pink500, style = MaterialTheme.typography.labelSmall)
        Text(text, color = textSecondary, style = MaterialTheme.typography.bodySmall)
    }
}
