/*
 * Shows a flat list of HelpDetailItem rows in a RecyclerView. Each row's itemType picks a view
 * holder, and taps go to an OnItemClickListener. setNewData replaces the rows. updateExpandModel
 * stores the expanded model id and the fromUnBound flag, then rebinds every row so that
 * series-model arrows and the nested containers reflect them. Expand-container rows each host a
 * HelpInnerAdapter, which receives the same id, flag and listener on every bind.
 */
package com.quatator.robotlife.helper.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatator.library.utils.GlideUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.HelpModelEntity
import com.quatator.robotlife.helper.data.HelpDetailItem

/**
 * mDataList is changed in place by setNewData, so a list passed here is cleared and refilled
 * rather than replaced.
 */
class HelpDetailAdapter(
    private val mContext: Context,
    private var mDataList: MutableList<HelpDetailItem> = mutableListOf(),
    private var currentExpandId: String? = null,
    private var fromUnBound: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks used by the rows: video rows call onClickVideo, manual rows call
     * onClickManualList, and series-model rows call onClickSeriesModel.
     */
    interface OnItemClickListener {
        fun onClickVideo(url: String, contentType: Int, title: String)
        fun onClickManual(url: String, title: String)
        fun onClickManualList(model: HelpModelEntity)
        fun onClickSeriesModel(model: HelpModelEntity)
    }

    /**
     * Video, manual and series-model rows read this when tapped. Expand containers hand the value
     * to their inner adapter at bind time, so a later change reaches them only after a rebind.
     */
    var mListener: OnItemClickListener? = null

    /**
     * The view type is the item's itemType, so it must be one of the values handled in
     * onCreateViewHolder or creation throws.
     */
    override fun getItemViewType(position: Int): Int = mDataList[position].itemType

    override fun getItemCount(): Int = mDataList.size

    /**
     * notifyDataSetChanged redraws every row, because no per-item diff is computed.
     */
    fun setNewData(newList: List<HelpDetailItem>) {
        mDataList.clear()
        mDataList.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        // Type 9 is the nested expand container; the values 0 to 6 are the plain row kinds.
        return when (viewType) {
            0 -> DeviceHeaderVH(inflater.inflate(R.layout.item_help_device_header, parent, false))
            1 -> GroupTitleVH(inflater.inflate(R.layout.item_help_group_title, parent, false))
            2 -> VideoItemVH(inflater.inflate(R.layout.item_help_video, parent, false))
            3 -> ManualItemVH(inflater.inflate(R.layout.item_help_manual, parent, false))
            4 -> SeriesModelVH(inflater.inflate(R.layout.item_help_series_model, parent, false))
            5 -> EmptyPlaceholderVH(inflater.inflate(R.layout.item_help_empty, parent, false))
            6 -> SeriesTitleVH(inflater.inflate(R.layout.item_help_series_title, parent, false))
            9 -> ExpandContainerVH(inflater.inflate(R.layout.item_help_expand_container, parent, false))
            else -> throw IllegalArgumentException("未知Item类型:$viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mDataList[position]
        when (holder) {
            is DeviceHeaderVH -> {
                GlideUtils.loadImage(item.devicePic, holder.ivPic)
                holder.tvName.text = item.deviceName
            }
            is GroupTitleVH -> {
                holder.tvTitle.text = item.groupName
            }
            is VideoItemVH -> {
                holder.tvTitle.text = item.videoTitle
                // Only contentType 1 gets the video icon; every other value shows the picture
                // icon.
                holder.ivCover.setImageResource(if (item.contentType == 1) R.mipmap.icon_help_video else R.mipmap.icon_help_pic)
                holder.itemView.setOnClickListener {
                    // Null url or title reach the listener as empty strings, while contentType is
                    // passed unchanged.
                    mListener?.onClickVideo(item.targetUrl ?: "", item.contentType, item.videoTitle ?: "")
                }
            }
            is ManualItemVH -> {
                holder.tvTitle.text = item.manualTitle
                // Holders are recycled, so a row with manualCount of zero or less must clear the
                // listener left by an earlier binding. A row without a modelEntity gets a listener
                // that does nothing.
                if (item.manualCount > 0) {
                    holder.itemView.setOnClickListener {
                        item.modelEntity?.let { model -> mListener?.onClickManualList(model) }
                    }
                } else {
                    holder.itemView.setOnClickListener(null)
                }
            }
            is SeriesTitleVH -> {
                holder.tvSeriesBigTitle.text = item.seriesGroupName
            }
            is SeriesModelVH -> {
                holder.bind(item, currentExpandId)
            }
            is EmptyPlaceholderVH -> { }
            is ExpandContainerVH -> {
                // A null innerSubList becomes an empty list, so the inner adapter is emptied
                // instead of keeping the previous rows.
                holder.bind(item.innerSubList ?: mutableListOf(), currentExpandId, mListener)
            }
        }
    }

    /**
     * The flag defaults to false, so a call that omits it turns off the unbound mode for the whole
     * list.
     */
    fun updateExpandModel(newId: String?, fromUnBound: Boolean = false) {
        this.currentExpandId = newId
        this.fromUnBound = fromUnBound
        notifyDataSetChanged()
    }

    // 当前项没有型号实体时，取列表中第一个带型号实体的项
    fun findModelEntity(item: HelpDetailItem): HelpModelEntity? {
        // For example, if this item has no entity but the third row has one, the third row's
        // entity is returned; null only when no row has one.
        if (item.modelEntity != null) return item.modelEntity
        return mDataList.firstOrNull { it.modelEntity != null }?.modelEntity
    }

    // ----------------- ViewHolders -----------------
    inner class DeviceHeaderVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPic: ImageView = itemView.findViewById(R.id.iv_device_pic)
        val tvName: TextView = itemView.findViewById(R.id.tv_device_name)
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

    inner class SeriesModelVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivModelPic: ImageView = itemView.findViewById(R.id.iv_model_pic)
        val tvModelName: TextView = itemView.findViewById(R.id.tv_model_name)
        val ivArrow: ImageView = itemView.findViewById(R.id.iv_expand)

        /**
         * Either the item's flag or the adapter's flag makes the row inert. Otherwise the arrow
         * shows collapse when expandId equals the entity id, for example "m1" against "m1", and
         * expand otherwise.
         */
        fun bind(item: HelpDetailItem, expandId: String?) {
            GlideUtils.loadImage(item.modelPic, ivModelPic)
            tvModelName.text = item.modelShowName

            if (item.fromUnBound || this@HelpDetailAdapter.fromUnBound) {
                ivArrow.visibility = View.GONE
                itemView.isClickable = false
                // A disabled view does not respond to touch, so a listener left from an earlier
                // binding stays silent.
                itemView.isEnabled = false
            } else {
                ivArrow.visibility = View.VISIBLE
                // A recycled holder may have been disabled by an unbound row, so enabling is
                // restored here, and setting the listener makes it clickable again.
                itemView.isEnabled = true
                val isExpand = expandId == item.modelEntity?.id
                ivArrow.setImageResource(if (isExpand) R.mipmap.icon_collapse else R.mipmap.icon_expand)

                itemView.setOnClickListener {
                    item.modelEntity?.let { model -> mListener?.onClickSeriesModel(model) }
                }
            }
        }
    }

    inner class SeriesTitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSeriesBigTitle: TextView = itemView.findViewById(R.id.tv_series_big_title)
    }

    inner class EmptyPlaceholderVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ExpandContainerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_inner_content)
        /**
         * Created on the first bind and reused for later binds of the same holder.
         */
        private var innerAdapter: HelpInnerAdapter? = null

        init {
            // Set once per holder, since the inner RecyclerView view is reused along with the
            // holder.
            recyclerView.layoutManager = LinearLayoutManager(mContext)
        }

        fun bind(list: List<HelpDetailItem>, expandId: String?, listener: OnItemClickListener?) {
            val fshowName = this@HelpDetailAdapter.fromUnBound
            // The first bind builds the adapter with the id and flag. Later binds update the
            // listener and expand id on the existing instance.
            if (innerAdapter == null) {
                innerAdapter = HelpInnerAdapter(mContext, expandId, fshowName).apply {
                    this.listener = listener
                }
                recyclerView.adapter = innerAdapter
            } else {
                innerAdapter?.listener = listener
                innerAdapter?.updateExpandId(expandId)
            }
            // These run on both paths, so the flag and the rows always match the outer adapter's
            // current state.
            innerAdapter?.updateFromUnBound(fshowName)
            innerAdapter?.setNewData(list)
        }
    }
}
