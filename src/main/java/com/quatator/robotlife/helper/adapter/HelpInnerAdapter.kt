/*
 * Shows a flat list of help entries of mixed kinds (a model header, group titles, video or picture
 * entries, manual entries and an empty placeholder), choosing the row layout from each item's
 * itemType. setNewData replaces the whole list, while updateExpandId and updateFromUnBound change
 * state that onBindViewHolder reads for every header, then redraw all rows. Taps on headers,
 * videos and manuals go to listener; while listener is null, taps do nothing.
 */
package com.quatator.robotlife.helper.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quatator.library.utils.GlideUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.helper.data.HelpDetailItem

/**
 * The fromUnBound passed here applies to every header and is combined with each item's own
 * fromUnBound flag.
 */
class HelpInnerAdapter(private val mContext: Context, initExpandId: String?, private var fromUnBound : Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<HelpDetailItem>()
    /**
     * Compared with a header's entity id, so a null expandId marks no header as expanded.
     */
    private var expandId: String? = initExpandId
    var listener: HelpDetailAdapter.OnItemClickListener? = null
    override fun getItemCount(): Int = items.size

    /**
     * Every itemType must be 10, 1, 2, 3 or 5, or onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ModelInnerHeaderVH -> {
                GlideUtils.loadImage(item.modelPic, holder.ivModelPic)
                holder.tvModelName.text = item.modelShowName
                // A header whose entity or id is null skips the arrow, click and line setup, so a
                // recycled holder keeps whatever the previous bind set there.
                item.modelEntity?.let { entity ->
                    entity.id?.let { id ->
                        // 是否当前展开项
                        val isExpanded = expandId == id
                        // 未绑定时隐藏箭头并禁止点击
                        if (item.fromUnBound || fromUnBound){
                            // The header is treated as unbound if either the adapter flag or the
                            // item flag is true.
                            holder.ivArrow.visibility = View.GONE
                            holder.itemView.isClickable = false
                            holder.itemView.isEnabled = false
                        }else{
                            // Re-enabling matters because a recycled holder may have been disabled
                            // by an unbound bind; setOnClickListener below also makes it clickable
                            // again.
                            holder.ivArrow.visibility = View.VISIBLE
                            holder.itemView.isEnabled = true
                            // 当前展开显示收起图标，否则显示展开图标
                            holder.ivArrow.setImageResource(
                                if (isExpanded) R.mipmap.icon_collapse else R.mipmap.icon_expand
                            )
                            // 点击型号项时回调监听器
                            holder.itemView.setOnClickListener {
                                // The item is captured here, so the tap reports the entity of the
                                // row as it was bound.
                                listener?.onClickSeriesModel(item.modelEntity!!)
                            }
                        }
                        // 底部横线显示逻辑
                        holder.viewLine.visibility = if (isExpanded) View.VISIBLE else View.GONE
                    }
                }

            }
            is GroupTitleVH -> holder.tvTitle.text = item.groupName
            is VideoItemVH -> {
                holder.tvTitle.text = item.videoTitle
                // A contentType of 1 shows the video icon; any other value shows the picture icon.
                holder.ivCover.setImageResource(if (item.contentType == 1) R.mipmap.icon_help_video else R.mipmap.icon_help_pic)
                holder.itemView.setOnClickListener {
                    // A null URL or title reaches the listener as an empty string.
                    listener?.onClickVideo(item.targetUrl ?: "", item.contentType, item.videoTitle ?: "")
                }
            }

            is ManualItemVH -> {
                holder.tvTitle.text = item.manualTitle
                // 仅有子项 >0 时才可点击
                if (item.manualCount > 0) {
                    holder.itemView.setOnClickListener {
                        // If the item has no entity, a tap does nothing.
                        item.modelEntity?.let { entity ->
                            listener?.onClickManualList(entity)
                        }
                    }
                } else {
                    holder.itemView.setOnClickListener(null)
                }
            }

            is EmptyPlaceholderVH -> {
                // No binding logic required for the empty placeholder view
            }
        }
    }

    /**
     * Maps each viewType code to its layout and holder; any other code throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return when (viewType) {
            // 型号头部
            10 -> ModelInnerHeaderVH(
                inflater.inflate(R.layout.item_help_model_inner_header, parent, false)
            )

            // 分组标题
            1 -> GroupTitleVH(
                inflater.inflate(R.layout.item_help_group_title, parent, false)
            )

            // 视频项
            2 -> VideoItemVH(
                inflater.inflate(R.layout.item_help_video, parent, false)
            )

            // 说明书项
            3 -> ManualItemVH(
                inflater.inflate(R.layout.item_help_manual, parent, false)
            )

            // 空占位
            5 -> EmptyPlaceholderVH(
                inflater.inflate(R.layout.item_help_empty, parent, false)
            )

            else -> throw IllegalArgumentException("不支持类型:$viewType")
        }
    }

    fun setNewData(list: List<HelpDetailItem>) {
        // The items are copied into the adapter's own list, so adding to or removing from the
        // caller's list later does not change this one.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * 更新当前展开的 expandId 并刷新列表
     */
    fun updateExpandId(expandId: String?) {
        // Refreshes every row because both the old and the new expanded header must update their
        // arrow icon and divider.
        this.expandId = expandId
        notifyDataSetChanged()
    }

    fun updateFromUnBound(fromUnBound: Boolean) {
        // Refreshes every row because each header's arrow, enabled state and click handling depend
        // on this flag.
        this.fromUnBound = fromUnBound
        notifyDataSetChanged()
    }

    /**
     * 系列型号项的 ViewHolder
     */
    inner class ModelInnerHeaderVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivModelPic: ImageView = itemView.findViewById(R.id.iv_model_pic)
        val tvModelName: TextView = itemView.findViewById(R.id.tv_model_name)
        val ivArrow: ImageView = itemView.findViewById(R.id.iv_expand)
        val viewLine: View = itemView.findViewById(R.id.view_help_line)
    }


    inner class GroupTitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_group_name)
    }

    inner class VideoItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_video_title)
    }

    inner class ManualItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_manual_title)
    }

    inner class EmptyPlaceholderVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // placeholder for items with no related content
    }
}
