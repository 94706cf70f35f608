/*
 * Holds the title and subtitle TextViews of a subtitle row and fills them from a
 * SubTitleClickableBean. The subtitle view gets its trailing drawable once, at construction, so
 * update only has to change the text.
 */
package com.tuya.smart.uispec.list.plug.text.subtitle;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader;

public class SubTitleViewHolder extends AbsTextViewHolder<SubTitleClickableBean> {


    private TextView title;
    private TextView subTitle;

    public SubTitleViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.menu_list_title);
        subTitle = itemView.findViewById(R.id.menu_list_sub_title);
        // The baselist_text_more drawable goes in the right slot (index 2 of left, top, right,
        // bottom) and is tinted with the theme's B6 N6 color through TextViewDrawableShader.
        Drawable ImgMore = ContextCompat.getDrawable(itemView.getContext(), R.drawable.baselist_text_more);
        TextViewDrawableShader.setDrawable(subTitle, new Drawable[]{null, null, ImgMore, null},
                ColorStateList.valueOf(
                        TyTheme.INSTANCE.B6().getN6()));

    }

    @Override
    public void update(SubTitleClickableBean t) {
        super.update(t);
        title.setText(t.getText());
        // A null subtitle and an empty one both become an empty string. Every call writes the
        // text, so a reused holder never keeps the previous row's subtitle.
        if (TextUtils.isEmpty(t.getSubTitle())) {
            subTitle.setText("");
        } else {
            subTitle.setText(t.getSubTitle());
        }
    }

    public TextView getSubTitle() {
        return subTitle;
    }


    public TextView getTitle() {
        return title;
    }
}
