/*
 * Shows either an app update prompt or a generic confirm dialog that can switch to an offline-help
 * layout, all inside one layout whose sections are hidden or shown per call. Views are looked up
 * in initView, which runs from onCreate, so each showDialog calls show() before touching them. The
 * title/content/callback showDialog reads the offline flag that setOfflineShow must set
 * beforehand. The offline branch clears that flag, so it applies to a single call. All clicks
 * route through onClick, which dismisses and reports true for confirm or the offline link and
 * false for cancel or retry.
 */
package com.quatator.robotlife.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.bean.VersionInfoBean;
import com.quatator.robotlife.uitils.AppUpgradeUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.widget.MediumButton;

public class APPUpdateDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Kept for launching the upgrade flow from onClick.
     */
    public final Context context;

    public APPUpdateDialog(@NonNull Context context) {
        super(context, R.style.App_Translucent_NoTitleBar);
        this.context = context;
    }

    /**
     * View fields stay null until onCreate has run, and the show methods test several of them for
     * null after show().
     */
    public TextView versionView;//版本号
    public TextView contentView;//内容
    public MediumButton gotoUpdateButton;
    public ImageView closeView;
    public TextView titleView;
    public TextView detailView;
    public TextView cancelView;
    public TextView confirmView;
    public LinearLayout confirmLayout;
    public LinearLayout updateLayout;
    public ScrollView offlineScroll;
    public TextView retryView;
    /**
     * Stored by the update-prompt showDialog; when null the update button only dismisses.
     */
    public VersionInfoBean.DataEntity versionData;

    /**
     * Set by the title/content showDialog; may be null, and every use checks for that.
     */
    public CallBack callBack;

    public interface CallBack {
        /**
         * isConfirm is true for the confirm button and the offline link, false for cancel and
         * retry.
         */
        void onCallBack(boolean isConfirm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quatator.robotlife.R.layout.dialog_app_update);
        // Full width, height fitting the content; it must follow setContentView so the window
        // already holds the layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        versionView = findViewById(com.quatator.robotlife.R.id.tv_update_version);
        contentView = findViewById(com.quatator.robotlife.R.id.tv_update_content);
        gotoUpdateButton = findViewById(com.quatator.robotlife.R.id.btn_goto_update);
        closeView = findViewById(com.quatator.robotlife.R.id.iv_close);
        titleView = findViewById(com.quatator.robotlife.R.id.tv_title);
        detailView = findViewById(com.quatator.robotlife.R.id.tv_content);
        cancelView = findViewById(com.quatator.robotlife.R.id.tv_cancel);
        confirmView = findViewById(com.quatator.robotlife.R.id.tv_confirm);
        confirmLayout = findViewById(com.quatator.robotlife.R.id.ll_confirm);
        updateLayout = findViewById(com.quatator.robotlife.R.id.ll_update_dialog);
        offlineScroll = findViewById(com.quatator.robotlife.R.id.sv_offline_desc);
        retryView = findViewById(com.quatator.robotlife.R.id.tv_retry);

        // Both primary buttons and the retry text take one of three drawable or colour variants
        // chosen by ColorUtils.
        gotoUpdateButton.setBackgroundResource(ColorUtils.setImageResource(com.quatator.robotlife.R.drawable.primary_button,
                com.quatator.robotlife.R.drawable.primary_button_okp, com.quatator.robotlife.R.drawable.primary_button_useer));
        confirmView.setBackgroundResource(ColorUtils.setImageResource(com.quatator.robotlife.R.drawable.primary_button,
                com.quatator.robotlife.R.drawable.primary_button_okp, com.quatator.robotlife.R.drawable.primary_button_useer));
        retryView.setTextColor(ColorUtils.setColor(UIUtils.getColor(R.color.color_main),
                UIUtils.getColor(R.color.color_main_okp), UIUtils.getColor(R.color.color_main_useer)));

        gotoUpdateButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        retryView.setOnClickListener(this);
    }

    public void showDialog(String versionStr, String content, VersionInfoBean.DataEntity data) {
        // show() runs only when not yet showing; calling again while visible just refreshes the
        // texts and data. The first show() triggers onCreate, so the view fields below are set
        // afterwards.
        if (!isShowing()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(UIUtils.getColor(R.color.text_transparent_66));
            show();
        }
        if (versionView != null) {
            versionView.setText(versionStr);
        }
        if (contentView != null) {
            contentView.setText(content);
        }
        this.versionData = data;
    }

    public void showDialog(String title, String content, CallBack callBack) {
        this.callBack = callBack;
        if (!isShowing()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(UIUtils.getColor(R.color.text_transparent_66));
            show();
        }

        // The update section and close icon are hidden in this mode, so the dialog is left through
        // confirm, cancel, retry, the link or back.
        if (updateLayout != null) {
            updateLayout.setVisibility(View.GONE);
        }
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }

        // Offline mode replaces the confirm buttons and body text with the scrolling offline
        // explanation and a retry action, then returns early.
        if (offline) {
            titleView.setText(title);
            confirmLayout.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
            offlineScroll.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.VISIBLE);

            TextView lastView = findViewById(com.quatator.robotlife.R.id.sv_offline_desc_last);
            String span = UIUtils.getString(com.quatator.robotlife.R.string.text_offline_reason_solution_postfix);
            // The postfix is substituted into the full message and its position found again so
            // only that part is clickable; e.g. a postfix of length 8 found at index 40 covers 40
            // to 48.
            String all = UIUtils.getString(com.quatator.robotlife.R.string.text_offline_reason_solution, span);
            int start = all.indexOf(span);
            SpannableStringBuilder spb = new SpannableStringBuilder(all);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (APPUpdateDialog.this.callBack != null) {
                        APPUpdateDialog.this.callBack.onCallBack(true);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link is drawn in a fixed grey with no underline instead of the default
                    // link style.
                    ds.setColor(UIUtils.getColor(com.quatator.robotlife.R.color.color_C4C7CD));
                    ds.setUnderlineText(false);
                }
            };
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span start joins it, text at the
            // end does not.
            spb.setSpan(clickableSpan, start, start + span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            lastView.setMovementMethod(LinkMovementMethod.getInstance());
            lastView.setText(spb);
            // One-shot: the next call shows the confirm layout unless setOfflineShow(true) is
            // called again.
            offline = false;
            return;
        }

        // Normal mode hides offline views that an earlier offline call may have left visible.
        offlineScroll.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);

        if (confirmLayout != null) {
            confirmLayout.setVisibility(View.VISIBLE);
        }
        // An empty title or content keeps whatever text the view already holds; the detail view is
        // only switched to visible here, so empty content after an offline call leaves it hidden.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setTextSize(18f);
            titleView.setText(title);
        }

        if (detailView != null && !TextUtils.isEmpty(content)) {
            detailView.setVisibility(View.VISIBLE);
            detailView.setText(content);
        }
    }


    /**
     * Read and cleared by showDialog(String, String, CallBack).
     */
    public boolean offline;

    public void setOfflineShow(boolean offline) {
        this.offline = offline;
    }

    @Override
    public void onBackPressed() {
        // Back dismisses only in confirm or offline mode; otherwise it is swallowed and the dialog
        // stays open.
        if ((confirmLayout != null && confirmLayout.getVisibility() == View.VISIBLE) || offlineScroll.getVisibility() == View.VISIBLE) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by ViewUtils.isValidClick are ignored entirely.
        if (!ViewUtils.isValidClick(v))
            return;

        int id = v.getId();
        if (id == com.quatator.robotlife.R.id.btn_goto_update) {
            //去更新
            if (versionData != null) {
                // dismiss happens even when versionData is null, so the button then only closes
                // the dialog.
                AppUpgradeUtils.gotoUpgrade(context, versionData);
            }
            dismiss();
        } else if (id == com.quatator.robotlife.R.id.tv_cancel) {
            dismiss();
            if (callBack != null) {
                callBack.onCallBack(false);
            }
        } else if (id == com.quatator.robotlife.R.id.iv_close) {
            // The close icon dismisses without notifying callBack.
            dismiss();
        } else if (id == com.quatator.robotlife.R.id.tv_confirm) {
            dismiss();
            if (callBack != null) {
                callBack.onCallBack(true);
            }
        } else if (id == com.quatator.robotlife.R.id.tv_retry) {
            // Retry reports false, the same as cancel, so through callBack the caller sees no
            // difference between them.
            dismiss();
            if (callBack != null) {
                callBack.onCallBack(false);
            }
        }
    }
}
