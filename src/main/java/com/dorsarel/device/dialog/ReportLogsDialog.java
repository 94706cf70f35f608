/*
 * Builds a confirmation dialog for sending logs. If the tips text contains the privacy-policy
 * title after its first character, that title is turned into a link that opens a web page. One
 * button only closes the dialog. The other closes it and then sends a device command through the
 * control API, showing a success toast when the result is true.
 */
package com.dorsarel.device.dialog;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.api.WebUrlApi;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.dialog2.BaseDialog;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.ui2.BaseActivity2;
import com.dorsarel.widget.DebouncedClickListener;

/**
 * 上报日志
 * a8_report_logs_tips 情特殊处理
 */
public class ReportLogsDialog extends BaseDialog {

    public ReportLogsDialog(BaseActivity2 activity) {
        super(activity, R.style.LiviDialogDefault, R.layout.device_dialog_a8_report_logs);

        Resources resources = activity.getResources();
        String tips = resources.getString(R.string.a8_report_logs_tips);
        String privacy = resources.getString(R.string.privacy_policy);
        // lastIndexOf links the last occurrence. A match at index 0, or no match (-1), skips the
        // span and leaves tvTitle with its layout text.
        int privacyStart = tips.lastIndexOf(privacy);
        if(privacyStart > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(tips);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only the link color is set; the underline is turned off and a background of
                    // 0 is fully transparent.
                    ds.setColor(context.getColor(R.color.livi_mainc));
                    ds.setUnderlineText(false);
                    ds.bgColor = 0;
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // Opens the base web URL, using the privacy-policy string as the page title
                    // argument.
                    CommonUtils2.openWebPage(activity, WebUrlApi.get().getBaseUrl(), resources.getString(R.string.privacy_policy));
                }
            }, privacyStart, privacyStart + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView tvTips = (TextView) findViewById(R.id.tvTitle);
            tvTips.setText(builder);
            // A highlight color of 0 hides the press highlight, and LinkMovementMethod is required
            // for the ClickableSpan to receive taps.
            tvTips.setHighlightColor(0);
            tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        }

        findViewById(R.id.btn1).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btn2).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The dialog closes before the request starts, so the result is shown through the
                // activity rather than the dialog.
                dismiss();
                uploadReportLogs();
            }
        });
    }

    /**
     * context is cast to BaseActivity2, which holds because the constructor only accepts that
     * type. The request is passed to trackRequest on the activity.
     */
    public final void uploadReportLogs() {
        BaseActivity2 activity = (BaseActivity2) context;
        KeyValueBean uploadCommand = DeviceController.getInstance().createResetCommand();
        final ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void callback(int code, String msg, Boolean data) {
                activity.dismissProgress();
                // dismissProgress runs for every result, but the toast appears only when data is
                // exactly true, so false and null are silent.
                if(data != null && data)
                    activity.showToast(R.string.livi_operation_success);
            }
        };
        activity.trackRequest(DeviceControlApi.forDevice(activity).bindDevice(uploadCommand, callback));
    }
}
