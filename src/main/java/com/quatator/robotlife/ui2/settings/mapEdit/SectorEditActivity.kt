/*
 * Lets the user split, merge or reset the rooms of a robot's map on a map surface view, then
 * pushes the result to the device and waits for it to confirm. The device arrives through the
 * companion's static field; after the first stable layout, loadInitialMap fills the view, and
 * LiveData observers set up in initView keep it current. A save runs as an edit session:
 * startEditSession locks the view and shows a loading dialog with a 35-second idle limit. Command
 * results (sectorDivide, sectorMerge, sectorRecoverDefault), map updates or BriroLin's mapSaving
 * flag then end the session through finishSaveSuccess, handleSaveFailure or timeout. Each of those
 * clears the session flags, both timers and the device's isSkipPublicMapSavingMask. BriroLin
 * devices edit locally and stream the final map. Other devices send split, merge or
 * publishSwitchGO commands and wait for the device's answer.
 */
package com.quatator.robotlife.ui2.settings.mapEdit

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.quatator.library.base.BaseActivity
import com.quatator.library.utils.SystemLocalUtils
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.databinding.ActivitySectorEditBinding
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration
import com.quatator.robotlife.device.brirolin.BriroLinDevice
import com.quatator.robotlife.device.brirolin.BriroLinStreamingDataTransmission
import com.quatator.robotlife.device.tuya.core.MapDataHelper
import com.quatator.robotlife.device.tuya.core.TuyaDevice
import com.quatator.robotlife.device.tuya.data.Status
import com.quatator.robotlife.dialog.MapEditTipDialog
import com.quatator.robotlife.dialog.NewConfimDialog
import com.quatator.robotlife.h5.ActivityStarter
import com.quatator.robotlife.ui2.detail.dialog.SaveMapLoadingDialog
import com.quatator.robotlife.ui2.map.MapEditCommonSurfaceView
import com.quatator.robotlife.ui2.settings.map_management.MapManagementActivity
import com.quatator.robotlife.ui2.settings.room_name.RoomReNameActivity
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils
import com.quatator.robotlife.uitils.ColorUtils
import com.quatator.robotlife.uitils.LogUploadUtils
import com.quatator.robotlife.uitils.ToastUtils

class SectorEditActivity : BaseActivity() {

    lateinit var binding: ActivitySectorEditBinding
    /**
     * Set only from pendingDevice in onChildCreate; when that is null the screen finishes first,
     * which is why onChildDestroy checks isInitialized.
     */
    private lateinit var device: SweeperDevice

    /**
     * True while the split or merge layout is shown. It suppresses real-data map refreshes and the
     * automatic sector reset, and makes back return to the normal layout instead of closing.
     */
    private var isEditingMode = false
    /**
     * True from startEditSession until finishSaveSuccess, handleSaveFailure or timeout. It blocks
     * back, save and reset, and every device-result observer ignores results that arrive while it
     * is false.
     */
    private var editSessionActive = false
    /**
     * Set once the device acknowledges a divide, merge or recover; from then on a map update or
     * the soft timeout may end the session as a success.
     */
    private var awaitingMapResult = false
    /**
     * Set when a real-data map arrives while a result is awaited; map type 1 needs it before a
     * currentMap update may end the session.
     */
    private var pendingMapRefresh = false
    /**
     * True once the BriroLin streaming upload reported success in the current session.
     */
    private var mapSavedFlag = false
    /**
     * True once the BriroLin device reported mapSaving as true in this session; finishSaveIfReady
     * then waits until it reads false.
     */
    private var waitingMapSaving = false
    /**
     * Makes resetSectorIfNeeded send its reset at most once per activity instance, even when that
     * attempt fails.
     */
    private var switchGoSent = false

    /**
     * At most one soft timeout is pending; scheduleSoftTimeout replaces it and every session end
     * removes it.
     */
    private var softTimeoutRunnable: Runnable? = null
    /**
     * Bound to the main looper, so timeout blocks run on the UI thread alongside the observers.
     */
    private val softTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Created on first use and reused for later sessions.
     */
    private var saveLoadingDialog: SaveMapLoadingDialog? = null
    /**
     * The last help dialog shown; showTipDialog opens no second one while it is showing, and
     * onChildDestroy dismisses it.
     */
    private var currentDialog: Dialog? = null

    /**
     * Separate from the soft timeout: this one caps a whole session at 35 seconds, while the soft
     * one follows an acknowledged command.
     */
    private var idleTimeoutRunnable: Runnable? = null
    private val idleHandler = Handler(Looper.getMainLooper())
    /**
     * Stays true until the layout listener has run loadInitialMap; until then the currentMap
     * observer does not push maps into the view, whose size and visible area are not yet known.
     */
    private var firstLoad = true

    /**
     * Gives the status and navigation bars the page background colour.
     */
    override fun applyEdgeToEdgeConfig() {
        super.applyEdgeToEdgeConfig()
        val bg = ContextCompat.getColor(this, R.color.color_F5F5F5)
        window.statusBarColor = bg
        window.navigationBarColor = bg
        // The contrast-enforcement setters exist only from API 29; turning them off keeps the
        // system from drawing a scrim over the chosen colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
    }

