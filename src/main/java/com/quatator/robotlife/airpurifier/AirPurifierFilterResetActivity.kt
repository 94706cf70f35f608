/*
 * Shows an air purifier's filter-reset screen, which has a looping carousel of step images with
 * bar indicators, the filter's remaining percent and used days, and a reset button. The device
 * either comes from a static hand-off set just before launch or is built from a bean read from the
 * intent. Observers on the device's filter life, filter days, fault, online and power values
 * redraw the readouts and decide whether reset is allowed. Reset asks for confirmation, sends the
 * command and, on success, posts full filter values locally. A main-thread Handler drives the
 * carousel every five seconds and stops on drag and on destroy.
 */
package com.quatator.robotlife.airpurifier

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.quatator.library.base.BaseActivity
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.airpurifier.adapter.AirPuriStepsImageAdapter
import com.quatator.robotlife.bean.HomeDeviceInfoBean
import com.quatator.robotlife.databinding.ActivityAirPurifierFilterResetBinding
import com.quatator.robotlife.device.AirPurifierDevice
import com.quatator.robotlife.device.FaultType
import com.quatator.robotlife.device.tuya.core.TuyaAirPurifierDevice
import com.quatator.robotlife.dialog.NewConfimDialog
import com.quatator.robotlife.uitils.ToastUtils

class AirPurifierFilterResetActivity : BaseActivity() {

    companion object {
        private const val EXTRA_EQUIPMENT_BEAN = "equipmentBean"
        /**
         * Total filter days. The used figure shown is this minus the device's remaining days, and
         * a successful reset posts this value back as the remaining days.
         */
        private const val FILTER_DAYS_LIMIT = 3000
        private const val AUTO_SCROLL_DELAY = 5000L

        // 預載狀態：在啟動 Activity 前暫存，供 onChildCreate 使用
        private var pendingDevice: AirPurifierDevice? = null
        private var pendingBean: HomeDeviceInfoBean? = null

        @JvmStatic
        fun startActivity(context: Context, bean: HomeDeviceInfoBean) {
            val intent = Intent(context, AirPurifierFilterResetActivity::class.java)
            intent.putExtra(EXTRA_EQUIPMENT_BEAN, bean)
            context.startActivity(intent)
        }

        /**
         * 帶入已存在的 [AirPurifierDevice]，詳情頁將直接復用，跳過重新初始化。
         */
        @JvmStatic
        fun startActivity(context: Context, device: AirPurifierDevice, bean: HomeDeviceInfoBean) {
            pendingDevice = device
            pendingBean   = bean
            val intent = Intent(context, AirPurifierFilterResetActivity::class.java)
            intent.putExtra(EXTRA_EQUIPMENT_BEAN, bean)
            context.startActivity(intent)
        }
    }

    private lateinit var viewBinding: ActivityAirPurifierFilterResetBinding
    private var deviceBean: HomeDeviceInfoBean? = null
    private var device: AirPurifierDevice? = null
    private var confirmDialog: NewConfimDialog? = null
    private var imageAdapter: AirPuriStepsImageAdapter? = null
    private val imageResIds: List<Int> = listOf(
        R.mipmap.airpurifier_pic_filter_steep01,
        R.mipmap.airpurifier_pic_filter_steep02,
        R.mipmap.airpurifier_pic_filter_steep03
    )
    private val handler = Handler(Looper.getMainLooper())
    private var autoScrollEnabled = true

    override fun onChildCreate() {
        super.onChildCreate()
        val flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(flag)
        window.statusBarColor = UIUtils.getColor(R.color.white)
        viewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_air_purifier_filter_reset, null, false)
        setContentView(viewBinding.root)

        // An intent bean wins over the pending one. pendingBean is only used when every intent
        // lookup returns null.
        val bean = getBeanFromIntent() ?: pendingBean
        deviceBean = bean

        // 預載路徑：pendingDevice 已存在，直接復用，無需重新 init
        val preloaded = pendingDevice
        // A reused device skips createDevice, so init and initForIntoDeviceDetail are not called
        // again on it.
        device = if (preloaded != null) {
            preloaded
        } else {
            createDevice(bean)
        }
        // 清除預載暫存
        pendingDevice = null
        pendingBean   = null

