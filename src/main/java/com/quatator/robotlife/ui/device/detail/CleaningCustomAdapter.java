/*
 * Shows a row of selectable level icons with captions, where the selected item's bean has isSelect
 * "1". Binding records that row in selectedPosition and its ImageView in selectedImage. A tap on
 * an unselected icon swaps the two beans' flags. selectItem then draws the selected image on the
 * tapped view and calls resetIcon to draw the unselected image on the old view, and the CallBack
 * gets the position and caption. cleaningType picks the times, suction or water icon set, and
 * waterPressure 4 shifts water icons down one level.
 */
package com.quatator.robotlife.ui.device.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDateBean;
import com.quatator.robotlife.uitils.ColorUtils;

import java.util.List;

public class CleaningCustomAdapter extends RecyclerView.Adapter<CleaningCustomAdapter.ViewHolder> {
    public List<DeviceDateBean> dateBeans;
    /**
     * -1 until a bind meets a bean marked "1". After that it is the index whose icon resetIcon
     * turns back.
     */
    public int selectedPosition = -1;
    /**
     * 0, 1 and 2 pick the times, suction and water icons. Times has icons for positions 0 to 1,
     * suction for 0 to 3, and water for 0 to 2, or 0 to 3 when waterPressure is 4.
     */
    public int cleaningType;
    public int displayStyle;
    /**
     * The view now showing the selected icon; resetIcon draws on it, so it must still belong to
     * the selected row.
     */
    public ImageView selectedImage;
    public CallBack callBack;
    /**
     * 4 moves each water icon one level down, e.g. position 0 shows the zero-water icon instead of
     * the one-water icon.
     */
    public int waterPressure;

    public CleaningCustomAdapter(List<DeviceDateBean> dateBeans, int cleaningType, int displayStyle,int waterPressure) {
        this.dateBeans = dateBeans;
        this.cleaningType = cleaningType;
        this.displayStyle = displayStyle;
        this.waterPressure=waterPressure;
    }

