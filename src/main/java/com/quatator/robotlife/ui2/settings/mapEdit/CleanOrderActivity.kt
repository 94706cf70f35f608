/*
 * Lets the user set the order in which the rooms of the device's current map are cleaned, and
 * sends that order to the device. startActivity parks the device in the companion object,
 * onChildCreate takes it, and a layout listener calls loadMapData once the map view has a real
 * size. loadMapData draws the map in CleaningSequence mode and keeps a copy of its room id list,
 * which handleBack compares against to decide whether to ask about saving. Saving or resetting
 * builds a hex frame that publishSequence sends. On success it also sends publishSwitchGO(false)
 * and closes the screen.
 */
package com.quatator.robotlife.ui2.settings.mapEdit

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.quatator.library.base.BaseActivity
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.databinding.ActivityCleanOrderBinding
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.tuya.core.TuyaDevice
import com.quatator.robotlife.dialog.NewConfimDialog
import com.quatator.robotlife.h5.ActivityStarter
import com.quatator.robotlife.ui2.detail.dialog.ViewAsLifeCycleOwnerDelegate
import com.quatator.robotlife.ui2.map.MapEditCommonSurfaceView
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils
import com.quatator.robotlife.uitils.ByteDataUtils
import com.quatator.robotlife.uitils.ColorUtils
import com.quatator.robotlife.uitils.SharePrefsUtils
import com.quatator.robotlife.uitils.ToastUtils

class CleanOrderActivity : BaseActivity() {

    private lateinit var binding: ActivityCleanOrderBinding
    private lateinit var lifeCycleDelegate: ViewAsLifeCycleOwnerDelegate
    /**
     * Set only in onChildCreate from pendingDevice; every later use goes through ?. or an early
     * return.
     */
    private var device: SweeperDevice? = null
    private var saving = false
    /**
     * Kept so a second tap on the guide button does not stack another dialog, and so
     * onChildDestroy can dismiss it.
     */
    private var guideDialog: ForbidAreaGuideDialog? = null
    /**
     * Stays empty until loadMapData succeeds, so hasUnsavedChanges compares against an empty list
     * if the map never loads.
     */
    private var originalMapIdList: List<Int> = emptyList()

    companion object {
        @Volatile
        private var pendingDevice: SweeperDevice? = null
        private val pendingLock = Any()

        // The device cannot travel in an Intent, so it is parked here for the next
        // CleanOrderActivity to take; the lock pairs this write with the take in onChildCreate.
        fun startActivity(context: Context, device: SweeperDevice) {
            synchronized(pendingLock) {
                pendingDevice = device
            }
            ActivityStarter.startActivity(context, CleanOrderActivity::class.java)
        }
    }

    /**
     * Paints both system bars with the page background.
     */
    override fun applyEdgeToEdgeConfig() {
        super.applyEdgeToEdgeConfig()
        val bg = ContextCompat.getColor(this, R.color.color_F5F5F5)
        window.statusBarColor = bg
        window.navigationBarColor = bg
        // The contrast flags exist only from API 29. Turning them off keeps the system from
        // changing the chosen bar colors for contrast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
    }

    override fun onChildCreate() {
        super.onChildCreate()
        binding = ActivityCleanOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The device is kept after the take, so an activity recreated after a configuration change
        // takes it again; without any startActivity call it is null and the screen finishes below.
        synchronized(pendingLock) {
            device = pendingDevice
        }
        if (device == null) {
            // Returns before any listener is set up, so loadMapData never runs on this instance.
            finish()
            return
        }
        lifeCycleDelegate = ViewAsLifeCycleOwnerDelegate(binding.root)
        // loadMapData reads the map width and bottomBtn.top, so it must wait for a layout with
        // nonzero size. Layouts with zero size are skipped and the listener stays. After the first
        // real one it is removed, so the map loads only once.
        binding.map.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.map.width > 0 && binding.map.height > 0) {
                    loadMapData()
                    binding.map.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        initView()
        // The guide shows on the first visit only, and the flag is stored right after showing it.
        if (SharePrefsUtils.getInstance().isFirstTimeOpenPage("CleanOrderActivity")) {
            showForbidAreaGuide()
            SharePrefsUtils.getInstance().setFirstTimeOpenPage("CleanOrderActivity")
        }
    }

