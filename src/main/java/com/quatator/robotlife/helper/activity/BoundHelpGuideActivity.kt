/*
 * Shows the use-help screen for a bound device. It reads a help model and options from the
 * launching Intent, turns them into an intent for BoundHelpGuideViewModel, and draws each state
 * the view model emits into a RecyclerView through HelpDetailAdapter. Two coroutines collect the
 * view model's state and navigation flows while the activity is at least STARTED, and navigation
 * events go to HelpGuideConvertUtil.jumpPage. Intent data is read on create, on each new intent,
 * and on resume only while intentLoaded is false.
 */
package com.quatator.robotlife.helper.activity

import android.content.Context
import android.content.Intent
import android.view.View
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
import com.quatator.robotlife.databinding.ActivityBoundHelpGuideBinding
import com.quatator.robotlife.helper.adapter.HelpDetailAdapter
import com.quatator.robotlife.helper.data.HelpGuideConvertUtil
import com.quatator.robotlife.helper.intent.HelpGuideIntent
import com.quatator.robotlife.helper.intent.NavigateEvent
import com.quatator.robotlife.helper.state.HelpGuideState
import com.quatator.robotlife.helper.viewmodel.BoundHelpGuideViewModel
import com.quatator.robotlife.uitils.EdgeToEdgeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * BoundHelpGuideActivity — 已绑定设备使用帮助页
 */
class BoundHelpGuideActivity : BaseActivity() {

    companion object {
        /**
         * Fallback extra, read only when the JSON extra is missing, empty or fails to parse.
         */
        const val KEY_HELP_MODEL = "key_help_model"
        const val KEY_HELP_MODEL_JSON = "key_help_model_json"
        /**
         * start never sets these two extras, so they stay false and null unless another caller
         * adds them.
         */
        const val KEY_FROM_UNBOUND = "key_from_unbound"
        const val KEY_AUTO_EXPAND_ID = "key_auto_expand_id"

        /** Activity 入口 */
        fun start(context: Context, model: HelpModelEntity) {
            val intent = Intent(context, BoundHelpGuideActivity::class.java)
            // The model is sent as fastjson text first; if serialization throws, the model object
            // itself is attached under KEY_HELP_MODEL instead.
            try {
                intent.putExtra(KEY_HELP_MODEL_JSON, JSON.toJSONString(model))
            } catch (_: Exception) {
                intent.putExtra(KEY_HELP_MODEL, model)
            }
            context.startActivity(intent)
        }

        /**
         * These are exposed as static methods; initView calls them, passing this activity and the
         * clicked view.
         */
        @JvmStatic
        fun onTitleBackClick(context: BoundHelpGuideActivity, view: View) { context.finish() }

        @JvmStatic
        fun onCloseClick(context: BoundHelpGuideActivity, view: View) { context.finish() }

        @JvmStatic
        fun openUnboundGuide(context: BoundHelpGuideActivity, view: View) {
            UnBoundHelpGuideActivity.start(context, true)
        }
    }

    private lateinit var viewModel: BoundHelpGuideViewModel
    private lateinit var adapter: HelpDetailAdapter
    private lateinit var binding: ActivityBoundHelpGuideBinding
    /**
     * The pending delayed close of the loading dialog; it is replaced on each closeLoadingDelayed
     * call and cancelled on destroy.
     */
    private var loadingJob: Job? = null
    /**
     * Stays null when neither extra yields a model, which makes initData request InitData.
     */
    private var helpModel: HelpModelEntity? = null
    private var fromUnbound: Boolean = false

    /**
     * 意图数据是否已加载，防止 onResume 重复消费
     */
    private var intentLoaded: Boolean = false

    /**
     * 需要自动展开的型号 id
     */
    private var autoExpandId: String? = null

    override fun onChildCreate() {
        super.onChildCreate()
        enableEdgeToEdge()
        binding = ActivityBoundHelpGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView runs before loadIntentData has read fromUnbound, so it sees the default false;
        // loadIntentData sets tvOther's visibility again afterwards.
        initView()
        // This must run before loadIntentData and the observers, because it assigns viewModel,
        // which they all use.
        setupRecyclerView()
        // Loading here sets intentLoaded, so the first onChildResume does not send the data a
        // second time.
        loadIntentData()
        observeUiState()
        observeNavigateEvent()
        EdgeToEdgeUtils.applyEdgeToEdgeForSdkActivity(this)
    }

    private fun setupRecyclerView() {
        viewModel = ViewModelProvider(this).get(BoundHelpGuideViewModel::class.java)
        val linearLayoutManager = LinearLayoutManager(this).apply { isAutoMeasureEnabled = true }
        binding.rvContent.layoutManager = linearLayoutManager
        adapter = HelpDetailAdapter(this)
        binding.rvContent.adapter = adapter
        adapter.mListener = object : HelpDetailAdapter.OnItemClickListener {
            override fun onClickManual(url: String, title: String) {
                // The url argument is not passed on; the jump uses the title and the activity's
                // helpModel, and nothing happens when no model was loaded.
                helpModel?.let { HelpGuideConvertUtil.jumpSingleManual(this@BoundHelpGuideActivity, title, it) }
            }
            override fun onClickManualList(model: HelpModelEntity) {
                HelpGuideConvertUtil.jumpMultiManualList(this@BoundHelpGuideActivity, model)
            }
            override fun onClickSeriesModel(model: HelpModelEntity) {
                // The expanded result comes back as a new state through observeUiState, not from
                // this call.
                viewModel.toggleExpandModel(model.id)
            }
            override fun onClickVideo(url: String, contentType: Int, title: String) {
                viewModel.sendIntent(HelpGuideIntent.ClickContentItem(url, contentType, title))
            }
        }
    }

