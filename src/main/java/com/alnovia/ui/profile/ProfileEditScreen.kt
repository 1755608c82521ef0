/*
 * Lets the user edit six profile fields and change the avatar, backed by ProfileViewModel. The
 * fields start from uiState.user. A picked image goes from the system content picker straight to
 * uploadAvatar, and Save passes all six current values to updateProfile. Outcomes arrive through
 * the view model's events flow and are shown as toasts. Each one is then cleared with clearEvent
 * so the next one can fire.
 */
package com.alnovia.ui.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alnovia.ui.components.AlnoViaToast
import com.alnovia.ui.components.rememberToastState
import com.alnovia.ui.theme.AlnoViaIcons
import com.alnovia.ui.theme.AlnoViaShapes
import com.alnovia.ui.theme.backgroundPrimary
import com.alnovia.ui.theme.pink100
import com.alnovia.ui.theme.pink500
import com.alnovia.ui.theme.textPrimary

/**
 * 编辑资料：头像（从相册选择后上传）与个人信息。
 */
@Composable
fun ProfileEditScreen(
    onBack: () -> Unit,
    viewModel: ProfileViewModel,
) {
    val uiState by viewModel.uiState.collectAsState()
    val event by viewModel.events.collectAsState()
    val toastState = rememberToastState()
    val user = uiState.user
    // Each label is paired with its own text state, remembered under user?.id, so edits survive
    // recomposition. The texts are reseeded only when the id changes, for example from null to the
    // loaded user's id. A refreshed user with the same id keeps what was typed. A null field
    // starts as an empty string. Save reads this list by index, in this order.
    val fields = listOf(
        "个性签名" to user?.bio,
        "性别" to user?.gender,
        "生日" to user?.birthday,
        "地区" to user?.region,
        "邮箱" to user?.email,
        "手机号" to user?.phone,
    ).map { (label, value) -> label to remember(user?.id) { mutableStateOf(value ?: "") } }
    // The picker hands back null when the user cancels, and then nothing is uploaded.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.uploadAvatar(it) }
    }

    // Reruns whenever event changes. Null or any other event returns early and is left uncleared.
    LaunchedEffect(event) {
        when (val e = event) {
            ProfileEvent.ProfileUpdated -> toastState.showSuccess("资料已更新")
            ProfileEvent.AvatarUpdated -> toastState.showSuccess("头像已更新")
            is ProfileEvent.Error -> toastState.showError(e.message)
            else -> return@LaunchedEffect
        }
        // Resetting the event lets a repeat of the same event, such as a second successful save,
        // change the key and show its toast again.
        viewModel.clearEvent()
    }

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().background(backgroundPrimary)) {
            TopAppBar(
                title = { Text("编辑资料", color = textPrimary) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(painterResource(AlnoViaIcons.arrowBack), contentDescription = "返回", tint = textPrimary)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundPrimary),
            )
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // Tapping the avatar opens the same image picker as the button below it.
                    AsyncImage(
                        model = user?.avatar,
                        contentDescription = "头像",
                        modifier = Modifier.size(88.dp).clip(CircleShape).background(pink100).clickable { pickImage.launch("image/*") },
                        contentScale = ContentScale.Crop,
                    )
                    // Drawn after the image inside a centred Box, so the spinner sits on top of
                    // the avatar during an upload.
                    if (uiState.isUploadingAvatar) CircularProgressIndicator(color = pink500)
                }
                TextButton(onClick = { pickImage.launch("image/*") }) { Text("更换头像", color = pink500) }
                fields.forEach { (label, state) ->
                    OutlinedTextField(
                        value = state.value,
                        onValueChange = { state.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(label) },
                        singleLine = true,
                        shape = AlnoViaShapes.inputShape,
                    )
                }
                // Indices 0 to 5 follow the order of the fields list, so reordering or adding a
                // field there needs the same change here. The button is disabled while
                // uiState.isLoading is true.
                Button(
                    onClick = {
                        val values = fields.map { it.second.value }
                        viewModel.updateProfile(
                            bio = values[0],
                            gender = values[1],
                            birthday = values[2],
                            region = values[3],
                            email = values[4],
                            phone = values[5],
                        )
                    },
                    enabled = !uiState.isLoading,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = AlnoViaShapes.buttonShape,
                    colors = ButtonDefaults.buttonColors(containerColor = pink500),
                ) {
                    Text(if (uiState.isLoading) "保存中..." else "保存")
                }
            }
        }
        // Placed last in the outer Box, so the toast draws over the whole screen.
        AlnoViaToast(state = toastState)
    }
}
