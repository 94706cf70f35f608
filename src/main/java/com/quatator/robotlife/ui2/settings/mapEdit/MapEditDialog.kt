/*
 * Shows a bottom-anchored panel for editing a sweeper's current map, with entries for forbidden
 * zones, sector editing, cleaning order and map settings. onCreate inflates the layout and calls
 * initView. initView fills the map image, name and zone count once, then observes the device's
 * LiveData so the zone count, the sequence badge and the entry states follow later changes.
 * updateEditState is the only place that sets sectorEditable and the two entry alphas, which the
 * click handlers later read back. Clicks while the robot is busy go through one shared confirm
 * dialog that pauses or stops the device. onUseMap builds a framed hex command from the latest
 * payload held in mapData and sends it.
 */
package com.quatator.robotlife.ui2.settings.mapEdit

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import livedata.LiveDataListClearer

import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.DrawSquareBean
import com.quatator.robotlife.bean.MapEditInfoBean
import com.quatator.robotlife.databinding.DialogMapEditBinding
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.brirolin.BriroLinDevice
import com.quatator.robotlife.device.tuya.core.TuyaDevice
import com.quatator.robotlife.device.tuya.data.Status
import com.quatator.robotlife.dialog.MapEditTipDialog
import com.quatator.robotlife.dialog.NewConfimDialog
import com.quatator.robotlife.ui2.detail.dialog.ViewAsLifeCycleOwnerDelegate
import com.quatator.robotlife.ui2.settings.map_management.MapManagementActivity
import com.quatator.robotlife.uitils.ByteDataUtils
import com.quatator.robotlife.uitils.ColorUtils
import com.quatator.robotlife.uitils.EdgeToEdgeUtils
import com.quatator.robotlife.uitils.HandleMapDataUtils
import com.quatator.robotlife.uitils.ToastUtils
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils

/**
 * callback is told when the forbidden-zone editor is about to open; status is the device whose
 * LiveData drives every part of the panel.
 */
class MapEditDialog(context: Context, val device : SweeperDevice, private val callback: Callback) : AlertDialog(context, R.style.EdgeBottomDialogStyle) {

    private lateinit var binding: DialogMapEditBinding
    /**
     * Holds the overlay made by showMaskView so removeMaskView can detach the same view from the
     * decor view.
     */
    private var maskView: View? = null

    /**
     * 户型编辑入口是否可用
     */
    private var sectorEditable = false

