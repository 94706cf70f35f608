/*
 * Draws a white rounded row that summarizes a task in a list: a label, a suction icon, a water
 * icon and a " x N" count, with no device or map-mode state. The four-argument setContent forwards
 * to the five-argument one with isMopOnlyMode false, and that overload does all the work. The
 * label comes from isTimeList and cleanMode, the icons from suction and waterLevel, and visibility
 * from isMopOnlyMode. A final rule, applied after all branches, decides the suction icon's
 * visibility. cleanContent restores the "not selected" label and hides every icon.
 */
package com.quatator.robotlife.ui2.time_task

import android.annotation.SuppressLint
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
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.TimesInfoBean
import com.quatator.robotlife.top.dp

class TimeTaskV_list @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val selectedText: TextView
    private val suctionIcon: ImageView
    private val waterIcon: ImageView
    private val countText: TextView

    var show: Boolean = false

    /**
     * Stored on every non-null setContent but not read back in this class.
     */
    private var timesInfo: TimesInfoBean? = null

    init {
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        minimumHeight = 40.dp
        layoutParams = params
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        selectedText = TextView(context)
        selectedText.apply {
            gravity = Gravity.CENTER_VERTICAL
            includeFontPadding = false
            setTextColor(context.getColor(R.color.color_9EA2A8))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            text = UIUtils.getString(R.string.not_selected)

            // The label here has no maxWidth, so a long label widens the row and pushes the icons
            // along.
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                marginEnd = 6.dp
            }
        }
        addView(selectedText)


        suctionIcon = ImageView(context)
        suctionIcon.layoutParams = LinearLayout.LayoutParams(16.dp, 16.dp)
        suctionIcon.visibility = GONE
        addView(suctionIcon)

        waterIcon = ImageView(context)
        waterIcon.layoutParams = LinearLayout.LayoutParams(16.dp, 16.dp)
        waterIcon.visibility = GONE
        // Default image until setWaterImage replaces it; it stays when neither onlySupportMop nor
        // mop-only mode sets a level image.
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
     * Resets only the label text and visibility; the old drawables and count text remain for the
     * next setContent to reuse.
     */
    fun cleanContent() {
        selectedText.text = UIUtils.getString(R.string.not_selected)
        suctionIcon.visibility = GONE
        countText.visibility = GONE
        waterIcon.visibility = GONE
    }

    @SuppressLint("SetTextI18n")
    fun setContent(
        infoBean: TimesInfoBean?,
        isTimeList: Boolean,
        needCleaning2Times: Boolean,
        onlySupportMop: Boolean = false
    ) {
        // Because isMopOnlyMode is false, isMopOnly is always false on this path, so the water
        // icon shows only for cleanMode 1.
        setContent(infoBean, isTimeList, needCleaning2Times, onlySupportMop, false)
    }

    @SuppressLint("SetTextI18n")
    fun setContent(
        infoBean: TimesInfoBean?,
        isTimeList: Boolean,
        needCleaning2Times: Boolean,
        onlySupportMop: Boolean,
        isMopOnlyMode: Boolean /*M3 免水箱 对应扫拖模式，拖地icon显示为吸力icon*/
    ) {
        // A null bean returns before any view changes.
        infoBean ?: return
        timesInfo = infoBean

        // True only for a mop task (cleanMode 2) in mop-only mode. It forces the water icon on and
        // hides the suction icon. Example: isMopOnlyMode true, cleanMode 2 gives a visible water
        // icon and a GONE suction icon.
        val isMopOnly = isMopOnlyMode && infoBean.cleanMode == 2

        if (infoBean.mode == 0) {
            // Every cleanMode other than 0 reads as sweep and mop here, including mop tasks.
            selectedText.text = if (isTimeList) {
                UIUtils.getString(R.string.whole_house)
            } else if (infoBean.cleanMode == 0) {
                UIUtils.getString(R.string.sweeping)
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


            // The water icon gets a level image only through this call or the mop-only call below;
            // otherwise it keeps the init drawable.
            if (onlySupportMop) {
                setWaterImage(infoBean.waterLevel)
            }

            // M3 免水箱、或新版app扫拖模式，拖地icon显示为吸力icon
            if (isMopOnlyMode && (infoBean.cleanMode == 1 || infoBean.cleanMode == 2)) {
                setWaterImage(infoBean.waterLevel)
            }

            //设置，几次
            infoBean.num = if (needCleaning2Times) infoBean.num else 1
            // The line above writes back into the caller's bean: when needCleaning2Times is false,
            // num becomes 1 and stays 1 on that bean.
            countText.text = " x ${infoBean.num}"


            //设置图标显示
            suctionIcon.visibility = visibility
            // Shown children copy this row's own visibility, so they stay hidden if the row itself
            // is hidden when it is filled.
            countText.visibility = visibility

            // M3 免水箱、或新版app扫拖模式，拖地icon显示为吸力icon
            waterIcon.visibility = if (isMopOnly) {
                visibility
            } else {
                // Without mop-only, only cleanMode 1 shows the water icon.
                if (infoBean.cleanMode == 1) visibility else GONE
            }

        } else if (infoBean.mode == 1) {
            countText.text = ""
            suctionIcon.setImageDrawable(null)
            suctionIcon.visibility = GONE
            countText.visibility = GONE
            waterIcon.visibility = GONE
            selectedText.text =
                UIUtils.getString(R.string.text_selected_region_num, infoBean.roomCount)
        }
        // Runs after both branches and overrides the suction visibility set above: the icon shows
        // only for mode 0 without mop-only. For a mode other than 0 or 1 this is the only change,
        // so the suction icon hides while the other views keep their previous state.
        suctionIcon.visibility = if (infoBean.mode == 0 && !isMopOnly) visibility else GONE
    }

    /**
     * A waterLevel outside 0 to 3 matches no branch and leaves the previous drawable.
     */
    fun setWaterImage(waterLevel: Int) {
        // 水泵档位 0-关，1-轻度，2-中度，3-重度
        when (waterLevel) {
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
}
