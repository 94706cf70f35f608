/*
 * Runs the account-binding screen. The view sends BindIntent values to sendIntent, which either
 * copies a new immutable BindState into a StateFlow or calls a handler. The handlers check the
 * input and call BindRepository inside viewModelScope. Outcomes go back as one-shot BindEvent
 * values on a SharedFlow, but some input errors show a toast directly through ToastUtils instead.
 * A 60-second countdown job limits re-sending the verify code. realLogin is a separate step: it
 * registers the account through AccountManagerUtils, then saves session data in SharedPrefs and
 * asks the view to navigate.
 */
package com.quatator.robotlife.ui.bind.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.user.bean.User
import com.quatator.library.base.BaseViewModel
import com.quatator.library.base.Config
import com.quatator.library.framwork.net.callback.BaseResponse
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.SharedPrefs
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.UserInfoBean
import com.quatator.robotlife.ui.bind.event.BindEvent
import com.quatator.robotlife.ui.bind.intent.BindIntent
import com.quatator.robotlife.ui.bind.repository.BindRepository
import com.quatator.robotlife.ui.bind.state.BindState
import com.quatator.robotlife.uitils.CommonUtils
import com.quatator.robotlife.uitils.ToastUtils
import com.quatator.robotlife.uitils.iot.AccountManagerUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BindViewModel(private val repository: BindRepository) : BaseViewModel() {

    /**
     * Holds the whole screen state. Every change goes through update, so the countdown ticks and
     * the loading flag can change the state from different coroutines without overwriting each
     * other's fields.
     */
    val _state = MutableStateFlow(BindState())
    val state: StateFlow<BindState> = _state.asStateFlow()

    /**
     * This flow has no replay and no buffer. An event emitted while nothing is collecting is
     * dropped, not queued.
     */
    private val _event = MutableSharedFlow<BindEvent>()
    val event: SharedFlow<BindEvent> = _event.asSharedFlow()

    /**
     * Keeps the running countdown so a new start or a failed send can cancel it. It is null until
     * the first start.
     */
    private var countdownJob: Job? = null

    fun sendIntent(intent: BindIntent) {
        when (intent) {
            is BindIntent.InitThirdInfo -> _state.update {
                // Null extras become empty strings. Later checks such as formType == "manager" and
                // the repository calls therefore never get null.
                it.copy(thirdOpenId = intent.thirdOpenId ?: "", loginType = intent.loginType ?: "", formType = intent.formType ?: "")
            }
            is BindIntent.InputEmail -> {
                val countryCode = SharedPrefs.getInstance().currentCountryCode
                isSmsVerifyCountry(countryCode)
                // These are positional copy arguments, so their order must match BindState's
                // constructor: isLoading, phone, email, verifyCode, codeCountdown, isPhoneMode,
                // and a last field that is reset to null. Typing an email clears the phone and
                // switches to email mode.
                _state.update { it.copy(it.isLoading, "", intent.email, it.verifyCode, it.codeCountdown, false, null) }
            }
            is BindIntent.InputPhone -> _state.update { it.copy(it.isLoading, intent.phone, "", it.verifyCode, it.codeCountdown, true, null) }
            is BindIntent.InputVerifyCode -> _state.update { it.copy(it.isLoading, it.phone, it.email, intent.code, it.codeCountdown, it.isPhoneMode, null) }
            is BindIntent.ClickGetVerifyCode -> handleGetVerifyCode()
            is BindIntent.ClickConfirm -> handleConfirm()
            is BindIntent.TickCountdown -> Unit // 倒计时由内部管理
            is BindIntent.ClickSkipDirectLogin ->handleDirectLogin()
        }
    }

    /**
     * The checks run in order: blank account, blank code, a spaced number, a spaced email, the
     * number format when the country code is "86", and the email format. The first check that
     * fails shows its message and stops. Only input that passes every check sets the loading flag
     * and calls the repository.
     */
    private fun handleConfirm() {
        val current = _state.value
        val code = current.verifyCode
        val countryId = SharedPrefs.getInstance().currentCountryId
        val countryCode=SharedPrefs.getInstance().currentCountryCode
        val account = if (current.isPhoneMode) current.phone else current.email

         if (account.isBlank()) {
            val tip = if (current.isPhoneMode) UIUtils.getString(R.string.text_mobile_hint) else UIUtils.getString(R.string.text_email_hint)
            viewModelScope.launch { _event.emit(BindEvent.ShowToast(tip)) }
            return
        }

        if (code.isBlank()) {
            viewModelScope.launch { _event.emit(BindEvent.ShowToast(UIUtils.getString(R.string.text_code_hint))) }
            return
        }
         // trim() only removes spaces at the ends, so this catches spaces inside the text. For
         // example, "138 0013 8000" has only digits and spaces, so it is rejected with the phone
         // tip instead of being joined together.
         if (account.trim().contains(" ") && account.matches(Regex("[\\s\\d]+"))) {
             ToastUtils.show(UIUtils.getString(R.string.text_login_register_phone_tips))
             return
         }

        if (account.trim().contains(" ") &&account.contains("@")){
            ToastUtils.show(UIUtils.getString(R.string.text_toast_correct_email))
            return
        }
        // Removes every remaining space. For example, "ab c" with no @ reaches this line and
        // becomes "abc".
        val trimAccount = account.replace(" ","").trim()

        // Only all-digit accounts under country code "86" are checked with
        // CommonUtils.isValidPhone. Numbers for other countries get no format check here.
        if (trimAccount.matches(Regex("\\d+"))&&countryCode=="86"){
            if (!CommonUtils.isValidPhone(trimAccount)) {
                ToastUtils.show(UIUtils.getString(R.string.text_input_phone_tips))
                return
            }
        }


        if (!current.isPhoneMode && !isValidEmail(trimAccount)) {
            viewModelScope.launch { _event.emit(BindEvent.ShowToast(UIUtils.getString(R.string.text_toast_correct_email))) }
            return
        }

        // 显示本地加载
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // formType "manager" uses the bind endpoints for a user who is already logged in. Any
            // other value, including the empty default from InitThirdInfo, uses the third-party
            // bind, which also sends loginType, thirdOpenId and countryId.
            val isManagerFlow = current.formType == "manager"
            val result = when (isManagerFlow) {
                true-> {
                    // 登录后绑定账号
                    val url = if (current.isPhoneMode) Config.URL.USER_BIND_MOBILE else Config.URL.USER_BIND_EMAIL
                    repository.bindAccountAfterLogin(url, trimAccount, code)
                }
                else -> {
                    // 第三方登录：绑定手机号或邮箱
                    val url = if (current.isPhoneMode) Config.URL.THIRD_LOGIN_BIND_MOBILE else Config.URL.THIRD_LOGIN_BIND_EMAIL
                    repository.bindAccount(
                        url,
                        trimAccount,
                        code,
                        current.loginType,
                        current.thirdOpenId,
                        countryId
                    )
                }
            }
            // 关闭加载
            _state.update { it.copy(isLoading = false) }

            // Loading is cleared before the result branches, so it ends up off on both success and
            // failure.
            result
                .onFailure { throwable ->
                    _event.emit(BindEvent.ShowToast(throwable.message.toString()))
                }
                .onSuccess { response ->
                    val code = (response as? BaseResponse<*>)?.status ?: 200
                    // If the response is not a BaseResponse, status defaults to 200 and data is
                    // null. A missing message falls back to the save-success text. The local code
                    // here hides the outer verify code.
                    val data = (response as? BaseResponse<*>)?.data as? UserInfoBean.DataEntity
                    val msg = (response as? BaseResponse<*>)?.message
                        ?: UIUtils.getString(R.string.text_save_successfully)

                    // Only the manager flow emits CloseLoading, and it does so before BindSuccess.
                    if (isManagerFlow) {
                        // 先关闭loading，再发送绑定成功
                        _event.emit(BindEvent.CloseLoading)
                    }
                    _event.emit(BindEvent.BindSuccess(code, data, msg))
                }
        }
    }

    fun doNothing(){

    }

    /**
     * Skips binding and logs in with the stored third-party identity. It sets loading before the
     * request and clears it in both branches.
     */
    private fun handleDirectLogin() {
        val current = _state.value
        val loginType = current.loginType
        val thirdOpenId = current.thirdOpenId
        val countryId = SharedPrefs.getInstance().currentCountryId
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            repository.thirdDirectLogin(loginType, thirdOpenId, countryId)
                .onSuccess {
                    _state.update { it.copy(isLoading = false) }
                    val data = it as? BaseResponse<*>
                    if (data != null) {
                        // A response that is not a BaseResponse is reported as a network error,
                        // not as a success.
                        _event.emit(BindEvent.DirectLoginSuccess(data.status, data.data as UserInfoBean.DataEntity?, data.message))
                    } else {
                        _event.emit(BindEvent.ShowToast(UIUtils.getString(R.string.text_network_error)))
                    }
                }
                .onFailure {
                    _state.update { it.copy(isLoading = false) }
                    _event.emit(BindEvent.ShowToast(it.message.toString()))
                }
        }
    }

    /**
     * The order here differs from handleConfirm. Phone mode is allowed only for country codes "86"
     * and "1", and that gate runs before the spaced-input, blank and email checks. The account is
     * sent as typed, without the space stripping done in handleConfirm.
     */
    private fun handleGetVerifyCode() {
        val current = _state.value
        val account = if (current.isPhoneMode) current.phone else current.email
        val code = SharedPrefs.getInstance().currentCountryCode
        val smsVerifyCountry = isSmsVerifyCountry(code)

        if (current.isPhoneMode && !smsVerifyCountry){
            viewModelScope.launch { _event.emit(BindEvent.ShowToast(UIUtils.getString(R.string.tip_only_support_email_bind))) }
            return
        }



        if (account.trim().contains(" ") && account.matches(Regex("[\\s\\d]+"))) {
            ToastUtils.show(UIUtils.getString(R.string.text_login_register_phone_tips))
            return
        }

        if (account.trim().contains(" ") &&account.contains("@")){
            ToastUtils.show(UIUtils.getString(R.string.text_toast_correct_email))
            return
        }

        if (account.isBlank()) {
            val tip = if (current.isPhoneMode) UIUtils.getString(R.string.text_mobile_hint) else UIUtils.getString(R.string.text_email_hint)
            viewModelScope.launch { _event.emit(BindEvent.ShowToast(tip)) }
            return
        }
         if (!current.isPhoneMode && !isValidEmail(account)) {
             viewModelScope.launch { _event.emit(BindEvent.ShowToast(UIUtils.getString(R.string.text_toast_correct_email))) }
             return
         }

        // The countdown starts before the request returns, so the send button locks at once. A
        // failed send cancels it and resets it to 0.
        startCountdown()
        viewModelScope.launch {
            val showTip = if (current.isPhoneMode) UIUtils.getString(R.string.cancel_account_send_verify_phone_tip) else UIUtils.getString(R.string.cancel_account_send_verify_email_tip)

            repository.sendVerifyCode(account,"8",code)
                .onSuccess {
                    _event.emit(BindEvent.ShowToast(showTip))
                }
                .onFailure {
                    _event.emit(BindEvent.ShowToast(it.message.toString()))
                    cancelCountdown()
                }
        }
    }

    private val emailRegex = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    /**
     * Returns true only for the exact strings "86" and "1".
     */
    fun isSmsVerifyCountry(countryCode:String):Boolean {

        if (countryCode=="86"||countryCode=="1"){
            return true
        }else{
            return false
        }
    }
    private fun isValidEmail(email: String): Boolean = emailRegex.matches(email.trim())

    private fun startCountdown() {
        // Cancels any running job first, so a second tap does not start two loops counting down
        // the same field.
        cancelCountdown()
        countdownJob = viewModelScope.launch {
            // Sets 60 first and 1 last, one second apart. After one more second it sets 0, so the
            // lock lasts about 60 seconds.
            for (i in 60 downTo 1) {
                _state.update { it.copy(codeCountdown = i) }
                delay(1000)
            }
            _state.update { it.copy(codeCountdown = 0) }
        }
    }

    private fun cancelCountdown() {
        countdownJob?.cancel()
        // Resets to 0 even when no job was running, so the send control is enabled again.
        _state.update { it.copy(codeCountdown = 0) }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown when the view model is cleared.
        cancelCountdown()
    }

    /**
     * Registers the account with psd through AccountManagerUtils. The listener methods are not
     * suspend functions, so each emit is wrapped in a new launch.
     */
    fun realLogin(
        countryCode:String,
        account:String,
        accessToken:String,
        nickName:String,
        psd:String,
        successMsg:String
    ) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            AccountManagerUtils.getInstance().registAccount(countryCode, account, psd, false, object :
                AccountManagerUtils.RegistAccountListener{
                override fun onError(error: String?) {
                    _state.update { it.copy(isLoading = false) }
                    val errMessage = error ?: UIUtils.getString(R.string.text_network_error)
                    viewModelScope.launch { _event.emit(BindEvent.ShowToast(errMessage)) }
                }

                override fun onSuccess(user: User?, homeId: Long) {
                    _state.update { it.copy(isLoading = false) }
                    // The access token is saved only after registration succeeds.
                    SharedPrefs.getInstance().setAccessToken(accessToken)
                    LogUtil.d("login", "homeId:"+homeId)
                    val userNickName = user?.nickName
                    // Saves nickName for a later update when the account has no nickname or its
                    // nickname differs from the one given.
                    if (TextUtils.isEmpty(userNickName) || nickName != userNickName){
                        SharedPrefs.getInstance().setNeedUpdateNickName(nickName)
                    }
                    SharedPrefs.getInstance().setSelectedCountry(true)
                    // NavigateToMain is emitted only after the preferences above have been
                    // written.
                    viewModelScope.launch { _event.emit(BindEvent.NavigateToMain(successMsg)) }
                }

            })


        }
    }
}
