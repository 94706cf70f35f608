/*
 * Settings screen for an air purifier: it resolves a device bean and a device object when created,
 * fills in the device info, and mirrors the device's live-data (online, power, fault, switches,
 * filter life, countdown) onto slide switches and rows. Toggling a switch or row publishes a
 * command through the device's commandSendImpl. Success posts the new value to the live-data, and
 * failure re-renders the switch from the stored value. Shutdown timers are read from the timer SDK
 * into timerIds and shutdownTimerOn, which the countdown row checks before opening its picker.
 * Unbinding removes the device on the server and then factory-resets it.
 */
package com.quatator.robotlife.airpurifier

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.Timer
import com.calverex.smart.sdk.bean.TimerTask
import com.quatator.library.EventBusBean
import com.quatator.library.base.BaseActivity
import com.quatator.library.base.Config
import com.quatator.library.framwork.net.RestClient
import com.quatator.library.utils.GlideUtils
import com.quatator.library.utils.SharedPrefs
import com.quatator.library.utils.UIUtils
import com.quatator.library.utils.ViewUtils
import com.quatator.robotlife.MainActivity
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.BaseInfoBean
import com.quatator.robotlife.bean.HomeDeviceInfoBean
import com.quatator.robotlife.databinding.ActivityAirPurifierSettingBinding
import com.quatator.robotlife.device.AirPurifierDevice
import com.quatator.robotlife.device.EquipmentConfig
import com.quatator.robotlife.device.FaultType
import com.quatator.robotlife.device.tuya.core.TuyaAirPurifierDevice
import com.quatator.robotlife.dialog.CommonCenterDoubleBtnAlertDialog
import com.quatator.robotlife.dialog.NewConfimDialog
import com.quatator.robotlife.ui.UpdateTextActivity
import com.quatator.robotlife.ui2.settings.DeviceSettingViewModel
import com.quatator.robotlife.uitils.CommonCallback
import com.quatator.robotlife.uitils.DeviceImageUtils
import com.quatator.robotlife.uitils.LogUploadUtils
import com.quatator.robotlife.uitils.ToastUtils
import com.quatator.robotlife.widget.SlideSwitch
import org.greenrobot.eventbus.EventBus

class AirPurifierSettingActivity : BaseActivity() {

    companion object {
        /**
         * Static hand-off slots filled by the three-argument startActivity and consumed once in
         * onChildCreate, so the live device object reaches the activity without going through the
         * Intent, which carries only the bean.
         */
        private var pendingDevice: AirPurifierDevice? = null
        private var pendingBean: HomeDeviceInfoBean? = null

        /**
         * Entry point that hands an already created device to this activity.
         */
        @JvmStatic
        fun startActivity(
            context: Context,
            device: AirPurifierDevice,
            bean: HomeDeviceInfoBean
        ) {
            // Stored before startActivity, so the values are already in place when onChildCreate
            // reads them.
            pendingDevice = device
            pendingBean = bean
            val intent = Intent(context, AirPurifierSettingActivity::class.java)
            intent.putExtra("equipmentBean", bean)
            context.startActivity(intent)
        }

        /**
         * Bean-only entry point. The activity creates the device instance
         * itself in [onChildCreate].
         */
        @JvmStatic
        fun startActivity(
            context: Context,
            bean: HomeDeviceInfoBean
        ) {
            val intent = Intent(context, AirPurifierSettingActivity::class.java)
            intent.putExtra("equipmentBean", bean)
            context.startActivity(intent)
        }

        /**
         * Builds a device for the bean-only path. A null bean or a blank third_dev_id gives null;
         * otherwise the device is constructed and init runs before initForIntoDeviceDetail.
         */
        private fun createDevice(bean: HomeDeviceInfoBean?): AirPurifierDevice? {
            bean ?: return null
            if (bean.third_dev_id.isNullOrBlank()) {
                return null
            }
            return com.quatator.robotlife.device.tuya.core
                .TuyaAirPurifierDevice(bean).apply {
                    init()
                    initForIntoDeviceDetail()
                }
        }
    }

    private lateinit var binding: ActivityAirPurifierSettingBinding
    private var deviceInfo: HomeDeviceInfoBean? = null
    private var device: AirPurifierDevice? = null
    /**
     * Ids of every shutdown timer returned by the last successful loadTimerStatus.
     * updateTimerStatus passes this list to the timer SDK, so it is empty until a load has
     * succeeded.
     */
    private val timerIds = arrayListOf<String>()
    /**
     * Set true when the first shutdown timer reports status 1, or after an OPEN update succeeds.
     * While true, tapping the runtime row shows the conflict dialog instead of the countdown
     * picker.
     */
    private var shutdownTimerOn: Boolean = false
    private var viewModel: DeviceSettingViewModel? = null
    private var unbindDialog: NewConfimDialog? = null
    private var countdownDialog: AirPurifierCountdownDialog? = null
    /**
     * Read by the runtime row click and by updateControlsEnabled. While true, the countdown row
     * ignores taps and is dimmed.
     */
    private var operating: Boolean = false

