/*
 * Applies navigation-bar requests to the hybrid container. doAction dispatches on the action id
 * and casts data to what each action expects: a String, a boolean, or an Object array of title,
 * flag and listener. mSetTitle records the last title set explicitly or read from the page URL's
 * query, and resetTitleByPage applies a page title only while it is null. Every helper does
 * nothing when the context is null.
 */
package com.calverex.smart.jsbridge.core;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.component.INativeComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.utils.AnonymousUtil;

public class NavigatorBarNativeComponent implements INativeComponent {
    
    /**
     * Holds the title from the set-title action or from startTitleByPage. Null means no explicit
     * title, and startTitleByPage sets it back to null when the query lacks the title parameter.
     */
    private String mSetTitle;

    private void hideToolbar(HybridContext context) {
        if(context != null){
            context.getContainerInstance().hideToolbar();
        }
    }

    private void resetTitleByPage(HybridContext context, String uri) {
        // Once a title has been set explicitly, page resets are ignored, so the explicit title
        // wins over later page-driven resets.
        if(context != null && mSetTitle == null){
			context.getContainerInstance().setTitle(uri);
        }
    }

    /**
     * 设置右侧Title URL
     * @param context
     * @param tile
     * @param rightNotify
     * @param listener
     */
    private void setRightTitleWitchClickUrl(final HybridContext context, String tile, boolean rightNotify, View.OnClickListener listener) {
        if (context != null) {
            // A null or empty title hides the option menu and passes "" instead of null.
            boolean visibleVisible = !TextUtils.isEmpty(tile);
            String title = visibleVisible ? tile : "";
            context.getContainerInstance().updateOptionMenu(visibleVisible, title, rightNotify, listener);
        }
    }

    private void setTitle(HybridContext context, String title) {
        if(context != null){
            mSetTitle = title;
            context.getContainerInstance().setTitle(title);
        }
    }

    private void setToolBarBgColor(final HybridContext context, final String color) {
        if(context != null){
            context.getContainerInstance().setTitleBgColor(color);
        }
    }
    private void showOrHideCloseIcon(final HybridContext context, boolean isShow) {
        if (context != null) {
            int leftMenuId = context.getContainerInstance().getLeftMenuId();
            // -1 means no left menu id; when one exists, the close icon is forced hidden
            // regardless of isShow.
            if (leftMenuId != -1) {
                context.getContainerInstance().showOrHideCloseIcon(false);
            } else {
                context.getContainerInstance().showOrHideCloseIcon(isShow);
            }

        }
    }

    private void showToolbar(HybridContext context) {
        if(context != null){
            context.getContainerInstance().showToolbar();
        }
    }

    private void startTitleByPage(HybridContext context, String uri) {

        if(context != null){
            Uri currentUri = Uri.parse(uri);
            if (currentUri.isHierarchical() && !TextUtils.isEmpty(currentUri.getQuery())) {
                // The query key looked up is whatever AnonymousUtil.getParamName returns for this
                // name.
                String newTitle = currentUri.getQueryParameter(AnonymousUtil.getParamName("navTitle"));
                mSetTitle = newTitle;
                if (newTitle != null) {
                    context.getContainerInstance().setTitle(newTitle);
                }
            }
        }
    }

    @Override
    public Object doAction(HybridContext context, int id, Object data) {
        if (id == R.id.navigator_set_title_action) {
            setTitle(context, (String) data);
            // Only this branch returns early; every other branch falls through to the shared
            // return null.
            return null;
        }else if(id == R.id.navigator_show_toolbar_action){
            showToolbar(context);
        }else if(id == R.id.navigator_hide_toolbar_action){
            hideToolbar(context);
        }else if(id == R.id.navigator_rest_title_by_page_action){
            resetTitleByPage(context,(String) data);
        }
        else if(id == R.id.navigator_close_icon_display_action){
            // data must be a Boolean; a null or another type throws here, because this branch has
            // no try.
            showOrHideCloseIcon(context,(boolean)data);
        }
        else if (id == R.id.navigator_set_righturl_clickurl_action) {
            // Wrong element types are swallowed by the catch. An array of any other length is
            // ignored, and this action always passes false as the notify flag.
            try {
                Object[] dataObj = (Object[]) data;
                if (dataObj != null && dataObj.length == 2) {
                    String title = (String) dataObj[0];
                    View.OnClickListener listener = (View.OnClickListener) dataObj[1];
                    setRightTitleWitchClickUrl(context, title, false, listener);
                }
            } catch (Exception e) {

            }
        } else if (id == R.id.navigator_set_toolbar_bg_color_action) {
            setToolBarBgColor(context, (String) data);
        } else if(id == R.id.navigator_start_title_page_action){
            startTitleByPage(context, (String) data);
        } else if (id == R.id.navigator_set_righturl_notification_clickurl_action) {
            try {
                Object[] dataObj = (Object[]) data;
                // Three elements are expected: title, notify flag and click listener, in that
                // order.
                if (dataObj != null && dataObj.length == 3) {
                    String title = (String) dataObj[0];
                    boolean rightNotify = (boolean) dataObj[1];
                    View.OnClickListener listener = (View.OnClickListener) dataObj[2];
                    setRightTitleWitchClickUrl(context, title, rightNotify , listener);
                }
            } catch (Exception e) {

            }
        }
        return null;
    }

    @Override
    public int getId() {
        return R.id.navigator_component;
    }
}
