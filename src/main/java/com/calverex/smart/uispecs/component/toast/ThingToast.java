package com.calverex.smart.uispecs.component.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calverex.smart.base.toast.ToastNougat;
import com.calverex.smart.base.utils.ThingSizeUtils;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.toast.core.ToastIcon;
import com.calverex.smart.uispecs.component.util.DrawableUtils;

@SuppressLint("ToastUseError")
public class ThingToast {

    /**
     * Builds a text-only toast but does not show it. When isUnTheme is true, the background is the
     * untheme drawable, the whole view is drawn at 70% opacity and the text is white. Otherwise
     * the themed background is tinted and the text takes the theme's text colour. A null context
     * throws here, and only the private show path checks for it first.
     */
    private static Toast makeSimpleToast(Context context, String msg, int duration, boolean isUnTheme) {
        Drawable drawable;
        // Inflated with the application context, while the drawables and colours below are
        // resolved from the caller's context.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.uispecs_view_simple_toast, null);
        if (isUnTheme) {
            drawable = ContextCompat.getDrawable(context, R.drawable.uispecs_toast_untheme_bg);
            view.setAlpha(0.7f);
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.uispecs_toast_theme_bg);
        }
        // A missing background drawable leaves the layout's own background in place instead of
        // failing.
        if (drawable != null) {
            if (!isUnTheme) {
                DrawableUtils.tintDrawable(drawable,
                        ContextCompat.getColor(context, com.calverex.smart.theme.R.color.thing_theme_color_b1_n5));
            }
            view.setBackground(drawable);
        }
        TextView tvTip = view.findViewById(R.id.tv_tip);
        if (isUnTheme) {
            tvTip.setTextColor(Color.WHITE);
        } else {
            tvTip.setTextColor(ContextCompat.getColor(context, com.calverex.smart.theme.R.color.thing_theme_color_m1_n1));
        }
        tvTip.setText(msg);
        // makeText only supplies the toast instance; its default view is replaced by the inflated
        // one below.
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        // Every toast built in this class goes through ToastNougat.hook right after creation,
        // before its view, duration or gravity are set.
        ToastNougat.hook(toast);
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * 不带主题颜色，消失时间短
     * Display a toast of the message.
     * The toast will disappear in a shorter time.
     *
     * @param context 上下文 <br></br>Context
     * @param tipMsg  需要显示的文本 <br></br>The text to display, may not be null.
     */
    public static void show(Context context, String tipMsg) {
        show(context, tipMsg, Toast.LENGTH_SHORT);
    }

    /**
     * 带主题颜色，消失时间短
     * Display a toast of the message.
     * The toast will disappear in a shorter time.
     *
     * @param context 上下文 <br></br>Context
     * @param tipMsg  需要显示的文本 <br></br>The text to display, may not be null.
     */
    public static void showByTheme(Context context, String tipMsg) {
        showByTheme(context, tipMsg, Toast.LENGTH_SHORT);
    }

    /**
     * 编译期确保 ToastIcon 必须存在且非空，避免 Icon 枚举未同步及运行时空指针
     * Ensure ToastIcon must be exists and non-nullable to avoid Icon enum has not been synchronized
     * and null pointer exceptions
     *
     * @param context 上下文 <br></br>Context
     * @param tip     需要显示的文本<br></br> The text to display, may not be null.
     * @param icon    显示的Icon<br></br> ToastIcon
     */
    public static void showIcon(Context context, String tip, @NonNull ToastIcon icon) {
        showIcon(context, tip, icon.getResId(), Toast.LENGTH_SHORT);
    }

    /**
     * 编译期确保 ToastIcon 必须存在且非空，避免 Icon 枚举未同步及运行时空指针
     * Ensure ToastIcon must be exists and non-nullable to avoid Icon enum has not been synchronized
     * and null pointer exceptions
     * 带主题颜色
     *
     * @param context 上下文 <br></br>Context
     * @param tip     需要显示的文本<br></br> The text to display, may not be null.
     * @param icon    显示的Icon<br></br> ToastIcon
     */
    public static void showIconByTheme(Context context, String tip, @NonNull ToastIcon icon) {
        showIconByTheme(context, tip, icon.getResId(), Toast.LENGTH_SHORT);
    }

