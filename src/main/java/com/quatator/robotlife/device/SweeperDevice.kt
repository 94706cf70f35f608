/*
 * Base class for a robot sweeper that keeps the device's observable state in LiveData fields for
 * the UI, with small helpers that read, edit or send that state. The partial-cleaning rectangles
 * and the selected room ids are edited in place and posted again. Clearing either one also clears
 * a cache in functionalityProxy, but only once that lateinit has been assigned. Commands go out
 * through commandSendImpl, which must be set before enterZoneCleanMode is called. Capability
 * checks read equipmentData and the firmware bean, and two coroutine scopes stay alive until
 * release cancels them and shuts down the dedicated thread.
 */
package com.quatator.robotlife.device

import android.graphics.PointF

import androidx.lifecycle.MutableLiveData

import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean
import com.quatator.robotlife.bean.CleanRecordMapData
import com.quatator.robotlife.bean.CleaningCustomBean
import com.quatator.robotlife.bean.DeviceDpValueEnumBean
import com.quatator.robotlife.bean.DeviceNoDisturbingBean
import com.quatator.robotlife.bean.DrawSquareBean
import com.quatator.robotlife.bean.HomeDeviceInfoBean
import com.quatator.robotlife.bean.MapEditInfoBean
import com.quatator.robotlife.bean.MapInfoBean
import com.quatator.robotlife.device.base.AbstractFunctionality
import com.quatator.robotlife.device.base.AbstractMapDataFetcher
import com.quatator.robotlife.device.base.CommandSend
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration
import com.quatator.robotlife.device.base.data.FirmwareVersionBean
import com.quatator.robotlife.device.base.data.IHandelResult
import com.quatator.robotlife.device.tuya.BaseStationType
import com.quatator.robotlife.device.tuya.core.TuyaDevice
import com.quatator.robotlife.device.tuya.data.MapPullingState
import com.quatator.robotlife.device.tuya.data.Mode
import com.quatator.robotlife.device.tuya.data.SensitivityData
import com.quatator.robotlife.device.tuya.data.Status
import com.quatator.robotlife.device.tuya.data.SuctionLevel
import com.quatator.robotlife.device.tuya.data.TimerListData
import com.quatator.robotlife.device.tuya.data.VoicePackageReport
import com.quatator.robotlife.device.tuya.data.VolumeData
import com.quatator.robotlife.device.tuya.data.WaterGearData
import com.quatator.robotlife.device.tuya.data.WindGearData
import com.quatator.robotlife.uitils.DateUtil
import com.quatator.robotlife.uitils.LogUploadUtils
import com.quatator.robotlife.uitils.SingleLiveEvent
import com.quatator.robotlife.uitils.iot.IOTConfig

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel

import livedata.clearList

/**
 * Subclasses supply the loading, clean-record and map behaviour through the abstract and open
 * members, while this class keeps the state they update.
 */
