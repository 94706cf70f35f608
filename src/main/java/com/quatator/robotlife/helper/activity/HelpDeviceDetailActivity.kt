/*
 * Shows the help content list for one device model that arrives through Intent extras. start packs
 * the model as a JSON string, and loadIntentData unpacks it and hands it to refreshDetailList,
 * which builds the rows through the ViewModel and loads them into the adapter. Manual clicks from
 * the adapter jump straight to a page through HelpGuideConvertUtil. Video clicks go to the
 * ViewModel as an intent instead, and come back as navigateEvent values that this activity
 * collects and turns into a page jump.
 */
package com.quatator.robotlife.helper.activity

import android.content.Context
import android.content.Intent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.quatator.library.base.BaseActivity
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.HelpModelEntity
import com.quatator.robotlife.databinding.ActivityHelpDeviceDetailBinding
import com.quatator.robotlife.helper.adapter.HelpDetailAdapter
import com.quatator.robotlife.helper.data.HelpGuideConvertUtil
import com.quatator.robotlife.helper.intent.HelpGuideIntent
import com.quatator.robotlife.helper.intent.NavigateEvent
import com.quatator.robotlife.helper.viewmodel.BoundHelpGuideViewModel
import com.quatator.robotlife.uitils.EdgeToEdgeUtils
import kotlinx.coroutines.launch

/**
 * ============================================================
 * 【帮助详情页 Activity】
 * 顶部标题显示 UIUtils.getString(R.string.text_use_help)
 *
 * 图文手册：单篇直接跳转，多篇跳转手册列表页
 * 视频：交由ViewModel处理后通过导航事件跳转
 * ============================================================
 */
class HelpDeviceDetailActivity : BaseActivity() {

    companion object {
        const val KEY_HELP_MODEL = "key_help_model"
        const val KEY_HELP_MODEL_JSON = "key_help_model_json" // 使用JSON传递参数
        const val KEY_FROM_UNBOUND = "key_from_unbound"
        const val KEY_AUTO_EXPAND_ID = "key_auto_expand_id"

        /**
         * 跳转到本页面
         * @param context 上下文
         * @param model 设备模型
         * @param fromUnBound 是否从未绑定设备进来
         * @param autoExpandId 需要自动展开的卡片ID
         */
        fun start(
            context: Context,
            model: HelpModelEntity,
            fromUnBound: Boolean=false,
            autoExpandId: String? = null,
        ) {
            val intent = Intent(context, HelpDeviceDetailActivity::class.java)

            // 标记是否从未绑定设备进入
            intent.putExtra(KEY_FROM_UNBOUND, fromUnBound)
            // 设置自动展开卡片id
            intent.putExtra(KEY_AUTO_EXPAND_ID, autoExpandId)
            // JSON is tried first. If toJSONString throws, the model object itself is stored under
            // KEY_HELP_MODEL, and loadIntentData reads that extra only when the JSON extra is
            // missing or cannot be parsed.
            try {
                val modelJson = JSON.toJSONString(model)
                intent.putExtra(KEY_HELP_MODEL_JSON, modelJson)
            } catch (e: Exception) {
                intent.putExtra(KEY_HELP_MODEL, model)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityHelpDeviceDetailBinding
    lateinit var mAdapter: HelpDetailAdapter
    lateinit var viewModel: BoundHelpGuideViewModel

    // 从Intent传入的参数
    private var helpModel: HelpModelEntity? = null
    private var fromUnbound: Boolean = false
    private var autoExpandId: String? = null
    /**
     * Set to true at the end of each loadIntentData call and reset to false in onNewIntent before
     * the extras are reloaded.
     */
    private var initialized = false // 标记是否已初始化
    override fun onChildCreate() {
        super.onChildCreate()
        // 手动启用边到边
        enableEdgeToEdge()
        binding = ActivityHelpDeviceDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initRecyclerView()
        // Must run after initRecyclerView, because refreshDetailList uses the lateinit viewModel
        // and mAdapter, which would throw if they were not yet assigned.
        loadIntentData()
        observeNavigateEvent()
        // 为 SDK 页面应用边到边处理
        EdgeToEdgeUtils.applyEdgeToEdgeForSdkActivity(this)
    }

    override fun onChildDestroy() {
        super.onChildDestroy()

    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes loadIntentData read the new extras, not the ones that first launched the
        // activity.
        setIntent(intent)
        initialized = false
        // Needed because the Serializable fallback runs only while helpModel is null. If the new
        // intent had no JSON extra, the old model would otherwise survive and be shown again.
        helpModel = null
        loadIntentData()
    }
    private fun initView() {
        // 设置标题
        binding.titleBar.titleBarTvTitle.text = UIUtils.getString(R.string.text_use_help)
        // 返回按钮点击事件
        binding.titleBar.titleBarIvLeft.setOnClickListener { onBackClick() }
        // 标题栏背景色
        binding.titleBar.clTitleBar.setBackgroundColor(UIUtils.getColor(R.color.color_F5F5F5))
    }

    private fun onBackClick() {
        finish()
    }

    private fun initRecyclerView() {
        viewModel = ViewModelProvider(this)[BoundHelpGuideViewModel::class.java]
        val layoutManager = LinearLayoutManager(this)
        layoutManager.isAutoMeasureEnabled = true
        binding.rvDetail.layoutManager = layoutManager
        mAdapter = HelpDetailAdapter(this)
        binding.rvDetail.adapter = mAdapter
        mAdapter.mListener = object : HelpDetailAdapter.OnItemClickListener {
            override fun onClickManual(url: String, title: String) {
                // 跳转单个图文
                helpModel?.let {
                    HelpGuideConvertUtil.jumpSingleManual(this@HelpDeviceDetailActivity, title, it)
                }
            }

            override fun onClickManualList(model: HelpModelEntity) {
                // 跳转手册列表页面
                HelpGuideConvertUtil.jumpMultiManualList(this@HelpDeviceDetailActivity, model)
            }

            override fun onClickVideo(url: String, contentType: Int, title: String) {
                // 交由ViewModel处理视频点击
                viewModel.sendIntent(
                    HelpGuideIntent.ClickContentItem(url, contentType, title))
            }

            override fun onClickSeriesModel(model: HelpModelEntity) {

            }
        }
    }

    private fun observeNavigateEvent() {
        // 使用 lifecycleScope.launch + repeatOnLifecycle 来安全地收集 Flow
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on the next
            // start, so no page jump is launched from the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigateEvent.collect { event ->
                    handleNavigateEvent(event)
                }
            }
        }
    }

