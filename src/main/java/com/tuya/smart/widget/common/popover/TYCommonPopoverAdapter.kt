/*
 * Binds the popover's options to rows inflated from an item layout, each showing an optional icon
 * and the option's name. The popover pushes the options list, icon visibility and click listener
 * into it; the list is kept by reference and read on each bind.
 */
package com.tuya.smart.widget.common.popover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYImageView
import com.tuya.smart.widget.common.popover.option.TYCommonPopoverOption

internal class TYCommonPopoverAdapter(
) : RecyclerView.Adapter<TYCommonPopoverAdapter.TYCommonPopoverViewHolder>() {

    private var mOptions: List<TYCommonPopoverOption> = listOf()
    var isShowCpIcon: Boolean = true
    private var mCommonPopoverListener: ITYCommonPopoverItemListener? = null

    /**
     * With no options the flag is only stored for later binds; otherwise every row is rebound.
     */
    fun setIconVisible(isShow: Boolean) {
        isShowCpIcon = isShow
        if (mOptions.isEmpty()) {
            return
        }
        notifyDataSetChanged()
    }

    fun setOptions(options: List<TYCommonPopoverOption>) {
        mOptions = options
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TYCommonPopoverViewHolder, position: Int) {
        val option = mOptions[position]
        // A missing icon or drawable clears the image, so a recycled row never keeps an earlier
        // icon.
        val icon = option.icon?.getDrawable()
        if (icon != null) {
            holder.mIvIcon.setImageDrawable(icon)
        } else {
            holder.mIvIcon.setImageDrawable(null)
        }
        holder.mIvIcon.visibility = if (isShowCpIcon) View.VISIBLE else View.GONE
        holder.mTvOption.text = option.name
        // Reports the position captured at bind time and the option's name, or an empty string
        // when the name is null. The listener field is read at click time, so a listener set later
        // still receives clicks.
        holder.itemView.setOnClickListener {
            mCommonPopoverListener?.onItemClick(position, option.name ?: "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TYCommonPopoverViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ty_common_popover_item_layout, parent, false)
        return TYCommonPopoverViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mOptions.size
    }

    /**
     * Takes effect on the next click without a rebind.
     */
    fun setItemClickListener(listener: ITYCommonPopoverItemListener?) {
        mCommonPopoverListener = listener
    }

    inner class TYCommonPopoverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIvIcon: TYImageView = itemView.findViewById(R.id.iv_icon)
        val mTvOption: TextView = itemView.findViewById(R.id.tv_option)
    }

}
