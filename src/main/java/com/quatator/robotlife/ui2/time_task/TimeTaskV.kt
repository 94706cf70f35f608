/*
 * Builds a horizontal card in code that sums up one scheduled cleaning task. The timer icon, time
 * text and arrow always show, while mode text, suction and water icons and a count appear only
 * when the card is expanded. setDevice should run first, because setContent and toggle both branch
 * on the device: its mop-only flag, the BRIROLIN platform check, and model lookups in
 * DeviceFunctionConfiguration and EquipmentConfig. setContent fills texts and icon images from a
 * TimesInfoBean and leaves the card collapsed. Tapping the arrow calls toggle, which flips show
 * and recomputes each detail's visibility from the stored bean, while tapping the rest of the card
 * opens the timing task list for the device.
 */
package com.quatator.robotlife.ui2.time_task

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.TimesInfoBean
import com.quatator.robotlife.device.EquipmentConfig
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration
import com.quatator.robotlife.top.dp
import com.quatator.robotlife.ui2.settings.timing_task_list.TimingTaskListActivity
import com.quatator.robotlife.uitils.iot.IOTConfig

class TimeTaskV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the bean last passed to setContent. toggle reads its mode, cleanMode and waterLevel,
     * and a null bean behaves like a value that matches no case.
     */
    private var timesInfo: TimesInfoBean? = null
    private lateinit var timerIcon: ImageView
    private lateinit var timeText: TextView
    private lateinit var modeText: TextView
    private lateinit var suctionIcon: ImageView
    private lateinit var waterIcon: ImageView
    private lateinit var countText: TextView
    private lateinit var arrowIcon: ImageView

    /**
     * This is public, so a caller that writes it changes which way the next toggle goes.
     * setContent always leaves it false.
     */
    var show = false//是否展开状态

    /**
     * Stays null until setDevice is called. With no device, the isPlatform checks are not true, so
     * toggle and setContent take their non-BRIROLIN paths and model lookups get a null model name.
     */
    private var device: SweeperDevice? = null

    /**
     * Cached from the device's isMopOnly value. toggle and setContent both read it again, so a
     * later change to that value is picked up on their next call.
     */
    private var mopOnly = false

    /**
     * Call this before setContent, since setContent and toggle pick their branch from this device.
     */
    fun setDevice(device: SweeperDevice) {
        this.device = device
        mopOnly = device.isMopOnly.value ?: false
    }

    /**
     * These click helpers get the card as a parameter and, being inside the class, can call its
     * private toggle and read its private device. The clicked View argument is not used.
     */
    companion object {
        private fun onModeClicked(v: TimeTaskV, it: View) {
            v.toggle()
        }

        private fun onArrowClicked(v: TimeTaskV, it: View) {
            v.toggle()
        }

        /**
         * Opens the list screen with whatever device is set, which is null if setDevice has not
         * been called yet.
         */
        private fun openTimingList(context: Context, v: TimeTaskV, it: View) {
            TimingTaskListActivity.startActivity(context, v.device)
        }
    }

    /**
     * Adds the children in display order: timer, time, mode, suction, water, count and arrow. The
     * four detail views start GONE, so a new card is collapsed.
     */
    init {
        setLayoutParams(LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(16.dp, 16.dp, 16.dp, 16.dp)
        timerIcon = ImageView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LinearLayout.LayoutParams(16.dp, 16.dp)
            setImageResource(R.mipmap.icon_vuesax_linear_timer)
        }
        addView(timerIcon)
        timeText = TextView(context).apply {
            background = ContextCompat.getDrawable(context, R.color.transparent)
            gravity = Gravity.CENTER_VERTICAL;setIncludeFontPadding(false);setTextColor(context.getColor(
            R.color.color_brand));textSize = 12f
            layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            setPadding(8.dp, 0, 0, 0)
        }
        addView(timeText)
        modeText = TextView(context).apply {
            gravity =
                Gravity.CENTER_VERTICAL;visibility = View.GONE; setIncludeFontPadding(false);setTextColor(context.getColor(
            R.color.color_brand));textSize = 12f
            layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT)
            setPadding(8.dp, 0, 0, 0)
        }
        addView(modeText)
        // No image is set here; setContent picks one from the bean's suction level.
        suctionIcon = ImageView(context).apply {
            visibility = View.GONE
            layoutParams = LinearLayout.LayoutParams(16.dp, 16.dp).apply {
                marginStart = 4.dp
                marginEnd = 8.dp
            }
        }
        addView(suctionIcon)
        waterIcon = ImageView(context).apply {
            visibility = View.GONE
            layoutParams = LinearLayout.LayoutParams(16.dp, 16.dp)
            setImageDrawable(ContextCompat.getDrawable(context,
                R.mipmap.icon_time_task_mopping));
        }
        addView(waterIcon)
        countText = TextView(context).apply {
            visibility = View.GONE;gravity =
                Gravity.CENTER_VERTICAL;setIncludeFontPadding(false);setTextColor(context.getColor(
            R.color.color_brand));textSize = 12f
            layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT)
        }
        addView(countText)
        arrowIcon = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(28.dp, 28.dp)
            setPadding(4.dp, 4.dp, 4.dp, 4.dp);
            setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.forward_image))
        }
        addView(arrowIcon)
        // A tap on the card body opens the list. The arrow has its own listener, so a tap on the
        // arrow toggles instead.
        setOnClickListener { openTimingList(context, this@TimeTaskV, it) }
        arrowIcon.setOnClickListener { onArrowClicked(this@TimeTaskV, it) }
        // The background drawable gets its intrinsic bounds here, and onSizeChanged later resizes
        // it to the view.
        val drawable = context.getDrawable(R.mipmap.scheduled_tasks)
        drawable?.callback = this
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        background = drawable
        elevation = 12f
    }

    /**
     * Returns a white GradientDrawable with its corners rounded by 8f.dp.
     */
    private fun createRoundBackground(context: Context): GradientDrawable {
        val drawable = GradientDrawable();drawable.setColor(Color.WHITE);drawable.setCornerRadius(8f.dp.toFloat())
        return drawable
    }

    /**
     * Flips show and recomputes visibility in one of three branches: mop-only devices, BRIROLIN
     * devices, and all others. When show becomes false, each branch hides every detail it sets,
     * whatever the bean holds, so collapsing does not depend on timesInfo. Afterwards the timer
     * icon is shifted and the arrow is rotated.
     */
    private fun toggle() {
        show = !this.show
        LogUtil.d("TimeTaskV", "清理模式" + timesInfo?.cleanMode)
        mopOnly = device?.isMopOnly?.value ?: false
        if (mopOnly) {
            // cleanMode 2 hides suction, and cleanMode 1 or 2 shows water. For example, an
            // expanded card with cleanMode 2 shows mode text, water and count but no suction,
            // while cleanMode 0 shows mode text, suction and count without water.
            val fixedSpot: Boolean = timesInfo?.cleanMode == 2
            val multiMode: Boolean = timesInfo?.cleanMode == 1 || timesInfo?.cleanMode == 2
            modeText.visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
            suctionIcon.visibility = if (show && !fixedSpot) {
                View.VISIBLE
            } else {
                View.GONE
            }
            waterIcon.visibility = if (show && multiMode) {
                View.VISIBLE
            } else {
                View.GONE
            }
            countText.visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else if (device?.isPlatform(IOTConfig.IotPlatform.BRIROLIN) == true) {

            // When true, suction shows for every mode, the water skip below does not apply, and
            // the mode text stays hidden.
            val supportMap =
                DeviceFunctionConfiguration.supportMapMultiFuncDeviceBriroLin(device?.modelName)

            // This branch does not set the count text, so it keeps whatever visibility it already
            // had.
            modeText.visibility = if (show && !supportMap) {
                View.VISIBLE
            } else {
                View.GONE
            }

            suctionIcon.visibility = if (!show) {
                //收起时，图标都不显示
                View.GONE
            } else {
                when (timesInfo?.mode) {
                    //房间模式显示吸力
                    1 -> View.VISIBLE

                    5 -> View.VISIBLE

                    //其他模式仅在支持地图多功能的机型上显示吸力
                    else -> if (supportMap) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }


                }
            }

            // This matches the early return in setContent, which leaves the icons unset for the
            // same modes. For example, mode 3 on a model without map support makes skipWater true,
            // so water stays GONE. Mode 5 makes it false, so water shows unless a rule below hides
            // it.
            val skipWater =
                show && timesInfo?.mode != 1 && timesInfo?.mode != 5 && !supportMap

            // On the l11 model, a water level of 0 hides the icon instead of showing the
            // closed-water image.
            val l11ExcludeWater =
                device?.modelName == EquipmentConfig.l11 && timesInfo?.waterLevel == 0

            waterIcon.visibility = if (show && !skipWater) {
                // Models in the m215 series never show the water icon on this path. This matches
                // setContent, which returns for them before setting a water image.
                if (EquipmentConfig.isInDeviceSeries(
                        device?.modelName,
                        EquipmentConfig.m215Series
                    ) || l11ExcludeWater
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                View.GONE
            }

        } else {
            modeText.visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Off the BRIROLIN platform, suction and count apply only to the whole-house mode 0.
            suctionIcon.visibility = if (show && timesInfo?.mode == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            countText.visibility = if (show && timesInfo?.mode == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            //全屋无1时候，隐藏
            waterIcon.visibility =
                if (show && timesInfo?.mode == 0 && timesInfo?.cleanMode == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        (timerIcon.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.marginStart = if (show) {
                12.dp
            } else {
                0
            }
            timerIcon.layoutParams = it
            timerIcon.requestLayout() // 强制更新布局
        } // 动态设置 marginStart：show 为 true 时设置为 12dp ，否则为 0dp
        arrowIcon.animate().rotation(if (show) {
            180f
        } else {
            0f
        }).setInterpolator(AccelerateDecelerateInterpolator()).start() // 动画旋转箭头图标：如果显示则旋转 180 度，否则旋转 0 度
    }

    /**
     * Stretches the background to the full view whenever the size changes, replacing the intrinsic
     * bounds set in init.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        background?.setBounds(0, 0, w, h)
    }

    /**
     * Setting show to true and then calling toggle collapses the card, resets the timer margin and
     * sets the arrow rotation back to 0. This runs before timesInfo is replaced, which is harmless
     * because collapsing ignores the bean. The card therefore always ends collapsed, and the next
     * arrow tap expands it using the new bean.
     */
    fun setContent(infoBean: TimesInfoBean) {
        this.show = true
        toggle()
        this.timesInfo = infoBean
        mopOnly = device?.isMopOnly?.value ?: false
        timeText.text = infoBean.timeDesc

        val supportMap =
            DeviceFunctionConfiguration.supportMapMultiFuncDeviceBriroLin(device?.modelName)

        // Texts and images are chosen only by platform here. A mop-only device still takes one of
        // these two paths, even though toggle gives it its own branch.
        if (device?.isPlatform(IOTConfig.IotPlatform.BRIROLIN) == true) {

            // Modes 2 to 5 have their own labels, and mode 5 formats the room count. Mode 1, mode
            // 0 and any other value read as planned whole-house cleaning.
            modeText.text = when (infoBean.mode) {
                2 -> UIUtils.getString(R.string.text_clean_model_whole_house_random)
                3 -> UIUtils.getString(R.string.text_device_clear_mode_wall_follow)
                4 -> UIUtils.getString(R.string.text_device_clear_mode_fixed_point)
                5 -> UIUtils.getString(R.string.text_selected_region_num, infoBean.roomCount)
                else -> UIUtils.getString(R.string.text_clean_model_whole_house_planned)
            }

            // This is the same condition as skipWater in toggle. For these modes the suction and
            // water icons stay hidden, so their images are left as they were.
            when (infoBean.mode != 1 && infoBean.mode != 5 && !supportMap) {
                true -> return
                else -> {}
            }

            // A suction level outside 1 to 4 leaves the previous bean's image in place.
            when (infoBean.suction) {
                1 -> suctionIcon.setImageDrawable(ContextCompat.getDrawable(
                    context,
                    R.mipmap.icon_timing_suction_low
                ))

                2 -> suctionIcon.setImageDrawable(ContextCompat.getDrawable(
                    context,
                    R.mipmap.icon_timing_suction_mid
                ))

                3 -> suctionIcon.setImageDrawable(ContextCompat.getDrawable(
                    context,
                    R.mipmap.icon_timing_suction_high
                ))

                4 -> suctionIcon.setImageDrawable(ContextCompat.getDrawable(
                    context,
                    R.mipmap.icon_timing_suction_super
                ))
            }
            // m215 models get no water image, and the icon is hidden at once.
            when (EquipmentConfig.isInDeviceSeries(
                device?.modelName,
                EquipmentConfig.m215Series
            )) {
                true -> {
                    waterIcon.visibility = View.GONE
                    return
                }
                else -> {}
            }
            // Water levels 0 to 3 map to the closed, low, middle and high images; any other value
            // keeps the old image.
            when (infoBean.waterLevel) {
                0 -> waterIcon.setImageDrawable(ContextCompat.getDrawable(context,
                    R.mipmap.icon_water_close_m3))

                1 -> waterIcon.setImageDrawable(ContextCompat.getDrawable(context,
                    R.mipmap.icon_water_low_m3))

                2 -> waterIcon.setImageDrawable(ContextCompat.getDrawable(context,
                    R.mipmap.icon_water_middle_m3))

                3 -> waterIcon.setImageDrawable(ContextCompat.getDrawable(context,
                    R.mipmap.icon_water_high_m3))
            }
        } else {
            // Only modes 0 and 1 are handled. For any other mode, the mode text, suction image and
            // count keep the previous bean's values.
            when (infoBean.mode) {
                0 -> {
                    modeText.text = UIUtils.getString(R.string.whole_house)
                    when (infoBean.suction) {
                        1 -> suctionIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.mipmap.icon_suction_low_select
                            )
                        )

                        2 -> suctionIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.mipmap.icon_suction_mid_select
                            )
                        )

                        3 -> suctionIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.mipmap.icon_suction_high_select
                            )
                        )

                        4 -> suctionIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.mipmap.icon_suction_super_high_select
                            )
                        )
                    }
                    // For example, a num of 2 shows as " x 2".
                    countText.text = " x ${infoBean.num}"
                }

                // Room mode clears the count and suction image and hides these icons; toggle also
                // keeps them hidden for this mode.
                1 -> {
                    countText.text = ""
                    suctionIcon.setImageDrawable(null)
                    suctionIcon.visibility = View.GONE
                    countText.visibility = View.GONE
                    waterIcon.visibility = View.GONE
                    modeText.text =
                        UIUtils.getString(R.string.text_selected_region_num, infoBean.roomCount)
                }
            }

            // Water images are set only for models that support either option. Otherwise the
            // method returns, and the water icon keeps its previous image.
            when (DeviceFunctionConfiguration.timeTaskRoomSupportCustomize1(device?.modelName) || DeviceFunctionConfiguration.timeTaskMopModeSupportWater(
                device?.modelName
            )) {
                true -> {}
                else -> return
            }

            // Uses the same level-to-image mapping as the BRIROLIN path. On this path, toggle
            // shows the water icon only for mode 0 with cleanMode 1.
            when (infoBean.waterLevel) {
                0 -> waterIcon.setImageDrawable(ContextCompat.getDrawable(context,
                    R.mipmap.icon_water_close_m3))

                1 -> waterIcon.setImageDrawable(ContextCompat.getDrawable(context,
                    R.mipmap.icon_water_low_m3))

                2 -> waterIcon.setImageDrawable(ContextCompat.getDrawable(context,
                    R.mipmap.icon_water_middle_m3))

                3 -> waterIcon.setImageDrawable(ContextCompat.getDrawable(context,
                    R.mipmap.icon_water_high_m3))
            }
        }


    }

}