    @Override
    public int getItemCount() {
        return dateBeans != null ? dateBeans.size() : 0;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String desc = dateBeans.get(position).getDateDesc();
        if (("1").equals(dateBeans.get(position).getIsSelect())){
            // Bind keeps both selection fields on whichever holder currently shows the bean marked
            // "1".
            selectedPosition = holder.getPosition();
            selectedImage = holder.imageView;
        } else if (holder.imageView == selectedImage) {
            // A recycled holder that used to show the selected icon now shows another bean, so
            // selectedImage is dropped to keep resetIcon off this view.
            selectedImage = null;
        }
        int imageRes = dateBeans.get(position).getImageRes();
        holder.desc.setText(desc);
        holder.imageView.setImageResource(imageRes);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cleaning_custom, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = viewHolder.getAdapterPosition();
                // Taps on the item already selected do nothing. The old flag is cleared through
                // selectedPosition, which must already point at the previous selection recorded
                // during binding.
                if (("0").equals(dateBeans.get(position).getIsSelect())){
                    // 当前点击的项设为选中
                    dateBeans.get(position).setIsSelect("1");
                    //之前选中的设为false
                    dateBeans.get(selectedPosition).setIsSelect("0");
                    // Runs after the flags are swapped but before selectedPosition moves, so
                    // resetIcon inside still sees the previous index.
                    selectItem(viewHolder.imageView, position, "1");
                    // callBack must be set before the first tap.
                    callBack.onCallBack(position,dateBeans.get(position).getDateDesc(),"1");
                }

            }
        });
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView desc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_pic);
            desc = itemView.findViewById(R.id.tv_desc);
        }
    }

    /**
     * Each case draws the selected variant for this position, resets the previous view, then
     * records this view and position. resetIcon must run before selectedImage is reassigned, or it
     * would draw on the new view.
     */
    public final void selectItem(ImageView imageView, int position, String isSelect) {
        // 按类型与挡位切换为选中图标
        switch (position){
            case 0:
                if(cleaningType==0){
                    imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_one_times_true,R.mipmap.icon_one_times_true_okp,R.mipmap.icon_one_times_true_useer));
                } else if(cleaningType==1){
                    imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_one_suction_true,R.mipmap.icon_one_suction_true_okp,R.mipmap.icon_one_suction_true_useer));
                } else if(cleaningType==2){
                    if(waterPressure ==4){
                        imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_zero_water_true,R.mipmap.icon_zero_water_true_okp,R.mipmap.icon_zero_water_true_useer));
                    }else {
                        imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_one_water_true,R.mipmap.icon_one_water_true_okp,R.mipmap.icon_one_water_true_useer));
                    }
                }
                resetIcon(selectedPosition);  //将上一次点击的icon置为false状态的
                selectedPosition = 0;
                selectedImage = imageView;
                break;
            case 1:
                if(cleaningType==0){
                    imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_two_times_true,R.mipmap.icon_two_times_true_okp,R.mipmap.icon_two_times_true_useer));
                } else if(cleaningType==1){
                    imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_two_suction_true,R.mipmap.icon_two_suction_true_okp,R.mipmap.icon_two_suction_true_useer));
                } else if(cleaningType==2){
                    if(waterPressure ==4){
                        imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_one_water_true,R.mipmap.icon_one_water_true_okp,R.mipmap.icon_one_water_true_useer));
                    }else {
                        imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_two_water_true,R.mipmap.icon_two_water_true_okp,R.mipmap.icon_two_water_true_useer));
                    }
                }
                resetIcon(selectedPosition);
                selectedPosition = 1;
                selectedImage = imageView;
                break;
            case 2:
                // Times (cleaningType 0) has no icon here, so the view keeps its image while the
                // selection still moves.
                if(cleaningType==1){
                    imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_three_suction_true,R.mipmap.icon_three_suction_true_okp,R.mipmap.icon_three_suction_true_useer));
                } else if(cleaningType==2){
                    if(waterPressure ==4){
                        imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_two_water_true,R.mipmap.icon_two_water_true_okp,R.mipmap.icon_two_water_true_useer));
                    }else {
                        imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_three_water_true,R.mipmap.icon_three_water_true_okp,R.mipmap.icon_three_water_true_useer));
                    }
                }
                resetIcon(selectedPosition);
                selectedPosition = 2;
                selectedImage = imageView;
                break;
            case 3:
                // Only suction, and water with waterPressure 4, have an icon at position 3;
                // otherwise the selection moves without drawing.
                if(cleaningType==1){
                    imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_four_suction_true,R.mipmap.icon_four_suction_true_okp,R.mipmap.icon_four_suction_true_useer));
                } else if(cleaningType==2){
                    if(waterPressure ==4){
                        imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_three_water_true,R.mipmap.icon_three_water_true_okp,R.mipmap.icon_three_water_true_useer));
                    }
                }
                resetIcon(selectedPosition);
                selectedPosition = 3;
                selectedImage = imageView;
                break;
        }
    }

    /**
     * Draws the unselected image for the given level on selectedImage, with the same type and
     * waterPressure mapping as selectItem. A null selectedImage returns at once, and -1 or any
     * index above 3 draws nothing.
     */
    public final void resetIcon(int position) {
        if (selectedImage == null) {
            return;
        }
        // 根据位置重置图标和状态
        switch (position) {
            case 0:
                if(cleaningType==0){
                    selectedImage.setImageResource(R.mipmap.icon_one_times_false);
                } else if(cleaningType==1){
                    selectedImage.setImageResource(R.mipmap.icon_one_suction_false);
                } else if(cleaningType==2){
                    if(waterPressure ==4){
                        selectedImage.setImageResource(R.mipmap.icon_zero_water_false);
                    }else {
                        selectedImage.setImageResource(R.mipmap.icon_one_water_false);
                    }
                } else {
                    // An unknown cleaningType leaves the image unchanged.
                    return;
                }
                break;
            case 1:
                if(cleaningType==0){
                    selectedImage.setImageResource(R.mipmap.icon_two_times_false);
                } else if(cleaningType==1){
                    selectedImage.setImageResource(R.mipmap.icon_two_suction_false);
                } else if(cleaningType==2){
                    if(waterPressure ==4){
                        selectedImage.setImageResource(R.mipmap.icon_one_water_false);
                    }else {
                        selectedImage.setImageResource(R.mipmap.icon_two_water_false);
                    }
                } else {
                    return;
                }
                break;
            case 2:
                if(cleaningType==1){
                    selectedImage.setImageResource(R.mipmap.icon_three_suction_false);
                } else if(cleaningType==2){
                    if(waterPressure ==4){
                        selectedImage.setImageResource(R.mipmap.icon_two_water_false);
                    }else {
                        selectedImage.setImageResource(R.mipmap.icon_three_water_false);
                    }
                } else {
                    return;
                }
                break;
            case 3:
                if(cleaningType==1){
                    selectedImage.setImageResource(R.mipmap.icon_four_suction_false);
                } else if(cleaningType==2){
                    if(waterPressure ==4){
                        // Water with waterPressure other than 4 has no position 3 icon, so nothing
                        // is drawn.
                        selectedImage.setImageResource(R.mipmap.icon_three_water_false);
                    }
                } else {
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the tapped position, its caption and the new select flag.
     */
    public interface CallBack{
        void onCallBack(int position, String Text, String isSelect);
    }
}
