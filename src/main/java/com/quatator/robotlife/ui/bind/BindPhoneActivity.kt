/*
 * Binds a phone number or email to a third-party login on this screen and then finishes sign-in.
 * Launch extras, text input and clicks are turned into BindIntent messages for BindViewModel. The
 * view model's state flow drives the confirm button, the loading dialog and the code countdown,
 * while its event flow delivers toasts and outcomes. After a bind or a skipped-bind login,
 * realLoginAfterBind saves the user and then either opens the password screen or asks the view
 * model to complete login; NavigateToMain then opens MainActivity and closes this screen.
 */
package com.quatator.robotlife.ui.bind

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import com.quatator.library.base.BaseActivity
import com.quatator.library.base.Config
import com.quatator.library.utils.SharedPrefs
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.MainActivity
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.UserInfoBean
import com.quatator.robotlife.databinding.ActivityBindPhoneBinding
import com.quatator.robotlife.ui.bind.dialog.BindGoogleDialog
import com.quatator.robotlife.ui.bind.intent.BindIntent
import com.quatator.robotlife.ui.bind.repository.BindRepository
import com.quatator.robotlife.ui.bind.repository.BindViewModelFactory
import com.quatator.robotlife.ui.bind.event.BindEvent
import com.quatator.robotlife.ui.bind.viewmodel.BindViewModel
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils
import com.quatator.robotlife.uitils.EdgeToEdgeUtils
import com.quatator.robotlife.uitils.SharePrefsUtils
import com.quatator.robotlife.uitils.BrirolinCommonUtils
import com.quatator.robotlife.uitils.ToastUtils
import com.quatator.robotlife.uitils.WebSocketUtils
import com.quatator.robotlife.helper.EventBusHelper
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 绑定手机页面
 */
class BindPhoneActivity : BaseActivity() {

    /**
     * Inflated in onCreate before any init method runs; touching it earlier throws, because it is
     * lateinit.
     */
    private lateinit var binding: ActivityBindPhoneBinding
    /**
     * Assigned in onCreate before initData, which already sends intents to it.
     */
    private lateinit var viewModel: BindViewModel
    /**
     * These three start as empty strings, but initData replaces them with getStringExtra results,
     * so a missing extra leaves null.
     */
    private var thirdOpenid: String? = ""
    private var loginType: String? = ""
    private var formType: String? = "" // google

    private fun initData() {
        intent?.let {
            loginType = it.getStringExtra("loginType")
            thirdOpenid = it.getStringExtra("thirdOpenid")
            formType = it.getStringExtra("formType")
            // Logs the third-party id and login type read from the launch intent.
            BindLogger.logMessage("==第三方登录id==", thirdOpenid, ", ==登录类型==", loginType, TAG)
        }
        // Sent even when extras are missing, so the view model may receive nulls.
        viewModel.sendIntent(BindIntent.InitThirdInfo(thirdOpenid, loginType, formType))
        // Only the exact value "google" shows the skip link and the "next" label; any other value,
        // including null, hides skip and shows "bind now".
        if (formType == "google") {
            binding.tvSkip.visibility = View.VISIBLE
            binding.btnConfirm.text = UIUtils.getString(R.string.text_next)
        } else {
            binding.btnConfirm.text = UIUtils.getString(R.string.bind_now)
            binding.tvSkip.visibility = View.GONE
        }
        val defaultCountry = SharedPrefs.getInstance().getCurrentCountryCode()

        // The country saved in preferences decides the prompt: an SMS-verify country asks for a
        // phone number, any other asks for an email. Typing still routes by the "@" test below,
        // whatever the hint says.
        val (hint, tvTitle) = if (viewModel.isSmsVerifyCountry(defaultCountry)) {
            Pair(UIUtils.getString(R.string.text_psd_login_account_hint), UIUtils.getString(R.string.bind_mobile_phone))
        } else {
            Pair(UIUtils.getString(R.string.text_input_email_new), UIUtils.getString(R.string.text_third_login_bind_email))
        }
        binding.etAccount.hint = hint
        binding.tvTitle.text = tvTitle
    }

