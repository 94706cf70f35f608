/*
 * Lets the user edit the map's forbidden zones and send them to the device. startActivity stores
 * the device in a locked companion field, and onChildCreate reads it back. Once the map view has a
 * non-zero size, setupMap loads the map, draws the zones the device already has and snapshots them
 * into initialZoneData. It may then add a zone at the stuck point once the map finishes loading.
 * Save checks the zones before sending them. Back, cancel and the system back button compare the
 * current zones with the snapshot and ask before throwing edits away.
 */
package com.quatator.robotlife.ui2.settings.mapEdit

import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quatator.library.base.BaseActivity
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.DrawSquareBean
import com.quatator.robotlife.bean.MapEditInfoBean
import com.quatator.robotlife.databinding.ActivityForbidEditBinding
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.dialog.CommonCenterDoubleBtnAlertDialog
import com.quatator.robotlife.ui2.map.MapSettingSurfaceView
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils
import com.quatator.robotlife.uitils.CommonCallback
import com.quatator.robotlife.uitils.LogUploadUtils
import com.quatator.robotlife.uitils.ToastUtils
import com.quatator.robotlife.uitils.iot.IOTConfig
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForbidEditActivity : BaseActivity() {
    private var guideDialog: ForbidAreaGuideDialog? = null

    lateinit var binding: ActivityForbidEditBinding
    private var device: SweeperDevice? = null

    /**
     * Snapshot taken in setupMap after the device's zones are drawn but before any stuck-point
     * zone is added, so that automatic zone counts as an unsaved change. It stays empty if
     * setupMap returns early, and then any added zone counts as a change.
     */
    private var initialZoneData: List<DrawSquareBean> = emptyList()


    /**
     * The checks run in order and only the first failing one shows a toast; on any failure the
     * screen stays open so the user can adjust the zones.
     */
    private fun saveAndExit() {
        if (binding.map.isContainChargeLocation()) {
            ToastUtils.showToast(
                UIUtils.getString(R.string.forbidden_zone_no_base_station),
            )
        } else if (binding.map.isForbidContainPose()) {
            ToastUtils.showToast(
                UIUtils.getString(R.string.text_restricted_cannot_contain_pose),
            )
        } else if (binding.map.isForbidZoneContainAreaCleaning()) {
            ToastUtils.showToast(
                UIUtils.getString(R.string.text_restricted_cannot_contain_clean_zone),
            )
        } else {
            val newData = binding.map.getForbidZoneData()
            binding.map.sendForbiddenCleanByMorePoints(newData)
            // The device's stuck point is cleared after every successful save, whether or not the
            // screen was opened from the stuck tip.
            val value = device?.stuckPoint?.value
            if (value != null) {
                device?.commandSendImpl?.publishClearTrapPoint(null)
            }
            finish()
        }
    }

    private fun showGuideDialog() {
        // Reopening is skipped while the dialog is showing; the kept reference lets onChildDestroy
        // dismiss it.
        if (guideDialog?.isShowing == true) {
            return
        }
        val dialog = ForbidAreaGuideDialog(this)
        dialog.show()
        guideDialog = dialog
    }

    private fun initView() {
        binding.tvSave.text = UIUtils.getString(R.string.text_save)
        binding.tips.setTextColor(getColor(R.color.brandColor))
        updateTips()

        // The system back press goes through the same unsaved-changes check as the back and cancel
        // buttons.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleExit()
            }
        })
        binding.back.setOnClickListener {
            handleExit()
        }
        binding.rightTip.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            showGuideDialog()
        }
        binding.addForbidFrame.setOnClickListener {
            // Eight zones is the cap here and in the stuck-point branch of loadMap; the same
            // number fills the toast's format argument.
            if (binding.map.getForbidZoneData().size >= 8) {
                ToastUtils.showToast(
                    String.format(
                        UIUtils.getString(
                            R.string.most_add_restricted_area
                        ), 8
                    )
                )
            } else {
                binding.map.addForbidZone()
                updateTips()
            }
        }
        binding.cancel.setOnClickListener {
            handleExit()
        }
        binding.save.setOnClickListener {
            saveAndExit()
        }
    }


    /**
     * The bound is inclusive: 1.000 and 1.008 with tolerance 0.01 differ by 0.008, so the result
     * is true.
     */
    fun isWithinTolerance(
        first: Float,
        second: Float,
        tolerance: Float,
    ): Boolean {
        return abs(first - second) <= tolerance
    }

    /**
     * Zones are matched by position, so the same rectangles in a different order count as
     * different. With the default 0.01, a zone whose left moved from 0.50 to 0.52 makes the lists
     * unequal.
     */
    fun isSameForbidZoneData(
        savedZoneData: List<DrawSquareBean>,
        currentZoneData: List<DrawSquareBean>,
        tolerance: Float = 0.01f,
    ): Boolean {
        if (savedZoneData.size != currentZoneData.size) {
            return false
        }

        return savedZoneData.indices.all { index ->
            val savedZone = savedZoneData[index]
            val currentZone = currentZoneData[index]

            isWithinTolerance(
                first = savedZone.left,
                second = currentZone.left,
                tolerance = tolerance,
            ) &&
                isWithinTolerance(
                    first = savedZone.top,
                    second = currentZone.top,
                    tolerance = tolerance,
                ) &&
                isWithinTolerance(
                    first = savedZone.right,
                    second = currentZone.right,
                    tolerance = tolerance,
                ) &&
                isWithinTolerance(
                    first = savedZone.bottom,
                    second = currentZone.bottom,
                    tolerance = tolerance,
                )
        }
    }

    /**
     * The positive button runs saveAndExit, which may keep the screen open if validation fails;
     * the other button runs onDiscard.
     */
    fun showUnsavedChangesDialog(
        onDiscard: () -> Unit,
    ) {
        CommonCenterDoubleBtnAlertDialog().show(
            this,
            UIUtils.getString(R.string.text_clean_custom_save_content),
            "",
            UIUtils.getString(R.string.text_save),
            UIUtils.getString(R.string.text_clean_custom_refuse),
            getColor(R.color.color_brand),
            getColor(R.color.color_31323C),
            0,
            object : CommonCallback() {
                override fun onNext() {
                    saveAndExit()
                }

                override fun onCancel() {
                    onDiscard()
                }
            },
        )
    }

    fun observeCurrentMap() {
        // Each non-null map update reloads the laser map and the current path into the view; null
        // updates are ignored.
        device?.currentMap?.observe(this) { vo: MapEditInfoBean? ->
            if (vo == null) {
                return@observe
            }
            binding.map.dealLaserMapData(vo.mapData)
            binding.map.setPathLaserData(device?.pathByteArray?.value)
        }
    }

    fun updateTips() {
        // With three zones the tip is the formatted count string with "3"; with none it falls back
        // to the add-zone hint.
        val size = binding.map.getForbidZoneData().size
        if (size > 0) {
            binding.tips.text = String.format(
                UIUtils.getString(R.string.no_go_zones_added),
                size.toString()
            )
        } else {
            binding.tips.text = UIUtils.getString(R.string.click_add_forbidden_zones)
        }
    }

    override fun applyEdgeToEdgeConfig() {
        super.applyEdgeToEdgeConfig()

        val bgColor = ContextCompat.getColor(this, R.color.color_F5F5F5)
        window.statusBarColor = bgColor
        window.navigationBarColor = bgColor

        // Contrast enforcement only exists from API 29; turning it off lets the bars show the
        // plain background color set above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
    }

    override fun onChildCreate() {
        super.onChildCreate()
        binding = ActivityForbidEditBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        // setupMap needs the view's width and the add button's position for the visible area, so
        // it waits for a layout with non-zero size. The listener removes itself after that first
        // run, so the setup happens once.
        binding.map.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.map.width > 0 && binding.map.height > 0) {
                    LogUploadUtils.e("forbid edit activity onGlobalLayout")
                    setupMap()
                    binding.map.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        binding.map.visibility = View.VISIBLE

        // The device arrives through the companion field, not the intent. It is kept after the
        // read, so an activity recreated after a configuration change takes the same device; every
        // launch sets it anew. Without any startActivity call, device stays null and setupMap
        // returns early.
        synchronized(lock) {
            device = pendingDevice
        }

        // initView runs before the layout callback, so its first updateTips sees the map before
        // any zones are loaded.
        initView()
    }

    private fun setupMap() {
        // Without a current map nothing is set up and initialZoneData stays empty.
        val map = device?.currentMap?.value
        if (map == null) {
            LogUploadUtils.e("forbid edit activity mapEditInfoBean is null")
            return
        }

        val setupMap = binding.map
        setupMap.device = device
        setupMap.setCenterOffsetXY(
            map.centerOffsetXY[0], map.centerOffsetXY[1]
        )
        setupMap.setMapDataInfo(map.mapDataBean)
        setupMap.setShowForbidSquare(true)
        // The visible area leaves 24 dp at each side and ends at the add button's top. For
        // example, if dp2Px(24) gives 72 on a 1080 px wide view, it spans x from 72 to 1008.
        setupMap.setVisibleArea(
            RectF(
                0F + UIUtils.dp2Px(24),
                0f,
                binding.map.width - UIUtils.dp2Px(24).toFloat(),
                (binding.addForbidFrame.top - binding.map.top).toFloat(),
            ),
        )
        setupMap.setEditType(MapSettingSurfaceView.EditType.ForbidArea)
        setupMap.setRemoveForbidCallback {
            updateTips()
        }
        val fromStuckTip = intent.getBooleanExtra(EXTRA_FROM_STUCK_TIP, false)
        setupMap.setShowStuckPoint(fromStuckTip)

        device?.forbiddenZone?.value?.let {
            setupMap.addForbidData(it)
            updateTips()
        }

        // The zones are copied field by field into new beans, so the snapshot shares no objects
        // with the list the view returned.
        initialZoneData = setupMap.getForbidZoneData().copyZones()
        setupMap.setLaserMapData(
            map.mapData,
            object : MapSettingSurfaceView.CallBack {
                override fun loadMap(isLoading: Boolean) {
                    // Only the finished-loading call is acted on. A zone is added at the stuck
                    // point only when the screen came from the stuck tip and fewer than eight
                    // zones exist.
                    if (isLoading) {
                        return
                    }
                    val stuckPoint = if (fromStuckTip) {
                        device?.stuckPoint?.value
                    } else {
                        null
                    }
                    LogUploadUtils.d(
                        "ForbidEditActivity loadMap finished, " +
                            "fromStuckTip=$fromStuckTip, " +
                            "stuckPoint=${stuckPoint?.contentToString()}, " +
                            "forbidSize=${setupMap.getForbidZoneData().size}",
                    )
                    if (stuckPoint != null && setupMap.getForbidZoneData().size < 8) {
                        setupMap.addForbidZoneAt(stuckPoint[0], stuckPoint[1])
                        updateTips()
                    }
                }
            },
        )

        setupMap.setPathLaserData(device?.pathByteArray?.value)

        // BRIROLIN 平台延迟3秒再去监听地图编辑信息
        if (device?.isPlatform(IOTConfig.IotPlatform.BRIROLIN) == true) {
            // Only this platform observes further map updates; on other platforms the map is drawn
            // once from the value read above.
            lifecycleScope.launch {
                delay(3000)
                // The delay can outlast the screen, so nothing is registered or published once it
                // is destroyed.
                if (!isDestroyed) {
                    // 先监听地图编辑信息，再发布 Ddddp
                    observeCurrentMap()
                    device?.commandSendImpl?.publishDdddp()
                }
            }
        }
    }

    /**
     * Dismisses the guide dialog if it is open and releases the map view's resources.
     */
    override fun onChildDestroy() {
        super.onChildDestroy()
        guideDialog?.dismiss()
        guideDialog = null
        binding.map.onDestroy()
    }

    /**
     * Builds new DrawSquareBean instances from the four edges; an empty list gives an empty list.
     */
    fun List<DrawSquareBean>.copyZones(): List<DrawSquareBean> {
        return map { zone ->
            DrawSquareBean(
                zone.left,
                zone.top,
                zone.right,
                zone.bottom,
            )
        }
    }

    fun countForbiddenZones(): Int {
        // Counts the zones held by the device, not the ones being edited here, and gives 0 when
        // the device or its value is null.
        return device?.forbiddenZone?.value?.size ?: 0
    }

    private fun handleExit() {
        // Finishes at once when the zones match the snapshot; otherwise the dialog decides between
        // saving and discarding.
        if (!hasUnsavedChanges()) {
            finish()
        } else {
            showUnsavedChangesDialog(
                onDiscard = {
                    finish()
                },
            )
        }
    }

    private fun hasUnsavedChanges(): Boolean {
        return !isSameForbidZoneData(
            savedZoneData = initialZoneData,
            currentZoneData = binding.map.getForbidZoneData(),
        )
    }

    /**
     * The device passes between launch and creation through this field, guarded by lock and marked
     * volatile.
     */
    companion object {
        @Volatile
        private var pendingDevice: SweeperDevice? = null
        private val lock = Any()

       @JvmStatic
        @JvmOverloads
        fun startActivity(
            context: Context,
            device: SweeperDevice,
            fromStuckTip: Boolean = false,
        ) {
            // The field must be set before the activity starts so that onChildCreate finds this
            // device; a later launch replaces it.
            synchronized(lock) {
                pendingDevice = device
            }
            val intent = Intent(context, ForbidEditActivity::class.java)
            intent.putExtra(EXTRA_FROM_STUCK_TIP, fromStuckTip)
            context.startActivity(intent)
        }

        /**
         * Intent key for whether the screen was opened from the stuck tip; it defaults to false
         * when absent.
         */
        const val EXTRA_FROM_STUCK_TIP = "extra_from_stuck_tip"
    }
}