    private fun initView() {
        binding.tvSave.text = UIUtils.getString(R.string.text_save)
        // System back, the back arrow and the cancel button all go through handleBack, so every
        // exit gets the same unsaved-changes check.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })
        binding.back.setOnClickListener {
            handleBack()
        }
        binding.tips.setTextColor(
            ColorUtils.setColor(
                getColor(com.quatator.library.R.color.color_main),
                getColor(com.quatator.library.R.color.color_main_okp),
                getColor(com.quatator.library.R.color.color_main_useer)
            )
        )
        binding.tips.bringToFront()
        binding.ivRight.setOnClickListener {
            // Ignores a tap that isFastDoubleClick reports as too quick after the last one.
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            showForbidAreaGuide()
        }
        binding.cancel.setOnClickListener {
            handleBack()
        }
        binding.llCleanOrder.setOnClickListener {
            showResetDialog()
        }
        binding.save.setOnClickListener {
            // If setRoomSequenceAll returns false, the user is asked first, and confirming saves
            // anyway.
            if (binding.map.setRoomSequenceAll()) {
                saveSequence()
            } else {
                showSequenceTipsDialog()
            }
        }
    }

    private fun showResetDialog() {
        NewConfimDialog(this).apply {
            showCancelBut(true)
            setContentCenter(true)
            setContentColor(Color.parseColor("#1E2026"))
            setCancelBgAndTextColor(
                R.drawable.gray_button, Color.parseColor("#1E2026")
            )
        }.showDialog(
            "",
            UIUtils.getString(R.string.text_reset_clean_sequence_tips_content),
            UIUtils.getString(R.string.text_h5_proceed_confirm),
            UIUtils.getString(com.quatator.library.R.string.text_cancel)
        ) { isConfirm ->
            if (isConfirm) {
                resetCleanSequence()
            }
        }
    }

    private fun showSequenceTipsDialog() {
        NewConfimDialog(this).apply {
            showCancelBut(true)
            setContentCenter(true)
            setContentColor(Color.parseColor("#1E2026"))
            setCancelBgAndTextColor(
                R.drawable.gray_button, Color.parseColor("#1E2026")
            )
        }.showDialog(
            null,
            UIUtils.getString(R.string.text_clean_sequence_dialog_tips),
            UIUtils.getString(R.string.text_h5_proceed_confirm),
            UIUtils.getString(com.quatator.library.R.string.text_cancel)
        ) { isConfirm ->
            if (isConfirm) {
                saveSequence()
            }
        }
    }
    /**
     * Shown only by handleBack when the order has changed. Confirming repeats the save button's
     * check. Refusing closes the screen and drops the edits.
     */
    fun showCustomSaveDialog() {
        NewConfimDialog(this).apply {
            showCancelBut(true)
            setContentCenter(true)
            setContentColor(Color.parseColor("#1E2026"))
            setCancelBgAndTextColor(
                R.drawable.gray_button, Color.parseColor("#1E2026")
            )
        }.showDialog(
            "",
            UIUtils.getString(R.string.text_clean_custom_save_content),
            UIUtils.getString(R.string.text_save),
            UIUtils.getString(R.string.text_clean_custom_refuse)
        ) { isConfirm ->
            if (isConfirm) {
                // 保存：若分区编号仍有未处理情况，再次触发分区编号提示弹窗
                if (binding.map.setRoomSequenceAll()) {
                    saveSequence()
                } else {
                    showSequenceTipsDialog()
                }
            } else {
                finish()
            }
        }
    }

    fun handleBack() {
        if (!hasUnsavedChanges()) {
            finish()
            return
        }
        showCustomSaveDialog()
    }

    fun hasUnsavedChanges(): Boolean {
        // List equality checks order as well as contents, so moving a room counts as a change even
        // when the same ids remain.
        return originalMapIdList != binding.map.mapIdList.toList()
    }

