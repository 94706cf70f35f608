/*
 * Shows a non-cancelable rationale dialog on the framework fragment API. It reports the positive
 * button to InnerRationaleCallbacks as accepted and any other button as denied, then dismisses
 * itself. An instance built from a RationaleBean creates an AlertDialog from the bean's theme,
 * button texts and message. An instance built from a Dialog returns that dialog unchanged. The
 * values are kept only in fields, not in fragment arguments. An instance made through the
 * no-argument constructor therefore has no callbacks, and it falls back to the host activity and a
 * default RationaleBean.
 */
package com.calverex.utilscore.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.calverex.utilscore.bean.RationaleBean;
import com.calverex.utilscore.callback.InnerRationaleCallbacks;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@SuppressLint("ValidFragment")
public class RationaleDialogFragment extends DialogFragment implements Dialog.OnClickListener {
    private InnerRationaleCallbacks callbacks;
    private RationaleBean rationale;
    public static final String TAG = "RationaleDialogFragment";
    private Dialog dialog;
    private Context context;

    public RationaleDialogFragment() {
        super();
    }

    public RationaleDialogFragment(Context context, RationaleBean rationale, InnerRationaleCallbacks innerRationaleCallback) {
        this.rationale = rationale;
        this.callbacks = innerRationaleCallback;
        this.context = context;
    }

    public static RationaleDialogFragment newInstance(Context context, RationaleBean rationale, InnerRationaleCallbacks innerRationaleCallback) {
        return new RationaleDialogFragment(context, rationale, innerRationaleCallback);
    }

    /**
     * The supplied dialog gets no listener here, so onClick runs only if that dialog was already
     * set up to send its clicks to this fragment.
     */
    public RationaleDialogFragment(Context context, Dialog dialog, InnerRationaleCallbacks callbacks) {
        this.dialog = dialog;
        this.callbacks = callbacks;
        this.context = context;
    }

    public static RationaleDialogFragment newInstance(Context context, Dialog dialog, InnerRationaleCallbacks callbacks) {
        return new RationaleDialogFragment(context, dialog, callbacks);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button other than the positive one, including the negative one, counts as a
        // denial.
        if (which == Dialog.BUTTON_POSITIVE) {
            if (callbacks != null) {
                callbacks.onRationaleAccepted();
            }
        } else {
            if (callbacks != null) {
                callbacks.onRationaleDenied();
            }
        }

        // either button closes the dialog
        this.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A supplied dialog skips both the non-cancelable setting and the builder.
        if (dialog != null) {
            return dialog;
        }
        setCancelable(false);


        // customizing of dialog functionality
        if (context == null) context = getActivity();
        AlertDialog.Builder builder;

        // A theme is used only when it is greater than zero; a theme of 0 or less falls back to
        // the default theme.
        if (rationale != null && rationale.getmTheme() > 0) {
            builder = new AlertDialog.Builder(context, rationale.getmTheme());
        } else {
            builder = new AlertDialog.Builder(context);
        }

        // This default is created after the theme choice, so a default bean never affects the
        // theme.
        if (rationale == null) {
            rationale = new RationaleBean(context);
        }


        // Both buttons route to this fragment's onClick, which tells them apart by the which
        // value.
        builder.setCancelable(false)
                .setPositiveButton(rationale.getmPositiveButtonText(), this)
                .setNegativeButton(rationale.getmNegativeButtonText(), this)
                .setMessage(rationale.getRationaleText());

        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Shows the dialog unless the fragment manager has already saved its state.
     */
    public void showAllowingStateLoss(FragmentManager fm, String tag) {
        // isStateSaved exists only from API 26. On older versions the check is skipped and show is
        // called regardless. When the check skips showing, neither callback fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && fm.isStateSaved()) {
            return;
        }
        this.show(fm, tag);
    }
}
