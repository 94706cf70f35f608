/*
 * Lets the user pick a spot on the robot's map and send a point-cleaning command for it. A device
 * is handed to the screen through a locked static slot: startActivity fills it and onChildCreate
 * reads it. The map view is set up only after its first layout gives it a non-zero size, because
 * its visible area is worked out from that size. Tapping start checks the chosen pose and the
 * robot's status, then either starts cleaning at once or shows a dialog whose callback pauses or
 * stops the robot first. startCleaning sends the pose through the map view and opens the detail
 * screen for the device's platform.
 */
package com.quatator.robotlife.ui2.settings.mapEdit

import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.view.View
import android.view.ViewTreeObserver
import com.quatator.library.base.BaseActivity
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.databinding.ActivitySettingPointCleaningBinding
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.tuya.core.TuyaDevice
import com.quatator.robotlife.device.tuya.data.Mode
import com.quatator.robotlife.device.tuya.data.Status
import com.quatator.robotlife.dialog.CommonCenterDoubleBtnAlertDialog
import com.quatator.robotlife.h5.ActivityStarter
import com.quatator.robotlife.ui2.detail.DeviceM3DetailActivity
import com.quatator.robotlife.ui2.detail.DeviceBriroLinDetailActivity
import com.quatator.robotlife.ui2.detail.dialog.ViewAsLifeCycleOwnerDelegate
import com.quatator.robotlife.ui2.map.MapSettingSurfaceView
import com.quatator.robotlife.uitils.ColorUtils
import com.quatator.robotlife.uitils.CommonCallback
import com.quatator.robotlife.uitils.ToastUtils
import com.quatator.robotlife.uitils.iot.IOTConfig

class DeviceSettingsPointCleaning : BaseActivity() {
    private lateinit var lifecycleOwner: ViewAsLifeCycleOwnerDelegate

    private var firstLoad: Boolean = true


    lateinit var binding: ActivitySettingPointCleaningBinding

    /**
     * Stays null if no device was waiting in the slot; setupMap and the start handler then return
     * without doing anything.
     */
    private var device: SweeperDevice? = null

    companion object {
        // Device handed over from startActivity to the new activity instance
        @Volatile
        private var pendingDevice: SweeperDevice? = null
        /**
         * Guards both the write in startActivity and the read in onChildCreate, so a read never
         * sees a half-done hand-over.
         */
        private val lock = Object()

        /**
         * Fills the slot before launching, so the new instance finds the device when onChildCreate
         * runs.
         */
        fun startActivity(context: Context, device: SweeperDevice) {
            synchronized(lock) { pendingDevice = device }
            ActivityStarter.startActivity(context, DeviceSettingsPointCleaning::class.java)
        }
    }


    override fun onChildCreate() {
        super.onChildCreate()
        binding = ActivitySettingPointCleaningBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Take the device handed over by startActivity in one locked step. The slot keeps it, so an
        // instance recreated after a configuration change takes the same device; every launch sets
        // it anew.
        synchronized(lock) {
            device = pendingDevice
        }

        lifecycleOwner = ViewAsLifeCycleOwnerDelegate(binding.root)

        // Before the first layout the map's width and height are 0, and the visible area would
        // come out negative. The listener removes itself only once both sizes are positive, so
        // setupMap runs once per instance.
        binding.map.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.map.width > 0 && binding.map.height > 0) {
                    setupMap()
                    binding.map.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        // Checks run in a fixed order: forbidden zone, blank area, charger, then device, then
        // relocating status. The first one that fails shows its toast and stops the click.
        binding.startPointCleaning.setOnImageClickListener { view: View ->
            if (binding.map.isPoseInForbidZone) {
                ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_set_in_forbid_zone))
                return@setOnImageClickListener
            }

