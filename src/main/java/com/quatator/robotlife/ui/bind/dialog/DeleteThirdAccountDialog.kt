/*
 * Confirmation sheet for deleting an account that is linked to a third-party login. It is laid out
 * like the bind prompt: bottom, full-width and not cancellable. onCreate also starts a five-second
 * countdown in a main-thread scope, and the delete button stays disabled until the countdown
 * finishes. dismiss cancels that scope, which stops any countdown still running. deleteAccount
 * posts the access token and the stored app language to the logoff endpoint. On status 200 it
 * shows a toast and asks the owning AccountManagerActivity to log out. Any other status shows the
 * server's message instead.
 */
package com.quatator.robotlife.ui.bind.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

import com.quatator.library.base.Config
import com.quatator.library.framwork.net.RestClient
import com.quatator.library.framwork.net.callback.JsonSuccess
import com.quatator.library.utils.GsonUtil
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.SharedPrefs
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.databinding.DialogDeleteThirdAccountBinding
import com.quatator.robotlife.ui.personal_center.account_manager.AccountManagerActivity
import com.quatator.robotlife.uitils.EdgeToEdgeUtils
import com.quatator.robotlife.uitils.message
import com.quatator.robotlife.uitils.status
import com.quatator.robotlife.uitils.ToastUtils

import java.util.WeakHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity serves as the dialog context and receives the logout call after a successful
 * deletion.
 */
class DeleteThirdAccountDialog(val accountActivity: AccountManagerActivity) : AlertDialog(accountActivity, R.style.DialogTheme1) {
   private lateinit var binding: DialogDeleteThirdAccountBinding
    private var listener: OnClickListener? = null
    private var edgeToEdgeApplied = false
    /**
     * MainScope runs coroutines on the main thread, so the countdown can update views directly.
     */
    private val scope: CoroutineScope = MainScope()
    private val tag: String = DeleteThirdAccountDialog::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogDeleteThirdAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            applyEdgeToEdgeIfNeeded()
        }
        setupWindow()
        bindClickListeners()
        // Runs after inflation because the countdown writes to binding views.
        startCountDown()
    }

    override fun dismiss() {
        super.dismiss()
        scope.cancel()
        edgeToEdgeApplied = false
    }
    /**
     * 开始5秒倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        scope.launch {
            binding.tvDeleteAccount.isEnabled = false
            binding.tvDeleteAccount.text =
                UIUtils.getString(R.string.account_delete_countdown_format, 5)
            
            // Trace: the button shows 5 at the start, then 4, 3, 2, 1 and 0 at one-second steps.
            // After the fifth second it is enabled and shows the confirm text.
            for (i in 5 downTo 1) {
                delay(1000)
                binding.tvDeleteAccount.text =
                    UIUtils.getString(R.string.account_delete_countdown_format, i - 1)
            }
            
            binding.tvDeleteAccount.isEnabled = true
            binding.tvDeleteAccount.text = UIUtils.getString(R.string.confirm_Logout)
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        binding.tvCancelAccount.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        // This button can only be tapped after the countdown has enabled it.
        binding.tvDeleteAccount.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }

        // The scrollbar stays visible without fading, so the user can see that the tips scroll.
        binding.nsvTips.isVerticalScrollBarEnabled = true
        binding.nsvTips.isScrollbarFadingEnabled = false
    }
    /**
     * 使用第三方账号的 access token 访问注销接口
     */
   fun deleteAccount(accessToken: String) {
        val params: WeakHashMap<String, Any> = WeakHashMap<String, Any>()
       // The language is read from shared preferences at the time of the call.
       val appLanguage = SharedPrefs.getInstance().currentLanguage

       params["access-token"] = accessToken
       params["language"] = appLanguage
        // access token 不写入日志
        LogUtil.d(tag, "注销接口参数：" + GsonUtil.GsonString(params.filterKeys { it != "access-token" }))

        RestClient.builder().url(Config.URL.USER_LOGOFF_BY_THIRD_PARTY)
            .params(params)
           .success(object : JsonSuccess<String>(){
               override fun onSuccess(response: String) {
                   // message and status are read from the raw JSON response string through the
                   // uitils extensions.
                   val msg = response.message
                   // Only status 200 counts as success. Any other status shows the server's
                   // message without logging out.
                   if(response.status == 200){
                       ToastUtils.showToast(msg)
                       accountActivity.logoutAfterDeleteAccount()
                   }else{
                       ToastUtils.show(msg)
                   }
               }
           })
            .failure(DeleteAccountFailureCallback())
            .error(DeleteAccountErrorCallback())
            .build()
            .post()
    }

    /**
     * 设置窗口属性
     */
    private fun setupWindow() {
        window?.apply {
            attributes = attributes.apply {
                width = this@DeleteThirdAccountDialog.context.resources.displayMetrics.widthPixels
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Back and outside taps are ignored, so only the two buttons close the sheet.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * 应用沉浸式边到边处理
     */
    private fun applyEdgeToEdgeIfNeeded() {
        if (edgeToEdgeApplied) return
        // Unlike the bind prompt, the flag here is set after the setup call, inside the posted
        // runnable.
        binding.root.post {
            EdgeToEdgeUtils.setUpEdgToEdgToDiaLogNew(this, binding.root)
            edgeToEdgeApplied = true
        }
    }

     fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }
    interface OnClickListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * JvmStatic exposes these helpers to Java as static methods. showError ignores code and uses
     * msg, falling back to the network-error text when msg is null.
     */
    companion object {
        @JvmStatic
        fun onRequestFailure() {
            ToastUtils.show(UIUtils.getString(R.string.text_network_error))
        }

        @JvmStatic
        fun showError(code: Int, msg: String?) {
            ToastUtils.show(msg ?: UIUtils.getString(R.string.text_network_error))
        }
    }
}
