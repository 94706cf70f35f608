/*
 * Binds each SelectOptionBean to an option row and decides whether the row's select icon is shown.
 * Repeat rows follow each bean's checked flag. Sensitivity rows get localized text, a description
 * and a checked or unchecked icon. Every other type shows the icon only on the row whose value
 * equals selectedValue. selectedValue starts as the activity's initial value, setSelectValue
 * replaces it on each tap, and the activity then refreshes the whole list.
 */
package com.quatator.robotlife.ui.device.select_option;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.SelectOptionBean;
import com.quatator.robotlife.uitils.ColorUtils;

import java.util.List;

public class SelectOptionAdapter extends CommonAdapter<SelectOptionBean> {

    /**
     * One of the SelectOptionActivity type codes; it picks the binding branch in convert.
     */
    public int optionType;
    /**
     * A single value held for the whole list, so among rows with distinct values at most one
     * non-repeat row shows its icon.
     */
    public String selectedValue;

    public SelectOptionAdapter(Context context, int layoutId, List<SelectOptionBean> datas,String code, int type) {
        super(context, layoutId, datas);
        this.selectedValue = code;
        this.optionType = type;
    }



    public void setSelectValue(String data) {
        this.selectedValue = data;
    }




    @Override
    public void convert(ViewHolder holder, SelectOptionBean item, final int position) {
        // Default icon for every row; the sensitivity branch replaces it.
        holder.setImageResource(R.id.iv_select, ColorUtils.setImageResource(R.mipmap.icon_select_new, R.mipmap.icon_select_new, R.mipmap.icon_select_new_useer));
        holder.setText(R.id.tv_value, item.getValue());
        if (optionType == SelectOptionActivity.TYPE_LOOP) {
            if (item.isChecked()) {
                holder.setVisible(R.id.iv_select, true);
            } else {
                holder.setVisible(R.id.iv_select, false);
            }
        } else if(optionType == SelectOptionActivity.TYPE_SENSITIVITY) {
            holder.setVisible(R.id.tv_value_desc, true);
            holder.setVisible(R.id.view_line, false);
            holder.setImageResource(R.id.iv_select, ColorUtils.setImageResource(R.mipmap.icon_checked_pre, R.mipmap.icon_checked_pre_okp, R.mipmap.icon_checked_pre_useer));
            // Rows are keyed by param "low", "mid" or "high", and any other param leaves the text
            // as the bean's value. Each case writes the localized label back into the bean, so
            // both selectedValue and the activity's initialValue comparison match against that
            // label.
            switch (item.getParam()) {
                case "low":
                    holder.setText(R.id.tv_value, UIUtils.getString(R.string.text_sensitivity_low));
                    holder.setText(R.id.tv_value_desc, UIUtils.getString(R.string.text_sensitivity_low_desc));
                    item.setValue(UIUtils.getString(R.string.text_sensitivity_low));
                    break;
                case "mid":
                    TextView tv = holder.getView(R.id.tv_value);
                    // The mid label is a template filled with the mid_1 text, and that inserted
                    // part is coloured and drawn at 12dp. The stored value fills the same template
                    // with an empty string instead.
                    String startName = String.format(UIUtils.getString(R.string.text_sensitivity_mid), UIUtils.getString(R.string.text_sensitivity_mid_1));
                    int startIndex = startName.indexOf(UIUtils.getString(R.string.text_sensitivity_mid_1));
                    int endIndex = startIndex + UIUtils.getString(R.string.text_sensitivity_mid_1).length();
                    SpannableString span = new SpannableString(startName);
                    span.setSpan(new ForegroundColorSpan( ColorUtils.setColor(UIUtils.getColor(R.color.color_mian),UIUtils.getColor(R.color.color_mian_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer))), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new AbsoluteSizeSpan(12, true), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(span);
                    holder.setText(R.id.tv_value_desc, UIUtils.getString(R.string.text_sensitivity_mid_desc));
                    item.setValue(String.format(UIUtils.getString(R.string.text_sensitivity_mid),""));
                    break;
                case "high":
                    holder.setText(R.id.tv_value, UIUtils.getString(R.string.text_sensitivity_high));
                    holder.setText(R.id.tv_value_desc, UIUtils.getString(R.string.text_sensitivity_high_desc));
                    item.setValue(UIUtils.getString(R.string.text_sensitivity_high));
                    break;
            }
            // A matching row keeps the checked icon. Any other row with a value still shows the
            // icon, switched to icon_checked_nor, rather than hiding it.
            if(item.getValue()==null){
                holder.setVisible(R.id.iv_select,false);
            }else if(item.getValue().equals(selectedValue)){
                holder.setVisible(R.id.iv_select,true);
            }else {
                holder.setVisible(R.id.iv_select, true);
                holder.setImageResource(R.id.iv_select, R.mipmap.icon_checked_nor);
            }
            }else {
            // A null value never matches, so that row hides the icon.
            holder.setVisible(R.id.iv_select, item.getValue() != null && item.getValue().equals(selectedValue));
        }

    }
}
