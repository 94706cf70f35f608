/*
 * Builds, in code, a white rounded horizontal row that summarizes one scheduled cleaning task: a
 * label, a suction-level icon, a water-level icon and a " x N" repeat count. The init block
 * creates the four children and adds them in that order, so they always lay out in that sequence,
 * aligned to the end of the row. setMopMode stores a map-mode flag and a device, and setContent
 * reads both, so setMopMode must be called first for the map-mode rules to take effect. setContent
 * fills the row from a TimesInfoBean. cleanContent returns the row to the "not selected" label
 * with every icon hidden.
 */
package com.quatator.robotlife.ui2.time_task

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.TimesInfoBean
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.top.dp

class TimeTaskV_4_set_task @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val selectedText: TextView
    private val suctionIcon: ImageView
    private val waterIcon: ImageView
    private val countText: TextView

    /**
     * Holds the last non-null bean passed to setContent; nothing in this class reads it back.
     */
    private var timesInfo: TimesInfoBean? = null
    var show: Boolean = false

    /**
     * Set only through setMopMode; when true, setContent changes the label, water-icon and
     * suction-icon rules for mop tasks.
     */
    private var mapMode = false
    private var sweeperDevice: SweeperDevice? = null

    init {

        var params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        minimumHeight = 40.dp
        layoutParams = params
        orientation = HORIZONTAL
        gravity = GravityCompat.END or Gravity.CENTER_VERTICAL

        selectedText = TextView(context)
        selectedText.apply {
            gravity = GravityCompat.END or Gravity.CENTER_VERTICAL
            includeFontPadding = false
            setTextColor(context.getColor(R.color.color_9EA2A8))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            text = UIUtils.getString(R.string.not_selected)

            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                marginEnd = 6.dp
            }

            // Caps the label at 90dp so a long string still leaves room for the icons and the
            // count.
            maxWidth = 90.dp
        }
        addView(selectedText)

        suctionIcon = ImageView(context)
        suctionIcon.layoutParams = LinearLayout.LayoutParams(16.dp, 16.dp)
        suctionIcon.visibility = GONE
        addView(suctionIcon)

        waterIcon = ImageView(context)
        waterIcon.layoutParams = LinearLayout.LayoutParams(16.dp, 16.dp)
        waterIcon.visibility = GONE
        // Default image until setWaterImage replaces it; outside map mode, and without
        // onlySupportMop, the water icon keeps this drawable.
        waterIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.mipmap.icon_time_task_list_mopping)
        )
        addView(waterIcon)

        countText = TextView(context)
        countText.apply {
            gravity = Gravity.CENTER_VERTICAL
            includeFontPadding = false
            visibility = GONE
            setTextColor(context.getColor(R.color.color_9EA2A8))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            )
        }
        addView(countText)

        background = createBackground(context)
    }

    private fun createBackground(context: Context): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        drawable.cornerRadius = 8f.dp
        return drawable
    }

    /**
     * Resets only the label text and visibility; the previous icon drawables and count text stay
     * in place and reappear after the next setContent.
     */
    fun cleanContent() {
        selectedText.text = UIUtils.getString(R.string.not_selected)
        suctionIcon.visibility = GONE
        countText.visibility = GONE
        waterIcon.visibility = GONE
    }

    /**
     * Only stores state; a row that has already been filled does not change until setContent runs
     * again.
     */
    fun setMopMode(isMapMode: Boolean, device: SweeperDevice) {
        this.sweeperDevice = device
        mapMode = isMapMode
    }

    /**
     * A waterLevel outside 0 to 3 matches no branch, so the icon keeps its previous drawable.
     */
    fun setWaterImage(infoBean: TimesInfoBean) {
        // 水泵档位 0-关，1-轻度，2-中度，3-重度
        when (infoBean.waterLevel) {
            0 -> {
                waterIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.icon_water_close_m3_gray
                    )
                )
            }

            1 -> {
                waterIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.icon_water_low_m3_gray
                    )
                )
            }

            2 -> {
                waterIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.icon_water_middle_m3_gray
                    )
                )
            }

            3 -> {
                waterIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.icon_water_high_m3_gray
                    )
                )
            }
        }

    }

    @JvmOverloads
    fun setContent(
        infoBean: TimesInfoBean?,
        isTimeList: Boolean,
        onlySupportMop: Boolean = false
    ) {
        // A null bean leaves the row exactly as it was.
        infoBean ?: return
        timesInfo = infoBean

        // Mode 0 shows the label, icons and count; mode 1 shows a region count. Any other mode
        // only stores the bean.
        if (infoBean.mode == 0) {

            val isSweep = infoBean.cleanMode == 0
            val isSweepMop = infoBean.cleanMode == 1
            val isMopMode = infoBean.cleanMode == 2

            // The time list always shows the whole-house label. Otherwise cleanMode 0 gives
            // sweeping and 1 gives sweep and mop. cleanMode 2 gives the sweeper-mode label only in
            // map mode, and any other value falls back to sweep and mop.
            selectedText.text = if (isTimeList) {
                UIUtils.getString(R.string.whole_house)
            } else if (isSweep) {
                UIUtils.getString(R.string.sweeping)
            } else if (isSweepMop) {
                UIUtils.getString(R.string.weep_and_mop)
            } else if (isMopMode) {
                // M3 模式时，不再显示 sweeping mop
                if (mapMode) {
                    UIUtils.getString(R.string.sweeper_mode)
                } else {
                    UIUtils.getString(R.string.weep_and_mop)
                }
            } else {
                UIUtils.getString(R.string.weep_and_mop)
            }

            //设置吸力
            if (infoBean.suction == 1) {
                suctionIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.icon_suction_low_select_gray
                    )
                )
            } else if (infoBean.suction == 2) {
                suctionIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.icon_suction_mid_select_gray
                    )
                )
            } else if (infoBean.suction == 3) {
                suctionIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.icon_suction_high_select_gray
                    )
                )
            } else if (infoBean.suction == 4) {
                suctionIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.icon_suction_super_high_select_gray
                    )
                )
            }

            // This call and the map-mode call below can both run for the same bean; they set the
            // same image, so their order does not matter.
            if (onlySupportMop) {
                setWaterImage(infoBean)
            }

            // M3 拖地模式和扫拖模式设置水位icon
            if (mapMode) {
                if (isMopMode || isSweepMop) {
                    setWaterImage(infoBean)
                }
            }

            //设置，几次
            countText.text = " x ${infoBean.num}"

            //设置图标显示
            // M3 拖地模式，隐藏吸力
            suctionIcon.visibility = if (mapMode && isMopMode) GONE else visibility
            // M3 模式、新版app，只显示拖地icon
            waterIcon.visibility = if (mapMode) {
                // Reads as isM3MapMode() || (!isSweepMop && !isMopMode). A device in M3 map mode
                // always hides the icon; otherwise only sweep-and-mop or mop shows it. A null
                // device counts as not M3. Example: map mode, cleanMode 0, non-M3 device gives
                // GONE.
                if (sweeperDevice?.isM3MapMode() == true || !isSweepMop && !isMopMode) GONE else visibility
            } else {
                // Outside map mode only cleanMode 1 shows the water icon, so a mop task (cleanMode
                // 2) shows none.
                if (isSweepMop) visibility else GONE
            }
            // Shown children copy this row's own current visibility rather than VISIBLE, so
            // filling the row while it is hidden leaves them hidden too.
            countText.visibility = visibility


        } else if (infoBean.mode == 1) {
            // Region mode clears the count text and suction image and hides all three icons; the
            // label formats roomCount into a string resource.
            countText.text = ""
            suctionIcon.setImageDrawable(null)
            suctionIcon.visibility = GONE
            countText.visibility = GONE
            waterIcon.visibility = GONE
            selectedText.text =
                UIUtils.getString(R.string.text_selected_region_num, infoBean.roomCount)
        }
    }

}
