/*
 * Shows the help guide for unbound devices as two linked lists: series names, and the models of
 * the selected series. onChildCreate inflates the layout, reads the launch extras and builds the
 * adapters over the activity's own mutable lists. It then creates the view model and sends it an
 * InitData intent. Two flows from the view model, the UI state and the selected series index, are
 * collected while the activity is started; each emission refills those lists and notifies the
 * adapters. Clicking a series goes back through the view model, and clicking a model opens its
 * detail page.
 */
package com.quatator.robotlife.helper.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatator.library.base.BaseActivity
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.ProductListBean
import com.quatator.robotlife.databinding.ActivityUnboundHelpGuideBinding
import com.quatator.robotlife.helper.data.HelpGuideConvertUtil
import com.quatator.robotlife.helper.intent.HelpGuideIntent
import com.quatator.robotlife.helper.state.HelpGuideState
import com.quatator.robotlife.helper.viewmodel.UnBoundHelpGuideViewModel
import com.quatator.robotlife.ui.device.product_list.SeriesAdapter
import com.quatator.robotlife.ui.device.product_list.SeriesItemAdapter
import com.quatator.robotlife.uitils.EdgeToEdgeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @des未绑定设备使用帮助
 */
class UnBoundHelpGuideActivity : BaseActivity() {

    companion object {
        /**
         * 启动方法：跳转到未绑定设备使用帮助页
         * @param context Context 上下文
         * @param fromUnBound Boolean 是否来自未绑定设备页面
         */
        @JvmOverloads
        fun start(context: Context, fromUnBound: Boolean = false) {
            val intent = Intent(context, UnBoundHelpGuideActivity::class.java)
            // This is the same key that onChildCreate reads. start never puts "is_bound_device",
            // so a page opened this way reads it as false.
            intent.putExtra("key_from_unbound", fromUnBound)
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: UnBoundHelpGuideViewModel

    /** 视图绑定 */
    private lateinit var binding: ActivityUnboundHelpGuideBinding

    /** 机型类别适配器 */
    private lateinit var seriesAdapter: SeriesAdapter

    /** 机型适配器 */
    private lateinit var seriesItemAdapter: SeriesItemAdapter

    /** 机型系列名称列表数据 */
    private val seriesNames = mutableListOf<String>()

    /** 机型列表数据 */
    private val modelList = mutableListOf<ProductListBean.DataEntity.ModelListEntity>()

    /** 当前选中的系列索引 */
    private var selectedIndex = 0

    /** 关闭加载弹窗任务 */
    private var closeDialogJob: Job? = null

    /** 是否已绑定设备 */
    private var isBoundDevice = false

    /** 是否来自未绑定设备页面 */
    private var fromUnbound = false

    override fun onChildCreate() {
        // The order of these calls matters: the adapters are lateinit and are built in initView,
        // so bindClickCallbacks must run after it. viewModel is assigned in initDataObserver, so
        // the InitData intent can only be sent after that call.
        super.onChildCreate()
        enableEdgeToEdge()
        binding = ActivityUnboundHelpGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        /** 获取是否已绑定设备 */
        isBoundDevice = intent.getBooleanExtra("is_bound_device", false)

        /** 是否来自未绑定设备页面 */
        fromUnbound = intent.getBooleanExtra("key_from_unbound", false)

        /** 初始化标题栏和RecyclerView */
        initView()

        /** 绑定点击事件回调 */
        bindClickCallbacks()

        /** 初始化数据和观察者 */
        initDataObserver()

        /** 发送初始化数据Intent */
        viewModel.sendIntent(HelpGuideIntent.InitData(isBoundDevice))

        EdgeToEdgeUtils.applyEdgeToEdgeForSdkActivity(this)
    }

    override fun onChildDestroy() {
        super.onChildDestroy()
        // Cancels a pending delayed dialog close so closeLoadingDialog does not run after the page
        // is destroyed.
        closeDialogJob?.cancel()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        binding.titleBar.titleBarTvTitle.text = UIUtils.getString(R.string.text_use_help)
        binding.titleBar.clTitleBar.setBackgroundColor(UIUtils.getColor(R.color.color_F5F5F5))
        binding.titleBar.titleBarIvLeft.setOnClickListener {
            onBackClick(it)
        }

        // Both adapters keep references to seriesNames and modelList, so later updates change
        // these lists in place and then call notify.
        binding.rvSeries.layoutManager = LinearLayoutManager(this)
        seriesAdapter = SeriesAdapter(seriesNames)
        binding.rvSeries.adapter = seriesAdapter

        /** 机型RecycleView设置 */
        val layoutManager = GridLayoutManager(this, 1)
        // A grid with a span count of 1 and vertical orientation lays the models out as a single
        // column.
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvSeriesItem.layoutManager = layoutManager
        seriesItemAdapter = SeriesItemAdapter(modelList)
        binding.rvSeriesItem.adapter = seriesItemAdapter
    }

    /**
     * 标题栏返回按钮点击事件
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 数据加载完成状态
     */
    private fun handleDataFinishState() {
        // Cancelling the earlier job means several finishing states in a row close the dialog only
        // once, 100 ms after the last of them.
        closeDialogJob?.cancel()
        closeDialogJob = lifecycleScope.launch {
            delay(100) // 延迟100毫秒后关闭加载弹窗
            closeLoadingDialog()
        }
    }

    /**
     * 绑定RecycleView点击事件回调
     */
    private fun bindClickCallbacks() {
        seriesAdapter.setClickCallBack { index ->
            onSeriesSelected(index)
        }
        seriesItemAdapter.setClickCallBack { index ->
            onModelClicked(index)
        }
    }

    /**
     * 系列点击选中
     */
    private fun onSeriesSelected(index: Int) {
        viewModel.updateSelectIndex(index)
    }

    /**
     * 机型点击跳转
     */
    private fun onModelClicked(index: Int) {
        // The series index comes from the adapter's highlighted item, which handleSeriesIndex and
        // ShowTreeList keep in step with the view model.
        val seriesIndex = seriesAdapter.getSelectItem()
        val model = viewModel.getHelpModelByIndex(seriesIndex, index)
        // If there is no model at this position, or the model has no help_guide, the click does
        // nothing.
        if (model != null && model.help_guide != null) {
            HelpDeviceDetailActivity.start(this, model, true, model.id)
        }
    }

    /**
     * 结束当前页面
     */
    private fun onCloseClick(view: View?) {
        finish()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initDataObserver() {
        // ViewModelProvider scopes the view model to this activity, so it outlives configuration
        // changes while the activity's lists are rebuilt.
        viewModel = ViewModelProvider(this)[UnBoundHelpGuideViewModel::class.java]

        /** UI状态流 */
        lifecycleScope.launch {
            // repeatOnLifecycle starts collecting each time the activity reaches STARTED and
            // cancels the collection when it stops, so no UI updates happen while the page is in
            // the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state -> handleState(state) }
            }
        }

        /** 选中的系列索引 */
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedSeriesIndex.collect { index ->
                    handleSeriesIndex(index)
                }
            }
        }
    }