    /**
     * The binding is inflated before the device check, so onChildDestroy can still call
     * binding.map.onDestroy when the screen finishes early for lack of a device.
     */
    override fun onChildCreate() {
        super.onChildCreate()
        binding = ActivitySectorEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (pendingDevice == null) {
            finish()
            return
        }
        // The device is handed over through a static field and kept, so a screen recreated after a
        // configuration change takes it again; every launch sets it anew. If two launches race,
        // the last startActivity call wins.
        synchronized(lock) {
            device = pendingDevice!!
        }
        // loadInitialMap sets the device on the view again after layout, together with the rest of
        // the map setup.
        binding.map.setDevice(device)
        initView()

        // 等待Map布局稳定后再加载初始地图
        binding.map.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Waits until the map has a size and the bottom container lies below the map's
                // top, because loadInitialMap takes the visible bottom as bottomContainer.top
                // minus map.top; e.g. 900 − 100 = 800 px. Until then the listener stays attached
                // and is checked on each layout pass.
                if (binding.map.width > 0 && binding.map.height > 0 && binding.bottomContainer.top > binding.map.top) {
                    // Clearing firstLoad here also lets the currentMap observer start pushing
                    // later map updates into the view.
                    if (firstLoad) {
                        firstLoad = false
                        loadInitialMap()
                    }
                    binding.map.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Cancels both timers so no pending Runnable runs after destroy. It also resets
     * isSkipPublicMapSavingMask, because a session still open here would otherwise leave it set on
     * the device.
     */
    override fun onChildDestroy() {
        super.onChildDestroy()
        currentDialog?.dismiss()
        currentDialog = null
        cancelIdleTimeout()
        cancelSoftTimeout()
        if (::device.isInitialized) {
            device.isSkipPublicMapSavingMask = false
        }
        dismissSaveLoading()
        saveLoadingDialog = null
        binding.map.onDestroy()
    }

    /**
     * Wires every click handler and device observer. All observers use this activity as lifecycle
     * owner, so they stop with it.
     */
    private fun initView() {
        binding.tvSave.text = UIUtils.getString(R.string.text_save)

        // 使用OnBackPressedCallback拦截系统返回手势
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackRequested()
            }
        })

