package com.quatator.robotlife.airpurifier

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quatator.library.base.BaseActivity
import com.quatator.library.view.LoadingDialog
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.HomeDeviceInfoBean
import com.quatator.robotlife.databinding.ActivityAirPurifierBinding
import com.quatator.robotlife.device.AirPurifierDevice
import com.quatator.robotlife.device.AirPurifierMode
import com.quatator.robotlife.device.FanSpeedLevel
import com.quatator.robotlife.device.tuya.core.TuyaAirPurifierDevice
import com.quatator.robotlife.widget.SlideSwitch
import com.quatator.robotlife.widget.SubTitleView
import java.util.Locale

/**
 * Air purifier home screen: power, fan speed, sleep and auto modes, display light, PM2.5, filter
 * life and the purifier's location. Each command changes the UI at once and the result handlers
 * (TogglePowerResultHandler, WindSpeedResultHandler, LightSwitchResultHandler,
 * InitUiView8/9ResultHandler) roll it back to the state taken before the command when it fails.
 */
class AirPurifierInfoActivity : BaseActivity() {

    /** The controls' state before a command, restored when the command fails. */
    data class AirPurifierUiState(
        val power: Boolean,
        val fanSpeed: FanSpeedLevel?,
        val light: Boolean,
        val mode: AirPurifierMode?
    )

    /** Location of the purifier as last reported; the weather for it is asked by coordinates. */
    class AirPurifierInfoViewModel : ViewModel() {
        val location = MutableLiveData<DoubleArray>()

        fun fetchWeatherSketchByLocation(longitude: Double, latitude: Double) {
            location.value = doubleArrayOf(longitude, latitude)
        }
    }

    companion object {
        private var pendingDevice: AirPurifierDevice? = null

        @JvmStatic
        fun startActivity(context: Context, device: AirPurifierDevice, bean: HomeDeviceInfoBean, online: Boolean, isShareDevice: Boolean) {
            pendingDevice = device
            startActivity(context, bean, online, isShareDevice)
        }

        @JvmStatic
        fun startActivity(context: Context, bean: HomeDeviceInfoBean, online: Boolean, isShareDevice: Boolean) {
            val intent = Intent(context, AirPurifierInfoActivity::class.java)
            intent.putExtra("equipmentBean", bean)
            intent.putExtra("online", online)
            intent.putExtra("isShareDevice", isShareDevice)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityAirPurifierBinding
    lateinit var viewModel: AirPurifierInfoViewModel
    private var deviceInfo: HomeDeviceInfoBean? = null
    private var device: AirPurifierDevice? = null
    private var loadingDialog: LoadingDialog? = null
    private var locationText: String = ""

    override fun onChildCreate() {
        super.onChildCreate()
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_air_purifier, null, false)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[AirPurifierInfoViewModel::class.java]
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("equipmentBean", HomeDeviceInfoBean::class.java)
        } else {
            intent.getSerializableExtra("equipmentBean") as? HomeDeviceInfoBean
        }
        // A device handed over by the caller wins; otherwise one is built from the bean.
        device = pendingDevice ?: deviceInfo?.takeIf { !it.third_dev_id.isNullOrBlank() }?.let {
            TuyaAirPurifierDevice(it).apply {
                init()
                initForIntoDeviceDetail()
            }
        }
        pendingDevice = null
        binding.title.setTitle(deviceInfo?.name.orEmpty())
        binding.title.setClickListener(object : SubTitleView.CallBack() {
            override fun onRightImgClick() {
                val d = device ?: return
                val bean = deviceInfo ?: return
                AirPurifierSettingActivity.startActivity(this@AirPurifierInfoActivity, d, bean)
            }
        })
        initControls()
        observeDevice()
        viewModel.location.observe(this) { updateLocationText(it[0], it[1], locationText) }
    }

    override fun onChildDestroy() {
        dismissLoading()
        super.onChildDestroy()
    }

    private fun initControls() {
        binding.btnPower.setOnClickListener { togglePower() }
        val steps = listOf(binding.windStep1, binding.windStep2, binding.windStep3,
            binding.windStep4, binding.windStep5, binding.windStep6)
        steps.forEachIndexed { i, view ->
            view.setOnClickListener { requestFanSpeed(FanSpeedLevel.values()[i]) }
        }
        binding.btnSleep.setOnClickListener {
            requestMode(AirPurifierMode.Sleep) { old -> InitUiView8ResultHandler(this, old) }
        }
        binding.llMode.setOnClickListener {
            requestMode(AirPurifierMode.Auto) { old -> InitUiView9ResultHandler(this, old) }
        }
        binding.switchLight.setSlideListener(object : SlideSwitch.SlideListener {
            override fun open() = setLight(true)
            override fun close() = setLight(false)
        })
        binding.layoutFilterSummary.setOnClickListener {
            val d = device ?: return@setOnClickListener
            val bean = deviceInfo ?: return@setOnClickListener
            AirPurifierFilterResetActivity.startActivity(this, d, bean)
        }
    }

