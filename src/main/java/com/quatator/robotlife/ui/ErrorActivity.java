/*
 * Shows a crash screen after the app fails. onChildCreate reads the crash config and the full
 * error details from the launching intent, writes the details to the log, requests an upload of
 * the app log to the crash endpoint, and wires two buttons. The restart button passes the same
 * config back to CustomActivityOnCrash to relaunch the app. The log button opens a dialog with the
 * details, and that dialog's copy button puts the text on the clipboard and shows a toast.
 */
package com.quatator.robotlife.ui;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.crash.CaocConfig;
import com.quatator.library.crash.CustomActivityOnCrash;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityErrorBinding;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;

public class ErrorActivity extends BaseActivity {


    public ActivityErrorBinding binding;

    @Override
    public void onChildCreate() {
        super.onChildCreate();

        // Inflated with a null parent and then set as the content view, so the binding's root
        // fills the whole screen.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_error, null, false);
        setContentView(binding.getRoot());

        // The config and details are held in final locals so the click lambdas below use the
        // values taken from this intent.
        final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());

        final String allErrorDetailsFromIntent = CustomActivityOnCrash.getAllErrorDetailsFromIntent(ErrorActivity.this, getIntent());
        // The details are written before the upload call, so the crash lines are already in the
        // log when the upload is requested.
        LogUploadUtils.e(" -----------crash--------");
        LogUploadUtils.e(allErrorDetailsFromIntent);
        LogUploadUtils.uploadAppLog(Config.URL.URL_UPLOAD_APP_CRASH, "Android崩溃日志上报");
        binding.btnRestart.setOnClickListener(view -> CustomActivityOnCrash.restartApplication(ErrorActivity.this, config));
        binding.btnErrorLog.setOnClickListener(view -> showErrorDetailsDialog(allErrorDetailsFromIntent, view));
    }

    /**
     * Makes the same restart call as the restart button, using the config it is given.
     */
    public final void restartApp2(final CaocConfig config, View view) {
        CustomActivityOnCrash.restartApplication(ErrorActivity.this, config);
    }

    /**
     * Copies the text and confirms with a toast. AlertDialog closes itself after a button click,
     * so this does not dismiss it.
     */
    public final void copyLogAndToast(String allErrorDetailsFromIntent, DialogInterface dialogInterface, int i) {
        copyErrorToClipboard(allErrorDetailsFromIntent);
        ToastUtils.show(UIUtils.getString(R.string.copy_success));
    }

    /**
     * 直接展示异常细节
     */
    public final void showErrorDetailsDialog(String allErrorDetailsFromIntent, View view) {
        String errorInformation = allErrorDetailsFromIntent;

        // The positive button has a null listener, so it only closes the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(ErrorActivity.this)
                .setTitle(UIUtils.getString(R.string.text_fault_detail))
                .setMessage(errorInformation)
                .setPositiveButton(UIUtils.getString(R.string.text_close), null)
                .setNeutralButton(UIUtils.getString(R.string.text_fault_copy_log), (dialogInterface, i) -> {
                    copyLogAndToast(errorInformation, dialogInterface, i);
                })
                .show();

        // The message TextView exists only after show() has built the dialog, so this lookup must
        // come after show(). getDimension returns pixels, which is why the unit is
        // COMPLEX_UNIT_PX.
        @SuppressWarnings("ConstantConditions")
        final TextView textView = dialog.findViewById(android.R.id.message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.quatator.library.R.dimen.customactivityoncrash_error_activity_error_details_text_size));
    }

    /**
     * 复制到剪切板
     *
     * @param errorInformation 传入需要复制的内容
     */
    public final void copyErrorToClipboard(String errorInformation) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(UIUtils.getString(com.quatator.library.R.string.customactivityoncrash_error_activity_error_details_clipboard_label), errorInformation);
        // Replaces whatever clip was on the clipboard before, using the library's label string.
        clipboard.setPrimaryClip(clip);
    }
}
