/*
 * Shows a list of text options as full-width buttons and reports the tapped option's position
 * through onItemClickListener.
 */
package com.tuya.smart.widget.common.action_sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.TYThemeUtil
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYButton

class OptionsAdapter(private val context: Context, private val options: List<CharSequence>) :
    RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    /**
     * Theme dimension T6.h plus 32, converted from dp to pixels.
     */
    private val optionHeight =
        TYThemeUtil.dp2px(context, TyTheme.getDimen("T6.h") + 32f)

    var onItemClickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(
            (LayoutInflater.from(context)
                .inflate(R.layout.ty_common_actionsheet_option_button, parent, false) as TYButton)
                .apply {
                    // Inflated with attachToRoot false, so its layout params are replaced here
                    // with match-parent width and the fixed option height.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, optionHeight)
                })
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        options[position].apply {
            holder.optionView.text = this
            holder.optionView.setOnClickListener {
                // The listener is read at click time, so setting it after binding still takes
                // effect. While it is null, taps do nothing.
                onItemClickListener?.invoke(position)
            }
        }
    }

    override fun getItemCount(): Int = options.size

    class OptionViewHolder(val optionView: TYButton) : RecyclerView.ViewHolder(optionView)
}
