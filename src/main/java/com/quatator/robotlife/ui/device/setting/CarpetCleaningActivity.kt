/*
 * Carpet-cleaning settings screen: it lets the user switch carpet detection, choose between
 * avoiding and cleaning carpets, and turn suction boost on or off, and it shows per-model
 * animations. onChildCreate inflates the binding, then initView registers observers on the shared
 * TuyaDeviceHandleUtils singleton, initClick installs the listeners, and initData loads images
 * from the intent. When the singleton holds a device object, most commands go through its
 * commandSendImpl; otherwise they are sent as a JSON map of dp id to boolean through publishDps.
 * Device state returns as LiveData on the singleton, which drives the views and is used to roll
 * controls back when a send fails.
 */
package com.quatator.robotlife.ui.device.setting

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.alibaba.fastjson.JSONObject
import com.quatator.library.base.BaseActivity
import com.quatator.library.language.AppStrings
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.SharedPrefs
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.DeviceModelImageBean
import com.quatator.robotlife.databinding.ActivitySettingCarpetCleanBinding
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration
import com.quatator.robotlife.device.tuya.core.TuyaDevice
import com.quatator.robotlife.top.loadGifWithRoundedCorners
import com.quatator.robotlife.top.setVisible
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils
import com.quatator.robotlife.uitils.ColorUtils
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils
import com.quatator.robotlife.widget.SlideSwitch

/**
 * 地毯清洁
 */
class CarpetCleaningActivity : BaseActivity() {
    /**
     * Assigned in onChildCreate before any init method runs; reading it earlier throws because it
     * is lateinit.
     */
    lateinit var binding: ActivitySettingCarpetCleanBinding
    /**
     * Kept so the one-shot layout check can refer to itself; the listener unregisters itself on
     * its first call.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Filled from the intent in initData and stays null when the extra is absent.
     */
    private var deviceModelImageBean: DeviceModelImageBean? = null

    /**
     * 标记第一次初始化时的事件：
     * 第一次进入页面时设备的地毯加强已经是开启的状态，
     * 此时进入页面时，setOnCheckeListener 会触发开启的监听，
     * 需要跳过第一次开启事件，避免重复调用设置功能
     */
    private var firstBoosterEvent = true

    /**
     * Static helpers that copy the device object's LiveData values into the singleton's LiveData,
     * which the rollback code and the auto-rise image observer read.
     */
    companion object {
        /** Copies the device's carpet recognition state into the handler's carpetBoosterCheck. */
        @JvmStatic
        fun forwardCarpetBoosterCheck(value: Boolean?) {
            TuyaDeviceHandleUtils.getInstance().carpetBoosterCheck.value = value
        }

        /** Copies the device's carpet booster state into the handler's carpetBoosterLiveData. */
        @JvmStatic
        fun forwardCarpetBoosterLiveData(value: Boolean?) {
            TuyaDeviceHandleUtils.getInstance().carpetBoosterLiveData.value = value
        }
    }

    private fun initData() {
        val intent = intent
        if (intent != null) {
            // The cast is to a nullable type, so a missing extra gives null rather than an
            // exception.
            deviceModelImageBean = intent.getSerializableExtra("deviceModelImageConfigs") as DeviceModelImageBean?
            LogUtil.d(TAG, "===清洁图片详情为=== $deviceModelImageBean")
            // Images are applied only when the extra is present; otherwise the image containers
            // keep their layout defaults.
            deviceModelImageBean?.let { applyDeviceModelImage(it) }
        }
    }