    /**
     * 各个参数的含义
     * Function parameter definition
     *
     * @param context  上下文<br></br> Context
     * @param msg      弹窗内容<br></br> Toast Message content
     * @param duration 消失时长<br></br> Duration
     * @param gravity  对齐方式<br></br> Gravity
     * @param xOffset  x偏移<br></br> XOffset
     * @param yOffset  y偏移<br></br> YOffset
     */
    public static Toast makeToast(Context context, String msg, int duration, int gravity, int xOffset, int yOffset) {
        // Always builds the themed variant, with isUnTheme false.
        Toast toast = makeSimpleToast(context, msg, duration, false);
        toast.setGravity(gravity, xOffset, yOffset);
        return toast;
    }

    /**
     * 自定义一个view的弹窗
     * define a toast with the specified view
     *
     * @param context  上下文<br></br> Context
     * @param view     需要显示的view<br></br> The view to display, may not be null.
     * @param duration 消失时长<br></br> Duration
     * @param gravity  对齐方式<br></br> Gravity
     * @param xOffset  x偏移<br></br> XOffset
     * @param yOffset  y偏移<br></br> YOffset
     */
    public static Toast makeViewToast(Context context, View view, int duration, int gravity, int xOffset, int yOffset) {
        // Returns null rather than an empty toast, so callers must check before calling show().
        if (view == null) {
            return null;
        }
        Toast toast = new Toast(context.getApplicationContext());
        ToastNougat.hook(toast);
        toast.setDuration(duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setView(view);
        return toast;
    }

    /**
     * 各个参数的含义
     * Function parameter definition
     *
     * @param context    上下文<br></br> Context
     * @param msg        弹窗内容<br></br> Toast Message content
     * @param duration   消失时长<br></br> Duration
     * @param gravity    对齐方式<br></br> Gravity
     * @param xOffset    x偏移<br></br> XOffset
     * @param yOffset    y偏移<br></br> YOffset
     * @param isUnTheme 是否使用主题颜色<br></br> Is Use theme <code>true::don't use; false::use.</code>
     */
    public static Toast makeToast(Context context, String msg, int duration, int gravity, int xOffset, int yOffset, boolean isUnTheme) {
        // Gravity and offsets are applied after construction and replace the platform's default
        // toast position.
        Toast toast = makeSimpleToast(context, msg, duration, isUnTheme);
        toast.setGravity(gravity, xOffset, yOffset);
        return toast;
    }

    /**
     * 不带主题颜色
     * Display a toast of the message.
     *
     * @param context 上下文<br></br> Context
     * @param tipMsg  弹窗内容<br></br> The text to display, may not be null.
     * @param time    消失的时长<br></br> How long to display the message. Either
     *                {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     */
    public static void show(Context context, String tipMsg, int time) {
        // The public show overloads use the untheme style; the ByTheme overloads pass false to get
        // theme colours.
        show(context, tipMsg, time, true);
    }

    /**
     * 带主题颜色
     * Display a toast of the message.
     *
     * @param context 上下文<br></br> Context
     * @param tipMsg  弹窗内容<br></br> The text to display, may not be null.
     * @param time    消失的时长<br></br> How long to display the message. Either
     *                {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     */
    public static void showByTheme(Context context, String tipMsg, int time) {
        show(context, tipMsg, time, false);
    }

    /**
     * Show an icon toast with the specified text message and duration.
     *
     * @param context 上下文 <br></br>Context
     * @param tipMsg  需要显示的文本<br></br> The text to display, may not be null.
     * @param tipIcon 显示的Icon<br></br> ToastIcon
     */
    public static void showIcon(Context context, String tipMsg, @DrawableRes int tipIcon) {
        showIcon(context, tipMsg, tipIcon, Toast.LENGTH_SHORT);
    }

    /**
     * 带主题颜色
     * Show an icon toast with the specified text message and duration.
     *
     * @param context 上下文 <br></br>Context
     * @param tipMsg  需要显示的文本<br></br> The text to display, may not be null.
     * @param tipIcon 显示的Icon<br></br> ToastIcon
     */
    public static void showIconByTheme(Context context, String tipMsg, @DrawableRes int tipIcon) {
        showIconByTheme(context, tipMsg, tipIcon, Toast.LENGTH_SHORT);
    }

    /**
     * Show an icon toast with the specified text message and icon.
     * Set toast time duration and signature.
     *
     * @param context 上下文 <br></br>Context
     * @param tipMsg  需要显示的文本<br></br> The text to display, may not be null.
     * @param time    显示的时长<br></br> How long to display the message. Either
     *                {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     * @param tipIcon 显示的Icon<br></br> ToastIcon
     */
    public static void showIcon(Context context, String tipMsg, @DrawableRes int tipIcon, int time) {
        showIcon(context, tipMsg, tipIcon, time, true);
    }

    /**
     * 带主题颜色
     * Show an icon toast with the specified text message and duration.
     *
     * @param context 上下文 <br></br>Context
     * @param tipMsg  需要显示的文本<br></br> The text to display, may not be null.
     * @param tipIcon 显示的Icon<br></br> ToastIcon
     * @param time    显示的时长<br></br> How long to display the message. Either
     */
    public static void showIconByTheme(Context context, String tipMsg, @DrawableRes int tipIcon, int time) {
        showIcon(context, tipMsg, tipIcon, time, false);
    }

    /**
     * A null context is ignored, so nothing is shown and no exception reaches the caller.
     */
    private static void show(Context context, String tipMsg, int time, boolean isUnTheme) {
        if (context == null) {
            return;
        }
        makeSimpleToast(context, tipMsg, time, isUnTheme).show();
    }

    /**
     * @param isUnTheme 是否使用主题颜色 <br></br>Is Use theme <code>true::don't use; false::use.</code>
     */
    private static void showIcon(Context context, String tipMsg, @DrawableRes int tipIcon, int time, boolean isUnTheme) {
        // Unlike makeSimpleToast, the theme colours here come from ThingTheme.INSTANCE rather than
        // colour resources.
        if (context == null) {
            return;
        }
        Drawable drawable;
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.uispecs_view_toast, null);
        // The background goes on the inner R.id.toast view, while the 70% alpha below applies to
        // the whole inflated root.
        View toast = view.findViewById(R.id.toast);
        if (isUnTheme) {
            drawable = ContextCompat.getDrawable(context, R.drawable.uispecs_toast_untheme_bg);
            view.setAlpha(0.7f);
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.uispecs_toast_theme_bg);
        }
        if (drawable != null) {
            if (!isUnTheme) {
                DrawableUtils.tintDrawable(drawable, ThingTheme.INSTANCE.B1().getN5());
            }
            toast.setBackground(drawable);
        }
        ImageView iconView = view.findViewById(R.id.iv_icon);
        // A resource id of 0 means no icon is set: the image view keeps what the layout gives it
        // and gets no tint.
        if (tipIcon != 0) {
            iconView.setImageResource(tipIcon);
            if (!isUnTheme) {
                // SRC_IN recolours every opaque pixel of the icon to the same colour used for the
                // text.
                iconView.setColorFilter(ThingTheme.INSTANCE.B1().N5().getN1(), PorterDuff.Mode.SRC_IN);
            }
        }
        TextView tvTip = view.findViewById(R.id.tv_tip);
        if (isUnTheme) {
            tvTip.setTextColor(Color.WHITE);
        } else {
            tvTip.setTextColor(ThingTheme.INSTANCE.B1().N5().getN1());
        }
        tvTip.setText(tipMsg);
        // This toast is created with the caller's context, not the application context used for
        // inflation.
        Toast toastToShow = new Toast(context);
        ToastNougat.hook(toastToShow);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // If the window service is unavailable, the toast is neither configured nor shown.
        if (wm != null) {
            int height = wm.getDefaultDisplay().getHeight();
            // Gravity.TOP with an offset of half the screen height minus 120dp puts the toast
            // about 120dp above the vertical centre. For example, a screen 1920 px tall at density
            // 3 gives 960 - 360 = 600 px from the top.
            toastToShow.setGravity(Gravity.TOP, 0, height / 2 - ThingSizeUtils.dip2px(context, 120.0f));
            toastToShow.setDuration(time);
            toastToShow.setView(view);
            toastToShow.show();
        }
    }

}
