/*
 * Shows the base station's function options as a single-choice list and styles each row by device
 * type. defaultPosition holds the chosen row. A tap moves it, rebinds the old and new rows so the
 * check icon follows, then reports the bean's funValue and position through CallBack. Row text is
 * picked by matching each bean's description against localized strings, which sets a title and a
 * subtitle. cumulativeCleaningTime appears in an extra row, whose tap goes to
 * CallBack.onCumulativeCleaningTimeClick, and in the energy-saving subtitle.
 */
package com.quatator.robotlife.ui.device.detail;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseStationFuncBean;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.uitils.ColorUtils;

import java.util.List;

public class BaseStationFuncAdapter extends RecyclerView.Adapter<BaseStationFuncAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0 and no row is bound.
     */
    public List<BaseStationFuncBean> funcBeans;
    /**
     * Index of the selected row. It is compared with the bound position to draw the check icon,
     * changed only by the row click handler, and, together with deviceType 4, decides whether the
     * cumulative-time row shows.
     */
    int defaultPosition;
    public CallBack callBack;
    /**
     * Hours shown in the cumulative-time row and in the energy-saving subtitle.
     */
    int cumulativeCleaningTime;
    /**
     * Chooses the row style and text handling in onBindViewHolder; types 1, 2, 4 and 5 have their
     * own branches.
     */
    public final int deviceType;

    public BaseStationFuncAdapter(List<BaseStationFuncBean> funcBeans, int deviceType, int defaultPosition) {
        this.funcBeans = funcBeans;
        this.deviceType = deviceType;
        this.defaultPosition = defaultPosition;
    }

    /**
     * 将中文括号和英文括号里面的内容染色
     */
    public final SpannableString highlightBrackets(String text) {
        int highlightColor = ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),
                UIUtils.getColor(com.quatator.library.R.color.color_main_okp),
                UIUtils.getColor(com.quatator.library.R.color.color_main_useer)); // 设置高亮颜色

        SpannableString spannableString = new SpannableString(text);
        // 处理中英文括号
        int startIndex = Math.max(text.indexOf("("), text.indexOf("（"));
        // indexOf gives -1 for a missing bracket, so max picks whichever kind is present, and the
        // later opening one if both are. For "Mop (deep)" start is 4 and end is 9 + 1 = 10, so the
        // span covers "(deep)" with both brackets.
        int endIndex = Math.max(text.lastIndexOf(")") + 1, text.lastIndexOf("）") + 1);
        // No opening bracket (-1), or a closing one before it, returns the text with no color
        // span.
        if (startIndex >= 0 && endIndex > startIndex) {
            spannableString.setSpan(new ForegroundColorSpan(highlightColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public int getItemCount() {
        return funcBeans != null ? funcBeans.size() : 0;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Only stores the value and notifies nothing, so rows show the new hours on their next bind.
     */
    public void setCumulativeCleaningTime(int cumulativeCleaningTime) {
        this.cumulativeCleaningTime = cumulativeCleaningTime;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Written on every bind, whether or not the row is visible.
        ViewHolder.getCumulativeTimeDesc(holder).setText(UIUtils.getString(R.string.hours, cumulativeCleaningTime));
        //累计设备的清洁时间
        if (defaultPosition == 2 && deviceType == 4) {
            // The test reads defaultPosition, not this row's position, so every bound row gets the
            // same visibility here. The pet and close branches below hide it again for their rows.
            holder.cumulativeTimeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.cumulativeTimeLayout.setVisibility(View.GONE);
        }
        // The icon is cleared on other rows because a recycled holder may still show the check
        // from a selected row.
        if (position == defaultPosition) {
            ViewHolder.getSelectIcon(holder).setImageResource(ColorUtils.setImageResource(R.mipmap.icon_select_new, R.mipmap.icon_select_new, R.mipmap.icon_select_new_useer));
        } else {
            ViewHolder.getSelectIcon(holder).setImageDrawable(null);
        }
        // Type 5, or type 2 whose stored model name does not support smart backwashing, hides the
        // subtitle and pads left, right and bottom but not top.
        if (deviceType == 5 ||
                (deviceType == 2 &&
                        !DeviceFunctionConfiguration.INSTANCE.isSupportSmartBackwashing(SharedPrefs.getInstance().getDeviceModelName()))) {
            ViewHolder.getFuncDescSub(holder).setVisibility(View.GONE);
            float dpValue  = 12;//我们期望的dp单位高度值
            Resources resources = holder.itemLayout.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // applyDimension scales 12 dp by screen density; at density 2.0 it gives 24.0,
            // truncated to 24 pixels.
            int pixels = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
            ViewHolder.getItemLayout(holder).setPadding(pixels, 0, pixels, pixels);
        } else if (deviceType == 4) {
            // 调整样式
            holder.itemLayout.setBackgroundResource(R.drawable.bg_white_radius);
            float dpValue  = 12;//我们期望的dp单位高度值
            Resources resources = holder.itemLayout.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            int pixels = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
            ViewHolder.getItemLayout(holder).setPadding(pixels, pixels, pixels, pixels);
            // Type 4 also gets a top margin from the dp_12 dimension, truncated to whole pixels.
            // The margin only applies once the params are set back on the view.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ViewHolder.getItemLayout(holder).getLayoutParams();
            params.topMargin = (int) ViewHolder.getItemLayout(holder).getContext().getResources().getDimension(com.quatator.library.R.dimen.dp_12);
            ViewHolder.getItemLayout(holder).setLayoutParams(params);
        } else {
            // Other types get a flat row with no background, padding or top margin.
            holder.itemLayout.setBackgroundResource(android.R.color.transparent);
            holder.itemLayout.setPadding(0,0,0,0);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ViewHolder.getItemLayout(holder).getLayoutParams();
            params.topMargin = 0;
            ViewHolder.getItemLayout(holder).setLayoutParams(params);
        }

        // A null or empty description skips all text handling below, leaving whatever text the
        // views already hold.
        String funcDesc = funcBeans.get(position).getFuncDesc();
        if (!TextUtils.isEmpty(funcDesc)) {
            //不同的语言代表不同的功能描述
            if (funcDesc.contains(UIUtils.getString(R.string.pet_samrt))) {
                // Matching uses contains against the string for the current language, so the bean
                // text only needs to include the option name. Pet-smart and close hide the
                // cumulative-time row; energy saving keeps the visibility set above.
                ViewHolder.getFuncDesc2(holder).setText(AppStrings.getText(R.string.pet_samrt));
                ViewHolder.getFuncDescSub(holder).setText(AppStrings.getText(R.string.dust_collection_after_each_cleaning));
                ViewHolder.getCumulativeTimeLayout(holder).setVisibility(View.GONE);
            } else if (funcDesc.contains(UIUtils.getString(R.string.energy_saving))) {
                ViewHolder.getFuncDesc2(holder).setText(AppStrings.getText(R.string.energy_saving));
                // The format string's placeholder is filled with cumulativeCleaningTime.
                String desc = String.format(UIUtils.getString(R.string.dust_collection_cleaning_time_reaches), cumulativeCleaningTime);
                ViewHolder.getFuncDescSub(holder).setText(desc);

            } else if (funcDesc.contains(UIUtils.getString(R.string.text_close))) {
                ViewHolder.getFuncDesc2(holder).setText(AppStrings.getText(R.string.text_close));
                ViewHolder.getFuncDescSub(holder).setText(AppStrings.getText(R.string.dust_collection_mode_auto_close_tip));
                ViewHolder.getCumulativeTimeLayout(holder).setVisibility(View.GONE);
            }
            // A separate chain after the mode chain, so its subtitle wins if a description matches
            // both. The bottom padding of 24 is in pixels, not dp.
            if (funcDesc.contains(UIUtils.getString(R.string.room_temperature))) {
                ViewHolder.getFuncDescSub(holder).setText(UIUtils.getString(R.string.ideal_for_daily_cleaning));
                ViewHolder.getFuncDescSub(holder).setPadding(0, 0, 0, 24);
            } else if (funcDesc.contains(UIUtils.getString(R.string.hot_water))) {
                ViewHolder.getFuncDescSub(holder).setText(UIUtils.getString(R.string.mop_wash_temperature_desc));
                ViewHolder.getFuncDescSub(holder).setPadding(0, 0, 0, 24);
            }

            // getFuncDesc2 returns this same funcDesc view, so the text set here replaces the
            // title from the chains above. Type 1 rows 0 and 1 use fixed strings with their
            // bracketed part colored; other rows show the bean's full description.
            if (deviceType == 1
                    && position ==0) {
                SpannableString spannable = highlightBrackets(UIUtils.getString(R.string.sweeping_and_mopping_together));
                holder.funcDesc.setText(spannable);
            } else if (deviceType == 1
                    && position ==1) {
                SpannableString spannable = highlightBrackets(UIUtils.getString(R.string.only_sweeping));
                holder.funcDesc.setText(spannable);
            } else {
                holder.funcDesc.setText(funcBeans.get(position).getFuncDesc());
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_station_func, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // Listeners are attached once per holder and read the position at click time, since a
        // holder is rebound to different rows.
        viewHolder.itemLayout.setOnClickListener(v -> {

            // NO_POSITION while the row is being removed or not yet laid out; such clicks are
            // ignored.
            int position = viewHolder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                if (defaultPosition != position) {
                    int previousPosition = defaultPosition;
                    defaultPosition = position;
                    //重新更新选中的和上次选中的
                    notifyItemChanged(previousPosition,"selection_changed");
                    notifyItemChanged(defaultPosition,"selection_changed");
                } else {
                    // Tapping the selected row again still rebinds it and fires the callback
                    // below.
                    notifyItemChanged(position,"selection_changed");
                }


                // Exceptions from the list access or the callback are printed instead of
                // propagating out of the click.
                try {
                    // The index is checked against the current list before it is read.
                    if (callBack != null && funcBeans != null && position >= 0 && position < funcBeans.size()) {
                        BaseStationFuncBean baseStationFuncBean = funcBeans.get(position);
                        callBack.onCallBack(baseStationFuncBean.getFunValue(), position);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Forwards taps only while the holder is bound to a row. No position is passed on.
        viewHolder.cumulativeTimeLayout.setOnClickListener(v -> {
            int position = viewHolder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                //累计设备的清洁时间
                if (callBack != null) {
                    callBack.onCumulativeCleaningTimeClick();
                }
            }
        });
        return viewHolder;

    }

    /**
     * Caches the row's views. Each static getter returns the same field as direct access.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout funcLayout;

        public static LinearLayout getCumulativeTimeLayout(ViewHolder holder) {
            return holder.cumulativeTimeLayout;
        }

        public final LinearLayout cumulativeTimeLayout;

        public final TextView cumulativeTimeDesc;
        public final TextView funcDesc;
        public final ImageView selectIcon;
        public final TextView funcDescSub;
        public final LinearLayout itemLayout;

        /**
         * Returns funcDesc, the title view.
         */
        public static TextView getFuncDesc2(ViewHolder holder) {
            return holder.funcDesc;
        }

        public static ImageView getSelectIcon(ViewHolder holder) {
            return holder.selectIcon;
        }

        public static LinearLayout getItemLayout(ViewHolder holder) {
            return holder.itemLayout;
        }

        public static TextView getFuncDescSub(ViewHolder holder) {
            return holder.funcDescSub;
        }

        public static TextView getCumulativeTimeDesc(ViewHolder holder) {
            return holder.cumulativeTimeDesc;
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            funcLayout = itemView.findViewById(R.id.ll_base_station_func);
            funcDesc = itemView.findViewById(R.id.tv_func_desc);
            selectIcon = itemView.findViewById(R.id.iv_select);
            cumulativeTimeLayout = itemView.findViewById(R.id.cumulative_cleaning_time);
            funcDescSub = itemView.findViewById(R.id.tv_func_desc1);
            itemLayout = itemView.findViewById(R.id.ll_base_station_item);
            cumulativeTimeDesc = itemView.findViewById(R.id.cumulative_cleaning_time_desc);
        }

    }

    /**
     * onCallBack receives the chosen bean's funValue and its row position.
     */
    public interface CallBack {
        void onCallBack(int value, int customValue);

        void onCumulativeCleaningTimeClick();
    }
}