    /**
     * Replaced by each mapLiveData emission through setMapData and parsed by onUseMap. Until the
     * first emission this short default has no more than 12 chars, so dealMapManagementData
     * returns "" for it.
     */
    private var mapData = "aa00"
    /**
     * One instance serves the forbid, sector and clean-order flows. Each showDialog call passes
     * its own result lambda, so only the latest call's handler applies.
     */
    private val confirmDialog: NewConfimDialog = NewConfimDialog(context)
    private lateinit var lifeCycleOwnerDelegate: ViewAsLifeCycleOwnerDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogMapEditBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Must be created before initView, because every observe call there uses this delegate as
        // the lifecycle owner.
        lifeCycleOwnerDelegate = ViewAsLifeCycleOwnerDelegate(binding.root)
        initView()
        // 边缘到边缘适配
        binding.clMapEditRoot.post {
            // Runs inside post, so it happens after onCreate returns rather than during inflation,
            // and only from API 35 up.
            applyEdgeToEdge(binding.clMapEditRoot)
        }
    }

    /**
     * 应用边缘到边缘适配
     */
    private fun applyEdgeToEdge(rootView: ConstraintLayout) {
        // 只在Android 15+上应用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdgeUtils.setUpEdgToEdgToDiaLog(this, rootView)
        }
    }

    fun initView() {
        // Keeps mapData current so that a later onUseMap parses the newest map list payload.
        TuyaDeviceHandleUtils.getInstance().mapLiveData.observe(lifeCycleOwnerDelegate) { mapdata ->
            setMapData(mapdata)
        }
        binding . ivClose.setOnClickListener {
            onCloseClick(it)
        }
        var mapEditInfoBeans: MutableList<MapEditInfoBean>? = TuyaDeviceHandleUtils.getInstance().mapEditInfoList
        if (mapEditInfoBeans == null || mapEditInfoBeans.size == 0) {
            binding . mapName.setText("")
        } else {
            // 设置当前使用的名字
            for (i in mapEditInfoBeans.indices) {
                // The first entry flagged isUseMap sets the name and stops the loop. If none is
                // flagged, the last iteration clears the name; for example, three entries all
                // unused leave it blank.
                if (mapEditInfoBeans[i].isUseMap) {
                    binding . mapName.setText(mapEditInfoBeans[i].mapName)
                    break
                } else if (i == mapEditInfoBeans.size - 1) {
                    binding . mapName.setText("")
                }
            }
        }
        // Without a current map the map image is left unset. Entry click listeners, forbidden-zone,
        // sequence, map and status observers, and the initial edit state are still set.
        val currentMap = device.currentMap.value
        // On BriroLinDevice the clean-order entry is always hidden. The sector entry is hidden
        // only when the device reports no partition support.
        if (device is BriroLinDevice){
            binding . cleanOrderEntry.visibility = View.GONE
            if (!device.supportPartition()){
                binding. sectorEditEntry.visibility = View.GONE
            }
        }
        val mapDataBean = currentMap?.mapDataBean
        // Map origin offsets for drawing zones; they fall back to 0 when there is no map data.
        val mMapOx: Int = mapDataBean?.getmMapOx() ?: 0
        val mMapOy: Int = mapDataBean?.getmMapOy() ?: 0
        if (currentMap != null) {
            // Draws the current forbidden zones over the map bitmap using the origin offsets
            // above.
            val mapBitmap = HandleMapDataUtils.getInstance().setForbidBitmap(currentMap, device.forbiddenZone.value , mMapOx, mMapOy)
            binding . mapImage.setImageBitmap(mapBitmap)
        }
        // Only the initial text is set here. Later changes come through updateForbidCount, which
        // uses the same wording rule and also forces the view visible.
        val forbiddenZoneCount = getForbiddenZoneCount()
        if (forbiddenZoneCount > 0) {
            binding . forbidCount.setText(forbiddenZoneCount.toString() + UIUtils.getString(R.string.text_times_num_unit))
        } else {
            binding . forbidCount.setText(UIUtils.getString(R.string.text_no_disturb_goto_set))
        }
        binding . forbidCount.setTextColor(
            ColorUtils.setColor(
                UIUtils.getColor(com.quatator.library.R.color.color_main),
                UIUtils.getColor(com.quatator.library.R.color.color_main_okp),
                UIUtils.getColor(com.quatator.library.R.color.color_main_useer)
            )
        )
        binding . forbidEntry.setOnClickListener { onForbidEntryClick(it) }
        binding . sectorEditEntry.setOnClickListener { onSectorEditClick(it) }
        binding . cleanOrderEntry.setOnClickListener { onCleanOrderClick(it) }
        binding . mapSettings.setOnClickListener { onMapSettingsClick(it) }

        // 监听禁区数据变化
        device . forbiddenZone.observe(lifeCycleOwnerDelegate) { forbiddenZones ->
            updateForbidCount(forbiddenZones)
        }
        // 监听清扫顺序变化
        device . cleaningSequence.observe(lifeCycleOwnerDelegate) { sequence ->
            updateSequenceVisibility(sequence ?: "")
        }
        // 监听当前地图变化
        device.currentMap.observe(lifeCycleOwnerDelegate) { mapInfo ->
            onCurrentMapChanged(mapInfo)
        }
        // 监听地图列表变化
        device.mmMapsRealData.observe(lifeCycleOwnerDelegate) { maps ->
            onMmMapsChanged(maps)
        }
        // 监听设备状态变化
        device.status.observe(lifeCycleOwnerDelegate) { status ->
            onStatusForEdit(status)
        }
        // 初始化编辑状态
        updateEditState()
    }




    /**
     * 根据当前地图分区状态、地图列表与设备状态更新户型编辑和清扫顺序入口的状态
     */
    fun updateEditState() {
        // A missing map or map data counts as not partitioned.
        val partitionFromCurrentMap = device.currentMap.value?.mapDataBean?.isPartitionStatus ?: false
        val status = device.status.value
        val isFastMapping = status?.isFastMapping ?: false
        // isNullOrEmpty treats both a null list value and an empty list as having no maps.
        val hasMmMaps = !device.mmMapsRealData.value.isNullOrEmpty()
        // Fast mapping always blocks editing. Otherwise it is enough to have a partitioned current
        // map, any maps in the list, or a BriroLinDevice.
        sectorEditable = (partitionFromCurrentMap || hasMmMaps || device is BriroLinDevice) && !isFastMapping
        // The layout binding gets only the partition flag, so it can differ from sectorEditable.
        // For example, no partition, a non-empty map list and no fast mapping give sectorEditable
        // true, sector alpha 1 and clean-order alpha 0.3.
        binding . setIsEditable(partitionFromCurrentMap)
        // 根据分区状态调整样式
        binding . sectorEditEntry.alpha = if (sectorEditable) 1f else 0.3f
        // onCleanOrderClick reads this alpha back as its enabled flag, so the 0.3f value must stay
        // exactly the same in both places.
        binding . cleanOrderEntry.alpha = if (partitionFromCurrentMap) 1f else 0.3f
    }

    /**
     * These three observers ignore their argument and call updateEditState, which re-reads every
     * input from the device.
     */
    private fun onCurrentMapChanged(mapInfo: MapEditInfoBean?) {
        updateEditState()
    }

    private fun onMmMapsChanged(maps: List<MapEditInfoBean>?) {
        updateEditState()
    }

    private fun onStatusForEdit(status: Status?) {
        updateEditState()
    }

    private fun updateForbidCount(forbiddenZones: List<DrawSquareBean>?) {
        // A null list counts as zero zones, which shows the go-to-set text.
        val count = forbiddenZones?.size ?: 0
        if (count > 0) {
            binding . forbidCount.setText(count.toString() + UIUtils.getString(R.string.text_times_num_unit))
        } else {
            binding . forbidCount.setText(UIUtils.getString(R.string.text_no_disturb_goto_set))
        }
        binding . forbidCount.visibility = View.VISIBLE
    }

    private fun updateSequenceVisibility(sequence: String) {
        // A sequence of 14 or more chars shows the badge. Null arrives here as "", so a null or
        // 12-char sequence leaves it invisible but still taking layout space.
        if (sequence.length >= 14) {
            binding . haveSetSequence.visibility = View.VISIBLE
        } else {
            binding . haveSetSequence.visibility = View.INVISIBLE
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onMapSettingsClick(view: View) {
        // Starts the activity with the root view's context and the same device.
        MapManagementActivity.startActivity(binding.root.context, device)

    }

    private fun onForbidEntryClick(view: View) {
        val status = device.status.value
        // While working or returning to charge, the editor opens only after a successful pause. A
        // pause error shows a failure toast.
        if (status != null && status.isReturnChargingOrWorking) {
            // Shows the cancel button; confirming leads to onForbidConfirm, which pauses the robot
            // first.
            confirmDialog.showCancelBut(true)
            val functionRight = UIUtils.getString(R.string.text_confirm)
            val functionLeft = UIUtils.getString(com.quatator.library.R.string.text_cancel)
            val title = UIUtils.getString(R.string.text_change_clean_mode_forbidden_tips)
            confirmDialog.showDialog("", title, functionRight, functionLeft
            ) { buttonIndex: Boolean -> this.onForbidConfirm(buttonIndex) }
        } else {

            // The callback is notified with true just before the editor starts, both here and
            // after a successful pause.
            this.callback.forbidEntryStatus(true)
            ForbidEditActivity.startActivity(this.context, this.device)
        }
    }

    private fun onForbidConfirm(clickIndex: Boolean) {
        // Only a true result acts; false leaves the robot running and opens nothing.
        if (clickIndex) {

            device.commandSendImpl.publishPause(object : TuyaDevice.IDeviceHandelResult {
                override fun onSuccess() {
                    callback.forbidEntryStatus(true)
                    ForbidEditActivity.startActivity(context, device)
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    ToastUtils.show(R.string.text_use_unsuccessfully)
                }
            })
        }
    }

    /**
     * Not editable leads to a creating-map tip without any status check. Otherwise a busy robot,
     * which here also includes canNotOperate, gets the exit-task prompt.
     */
    private fun onSectorEditClick(view: View) {
        if (!sectorEditable) {
            val tipDialog = MapEditTipDialog(context)
            tipDialog.setDevice(device)
            tipDialog.showDialog("", "", MapEditTipDialog.FunctionMode.MapCreatingJump)
            return
        }
        val status = device.status.value
        if (status != null && (status.isReturnChargingOrWorking || status.canNotOperate)) {
            confirmDialog.showCancelBut(true)
            val functionRight = UIUtils.getString(R.string.ikonw)
            val functionLeft = UIUtils.getString(R.string.text_exit_task)
            val title = UIUtils.getString(R.string.text_exit_task_tips)
            confirmDialog.showDialog("", title, functionRight, functionLeft
            ) { clickIndex: Boolean -> this.onExitSectorConfirm(clickIndex) }
        } else {
            // The selected room list is cleared before the sector editor opens.
            LiveDataListClearer.clearList(device.selectRoomId)
            SectorEditActivity.startActivity(context, device)
        }
    }

    private fun onExitSectorConfirm(clickIndex: Boolean) {
        // Only a false result stops the task; a true result just closes the prompt and opens no
        // editor.
        if (!clickIndex) {

            if (device is BriroLinDevice) {
                // BriroLin devices stop through pauseOrStopCleaning, and others through
                // publishSwitchGO.
                device.commandSendImpl.pauseOrStopCleaning(false)
            } else {
                device.commandSendImpl.publishSwitchGO(false)
            }
        }
    }

    private fun onCleanOrderClick(view: View) {
        // 透明度 0.3 表示无户型，不可用
        val isNoPartition = binding . cleanOrderEntry.alpha == 0.3f
        if (isNoPartition) {
            val tipDialog = MapEditTipDialog(context)
            tipDialog.setDevice(device)
            tipDialog.showDialog("", "", MapEditTipDialog.FunctionMode.MapCreatingJump)
            return
        }
        val status = device.status.value
        if (status != null && (status.isReturnChargingOrWorking || status.canNotOperate)) {
            confirmDialog.showCancelBut(true)
            val functionRight = UIUtils.getString(R.string.ikonw)
            val functionLeft = UIUtils.getString(R.string.text_exit_task)
            val title = UIUtils.getString(R.string.text_exit_task_tips)
            confirmDialog.showDialog("", title, functionRight, functionLeft
            ) { clickIndex: Boolean -> this.onExitCleanConfirm(clickIndex) }
        } else {
            CleanOrderActivity.startActivity(context, device)
        }
    }

    /**
     * Unlike onExitSectorConfirm, this always uses publishSwitchGO whatever the device type.
     */
    private fun onExitCleanConfirm(clickIndex: Boolean) {
        if (!clickIndex) {
            device.commandSendImpl.publishSwitchGO(false)
        }
    }

    fun getForbiddenZoneCount(): Int {
        // A null zone list counts as zero.
        return device.forbiddenZone.value?.size ?: 0
    }

    private fun setMapData(mapData: String) {
        this.mapData = mapData
    }




    fun dealMapManagementData(mapData: String?, mapId: String?): String {
        // Null, empty or strings of 12 chars or fewer carry no records and give "".
        if (mapData == null || mapData.isEmpty() || mapData.length <= 12) {
            return ""
        }
        // The two hex chars at index 10..12 are the record count; "03" gives 3.
        val mapListSize = mapData.substring(10, 12).toShort(16)
        // The record area starts after 12 chars and drops the final 2 chars.
        val mapManagementData = mapData.substring(12, mapData.length - 2)
        if (mapListSize >= 1) {
            for (i in 0..<mapListSize) {
                var itemData =
                    mapManagementData.substring(i * 138, 138 * (i + 1))
                // The first 8 hex chars are read as the id and compared in decimal; "0000002A"
                // becomes 42 and matches mapId "42".
                var mapIdNew = itemData.substring(0, 8).toLong(16)
                Log.e("地图切换 ：  ", "mapIdNew = $mapIdNew, mapId = $mapId")
                if (!mapId.isNullOrBlank() && mapId == mapIdNew.toString()) {
                    // The matching record is returned with its last byte replaced by "01".
                    var newData = itemData.substring(0, itemData.length - 2)
                    itemData = newData + "01"
                    Log.e("地图切换 ：  ", "data = $itemData")
                    return itemData
                }
            }
        }
        // Returns "" when no record id equals mapId or when mapId is blank.
        return ""
    }

    fun onUseMap(mapId: String) {
        // Reads the field mapData, the latest LiveData payload, because the local mapData is
        // declared only below.
        val data = dealMapManagementData(mapData, mapId)
        val data1 = "380101$data"

        val header = "aa00"

        // len counts the bytes of data1; a 3-byte prefix plus one 69-byte record gives 72.
        val len = data1.length / 2
        val lenStr = ByteDataUtils.Byte2Hex(len.toByte())
        var checkSum = 0
        // The checksum sums only the bytes of data1; the header and length byte are left out.
        for (i in 0 until len) {
            checkSum += data1.substring(2 * i, 2 * (i + 1)).toInt(16)
        }
        // Only the low 8 bits are kept; for example, bytes 0xF0 and 0x20 sum to 0x110, which gives
        // 0x10.
        val checkSumStr = UIUtils.byteToHex(byteArrayOf((checkSum and 0xff).toByte()))
        // This local mapData shadows the field and leaves it unchanged.
        val mapData = "$header$lenStr$data1$checkSumStr"
        TuyaDeviceHandleUtils.getInstance().startLaserPose(mapData, object : TuyaDeviceHandleUtils.IDeviceHandelResult {
                override fun onError(errorCode: String?, errorMsg: String?) {
                    ToastUtils.show(R.string.text_use_unsuccessfully)
                }

                override fun onSuccess() {
                    ToastUtils.show(R.string.text_use_success)
                }
            })
    }


    fun removeMaskView() {
        // Removes only the view currently held in maskView; the reference itself is kept.
        maskView?.let {
            (window?.decorView as FrameLayout).removeView(it)
        }
    }

    fun showMaskView() {
        val window = this@MapEditDialog.window
        val decorView = window?.decorView
        val rootLayout = decorView as FrameLayout
        // The size is read at call time, so the mask matches the decor view as it is laid out at
        // that moment.
        val screenWidth = rootLayout.width
        val screenHeight = rootLayout.height
        maskView = View(context)
        // 创建一个圆角矩形的渐变背景
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        // 设置背景颜色和圆角半径
        background.setColor(Color.parseColor("#80000000")) // 半透明的黑色
        // Converts 18dp to pixels; at density 3 it is 54px.
        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 18f,
            context.resources.displayMetrics
        ) // 圆角半径
        background.cornerRadii = floatArrayOf(
            radius, radius,
            radius, radius,  // 上边两个角的半径
            0f, 0f,
            0f, 0f // 下边两个角的半径
        )

        // 设置背景给View
        maskView?.background = background

        // 根据根布局的大小设置蒙版View的大小
        val params = FrameLayout.LayoutParams(screenWidth, screenHeight)
        // 将蒙版View添加到窗口的根布局中
        rootLayout.addView(maskView, params)
    }

    /**
     * In the code shown, only true is ever passed, each time right before ForbidEditActivity
     * starts.
     */
    fun interface Callback {
        fun forbidEntryStatus(status: Boolean)
    }
}
