/*
 * Runs the set-password screen: text inputs and the confirm click arrive through sendIntent, state
 * changes go out through state, and one-off messages and navigation go out through event. A
 * confirm click checks the two fields in state, saves the stored access token to SharedPrefs and
 * posts the new password with RestClient. Each of the three RestClient callbacks clears isLoading
 * and emits a toast. realLogin registers an account through AccountManagerUtils and, on success,
 * stores the token and profile flags and asks the screen to go to the main page.
 */
package com.quatator.robotlife.ui.bind.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.user.bean.User
import com.quatator.library.base.BaseViewModel
import com.quatator.library.base.Config
import com.quatator.library.framwork.net.RestClient
import com.quatator.library.utils.SharedPrefs
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.ui.bind.event.SetPwdEvent
import com.quatator.robotlife.ui.bind.intent.SetPwdIntent
import com.quatator.robotlife.ui.bind.state.SetPwdState
import com.quatator.robotlife.uitils.iot.AccountManagerUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 设置密码 ViewModel
 * 使用 StateFlow + SharedFlow 实现状态管理和事件处理
 */
class SetLoginPwdViewModel : BaseViewModel() {

    // 内部可变状态流
    private val stateFlow = MutableStateFlow(SetPwdState())
    /**
     * Read-only view of the screen state: password, confirmation, access_token and the isLoading
     * flag.
     */
    val state: StateFlow<SetPwdState> = stateFlow.asStateFlow()

    // 内部可变事件流
    private val eventFlow = MutableSharedFlow<SetPwdEvent>()
    /**
     * With no replay, an event emitted while nothing collects is dropped, so toasts and navigation
     * reach only an active collector.
     */
    val event: SharedFlow<SetPwdEvent> = eventFlow.asSharedFlow()

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * 处理 Intent（用户操作）
     */
    fun sendIntent(intent: SetPwdIntent) {
        // The when is exhaustive over SetPwdIntent, so each new intent type must get a branch
        // here.
        when (intent) {
            is SetPwdIntent.InputPassword -> {
                // copy keeps the other fields, such as access_token and isLoading. StateFlow skips
                // the update when the new state equals the current one.
                stateFlow.value = stateFlow.value.copy(password = intent.pwd)
            }
            is SetPwdIntent.InputPasswordConfirm -> {
                // Only the field is stored here; the two passwords are compared only when confirm
                // is clicked.
                stateFlow.value = stateFlow.value.copy(passwordConfirm = intent.pwdConfirm)
            }
            SetPwdIntent.ClickConfirm -> {
                // Validation and the network call run only on this intent, never while the user is
                // typing.
                setPassword()
            }
        }
    }

    /**
     * 设置密码
     */
    private fun setPassword() {
        val password = stateFlow.value.password
        val passwordConfirm = stateFlow.value.passwordConfirm
        val accessToken = stateFlow.value.access_token

        // Checks run in a fixed order, and the first failure emits its toast and returns before
        // isLoading is set. For example, an empty password with a filled confirmation reports only
        // the first-password hint.
        if (TextUtils.isEmpty(password)) {
            viewModelScope.launch {
                eventFlow.emit(SetPwdEvent.ShowToast(UIUtils.getString(R.string.text_please_psd_first_hint)))
            }
            return
        }
        if (TextUtils.isEmpty(passwordConfirm)) {
            viewModelScope.launch {
                eventFlow.emit(SetPwdEvent.ShowToast(UIUtils.getString(R.string.text_please_psd_second_hint)))
            }
            return
        }
        // TextUtils.equals compares the text content, so "abc" and "abc" match even when they are
        // different objects.
        if (!TextUtils.equals(password, passwordConfirm)) {
            viewModelScope.launch {
                eventFlow.emit(SetPwdEvent.ShowToast(UIUtils.getString(R.string.text_toast_input_psd_diff)))
            }
            return
        }

        // 更新加载状态
        stateFlow.value = stateFlow.value.copy(isLoading = true)

        // The token stored in state by setAccessToken is written to SharedPrefs before the POST is
        // sent.
        SharedPrefs.getInstance().setAccessToken(accessToken)

        // Exactly one of the success, failure or error callbacks is expected to end the request,
        // and each one resets isLoading.
        RestClient.builder()
            .url(Config.URL.SET_PASSWORD_V5)
            .params("password", password)
            .params("password_confirm", passwordConfirm)
            .success(::onSetPasswordSuccess)
            .failure(::onSetPasswordFailure)
            .error(::onSetPasswordError)
            .build()
            .post()
    }

    /**
     * 密码设置成功回调
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onSetPasswordSuccess(response: Any?) {
        // Both emits run in one coroutine, so a collector gets the success toast before
        // SetPwdSuccess.
        stateFlow.value = stateFlow.value.copy(isLoading = false)
        viewModelScope.launch {
            eventFlow.emit(SetPwdEvent.ShowToast(UIUtils.getString(R.string.text_set_psd_success)))
            eventFlow.emit(SetPwdEvent.SetPwdSuccess)
        }
    }

    /**
     * 密码设置失败回调
     */
    private fun onSetPasswordFailure() {
        // This callback gets no details, so the generic network-error text is shown.
        stateFlow.value = stateFlow.value.copy(isLoading = false)
        viewModelScope.launch {
            eventFlow.emit(SetPwdEvent.ShowToast(UIUtils.getString(R.string.text_network_error)))
        }
    }

    /**
     * 密码设置错误回调
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onSetPasswordError(code: Int, msg: String?) {
        stateFlow.value = stateFlow.value.copy(isLoading = false)
        viewModelScope.launch {
            // The server message is shown when present and the code is ignored; a null msg falls
            // back to the network-error text.
            eventFlow.emit(SetPwdEvent.ShowToast(msg ?: UIUtils.getString(R.string.text_network_error)))
        }
    }

    /**
     * 注册账号
     */
    @Suppress("UNUSED_PARAMETER")
    fun realLogin(
        countryCode: String,
        account: String,
        accessToken: String,
        nickName: String,
        psd: String,
        successMsg: String
    ) {
        // isLoading is set inside the coroutine, and only the listener callbacks below clear it.
        viewModelScope.launch {
            stateFlow.value = stateFlow.value.copy(isLoading = true)

            AccountManagerUtils.getInstance().registAccount(
                countryCode,
                account,
                psd,
                false,
                object : AccountManagerUtils.RegistAccountListener {
                    override fun onSuccess(user: User?, homeId: Long) {
                        stateFlow.value = stateFlow.value.copy(isLoading = false)
                        SharedPrefs.getInstance().setAccessToken(accessToken)
                        // A null user also lands here, because user?.nickName is then null and
                        // counts as empty. The typed nickName is then saved for a later update.
                        if (TextUtils.isEmpty(user?.nickName) || nickName != user?.nickName) {
                            SharedPrefs.getInstance().setNeedUpdateNickName(nickName)
                        }
                        SharedPrefs.getInstance().setSelectedCountry(true)


                        viewModelScope.launch {
                            eventFlow.emit(SetPwdEvent.NavigateToMain)
                        }
                    }

                    override fun onError(error: String?) {
                        stateFlow.value = stateFlow.value.copy(isLoading = false)
                        viewModelScope.launch {
                            // A null error becomes the literal text "null" through toString().
                            eventFlow.emit(SetPwdEvent.ShowToast(error.toString()))
                        }
                    }
                }
            )
        }
    }

    /**
     * 设置 accessToken
     */
    fun setAccessToken(token: String) {
        // This must run before the confirm click, because setPassword reads access_token from
        // state.
        stateFlow.value = stateFlow.value.copy(access_token = token)
    }
}