    override fun onChildDestroy() {
        super.onChildDestroy()
        loadingJob?.cancel()
    }

    override fun onChildResume() {
        super.onChildResume()
        // 仅在未加载过数据时才加载（防止 onNewIntent 之后 onResume 被调用时重复加载）
        if (!intentLoaded) {
            loadIntentData()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // loadIntentData reads the activity's intent property, so the new Intent must be stored
        // first or the old extras would be read.
        setIntent(intent)
        // 允许重新加载新意图携带的数据
        intentLoaded = false
        loadIntentData()
    }

    private fun observeNavigateEvent() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarted when it
            // returns, so no UI work runs while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigateEvent.collect { handleNavigateEvent(it) }
            }
        }
    }

    private fun handleNavigateEvent(event: NavigateEvent) {
        HelpGuideConvertUtil.jumpPage(
            this,
            event.targetUrl,
            event.title,
            event.isExternalBrowser,
            event.contentType
        )
    }

    private fun observeUiState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { handleUiState(it) }
            }
        }
    }

    private fun handleUiState(state: HelpGuideState) {
        // The device-list case takes its unbound flag from the state, while the single-detail case
        // uses the activity's fromUnbound field. Any other state closes the dialog at once, with
        // no delay.
        when (state) {
            HelpGuideState.Loading -> showLoadingDialog()
            HelpGuideState.Empty -> {
                closeLoadingDelayed()
                adapter.setNewData(mutableListOf())
            }
            is HelpGuideState.Error -> closeLoadingDelayed()
            is HelpGuideState.ShowAllDeviceList -> {
                closeLoadingDelayed()
                adapter.updateExpandModel(state.expandId, state.fromUnBound)
                // The same expandId goes to the adapter and to the converter, so the built rows
                // and the adapter agree on which model is expanded.
                val items = viewModel.convertMultiDeviceList(state.allModels, state.expandId)
                adapter.setNewData(items)
            }
            is HelpGuideState.ShowSingleDeviceDetail -> {
                closeLoadingDelayed()
                adapter.updateExpandModel(null, fromUnbound)
                val items = viewModel.convertModelToDetailList(state.model, fromUnbound)
                adapter.setNewData(items)
            }
            else -> closeLoadingDialog()
        }
    }

    /**
     * 加载 Intent 数据（onChildCreate / onChildResume / onNewIntent 中调用）
     */
    private fun loadIntentData() {
        val intent = intent
        fromUnbound = intent.getBooleanExtra(KEY_FROM_UNBOUND, false)
        autoExpandId = intent.getStringExtra(KEY_AUTO_EXPAND_ID)

        // 优先 JSON，解析失败再回退到 Serializable
        helpModel = null
        val json = intent.getStringExtra(KEY_HELP_MODEL_JSON)
        if (!json.isNullOrEmpty()) {
            helpModel = try {
                JSON.parseObject(json, HelpModelEntity::class.java)
            } catch (_: Exception) {
                null
            }
        }
        if (helpModel == null) {
            // The safe cast gives null when the extra is absent or of another type.
            helpModel = intent.getSerializableExtra(KEY_HELP_MODEL) as? HelpModelEntity
        }

        // 每次都在正确的参数下重新下发数据到 ViewModel
        initData()
        // Applied here because initView ran before fromUnbound was known.
        binding.tvOther.visibility = if (fromUnbound) View.GONE else View.VISIBLE
        // 标记成功拦截该轮 intent 的消费
        intentLoaded = true
    }

    private fun initData() {
        val model = helpModel
        // For example, a model with autoExpandId "x" sends ShowDirectData with a one-element list
        // and "x" expanded. A null or empty id sends ShowSingleDirect, and no model at all sends
        // InitData(true, fromUnbound).
        if (model != null) {
            val expandId = autoExpandId
            if (!expandId.isNullOrEmpty()) {
                viewModel.sendIntent(HelpGuideIntent.ShowDirectData(listOf(model), expandId, fromUnbound))
            } else {
                viewModel.sendIntent(HelpGuideIntent.ShowSingleDirect(model, fromUnbound))
            }
        } else {
            viewModel.sendIntent(HelpGuideIntent.InitData(true, fromUnbound))
        }
    }

    private fun initView() {
        binding.titleBar.titleBarTvTitle.text = UIUtils.getString(R.string.text_use_help)
        binding.titleBar.titleBarIvLeft.setOnClickListener { onTitleBackClick(this, it) }
        binding.titleBar.clTitleBar.setBackgroundColor(UIUtils.getColor(R.color.color_F5F5F5))
        binding.tvOther.setOnClickListener { openUnboundGuide(this, it) }
        binding.tvOther.paint.isUnderlineText = true
        binding.tvOther.visibility = if (fromUnbound) View.GONE else View.VISIBLE
    }

    fun closeLoadingDelayed() {
        // Each call cancels the pending close and restarts the 100 ms wait, so states that arrive
        // close together cause one close, 100 ms after the last one.
        loadingJob?.cancel()
        loadingJob = lifecycleScope.launch {
            delay(100)
            closeLoadingDialog()
        }
    }
}