    private fun initView() {
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // An empty field clears both phone and email. Any text containing "@" counts as an
                // email, so "a@b" goes to InputEmail and "138" goes to InputPhone.
                if (text.isNotEmpty()) {
                    if (text.contains("@")) {
                        // 邮箱输入
                        viewModel.sendIntent(BindIntent.InputEmail(text))
                    } else {
                        // 手机号输入
                        viewModel.sendIntent(BindIntent.InputPhone(text))
                    }
                } else {
                    viewModel.sendIntent(BindIntent.InputEmail(""))
                    viewModel.sendIntent(BindIntent.InputPhone(""))
                }
            }

        })

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every change is forwarded, including an empty one, which keeps the confirm
                // button disabled through the state collector.
                viewModel.sendIntent(BindIntent.InputVerifyCode(s.toString()))
            }

        })

        // 获取验证码
        binding.tvGetCode.setOnClickListener { onGetCodeClick(it) }

        // 确认绑定
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }

        // Reachable only when formType was "google", since the link is hidden otherwise.
        binding.tvSkip.setOnClickListener { onSkipClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The binding must exist before setContentView and before the init methods below.
        binding = ActivityBindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 使用 ViewModelFactory 创建 ViewModel
        val repository = BindRepository()  // 创建 Repository 实例
        val factory = BindViewModelFactory(repository)  // 创建 Factory 实例
        // ViewModelProvider hands back the existing instance after a configuration change, so the
        // factory and its new repository are used only when the view model is first created.
        viewModel = ViewModelProvider(this, factory).get(BindViewModel::class.java)

        initTitleBar()
        initData()
        // initData must run after the view model exists, and initView after initData, so the
        // listeners start from the chosen hint and labels.
        initView()
        initObserve()
        EdgeToEdgeUtils.applyEdgeToEdgeForSdkActivity(this)
    }

    private fun initTitleBar() {
        // The title bar text is left blank; tvTitle in the layout carries the heading instead.
        binding.titleBar.titleBarTvTitle.text = ""
        binding.titleBar.titleBarIvLeft.setOnClickListener { onBackClick(it) }
    }

    /**
     * 返回
     */
    fun onBackClick(view: View) {
        finish()
    }

    /**
     * 关闭
     */
    fun onCloseClick(view: View) {
        finish()
    }

    /**
     * 获取验证码
     */
    fun onGetCodeClick(view: View) {
        // A tap that DoubleUtils reports as too soon after the last one is dropped, so a double
        // tap sends only one request.
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        viewModel.sendIntent(BindIntent.ClickGetVerifyCode)
    }


    /**
     * 确认绑定
     */
    fun onConfirmClick(view: View) {
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        viewModel.sendIntent(BindIntent.ClickConfirm)
    }


    fun onSkipClick(view: View) {
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        // Skipping always goes through a confirmation dialog, never straight to login.
        showSkipBindDialog()
    }

    @SuppressLint("SetTextI18n")
    private fun initObserve() {
        // Each collector runs only while the activity is at least STARTED and is restarted when it
        // returns there.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    // 输入的手机号邮箱
                    val isInputValid = it.phone.isNotBlank() || it.email.isNotBlank()
                    // 验证码
                    val isCodeInputValid = it.verifyCode.isNotBlank()
                    // Example: phone "138" with an empty code leaves the button disabled; adding
                    // code "1234" enables it; isLoading true disables it again.
                    binding.btnConfirm.isEnabled = isInputValid && isCodeInputValid && !it.isLoading


                    // Every state emission re-applies the loading dialog, so any state still
                    // holding isLoading true reopens it.
                    if (it.isLoading) {
                        showLoadingDialog()
                    } else {
                        closeLoadingDialog()
                    }

                    // 更新倒计时
                    if (it.codeCountdown > 0) {
                        // A countdown of 59 shows "59s" and blocks new requests; at 0 the button
                        // is re-enabled with the send-code label.
                        binding.tvGetCode.isEnabled = false
                        binding.tvGetCode.text = "${it.codeCountdown}s"
                    } else {
                        binding.tvGetCode.isEnabled = true
                        binding.tvGetCode.text = UIUtils.getString(R.string.text_send_code)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect { event ->
                    when (event) {
                        is BindEvent.ShowToast -> ToastUtils.showToast(event.msg)
                        is BindEvent.BindSuccess -> {
                            val status = event.state
                            val userData = event.userData
                            val message = event.msg
                            // A success without user data is ignored; return@collect ends only
                            // this event's handling, and collection goes on.
                            if (userData == null) return@collect
                            realLoginAfterBind(status, message, userData)
                        }
                        is BindEvent.NavigateToMain -> {
                            // 这一步就是登录成功后续操作了，隐藏加载圈不一样
                            viewModel.closeLoadingDialog()
                            ToastUtils.showToast(event.successMsg)
                            // The result is set before goToMainAndFinish finishes the activity, so
                            // a caller waiting for a result sees success.
                            setResult(Activity.RESULT_OK)
                            goToMainAndFinish()
                        }

                        is BindEvent.DirectLoginSuccess -> {
                            closeLoadingDialog()
                            val status = event.status
                            val message = event.msg
                            val userData = event.userData
                            // isLoading is cleared directly on the view model's state; otherwise
                            // the next state emission would reopen the dialog closed above.
                            viewModel._state.update {
                                it.copy(isLoading = false)
                            }
                            if (userData == null) return@collect
                            realLoginAfterBind(status, message, userData)
                        }

                        // Closes only the dialog; the view model state is left as it is.
                        BindEvent.CloseLoading -> closeLoadingDialog()
                    }
                }
            }
        }
    }

    /**
     * 登录成功后续动作
     */
    fun realLoginAfterBind(
        status: Int,
        message: String,
        userData: UserInfoBean.DataEntity
    ) {
        closeLoadingDialog()
        // The need-bind flag is set to 1 only when third_uuid_tuya is empty; otherwise it is left
        // unchanged.
        if (TextUtils.isEmpty(userData.third_uuid_tuya)) {
            SharedPrefs.getInstance().setNeedBindAcount(1)
        }
        SharedPrefs.getInstance().isInviteState = true
        // The entity is wrapped with status and message and stored as the current user before
        // either branch below, so it is saved whichever path follows.
        val data = UserInfoBean()
        data.data = userData
        data.status = status
        data.message = message
        SharePrefsUtils.getInstance().userInfo = data

        // When a password must be set, realLogin is skipped and this activity stays open under the
        // password screen.
        if (userData.isNeedToSetPassword) {
            navigateToSetPassword(userData, message)
            return
        }

        val defaultCountry = SharedPrefs.getInstance().getCurrentCountryCode()

        // Logs in with the third-party registration id as account and third_password as password;
        // the message is passed on as successMsg.
        viewModel.realLogin(
            countryCode = defaultCountry,
            account = userData.third_reg_uuid,
            accessToken = userData.access_token,
            nickName = userData.nickname,
            psd = userData.third_password,
            successMsg = message
        )

    }

    private fun navigateToSetPassword(userData: UserInfoBean.DataEntity, message: String) {
        // The account extra is the email when it is non-empty, else the mobile; for example an
        // empty email and mobile "138" sends "138".
        val intent = Intent(this, SetLoginPassWordActivity::class.java).apply {
            putExtra("countryCode", SharedPrefs.getInstance().getCurrentCountryCode())
            putExtra(
                "account",
                if (!TextUtils.isEmpty(userData.email)) userData.email else userData.mobile
            )
            putExtra("accessToken", userData.access_token)
            putExtra("nickName", userData.nickname)
            putExtra("thirdPassword", userData.third_password)
            putExtra("successMsg", message)
            putExtra("thirdRegUUID", userData.third_reg_uuid)
            putExtra("isNeedToSetPassword", userData.isNeedToSetPassword)
            putExtra("googleId", userData.google_sub) //google登录
            putExtra("formType", "bind") // 表示从绑定手机号或邮箱登录方式
        }
        startActivity(intent)
    }

    /**
     * Order matters: Coolkit user info is set and the Brirolin token fetched before MainActivity
     * starts. The EventBus action is posted after finish(), which only schedules destruction, so
     * the post still runs.
     */
    fun goToMainAndFinish() {
        // 判断是否为Coolkit，并设置相关信息
        if (Config.Coolkit.isSupport) {
            WebSocketUtils.getInstance().setUserInfoCoolkit()
        }

        // 获取 Brirolin 用户 Token
        BrirolinCommonUtils.getUserTokenBrirolin()

        // 跳转到主管理界面
        MainActivity.startActivity(this, 0)

        // 关闭当前 Activity
        finish()

        // 发布事件通知其他页面
        EventBusHelper.postAction("action_finish_login", EventBus.getDefault())
    }

    private fun showSkipBindDialog() {
        // Only onCancel skips binding and logs in directly through ClickSkipDirectLogin; onConfirm
        // just dismisses the dialog and leaves the user on this screen.
        val dialog = BindGoogleDialog(this)
        dialog.setOnClickListener(object : BindGoogleDialog.OnClickListener {
            override fun onCancel() {
                dialog.dismiss()
                viewModel.sendIntent(BindIntent.ClickSkipDirectLogin)
            }

            override fun onConfirm() {
                dialog.dismiss()
            }

        })
        dialog.show()

    }
}
