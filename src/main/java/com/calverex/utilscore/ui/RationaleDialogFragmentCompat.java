/*
 * Shows the rationale dialog on the AndroidX AppCompat fragment API, with the same button handling
 * and dismissal as the framework version. It builds an AppCompat AlertDialog from a RationaleBean,
 * or returns a supplied Dialog unchanged. It stores no Context; it reads the fragment's own
 * context when building the dialog. Constructor values live only in fields, so an instance made
 * through the no-argument constructor has no callbacks and uses a default RationaleBean.
 */
package com.calverex.utilscore.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calverex.utilscore.bean.RationaleBean;
import com.calverex.utilscore.callback.InnerRationaleCallbacks;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class RationaleDialogFragmentCompat extends AppCompatDialogFragment implements Dialog.OnClickListener {
    private InnerRationaleCallbacks callbacks;
    private RationaleBean rationale;
    public static final String TAG = "RationaleDialogFragmentCompat";
    private Dialog dialog;

    public RationaleDialogFragmentCompat() {
        super();
    }

    public RationaleDialogFragmentCompat(RationaleBean rationale, InnerRationaleCallbacks innerRationaleCallback) {
        this.rationale = rationale;
        this.callbacks = innerRationaleCallback;
    }

    public static RationaleDialogFragmentCompat newInstance(RationaleBean rationale, InnerRationaleCallbacks callbacks) {
        return new RationaleDialogFragmentCompat(rationale, callbacks);
    }

    /**
     * The supplied dialog is not wired to onClick here, so its clicks reach this fragment only if
     * it was built that way.
     */
    public RationaleDialogFragmentCompat(Dialog dialog, InnerRationaleCallbacks innerRationaleCallback) {
        this.dialog = dialog;
        this.callbacks = innerRationaleCallback;
    }

    public static RationaleDialogFragmentCompat newInstance(Dialog dialog, InnerRationaleCallbacks callbacks) {
        return new RationaleDialogFragmentCompat(dialog, callbacks);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button other than the positive one is reported as a denial.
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
        // A supplied dialog is returned as is, without the non-cancelable setting.
        if (dialog != null) {
            return dialog;
        }
        setCancelable(false);


        // customizing of dialog functionality
        AlertDialog.Builder builder;

        // A missing bean, or a theme of 0 or less, selects the default theme.
        if (rationale == null || rationale.getmTheme() <= 0) {
            builder = new AlertDialog.Builder(this.getContext());
        } else {
            builder = new AlertDialog.Builder(this.getContext(), rationale.getmTheme());
        }

        // The default bean is built after the theme choice, from the fragment's current context.
        if (rationale == null) {
            rationale = new RationaleBean(this.getContext());
        }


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
    public void showAllowingStateLoss(FragmentManager fragmentManager, String tag) {
        // The AndroidX FragmentManager offers isStateSaved on every version, so no version check
        // is needed. When state is saved the dialog is silently not shown and no callback fires.
        if (fragmentManager.isStateSaved()) {
            return;
        }

        this.show(fragmentManager, tag);
    }
}
