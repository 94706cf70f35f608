/*
 * Bottom-anchored, full-screen dialog showing an upgrade tip with a title, HTML-formatted content,
 * a seven-day reminder checkbox, a close icon and an update button. Callers use showDialog, which
 * stores the text and callback and either shows the dialog or refreshes the text in place if it is
 * already up. onCreate inflates the layout and wires every control to this dialog's onClick; show
 * styles the window and refreshes all views. The checkbox state lives in sevenDaysChecked and is
 * handed to the callback on close, back or update.
 */
package com.quatator.robotlife.ui2.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.TextUtil;
import com.quatator.robotlife.widget.MediumButton;

public class DetailAppUpgradeTipDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the checkbox state at the moment of closing; onClose fires for the close icon or
     * back key, onGotoUpdate for the update button.
     */
    public interface Callback {
        void onClose(boolean sevenDaysChecked);
        void onGotoUpdate(boolean sevenDaysChecked);
    }

    public final Context context;
    public Callback callback;
    public CharSequence title;
    public String content;

    public TextView titleView;
    public TextView contentView;
    public LinearLayout sevenDaysLayout;
    public ImageView sevenDaysCheck;
    public TextView sevenDaysTipView;
    public ImageView closeButton;
    public MediumButton updateButton;

    /**
     * Starts false and is never reset, so a reused instance remembers the last choice across
     * showDialog calls.
     */
    public boolean sevenDaysChecked;//是否勾选7天提醒

    public DetailAppUpgradeTipDialog(@NonNull Context context) {
        super(context, R.style.DetailAppUpgradeTipDialogStyle);
        this.context = context;
        // Taps outside do not dismiss, so user closes come through the back key, close icon or
        // update button, each of which reports to the callback.
        this.setCanceledOnTouchOutside(false);
    }

    public void showDialog(String content, Callback callback) {
        // A null title makes updateTitle fall back to the default title string.
        showDialog(null,content,callback);
    }
    public void showDialog(CharSequence title,String content, Callback callback) {
        this.title = title;
        this.content = content;
        this.callback = callback;
        // On first show, show runs onCreate and then fills the views; when already showing, only
        // the text is refreshed and the checkbox keeps its state.
        if (!isShowing()) {
            show();
        } else {
            updateTitle();
            updateContent();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail_app_upgrade_tip);
        initViews();
    }

    @Override
    public void show() {
        // Showing over a finishing or destroyed activity can throw a bad window token error, so
        // the call returns quietly then; non-activity contexts skip this check.
        if (context instanceof Activity) {
            Activity targetActivity = (Activity) context;
            if(targetActivity.isFinishing() || targetActivity.isDestroyed()){
                return;
            }
        }
        // Window changes follow super.show(), once the window exists and the style's defaults are
        // in place.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // setStatusBarColor and setNavigationBarColor only take effect with translucent flags
            // cleared and system bar backgrounds drawn by the window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getContext(), com.quatator.library.R.color.text_transparent_66));
            window.setNavigationBarColor(Color.WHITE);
        }
        // onCreate runs once per instance, so later shows after a dismiss rely on these calls to
        // apply new text.
        updateTitle();
        updateContent();
        updateCheckbox();
    }

    @Override
    public void onBackPressed() {
        // The callback is told before super.onBackPressed cancels the dialog.
        if (callback != null) {
            callback.onClose(sevenDaysChecked);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The checkbox row, icon and label all toggle the state; toggling is not filtered by
        // ViewUtils.isValidClick, unlike the close and update buttons.
        if (viewId == R.id.ll_seven_days_tip || viewId == R.id.iv_seven_days_check || viewId == R.id.tv_seven_days_tip) {
            sevenDaysChecked = !sevenDaysChecked
            ;
            updateCheckbox();
        } else if (ViewUtils.isValidClick(view)) {
            if (viewId == R.id.iv_close) {
                if (callback != null) {
                    callback.onClose(sevenDaysChecked);
                }
                // Close reports first and dismisses after; the update path does the reverse.
                dismiss();
            } else if (viewId == R.id.btn_goto_update) {
                // The state is read before dismiss, and the callback runs only once the dialog is
                // gone.
                boolean sevenDaysChecked = this.sevenDaysChecked
                ;
                dismiss();
                if (callback != null) {
                    callback.onGotoUpdate(sevenDaysChecked);
                }
            }
        }
    }

    /**
     * Each control is null-checked, so a layout without one of these ids just loses that control
     * instead of crashing.
     */
    public final void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        sevenDaysLayout = findViewById(R.id.ll_seven_days_tip);
        sevenDaysCheck = findViewById(R.id.iv_seven_days_check);
        sevenDaysTipView = findViewById(R.id.tv_seven_days_tip);
        updateButton = findViewById(R.id.btn_goto_update);
        closeButton = findViewById(R.id.iv_close);

        if (updateButton != null) {
            updateButton.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button,R.drawable.primary_button_okp,R.drawable.primary_button_useer));
            updateButton.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (sevenDaysLayout != null) {
            sevenDaysLayout.setOnClickListener(this);
        }
        if (sevenDaysCheck != null) {
            sevenDaysCheck.setOnClickListener(this);
        }
        if (sevenDaysTipView != null) {
            sevenDaysTipView.setOnClickListener(this);
        }

        // Fills the views from fields that showDialog set before the dialog was first created.
        updateTitle();
        updateContent();
        updateCheckbox();
    }

    public final void updateTitle() {
        if (titleView == null) {
            return;
        }
        // An empty or null title falls back to the localized default title from AppStrings.
        if (TextUtils.isEmpty(title)) {
            titleView.setText(AppStrings.getText(R.string.text_detail_app_upgrade_tip_title));
        } else {
            titleView.setText(title);
        }
    }

    public final void updateContent() {
        if (contentView == null) {
            return;
        }
        // Null or empty content clears text left from an earlier show.
        if (TextUtils.isEmpty(content)) {
            contentView.setText("");
        } else {
            // A literal backslash-n, the two characters /n and real newlines all become <br/> for
            // the HTML formatter; both a\nb (backslash typed) and a/nb become a<br/>b.
            String s = content.replace("\\n", "<br/>")
                    .replace("/n", "<br/>")
                    .replace("\n", "<br/>");
            contentView.setText(TextUtil.getAppUpgradeHtmlText(context, s, R.style.AppUpgradeBoldText13));
        }
    }

    public final void updateCheckbox() {
        if (sevenDaysCheck == null) {
            return;
        }
        // Checked uses one of three icons chosen by ColorUtils.setImageResource; unchecked always
        // uses icon_checked_nor.
        int resId = sevenDaysChecked
                ? ColorUtils.setImageResource(R.mipmap.icon_checked_pre,R.mipmap.icon_checked_pre_okp,R.mipmap.icon_checked_pre_useer) : R.mipmap.icon_checked_nor;
        sevenDaysCheck.setImageResource(resId);
    }
}
