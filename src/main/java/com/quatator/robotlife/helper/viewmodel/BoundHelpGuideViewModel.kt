/*
 * Turns help-guide intents into page states for bound robot models. `sendIntent` is the single
 * entry point: `InitData` and `RetryLoad` fetch the bound tree over GET, `ShowDirectData` shows
 * models passed in without a request, and `ShowSingleDirect` opens one model's detail. Views read
 * the current page from `state` and one-off navigation requests from `navigateEvent`. The private
 * fields `allModels`, `expandId`, `fromUnBound` and `singleDirect` are written by intents and read
 * later by the network callback and by `toggleExpandModel`, so those calls see whatever the most
 * recent intent set.
 */
package com.quatator.robotlife.helper.viewmodel

import com.quatator.library.base.BaseViewModel
import com.quatator.library.base.Config
import com.quatator.library.framwork.net.RestClient
import com.quatator.library.framwork.net.callback.JsonSuccess
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.PrefixedLogger
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.HelpGuideResponse
import com.quatator.robotlife.bean.HelpModelEntity
import com.quatator.robotlife.helper.data.HelpDetailItem
import com.quatator.robotlife.helper.data.HelpGuideConvertUtil
import com.quatator.robotlife.helper.intent.HelpGuideIntent
import com.quatator.robotlife.helper.intent.NavigateEvent
import com.quatator.robotlife.helper.state.HelpGuideState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 已绑定机型帮助引导ViewModel
 * 处理业务逻辑，不持有Context引用，不直接操作UI
 */
class BoundHelpGuideViewModel : BaseViewModel() {

    // 页面状态
    private val _state = MutableStateFlow<HelpGuideState>(HelpGuideState.Loading)
    /**
     * Starts at `Loading` and holds only the latest state, so a view that subscribes late still
     * receives the current page.
     */
    val state: StateFlow<HelpGuideState> = _state


    // 导航事件
    private val _navigateEvent = MutableSharedFlow<NavigateEvent>(extraBufferCapacity = 1)
    /**
     * With no replay, an event emitted while nothing collects is dropped. The single extra buffer
     * slot lets `tryEmit` succeed without suspending while a collector is still busy.
     */
    val navigateEvent: SharedFlow<NavigateEvent> = _navigateEvent.asSharedFlow()
    
    // 所有机型列表
    private var allModels = listOf<HelpModelEntity>()
    
    // 展开的机型ID
    private var expandId: String? = null
    
    // 是否从未绑定页面进入
    private var fromUnBound: Boolean = false
    
    // 是否单设备模式
    private var singleDirect: Boolean = false
    
    // 是否已加载数据
    private var dataLoaded: Boolean = false

    /**
     * HelpDetailItem 转换方法（委托给 HelpGuideConvertUtil）
     */
    fun convertModelToDetailList(model: HelpModelEntity?, fromUnBound: Boolean = false): List<HelpDetailItem> {
        return HelpGuideConvertUtil.convertModelToDetailList(model, fromUnBound)
    }

    fun convertMultiDeviceList(models: List<HelpModelEntity>, expandId: String?): List<HelpDetailItem> {
        return HelpGuideConvertUtil.convertMultiDeviceList(models, expandId)
    }
    
    /**
     * 错误处理
     */
    fun showError(msg: String?) {
        // A null message falls back to the generic network error text, so `Error` always carries a
        // non-null string.
        val errorMsg = msg ?: UIUtils.getString(R.string.text_network_error)
        _state.value = HelpGuideState.Error(errorMsg)
    }