    /**
     * Each observer is bound to this activity's lifecycle. The switch observers drop null values,
     * which is why the explicit render at the end supplies defaults.
     */
    private fun observeDevice() {
        device?.isOnline?.observe(this) { online ->
            Log.e("tvFilterPercentairPurifier_Info", "isOnline: $online")
            // Going offline blanks the filter gauge and posts false to the child lock, anion and
            // UV live-data, whose observers then move those switches to off. Only false triggers
            // this; null does not.
            if (online == false) {
                binding.pbFilter.setProgress(0)
                binding.tvFilterPercent.setText("--%")
                device?.childLock?.postValue(false)
                device?.anionSwitch?.postValue(false)
                device?.uvSwitch?.postValue(false)
            }
            updateControlsEnabled()
        }
        device?.faultAlarm?.observe(this) { type ->
            Log.e("tvFilterPercentairPurifier_Info", "fault: $type")
            // An E1 fault forces power and child lock off in live-data, and the power observer
            // then posts child lock false again.
            val e1 = type == FaultType.E1
            if (e1) {
                device?.powerSwitch?.postValue(false)
                device?.childLock?.postValue(false)
            }
            updateControlsEnabled()
        }

        device?.uvSwitch?.observe(this) { on -> on?.let { setUvState(it) } }

        device?.powerSwitch?.observe(this) { on ->
            Log.e("tvFilterPercentairPurifier_Info", "powerOn: $on")
            on?.let {
                // Turning power off clears the child lock, so the lock never stays on while the
                // device is off.
                if (!it) {
                    device?.childLock?.postValue(false)
                }
                updateControlsEnabled()
            }
        }

        device?.deviceNameChanged?.observe(this) { name ->
            binding.tvDeviceName.setText(name)
        }
        device?.childLock?.observe(this) { on -> on?.let { setChildLockState(it) } }
        device?.anionSwitch?.observe(this) { on -> on?.let { setPhotocatalystState(it) } }
        device?.cycleAirSwitch?.observe(this) { on -> on?.let { setCycleAirState(it) } }
        device?.filterLife?.observe(this) { percent -> percent?.let { setFilterPercent(it) } }
        device?.countdownSet?.observe(this) { option ->
            option?.let {
                showCountdownText(it)
                Log.e("AirPurifierSettingActivity", "countdownSet: $it")
            }
        }
        device?.filterDays?.observe(this) { days ->
            days?.let {
                // While offline the estimate shows "--" even when a day count exists. For example,
                // 30 days while offline still renders the estimated_hours string with "--".
                if (device?.isOnline?.value == false) {
                    binding.tvFilterDesc.text = String.format(UIUtils.getString(R.string.estimated_hours),"--")
                } else {
                    binding.tvFilterDesc.text = String.format(UIUtils.getString(R.string.estimated_hours), "$it")
                }

            }
        }

        // Стартовый рендер по тому, что уже есть в live-data
        setUvState(device?.uvSwitch?.value ?: false)
        // The observers skip null, so these calls give each control a defined starting state while
        // the live-data is still empty: switches off, filter 0 and countdown Cancel.
        setPhotocatalystState(device?.anionSwitch?.value ?: false)
        setCycleAirState(device?.cycleAirSwitch?.value ?: false)
        updateControlsEnabled()
        setFilterPercent(device?.filterLife?.value ?: 0)
        showCountdownText(device?.countdownSet?.value ?: com.quatator.robotlife.device.CountdownOption.Cancel)
    }

    // Публикуем команду тихого цикла и обновляем live-data на успех
    private fun setCycleAir(enable: Boolean) {
        val d = device ?: return
        // On error the switch is restored from the stored live-data on the UI thread (see
        // refreshCycleAirState). On success only the live-data is posted, and its observer moves
        // the switch.
        d.commandSendImpl.publishCycleAirMute(enable, object : TuyaAirPurifierDevice.IDeviceHandelResult {
            override fun onError(code: String?, error: String?) {
                runOnUiThread { refreshCycleAirState(d, enable) }
            }

            override fun onSuccess() {
                d.cycleAirSwitch.postValue(enable)
            }
        })
    }

    // Публикуем команду и обновляем live-data и переключатель на успех.
    fun setUvSwitch(enable: Boolean) {
        val d = device ?: return
        d.commandSendImpl.publishUv(enable, object : TuyaAirPurifierDevice.IDeviceHandelResult {
            override fun onError(code: String?, error: String?) {
                runOnUiThread { refreshUvState(d, enable) }
            }

            override fun onSuccess() {
                // Besides posting, the switch is set directly here, so it changes without waiting
                // for the uvSwitch observer.
                d.uvSwitch.postValue(enable)
                setUvState(enable)
            }
        })
    }