abstract class SweeperDevice(
    dataBean: HomeDeviceInfoBean
) : Device(dataBean) {
    /**
     * No isInitialized check guards this, so enterZoneCleanMode throws
     * UninitializedPropertyAccessException if it runs before assignment.
     */
    lateinit var commandSendImpl: CommandSend


    /**
     * Logs both the message and the full toString of any uncaught failure; only singleThreadScope
     * installs it, so mainUiScope has no handler of its own.
     */
    private val exceptionHandler3 = CoroutineExceptionHandler { _, throwable ->
        LogUploadUtils.e("Device: Uncaught exception in scope: ${throwable.message}")
        LogUploadUtils.e(throwable.toString())
    }
    /**
     * SupervisorJob lets one failing child coroutine end without cancelling its siblings in this
     * scope.
     */
    val mainUiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())


    /**
     * Backed by its own executor thread, which keeps running until release closes this dispatcher.
     */
    val singleThreadDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * 使用单线程调度器的 CoroutineScope
     * 在此域中启动的所有协程都将按顺序在同一个专用线程上运行。
     */
    val singleThreadScope =
        CoroutineScope(SupervisorJob() + singleThreadDispatcher + exceptionHandler3)

    var mapNameRequest: Int = -1
    /**
     * clearPartialClean and clearSelectRoomId check isInitialized before touching this and
     * mapProxy-style lateinits, so those two calls are allowed before setup.
     */
    lateinit var functionalityProxy: AbstractFunctionality
    lateinit var mapProxy: AbstractMapDataFetcher
    var deviceMac: String? = null

    var mapManagerRoomData = MutableLiveData<List<CleaningCustomBean>>(ArrayList())
    var switchGo = MutableLiveData(false)
    var mapDataReady = SingleLiveEvent(false) // 地图数据就绪事件
    var deviceValueWindGear = MutableLiveData<WindGearData>(WindGearData())
    var faultAlarm = SingleLiveEvent<DeviceDpValueEnumBean>()
    var mode = MutableLiveData(Mode.None)

    //是否智能模式
    fun isSmartModel(): Boolean = mode.value == Mode.Smart

    /**
     * A null mode gives false here, just as it does in isSmartModel.
     */
    fun isZoneModel(): Boolean = mode.value == Mode.Zone

    var sensitivity = MutableLiveData<SensitivityData>(SensitivityData())
    var waterGear = MutableLiveData<WaterGearData>(WaterGearData())
    var isBreakClean = MutableLiveData(false)
    var washingInterval = MutableLiveData<DeviceDpValueEnumBean>()
    var volumeData = MutableLiveData<VolumeData>(VolumeData()) // 音量数据
    var voicePackageReport = MutableLiveData<VoicePackageReport>()
    var voicePackageList = MutableLiveData<List<SweeperFileListInfoBean>>()
    //语音包状态
    var voicePackageSwitchValue = MutableLiveData<Int>()

    // 地毯增压
    var carpetBooster = MutableLiveData(false)

    // 地毯智能识别
    var carpetIntelligentRecognition = MutableLiveData(false)

    // 地毯清洁忽略状态
    var carpetCleanIgnoredStatus = MutableLiveData<Boolean>()
    var carpetDetect = MutableLiveData<Boolean>(false)

    /**
     * statusValue also falls back to Standby when this holds null, so readers never see a null
     * status.
     */
    var status = MutableLiveData<Status>(Status.Standby)
    var continuityClearCharging = MutableLiveData<Boolean>(false)
    //电池电量
    var residualElectricity = MutableLiveData(-1)

    //清扫面积
    var clearArea = MutableLiveData(0)
    //已用时间
    var cleanTime = MutableLiveData(0)

    //清洁强度
    var suctionLevel = MutableLiveData<SuctionLevel>(SuctionLevel.NORMAL)

    //地图对象
    var currentMap = MutableLiveData<MapEditInfoBean>()

    //MM系统当前设备拥有的地图
    var mmMapsInDevice = MutableLiveData<List<MapInfoBean>>(ArrayList())

    //MM系统当前地图和地图数据，
    var mmMapsRealData = MutableLiveData<List<MapEditInfoBean>>(ArrayList())
    /**
     * A plain var rather than LiveData, so changes to it notify no observer.
     */
    var mmMapPullingState = MapPullingState.None

    var pathPoints: List<PointF> = ArrayList()

    var sweepModePoints: List<PointF> = emptyList()
    val pathByteArray = MutableLiveData<ByteArray>()
    var isPositionCleaning = MutableLiveData(false)
    var positionCleaning: FloatArray? = null
    var stuckPoint = MutableLiveData<FloatArray?>(null)

    //弹窗类型
    var startPopupType = MutableLiveData(0)

    /**
     * 分区清扫的区域
     */
    var partialCleaning = MutableLiveData<MutableList<DrawSquareBean>>()

    /**
     * Appends to the list object already held and posts that same instance; when no list exists
     * yet, it posts a new one-element list instead. Example: with two rectangles stored, the same
     * list grows to three and is posted.
     */
    fun addPartialCleaningData(drawSquareBean: DrawSquareBean) {
        val data = partialCleaning.value
        if (data != null) {
            data.add(drawSquareBean)
            partialCleaning.postValue(data!!)
        } else {
            partialCleaning.postValue(mutableListOf(drawSquareBean))
        }
    }

    /**
     * The proxy cache is cleared before the LiveData list so that both are emptied together.
     */
    fun clearPartialClean() {
        if (::functionalityProxy.isInitialized) functionalityProxy.clearPartialCleanCache()
        partialCleaning.clearList()
    }

    /**
     * A null list or an index outside 0 until size does nothing and posts nothing. Example: with
     * three rectangles, pos 2 removes the last one, and pos 3 is ignored.
     */
    fun deletePartialCleaningData(pos: Int) {
        val data = partialCleaning.value
        if (data != null && pos >= 0 && pos < data.size) {
            data.removeAt(pos)
            partialCleaning.postValue(data!!)
        }
    }

    /**
     * Only the four edges are copied onto the bean already at pos, so any other fields of that
     * bean stay as they were. An index out of range is ignored, as in deletePartialCleaningData.
     */
    fun setPartialCleaningData(drawSquareBean: DrawSquareBean, pos: Int) {
        val data = partialCleaning.value
        if (data != null && pos >= 0 && pos < data.size) {
            val bean = data.get(pos)
            bean.left = drawSquareBean.left
            bean.top = drawSquareBean.top
            bean.right = drawSquareBean.right
            bean.bottom = drawSquareBean.bottom
            data[pos] = bean
            partialCleaning.postValue(data!!)
        }
    }

    //是否开启分区清洁
    var isPartialClean = MutableLiveData(false)

    //禁扫区
    var forbiddenZone = MutableLiveData<List<DrawSquareBean>>()

    //分区清扫
    var selectedZoneCleaning = MutableLiveData<ByteArray>()

    // 恢复默认
    var sectorRecoverDefault = SingleLiveEvent<Boolean>()

    /**
     * 分区清扫选择的房间 id
     */
    var selectRoomId = MutableLiveData<List<Int>>()

    fun clearSelectRoomId() {
        if (::functionalityProxy.isInitialized) functionalityProxy.clearSelectRoomCleanCache()
        selectRoomId.clearList()
    }

    /**
     * -1 is the value it starts with, before any index is stored.
     */
    var planSquareSelectIndex = -1

    /**
     * 地图编辑分区拆分结果
     */
    var sectorDivide = SingleLiveEvent<Boolean>()
    var mopInstallationStatus = MutableLiveData<Boolean>()

    /**
     * 随心扫 是否开启
     */
    var sensingCleaning = MutableLiveData(true)
    var sectorMerge = SingleLiveEvent<TuyaDevice.MergeResult>()

    /**
     * 免打扰数据
     */
    var noDisturbData = MutableLiveData<DeviceNoDisturbingBean>()

    /**
     * 是否保存地图
     */
    var switchSaveMap = MutableLiveData<Boolean?>()

    var isSkipPublicMapSavingMask = false
    var mmMapListPullFailed = false
    var isSupportDp192 = false
    var saveMapping = MutableLiveData<Boolean?>(false)

    /**
     * 是否在充电座上
     */
    var isOnChargingPile = MutableLiveData<Boolean?>(false)

    //个性化清洁
    var personalizedCleaning = MutableLiveData<List<CleaningCustomBean>>(ArrayList())

    var cleaningCustomSwitch = MutableLiveData<Boolean>(false)
    //清洁顺序
    var cleaningSequence = MutableLiveData<String>()

    //是否更新地图
    var isSaveUpdateMap = MutableLiveData<Boolean?>()

    //定时列表
    var timerListData = MutableLiveData<TimerListData>()

    //是否 拖擦模式
    var isMopModeCurrent = MutableLiveData(false)

    //基站状态数据
    var baseStationStatusData = MutableLiveData<String>()

    //基站工作模式
    var baseStationFuncData = MutableLiveData<String>()

    //清洗时故障
    var baseStationCleaningFault = MutableLiveData<String>()

    //缺水提醒
    val baseStationLackWaterReminder = MutableLiveData<Boolean>(false)

    /**
     * 设备被删除
     */
    var isDeviceRemoved = SingleLiveEvent<Boolean>(false)
    /**
     * 是否支持仅解绑
     * true只支持删除，false支持删除和解绑
     */
    val isSupportOnlyUnbind = MutableLiveData<Boolean?>(false)

    /**
     * 是否正在保存地图
     */
    val mapSaving = MutableLiveData<Boolean>(false)

    /**
     * 定点清扫完成
     */
    val fixedCleanFinish = MutableLiveData<Long>(0L)

    val resetMapShow = MutableLiveData(false)
    val isGetMapData = MutableLiveData<Boolean>(false)

    // 当前正在使用或请求的地图类型
    val currentMapType = MutableLiveData<Int>(0)

    val isConnectSuccessP2P = MutableLiveData<Boolean>()
    val skipPathPointData = MutableLiveData<List<Int>>() //跳过该点
    val mapLoadingTip = MutableLiveData(0)

    //烘干开关回显
    val dryingSwitchValue = MutableLiveData<Boolean>(true)

    val mopOnlyMode = MutableLiveData<Int>(0)
    /**
     * 基站扫拖一体的模式
     */
    val sweepMopSwitchMode = MutableLiveData<Int>(8)
    /**
     * 基站类型 BaseStationType
     */
    var stationType = MutableLiveData(BaseStationType.BASE)

    //dp171 开关
    val dp171Switch = MutableLiveData<Boolean>()

    //不拖地区域设置
    val noMopInfo = MutableLiveData<Int>()

    //限制拖地设置
    val limitedMopInfo = MutableLiveData<Int>()

    //其他设置
    val otherSettingInfo = MutableLiveData<String>()

    /**
     * This and the other update setters below use setValue, so LiveData requires them to run on
     * the main thread, unlike the postValue calls in the partial-cleaning helpers.
     */
    fun updateDp171Switch(on: Boolean) {
        dp171Switch.value = on
    }

    /**
     * dp175 is the air-dry switch, so its state is what the drying switch shows.
     */
    fun updateDp175Switch(on: Boolean) {
        dryingSwitchValue.value = on
    }

    fun updateNoMopInfo(value: Int) {
        noMopInfo.value = value
    }

    fun updateLimitedMopInfo(value: Int) {
        limitedMopInfo.value = value
    }

    fun updateOtherSettingInfo(value: String) {
        otherSettingInfo.value = value
    }

    /**
     * 1 means break-point cleaning is on.
     */
    fun updateBreakClean(value: Int) {
        // Only 1 turns it on; 0, 2 or any other value turns it off.
        isBreakClean.value = value == 1
    }

    /**
     * Puts the device back into zone cleaning.
     */
    fun enterZoneCleanMode() {
        // Sends the mode command only and leaves the local mode LiveData unchanged; mode changes
        // only when something else writes it.
        commandSendImpl.publishMode(Mode.Zone)
    }

    abstract fun init(requestDpValue: Boolean)

    abstract fun getCleanRecord(callback: IHandelResult<List<SweeperHistoryBean>>)

    abstract fun getCleanRecordMap(
        data: SweeperHistoryBean,
        callback: IHandelResult<CleanRecordMapData>
    )

    abstract fun deleteCleanRecord(
        recordIds: List<String>,
        callback: IHandelResult<List<String>>
    )

    fun isP2PMap(): Boolean {
        return equipmentData.isP2pMap()
    }


    /**
     * Matches when the device's hardware_sdk_source equals the platform enum's value.
     */
    fun isPlatform(targetPlatform: IOTConfig.IotPlatform): Boolean {
        return equipmentData.hardware_sdk_source == targetPlatform.value
    }

    fun isDeviceTypeOss2(): Boolean {
        return equipmentData.isDeviceTypeOss2
    }

    /**
     * 是否支持分区功能
     */
    fun supportPartition(): Boolean {
        return equipmentData.supportPartition()
    }

    /**
     * 是否支持房间重命名
     */
    fun supportRoomRename(): Boolean {
        // Returns true if either the device data allows renaming or the configuration table does.
        // The table is checked by model name, MCU version, which is an empty string when there is
        // no firmware bean, and the P2P-map flag.
        return equipmentData.supportRoomRename() || DeviceFunctionConfiguration.supportRoomRename(
            modelName,
            currentMcuVersion, isP2PMap()
        )
    }


    val modelName: String get() {
        return equipmentData.device_model_name_for_show.toString()
    }

    open val mapMinSize: Int get() {
        return 389
    }

    /**
     * Gives an empty string when there is no firmware bean or its MCU version is null.
     */
    val currentMcuVersion: String get() {
        return firmwareVersionBean.value?.currentMcuVersion ?: ""
    }

    open fun canWashMop(): Boolean {
        return true
    }

    open fun canBackWashMop(): Boolean {
        return true
    }

    fun getCurrentVersion(): String {
        return firmwareVersionBean.value?.currentVersion ?: ""
    }

    /**
     * The base version only marks the current firmware bean as ignored, if one is present;
     * subclasses override it to do the actual query.
     */
    open fun queryDeviceVersion() {
        firmwareVersionBean.value?.apply {
            ignore = true
        }
    }

    open fun requestUpgradeDesc() {

    }

    /**
     * The returns inside apply leave this whole function, because apply is inline. isMopOnly is
     * posted true only for M265, M260 or M5 firmware that DateUtil.compareVersion does not rank
     * below that model's threshold. Any other model, a lower version, or a null bean or version
     * leaves it unchanged, and this code never sets it false. Example: an M260 on "1.0.742"
     * compares as 0 and gets true.
     */
    open fun updateFirmwareVersion(it: FirmwareVersionBean?) {
        it?.currentVersion?.apply {
            if (isM265()){
                if (DateUtil.compareVersion(this, "1.11.134") < 0){
                    return
                }
            }else if (isM260()){
                if (DateUtil.compareVersion(this, "1.0.742") < 0){
                    return
                }
            }else if (isM5()){
                if (DateUtil.compareVersion(this, "1.12.12") < 0){
                    return
                }
            }else{
                return
            }
            isMopOnly.postValue(true)
        }
    }

    /**
     * This is a no-op hook here; subclasses that track station type override it.
     */
    open fun updateStationType(statusValue: Status, isCharging: Boolean) {}

    val statusValue: Status get() {
        return status.value ?: Status.Standby
    }

    /**
     * -1 is both the field's starting value and the fallback when it holds null.
     */
    fun getResidualElectricityValue(): Int {
        return residualElectricity.value ?: -1
    }

    //续扫充电时按续扫充电状态展示
    fun getStatusForDisplay(): Status {
        // A true continuityClearCharging overrides the real status; if it is false or null,
        // statusValue is shown.
        return if (continuityClearCharging.value == true) Status.CONTINUITY_CLEAR_CHARGING else statusValue
    }

    fun isCleanModeSectorBased(): Boolean {
        return mode.value == Mode.CleanModeSectorBased
    }


    fun getCurrentMapTypeValue(): Int {
        return currentMapType.value?:0
    }
    // 获取最新的正在使用的MM地图信息
    fun getCurrentUsedMapFromMapManager(): MapEditInfoBean? {
        // Gives null when the list is null or when no map in it has isUseMap set.
        return mmMapsRealData.value?.firstOrNull { it.isUseMap }
    }

    /**
     * A null value gives a new empty list, so callers can iterate without a null check.
     */
    fun getMapsRealDataValue(): List<MapEditInfoBean> {
        return mmMapsRealData.value ?: ArrayList()
    }

    /**
     * This is an empty hook here; subclasses override it, as they can with reconnectP2P and
     * refreshMapData below.
     */
    open fun refreshMap() {

    }

    open fun reconnectP2P() {

    }

    open fun refreshMapData(data: ByteArray) {

    }

    /**
     * The parent is released first; then both scopes are cancelled so their coroutines stop, and
     * then the executor behind singleThreadDispatcher is closed so its thread ends.
     */
    override fun release() {
        super.release()
        mainUiScope.cancel()
        singleThreadScope.cancel()
        // 同样需要关闭专用的线程池，以避免资源泄露
        singleThreadDispatcher.close()
    }

}
