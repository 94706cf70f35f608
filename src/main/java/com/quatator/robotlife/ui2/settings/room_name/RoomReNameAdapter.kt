/*
 * Binds RoomInfo rows into item_room_rename, showing the name from its string resource and the
 * icon only when one is set, and reports taps through callBack.
 */
package com.quatator.robotlife.ui2.settings.room_name

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.robotlife.R

/**
 * 房间编辑适配器
 */
class RoomReNameAdapter(data: MutableList<RoomInfo>?) : 
    BaseQuickAdapter<RoomInfo, BaseViewHolder>(R.layout.item_room_rename, data) {
    
    /**
     * Stays -1 until a row is tapped; after that it holds the tapped row's index plus one, so the
     * first row gives 1.
     */
    var selectPos: Int = -1
    
    override fun convert(holder: BaseViewHolder, item: RoomInfo) {
        with(holder) {
            setText(R.id.tv_room_name, itemView.context.getString(item.name))
            item.iconResId?.let {
                setImageResource(R.id.iv_room_icon, it)
            }
            val position = getItemPosition(item)
            itemView.setOnClickListener {
                selectPos = position + 1
                callBack?.invoke(selectPos)
            }
        }
    }

    var callBack: ((index: Int)->Unit)? = null
}