        binding.back.setOnClickListener { onBackRequested() }
        binding.tips.setTextColor(
            ColorUtils.setColor(
                getColor(com.quatator.library.R.color.color_main),
                getColor(com.quatator.library.R.color.color_main_okp),
                getColor(com.quatator.library.R.color.color_main_useer)
            )
        )
        binding.tips.bringToFront()
        binding.btnMapManagement.setOnClickListener {
            MapManagementActivity.startActivity(this@SectorEditActivity, device)
        }
        binding.btnHelp.setOnClickListener {
            // Ignores a quick second tap so the help dialog is not opened twice.
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            showTipDialog()
        }
        binding.layoutRoomRename.setOnClickListener { openRoomRename() }
        binding.layoutCleanOrder.setOnClickListener { openCleanOrder() }
        binding.cancel.setOnClickListener { onBackRequested() }
        binding.save.setOnClickListener { onSaveAction() }
        // The switch listeners are kept in fields so each handler can detach the other switch's
        // listener while changing it from code and attach it again afterwards.
        dividerOnCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            onDivideModeChanged(isChecked)
        }
        binding.divideMode.setOnCheckedChangeListener(dividerOnCheckedListener)
        mergeOnCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            onMergeModeChanged(isChecked)
        }
        binding.mergeMode.setOnCheckedChangeListener(mergeOnCheckedListener)
        // Outside the first load, a new map replaces the view's data only while the view is in
        // drawing state None, so a stroke in progress is not overwritten; the view gets a clone of
        // the bytes.
        device.currentMap.observe(this) { mapInfo ->
            if (!firstLoad) {
                if (binding.map.mapDrawingState == MapEditCommonSurfaceView.MapDrawingState.None) {
                    binding.map.setLaserMapData(mapInfo?.mapData?.clone(), null)
                }
            }
            updateControlStates()
            resetSectorIfNeeded()

            // This is how a session ends for non-BriroLin devices. Any map update finishes it once
            // the command is acknowledged, except map type 1, which also needs a real-data refresh
            // (pendingMapRefresh).
            if (editSessionActive) {
                if (device is BriroLinDevice) {
                    finishSaveIfReady()
                } else if (awaitingMapResult) {
                    // The map type comes from currentMapType here, not from the map's first byte
                    // as in updateControlStates.
                    val isSweeperMる = device.currentMapType.value == 1
                    if (!isSweeperMる || pendingMapRefresh) {
                        finishSaveSuccess()
                    }
                }
            }
        }
        // Real-data maps matter only for map type 1 with map data present. During a session
        // nothing is taken until the command is acknowledged. Outside a session, nothing is taken
        // in edit mode or while the device is in Smart, Cleaning or Relocating.
        device.mmMapsRealData.observe(this) {
            val info = device.getCurrentUsedMapFromMapManager() ?: return@observe
            val isSweeperMる = device.currentMapType.value == 1
            val mapData = info.mapData ?: return@observe
            if (!isSweeperMる) return@observe
            // Trace: session active but result not yet awaited → the inner check sees
            // editSessionActive and returns; no session, not editing, status Cleaning → returns;
            // session active and result awaited → falls through.
            if (!editSessionActive || !awaitingMapResult) {
                if (editSessionActive || isEditingMode) {
                    return@observe
                }
                if (device.statusValue == Status.Smart || device.statusValue == Status.Cleaning || device.statusValue == Status.Relocating) {
                    return@observe
                }
            }
            if (editSessionActive && awaitingMapResult) {
                pendingMapRefresh = true
            }
            // Forbidden zones go in, with nulls dropped, before the map data is refreshed from the
            // same map entry.
            device.forbiddenZone.value = MapDataHelper.getForbidDrawSquareBean(info.forbidData).filterNotNull()
            device.refreshMapData(mapData)
        }
        // Done begins the wait for the new map with a soft timeout of 10 s for map type 1 and 4 s
        // otherwise; when that expires the session still ends as a success. Non-adjacent rooms get
        // their own message, and any other result gets the generic failure.
        device.sectorMerge.observe(this) { result ->
            if (!editSessionActive) return@observe
            when (result) {
                TuyaDevice.MergeResult.Done -> {
                    awaitingMapResult = true
                    val isSweeperMる = device.currentMapType.value == 1
                    scheduleSoftTimeout(if (isSweeperMる) 10_000L else 4_000L) {
                        if (editSessionActive && awaitingMapResult) finishSaveSuccess()
                    }
                }

                TuyaDevice.MergeResult.FailNotAdjacent -> {
                    handleSaveFailure(UIUtils.getString(R.string.text_merge_only_adjacent_rooms))
                }

                else -> handleSaveFailure(UIUtils.getString(R.string.operation_fail))
            }
        }
        // Same flow as merge: success starts the 10 s or 4 s wait that ends as success, false ends
        // the session as failed.
        device.sectorDivide.observe(this) { success ->
            if (!editSessionActive) return@observe
            if (success) {
                awaitingMapResult = true
                val isSweeperMる = device.currentMapType.value == 1
                scheduleSoftTimeout(if (isSweeperMる) 10_000L else 4_000L) {
                    if (editSessionActive && awaitingMapResult) finishSaveSuccess()
                }
            } else {
                handleSaveFailure(UIUtils.getString(R.string.operation_fail))
            }
        }
        // Result of the sector reset sent by the reset dialog or by resetSectorIfNeeded; handled
        // like a divide result.
        device.sectorRecoverDefault.observe(this) { success ->
            if (!editSessionActive) return@observe
            if (success) {
                awaitingMapResult = true
                val isSweeperMる = device.currentMapType.value == 1
                scheduleSoftTimeout(if (isSweeperMる) 10_000L else 4_000L) {
                    if (editSessionActive && awaitingMapResult) finishSaveSuccess()
                }
            } else {
                handleSaveFailure(UIUtils.getString(R.string.operation_fail))
            }
        }
        (device as? BriroLinDevice)?.mapSaving?.observe(this) { saving ->
            if (!editSessionActive) return@observe
            if (saving == true) {
                waitingMapSaving = true
            } else if (saving == false && waitingMapSaving) {
                finishSaveIfReady()
            }
        }
        // Losing the device during a session ends it with the offline message instead of waiting
        // for a timeout.
        device.isOnline.observe(this) { online ->
            if (!online && editSessionActive) {
                handleSaveFailure(UIUtils.getString(R.string.text_device_offline_tips))
            }
        }
        device.personalizedCleaning.observe(this) { list ->
            binding.map.setCleaningCustomData(list)
            // The status reset on the view is applied only outside split and merge modes.
            if (!isEditingMode) {
                binding.map.setMapStatus(false)
            }
        }
        // Start opens a session when the view itself begins an edit and none is running; Fail ends
        // a running session with the default failure text.
        binding.map.mapEditState.observe(this) { state ->
            if (state == MapEditCommonSurfaceView.MapEditState.Start) {
                if (!editSessionActive) startEditSession()
            } else if (state == MapEditCommonSurfaceView.MapEditState.Fail) {
                handleSaveFailure()
            }
        }
        binding.refreshButton.setOnClickListener { showResetPartitionDialog() }

        // The view reports edits with a merge flag and room selections through callbacks; these
        // route them to uploads, tips and the save button.
        binding.map.setLocalEditChangedListener { isMerge -> onLocalEditChanged(isMerge) }
        binding.map.setSectorEditChangedListener { onSectorEditChanged() }

        binding.map.selectRoomCallBack {
            updateTips()
        }
        updateControlStates()
        updateRightCapsule()
    }

    private lateinit var mergeOnCheckedListener: CompoundButton.OnCheckedChangeListener
    private lateinit var dividerOnCheckedListener: CompoundButton.OnCheckedChangeListener
    /**
     * The merge listener is detached while mergeMode is unchecked here, so onMergeModeChanged does
     * not run resetToNormalMode; every exit path attaches it again.
     */
    private fun onDivideModeChanged(isChecked: Boolean) {
        binding.mergeMode.setOnCheckedChangeListener(null)
        if (isChecked) {
            // Example: a BriroLin map with 16 rooms refuses to divide. Unchecking divideMode here
            // calls this method again with false, which runs resetToNormalMode.
            if (binding.map.getRoomCount() >= maxRoomLimit()) {
                ToastUtils.showToast(UIUtils.getString(R.string.room_spilt_reached_limit))
                binding.divideMode.isChecked = false
                binding.mergeMode.setOnCheckedChangeListener(mergeOnCheckedListener)
                return
            }
            binding.mergeMode.isChecked = false
            enterSplitMode()
            // Checked right after entering the mode, so the user learns at once whether the
            // current dividing line can split the room.
            if (!binding.map.isCanSplit) {
                ToastUtils.showToast(
                    UIUtils.getString(
                        R.string.text_adjust_dividing_line_until_solid
                    )
                )
            }
        } else {
            resetToNormalMode()
        }
        binding.mergeMode.setOnCheckedChangeListener(mergeOnCheckedListener)
    }

    /**
     * Mirror of onDivideModeChanged: the divide listener is detached while divideMode is
     * unchecked, so only one mode handler runs for each user change.
     */
    private fun onMergeModeChanged(isChecked: Boolean) {
        binding.divideMode.setOnCheckedChangeListener(null)
        if (isChecked) {
            binding.divideMode.isChecked = false
            enterMergeMode()
        } else {
            resetToNormalMode()
        }
        binding.divideMode.setOnCheckedChangeListener(dividerOnCheckedListener)
    }

    /**
     * Runs on the UI thread because the map view may call back from elsewhere. Split edits are
     * uploaded right away. Merges are not, and saveBriroLinMapToDevice does nothing for non-BriroLin
     * devices.
     */
    private fun onLocalEditChanged(isMergeType: Boolean) {
        runOnUiThread {
            binding.map.commitPendingEdits()
            if (!isMergeType) {
                saveBriroLinMapToDevice()
            }
        }
    }

    /**
     * Called on every sector edit in the view; keeps the tip and save button in step and warns
     * again while the line cannot split.
     */
    private fun onSectorEditChanged() {
        updateTips()
        if (binding.divideMode.isChecked){
            if (!binding.map.isCanSplit){
                ToastUtils.showToast(UIUtils.getString(R.string.text_adjust_dividing_line_until_solid))
            }
        }
    }

    private fun showResetPartitionDialog() {
        // No reset while a session is running; the dialog would otherwise start a second command
        // over the first.
        if (editSessionActive) return
        val confimDialog = NewConfimDialog(this).apply {
            showCancelBut(true)
            setContentCenter(true)
            setContentColor(Color.parseColor("#1E2026"))
            setCancelBgAndTextColor(R.drawable.gray_button, Color.parseColor("#1E2026"))
        }
        confimDialog.showDialog(
            "",
            UIUtils.getString(R.string.reset_partition_desc_v2),
            UIUtils.getString(R.string.text_h5_proceed_confirm),
            UIUtils.getString(com.quatator.library.R.string.text_cancel)
        ) doCall@{ isConfirm ->
            if (!isConfirm) return@doCall
            // BriroLin resets locally and uploads the result. Other devices send
            // publishSwitchGO(false) inside a session and reset the sectors only after it
            // succeeds.
            if (device is BriroLinDevice) {
                // The BriroLin upload starts only when the local reset reports success, so a
                // failed reset opens no session.
                val resetResult = binding.map.resetSectorData()
                if (resetResult) {
                    saveBriroLinMapToDevice()
                }
            } else {
                // The session starts before the command, so an error can end it through
                // handleSaveFailure. On success only the view is reset, and the session then ends
                // through an observer or the 35-second idle timeout.
                startEditSession()
                device.commandSendImpl
                    .publishSwitchGO(
                        false,
                        object : TuyaDevice.IDeviceHandelResult {
                            override fun onError(code: String?, error: String?) {
                                handleSaveFailure(
                                    UIUtils.getString(R.string.operation_fail)
                                )
                            }

                            override fun onSuccess() {
                                binding.map.resetSector()
                            }
                        }
                    )
            }
        }
    }

    /**
     * Derives every control state from the current map. Its first byte is read as a status byte (0
     * when absent), and the partition flag comes from mapDataBean. Example: a non-BriroLin map
     * with flag false and first byte 2 disables both switches at alpha 0.3 and shows the
     * unpartitioned tip.
     */
    private fun updateControlStates() {
        val mapInfo = device.currentMap.value
        val statusByte = mapInfo?.mapData?.firstOrNull() ?: 0.toByte()
        val isEditable = mapInfo?.mapDataBean?.isPartitionStatus ?: false
        val dividerAllowed = isEditable || statusByte == 1.toByte() || statusByte == 3.toByte() || device is BriroLinDevice
        binding.isEditable = isEditable
        binding.supportRoomRename = device.supportRoomRename()
        val divideAlpha = if (dividerAllowed) 1f else 0.3f
        // At the room limit only dividing is dimmed: 27 rooms on a non-BriroLin device gives
        // divide alpha 0.3 while merge stays at 1.
        binding.divideFrame.alpha =
            if (binding.map.getRoomCount() >= maxRoomLimit()) 0.3f else divideAlpha
        binding.mergeFrame.alpha = divideAlpha
        binding.refreshButton.alpha = 1f
        binding.divideMode.isEnabled = dividerAllowed && binding.map.getRoomCount() < maxRoomLimit()
        binding.mergeMode.isEnabled = dividerAllowed
        binding.refreshButton.isEnabled = true
        // Tips are left alone in edit mode, where updateTips and the enter-mode methods own them.
        if (!isEditingMode) {
            if (!dividerAllowed) {
                binding.tips.text =
                    UIUtils.getString(R.string.text_unpartitioned_map_tip)
                binding.tips.visibility = View.VISIBLE
            } else {
                binding.tips.visibility = View.GONE
            }
        }
        updateRightCapsule()
    }

    /**
     * Hidden in edit mode. Otherwise each entry follows device support, the divider shows only
     * when both entries do, and the whole card hides when neither does. Labels show only when
     * SystemLocalUtils.isCurChian() is true.
     */
    private fun updateRightCapsule() {
        if (isEditingMode) {
            binding.cardRightCapsule.visibility = View.GONE
            return
        }
        val supportRename = device.supportRoomRename()
        val supportCleanOrder = DeviceFunctionConfiguration.supportCleanOrder(device)
        binding.layoutRoomRename.visibility = if (supportRename) View.VISIBLE else View.GONE
        binding.layoutCleanOrder.visibility = if (supportCleanOrder) View.VISIBLE else View.GONE
        binding.viewCapsuleDivider.visibility =
            if (supportRename && supportCleanOrder) View.VISIBLE else View.GONE
        binding.cardRightCapsule.visibility =
            if (supportRename || supportCleanOrder) View.VISIBLE else View.GONE
        val showText = SystemLocalUtils.isCurChian()
        binding.tvRoomRename.visibility = if (showText) View.VISIBLE else View.GONE
        binding.tvCleanOrder.visibility = if (showText) View.VISIBLE else View.GONE

        val mapInfo = device.currentMap.value
        val isEditable = mapInfo?.mapDataBean?.isPartitionStatus ?: false
        val statusByte = mapInfo?.mapData?.firstOrNull() ?: 0.toByte()
        // Same rule as dividerAllowed in updateControlStates, so rename and clean order are usable
        // only when dividing and merging are.
        val enabled = isEditable
                || statusByte == 1.toByte()
                || statusByte == 3.toByte()
                || device is BriroLinDevice
        val alpha = if (enabled) 1f else 0.3f
        // The alpha doubles as the enabled flag: openRoomRename and openCleanOrder refuse when it
        // is below 1.
        binding.layoutRoomRename.alpha = alpha
        binding.layoutCleanOrder.alpha = alpha
        binding.layoutRoomRename.isEnabled = enabled
        binding.layoutCleanOrder.isEnabled = enabled
    }

    /**
     * Room count limit for dividing: 16 for BriroLin devices, 27 for all others.
     */
    private fun maxRoomLimit(): Int {
        return if (device is BriroLinDevice) {
            16
        } else {
            27
        }
    }

    /**
     * autoSelect goes to the view's first-entry flag for dividing; finishSaveSuccess passes false
     * when staying in split mode after a save. Save starts disabled until updateTips enables it
     * from isCanSplit.
     */
    private fun enterSplitMode(autoSelect: Boolean = true) {
        isEditingMode = true
        binding.title.text = UIUtils.getString(R.string.split)
        binding.btnMapManagement.visibility = View.GONE
        binding.btnHelp.visibility = View.VISIBLE
        binding.tips.bringToFront()
        binding.cardRightCapsule.visibility = View.GONE
        binding.deviceEdit.visibility = View.GONE
        binding.buttonLayout.visibility = View.VISIBLE
        setSaveEnabled(false)
        binding.map.isEditLocked = false
        binding.map.setResetStatus(false)
        binding.map.setEditType(MapEditCommonSurfaceView.EditMode.SectorDivide)
        binding.map.resetData()
        binding.map.setFirstEnterSectorDivide(autoSelect)
        val mapInfo = device.currentMap.value
        // The map is loaded again after resetData, with a fresh clone from the device's current
        // map.
        binding.map.setLaserMapData(mapInfo?.mapData?.clone(), null)
    }

    /**
     * Also clears the view's zone data and sets the selection tip directly. Save stays disabled
     * until updateTips counts at least two selected rooms.
     */
    private fun enterMergeMode() {
        isEditingMode = true
        binding.title.text = UIUtils.getString(R.string.merge)
        binding.btnMapManagement.visibility = View.GONE
        binding.btnHelp.visibility = View.VISIBLE
        binding.tips.text =
            UIUtils.getString(R.string.text_merge_select_adjacent_rooms_tip)
        binding.tips.visibility = View.VISIBLE
        binding.tips.bringToFront()
        binding.cardRightCapsule.visibility = View.GONE
        binding.deviceEdit.visibility = View.GONE
        binding.buttonLayout.visibility = View.VISIBLE
        setSaveEnabled(false)
        binding.map.isEditLocked = false
        binding.map.setResetStatus(false)
        binding.map.clearZoneCustomData()
        binding.map.setEditType(MapEditCommonSurfaceView.EditMode.SectorMerge)
        binding.map.resetData()
        val mapInfo = device.currentMap.value
        binding.map.setLaserMapData(mapInfo?.mapData?.clone(), null)
    }

    /**
     * Detaches both switch listeners while unchecking them, so their handlers do not call this
     * method again. updateControlStates runs after isEditingMode is cleared, so the tip and side
     * card are restored.
     */
    private fun resetToNormalMode() {
        isEditingMode = false
        binding.divideMode.setOnCheckedChangeListener(null)
        binding.mergeMode.setOnCheckedChangeListener(null)
        binding.divideMode.isChecked = false
        binding.mergeMode.isChecked = false
        binding.divideMode.setOnCheckedChangeListener(dividerOnCheckedListener)
        binding.mergeMode.setOnCheckedChangeListener(mergeOnCheckedListener)
        binding.title.text = UIUtils.getString(R.string.text_map_edit)
        binding.btnMapManagement.visibility = View.VISIBLE
        binding.btnHelp.visibility = View.GONE
        binding.deviceEdit.visibility = View.VISIBLE
        binding.buttonLayout.visibility = View.GONE
        updateControlStates()
        binding.map.isEditLocked = false
        binding.map.setResetStatus(false)
        binding.map.clearZoneCustomData()
        binding.map.resetData()
        binding.map.setEditType(MapEditCommonSurfaceView.EditMode.SectorNormal)
        val mapInfo = device.currentMap.value
        binding.map.setLaserMapData(mapInfo?.mapData?.clone(), null)
    }

    /**
     * True only in edit mode after a user change, and only when split has zone data or merge has
     * at least two rooms selected. Example: merge with one room selected gives false, so back
     * leaves the mode without asking.
     */
    private fun hasUnsavedChanges(): Boolean {
        if (!isEditingMode) {
            return false
        }
        if (!binding.map.isUserModified) {
            return false
        }
        if (binding.divideMode.isChecked) {
            val customData = binding.map.getZoneCustomData()
            return customData.isNotEmpty()
        }
        if (binding.mergeMode.isChecked) {
            val selected = binding.map.getMapIdList()
            return selected != null && selected.size >= 2
        }
        return false
    }

    /**
     * Back works in two steps: from split or merge it returns to the normal layout (after asking
     * to save if needed), and from the normal layout it finishes.
     */
    private fun onBackRequested() {
        if (editSessionActive) {
            return
        }
        if (hasUnsavedChanges()) {
            val confimDialog = NewConfimDialog(this).apply {
                showCancelBut(true)
                setContentCenter(true)
                setContentColor(Color.parseColor("#1E2026"))
                setCancelBgAndTextColor(R.drawable.gray_button, Color.parseColor("#1E2026"))
            }
            confimDialog.showDialog(
                "",
                UIUtils.getString(R.string.text_clean_custom_save_content),
                UIUtils.getString(R.string.text_save),
                UIUtils.getString(R.string.text_clean_custom_refuse)
            ) { isConfirm ->
                if (isConfirm) {
                    onSaveAction()
                } else {
                    resetToNormalMode()
                }
            }
            return
        }
        if (isEditingMode) {
            resetToNormalMode()
        } else {
            finish()
        }
    }

    /**
     * Non-BriroLin devices start the session before mapSplit or mapMerge. The sectorDivide and
     * sectorMerge observers drop any result that arrives outside a session. BriroLin devices edit
     * locally, and the session starts only when the upload begins.
     */
    private fun onSaveAction() {
        if (editSessionActive) {
            return
        }
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        if (binding.divideMode.isChecked) {
            // Checked again at save time, since the room count may have changed after the mode was
            // entered.
            if (binding.map.getRoomCount() >= maxRoomLimit()) {
                ToastUtils.showToast(UIUtils.getString(R.string.room_spilt_reached_limit))
                return
            }
            if (!binding.map.isCanSplit) {
                ToastUtils.showToast(UIUtils.getString(R.string.text_map_dividing_fail_tips))
                return
            }
            if (device !is BriroLinDevice) {
                startEditSession()
                // The boolean from mapSplit is not used here; the result comes back through the
                // sectorDivide observer, which needs the session already open.
                binding.map.mapSplit()
            } else {
                // BriroLin devices upload only when the local split reports success.
                val result = binding.map.mapSplit()
                if (result) {
                    saveBriroLinMapToDevice()
                }
            }
        } else if (binding.mergeMode.isChecked) {
            val mapIdList = binding.map.getMapIdList()
            // A null list and a single room are both refused with the same hint.
            if (mapIdList == null || mapIdList.size < 2) {
                ToastUtils.showToast(UIUtils.getString(R.string.text_room_merge_tips))
                return
            }
            if (device !is BriroLinDevice) {
                startEditSession()
                binding.map.mapMerge()
            } else {
                val result = binding.map.mapMerge()
                if (result) {
                    saveBriroLinMapToDevice()
                }
            }
        }
    }

    /**
     * Clears every per-session flag and any leftover soft timeout, locks editing in the view and
     * shows the loading dialog. The isSkipPublicMapSavingMask it sets on the device is cleared by
     * each session end and by onChildDestroy.
     */
    private fun startEditSession() {
        editSessionActive = true
        awaitingMapResult = false
        pendingMapRefresh = false
        mapSavedFlag = false
        waitingMapSaving = false
        cancelSoftTimeout()
        binding.map.isEditLocked = true
        device.isSkipPublicMapSavingMask = true
        showSaveLoading()
    }

    /**
     * The show listener resets the dialog view on each show. The idle timeout is scheduled only
     * when the dialog is not already showing, so a repeated call does not extend the 35-second
     * window.
     */
    private fun showSaveLoading() {
        if (saveLoadingDialog == null) {
            saveLoadingDialog = SaveMapLoadingDialog(this)
        }
        saveLoadingDialog!!.setOnShowListener {
            saveLoadingDialog!!.resetDialogView()
        }
        if (!saveLoadingDialog!!.isShowing) {
            scheduleIdleTimeout()
        }
        saveLoadingDialog!!.showDialog()
    }

    private fun scheduleIdleTimeout() {
        cancelIdleTimeout()
        idleTimeoutRunnable = Runnable {
            onIdleTimeout()
        }
        // 35000 ms is the longest a session may stay open without ending some other way.
        idleHandler.postDelayed(idleTimeoutRunnable!!, 35000)
    }

    private fun cancelIdleTimeout() {
        idleTimeoutRunnable?.let {
            idleHandler.removeCallbacks(it)
            idleTimeoutRunnable = null
        }
    }

    /**
     * Does nothing if the session already ended, since a finished session may leave no work for
     * this Runnable.
     */
    private fun onIdleTimeout() {
        if (editSessionActive) {
            timeout()
        }
    }

    /**
     * Does nothing outside a session, so several failure reports for one save (for example offline
     * plus a command error) show one toast. Unlike success, it keeps the current split or merge
     * layout, so the user can retry.
     */
    fun handleSaveFailure(errorMsg: String? = null) {
        if (!editSessionActive) {
            return
        }
        editSessionActive = false
        awaitingMapResult = false
        pendingMapRefresh = false
        cancelSoftTimeout()
        cancelIdleTimeout()
        device.isSkipPublicMapSavingMask = false
        dismissSaveLoading()
        binding.map.isEditLocked = false
        ToastUtils.showToast(
            if (errorMsg.isNullOrEmpty())
                UIUtils.getString(R.string.operation_fail)
            else errorMsg
        )
    }

    // BriroLin devices: finish once the map was sent and the device is no longer saving it
    private fun finishSaveIfReady() {
        // Needs a successful upload first. If mapSaving was seen as true, it waits until the value
        // reads false; null also waits. Example: upload success with no mapSaving report finishes
        // at once; with a true report it waits for false or for the 6 s fallback.
        if (!editSessionActive) {
            return
        }
        if (device is BriroLinDevice && mapSavedFlag) {
            if (waitingMapSaving && (device as BriroLinDevice).mapSaving.value != false) {
                return
            }
            finishSaveSuccess()
        }
    }

    /**
     * After cleanup it re-enters the mode whose switch is still checked, which reloads the current
     * map; a repeated split enters without auto-selecting a room.
     */
    private fun finishSaveSuccess() {
        if (!editSessionActive) {
            return
        }
        editSessionActive = false
        awaitingMapResult = false
        pendingMapRefresh = false
        cancelSoftTimeout()
        cancelIdleTimeout()
        device.isSkipPublicMapSavingMask = false
        if (device is BriroLinDevice) {
            // For BriroLin devices, local edits are committed to the view only once the device has
            // accepted the upload.
            binding.map.commitPendingEdits()
        }
        binding.map.isEditLocked = false
        dismissSaveLoading()
        ToastUtils.showToast(UIUtils.getString(R.string.text_save_successfully))
        if (binding.divideMode.isChecked) {
            enterSplitMode(false)
        } else if (binding.mergeMode.isChecked) {
            enterMergeMode()
        } else {
            resetToNormalMode()
        }
    }

    /**
     * Same cleanup as handleSaveFailure, but with the timeout message.
     */
    private fun timeout() {
        if (!editSessionActive) {
            return
        }
        editSessionActive = false
        awaitingMapResult = false
        pendingMapRefresh = false
        cancelSoftTimeout()
        cancelIdleTimeout()
        device.isSkipPublicMapSavingMask = false
        dismissSaveLoading()
        binding.map.isEditLocked = false
        ToastUtils.showToast(
            UIUtils.getString(R.string.text_timeout_retry_tips)
        )
    }

    /**
     * Replaces any pending soft timeout, so only the latest acknowledgement's deadline counts;
     * 4000 ms unless the caller passes another delay.
     */
    private fun scheduleSoftTimeout(delayMs: Long = 4_000L, block: () -> Unit) {
        cancelSoftTimeout()
        softTimeoutRunnable = Runnable {
            block()
        }
        softTimeoutHandler.postDelayed(softTimeoutRunnable!!, delayMs)
    }

    private fun cancelSoftTimeout() {
        softTimeoutRunnable?.let {
            softTimeoutHandler.removeCallbacks(it)
            softTimeoutRunnable = null
        }
    }

    /**
     * Also cancels both timers, so closing the dialog cannot leave a timeout that runs later.
     */
    private fun dismissSaveLoading() {
        cancelIdleTimeout()
        cancelSoftTimeout()
        if (saveLoadingDialog?.isShowing == true) {
            saveLoadingDialog!!.dismiss()
        }
    }

    private fun setSaveEnabled(enabled: Boolean) {
        binding.save.isEnabled = enabled
        binding.save.alpha = if (enabled) 1f else 0.3f
    }

    /**
     * An alpha below 1 is taken as the disabled state set by updateRightCapsule.
     */
    private fun openRoomRename() {
        if (binding.layoutRoomRename.alpha < 1f) {
            return
        }
        RoomReNameActivity.startActivity(this, device)
    }

    private fun openCleanOrder() {
        if (binding.layoutCleanOrder.alpha < 1f) {
            return
        }
        val status = device.status.value
        // While the robot is working, returning to charge or cannot be operated, the clean-order
        // screen does not open. A false answer from the dialog sends publishSwitchGO(false) with
        // no result handler.
        if (status != null && (status.isReturnChargingOrWorking || status.canNotOperate)) {
            NewConfimDialog(this).apply {
                showCancelBut(true)
                setContentCenter(true)
                setContentColor(Color.parseColor("#1E2026"))
                setCancelBgAndTextColor(R.drawable.gray_button, Color.parseColor("#1E2026"))
            }.showDialog(
                "",
                UIUtils.getString(R.string.text_exit_task_tips),
                UIUtils.getString(R.string.ikonw),
                UIUtils.getString(R.string.text_exit_task)
            ) {
                if (!it) {
                    device.commandSendImpl
                        .publishSwitchGO(false)
                }
            }
            return
        }
        CleanOrderActivity.startActivity(this, device)
    }

    /**
     * Without final edited data nothing is sent and no session starts. For BriroLin devices the
     * session opens before streaming, and the listener's results are moved to the UI thread
     * because they may arrive on another thread.
     */
    private fun saveBriroLinMapToDevice() {
        val data = binding.map.finalEditedMapData
        if (data == null) {
            LogUploadUtils.d("saveBriroLinMapToDevice 地图数据无效")
            return
        }
        if (device !is BriroLinDevice) {
            return
        }
        startEditSession()
        BriroLinStreamingDataTransmission(device as BriroLinDevice).sendData(
            data,
            object : BriroLinStreamingDataTransmission.TransmissionListener {
                override fun onStart() {}
                override fun onProgress(current: Int, total: Int) {}
                override fun onSuccess() {
                    runOnUiThread {
                        mapSavedFlag = true
                        // Marks the upload as done and arms a 6 s fallback that ends the session
                        // as success, then tries to finish at once if the device has not reported
                        // that it is still saving.
                        scheduleSoftTimeout(6000L) { finishSaveIfConfirmed() }
                        finishSaveIfReady()
                    }
                }

                override fun onFailure(errorMsg: String) {
                    runOnUiThread {
                        handleSaveFailure(
                            UIUtils.getString(R.string.operation_fail)
                        )
                    }
                }
            })
    }

    /**
     * The fallback ends the session as success only when the upload itself was confirmed.
     */
    private fun finishSaveIfConfirmed() {
        if (!editSessionActive || !mapSavedFlag) {
            return
        }
        finishSaveSuccess()
    }

    /**
     * Uses the map manager's current map when currentMap has no value yet, and does nothing when
     * neither has a map. It ends with the one-time sector reset check.
     */
    private fun loadInitialMap() {
        var mapInfo = device.currentMap.value
        if (mapInfo == null) {
            mapInfo = device.getCurrentUsedMapFromMapManager()
        }
        if (mapInfo == null) return

        val map = binding.map
        map.setEnableAutoPartition(true)
        // The offset array is read as index 0 and index 1 for the two axes.
        val offset = mapInfo.centerOffsetXY
        map.setCenterOffsetXY(offset[0], offset[1])
        map.setMapDataInfo(mapInfo.mapDataBean)
        map.setResetStatus(false)
        map.setEditType(MapEditCommonSurfaceView.EditMode.SectorNormal)
        // Visible area: 24 dp margins left and right, from the top down to the bottom container.
        // Example: width 1080 with dp2Px(24) = 72 gives 72 to 1008 px.
        val left = UIUtils.dp2Px(24)
        val right = binding.map.width.toFloat() - UIUtils.dp2Px(24)
        val bottom = (binding.bottomContainer.top - binding.map.top).toFloat()
        map.setVisibleArea(RectF(left.toFloat(), 0f, right, bottom))
        map.setDevice(device)
        map.addForbidData(false)
        map.setLaserMapData(mapInfo.mapData?.clone(), null)
        resetSectorIfNeeded()
    }

    /**
     * Sends a one-time sector reset for maps that cannot be partitioned, but never for BriroLin,
     * during a session, in edit mode, offline, or with 24 bytes of map data or fewer.
     */
    private fun resetSectorIfNeeded() {
        if (switchGoSent) return
        if (device is BriroLinDevice || editSessionActive || isEditingMode) return
        if (device.isOnline.value == false) return
        val mapInfo = device.currentMap.value ?: return
        val mapData = mapInfo.mapData
        if (mapData == null || mapData.size <= 24) return
        val mapType = mapData[0]
        // Without mapDataBean, a first byte of 1 or 3 counts as editable. Example: flag false and
        // first byte 0 → reset is sent; flag false and first byte 3 → no reset.
        val isEditable = mapInfo.mapDataBean?.isPartitionStatus ?: ((mapType == 1.toByte()) || (mapType == 3.toByte()))
        val needReset = !isEditable && (mapType != 1.toByte() && mapType != 3.toByte())
        if (!needReset) return
        // Set before sending, so a failed reset is not retried on the next map update.
        switchGoSent = true
        startEditSession()
        device.commandSendImpl
            .publishSwitchGO(false, object : TuyaDevice.IDeviceHandelResult {
                override fun onError(errorCode: String?, errorMsg: String?) {
                    handleSaveFailure(
                        UIUtils.getString(R.string.operation_fail)
                    )
                }

                override fun onSuccess() {
                    binding.map.resetSector()
                }
            })
    }

    /**
     * Outside edit mode it does nothing. In split mode save follows isCanSplit, and the tip
     * depends on whether zone data exists. In merge mode save needs two or more rooms, and the
     * count fills the tip; e.g. three rooms selected are formatted into the count text.
     */
    private fun updateTips() {
        if (!isEditingMode) {
            return
        }
        if (binding.divideMode.isChecked) {
            val customData = binding.map.getZoneCustomData()
            val empty = customData.isEmpty()
            setSaveEnabled(binding.map.isCanSplit)
            binding.tips.visibility = View.VISIBLE
            if (!empty) {
                binding.tips.text = UIUtils
                    .getString(R.string.text_split_drag_dot_tip)
            } else {
                binding.tips.text = UIUtils
                    .getString(R.string.text_split_select_room_tip)
            }
        } else if (binding.mergeMode.isChecked) {
            val selectedIds = binding.map.getMapIdList()
            val count = selectedIds?.size ?: 0
            setSaveEnabled(count >= 2)
            if (count > 0) {
                binding.tips.text = String.format(
                    UIUtils.getString(R.string.text_merge_selected_room_count),
                    count
                )
            } else {
                binding.tips.text = UIUtils
                    .getString(R.string.text_merge_select_adjacent_rooms_tip)
            }
        }
    }

    /**
     * Picks the guide for the active mode, or the general map-edit tip in the normal layout. The
     * dialog is kept in currentDialog so it cannot be opened twice and is dismissed on destroy.
     */
    private fun showTipDialog() {
        if (currentDialog?.isShowing == true) return
        if (binding.divideMode.isChecked) {
            val dialog = ForbidAreaGuideDialog(this, ForbidAreaGuideDialog.GuideType.SPLIT)
            dialog.show()
            currentDialog = dialog
        } else if (binding.mergeMode.isChecked) {
            val dialog = ForbidAreaGuideDialog(this, ForbidAreaGuideDialog.GuideType.MERGE)
            dialog.show()
            currentDialog = dialog
        } else {
            val tipDialog = MapEditTipDialog(this)
            tipDialog.showDialog(
                UIUtils.getString(
                    R.string.text_map_edit
                ),
                UIUtils.getString(
                    R.string.map_customization,
                ), 
                0,
            )
            currentDialog = tipDialog
        }
    }

    companion object {
        @Volatile
        private var pendingDevice: SweeperDevice? = null
        private val lock = Any()

        /**
         * Stores the device before starting the screen, so onChildCreate finds it; each launch
         * overwrites the previous device.
         */
        fun startActivity(
            context: Context, device: SweeperDevice
        ) {
            synchronized(lock) {
                pendingDevice  = device
            }
            ActivityStarter.startActivity(
                context, SectorEditActivity::class.java
            )
        }
    }
}