    /**
     * 处理UI状态变化
     * @param state  UI界面状态
     */
    private fun handleState(state: HelpGuideState) {
        when (state) {
            // Loading shows the dialog. Empty, ShowTreeList and Error close it after the short
            // delay, and the else branch closes it at once. NavigateToPage leaves the dialog as it
            // is.
            HelpGuideState.Loading -> showLoadingDialog()

            HelpGuideState.Empty -> {
                handleDataFinishState()
                seriesNames.clear()
                modelList.clear()
                seriesAdapter.notifyDataSetChanged()
                seriesItemAdapter.notifyDataSetChanged()
            }

            is HelpGuideState.ShowTreeList -> {
                handleDataFinishState()
                seriesNames.clear()
                seriesNames.addAll(viewModel.getSeriesNameList())
                seriesAdapter.notifyDataSetChanged()

                // Restores the series that was selected before the reload. For example, if the
                // value is 2, series 2 is highlighted, its models fill the right list, and the
                // left list scrolls to position 2.
                val lastIndex = viewModel.selectedSeriesIndex.value
                seriesAdapter.selectItem = lastIndex
                modelList.clear()
                modelList.addAll(viewModel.getModelListByIndex(lastIndex))
                seriesItemAdapter.notifyDataSetChanged()
                binding.rvSeries.scrollToPosition(lastIndex)
            }

            is HelpGuideState.ShowSingleDeviceDetail -> {
            }

            is HelpGuideState.NavigateToPage -> {
                // Hands the target, title, browser flag and content type to HelpGuideConvertUtil,
                // which decides which page to open.
                HelpGuideConvertUtil.jumpPage(
                    this,
                    state.targetUrl,
                    state.title,
                    state.isExternalBrowser,
                    state.contentType
                )
            }

            is HelpGuideState.Error -> {
                handleDataFinishState()
            }

            else -> closeLoadingDialog()
        }
    }

    /**
     * 选中系列
     * @param index  系列索引
     */
    private fun handleSeriesIndex(index: Int) {
        selectedIndex = index
        seriesAdapter.selectItem = index
        // The whole series list is redrawn so that the old highlight is cleared and the new one is
        // shown.
        seriesAdapter.notifyDataSetChanged()
        modelList.clear()
        // Replaces the models with those of the newly selected series before the model adapter is
        // notified.
        modelList.addAll(viewModel.getModelListByIndex(index))
        seriesItemAdapter.notifyDataSetChanged()
        binding.rvSeries.scrollToPosition(index)
    }
}
