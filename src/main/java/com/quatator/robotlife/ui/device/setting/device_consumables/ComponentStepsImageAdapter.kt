/*
 * Shows each string in the list as one image row, loaded by Glide into the row's single ImageView.
 * Strings containing ".gif" are decoded as animated GIFs and all others are loaded normally. Both
 * paths use the same placeholder and error image, picked by ColorUtils.setImageResource from three
 * mipmap resources. The view holder looks up the ImageView once, so binding only has to choose a
 * load path for the string at that position.
 */
package com.quatator.robotlife.ui.device.setting.device_consumables

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quatator.library.R
import com.quatator.robotlife.uitils.ColorUtils
import com.quatator.robotlife.uitils.TextUtil

class ComponentStepsImageAdapter(private val imageList: List<String>) :
    RecyclerView.Adapter<ComponentStepsImageAdapter.MyViewHolder>() {

    /**
     * The row count follows the list passed in; the adapter never modifies that list.
     */
    override fun getItemCount(): Int = imageList.size

    /**
     * The decode mode depends on the text ".gif" appearing anywhere in the string: "a.gif?x=1"
     * takes the GIF branch and "a.png" takes the plain branch.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) { //加载图片，使用Glide库
        if (imageList.isNotEmpty()) {
            // An entry for which TextUtil.isEmpty is true never takes the GIF branch and falls
            // through to the plain load below.
            if (!TextUtil.isEmpty(imageList[position]) && imageList[position].contains(".gif")) {
                // asGif forces GIF decoding so the animation plays instead of a single frame.
                Glide.with(holder.imageView.context).asGif().load(imageList[position])
                    .placeholder(
                        ColorUtils.setImageResource(
                            R.mipmap.icon_place_holder,
                            R.mipmap.icon_place_holder_okp,
                            R.mipmap.icon_place_holder_useer
                        )
                    ).error(
                        ColorUtils.setImageResource(
                            R.mipmap.icon_place_holder,
                            R.mipmap.icon_place_holder_okp,
                            R.mipmap.icon_place_holder_useer
                        )
                    )
                    .into(holder.imageView)
            } else {
                // A plain load lets Glide pick the decoder from the data it fetches.
                Glide.with(holder.imageView.context).load(imageList[position])
                    .placeholder(
                        ColorUtils.setImageResource(
                            R.mipmap.icon_place_holder,
                            R.mipmap.icon_place_holder_okp,
                            R.mipmap.icon_place_holder_useer
                        )
                    ).error(
                        ColorUtils.setImageResource(
                            R.mipmap.icon_place_holder,
                            R.mipmap.icon_place_holder_okp,
                            R.mipmap.icon_place_holder_useer
                        )
                    )
                    .into(holder.imageView)
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(com.quatator.robotlife.R.layout.item_image, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookup is done once per holder and reused on every rebind of a recycled row.
         */
        val imageView: ImageView = itemView.findViewById(com.quatator.robotlife.R.id.imageView)
    }
}