            // The pose passes this check only when isNotPoseBlank is true.
            if (!binding.map.isNotPoseBlank) {
                ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_blank_area))
                return@setOnImageClickListener
            }

            if (binding.map.isPoseContainCharge) {
                ToastUtils.show(UIUtils.getString(R.string.text_pose_cannot_set_in_charge))
                return@setOnImageClickListener
            }
            val device = device?:return@setOnImageClickListener
            // Both flags default to false when no status is known, so a non-BRIROLIN device with
            // no status goes straight to startCleaning.
            val isWorking =
                device.status?.value?.isWorkingOrPause ?: false
            val isOperation = device.status?.value?.canNotOperate ?: false
            val status = device.status?.value

            if (status == Status.Relocating) {
                ToastUtils.show(UIUtils.getString(R.string.sweeper_positioning_please_wait))
                return@setOnImageClickListener
            }


            // BRIROLIN devices start at once only when not working and either smart or not asleep.
            // Otherwise the user is asked to pause or stop first. The generic rule below never
            // applies to them.
            if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                // Example: a BRIROLIN robot that is idle, asleep and not a smart model fails the
                // second test and gets the dialog. The same robot awake starts at once.
                if (device.status?.value?.isWorking != true &&
                    (device.isSmartModel() || !(device.statusValue?.isSleep!!))
                ) {
                    startCleaning()
                } else {
                    showBrirolinSwitchDialog()
                }
                return@setOnImageClickListener
            }
            // For any other platform, a robot that is working, paused or unable to operate needs
            // confirmation first.
            if (isWorking || isOperation) {
                showPauseSwitchDialog()
                return@setOnImageClickListener
            }
            startCleaning()
        }
    }

    private fun setupMap() {
        val device = device?:return
        // If no map is loaded, the view stays blank. The layout listener has already been removed,
        // so setup is not tried again.
        val mapEditInfoBean =
            device.currentMap?.value ?: return

        binding.map.setShowPointSquare(true)
        binding.map.setShowForbidSquare(true)
        binding.map.setShowPlanSquare(false)
        // Reads the first two entries of centerOffsetXY as the x and y offsets.
        binding.map.setCenterOffsetXY(
            mapEditInfoBean.centerOffsetXY[0],
            mapEditInfoBean.centerOffsetXY[1]
        )
        binding.map.setMapDataInfo(mapEditInfoBean.mapDataBean)

        // Example: a 1080 by 1500 map gives a visible area of RectF(20, 20, 1060, 1480), an inset
        // of 20 on every side.
        val padding = 20f
        binding.map.setVisibleArea(
            RectF(
                padding,
                padding,
                binding.map.width - padding,
                binding.map.height - padding
            )
        )
        // Forbidden zones are drawn only if the device has already loaded them.
        device.forbiddenZone.value?.let { binding.map.addForbidData(it) }

        // Spot editing puts a single point on the map; getRealPoseXY reads it back later.
        binding.map.setEditType(MapSettingSurfaceView.EditType.Spot)
        binding.map.setDevice(this.device)
        binding.map.setLaserMapData(mapEditInfoBean.mapData, null)
    }

    private fun showPauseSwitchDialog() {
        val textMessage = UIUtils.getString(R.string.text_change_clean_mode_sweep_where_tips)
        CommonCenterDoubleBtnAlertDialog()
            .setTitle(UIUtils.getString(R.string.message_notifications))
            .setContent(textMessage)
            .setLeftBtnWord(UIUtils.getString(R.string.text_confirm))
            .setLeftBtnWordColor(
                ColorUtils.getBrandColorMainColor(
                    mContext
                )
            )
            .setRightBtnWord(UIUtils.getString(com.quatator.library.R.string.text_cancel))
            .setRightBtnWordColor(
                this.getColor(R.color.color_31323C)
            )
            .show(this, object : CommonCallback() {
                override fun onNext() {

                }

                override fun onCancel() {
                    // Sends pause first, and calls startCleaning only after the device reports
                    // success. onError does nothing, so a failed pause shows no message and starts
                    // no cleaning.
                    device?.commandSendImpl?.publishPause(object : TuyaDevice.IDeviceHandelResult {
                        override fun onSuccess() {
                            startCleaning()
                        }

                        override fun onError(code: String?, error: String?) {

                        }

                    })

                }
            })
    }

    private fun showBrirolinSwitchDialog() {
        val textMessage = UIUtils.getString(R.string.text_change_clean_mode_sweep_where_tips)
        CommonCenterDoubleBtnAlertDialog()
            .setTitle(UIUtils.getString(R.string.message_notifications))
            .setContent(textMessage)
            .setLeftBtnWord(UIUtils.getString(R.string.text_confirm))
            .setLeftBtnWordColor(
                ColorUtils.getBrandColorMainColor(
                    mContext
                )
            )
            .setRightBtnWord(UIUtils.getString(com.quatator.library.R.string.text_cancel))
            .setRightBtnWordColor(
                this.getColor(R.color.color_31323C)
            )
            .show(this, object : CommonCallback() {
                override fun onNext() {

                }

                override fun onCancel() {
                    // Sends pause-or-stop, passing true when the device is in Smart mode. As in
                    // the other dialog, cleaning starts only from onSuccess.
                    device!!.commandSendImpl.pauseOrStopCleaning(
                        device!!.mode.value == Mode.Smart,
                        object : TuyaDevice.IDeviceHandelResult {
                            override fun onSuccess() {
                                startCleaning()
                            }

                            override fun onError(code: String?, error: String?) {

                            }
                        })
                }
            })
    }

    fun startCleaning() {
        //发送指哪清扫
        val xy = binding.map.getRealPoseXY()
        // getRealPoseXY returns x at index 0 and y at index 1. The command goes out before any
        // screen change.
        binding.map.sendLaserByPoint(xy[0], xy[1])
        // Only a BRIROLIN device opens DeviceBriroLinDetailActivity. Every other device opens
        // DeviceM3DetailActivity, and so does the case where device is null. This activity is not
        // finished here.
        if (device!=null){
            if (device?.isPlatform(IOTConfig.IotPlatform.BRIROLIN)!!) {
                startActivity(Intent(this, DeviceBriroLinDetailActivity::class.java))
                return
            }
        }
        startActivity(Intent(this, DeviceM3DetailActivity::class.java))

    }

}
