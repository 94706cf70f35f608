/*
 * Extends the clickable text row with an icon loaded by Fresco's SimpleDraweeView. update first
 * lets the parent set the title and badge. For an IconTitleBean it then loads an http or https
 * URL, otherwise a resource id, otherwise clears the image, and finally tints the icon with a
 * theme colour.
 */
package com.tuya.smart.uispec.list.plug.text.icontitle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextBean;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextViewHolder;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader;

public class IconTitleViewHolder extends ClickableTextViewHolder {
    private Context mContext;
    private SimpleDraweeView simpleDraweeView;
    public IconTitleViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        simpleDraweeView = itemView.findViewById(R.id.iv_menu_list_item_image);
        // Sets the same tinted arrow again after the parent constructor, looking up the iv_more
        // view again.
        TextView MoreIcon = itemView.findViewById(R.id.iv_more);
        TextViewDrawableShader.setDrawable(MoreIcon, new Drawable[] {null,
                null, ContextCompat.getDrawable(itemView.getContext(), com.tuya.smart.uispecs.R.drawable.baselist_text_more),
                null}, ColorStateList.valueOf(TyTheme.INSTANCE.B6().getN6()));
    }

    @Override
    public void update(ClickableTextBean item) {
        // The title and red dot come from the parent before the icon is handled.
        super.update(item);
        // Other ClickableTextBean types get only the parent's title and badge; the icon is left as
        // it was.
        if(item instanceof IconTitleBean){
            IconTitleBean bean = (IconTitleBean) item;
            boolean useUrl = false;
            if (!TextUtils.isEmpty(bean.getIconUrl()) && (bean.getIconUrl().startsWith("https://")
                    || bean.getIconUrl().startsWith("http://"))) {
                simpleDraweeView.setImageURI(Uri.parse(bean.getIconUrl()));
                useUrl = true;
            }
            // If there is no usable URL and the resource id is 0, the image is cleared.
            if (!useUrl && bean.getIconResId() != 0) {
                simpleDraweeView.setActualImageResource(bean.getIconResId());
            } else if (!useUrl) {
                simpleDraweeView.setImageURI((Uri) null);
            }
            // The tint is applied on every bind, to URL and resource images alike. SRC_IN keeps
            // each pixel's alpha and replaces its colour, so the icon takes a single colour.
            simpleDraweeView.setColorFilter(ContextCompat.getColor(mContext, com.tuya.smart.uispecs.R.color.themed_personal_image_color), PorterDuff.Mode.SRC_IN);
        }

    }

}