    private fun handleNavigateEvent(event: NavigateEvent) {
        // All routing details (url, title, whether to open an external browser, content type) come
        // from the event as the ViewModel produced them.
        HelpGuideConvertUtil.jumpPage(
            this,
            event.targetUrl,
            event.title,
            event.isExternalBrowser,
            event.contentType
        )
    }

    /**
     * 加载Intent中的参数并刷新列表
     */
    private fun loadIntentData() {
        // 获取 fromUnbound 标记
        fromUnbound = intent.getBooleanExtra(KEY_FROM_UNBOUND, false)
        // 获取 autoExpandId（可选）
        autoExpandId = intent.getStringExtra(KEY_AUTO_EXPAND_ID)

        // 优先从 JSON 字符串恢复
        val modelJson = intent.getStringExtra(KEY_HELP_MODEL_JSON)
        // An empty string is treated the same as a missing extra. A parse failure sets helpModel
        // to null, which lets the Serializable fallback below run.
        if (!modelJson.isNullOrEmpty()) {
            helpModel = try {
                JSON.parseObject(modelJson, HelpModelEntity::class.java)
            } catch (e: Exception) {
                null
            }
        }
        // 兜底尝试直接从 Serializable 获取
        if (helpModel == null) {
            // The as? cast gives null when the extra is absent or of another type. In that case
            // helpModel stays null and refreshDetailList shows an empty list.
            helpModel = intent.getSerializableExtra(KEY_HELP_MODEL) as? HelpModelEntity
        }

        // 刷新列表
        refreshDetailList()
        initialized = true
    }

    /**
     * 刷新详情列表
     */
    fun refreshDetailList() {
        // The expand id and fromUnbound are given to the adapter before setNewData, so the new
        // rows are bound with the current settings. For example, opening a new intent that has no
        // model clears the previous list instead of leaving it on screen.
        helpModel?.let { model ->
            // 调用ViewModel转化方法
            val detailItems = viewModel.convertModelToDetailList(model, fromUnbound)
            // 更新Adapter的展开状态和fromUnbound标记
            mAdapter.updateExpandModel(autoExpandId, fromUnbound)
            // 更新RecyclerView数据
            mAdapter.setNewData(detailItems)
        } ?: run {
            // 无数据时清空列表
            mAdapter.setNewData(mutableListOf())
        }
    }
}
