/*
 * Lists a device's consumables and its components in two RecyclerViews, each backed by a
 * ConsumablesComponentAdapter over a list the activity owns. On create it builds both adapters,
 * subscribes to the consumablesData LiveData of TuyaDeviceHandleUtils, and only then requests the
 * data. Each emission rebuilds both lists into ConsumablesListBean rows and pushes them to the
 * adapters. Consumable rows fill the type, usefulLife and workedTime slots and put -1 in the two
 * trailing slots; component rows fill cleaningHours and cleanWorkTime there instead. Tapping a row
 * opens ConsumablesDetailActivity for that row's bean. An "update_consumables_data" event requests
 * fresh data, and closing the screen after entry from device detail posts
 * "clear_consumables_data".
 */
package com.quatator.robotlife.ui.device.setting.device_consumables

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quatator.library.EventBusBean
import com.quatator.library.base.BaseActivity
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter
import com.quatator.library.utils.LogUtil
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.ConsumablesListBean
import com.quatator.robotlife.databinding.ActivityConsumablesComponentBinding
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils

import com.quatator.robotlife.helper.EventBusHelper

import org.greenrobot.eventbus.EventBus

class ConsumablesComponentActivity : BaseActivity() {
    companion object {
        /**
         * Without the extra, initData reads isDeviceDetailEntry as false, so leaving this screen
         * posts no clear event.
         */
        fun startActivity(mContext: Context) {
            mContext.startActivity(Intent(mContext, ConsumablesComponentActivity::class.java))
        }

        /**
         * The flag is stored under the "entry" key, which initData reads back.
         */
        fun startActivity(mContext: Context, isDeviceDetailEntry: Boolean) {
            val intent = Intent(mContext, ConsumablesComponentActivity::class.java)
            intent.putExtra("entry", isDeviceDetailEntry)
            mContext.startActivity(intent)
        }
    }

    /**
     * Assigned first in onChildCreate; observeConsumablesData and both list setups need it.
     */
    lateinit var mDataBinding: ActivityConsumablesComponentBinding
    var deviceConsumablesAdapter: ConsumablesComponentAdapter? = null
    var deviceAccessoriesAdapter: ConsumablesComponentAdapter? = null
    /**
     * Both lists are handed to the adapters and refilled in place by the observer, and the click
     * handlers index them by position, so they must stay in step with the rows on screen.
     */
    val consumablesList = mutableListOf<ConsumablesListBean>()
    val accessoriesList = mutableListOf<ConsumablesListBean>()

    //是否从设备详情进入(默认false)
    var isDeviceDetailEntry = false

    /**
     * Order matters: the binding must exist before the RecyclerViews are set up, and the adapters
     * and observer must exist before initData requests data, so the first result reaches them.
     */
    override fun onChildCreate() {
        super.onChildCreate()
        mDataBinding = ActivityConsumablesComponentBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        observeConsumablesData()
        initData()
        initView()
    }

    private fun initData() {
        isDeviceDetailEntry = intent.getBooleanExtra("entry", false)
        // The result is not returned here; it arrives through the consumablesData observer
        // registered earlier.
        TuyaDeviceHandleUtils.getInstance().getDeviceConsumablesData() //获取消耗品耗材数据
        useEventBus()
    }

    private fun initView() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_F5F5F5)
    }

    private fun observeConsumablesData() {
        initConsumablesList()
        initAccessoriesList()
        // Observing with the activity as lifecycle owner stops updates once the screen is
        // destroyed.
        TuyaDeviceHandleUtils.getInstance().consumablesData.observe(this) {
            // The list is cleared first so that each emission replaces the rows instead of
            // appending to them.
            consumablesList.clear()
            for (element in it.data.consumables) {
                // Consumable beans fill the first type slot and leave the second null; the adapter
                // branches on whether consumablesType is null.
                val bean = ConsumablesListBean(
                    element.type,
                    null,
                    element.name,
                    element.nameForShow,
                    element.icon,
                    element.resetOrNot,
                    element.setFrequencyOrNot,
                    element.pics,
                    element.description,
                    element.operation,
                    element.remind,
                    element.buyUrl,
                    element.usefulLife,
                    element.workedTime,
                    -1,
                    -1
                )
                consumablesList.add(bean)
            }

            deviceConsumablesAdapter?.setNewData(consumablesList)

            accessoriesList.clear()
            for (element in it.data.component) {
                // Component beans do the reverse, with -1 in the lifetime slots and the cleaning
                // values last.
                val bean = ConsumablesListBean(
                    null,
                    element.type,
                    element.name,
                    element.nameForShow,
                    element.icon,
                    element.resetOrNot,
                    element.setFrequencyOrNot,
                    element.pics,
                    element.description,
                    element.operation,
                    element.remind,
                    element.buyUrl,
                    -1,
                    -1,
                    element.cleaningHours,
                    element.cleanWorkTime
                )
                accessoriesList.add(bean)
            }
            deviceAccessoriesAdapter?.setNewData(accessoriesList)
            // The list container is shown once both lists have been refilled.
            mDataBinding.nsvConsumablesList.visibility = View.VISIBLE
            // Logs the whole emission under the tag "gattConn".
            LogUtil.d("gattConn", "value = $it")
        }

    }

    /**
     * Wires the component list: a vertical layout, an adapter sharing accessoriesList, and a tap
     * opens its detail screen.
     */
    fun initAccessoriesList() {
        mDataBinding.rvAccessories.layoutManager = LinearLayoutManager(this)
        deviceAccessoriesAdapter = ConsumablesComponentAdapter(
            this,
            R.layout.item_consumables_list,
            accessoriesList
        )
        mDataBinding.rvAccessories.adapter = deviceAccessoriesAdapter
        deviceAccessoriesAdapter?.setOnItemClickListener(object :
            MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                // The position indexes accessoriesList directly, so it must match the adapter's
                // row order.
                ConsumablesDetailActivity.startActivity(
                    this@ConsumablesComponentActivity,
                    accessoriesList[position]
                )
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                // Returning false leaves the long press unconsumed.
                return false
            }
        })
    }

    /**
     * Same wiring as the component list, but for consumablesList.
     */
    fun initConsumablesList() {
        mDataBinding.rvConsumables.layoutManager = LinearLayoutManager(this)
        deviceConsumablesAdapter =
            ConsumablesComponentAdapter(this, R.layout.item_consumables_list, consumablesList)
        mDataBinding.rvConsumables.adapter = deviceConsumablesAdapter
        deviceConsumablesAdapter?.setOnItemClickListener(object :
            MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                ConsumablesDetailActivity.startActivity(
                    this@ConsumablesComponentActivity,
                    consumablesList[position]
                )
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                return false
            }
        })
    }

    override fun onChildDestroy() {
        super.onChildDestroy()
        // The clear event is sent only when the screen was opened with the entry flag set to true.
        if (isDeviceDetailEntry) {
            EventBusHelper.post("clear_consumables_data", EventBus.getDefault())
        }
    }

    override fun onEventBus(event: EventBusBean?) {
        super.onEventBus(event)
        // For a null event, event?.tag is null and Kotlin's nullable equals returns false, so
        // nothing is requested.
        if (event?.tag.equals("update_consumables_data")) {
            // The new data comes back through the observer, which rebuilds both lists.
            TuyaDeviceHandleUtils.getInstance().getDeviceConsumablesData()
        }
    }
}