    private fun observeDevice() {
        val d = device ?: return
        d.isOnline.observe(this) { online ->
            binding.tvDeviceStatus.text = if (online == true) deviceInfo?.name.orEmpty()
            else getString(R.string.only_offline)
        }
        d.powerSwitch.observe(this) { renderPower(it == true) }
        d.fanSpeed.observe(this) { renderFanSpeed(it) }
        d.lightSwitch.observe(this) { binding.switchLight.setState(it == true) }
        d.workMode.observe(this) { renderMode(it) }
        d.pm25Value.observe(this) { binding.tvValue.text = (it ?: 0).toString() }
        d.filterLife.observe(this) { binding.tvFilterPercent.text = String.format(Locale.US, "%d%%", it ?: 0) }
    }

    private fun currentState(): AirPurifierUiState {
        val d = device
        return AirPurifierUiState(d?.powerSwitchValue ?: false, d?.fanSpeed?.value,
            d?.lightSwitch?.value ?: false, d?.workMode?.value)
    }

    private fun togglePower() {
        val d = device ?: return
        val old = currentState()
        val newPower = !old.power
        renderPower(newPower)
        d.commandSendImpl.publishSwitch(newPower, TogglePowerResultHandler(newPower, this, old))
    }

    private fun requestFanSpeed(level: FanSpeedLevel) {
        val d = device ?: return
        if (!d.powerSwitchValue) return
        val old = currentState()
        showLoading()
        renderFanSpeed(level)
        d.commandSendImpl.publishFanSpeed(level, WindSpeedResultHandler(this, d, level, old))
    }

    private fun requestMode(mode: AirPurifierMode, handler: (AirPurifierUiState) -> TuyaAirPurifierDevice.IDeviceHandelResult) {
        val d = device ?: return
        if (!d.powerSwitchValue) return
        val old = currentState()
        renderMode(mode)
        d.commandSendImpl.publishMode(mode, handler(old))
    }

    private fun setLight(enable: Boolean) {
        val d = device ?: return
        d.commandSendImpl.publishLight(enable, LightSwitchResultHandler(d, enable, this, currentState()))
    }

    /** Applies a fan speed the device has accepted. */
    fun setFanSpeed(device: AirPurifierDevice, level: FanSpeedLevel, oldState: AirPurifierUiState) {
        dismissLoading()
        if (isFinishing || isDestroyed) return
        device.fanSpeed.value = level
        if (oldState.mode != AirPurifierMode.Manual) device.workMode.value = AirPurifierMode.Manual
    }

    fun restoreState(state: AirPurifierUiState) {
        runOnUiThread {
            dismissLoading()
            renderPower(state.power)
            renderFanSpeed(state.fanSpeed)
            binding.switchLight.setState(state.light)
            renderMode(state.mode)
        }
    }

    fun updateLocationText(longitude: Double, latitude: Double, area: String) {
        locationText = area
        binding.tvSecondItem.text = if (area.isNotBlank()) area
        else String.format(Locale.US, "%.2f, %.2f", latitude, longitude)
    }

    fun showLoading() {
        if (loadingDialog == null) loadingDialog = LoadingDialog(this)
        loadingDialog?.takeIf { !it.isShowing }?.show()
    }

    fun dismissLoading() {
        runOnUiThread { loadingDialog?.takeIf { it.isShowing }?.dismiss() }
    }

    private fun renderPower(on: Boolean) {
        binding.btnPower.isSelected = on
        binding.layoutWindSteps.alpha = if (on) 1f else 0.4f
        binding.clMode.alpha = if (on) 1f else 0.4f
    }

    private fun renderFanSpeed(level: FanSpeedLevel?) {
        val steps = listOf(binding.windStep1, binding.windStep2, binding.windStep3,
            binding.windStep4, binding.windStep5, binding.windStep6)
        steps.forEachIndexed { i, view -> view.isSelected = level != null && i <= level.ordinal }
        binding.tvWindValue.text = level?.let { "${it.speedPercent}%" } ?: "--"
    }

    private fun renderMode(mode: AirPurifierMode?) {
        binding.btnSleep.isSelected = mode == AirPurifierMode.Sleep
        binding.llMode.isSelected = mode == AirPurifierMode.Auto
        binding.tvAutoText.visibility = if (mode == AirPurifierMode.Auto) View.VISIBLE else View.INVISIBLE
    }
}