    /**
     * 加载已绑定机型树
     */
    private fun loadBoundTree() {
        // Set before the request so the view shows loading until one of the callbacks replaces it.
        _state.value = HelpGuideState.Loading

        RestClient.builder()
            .url(Config.URL.HELP_GUIDE_GET_BOUND_TREE)
            .success(object : JsonSuccess<HelpGuideResponse>() {
                override fun onSuccess(response: HelpGuideResponse) {
                    dataLoaded = true
                    allModels = response.data ?: emptyList()

                    if (allModels.isEmpty()) {
                        _state.value = HelpGuideState.Empty
                    } else {
                        // 如果非直接单设备模式，显示列表
                        if (!singleDirect) {
                            // A null `data` is treated as an empty list and yields `Empty`. When
                            // `singleDirect` became true while this request was in flight, a
                            // non-empty result is only cached and the single-device detail stays
                            // on screen.
                            _state.value = HelpGuideState.ShowAllDeviceList(allModels, expandId, fromUnBound)
                        }
                    }
                }
            })
            .error(HelpGuideErrorCallback(this))
            .failure {
                // Transport failures show the network error text. Error responses go to
                // `HelpGuideErrorCallback` instead.
                showError(UIUtils.getString(R.string.text_network_error))
            }
            .build()
            .get()  // 使用 GET 请求
    }

    /**
     * 展示所有设备列表
     * @param models 机型数据
     * @param currentTargetId 当前展开的机型ID
     */
    fun showAllDevices(models: List<HelpModelEntity>, currentTargetId: String?) {
        // Replaces the cached list and expand id, so later `toggleExpandModel` calls rebuild from
        // these models.
        allModels = models
        expandId = currentTargetId
        _state.value = HelpGuideState.ShowAllDeviceList(allModels, expandId, fromUnBound)
    }

    /**
     * 展示单设备详情
     * @param model 机型数据
     */
    fun showSingleDevice(model: HelpModelEntity) {
        // Leaves `allModels` and `expandId` untouched, so the list can be restored later with its
        // previous expansion.
        _state.value = HelpGuideState.ShowSingleDeviceDetail(model)
    }
    
    /**
     * 处理用户意图（Intent模式）
     */
    fun sendIntent(intent: HelpGuideIntent) {
        // For `ClickContentItem`, `contentType` 1 sets `isExternalBrowser` to true; every other
        // value sets it to false.
        when (intent) {
            is HelpGuideIntent.InitData -> {
                // 初始化数据
                fromUnBound = intent.fromUnBound
                singleDirect = false
                dataLoaded = false
                loadBoundTree()
            }
            is HelpGuideIntent.ClickModelItem -> showSingleDevice(intent.model)
            is HelpGuideIntent.ClickContentItem -> {
                // 处理点击事件
                _navigateEvent.tryEmit(
                    NavigateEvent(
                        targetUrl = intent.url,
                        contentType = intent.contentType,
                        title = intent.title,
                        isExternalBrowser = (intent.contentType == 1)
                    )
                )
            }
            HelpGuideIntent.RetryLoad -> {
                // 重试加载
                // Retry keeps fromUnBound from the first load, so an unbound page stays unbound.
                singleDirect = false
                dataLoaded = false
                loadBoundTree()
            }
            is HelpGuideIntent.ShowSingleDirect -> {
                // 直接显示单设备模式
                fromUnBound = intent.fromUnBound
                // Setting this flag both disables expanding and stops a pending tree load from
                // replacing the detail view.
                singleDirect = true
                showSingleDevice(intent.model)
            }
            is HelpGuideIntent.ShowDirectData -> {
                // 直接显示传入数据，不调接口
                fromUnBound = intent.fromUnBound
                singleDirect = false
                dataLoaded = true
                showAllDevices(intent.models, intent.expandId)
            }
        }
    }
    
    /**
     * 切换机型展开状态
     * 注意：此方法在 UnBound 模式下被禁用
     */
    fun toggleExpandModel(clickId: String) {
        // 单设备或 UnBound 模式下禁用展开功能
        if (singleDirect || fromUnBound) {
            // Expansion is ignored in single-device and unbound modes, and the state is left
            // unchanged.
            return
        }
        
        // Toggle 展开/折叠状态
        val newExpandId = if (expandId == clickId) null else clickId
        
        // 只有状态真正变化时才更新
        if (newExpandId != expandId) {
            // Example: with `expandId` "A", clicking "A" gives null and collapses it, while
            // clicking "B" gives "B" and expands that model instead.
            expandId = newExpandId
            // Reuses the cached `allModels`, so this only redraws the list that was last loaded or
            // passed in.
            _state.value = HelpGuideState.ShowAllDeviceList(allModels, newExpandId, fromUnBound)
            PrefixedLogger.log("切换展开机型id：", expandId, "expand")
        }
    }
}
