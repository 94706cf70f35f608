/*
 * Shows a sweeper's map in room-name edit mode and offers a reset of the custom room names. The
 * device is handed over through a locked companion field that startActivity sets before launch and
 * onChildCreate reads. Map setup waits for the first layout in which the map has a real size. The
 * reset button's state follows the device's personalizedCleaning list.
 */
package com.quatator.robotlife.ui2.settings.room_name

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.quatator.library.base.BaseActivity
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.databinding.ActivityRoomNameEditBinding
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.tuya.core.TuyaDevice
import com.quatator.robotlife.dialog.NewConfimDialog
import com.quatator.robotlife.h5.ActivityStarter
import com.quatator.robotlife.ui2.map.MapSurfaceView
import com.quatator.robotlife.uitils.LogUploadUtils

class RoomReNameActivity :  BaseActivity() {

    private lateinit var binding: ActivityRoomNameEditBinding
    private lateinit var device: SweeperDevice

    companion object {
        @Volatile
        private var pendingDevice: SweeperDevice? = null
        private val lock = Any()

        /**
         * A second call with another device replaces the stored one, so the next screen created
         * uses the latest device.
         */
        fun startActivity(context: Context, device: SweeperDevice) {
            synchronized(lock) {
                pendingDevice = device
            }
            ActivityStarter.startActivity(context, RoomReNameActivity::class.java)
        }
    }

    /**
     * Paints both system bars in the page background colour; from API 29, contrast enforcement is
     * turned off so the system draws no scrim of its own over that colour.
     */
    override fun applyEdgeToEdgeConfig() {
        super.applyEdgeToEdgeConfig()
        // 设置状态栏颜色
        val statusBarColor = ContextCompat.getColor(this, R.color.color_F5F5F5)
        window.statusBarColor = statusBarColor
        window.navigationBarColor = statusBarColor

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // API 29及以上
            // 禁用状态栏和导航栏对比度强制
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
    }

    override fun onChildCreate() {
        super.onChildCreate()
        binding = ActivityRoomNameEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The pending device is kept after the take, so a screen recreated after a configuration
        // change takes it again; without any startActivity call the screen finishes before
        // anything reads the lateinit device.
        if (pendingDevice != null){
            synchronized(lock) {
                device = pendingDevice!!
            }
            // setupMap reads the map's width and height, so it waits for a layout pass where both
            // are above zero, then removes this listener so the map is configured once.
            binding.map.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding.map.width > 0 && binding.map.height > 0) {
                        LogUploadUtils.e("RoomReName activity onGlobalLayout")
                        setupMap()
                        binding.map.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
            initView()
            binding.map.visibility = View.VISIBLE
        }else{
            finish()
            return
        }
    }

    private fun initView() {
        binding.back.setOnClickListener {
            finish()
        }
        binding.clearCustom.setOnClickListener {
            showClearCustomDialog()
        }
        // Enables the clear button at full opacity only when at least one entry has a non-empty
        // roomName; an empty list, or one where every name is empty, leaves it disabled at half
        // opacity.
        device.personalizedCleaning.observe(this){
            var edit = false
            if (it.isNotEmpty()){
                it.forEach {
                    if (it.roomName.isNotEmpty()){
                        edit = true
                        return@forEach
                    }
                }
            }
            binding.clearCustom.isEnabled = edit
            binding.clearCustom.alpha = if (edit) 1.0f else 0.5f
            binding.clearCustomTip.alpha = if (edit) 1.0f else 0.5f
        }
    }

    /**
     * Asks for confirmation; on OK it rebuilds the cleaning-custom upload from the current list
     * with resetClean and resetRoom set, using the wind gear's defaultLevel, or 0 when none is
     * known.
     */
    private fun showClearCustomDialog() {
        val dialog = NewConfimDialog(this)
        dialog.showCancelBut(true)
        dialog.setContentCenter(true)
        dialog.setContentColor(Color.parseColor("#1E2026"))
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.parseColor("#1E2026"))
        dialog.showDialog(
            "",
            UIUtils.getString(R.string.text_reset_room_name),
            UIUtils.getString(R.string.text_h5_proceed_confirm),
            UIUtils.getString(com.quatator.library.R.string.text_cancel),
        ) { isOk ->
            if (isOk) {
                    // Issue command
                val value = device.deviceValueWindGear.value
                val default = (value ?: null)?.defaultLevel ?: 0
                val c = device.personalizedCleaning.value ?: listOf()
                // 第二个参数使用默认值
                val createCleaningCustomUploadString =
                    RoomReNameHelper.createCleaningCustomUploadString(
                        c,
                        resetClean = true,
                        resetRoom = true,
                        defaultWindGear = default,
                        noWater = false
                    )
                // Both result callbacks are empty, so nothing on this screen changes here; the
                // button only follows personalizedCleaning through the observer in initView.
                device.commandSendImpl.publishCleaningCustom(
                    createCleaningCustomUploadString,
                    object : TuyaDevice.IDeviceHandelResult {
                        override fun onError(code: String?, error: String?) {
                        }

                        override fun onSuccess() {
                        }
                    })
            }
        }
    }

    private fun setupMap() {
        // Keeps 20 px margins on the left, top and right; the bottom edge is the map height minus
        // the tips view's y position minus 20.
        binding.map.setVisibleArea(Rect(20, 20, binding.map.width - 20, (binding.map.height - binding.tips.y -20).toInt()))
        binding.map.setEditType(MapSurfaceView.EditMode.ModifyRoomName)
        binding.map.setDevice(device)
        device.refreshMap()
    }

}
