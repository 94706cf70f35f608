/*
 * Binds one ConsumablesListBean per row: an image loaded by Glide with a placeholder, the name,
 * and a remaining-life display. Consumable rows that can be reset compute remaining life from
 * usefulLife, taken as hours, and workedTime, taken as minutes. They show a percentage, a progress
 * bar and the estimated hours left; consumables that cannot be reset show a replace-as-needed text
 * and hide the progress block. Component rows compute the same ratio from cleaningHours and
 * cleanWorkTime and show cleaning advice only below 70%. At 30% or below, both paths switch to a
 * red progress drawable and red text; any exception during binding is caught and the row keeps
 * whatever was already set.
 */
package com.quatator.robotlife.ui.device.setting.device_consumables

import android.content.Context
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.quatator.library.base.recyclerview.CommonAdapter
import com.quatator.library.base.recyclerview.base.ViewHolder
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.ConsumablesListBean
import com.quatator.robotlife.uitils.ColorUtils

import kotlin.math.roundToInt

class ConsumablesComponentAdapter(
    context: Context, layoutId: Int, datas: MutableList<ConsumablesListBean>,
) : CommonAdapter<ConsumablesListBean>(
    context,
    layoutId,
    datas
) {
    /**
     * Every view property is set on each bind in both branches, because rows are recycled and
     * would otherwise keep values from another bean.
     */
    override fun convert(holder: ViewHolder, consumablesData: ConsumablesListBean, position: Int) {
        try {
            Glide.with(holder.itemView.context).load(consumablesData.imgRes).placeholder(
                ColorUtils.setImageResource(
                    com.quatator.library.R.mipmap.icon_place_holder,
                    com.quatator.library.R.mipmap.icon_place_holder_okp,
                    com.quatator.library.R.mipmap.icon_place_holder_useer
                )
            ).error(
                ColorUtils.setImageResource(
                    com.quatator.library.R.mipmap.icon_place_holder,
                    com.quatator.library.R.mipmap.icon_place_holder_okp,
                    com.quatator.library.R.mipmap.icon_place_holder_useer
                )
            )
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_accessories_img))
            holder.setText(R.id.tv_accessories_name, consumablesData.name)
            // The percentage text appears only for consumable rows (componentType null) that can
            // be reset.
            holder.setVisible(R.id.tv_progress_desc,
                consumablesData.componentType == null && consumablesData.resetOrNot)

            if (consumablesData.consumablesType != null) {
                if (consumablesData.resetOrNot) {
                    //总寿命
                    val lifeMinutes = consumablesData.usefulLife * 60
                    //计算剩余寿命 = 总寿命 - 累计工作时间
                    var leftMinutes = lifeMinutes - consumablesData.workedTime
                    //避免剩余累计工时为负数
                    leftMinutes = Math.max(leftMinutes, 0)
                    //总寿命为 0 避免零时
                    var leftRatio = if (lifeMinutes != 0)
                        // Example: usefulLife 150 h gives 9000 min; with workedTime 6300, left is
                        // 2700 and the ratio is 0.3. A life of 0 gives a ratio of 0 instead of
                        // dividing by zero.
                        leftMinutes.toFloat() / lifeMinutes.toFloat() else 0f


                    //进度条数据缓存四舍五入
                    val leftHours = leftMinutes.toFloat().div(60)
                    // ps stays 0 when the hours left round to 0. For example, 29 min gives 0.48 h,
                    // which rounds to 0 and shows 0% even though the ratio is above 0, while 30
                    // min gives 0.5 h, which rounds up to 1.
                    var ps = 0

                    if (leftHours.roundToInt() != 0) {
                        // toInt truncates, so a ratio of 0.996 shows 99, and the 2700/9000 example
                        // gives 30.
                        ps = (leftRatio * 100).coerceAtLeast(0f).toInt()
                    }

                    // "%%" is a literal percent sign, giving text such as "30%".
                    holder.setText(R.id.tv_progress_desc, String.format("%s%%", ps))
                    holder.setProgress(R.id.pb_progress, ps)
                    // At 30 or below the red drawable is used, so the 2700/9000 example shows red.
                    holder.itemView.findViewById<ProgressBar>(R.id.pb_progress)
                        .progressDrawable =
                        if (ps <= 30)
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.custom_progress_red
                            )
                        else
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.custom_progress
                            )

                    holder.setTextColor(
                        R.id.tv_accessories_desc,
                        UIUtils.getColor(if (leftRatio <= 0.3f) R.color.color_ff381f else R.color.color_9EA2A8)
                    )
                    holder.setTextColor(
                        R.id.tv_progress_desc,
                        if (leftRatio <= 0.3f) UIUtils.getColor(R.color.color_ff381f) else ColorUtils.getBrandColorMainColor(
                            holder.itemView.context
                        ),
                    )
                    // Shows the rounded hours left, such as 45 for 2700 minutes.
                    holder.setText(
                        R.id.tv_accessories_desc,
                        String.format(
                            UIUtils.getString(R.string.estimated_hours),
                            leftHours.roundToInt()
                        )
                    )
                    // The progress block is set visible here because the non-resettable branch
                    // hides it on recycled rows.
                    holder.setVisible(R.id.ll_progress, true)
                } else {
                    // Rows that cannot be reset get no percentage and no progress, only the grey
                    // replace-as-needed text.
                    holder.setTextColor(R.id.tv_accessories_desc, UIUtils.getColor(R.color.color_9EA2A8))
                    holder.setText(R.id.tv_accessories_desc, UIUtils.getString(R.string.replace_as_needed))
                    holder.setVisible(R.id.ll_progress, false)
                }
            } else {
                //总寿命
                val lifeMinutes: Int = consumablesData.cleaningHours * 60
                //计算剩余寿命 = 总寿命 - 累计工作时间
                var leftMinutes: Int = lifeMinutes - consumablesData.cleanWorkTime
                //避免剩余累计工时为负数
                leftMinutes = Math.max(leftMinutes, 0)

                //总寿命为 0 避免零时
                var leftRatio = if (lifeMinutes != 0) leftMinutes.toFloat() / lifeMinutes.toFloat()
                else 0f
                // Unlike the consumable path, there is no rounding guard here: any positive ratio
                // shows its truncated percentage.
                val ps: Int = (leftRatio * 100).coerceAtLeast(0f).toInt()

                if (ps <= 30) {
                    holder.setText(R.id.tv_accessories_desc, UIUtils.getString(R.string.urgent_clean))
                } else if (ps < 70) {
                    holder.setText(R.id.tv_accessories_desc, UIUtils.getString(R.string.recommend_clean))
                }
                // The red drawable uses the same 30 cut-off as the urgent text.
                holder.itemView.findViewById<ProgressBar>(R.id.pb_progress)
                    .progressDrawable =
                    if (ps <= 30)
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.custom_progress_red
                        )
                    else
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.custom_progress
                        )
                holder.setProgress(R.id.pb_progress, ps)
                // The advice text is hidden at 70 or above, so text left over from a previous bind
                // is not seen.
                holder.setVisible(R.id.tv_accessories_desc, (ps < 70))
                // The text is red for urgent and grey for recommended.
                holder.setTextColor(
                    R.id.tv_accessories_desc,
                    UIUtils.getColor(if (ps <= 30) R.color.color_ff381f else R.color.color_9EA2A8)
                )
            }
        } catch (e: Exception) {
        }
    }
}