    private fun initView() {
        // ColorUtils.setImageResource chooses one of the three drawables; which one applies is
        // decided inside ColorUtils.
        binding.cbBreakCleanClose.setBackgroundResource(
            ColorUtils.setImageResource(
                R.drawable.cb_no_disturb_func_select_lefant,
                R.drawable.cb_no_disturb_func_select,
                R.drawable.cb_no_disturb_func_select
            )
        )
        binding.carpetSwitchCheck.setBackgroundResource(
            ColorUtils.setImageResource(
                R.drawable.cb_no_disturb_func_select_lefant,
                R.drawable.cb_no_disturb_func_select,
                R.drawable.cb_no_disturb_func_select
            )
        )

        binding.adjustSuctionCheck.setBackgroundResource(
            ColorUtils.setImageResource(
                R.drawable.cb_ring_func_select_lefant,
                R.drawable.cb_ring_func_select_okp,
                R.drawable.cb_ring_func_select_okp
            )
        )
        // Runs once, after the first layout pass; it removes itself first so later layout passes
        // do not repeat the visibility change.
        globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The detection section is hidden, and the avoid and close rows are shown, only
                // when both the singleton flag and the stored "carpetDetection_" + device id
                // preference are false; if either is true, the visibility set by the layout is
                // kept.
                if (!TuyaDeviceHandleUtils.getInstance().isShowCarpetDetectionFunc && !SharedPrefs.getInstance()
                        .getBoolean("carpetDetection_" + TuyaDeviceHandleUtils.getInstance().getmThridDevId(), false)
                ) {
                    binding.llCarpetDetectionFunc.visibility = View.GONE
                    binding.llAvoidCarpets.visibility = View.VISIBLE
                    binding.llFuncClose.visibility = View.VISIBLE
                }
            }
        }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        // publishCarpetSwitch reverts the switch only on error, so after a successful send the
        // switch shows whatever this observer delivers next.
        TuyaDeviceHandleUtils.getInstance().carpetDetectionM3.observe(this) {
            binding.slideSwitch.setState(it)
        }

        // The switch cannot be slid while the device reports offline.
        TuyaDeviceHandleUtils.getInstance().deviceOnlineStatus.observe(this) {
            binding.slideSwitch.setSlideable(it)
        }

        // 取消地毯检测开关的机型更换相应文案
        updateAvoidCarpetTexts()

        // These forwarding observers are registered only if a device object exists when the screen
        // is created.
        if (TuyaDeviceHandleUtils.getInstance().device != null) {
            TuyaDeviceHandleUtils.getInstance().device!!.carpetIntelligentRecognition.observe(this) { forwardCarpetBoosterCheck(it) }
            TuyaDeviceHandleUtils.getInstance().device!!.carpetBooster.observe(this) { forwardCarpetBoosterLiveData(it) }
        }

    }

    /**
     * Order matters: the binding must be inflated and set as content before initView reads it and
     * registers observers; initData runs last.
     */
    override fun onChildCreate() {
        super.onChildCreate()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = UIUtils.getColor(R.color.color_F5F5F5)
        binding = ActivitySettingCarpetCleanBinding.inflate(layoutInflater)
        // This exposes the singleton to data-binding expressions in the layout, and
        // setLifecycleOwner lets LiveData-backed expressions refresh.
        binding.tyDevice = TuyaDeviceHandleUtils.getInstance()
        setContentView(binding.root)
        binding.setLifecycleOwner(this)
        initView()
        initClick()
        initData()
    }

    /**
     * 根据地毯增压状态更新地毯自动抬升视图
     */
    private fun updateCarpetAutoRiseView(isCatBoosting: Boolean?, carpetBooster: String?, notCarpetBoost: String?) {
        // Example: if isCatBoosting is null or false, the notCarpetBoost image loads; only true
        // loads carpetBooster.
        binding.ivCarpetAutoRise.loadGifWithRoundedCorners(
            if (isCatBoosting == true) carpetBooster else notCarpetBoost
        )
        // The container is shown when at least one of the two URLs is non-empty, even if the URL
        // chosen above is empty.
        binding.clCarpetAutoRise.setVisible(
            (carpetBooster != null && carpetBooster.isNotEmpty()) ||
                    (notCarpetBoost != null && notCarpetBoost.isNotEmpty())
        )
    }

    private fun initClick() {
        // This button requests detection on (true) and carpetSwitchCheck requests it off (false);
        // both ignore clicks that DoubleUtils reports as a fast repeat.
        binding.cbBreakCleanClose.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            setCarpetCheck(true)
        }
        binding.carpetSwitchCheck.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            setCarpetCheck(false)
        }
        // This listener also fires when isChecked is set in code, including the restores written
        // below and in the error callbacks.
        binding.adjustSuctionCheck.setOnCheckedChangeListener { _, isChecked ->
            if (DoubleUtils.isFastDoubleClick()) {
                // A fast repeat is undone by restoring the box to the last known booster state;
                // null counts as off.
                binding.adjustSuctionCheck.isChecked = TuyaDeviceHandleUtils.getInstance().carpetBoosterLiveData.value == true
                return@setOnCheckedChangeListener
            }
            if (TuyaDeviceHandleUtils.getInstance().device != null) {
                // 进入页面时设备已处于开启状态，初始化触发的第一次开启事件不发指令
                if (firstBoosterEvent) {
                    // The flag is cleared on the first event whatever its value, so only the very
                    // first event is examined. Example: if the device booster is already true and
                    // the first event is checked, nothing is sent; if the first event is
                    // unchecked, a command is sent.
                    firstBoosterEvent = false
                    val initialState = TuyaDeviceHandleUtils.getInstance().device!!.carpetBooster.value
                    if (isChecked && initialState == true) {
                        return@setOnCheckedChangeListener
                    }
                }

                // On error the box is restored from carpetBoosterLiveData; on success nothing
                // changes here, so the box stays as the user left it.
                TuyaDeviceHandleUtils.getInstance().device!!.commandSendImpl.publishCarpetBoost(
                    isChecked,
                    object : TuyaDevice.IDeviceHandelResult {
                        override fun onError(code: String?, error: String?) {
                            binding.adjustSuctionCheck.isChecked = TuyaDeviceHandleUtils.getInstance().carpetBoosterLiveData.value == true
                            Log.d(TAG, "$code:  $error")
                        }

                        override fun onSuccess() {
                        }
                    })
            } else {
                // Without a device object, the boost dp id comes from carpetBoosterSwitch; if that
                // is null, nothing is sent and the box keeps its new state.
                val carpetBoostDpCode = TuyaDeviceHandleUtils.getInstance().carpetBoosterSwitch
                if (carpetBoostDpCode != null) {
                    publishCarpetBoostDps(carpetBoostDpCode.func_dp_id.toString(), isChecked)
                }
            }
        }
        binding.slideSwitch.setSlideListener(object : SlideSwitch.SlideListener {
            override fun open() {
                publishCarpetSwitch(true)
            }

            override fun close() {
                publishCarpetSwitch(false)
            }
        })
    }

    private fun updateAvoidCarpetTexts() {
        // Uses the device object when one is present; otherwise it uses the stored model name and
        // submodel.
        val isCancelCarpetDetection =
            if (TuyaDeviceHandleUtils.getInstance().device != null) DeviceFunctionConfiguration.cancelCarpetDetectSwitch(
                TuyaDeviceHandleUtils.getInstance().device!!
            ) else DeviceFunctionConfiguration.cancelCarpetDetectSwitch(
                SharedPrefs.getInstance().deviceModelName, TuyaDeviceHandleUtils.getInstance().submodel
            )
        // For other models, the layout's default texts and visibility are left unchanged.
        if (!isCancelCarpetDetection) {
            return
        }
        binding.tvAvoidCarpetsTitle.text = AppStrings.getText(R.string.m265_carpet_avoid_mode_title)
        binding.tvAvoidCarpetsDesc.text = AppStrings.getText(R.string.m265_carpet_avoid_mode_desc)
        binding.tvCarpetCleanModeTitle.text = AppStrings.getText(R.string.m265_carpet_clean_mode_title)
        binding.tvCarpetCleanModeDesc.text = AppStrings.getText(R.string.m265_carpet_clean_mode_desc)
        binding.tvCarpetBoosterDesc.text = AppStrings.getText(R.string.m265_carpet_booster_desc)
        // Only the detection section is hidden here; the avoid and close rows keep their layout
        // visibility, which the layout listener may later change.
        binding.llCarpetDetectionFunc.visibility = View.GONE
    }

    private fun setCarpetCheck(check: Boolean) {
        if (TuyaDeviceHandleUtils.getInstance().device != null) {
            // A command is sent only when the requested value differs from carpetBoosterCheck;
            // null never equals true or false, so an unknown state always sends.
            if (TuyaDeviceHandleUtils.getInstance().carpetBoosterCheck.value != check) {
                // Errors are only logged: these are plain buttons with no checked state to
                // restore.
                TuyaDeviceHandleUtils.getInstance().device!!.commandSendImpl.publishCarpetDetection(check, object : TuyaDevice.IDeviceHandelResult {
                    override fun onError(code: String?, error: String?) {
                        Log.d(TAG, "$code:  $error")
                    }

                    override fun onSuccess() {
                    }
                })
            }
        } else {
            val carpetDetectionDp = TuyaDeviceHandleUtils.getInstance().carpetCheckDp
            // The fallback path needs a non-empty carpetCheckDp; if it is null or empty, nothing
            // is sent, and the result callbacks do nothing.
            if (!TextUtils.isEmpty(carpetDetectionDp)) {
                val jsonObject = JSONObject()
                // The payload is a single-entry map of dp id to the requested boolean, serialised
                // to a JSON string by fastjson.
                jsonObject[carpetDetectionDp] = check
                TuyaDeviceHandleUtils.getInstance().publishDps(
                    jsonObject.toJSONString(),
                    object : TuyaDeviceHandleUtils.IDeviceHandelResult {
                        override fun onError(code: String, error: String) {

                        }

                        override fun onSuccess() {

                        }
                    })
            }
        }
    }

    /**
     * 开启/关闭地毯检测功能 dp point id 是 173
     */
    private fun publishCarpetSwitch(value: Boolean) {
        // Unlike the other sends, this one always goes through publishDps with the fixed key
        // "173", whether or not a device object exists.
        val jsonObject = JSONObject()
        jsonObject["173"] = value
        TuyaDeviceHandleUtils.getInstance().publishDps(
            jsonObject.toJSONString(),
            object : TuyaDeviceHandleUtils.IDeviceHandelResult {
                override fun onError(code: String, error: String) {
                    // On failure the switch is set back to the opposite of the value that was
                    // requested.
                    binding.slideSwitch.setState(!value)
                    Log.d(TAG, "$code:  $error")
                }

                override fun onSuccess() {
                }
            })
    }

    /**
     * Does nothing when the bean is null.
     */
    private fun applyDeviceModelImage(detailImageBean: DeviceModelImageBean?) {
        if (detailImageBean != null) {
            val avoidCarpetUrl = detailImageBean.avoidCarpet
            val carpetBooster = detailImageBean.carpetBooster
            val notCarpetBoost = detailImageBean.notCarpetBoost

            // A null avoid-carpet URL leaves the image and its container unchanged; an empty URL
            // hides the container.
            if (avoidCarpetUrl != null) {
                binding.ivAvoidCarpets.loadGifWithRoundedCorners(avoidCarpetUrl)
                binding.clAvoidCarpets.setVisible(avoidCarpetUrl.isNotEmpty())
            }

            // The first render assumes the booster is off; the observer then redraws on each
            // carpetBoosterLiveData change, including at once if the LiveData already holds a
            // value when the observer becomes active.
            updateCarpetAutoRiseView(false, carpetBooster, notCarpetBoost)
            TuyaDeviceHandleUtils.getInstance().carpetBoosterLiveData.observe(
                this
            ) {
                updateCarpetAutoRiseView(it, carpetBooster, notCarpetBoost)
            }
        }
    }

    /**
     * code:   地毯增压 dp id
     * dpCode: 开关值
     */
    private fun publishCarpetBoostDps(code: String, dpCode: Boolean) {
        val jsonObject = JSONObject()
        // Despite the parameter names, code is the dp id used as the key and dpCode is the boolean
        // value.
        jsonObject[code] = dpCode
        TuyaDeviceHandleUtils.getInstance().publishDps(
            jsonObject.toJSONString(),
            object : TuyaDeviceHandleUtils.IDeviceHandelResult {
                override fun onError(code: String, error: String) {
                    // Same rollback as the device-object path: the box is restored from
                    // carpetBoosterLiveData, and null counts as off.
                    binding.adjustSuctionCheck.isChecked = TuyaDeviceHandleUtils.getInstance().carpetBoosterLiveData.value == true
                    Log.d(TAG, "$code:  $error")
                }

                override fun onSuccess() {
                }
            })
    }
}
