/*
 * Shows one linked platform's authorization details and lets the user revoke that authorization.
 * onCreate builds the view, subscribes to the view model and then binds the AuthPlatFormsBean
 * taken from the intent; onNewIntent rebinds with a new bean. A tap on the button asks the view
 * model to check the status first. An AUTHORIZED answer opens a confirm dialog, and confirming
 * sends the real de-authorize request. A true deAuthorizeStatus then closes the page with
 * RESULT_OK. An optional CustomizePageService found through MicroContext can override the icon,
 * title, tip label and tip list.
 */
package com.calverex.smart.social.auth.manager.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.calverex.loguploader.util.DebugLog
import com.calverex.smart.aac.clean.extension.failure
import com.calverex.smart.aac.clean.extension.observe
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.social.auth.manager.Injector
import com.calverex.smart.social.auth.manager.api.CustomizePageService
import com.calverex.smart.social.auth.manager.api.ServiceType
import com.calverex.smart.social.auth.manager.failure.ExceptionFailure
import com.calverex.smart.social.auth.manager.failure.NotImplFailure
import com.calverex.smart.social.auth.manager.failure.UseCaseCancelledFailure
import com.calverex.smart.social.auth.manager.ui.databinding.SocialAuthManagerActivityDeAuthorizeBinding
import com.calverex.smart.social.auth.manager.vm.AuthManagerViewModel
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.ToastUtil
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.ActivityUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeAuthorizeActivity : BaseActivity() {

    companion object {
        /**
         * Compared against the values emitted by authManagerViewModel.authStatus; any other value
         * is only logged.
         */
        private const val AUTHORIZED = 1
        private const val UNAUTHORIZED = 0
        private const val TAG = "DeAuthorizeActivity"
        /**
         * When the bean's clientType is in this set, the Google content text is shown and the
         * second content line is hidden.
         */
        private val GOOGLE_CLIENT_TYPE: Set<String> = setOf<String>("g", "d")

    }

    /**
     * Assigned in onCreate before subscribeUi and dealIntent, which both rely on it.
     */
    private lateinit var binding: SocialAuthManagerActivityDeAuthorizeBinding

    private val authManagerViewModel by viewModels<AuthManagerViewModel> {
        Injector.provideAuthManagerViewModelFactory(this)
    }

    /**
     * Replaced on every dealIntent; null when the intent carries no "authority_bean" extra.
     */
    private var authorityBean: AuthPlatFormsBean? = null

    /**
     * Tracks the TextViews created by addDetailTextView so that customizeView can remove them
     * before adding new ones.
     */
    private val extraTipViews = mutableListOf<View>()

    private fun initToolBar() {
        initToolbar()
        hideTitleBarLine()
        // The home-as-up button goes through back(), so it also sets RESULT_CANCELED.
        setDisplayHomeAsUpEnabled {
            back(it.id)
        }
        title = getString(R.string.account_security)
    }

    /**
     * Fills the header from authorityBean, picks the content text by clientType and wires the
     * button. It runs customizeView last so that service-provided values win over the bean's
     * values.
     */
    private fun initViewBinding(binding: SocialAuthManagerActivityDeAuthorizeBinding) {
        this.authorityBean?.let {
            it.icon?.let {
                binding.thingSocialAuthPlatformIc.setImageURI(it)
            }
        }
        val platformName = this.authorityBean?.platformName ?: ""
        binding.thingSocialAuthPlatformName.text = platformName
        val authorizedTime = this.authorityBean?.time
        L.d(TAG, "authorizedTime: ${authorizedTime}, toLong: ${authorizedTime}")

        // The time is passed to Date as epoch milliseconds and formatted with the device's default
        // time zone; a formatting exception is logged and leaves the timestamp view unchanged.
        authorizedTime?.let {
            try {
                binding.thingSocialAuthAuthorizationTs.text = getString(
                    R.string.thing_social_auth_authorization_ts,
                    SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(Date(it))
                )
            } catch (e: Exception) {
                L.e(TAG, "${e.message}-${this@DeAuthorizeActivity.authorityBean?.time}", e)
            }
        }
        val clientType = this.authorityBean?.clientType
        // A null clientType is not in the set, so it takes the generic two-line branch.
        if (clientType in GOOGLE_CLIENT_TYPE) {
            binding.thingSocialAuthAuthorizationContentOne.text = getString(R.string.thing_social_auth_authorize_content_google)
            binding.thingSocialAuthAuthorizationContentTwo.visibility = View.GONE
        } else {
            binding.thingSocialAuthAuthorizationContentOne.text = getString(R.string.thing_social_auth_authorize_content_item_one)
            binding.thingSocialAuthAuthorizationContentTwo.text = getString(R.string.thing_social_auth_authorize_content_item_two)
        }

        binding.thingSocialAuthDeAuthorize.text = getString(
            R.string.thing_social_auth_de_authorize_platform,
            platformName
        )

        // The click only starts a status check through doDeAuthorizeOnClicked. The actual
        // revocation waits for the dialog that the authStatus observer opens, and nothing happens
        // when clientType is null.
        binding.thingSocialAuthDeAuthorize.setOnClickListener {
            val clientType = this.authorityBean?.clientType
            DebugLog.log("thingSocialAuthDeAuthorize clicked, clientType: ", clientType, TAG)
            clientType?.let {
                authManagerViewModel.doDeAuthorizeOnClicked(clientType)
            }
        }
        // Always passes AMAZON_ALEXA, whatever the bean's clientType is.
        customizeView(ServiceType.AMAZON_ALEXA)
    }

    /**
     * Asks the optional CustomizePageService for overrides and applies each one only when it is
     * present. Without the service, the bean-derived content stays as it is.
     */
    private fun customizeView(serviceType: ServiceType) {
        L.i(TAG, "customizeView")
        // Without this removal, each onNewIntent would stack another copy of the extra tip views.
        extraTipViews.forEach { binding.constraintLayout.removeView(it) }
        extraTipViews.clear()
        val customizePageService: CustomizePageService? =
            MicroContext.findServiceByInterface<CustomizePageService>(
                CustomizePageService::class.java.name,
            )
        if (customizePageService != null) {
            L.i(TAG, "--------- service != null")
            @DrawableRes val icon =
                customizePageService.authorizationUnbindIcon(serviceType)
            val platName = customizePageService.authorizationUnbindTitle(serviceType)
            val tips = customizePageService.authorizationUnbindTipsTitle(serviceType)
            // 取消授权底部的Tips列表
            val tipsList = customizePageService.authorizationUnbindTipsDetails(serviceType)

            // Zero means no drawable override, and the bean's icon URI stays.
            if (icon != 0) {
                binding.thingSocialAuthPlatformIc.setActualImageResource(icon)
            }
            if (!TextUtils.isEmpty(platName)) {
                binding.thingSocialAuthPlatformName.text = platName
            }
            if (!TextUtils.isEmpty(tips)) {
                binding.thingSocialAuthAuthorizationContentLabel.text = tips
            }
            // An empty or null list leaves the content lines chosen in initViewBinding untouched.
            if (!tipsList.isNullOrEmpty()) {
                addDetailTextView(tipsList)
            }
        } else {
            L.i(TAG, "--------- service == null")
        }
    }

    // 在 TextView 下方动态添加新的 TextView
    private fun addDetailTextView(items: List<String>) {
        // For four items, item 0 goes into content one and content two is hidden. Item 1 makes
        // content two visible with its text, item 2 becomes a new TextView below content two, and
        // item 3 is placed below item 2. A single-item list leaves content two hidden.
        var lastViewId = R.id.thing_social_auth_authorization_content_two
        items.forEachIndexed { index, content ->
            when (index) {
                0 -> {
                    binding.thingSocialAuthAuthorizationContentOne.text = content
                    binding.thingSocialAuthAuthorizationContentTwo.visibility = View.GONE
                }

                1 -> {
                    binding.thingSocialAuthAuthorizationContentTwo.visibility = View.VISIBLE
                    binding.thingSocialAuthAuthorizationContentTwo.text = content
                }

                else -> {
                    // A generated id is needed because ConstraintSet.connect refers to views by
                    // id. MATCH_CONSTRAINT width makes the view span the start-to-end constraints
                    // set below.
                    val newTextView = TextView(this).apply {
                        id = View.generateViewId()
                        text = content
                        setTextColor(
                            ContextCompat.getColor(
                                context, com.calverex.smart.theme.R.color.thing_theme_color_b2_n3
                            )
                        )
                        textSize = 14f
                        gravity = android.view.Gravity.START
                        setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.thing_social_auth_item_dot_shape, 0, 0, 0
                        )
                        compoundDrawablePadding = resources.getDimensionPixelSize(
                            com.calverex.smart.base.R.dimen.thing_mg_8
                        )
                        setPadding(
                            0,
                            resources.getDimensionPixelSize(com.calverex.smart.base.R.dimen.thing_mg_8),
                            0,
                            0,
                        )
                        layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        )
                    }
                    binding.constraintLayout.addView(newTextView)
                    extraTipViews.add(newTextView)
                    // 注意：需在添加到布局后重新应用约束（或调用 requestLayout()）
                    val set = ConstraintSet()
                    // The set is cloned after addView so that it includes the new view, and
                    // applyTo is called once for each added view.
                    set.clone(binding.constraintLayout)
                    // 绑定新TextView与前一个元素的约束（例如前一个TextView的底部）
                    set.connect(newTextView.id, ConstraintSet.START, R.id.thing_social_auth_authorization_content_label, ConstraintSet.START)
                    set.connect(newTextView.id, ConstraintSet.END, R.id.thing_social_auth_authorization_content_label, ConstraintSet.END)
                    set.connect(newTextView.id, ConstraintSet.TOP, lastViewId, ConstraintSet.BOTTOM)  // 绑定到上一个视图的底部
                    set.applyTo(binding.constraintLayout)  // 应用约束
                    // Chains the next extra view under this one, so the tips stack in list order.
                    lastViewId = newTextView.id
                }
            }

        }
    }

    /**
     * The id is only logged. The result is set before the page leaves so that the caller sees a
     * cancel.
     */
    private fun back(id: Int = -1) {
        L.d(TAG, "back, id: $id")
        setResult(Activity.RESULT_CANCELED)
        ActivityUtils.back(this@DeAuthorizeActivity)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling and sets RESULT_CANCELED.
        back()
    }

    private fun subscribeUi() {
        // Null values show and hide nothing. The isFinishing/isDestroyed checks keep the loading
        // UI from being touched on a page that is going away.
        observe(this, authManagerViewModel.dataLoading) { loading ->
            L.i(TAG, "loading: $loading")
            if (loading == true) {
                if (isFinishing || isDestroyed) return@observe
                showLoading()
            } else if (loading == false) {
                if (isFinishing || isDestroyed) return@observe
                hideLoading()
            }
        }
        // AUTHORIZED opens the confirm dialog, UNAUTHORIZED shows a toast that repeated
        // de-authorization is not allowed, and anything else is only logged.
        observe(this, authManagerViewModel.authStatus) { authStatusResult ->
            L.i(TAG, "authStatusResult: $authStatusResult")
            when (authStatusResult) {
                AUTHORIZED -> {
                    val dialogView = LayoutInflater.from(this)
                        .inflate(R.layout.social_auth_manager_dialog_de_authorize_content, null)
                    val tipView = dialogView.findViewById<TextView>(R.id.tv_dialog_tip)
                    // The bean's platform name is used here even when customizeView has replaced
                    // the displayed name.
                    val name = this.authorityBean?.platformName ?: ""
                    tipView.text = getString(R.string.thing_social_auth_de_authorize_content, name)

                    val titleParams = getString(R.string.thing_social_auth_de_authorize_title, name)
                    val confirmText = getString(R.string.thing_social_auth_de_authorize_confirm)
                    val cancel = getString(R.string.thing_cancel)
                    val confirmColor = ContextCompat.getColor(
                        this,
                        com.calverex.smart.theme.R.color.thing_theme_color_b4_n1,
                    )
                    val cancelColor = ContextCompat.getColor(
                        this,
                        com.calverex.smart.theme.R.color.thing_theme_color_b4_n3,
                    )
                    // Passes an empty message and the inflated tip view as custom content, with
                    // the confirm and cancel colors read above.
                    FamilyDialogUtils.showCustomDialog(
                        this,
                        titleParams,
                        "",
                        false,
                        confirmText,
                        cancel,
                        confirmColor,
                        cancelColor,
                        true,
                        false,
                        true,
                        true,
                        dialogView,
                        object : BooleanConfirmAndCancelListener {
                            override fun onConfirm(data: Any?): Boolean {
                                // The clientType is read again at confirm time, so it reflects any
                                // bean set by onNewIntent while the dialog was open.
                                val clientType = this@DeAuthorizeActivity.authorityBean?.clientType
                                DebugLog.log("dialog unAuthorize confirmed, clientType: ", clientType, TAG)
                                clientType?.let {
                                    authManagerViewModel.doDeAuthorizeOnConfirmed(clientType)
                                }
                                return true
                            }

                            override fun onCancel(data: Any?): Boolean = true
                        },
                    )
                }
                UNAUTHORIZED -> {
                    ToastUtil.showToast(this, R.string.thing_social_auth_repeated_deauthorization_not_allowed)
                }
                else -> {
                    L.e(TAG, "unknown auth status result.")
                }
            }
        }

        // Only true closes the page, with a success toast and RESULT_OK. False or null only logs,
        // and the user stays on the page.
        observe(this, authManagerViewModel.deAuthorizeStatus) { success ->
            L.i(TAG, "deAuthResult: $success")
            if (success == true) {
                L.d(TAG, "Unauthorize success.")
                ToastUtil.showToast(this, R.string.thing_social_auth_de_authorize_success)
                setResult(Activity.RESULT_OK)
                ActivityUtils.back(this)
            }
            else {
                L.e(TAG, "Remote return an empty result, pls check it!!!")
            }
        }

        // Failures are only logged by type, and no message is shown to the user.
        failure(
            this,
            authManagerViewModel.failure,
        ) { failure ->
            when (failure) {
                is NotImplFailure -> {
                    L.e(TAG, "NotImplFailure: ${failure.t.message}")
                }

                is UseCaseCancelledFailure -> {
                    L.e(TAG, "UseCaseCancelledFailure: ${failure.t.message}")
                }

                is ExceptionFailure -> {
                    L.e(TAG, "ExceptionFailure: ${failure.t.message}")
                }

                else -> {
                    L.e(TAG, "Unknown Failure: $failure")
                }
            }
        }
    }

    override fun getPageName(): String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before subscribeUi and dealIntent, and observers are registered
        // before the bean is bound.
        binding = SocialAuthManagerActivityDeAuthorizeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolBar()
        subscribeUi()
        dealIntent(intent)
    }

    private fun dealIntent(intent: Intent) {
        // The bean is read under the "authority_bean" key and the whole view is rebound. A missing
        // extra leaves an empty name and a button that does nothing.
        authorityBean = intent.getParcelableExtra<AuthPlatFormsBean>("authority_bean")
        initViewBinding(binding)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        L.i(TAG, "onNewIntent")
        // Rebinds this same instance with the new intent's bean; customizeView clears the tip
        // views that the previous binding added.
        dealIntent(intent)
    }
}
