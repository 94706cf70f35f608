/*
 * Toast helpers. Two plain variants skip empty text or a zero resource id before delegating to
 * library toast utilities. Two others build their own centered view: a background row holding
 * white text, with a logo in the icon variant. Any exception while building the custom views is
 * swallowed, so a failure shows nothing.
 */
package com.quatator.robotlife.uitils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.robotlife.R;

/**
 * 吐司工具类
 */
public class ToastUtils {

    /**
     * 显示Toast提示
     *
     * @param text 要显示的内容
     */
    public static void show(String text) {
        if (!TextUtils.isEmpty(text)) {
            ToastUtils2.showToast(text, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 显示Toast提示
     *
     * @param resId 要显示的字符串资源
     */
    public static void show(int resId) {
        // Android never issues 0 as a resource id, so 0 is treated as no message.
        if (resId != 0) {
            ToastUtil2.showToast(resId, UIUtils.getContext(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 通用LOGO 带logo的Toast提示
     */
    public static void showIconToast(String info) {
        // The icon toast is created fresh on each call and is not stored, so showToast cannot
        // cancel it.
        try {
            Toast toast = new Toast(UIUtils.getContext());
            toast.setGravity(Gravity.CENTER, 0, 0);

            LinearLayout linearLayout = new LinearLayout(UIUtils.getContext());
            linearLayout.setBackground(UIUtils.getContext().getDrawable(R.drawable.bg_custom_toast));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dp2Px(32), UIUtils.dp2Px(32));
            layoutParams.leftMargin = UIUtils.dp2Px(12);
            layoutParams.gravity = Gravity.CENTER;
            ImageView logoImg = new ImageView(UIUtils.getContext());
            // The logo comes from ColorUtils.setImageResource, given three launcher icon
            // resources.
            logoImg.setImageResource(ColorUtils.setImageResource(R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round_okp, R.mipmap.ic_launcher_round_useer));
            logoImg.setLayoutParams(layoutParams);

            TextView tv = new TextView(UIUtils.getContext());
            tv.setText(info);
            tv.setTextColor(UIUtils.getColor(R.color.white));
            tv.setTextSize(14);
            // Padding here is in raw pixels, while the width and height limits go through dp2Px.
            tv.setPadding(32, 16, 32, 16);
            tv.setMaxWidth(UIUtils.dp2Px(235));
            tv.setMinHeight(UIUtils.dp2Px(48));
            tv.setGravity(Gravity.FILL_VERTICAL);

            linearLayout.addView(logoImg);
            linearLayout.addView(tv);

            toast.setView(linearLayout);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();

        } catch (Exception ignored) {

        }
    }

    /**
     * Holds the last toast from showToast so the next call can cancel it; showIconToast does not
     * use it.
     */
    public static Toast toast = null;

    /**
     * 自定义长时间显示
     *
     * @param info 显示的内容
     */
    public static void showToast(String info) {
        try {
            if (toast != null) {
                // Cancelling first keeps long toasts from queuing up, so only the newest message
                // stays on screen.
                toast.cancel();
            }
            // The toast takes the application context, while its views use UIUtils.getContext().
            toast = new Toast(UIUtils.getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            LinearLayout linearLayout = new LinearLayout(UIUtils.getContext());

            linearLayout.setBackground(ContextCompat.getDrawable(UIUtils.getContext(), R.drawable.bg_custom_toast));

            TextView tv = new TextView(UIUtils.getContext());
            tv.setText(info);
            tv.setTextColor(UIUtils.getColor(R.color.white));
            tv.setTextSize(14);
            tv.setPadding(32, 16, 32, 16);
            tv.setMaxWidth(UIUtils.dp2Px(303));
            tv.setMinHeight(UIUtils.dp2Px(42));
            tv.setGravity(Gravity.FILL_VERTICAL);
            linearLayout.addView(tv);
            toast.setView(linearLayout);
            // Long duration, unlike the short duration of the other three methods.
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception ignored) {

        }
    }

}
