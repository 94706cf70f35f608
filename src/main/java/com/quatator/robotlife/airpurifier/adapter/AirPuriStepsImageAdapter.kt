package com.quatator.robotlife.airpurifier.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quatator.robotlife.R

/**
 * Endless pager of the filter-reset step images. Each entry is a drawable resource id or an image
 * URL as text; page n shows entry n % size, so the pager can start in the middle and scroll
 * either way.
 */
class AirPuriStepsImageAdapter(private val imageList: List<String>) :
    RecyclerView.Adapter<AirPuriStepsImageAdapter.ImageHolder>() {

    override fun getItemCount(): Int = if (imageList.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false))

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val entry = imageList[position % imageList.size]
        Glide.with(holder.imageView.context).load(entry.toIntOrNull() ?: entry).into(holder.imageView)
    }

    class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }
}