    /**
     * Restores a switch after a failed command. The last known value wins, and when none is stored
     * the opposite of the requested state is shown. Example: a request for true fails with the
     * value null, so the switch shows false; with a stored true it shows true.
     */
    private fun refreshCycleAirState(device: AirPurifierDevice, fallback: Boolean) {
        setCycleAirState(device.cycleAirSwitch.value ?: !fallback)
    }

    private fun refreshUvState(device: AirPurifierDevice, fallback: Boolean) {
        setUvState(device.uvSwitch.value ?: !fallback)
    }

    /**
     * Same fallback rule as refreshCycleAirState, applied to the child lock switch.
     */
    private fun refreshChildLockState(device: AirPurifierDevice, fallback: Boolean) {
        setChildLockState(device.childLock.value ?: !fallback)
    }

    /**
     * Same fallback rule, applied to the photocatalyst switch, which mirrors anionSwitch.
     */
    private fun refreshAnionState(device: AirPurifierDevice, fallback: Boolean) {
        setPhotocatalystState(device.anionSwitch.value ?: !fallback)
    }

    /**
     * Builds 13 picker entries: index 0 is the close label and indexes 1 to 12 are "1h" to "12h",
     * so an entry's index equals its hour count. The current option's hours selects the
     * preselected entry. The dialog is created once and reused.
     */
    fun showCountdownDialog() {
        val current = device?.countdownSet?.value ?: com.quatator.robotlife.device.CountdownOption.Cancel
        val currentHours = current.hours

        val items = ArrayList<String>().apply {
            add(UIUtils.getString(R.string.text_close))
            for (h in 1..12) {
                add("${h}h")
            }
        }

        if (countdownDialog == null) {
            countdownDialog = AirPurifierCountdownDialog(this)
        }
        // On confirm the index is mapped back through findCountdownOption, so index 5 gives the
        // option whose hours is 5. The command is published without a result callback, and the row
        // text is updated at once.
        countdownDialog?.showDialog(
            title = UIUtils.getString(R.string.pgg_count_down),
            options = items,
            currentIndex = currentHours,
            onConfirm = { index, _ ->
                val sel = findCountdownOption(index)
                device?.commandSendImpl?.publishCountdown(sel)
                showCountdownText(sel)
            },
            confirmText = UIUtils.getString(R.string.text_confirm)
        )
    }

