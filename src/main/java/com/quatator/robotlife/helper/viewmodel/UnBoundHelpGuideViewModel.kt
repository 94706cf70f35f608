/*
 * Loads the help-guide series tree for unbound devices and exposes it to the UI as a
 * HelpGuideState flow. sendIntent routes UI intents: load intents go to loadHelpTree, and clicks
 * become detail or navigation states directly. loadHelpTree serves the in-memory list first.
 * Otherwise it asks the server with the stored cache message, then either reuses the JSON saved in
 * SharePrefsUtils or stores the fresh data. Failures emit Error and schedule delayed retries, and
 * once the retries run out the saved JSON is shown.
 */
package com.quatator.robotlife.helper.viewmodel

import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.quatator.library.base.BaseViewModel
import com.quatator.library.base.Config
import com.quatator.library.framwork.net.RestClient
import com.quatator.library.framwork.net.callback.JsonSuccess
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.HelpGuideUnBoundResponse
import com.quatator.robotlife.bean.HelpModelEntity
import com.quatator.robotlife.bean.ProductListBean
import com.quatator.robotlife.bean.SeriesBean
import com.quatator.robotlife.helper.intent.HelpGuideIntent
import com.quatator.robotlife.helper.state.HelpGuideState
import com.quatator.robotlife.uitils.SharePrefsUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 未绑定设备帮助列表
 */
class UnBoundHelpGuideViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "UnBoundVM"
        private const val RETRY_DELAY = 10 * 1000L
        private const val RETRY_MAX_COUNT = 3
    }

    /**
     * Starts as Loading, so collectors see a loading state before the first request resolves.
     */
    private val mutableState = MutableStateFlow<HelpGuideState>(HelpGuideState.Loading)
    val state: StateFlow<HelpGuideState> = mutableState

    /**
     * Counts consecutive failed requests; any successful response and clearMemoryCache reset it to
     * 0.
     */
    private var retryCount = 0
    private var retryJob: Job? = null
    /**
     * In-memory copy of the last tree; while it is non-empty, loadHelpTree returns it without a
     * request.
     */
    private var seriesList: List<SeriesBean> = emptyList()

    private val mutableSelectedIndex = MutableStateFlow(0)
    private val selectedIndexFlow: StateFlow<Int> = mutableSelectedIndex

    /**
     * The last NavigateToPage argument is true only when contentType is 1; unmatched intents are
     * ignored.
     */
    fun sendIntent(intent: HelpGuideIntent) {
        when (intent) {
            is HelpGuideIntent.InitData -> loadHelpTree()
            is HelpGuideIntent.ClickModelItem -> mutableState.value = HelpGuideState.ShowSingleDeviceDetail(intent.model)
            is HelpGuideIntent.ClickContentItem -> mutableState.value = HelpGuideState.NavigateToPage(
                intent.url, intent.contentType, intent.title, intent.contentType == 1
            )
            HelpGuideIntent.RetryLoad -> loadHelpTree()
            else -> {}
        }
    }

    fun loadHelpTree() {
        if (seriesList.isNotEmpty()) {
            mutableState.value = HelpGuideState.ShowTreeList(seriesList)
            return
        }

        mutableState.value = HelpGuideState.Loading
        // The message stored from the previous reply is sent as cmt_cache_md5, so a reply of
        // no_changed or an empty message can be served from the saved JSON.
        val cacheMsg = com.quatator.robotlife.uitils.SharePrefsUtils.getInstance().getHelpTreeNetMsg()

        RestClient.builder()
            .url(Config.URL.HELP_GUIDE_GET_TREE)
            .params("cmt_cache_md5", cacheMsg)
            .success(object : JsonSuccess<HelpGuideUnBoundResponse>() {
                override fun onSuccess(response: HelpGuideUnBoundResponse) {
                    retryCount = 0
                    val serverMsg = response.message ?: ""
                    val serverData = response.data ?: emptyList()
                    
                    // An empty or no_changed message means the saved JSON is parsed instead of the
                    // response data. An empty saved string gives an empty list and therefore the
                    // Empty state.
                    if (serverMsg.isEmpty() || serverMsg == "no_changed") {
                        val localJson = com.quatator.robotlife.uitils.SharePrefsUtils.getInstance().getHelpTreeData()!!
                        seriesList = if (localJson.isNotEmpty()) {
                            val cacheData = com.alibaba.fastjson.JSON.parseArray(localJson, SeriesBean::class.java)
                            cacheData
                        } else {
                            emptyList()
                        }
                    } else {
                        // Message and data are saved together, so the next request's cmt_cache_md5
                        // matches the JSON that would be reused.
                        com.quatator.robotlife.uitils.SharePrefsUtils.getInstance().setHelpTreeNetMsg(serverMsg)
                        val dataJson = JSON.toJSONString(serverData)
                        com.quatator.robotlife.uitils.SharePrefsUtils.getInstance().setHelpTreeData(dataJson)
                        seriesList = serverData
                    }

                    if (seriesList.isEmpty()) {
                        mutableState.value = HelpGuideState.Empty
                    } else {
                        mutableState.value = HelpGuideState.ShowTreeList(seriesList)
                    }
                }
            })
            .error { code, msg -> showRequestError(this@UnBoundHelpGuideViewModel, code, msg) }
            .failure { showRequestFailure(this@UnBoundHelpGuideViewModel) }
            .build()
            .get()
    }

    /**
     * 重试次数用尽后读取本地缓存
     */
    fun loadCachedTree() {
        // Runs once retries are exhausted; an empty saved string shows Empty rather than Error.
        val localJson = com.quatator.robotlife.uitils.SharePrefsUtils.getInstance().getHelpTreeData()!!
        if (localJson.isNotEmpty()) {
            val cacheData = com.alibaba.fastjson.JSON.parseArray(localJson, SeriesBean::class.java)
            seriesList = cacheData
            mutableState.value = HelpGuideState.ShowTreeList(seriesList)
        } else {
            mutableState.value = HelpGuideState.Empty
        }
    }

    /**
     * Logs, shows the server message (or the network-error text when it is null), then counts
     * toward the retry limit.
     */
    private fun showRequestError(vm: UnBoundHelpGuideViewModel, code: Int, msg: String?) {
        LogUtil.e(TAG, "请求错误 code=$code msg=$msg")
        vm.showErrorState(msg)
        vm.scheduleRetry()
    }

    private fun showRequestFailure(vm: UnBoundHelpGuideViewModel) {
        LogUtil.e(TAG, "请求异常")
        vm.showErrorState(UIUtils.getString(R.string.text_network_error))
        vm.scheduleRetry()
    }

    private fun showErrorState(msg: String?) {
        val tip = msg ?: UIUtils.getString(R.string.text_network_error)
        mutableState.value = HelpGuideState.Error(tip!!)
    }

    /**
     * With RETRY_MAX_COUNT 3, failures one to three each schedule a reload 10 s later and raise
     * retryCount to 1, 2 and 3. The next failure finds 3 and shows the cache instead. Cancelling
     * the old job keeps at most one retry pending, and viewModelScope cancels it when the
     * ViewModel is cleared.
     */
    fun scheduleRetry() {
        if (retryCount < RETRY_MAX_COUNT) {
            retryCount++
            retryJob?.cancel()
            retryJob = viewModelScope.launch {
                delay(RETRY_DELAY)
                loadHelpTree()
            }
        } else {
            // 第4次才真正读本地缓存！
            loadCachedTree()
        }
    }

    /**
     * 将指定系列下的机型转换为 ModelListEntity 列表
     */
    fun getModelListByIndex(index: Int): List<ProductListBean.DataEntity.ModelListEntity> {
        // Copies each model of the chosen series into a new ModelListEntity. An index outside
        // seriesList (for example 2 when there are two series) or a null model_list yields an
        // empty list.
        val list = ArrayList<ProductListBean.DataEntity.ModelListEntity>()
        if (index >= 0 && index < seriesList.size) {
            seriesList[index].model_list?.forEach {
                val entity = ProductListBean.DataEntity.ModelListEntity()
                entity.id = it.id
                entity.name = it.name
                entity.name_for_show = it.name_for_show
                entity.pic = it.pic
                entity.help_guide = it.help_guide
                list.add(entity)
            }
        }
        return list
    }

    /**
     * Rebuilds the series' model list on each call and returns null when either index is out of
     * range.
     */
    fun getHelpModelByIndex(seriesIndex: Int, modelIndex: Int): HelpModelEntity? {
        val list = getModelListByIndex(seriesIndex)
        return if (modelIndex >= 0 && modelIndex < list.size) {
             val item = list[modelIndex]
             HelpModelEntity(item.id, item.name, item.name_for_show, item.pic, item.help_guide)
        } else null
    }

    /**
     * Afterwards the next loadHelpTree goes to the network, and the retry count starts from zero
     * again.
     */
    fun clearMemoryCache() {
        seriesList = emptyList()
        retryCount = 0
        mutableSelectedIndex.value = 0
    }

    val selectedSeriesIndex: StateFlow<Int> get() = selectedIndexFlow

    /**
     * Names follow seriesList order, so a position here is the same index that getModelListByIndex
     * and updateSelectIndex take.
     */
    fun getSeriesNameList(): List<String> {
        val nameList = ArrayList<String>()
        for (s in seriesList) {
            nameList.add(s.name)
        }
        return nameList
    }

    /**
     * Out-of-range indices are dropped silently; with three series, 3 or -1 leaves the selection
     * unchanged.
     */
    fun updateSelectIndex(idx: Int) {
        if (idx in seriesList.indices) {
            mutableSelectedIndex.value = idx
        }
    }
}
