package com.quatator.robotlife.ui.device.setting.device_consumables

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.NumberPicker

import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.quatator.library.base.BaseActivity
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.ConsumablesListBean
import com.quatator.robotlife.databinding.ActivityConsumablesDetailBinding
import com.quatator.robotlife.helper.EventBusHelper
import com.quatator.robotlife.uitils.ToastUtils

import org.greenrobot.eventbus.EventBus

/**
 * One consumable or component (accessory): its pictures, worked and remaining hours, description,
 * operation steps and reminder. A resettable one can be reset; a component can get a new cleaning
 * interval. Opened from the consumables list and from the fault tips of the device pages.
 */
class ConsumablesDetailActivity : BaseActivity() {
    companion object {
        fun startActivity(mContext: Context, bean: ConsumablesListBean) {
            startActivity(mContext, bean, false)
        }

        /**
         * The bean travels as JSON. "entry" works as in ConsumablesComponentActivity:
         * "clear_consumables_data" is posted on leaving only when it is true.
         */
        fun startActivity(mContext: Context, bean: ConsumablesListBean, isDeviceDetailEntry: Boolean) {
            val intent = Intent(mContext, ConsumablesDetailActivity::class.java)
            intent.putExtra("bean", Gson().toJson(bean))
            intent.putExtra("entry", isDeviceDetailEntry)
            mContext.startActivity(intent)
        }
    }

    lateinit var mDataBinding: ActivityConsumablesDetailBinding
    lateinit var viewModel: ConsumablesComponentViewModel
    lateinit var bean: ConsumablesListBean
    var isDeviceDetailEntry = false

    override fun onChildCreate() {
        super.onChildCreate()
        mDataBinding = ActivityConsumablesDetailBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        bean = Gson().fromJson(intent.getStringExtra("bean"), ConsumablesListBean::class.java)
        isDeviceDetailEntry = intent.getBooleanExtra("entry", false)
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[ConsumablesComponentViewModel::class.java]
        initView()
        observeResults()
    }

    private fun initView() {
        mDataBinding.title.setTitle(bean.name)
        mDataBinding.vpAccessoriesImg.adapter = ComponentStepsImageAdapter(bean.pics)
        mDataBinding.tvComponentDesc.text = bean.description
        mDataBinding.tvOperationDesc.text = bean.operation
        mDataBinding.tvNotice.text = bean.remind
        showHours()
        mDataBinding.tvResetTime.visibility = if (bean.resetOrNot) View.VISIBLE else View.GONE
        mDataBinding.tvResetTime.setOnClickListener {
            if (bean.componentType != null) viewModel.resetComponentTime(bean.type) else viewModel.resetConsumableTime(bean.type)
        }
        mDataBinding.tvSetCleaningFrequency.visibility =
            if (bean.componentType != null && bean.setFrequencyOrNot) View.VISIBLE else View.GONE
        mDataBinding.tvSetCleaningFrequency.setOnClickListener { showCleaningHoursPicker() }
    }

    /**
     * Consumables count usefulLife hours against workedTime minutes, components cleaningHours hours
     * against cleanWorkTime minutes. A consumable that cannot be reset has no times to show.
     */
    private fun showHours() {
        val isComponent = bean.componentType != null
        val lifeMinutes = (if (isComponent) bean.cleaningHours else bean.usefulLife) * 60
        val workedMinutes = if (isComponent) bean.cleanWorkTime else bean.workedTime
        mDataBinding.clWorkTime.visibility = if (isComponent || bean.resetOrNot) View.VISIBLE else View.GONE
        mDataBinding.tvWorkingTime.text = (workedMinutes / 60).toString()
        mDataBinding.tvRemainingTime.text =
            String.format(UIUtils.getString(R.string.estimated_hours), Math.max(lifeMinutes - workedMinutes, 0) / 60)
    }

    private fun showCleaningHoursPicker() {
        val picker = NumberPicker(this)
        picker.minValue = 1
        picker.maxValue = 999
        picker.value = bean.cleaningHours.coerceIn(1, 999)
        AlertDialog.Builder(this)
            .setView(picker)
            .setPositiveButton(com.quatator.library.R.string.text_confirm) { _, _ ->
                viewModel.setComponentTime(bean.type, picker.value)
            }
            .setNegativeButton(com.quatator.library.R.string.text_cancel, null)
            .show()
    }

    /**
     * A successful change asks the consumables list to reload and leaves this page.
     */
    private fun observeResults() {
        viewModel.resetConsumableResult.observe(this) { onResult(it) }
        viewModel.resetComponentResult.observe(this) { onResult(it) }
        viewModel.setComponentTimeResult.observe(this) { onResult(it) }
    }

    private fun onResult(success: Boolean) {
        if (success) {
            EventBusHelper.post("update_consumables_data", EventBus.getDefault())
            finish()
        } else {
            ToastUtils.show(UIUtils.getString(R.string.text_set_failed))
        }
    }

    override fun onChildDestroy() {
        super.onChildDestroy()
        if (isDeviceDetailEntry) {
            EventBusHelper.post("clear_consumables_data", EventBus.getDefault())
        }
    }
}