    /**
     * Order matters here. The binding must exist before any view access, and device must be
     * resolved before initView and observeDevice, both of which read it.
     */
    override fun onChildCreate() {
        super.onChildCreate()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(UIUtils.getColor(R.color.color_F5F5F5))
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_air_purifier_setting, null, false)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this.application))[DeviceSettingViewModel::class.java]

        // The Intent bean is preferred, and pendingBean is used only when the Intent yields none.
        // For the device, a handed-over pendingDevice is preferred over building a new one.
        deviceInfo = getBeanFromIntent() ?: pendingBean
        device = pendingDevice ?: createDevice(deviceInfo)
        // Clearing both static slots drops the references, so a later bean-only launch does not
        // pick up this device.
        pendingDevice = null
        pendingBean = null

        initView()
        bindUvSlide()
        bindChildLockSlide()
        bindPhotocatalystSlide()
        bindCycleAirSlide()
        observeDevice()
    }

    override fun onChildDestroy() {
        // The dialog is dismissed before super so it is not left attached to a finishing window.
        countdownDialog?.dismiss()
        countdownDialog = null
        super.onChildDestroy()
    }

    override fun onChildResume() {
        super.onChildResume()
        // Refreshes the shutdown timer state each time the screen returns, for example after the
        // timer screen opened from rowShutdownTimer.
        loadTimerStatus()
    }

    /**
     * Without a home device id nothing is removed on the server. In that case only the local
     * factory reset runs, if a third-party id exists, and the screen closes. Otherwise the server
     * removal runs first, and the reset follows only on success.
     */
    fun removeDevice() {
        val home_dev_id = deviceInfo?.id ?: ""
        if (home_dev_id.isBlank()) {
            val thirdDeviceId = deviceInfo?.third_dev_id ?: device?.deviceId ?: ""
            if (thirdDeviceId.isNotBlank()) {
                resetDeviceFactory(thirdDeviceId)
            }
            finish()
            return
        }
        // Falls back to the current home from SharedPrefs when the bean's home id is null or
        // blank.
        val home_id =
            deviceInfo?.home_id?.takeIf { it.isNotBlank() } ?: SharedPrefs.getInstance().curHomeId
        RestClient.builder()
            .url(Config.URL.REMOVE_DEVICE_V2)
            .params("home_id", home_id)
            .params("home_device_id", home_dev_id)
            .success { o ->
                (o as? BaseInfoBean)?.message
                    ?.takeIf { it.isNotBlank() }
                    ?.let { ToastUtils.show(it) }
                // Posts "ACTION_UPDATE_DEVICE" on EventBus for any subscriber, then starts
                // MainActivity with true and 0 before this screen finishes.
                EventBus.getDefault().post(EventBusBean("ACTION_UPDATE_DEVICE"))
                MainActivity.startActivity(this, true, 0)
                // The bean's third_dev_id is preferred, and device.deviceId is used only when that
                // field is null.
                val thirdDeviceId = deviceInfo?.third_dev_id ?: device?.deviceId ?: ""
                if (thirdDeviceId.isNotBlank()) {
                    resetDeviceFactory(thirdDeviceId)
                }
                finish()
            }
            .failure {
                // The failure path only logs, and the screen stays open.
                showRemoveFailure()
            }
            .error { code, message ->
                ToastUtils.showToast(message)
                // The error path shows the server message and uploads a log line with the code and
                // message; the screen stays open.
                LogUploadUtils.e("air purifier removeDevice code = $code; message = $message")
            }
            .build()
            .post()
    }

    /**
     * Factory-resets the device through DeviceManagerUtils; errors are only logged.
     */
    fun resetDeviceFactory(thirdDeviceId: String) {
        // removeDevice calls finish right after starting this reset and does not wait for either
        // callback.
        com.quatator.robotlife.uitils.iot.DeviceManagerUtils.factoryResetDevice(
            thirdDeviceId,
            object : com.quatator.robotlife.uitils.iot.DeviceManagerUtils.RemoveDeviceCallBack {
                override fun onSuccess() {
                }

                override fun onError(msg: String?) {
                    LogUploadUtils.e("air purifier realResetDevice onError = $msg")
                }
            }
        )
    }

    private fun showRemoveFailure() {
        LogUploadUtils.e("air purifier removeDevice failure")
    }

    /**
     * Same flow as setCycleAir, for the anion command that drives the photocatalyst switch.
     */
    fun setAnionSwitch(enable: Boolean) {
        val d = device ?: return
        d.commandSendImpl.publishAnion(enable, object : TuyaAirPurifierDevice.IDeviceHandelResult {
            override fun onError(code: String?, error: String?) {
                runOnUiThread { refreshAnionState(d, enable) }
            }

            override fun onSuccess() {
                d.anionSwitch.postValue(enable)
            }
        })
    }

    /**
     * Same flow as setCycleAir, for the child lock command.
     */
    fun setChildLock(enable: Boolean) {
        val d = device ?: return
        d.commandSendImpl.publishChildLock(enable, object : TuyaAirPurifierDevice.IDeviceHandelResult {
            override fun onError(code: String?, error: String?) {
                runOnUiThread { refreshChildLockState(d, enable) }
            }

            override fun onSuccess() {
                d.childLock.postValue(enable)
            }
        })
    }

    /**
     * Looks up the bean in a fixed order: a serialized "equipmentBean", then a serialized
     * "homeDeviceInfoBean", then a minimal bean built from string extras. API 33 and above use the
     * typed getSerializableExtra; older versions use the untyped call with a safe cast, so a wrong
     * type yields null instead of throwing.
     */
    private fun getBeanFromIntent(): HomeDeviceInfoBean? {
        val equipmentBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("equipmentBean", HomeDeviceInfoBean::class.java)
        } else {
            intent.getSerializableExtra("equipmentBean") as? HomeDeviceInfoBean
        }
        if (equipmentBean != null) {
            return equipmentBean
        }
        val homeDeviceInfoBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("homeDeviceInfoBean", HomeDeviceInfoBean::class.java)
        } else {
            intent.getSerializableExtra("homeDeviceInfoBean") as? HomeDeviceInfoBean
        }
        if (homeDeviceInfoBean != null) {
            return homeDeviceInfoBean
        }

        // "third_dev_id" wins over "dev_id". If neither is present, or the id is blank, no bean is
        // built, and createDevice then returns null as well.
        val thirdDevId = intent.getStringExtra("third_dev_id") ?: intent.getStringExtra("dev_id")
        if (thirdDevId.isNullOrBlank()) {
            return null
        }
        // Only the ids, the name and the display model are filled; a missing extra becomes an
        // empty string.
        return HomeDeviceInfoBean().apply {
            third_dev_id = thirdDevId
            id = intent.getStringExtra("home_device_id") ?: ""
            name = intent.getStringExtra("device_name") ?: ""
            device_model_name_for_show = intent.getStringExtra("device_model_name") ?: ""
        }
    }

    private fun initView() {
        binding.tvDeviceName.setText(deviceInfo?.name.orEmpty())
        binding.lvFirmware.showRight(false)
        // The firmware row, the unbind button and the name edit icon are shown only when
        // SharedPrefs reports the home-creator role.
        if (!SharedPrefs.getInstance().isCreateHomeRole) {
            binding.lvFirmware.visibility = View.GONE
            binding.llUnbind.visibility = View.GONE
            binding.ivEditName.visibility = View.GONE
        } else {
            binding.lvFirmware.visibility = View.VISIBLE
            binding.llUnbind.visibility = View.VISIBLE
            binding.ivEditName.visibility = View.VISIBLE
        }
        GlideUtils.loadImage(
            device?.functionalityProxy?.getDeviceNoMapImage(),
            binding.ivDeviceIcon,
            DeviceImageUtils.getDefaultDevicePlaceholder()
        )

        // A present serial is joined to the label with a space, giving "<label> <sn>". A blank
        // serial appends "--" without a space.
        val sn = deviceInfo?.third_dev_id.orEmpty()
        binding.tvDeviceId.setText(
            if (sn.isNotBlank()) {
                UIUtils.getString(R.string.text_serial_number) + " " + sn
            } else {
                UIUtils.getString(R.string.text_serial_number) + "--"
            }
        )
        binding.tvDeviceWifi.setText(
            UIUtils.getString(
                R.string.ty_ez_current_wifi,
                deviceInfo?.network_ap_name
            )
        )
        // The quiet cycle row is hidden only for the airA1 model; any other model name, including
        // null, shows it.
        if (
            deviceInfo?.device_model_name != EquipmentConfig.airA1) {
            binding.rowCycleAir.visibility = View.VISIBLE
        }else{
            binding.rowCycleAir.visibility = View.GONE
        }
        val mac = deviceInfo?.mac.orEmpty()
        if (mac.isNotBlank()) {
            binding.tvDeviceMac.text = "Mac: $mac"
            binding.tvDeviceMac.visibility = View.VISIBLE
        } else {
            // With no MAC the text is set to "--", but visibility is left as the layout defines
            // it.
            binding.tvDeviceMac.text = "Mac: --"
        }

        // The display model name wins, and the raw device_model_name is used when the display name
        // is null or blank.
        var model = deviceInfo?.device_model_name_for_show.orEmpty()
            .ifBlank { deviceInfo?.device_model_name.orEmpty() }
        binding.tvDeviceModel.setText(
            if (model.isNotBlank()) {
                UIUtils.getString(R.string.text_robot_model) + " : " + model
            } else {
                UIUtils.getString(R.string.text_robot_model) + " --"
            }
        )

        // A "v" is added unless one is present in either case: "1.0.3" becomes "v1.0.3" and
        // "V1.0.3" stays as is. No version gives an empty description. The value is read once,
        // during initView.
        val currentVersion = device?.firmwareVersionBean?.value?.currentVersion.orEmpty()
        binding.lvFirmware.setDesc(
            if (currentVersion.isNotBlank()) {
                if (currentVersion.startsWith("v", ignoreCase = true)) {
                    currentVersion
                } else {
                    "v$currentVersion"
                }
            } else {
                ""
            }
        )

        // Passes the live device along when one exists; otherwise only the bean is passed.
        binding.clFilterLife.setOnClickListener {
            val bean = deviceInfo ?: return@setOnClickListener
            val d = device
            if (d != null) {
                AirPurifierFilterResetActivity.startActivity(this, d, bean)
            } else {
                AirPurifierFilterResetActivity.startActivity(this, bean)
            }
        }
        binding.ivEditName.setOnClickListener {
            val bean = deviceInfo ?: return@setOnClickListener
            UpdateTextActivity.startActivity(
                this,
                UIUtils.getString(R.string.text_title_update_device_nickname),
                binding.tvDeviceName.text.toString(),
                bean.id.orEmpty(),
                bean.third_dev_id.orEmpty(),
                10001
            )
        }

        // A running operation blocks the picker. An active shutdown timer routes to the conflict
        // dialog, whose confirm closes the timers before the countdown picker opens.
        binding.rowRuntime.setOnClickListener {
            if (operating) {
                return@setOnClickListener
            }
            if (shutdownTimerOn) {
                showConflictDialog()
            } else {

                showCountdownDialog()
            }
        }
        binding.rowPhotocatalyst.setOnClickListener {
            // Анион: переключаем по текущему состоянию (только online)
            if (device?.isOnline?.value != true) return@setOnClickListener
            // An unknown state counts as off, so the first tap sends true.
            val p = device?.anionSwitch?.value ?: false
            setAnionSwitch(!p)
        }

        // Цикл: тап переключает (только online)
        binding.rowCycleAir.setOnClickListener {
            if (device?.isOnline?.value != true) return@setOnClickListener
            val p = device?.cycleAirSwitch?.value ?: false
            setCycleAir(!p)
        }

        // The confirm dialog is built once with a gray cancel button and then reused. Removal runs
        // only when the dialog reports confirm.
        binding.llUnbind.setOnClickListener {
            if (unbindDialog == null) {
                unbindDialog = NewConfimDialog(this)
                unbindDialog?.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK)
            }
            unbindDialog?.showDialog(
                UIUtils.getString(R.string.unbind_air_purifier_title),
                UIUtils.getString(R.string.text_dialog_remove_device_unbind),
                UIUtils.getString(com.quatator.library.R.string.text_cancel)
            ) { ok ->
                if (ok) {
                    removeDevice()
                }
            }
        }
        binding.lvManual.setOnClickListener { }
        binding.lvFirmware.setOnClickListener { }
        // Taps rejected by ViewUtils.isValidClick are ignored.
        binding.tvCopyInfo.setOnClickListener {
            if (!ViewUtils.isValidClick(it)) {
                return@setOnClickListener
            }
            // Collects the shown info lines plus the app and firmware version lines, and drops the
            // blank ones; a missing firmware bean yields an empty line. The rest are copied,
            // separated by the platform line separator.
            val infoList = listOf(
                binding.tvDeviceId.text.toString(),
                binding.tvDeviceMac.text.toString(),
                binding.tvDeviceModel.text.toString(),
                UIUtils.getString(R.string.text_app_version) + ":v3.4.6",
                device?.firmwareVersionBean?.value?.let {
                    // The firmware line is the label, then ":v", the MCU version, and the main
                    // version in parentheses.
                    UIUtils.getString(R.string.text_device_ota_version) + ":v" + it.currentMcuVersion + "(" + it.currentVersion + ")"
                }.orEmpty(),
                binding.tvDeviceWifi.text.toString()
            ).filter { it.isNotBlank() }

            UIUtils.copy(infoList.joinToString(System.lineSeparator()))
            ToastUtils.showToast(UIUtils.getString(R.string.text_copy_success))
        }
        // Same device-or-bean hand-off as the filter row, here opening the shutdown timer screen.
        binding.rowShutdownTimer.setOnClickListener {
            val bean = deviceInfo ?: return@setOnClickListener
            val d = device
            if (d != null) {
                AirPurifierTimerActivity.startActivity(this, d, bean)
            } else {
                AirPurifierTimerActivity.startActivity(this, bean)
            }
        }

        // 加载定时状态
        loadTimerStatus()
    }

    /**
     * Queries timers in the "timer_shutdown" category for the bean's third_dev_id and returns
     * early when that id is null. On success it refreshes timerIds and the shutdown row; on error
     * it only logs, keeping the previous state.
     */
    fun loadTimerStatus() {

        val homeDeviceId = deviceInfo?.third_dev_id ?: return
        ThingHomeSdk.getTimerInstance().getTimerList(
            "timer_shutdown", homeDeviceId, TimerDeviceTypeEnum.DEVICE,
            object : IThingDataCallback<TimerTask> {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    Log.e(
                        "KJAirPurifierTimer",
                        "getTimerList接口调用失败: errorCode=$errorCode, errorMessage=$errorMessage"
                    )
                }

                override fun onSuccess(timerTask: TimerTask) {
                    val timerList: ArrayList<Timer>? = timerTask.timerList
                    // The list is rebuilt on each success, so ids from an earlier load are not
                    // sent by updateTimerStatus.
                    timerIds.clear()
                    if (timerList != null && !timerList.isEmpty()) {
                        // Only the first timer's status and time drive the row, although every
                        // timer id is collected.
                        val timer0: Timer = timerList[0]
                        val status: Int = timer0.status
                        val time = timer0.time

                        timerList.forEach { timer ->
                            timerIds.add(timer.timerId.toString())
                        }

                        // The view update is posted to the UI thread.
                        runOnUiThread {
                            updateShutdownTimerUI(status, time)
                        }
                    } else {

                        // No timers means shutdown is off, so the flag is cleared and the row
                        // shows the off text.
                        runOnUiThread {
                            this@AirPurifierSettingActivity.shutdownTimerOn = false

                            binding.tvShutdownValue.setText(UIUtils.getString(R.string.text_no_disturb_close))
                        }
                    }
                }
            }
        )
    }


    /**
     * 更新定时关机UI显示
     * @param status 定时状态
     * @param time 关机时间
     */
    private fun updateShutdownTimerUI(status: Int, time: String?) {
        // Status 1 means on, and any other value is treated as off. An active timer with a null or
        // empty time shows the default time string.
        var timeText: String
        shutdownTimerOn = status == 1
        if (shutdownTimerOn) {
            timeText = if (time != null && !time.isEmpty()) {
                time
            } else {
                UIUtils.getString(R.string.timer_shutdown_default_time)
            }
            binding.tvShutdownValue.setText(timeText)
        } else {
            binding.tvShutdownValue.setText(UIUtils.getString(R.string.text_no_disturb_close))
        }
    }


    // ===== Switch state setters =====
    fun setUvState(on: Boolean) {
        binding.switchUv.setState(on)
    }
    fun setChildLockState(on: Boolean) { binding.switchChildLock.setState(on) }
    fun setPhotocatalystState(on: Boolean) { binding.switchPhotocatalyst.setState(on) }
    fun setCycleAirState(on: Boolean) { binding.switchCycleAir.setState(on) }

    /** Filter life percent (0..100). <= 20% -> red, else blue. */
    fun setFilterPercent(percent: Int) {
        // Out-of-range input is clamped first: 150 becomes 100 (blue), -5 becomes 0 (red), 20 is
        // red and 21 is blue. The color follows the clamped value even while offline, when the
        // text shows "--%".
        val p = percent.coerceIn(0, 100)
        val low = p <= 20

        if (device?.isOnline?.value == false) {
            binding.pbFilter.setProgress(0)
            binding.tvFilterPercent.text="--%"
        } else {
            binding.pbFilter.setProgress(p)
            binding.tvFilterPercent.text = "$p%"
        }


        binding.pbFilter.setProgressDrawable(
            ContextCompat.getDrawable(
                this,
                if (low) R.drawable.custom_progress_air_red else R.drawable.custom_progress_air_blue
            )
        )
        binding.tvFilterPercent.setTextColor(
            Color.parseColor(if (low) "#FF6969" else "#41C9C9")
        )
    }

    /**
     * Enable/disable the setting controls:
     *  - Controls only respond while ONLINE && POWER on.
     *  - Time additionally only while !operating (running).
     *  - E1 fault locks everything regardless.
     */
    fun updateControlsEnabled() {
        // A null live-data value counts as offline, power off and no fault respectively.
        val online = device?.isOnline?.value == true
        val power = device?.powerSwitch?.value == true
        val e1 = device?.faultAlarm?.value == FaultType.E1

        // The UV, child lock, photocatalyst and cycle controls share one condition. The UV and
        // child lock rows only get alpha here, and their switches are gated through setSlideable.
        // The photocatalyst and cycle rows also get isEnabled.
        val enableUv = online && power && !e1
        val enableChildLock = online && power && !e1
        // 调用 SlideSwitch 的独立解锁/锁定滑动行为（不改变视觉透明度）
        binding.switchUv.setSlideable(enableUv)
        binding.switchChildLock.setSlideable(enableChildLock)
        binding.switchPhotocatalyst.setSlideable(online && power && !e1)
        binding.switchCycleAir.setSlideable(online && power && !e1)
        binding.rowUv.alpha = if (online && power && !e1) 1.0f else 0.3f
        binding.rowChildLock.alpha = if (online && power && !e1) 1.0f else 0.3f
        binding.rowPhotocatalyst.alpha = if (online && power && !e1) 1.0f else 0.3f
        binding.rowCycleAir.alpha = if (online && power && !e1) 1.0f else 0.3f
        binding.rowPhotocatalyst.isEnabled = online && power && !e1
        binding.rowCycleAir.isEnabled = online && power && !e1

        // The runtime row additionally needs operating to be false, and the firmware row only
        // changes alpha.
        val enableTimer = online && power && !operating && !e1
        binding.rowRuntime.alpha = if (enableTimer) 1.0f else 0.3f
        binding.rowRuntime.isEnabled = enableTimer
        binding.rowShutdownTimer.alpha = if (online && power && !e1) 1.0f else 0.3f
        binding.rowShutdownTimer.isEnabled = online && power && !e1
        binding.lvFirmware.alpha = if (online && power && !e1) 1.0f else 0.3f
    }

    /**
     * 更新定时器状态
     * 成功后更新UI显示并执行回调
     * @param tue 定时更新枚举（开启或关闭）
     * @param function 操作成功后执行的回调函数
     */
    fun updateTimerStatus(tue:TimerUpdateEnum,function: (()->Unit)? = null) {
        val homeDeviceId = deviceInfo?.third_dev_id ?: "efw9990wedsew"
        // With no loaded timer ids no SDK call is made and the callback runs at once. For example,
        // when no shutdown timer exists, the conflict path goes straight to the countdown picker.
        if (timerIds.isEmpty()) {
            function?.invoke()
            return
        }

        // 调用更新定时状态接口
        ThingHomeSdk.getTimerInstance().updateTimerStatus(
            homeDeviceId,
            TimerDeviceTypeEnum.DEVICE,
            timerIds,
            tue,
            object : IResultCallback {
                // On error the callback is not run, so a follow-up such as the countdown picker
                // does not open, and shutdownTimerOn keeps its value.
                override fun onError(errorCode: String?, errorMsg: String?) {
                    Log.e("KJAirPurifierTimer", "updateTimerStatus接口调用失败: errorCode=$errorCode, errorMsg=$errorMsg")
                }

                /**
                 * 更新定时状态成功回调
                 */
                override fun onSuccess() {
                    runOnUiThread {
                        // OPEN sets only the flag and leaves the row text as it is.
                        if (TimerUpdateEnum.CLOSE == tue) {
                            shutdownTimerOn = false
                            binding.tvShutdownValue.setText(UIUtils.getString(R.string.text_close))
                        } else if (TimerUpdateEnum.OPEN == tue) {

                            shutdownTimerOn = true
                        }
                        function?.invoke()
                    }
                }
            }
        )
    }

    fun showConflictDialog() {
        // A new dialog is created on each call. Confirming closes every loaded shutdown timer and
        // then opens the countdown picker; cancelling does nothing.
        val d = CommonCenterDoubleBtnAlertDialog()
        d.show(
            this@AirPurifierSettingActivity,
            UIUtils.getString(R.string.pgg_set_countdown_timing_conflict),
            UIUtils.getString(R.string.one_click_login_privacy_alert_title),
            UIUtils.getString(R.string.setup),
            UIUtils.getString(com.quatator.library.R.string.text_cancel),
            getColor(R.color.colorPrimary),
            getColor(R.color.color_31323C),
            14,
            object : CommonCallback() {
                override fun onNext() {
                    updateTimerStatus(TimerUpdateEnum.CLOSE){
                        showCountdownDialog()
                    }
                }

                override fun onCancel() {
                }
            })
    }

    fun hoursOf(option: com.quatator.robotlife.device.CountdownOption): Int = option.hours

    fun findCountdownOption(index: Int): com.quatator.robotlife.device.CountdownOption {
        // Maps a picker index to the option whose hours equal it, and an index with no match falls
        // back to Cancel.
        return com.quatator.robotlife.device.CountdownOption.entries.find { it.hours == index }
            ?: com.quatator.robotlife.device.CountdownOption.Cancel
    }

    fun showCountdownText(option: com.quatator.robotlife.device.CountdownOption) {
        // Cancel shows the close label; any other option formats its hour count through the hours
        // string resource.
        val text = if (option == com.quatator.robotlife.device.CountdownOption.Cancel) {
            UIUtils.getString(R.string.text_close)
        } else {
            UIUtils.getString(R.string.hours, option.hours)
        }
        binding.tvRuntimeValue.setText(text)
    }


    /**
     * Helper: подключаем листенер к фотокаталитическому переключателю.
     * При изменении состояния — публикуем команду аниона через commandSendImpl.
     */
    fun bindPhotocatalystSlide() {
        // Open sends true and close sends false. The switch is then reconciled by the anionSwitch
        // observer, or by refreshAnionState on error.
        binding.switchPhotocatalyst.setSlideListener(object: SlideSwitch.SlideListener {
            override fun close() {
                // когда переключатель закрыт
                setAnionSwitch(false)
            }

            override fun open() {
                // переключатель открывался
                setAnionSwitch(true)
            }
        })
    }

    fun bindChildLockSlide() {
        // Open sends true and close sends false through setChildLock, which restores the switch
        // from live-data if the command fails.
        binding.switchChildLock.setSlideListener(object: SlideSwitch.SlideListener {
            override fun close() {
                // переключатель закрыт
                setChildLock(false)
            }

            override fun open() {
                // переключатель открыт
                setChildLock(true)
            }
        })
    }

    /**
     * Helper: подключаем листенер к переключателю цикла без шума.
     * При изменении состояния — публикуем команду цикла без шума через commandSendImpl.
     */
    fun bindCycleAirSlide() {
        // Each slide sends the command through setCycleAir, which puts the switch back from
        // live-data when the command fails.
        binding.switchCycleAir.setSlideListener(object: SlideSwitch.SlideListener {
            override fun close() {
                // переключатель закрыт
                setCycleAir(false)
            }

            override fun open() {
                // переключатель открыт
                setCycleAir(true)
            }
        })
    }

    /**
     * Вспомогательный метод UV: подключаем листенер, чтобы при изменении состояния
     * публиковалась команда UV
     */
    fun bindUvSlide() {
        // Goes through setUvSwitch, which on success both posts uvSwitch and sets the switch
        // directly.
        binding.switchUv.setSlideListener(object: SlideSwitch.SlideListener {
            override fun close() {
                setUvSwitch(false)
            }
            override fun open() {
                setUvSwitch(true)

            }
        })
    }
}
