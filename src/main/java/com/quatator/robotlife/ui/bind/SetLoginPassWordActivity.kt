/*
 * Lets a user set or change a login password after sign-in and then completes the login. onCreate
 * first reads the launch extras into fields. It then sends every edit in the two password fields
 * to SetLoginPwdViewModel as an intent and collects the view model's state and event flows. The
 * state turns the confirm button on or off and shows or hides the loading dialog. A success event
 * and the skip button both call submitLogin, which passes the stored extras to realLogin.
 * NavigateToMain opens the main screen and closes this one.
 */
package com.quatator.robotlife.ui.bind

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider

import com.quatator.library.base.BaseActivity
import com.quatator.library.base.Config
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.MainActivity
import com.quatator.robotlife.R
import com.quatator.robotlife.databinding.ActivitySetLoginPasswordBinding
import com.quatator.robotlife.navigation.BackNavigation
import com.quatator.robotlife.ui.bind.event.SetPwdEvent
import com.quatator.robotlife.ui.bind.intent.SetPwdIntent
import com.quatator.robotlife.ui.bind.viewmodel.SetLoginPwdViewModel
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils
import com.quatator.robotlife.uitils.EdgeToEdgeUtils
import com.quatator.robotlife.uitils.BrirolinCommonUtils
import com.quatator.robotlife.uitils.ToastUtils
import com.quatator.robotlife.uitils.WebSocketUtils

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class SetLoginPassWordActivity : BaseActivity() {

    lateinit var  binding: ActivitySetLoginPasswordBinding

    private lateinit var viewModel: SetLoginPwdViewModel

    private var passwordVisible = false
    private var confirmPasswordVisible = false
    private var needSetPassword = false
    private var countryCode = ""
    private var thirdRegUuid = ""
    private var account = ""
    private var accessToken = ""
    private var nickName = ""
    private var thirdPassword = ""
    private var successMsg = ""
    private var googleId = ""
    private var formType: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySetLoginPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EdgeToEdgeUtils.applyEdgeToEdgeForSdkActivity(this)
        // The view model must be assigned here, before initData, because initData passes the
        // access token to it.
        viewModel = ViewModelProvider(this)[SetLoginPwdViewModel::class.java]
        initData()
        initTitleBar()
        initView()
        initObserve()
        BackNavigation.consume(this, true)
    }

    private fun initData() {
        intent?.apply {
            // A missing extra becomes an empty string, so the later realLogin call never gets
            // null. needSetPassword defaults to false.
            countryCode = getStringExtra("countryCode") ?: ""
            account = getStringExtra("account") ?: ""
            thirdRegUuid = getStringExtra("thirdRegUUID") ?: ""
            accessToken = getStringExtra("accessToken") ?: ""
            nickName = getStringExtra("nickName") ?: ""
            thirdPassword = getStringExtra("thirdPassword") ?: ""
            successMsg = getStringExtra("successMsg") ?: ""
            needSetPassword = getBooleanExtra("isNeedToSetPassword",false)
            googleId = getStringExtra("googleId") ?: ""
            // formType is declared nullable, but the elvis operator keeps it non-null here.
            // initTitleBar compares it with "account".
            formType = getStringExtra("formType") ?:""
        }

        viewModel.setAccessToken(accessToken)
        // The title defaults to update-password. For example, if isNeedToSetPassword is true, the
        // title switches to the set-password one and a toast asks the user to set a password
        // first.
        var title = UIUtils.getString(R.string.text_update_password)
        if (needSetPassword) {
            title = UIUtils.getString(R.string.text_set_psd_title)
            ToastUtils.showToast(UIUtils.getString(R.string.text_password_set_first))
        }

        binding.titleBar.titleBarTvTitle.text  = title

    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The full-width colon is literal text joined onto the label, which is why the SetTextI18n
        // lint is suppressed.
        binding.tvAccount.text =
            UIUtils.getString(R.string.account) + "：" + account

        // Both fields start masked, which matches the false defaults of passwordVisible and
        // confirmPasswordVisible.
        binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.etPasswordConfirm.transformationMethod = PasswordTransformationMethod.getInstance()

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The view model keeps the current text, and the button state is computed from the
                // view model's state rather than read from the views. An edit that clears the
                // field also sends its text.
                viewModel.sendIntent(SetPwdIntent.InputPassword(s.toString()))
            }
        })

        binding.etPasswordConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.sendIntent(SetPwdIntent.InputPasswordConfirm(s.toString()))
            }
        })

        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
        binding.ivPassword.setOnClickListener { onPasswordToggleClick(it) }
        binding.ivPasswordConfirm.setOnClickListener { onConfirmPasswordToggleClick(it) }
        binding.tvSkip.setOnClickListener { onSkipClick(it) }

    }

    private fun initObserve(){
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels this collection when the activity stops and starts it
                // again on start, so the views are not updated while stopped.
                viewModel.state.collect { state ->
                    val isPwdEmpty   = state.password.isBlank()
                    val isPwdConfEmpty = state.passwordConfirm.isBlank()
                    // isBlank treats whitespace-only input as empty. For example, password "abc"
                    // with confirm "   " leaves the button disabled. The button is also disabled
                    // while loading, so confirm cannot be sent again during a request.
                    binding.btnConfirm.isEnabled = !isPwdEmpty && !isPwdConfEmpty && !state.isLoading
                    if(state.isLoading){
                        showLoadingDialog()
                    }else{
                        closeLoadingDialog()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect { event ->
                    when (event) {
                        is SetPwdEvent.ShowToast -> {
                            ToastUtils.showToast(event.msg)
                        }
                        // A success event does not leave the screen by itself. It starts the
                        // login, and only NavigateToMain closes this screen.
                        SetPwdEvent.SetPwdSuccess -> {
                            submitLogin()
                        }
                        SetPwdEvent.NavigateToMain -> {
                            navigateToMain()
                        }
                    }
                }
            }
        }

    }

    private fun initTitleBar() {
        // If formType is "account", the back arrow shows and skip is hidden. Any other value,
        // including empty, does the opposite. INVISIBLE keeps each view's layout space.
        binding.titleBar.titleBarIvLeft.visibility = if(formType == "account"){
            View.VISIBLE
        }else{
            View.INVISIBLE
        }

        binding.tvSkip.visibility = if(formType == "account"){
            View.INVISIBLE
        }else{
            View.VISIBLE
        }

        binding.titleBar.titleBarIvLeft.setOnClickListener { onBackClick(it) }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onTitleBackClick(view: View) {
        finish()
    }

    fun onConfirmClick(view: View) {
        // A true result from DoubleUtils.isFastDoubleClick drops the tap, so ClickConfirm is not
        // sent for that repeated tap.
        if (DoubleUtils.isFastDoubleClick()) return
        viewModel.sendIntent(SetPwdIntent.ClickConfirm)
    }

    fun onPasswordToggleClick(view: View) {
        passwordVisible = !passwordVisible
        if (passwordVisible) {
            binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.ivPassword.setImageResource(R.mipmap.icon_psd_open)
        } else {
            binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.ivPassword.setImageResource(R.mipmap.icon_psd_close)
        }
        // Setting the selection to the text length places the cursor after the last character once
        // masking has been switched.
        binding.etPassword.text?.let { binding.etPassword.setSelection(it.length) }
    }

    fun onConfirmPasswordToggleClick(view: View) {
        confirmPasswordVisible = !confirmPasswordVisible
        if (confirmPasswordVisible) {
            binding.etPasswordConfirm.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.ivPasswordConfirm.setImageResource(R.mipmap.icon_psd_open)
        } else {
            binding.etPasswordConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.ivPasswordConfirm.setImageResource(R.mipmap.icon_psd_close)
        }
        // This mirrors the password toggle, but uses its own flag, so each field is shown or
        // masked on its own.
        binding.etPasswordConfirm.text?.let { binding.etPasswordConfirm.setSelection(it.length) }
    }

    fun onSkipClick(view: View) {
        if (DoubleUtils.isFastDoubleClick()) return
        // Skip sends no password intent and calls the same login that a successful set uses, with
        // the launch extras unchanged.
        submitLogin()
    }

    fun submitLogin(){
        // realLogin gets six of the launch values in this order. googleId, account and formType
        // are not passed.
        viewModel.realLogin(
            countryCode, thirdRegUuid, accessToken,
            nickName, thirdPassword, successMsg
        )
    }

    private fun navigateToMain() {
        // Coolkit user info is pushed only when Config.Coolkit.isSupport is true.
        if (Config.Coolkit.isSupport){
            WebSocketUtils.getInstance().setUserInfoCoolkit()
        }
        BrirolinCommonUtils.getUserTokenBrirolin()
        // The main screen is started before this one finishes. The "action_finish_login" event is
        // then posted so EventBus subscribers for that string can react.
        MainActivity.startActivity(this, 0)
        finish()
        EventBus.getDefault().post("action_finish_login")
    }

    // Swallows the back key; other keys are left unhandled
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }

}
