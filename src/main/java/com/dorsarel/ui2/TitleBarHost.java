/*
 * Default status-bar and title helpers for a host that supplies its Window and its view lookup.
 * Title helpers find a view named tvTitle at runtime and do nothing when it is absent. Status-bar
 * styling works through window flags and system UI visibility flags, and each helper overwrites
 * what the previous one set.
 */
package com.dorsarel.ui2;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.dorsarel.activity.ViewHost;

public interface TitleBarHost extends ViewHost, ResourceResolver {
    /**
     * 设置状态栏的颜色
     */
    default void setStatusBarColor2(int color) {
        Window window = getWindow();
        final int flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        // setStatusBarColor takes effect only while the window draws system bar backgrounds and
        // the translucent status flag is off, hence the add and the clear first.
        window.addFlags(flag);
        // StatusBar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);

    }

    /**
     * 重置状态栏
     */
    default void resetStatusBar() {
        // 改成白色
        setStatusBarColor2(Color.WHITE);
        // Light mode makes the status bar icons dark, so they stay visible on the white
        // background.
        setLightStatusBar();
    }

    /**
     * 获取标题
     * @return 获取TextView
     */
    default TextView getTitleView() {
        View titleView = findViewById(getViewId("tvTitle"));
        // A null view passes the cast, which is why the setters check for it; a non-TextView with
        // that id throws ClassCastException.
        return (TextView) titleView;
    }

    /**
     * 设置标题
     * @param title 标题
     */
    default void setTitleText(String title) {
        TextView titleV = getTitleView();
        if (titleV != null) {
            titleV.setText(title);
        }
    }

    /**
     * 设置标题资源
     * @param title_res 标题的资源id
     */
    default void setTitleRes(@StringRes int title_res) {
        TextView titleV = getTitleView();
        if(titleV!=null){
            titleV.setText(title_res);
        }
    }

    Window getWindow();

    /**
     * 开启亮色状态栏
     */
    default void setLightStatusBar() {
        // This replaces all system UI visibility flags, so it drops the fullscreen-layout flags
        // that setStatusBarStyle may have set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }


    /**
     * @param useStatusBarHighlight true 状态栏透明且布局延伸到状态栏下；false 使用半透明状态栏
     * @param statusBarColorInt     true 表示亮色状态栏，使状态栏字体和图标为深色；false 不设置亮色状态栏
     */
    default void setStatusBarStyle(boolean useStatusBarHighlight, boolean statusBarColorInt) {
        Window mWindow2 = getWindow();
        // When true, the layout extends under a transparent status bar, with dark icons if the
        // second flag is also true. When false, only the translucent flag is added and the UI
        // visibility flags stay as they were.
        if (useStatusBarHighlight) {
            mWindow2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (statusBarColorInt) {
                mWindow2.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                mWindow2.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            mWindow2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mWindow2.setStatusBarColor(Color.TRANSPARENT);
        } else {
            mWindow2.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