    private fun resetCleanSequence() {
        saving = true
        val str = "0000"
        // Sends the same layout saveSequence would build for an empty list: length 02, then 00,
        // then a room count of 00, then the checksum of "0000".
        val publishStr: String = "AA00020000" + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(str))
        binding.savingTip.visibility = View.VISIBLE
        publishSequence(publishStr)
    }

    private fun saveSequence() {
        val mapIdList = binding.map.mapIdList
        // With no ids it returns before the saving tip appears, so nothing is sent and nothing
        // visible happens.
        if (mapIdList.isNullOrEmpty()) return
        val mapData = StringBuilder()
        // Each id is written as two lowercase hex digits, with ids below 16 padded by a leading
        // zero.
        for (i in mapIdList) {
            val hex = i.toString(16)
            mapData.append(if (i < 16) "0$hex" else hex)
        }
        val size = mapIdList.size
        val mapNum = if (size < 16) "0${size.toString(16)}" else size.toString(16)
        // The length counts the bytes of str: the fixed 00, the room-count byte and one byte per
        // id. For ids [3, 17]: mapData "0311", mapNum "02", length "04", str "00020311".
        val length = "%02x".format(size + 2)
        val str = "00$mapNum$mapData"
        // The checksum covers only str, not the AA00 prefix or the length field.
        val publishStr = "AA00$length$str" + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(str))
        binding.savingTip.visibility = View.VISIBLE
        publishSequence(publishStr)
    }

    /**
     * Shared by save and reset. The saving tip is hidden on both outcomes. On error the screen
     * stays open and the failure is only logged.
     */
    private fun publishSequence(data: String) {
        device?.commandSendImpl?.publishCleanSequence(
            data,
            object : TuyaDevice.IDeviceHandelResult {
                override fun onError(code: String?, error: String?) {
                    LogUtil.d("code = $code; error = $error")
                    binding.savingTip.visibility = View.GONE
                }
                override fun onSuccess() {
                    // The screen finishes right after this call without waiting for its result.
                    stopSweeping()
                    binding.savingTip.visibility = View.GONE
                    ToastUtils.show(UIUtils.getString(R.string.text_save_successfully))
                    finish()
                }
            })
    }

    private fun stopSweeping() {
        // Errors are only logged and success is ignored, because the activity has usually finished
        // by the time either arrives.
        device?.commandSendImpl?.publishSwitchGO(
            false,
            object : TuyaDevice.IDeviceHandelResult {
                override fun onError(code: String?, error: String?) {
                    LogUtil.d("code = $code; error = $error")
                }
                override fun onSuccess() {}
            })
    }

    private fun showForbidAreaGuide() {
        // Returns early while a guide from an earlier tap is still on screen.
        if (guideDialog?.isShowing == true) return
        ForbidAreaGuideDialog(this, ForbidAreaGuideDialog.GuideType.CLEAN_ORDER).also {
            it.show()
            guideDialog = it
        }
    }

    fun loadMapData() {
        // If the device, its currentMap or that map's value is missing, it returns and the map
        // view stays empty.
        val d = device ?: return
        val liveData = d.currentMap ?: return
        val data = liveData.value ?: return
        binding.map.setCenterOffsetXY(data.centerOffsetXY[0], data.centerOffsetXY[1])
        binding.map.setMapDataInfo(data.mapDataBean)
        binding.map.setResetStatus(false)
        // The visible area keeps a 24dp margin on each side and ends where the bottom buttons
        // begin, measured from the map's top. Map top 100 px and button top 1500 px give a bottom
        // of 1400.
        val left = UIUtils.dp2Px(24).toFloat()
        val right = binding.map.width.toFloat() - UIUtils.dp2Px(24).toFloat()
        val bottom = (binding.bottomBtn.top - binding.map.top).toFloat()
        binding.map.setVisibleArea(RectF(left, 0F, right, bottom))
        binding.map.setDevice(d)
        binding.map.addForbidData(false)
        binding.map.setEditType(MapEditCommonSurfaceView.EditMode.CleaningSequence)
        binding.map.setLaserMapData(data.mapData, null)
        // A copy taken after setLaserMapData, so the baseline does not follow later changes to the
        // map's list.
        originalMapIdList = binding.map.mapIdList.toList()

        // 实时监听是否有已选中的区域，只有选中区域时保存按钮才激活
        binding.map.selectRoomCallBack { hasSelection ->
            runOnUiThread { updateSaveState(hasSelection) }
        }

        // Tied to this activity's lifecycle. Each new value reapplies the custom data and calls
        // setMapStatus(false).
        d.personalizedCleaning.observe(this) { customData ->
            binding.map.setCleaningCustomData(customData)
            binding.map.setMapStatus(false)
        }
    }

    /** 根据是否有选中区域更新保存与重置按钮的激活态（alpha 1 可点，alpha 0.3 灰色禁用） */
    private fun updateSaveState(enabled: Boolean) {
        // Reset and save are always enabled or disabled together.
        if (enabled) {
            binding.save.isEnabled = true
            binding.save.alpha = 1F
            binding.llCleanOrder.isEnabled = true
            binding.llCleanOrder.alpha = 1F
        } else {
            binding.save.isEnabled = false
            binding.save.alpha = 0.3F
            binding.llCleanOrder.isEnabled = false
            binding.llCleanOrder.alpha = 0.3F
        }
    }

    override fun onChildDestroy() {
        super.onChildDestroy()
        // Closes the guide so its window does not outlive the activity. Then the map view is
        // released.
        guideDialog?.dismiss()
        guideDialog = null
        binding.map.onDestroy()
    }
}
