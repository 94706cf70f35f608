/*
 * Shows the notification settings screen. One switch mirrors whether the system lets the app post
 * notifications, and two switches turn fault-alarm and family push messages on or off through the
 * push SDK. The system switch opens the system notification settings, and onChildResume re-reads
 * the permission so the switch and the detail section follow whatever changed there. The two
 * message switches start from a value cached in SharedPrefs and ask the SDK only when the cache
 * holds DEFAULT_STATUS. Each toggle sends the new state to the SDK, caches it on success and sets
 * the switch to the opposite value on error.
 */
package com.quatator.robotlife.ui.notify

import android.view.View
import android.view.WindowManager

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.push.PushType
import com.quatator.library.base.BaseActivity
import com.quatator.library.utils.PermissionHelper
import com.quatator.library.utils.SharedPrefs
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.databinding.ActivityPushStatusBinding
import com.quatator.robotlife.uitils.LogUploadUtils
import com.quatator.robotlife.widget.SlideSwitch

class PushStatusActivity : BaseActivity() {
    lateinit var binding: ActivityPushStatusBinding

    companion object {
        /**
         * Cached push states in SharedPrefs: 1 and 0 are written once an answer is known, and
         * DEFAULT_STATUS is read as no stored answer, which triggers a query to the SDK.
         */
        const val CLOSE_STATUS = 0
        const val OPEN_STATUS = 1
        const val DEFAULT_STATUS = -1
    }

    override fun onChildCreate() {
        super.onChildCreate()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) // draw system bar backgrounds
        window.statusBarColor = UIUtils.getColor(R.color.color_F5F5F5) // set status bar color
        setContentView(R.layout.activity_push_status)
        binding = ActivityPushStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // String.replace is case-sensitive, so two calls swap both capitalisations of the fixed
        // word in the description for this app's name.
        binding.tvSystemNotiDesc.text = UIUtils.getString(R.string.system_noti_desc)
            .replace("Lefant", UIUtils.getString(R.string.quatator_app_name))
            .replace("lefant", UIUtils.getString(R.string.quatator_app_name))

        // Both directions open the system settings instead of changing anything here, because an
        // app cannot grant itself notification permission. The switch is corrected in
        // onChildResume when the user comes back.
        binding.slideSwitchPush.setSlideListener(object : SlideSwitch.SlideListener {
            override fun open() {
                PermissionHelper.jumpNotificationSetting(this@PushStatusActivity)
            }

            override fun close() {
                PermissionHelper.jumpNotificationSetting(this@PushStatusActivity)
            }
        })

        // On error, setPushStatusWithLoading sets this switch to the opposite of the requested
        // state, so it ends up showing the previous value.
        binding.slideSwitchPushFault.setSlideListener(object : SlideSwitch.SlideListener {
            override fun open() {
                setPushStatusWithLoading(
                    this@PushStatusActivity,
                    binding.slideSwitchPushFault,
                    true,
                    PushType.PUSH_ALARM_SYSTEM
                )
            }

            override fun close() {
                setPushStatusWithLoading(
                    this@PushStatusActivity,
                    binding.slideSwitchPushFault,
                    false,
                    PushType.PUSH_ALARM_SYSTEM
                )
            }
        })

        binding.slideSwitchPushHome.setSlideListener(object : SlideSwitch.SlideListener {
            override fun open() {
                setPushStatusWithLoading(
                    this@PushStatusActivity,
                    binding.slideSwitchPushHome,
                    true,
                    PushType.PUSH_FAMILY
                )
            }

            override fun close() {
                setPushStatusWithLoading(
                    this@PushStatusActivity,
                    binding.slideSwitchPushHome,
                    false,
                    PushType.PUSH_FAMILY
                )
            }
        })

        // Cached states are keyed by the push type's value; for example, a cached 1 shows the
        // fault switch on without any network call.
        val pushStatusFault = SharedPrefs.getInstance().getMsgPushStatus(PushType.PUSH_ALARM_SYSTEM.value)
        val pushStatusHome = SharedPrefs.getInstance().getMsgPushStatus(PushType.PUSH_FAMILY.value)

