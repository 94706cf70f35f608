/*
 * Holds the views of a clickable text row and fills them from a ClickableTextBean. The constructor
 * looks up the views once and draws a themed arrow. update sets the title and the red-dot badge,
 * and subclasses extend it for extra views.
 */
package com.tuya.smart.uispec.list.plug.text.clickable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader;

/**
 * 列表子项文本居左，菜单点击态
 *
 */
public class ClickableTextViewHolder extends AbsTextViewHolder<ClickableTextBean> {
    private final View mView;
    private final TextView titleView;
    private ImageView ivRedDot;

    public ClickableTextViewHolder(View itemView) {
        super(itemView);
        // The fl_item container is only exposed through getmView; the holder never uses it itself.
        mView = itemView.findViewById(R.id.fl_item);
        titleView = (TextView) itemView.findViewById(R.id.menu_list_title);
        ivRedDot = (ImageView) itemView.findViewById(R.id.iv_red_dot);
        // The array is in left, top, right, bottom order, so the more arrow sits at the right of
        // this TextView. It is tinted with the theme's N6 colour.
        TextView MoreIcon = itemView.findViewById(R.id.iv_more);
        TextViewDrawableShader.setDrawable(MoreIcon, new Drawable[]{null, null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.baselist_text_more), null},
                ColorStateList.valueOf(TyTheme.INSTANCE.B6().getN6()));
    }

    @Override
    public void update(ClickableTextBean item) {
        // The parent update runs first, then the title and badge are set from the same bean.
        super.update(item);
        titleView.setText(item.getText());
        // GONE rather than INVISIBLE, so a hidden dot takes no space in the row.
        ivRedDot.setVisibility(item.hasNew() ? View.VISIBLE : View.GONE);
    }

    public ImageView getIvRedDot() {
        return ivRedDot;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getmView() {
        return mView;
    }
}