        // Order matters: device must be assigned before observeDeviceData, which registers nothing
        // if device is null.
        initData()
        initView()
        observeDeviceData()
    }

    private fun initView() {
        viewBinding.btnReset.setOnClickListener { v ->
            onResetClick(v)
        }
    }

    fun onResetClick(view: View) {
        // With no device (no bean or a blank third_dev_id), the click does nothing.
        val localDevice = device ?: return

        // Created once and reused on later clicks.
        if (confirmDialog == null) {
            confirmDialog = NewConfimDialog(this).apply {
                setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK)
            }
        }
        confirmDialog?.showDialog(
            UIUtils.getString(R.string.filter_reset_tips),
            UIUtils.getString(R.string.text_h5_proceed_confirm),
            UIUtils.getString(com.quatator.library.R.string.text_cancel)
        ) { confirmed ->
            if (confirmed) {
                // The command goes through the device's commandSendImpl. Failure only shows a
                // toast and leaves the readouts untouched.
                localDevice.commandSendImpl.publishFilterReset(object : TuyaAirPurifierDevice.IDeviceHandelResult {
                    override fun onError(code: String?, error: String?) {
                        ToastUtils.showToast(UIUtils.getString(R.string.text_reset_unsucceeded))
                    }

                    override fun onSuccess() {
                        // Posting 3000 remaining days and 100 percent makes the observers redraw
                        // "0" used and "100" remaining in the normal color. The explicit color
                        // calls below set the same normal color directly.
                        device?.filterDays?.postValue(FILTER_DAYS_LIMIT)
                        device?.filterLife?.postValue(100)
                        viewBinding.tvUsedHours.setTextColor(getColor(R.color.color_2C2C2C))
                        viewBinding.tvUsedHoursUnit.setTextColor(getColor(R.color.color_2C2C2C))
                        viewBinding.tvRemainingPercent.setTextColor(getColor(R.color.color_2C2C2C))
                        viewBinding.tvRemainingPercentUnit.setTextColor(getColor(R.color.color_2C2C2C))

                        // 重置成功后设置复位按钮不可用
                        ToastUtils.showToast(UIUtils.getString(R.string.text_reset_succeeded))
                        viewBinding.nextPageText.text = UIUtils.getString(R.string.text_reset)
                        // A later refreshResetButton call, triggered by an online, power or fault
                        // change, recomputes isEnabled and can enable the button again.
                        viewBinding.btnReset.isEnabled = false
                    }
                })
            }
        }
    }

    private fun getBeanFromIntent(): HomeDeviceInfoBean? {
        // On API 33 and up the typed getSerializableExtra is used; older versions use the untyped
        // call with a safe cast, so a wrong type yields null.
        var bean: HomeDeviceInfoBean? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_EQUIPMENT_BEAN, HomeDeviceInfoBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_EQUIPMENT_BEAN) as? HomeDeviceInfoBean
        }
        if (bean != null) return bean

        // Second lookup under the "homeDeviceInfoBean" key, used when the "equipmentBean" extra is
        // absent.
        bean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("homeDeviceInfoBean", HomeDeviceInfoBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("homeDeviceInfoBean") as? HomeDeviceInfoBean
        }
        if (bean != null) return bean

        // Last fallback: a bean is assembled from plain string extras, with "third_dev_id"
        // preferred over "dev_id". Missing id, name and model extras become empty strings, and a
        // null or blank device id returns null.
        val thirdDevId = intent.getStringExtra("third_dev_id") ?: intent.getStringExtra("dev_id")
        return if (!thirdDevId.isNullOrBlank()) {
            HomeDeviceInfoBean().apply {
                third_dev_id = thirdDevId
                id = intent.getStringExtra("home_device_id") ?: ""
                name = intent.getStringExtra("device_name") ?: ""
                device_model_name_for_show = intent.getStringExtra("device_model_name") ?: ""
            }
        } else null
    }

    private fun createDevice(bean: HomeDeviceInfoBean?): AirPurifierDevice? {
        if (bean == null) return null
        val thirdDevId = bean.third_dev_id
        // A device can't be built without third_dev_id, so the screen then runs with a null
        // device.
        if (thirdDevId.isNullOrBlank()) return null
        return TuyaAirPurifierDevice(bean).also {
            it.init()
            it.initForIntoDeviceDetail()
        }
    }

    private fun initData() {
        viewBinding.llIndicator.visibility = if (imageResIds.size > 1) View.VISIBLE else View.GONE
        initImageAdapter()
        viewBinding.vpAccessoriesImg.adapter = imageAdapter
        addIndicatorDots(imageResIds.size)

        // Starting deep in the position range lets the user swipe backwards. onPageSelected maps
        // positions by modulo, and 1073741823 % 3 is 0, so the start lands on the first step
        // image, which matches highlightIndicator(0) below.
        val virtualStart = 1073741823
        viewBinding.vpAccessoriesImg.setCurrentItem(virtualStart, false)
        viewBinding.vpAccessoriesImg.offscreenPageLimit = 3

        scheduleAutoScroll()

        viewBinding.vpAccessoriesImg.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Example: position 1073741825 % 3 = 2, the third image.
                val actualPos = position % imageResIds.size
                highlightIndicator(actualPos)
                AirPurifierLogger.appendAndLog(
                    StringBuilder("onPageSelected = ").append(position).append(", actual = "),
                    actualPos,
                    "gattConn"
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    // Dragging clears autoScrollEnabled and all pending posts, so the
                    // scheduleAutoScroll posted on idle returns without posting while the flag
                    // stays false.
                    ViewPager2.SCROLL_STATE_DRAGGING -> pauseAutoScroll()
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        handler.postDelayed({ scheduleAutoScroll() }, AUTO_SCROLL_DELAY)
                    }
                }
            }
        })
        highlightIndicator(0)
    }

    private fun initImageAdapter() {
        // The adapter receives the drawable resource ids as decimal strings.
        imageAdapter = AirPuriStepsImageAdapter(imageResIds.map { it.toString() })
    }

    /**
     * Builds equal-weight bars 3dp tall with a 2dp gap after every bar except the last, and colors
     * only the first. With one image or none, the strip stays hidden.
     */
    private fun addIndicatorDots(count: Int) {
        if (count <= 1) {
            viewBinding.llIndicator.visibility = View.GONE
            return
        }
        for (i in 0 until count) {
            val dot = View(this)
            val params = LinearLayout.LayoutParams(0, dpToPx(3))
            params.weight = 1f
            if (i < count - 1) params.marginEnd = dpToPx(2)
            dot.layoutParams = params
            dot.setBackgroundColor(
                if (i == 0) getColor(R.color.color_mian) else getColor(R.color.color_C4C7CD)
            )
            viewBinding.llIndicator.addView(dot)
        }
    }

    private fun observeDeviceData() {
        // Each observer is tied to this activity's lifecycle, so updates stop when it is
        // destroyed.
        device?.filterLife?.observe(this) { onFilterLifeChanged(it) }
        device?.filterDays?.observe(this) { onFilterDaysChanged(it) }
        device?.faultAlarm?.observe(this) { onFaultAlarmChanged(it) }
        device?.isOnline?.observe(this) { onOnlineChanged(it) }
        device?.powerSwitch?.observe(this) { onPowerSwitchChanged(it) }
    }

    private fun onOnlineChanged(isOnline: Boolean?) {
        Log.e("airPurifier_Info", "isOnline: $isOnline")
        // A null online value is ignored, and offline replaces both readouts with "--" until the
        // next filter life or days value writes over them.
        if (isOnline == null) return
        refreshResetButton()
        if (!isOnline) {
            viewBinding.tvUsedHours.text = "--"
            viewBinding.tvRemainingPercent.text = "--"
        }
    }

    private fun onFilterLifeChanged(life: Int?) {
        Log.e("airPurifier_Info", "filterLife: $life")
        if (life == null) return
        applyValueStyle(viewBinding.tvRemainingPercent, viewBinding.tvRemainingPercentUnit, life.toString(), life == 0)
    }

    private fun onFilterDaysChanged(days: Int?) {
        if (days == null) return
        // Example: 2800 remaining days shows 200 used. Zero remaining shows 3000 in the warning
        // color.
        val used = FILTER_DAYS_LIMIT - days
        applyValueStyle(viewBinding.tvUsedHours, viewBinding.tvUsedHoursUnit, used.toString(), days == 0)
    }

    /**
     * Unlike the other handlers there is no null guard, because a null fault is the state that
     * allows reset.
     */
    private fun onFaultAlarmChanged(fault: FaultType?) {
        Log.e("airPurifier_Info", "faultAlarm: $fault")
        refreshResetButton()
    }

    private fun onPowerSwitchChanged(isOn: Boolean?) {
        if (isOn == null) return
        refreshResetButton()
    }

    private fun refreshResetButton() {
        // Null values count as false, so the button stays enabled only while isOnline and
        // powerSwitch are both true and faultAlarm is null. For example, online and powered with
        // any fault set gives disabled at half alpha.
        val online = device?.isOnline?.value == true
        val powerOn = device?.powerSwitch?.value == true
        val faultNone = device?.faultAlarm?.value == null
        val enabled = online && powerOn && faultNone
        viewBinding.btnReset.isEnabled = enabled
        viewBinding.btnReset.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * Value and unit share one color: warning red when the caller flags zero, otherwise the normal
     * dark color.
     */
    private fun applyValueStyle(tvValue: TextView, tvUnit: TextView, text: String, warning: Boolean) {
        tvValue.text = text
        val color = ContextCompat.getColor(
            this,
            if (warning) R.color.color_E65D5D else R.color.color_2C2C2C
        )
        tvValue.setTextColor(color)
        tvUnit.setTextColor(color)
    }

    private fun addPageIndicators(count: Int) {
        if (count <= 1) {
            viewBinding.llPageIndicators.visibility = View.GONE
            return
        }
        viewBinding.llPageIndicators.visibility = View.VISIBLE
        viewBinding.llPageIndicators.removeAllViews()

        for (i in 0 until count) {
            val textView = TextView(this)
            textView.text = (i + 1).toString()
            textView.textSize = 8f
            textView.gravity = Gravity.CENTER
            textView.includeFontPadding = false
            textView.setPadding(0, 0, 0, 0)
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            if (i == 0) {
                textView.setTextColor(getColor(R.color.color_date_select))
                textView.setBackgroundResource(R.drawable.bg_page_indicator_selected_air)
            } else {
                textView.setTextColor(getColor(R.color.color_mantle_status_bar_bg))
                textView.setBackgroundResource(R.drawable.bg_page_indicator_normal)
            }
            val params = LinearLayout.LayoutParams(dpToPx(16), dpToPx(16)).apply {
                if (i > 0) leftMargin = dpToPx(16)
            }
            viewBinding.llPageIndicators.addView(textView, params)
        }
    }

    private fun scheduleAutoScroll() {
        // With one image or none, or after a drag, nothing is scheduled. Clearing all callbacks
        // first keeps at most one pending advance, including dropping a pending idle-posted
        // reschedule.
        if (imageResIds.size <= 1 || !autoScrollEnabled) return
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ advanceCarousel() }, AUTO_SCROLL_DELAY)
    }

    /**
     * Each advance reschedules itself, which forms a five-second loop while the flag holds.
     */
    private fun advanceCarousel() {
        val currentItem = viewBinding.vpAccessoriesImg.currentItem
        viewBinding.vpAccessoriesImg.setCurrentItem(currentItem + 1, true)
        scheduleAutoScroll()
    }

    private fun pauseAutoScroll() {
        autoScrollEnabled = false
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        // Removes pending posts so no advance runs against a destroyed view tree.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Fills every bar up to and including the current one, like a progress bar. Example: position
     * 1 colors bars 0 and 1 and leaves bar 2 gray.
     */
    private fun highlightIndicator(position: Int) {
        val dotCount = viewBinding.llIndicator.childCount
        for (i in 0 until dotCount) {
            viewBinding.llIndicator.getChildAt(i).setBackgroundColor(
                if (i <= position) getColor(R.color.color_mian) else getColor(R.color.color_C4C7CD)
            )
        }
    }

    private fun highlightPageIndicator(position: Int) {
        if (imageResIds.size <= 1) {
            viewBinding.llPageIndicators.visibility = View.GONE
            return
        }
        viewBinding.llPageIndicators.visibility = View.VISIBLE
        val indicatorCount = viewBinding.llPageIndicators.childCount
        for (i in 0 until indicatorCount) {
            val indicator = viewBinding.llPageIndicators.getChildAt(i) as TextView
            if (i == position) {
                indicator.setTextColor(getColor(R.color.color_date_select))
                indicator.setBackgroundResource(R.drawable.bg_page_indicator_selected_air)
            } else {
                indicator.setTextColor(getColor(R.color.color_mantle_status_bar_bg))
                indicator.setBackgroundResource(R.drawable.bg_page_indicator_normal)
            }
        }
    }

    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 3dp at density 2.75
        // gives 8.25 + 0.5 = 8.75, which becomes 8.
        return (dp * density + 0.5f).toInt()
    }
}