        // Only an uncached state goes to the SDK. The answer is then cached as 1 or 0, so the next
        // visit reads it locally.
        if (pushStatusFault == DEFAULT_STATUS) {
            ThingHomeSdk.getPushInstance().getPushStatusByType(
                PushType.PUSH_ALARM_SYSTEM,
                object : IThingDataCallback<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        // result == true maps a null result to off.
                        binding.slideSwitchPushFault.setState(result == true)
                        SharedPrefs.getInstance().setMsgPushStatus(
                            PushType.PUSH_ALARM_SYSTEM.value,
                            if (result == true) 1 else 0
                        )
                        LogUploadUtils.e("PushStatusActivity PUSH_ALARM_SYSTEM  onSuccess result:$result")
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        // On error the switch shows off but nothing is cached, so the SDK is asked
                        // again the next time the screen opens.
                        binding.slideSwitchPushFault.setState(false)
                        LogUploadUtils.e("PushStatusActivity PUSH_ALARM_SYSTEM  onError errorCode:$errorCode errorMessage:$errorMessage")
                    }
                })
        } else {
            binding.slideSwitchPushFault.setState(pushStatusFault == OPEN_STATUS)
        }

        // Same lookup as for fault alarms, here for family messages.
        if (pushStatusHome == DEFAULT_STATUS) {
            ThingHomeSdk.getPushInstance().getPushStatusByType(
                PushType.PUSH_FAMILY,
                object : IThingDataCallback<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        binding.slideSwitchPushHome.setState(result == true)
                        SharedPrefs.getInstance().setMsgPushStatus(
                            PushType.PUSH_FAMILY.value,
                            if (result == true) 1 else 0
                        )
                        LogUploadUtils.e("PushStatusActivity PUSH_FAMILY  onSuccess result:$result")
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        binding.slideSwitchPushHome.setState(false)
                        LogUploadUtils.e("PushStatusActivity PUSH_FAMILY  onError errorCode:$errorCode errorMessage:$errorMessage")
                    }
                })
        } else {
            binding.slideSwitchPushHome.setState(pushStatusHome == OPEN_STATUS)
        }
    }

    /**
     * Runs on every return to the screen, including from the settings page opened by
     * slideSwitchPush, so the switch reflects the current permission.
     */
    override fun onChildResume() {
        super.onChildResume()
        val showNotification = PermissionHelper.canShowNotification(this)
        binding.slideSwitchPush.setState(showNotification)
        // While notifications are blocked, the per-type switches are hidden.
        binding.llPushDetail.visibility = if (showNotification) View.VISIBLE else View.GONE
    }

    /**
     * Sends one push-type change and keeps the UI in step with it. For example, turning family
     * messages off sends false. On success 0 is cached; on error the switch is set back to on.
     */
    private fun setPushStatusWithLoading(
        context: PushStatusActivity,
        slideSwitch: SlideSwitch, status: Boolean,
        pushType: PushType): Unit {
        // Loading is closed in both callbacks, so every answered request releases it.
        context.showSwitchLoading()
        ThingHomeSdk.getPushInstance().setPushStatusByType(
            pushType,
            status,
            object : IThingDataCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    context.closeSwitchLoading()
                    // Stores the requested status rather than result, so the cache records what
                    // was asked for even when result is null.
                    SharedPrefs.getInstance().setMsgPushStatus(
                        pushType.value,
                        if (status) 1 else 0
                    )
                    LogUploadUtils.e("PushStatusActivity $pushType  onSuccess result:$result")
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    context.closeSwitchLoading()
                    // revert the switch when the request fails
                    slideSwitch.setState(!status)
                    LogUploadUtils.e("PushStatusActivity $pushType  onError errorCode:$errorCode errorMessage:$errorMessage")
                }
            })

    }


}
