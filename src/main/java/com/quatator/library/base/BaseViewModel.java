/*
 * View model base that owns one lazily created confirm dialog, warn dialog and loading dialog, all
 * built from mContext, so setContext must run before any show method. Each show overload creates
 * its dialog on first use, rewrites title, text, buttons and listener through the matching final
 * update method, then shows it unless a rule blocks it: the confirm dialog stays hidden while the
 * warn dialog is visible, and neither is shown twice. Close methods restore default button labels
 * and clear listeners so the next show starts fresh. Changing the context discards all three
 * cached dialogs.
 */
package com.quatator.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quatator.library.R;
import com.quatator.library.dialog.ConfirmDialog;
import com.quatator.library.dialog.WarnDialog;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.view.LoadingDialogBase;

public class BaseViewModel extends ViewModel {

    /**
     * Context every dialog is built from; getHostActivity returns it only when it is an Activity.
     */
    public Context mContext;
    protected ConfirmDialog mConfirmDialog;
    protected WarnDialog mWarnDialog;


    public MutableLiveData<Boolean> isError = new MutableLiveData<>();

    public MutableLiveData<Integer> isFailure = new MutableLiveData<>();

    protected final String TAG = getClass().getSimpleName();

    /**
     * Starts at false, so observers receive a value before anything is posted.
     */
    public MutableLiveData<Boolean> agreePrivacyPolicy = new MutableLiveData<>(false);


    public void setContext(Context context) {
        // Dialogs stay tied to the context they were built with, so a different context, such as a
        // recreated activity, drops them to be rebuilt on the next show; passing the same context
        // keeps them.
        if (context != mContext) {
            mConfirmDialog = null;
            mWarnDialog = null;
            loadingDialog = null;
        }
        this.mContext = context;
    }


    /**
     * Confirm dialog
     */
    public void showConfirmDialog(int title, int text, int positive, int negative, DialogInterface.OnClickListener onClickListener) {
        // The dialog is updated even when showing is skipped: while the warn dialog is visible the
        // confirm dialog is not shown, and nothing reopens it afterwards.
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(mContext);
        }
        updateConfirmDialog(title, text, positive, negative, onClickListener);
        if (mWarnDialog == null || !mWarnDialog.isShowing()) {
            mConfirmDialog.show();
        }
    }

    /**
     * Confirm dialog
     */
    public void showConfirmDialog(int title, int text, DialogInterface.OnClickListener onClickListener) {
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(mContext);
        }
        // Buttons fall back to the library's default confirm and cancel strings.
        updateConfirmDialog(title, text, R.string.text_confirm, R.string.text_cancel, onClickListener);
        if (mWarnDialog == null || !mWarnDialog.isShowing()) {
            mConfirmDialog.show();
        }
    }

    /**
     * Confirm dialog
     */
    public void showConfirmDialog(CharSequence title, CharSequence text, DialogInterface.OnClickListener onClickListener) {
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(mContext);
        }
        // Title and text are set as given, while both buttons still use the default string
        // resources.
        updateConfirmDialog(title, text, R.string.text_confirm, R.string.text_cancel, onClickListener);
        if (mWarnDialog == null || !mWarnDialog.isShowing()) {
            mConfirmDialog.show();
        }
    }

    /**
     * Confirm dialog
     */
    public void showConfirmDialog(CharSequence title, CharSequence text, int positive, int negative, DialogInterface.OnClickListener onClickListener) {
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(mContext);
        }
        updateConfirmDialog(title, text, positive, negative, onClickListener);
        if (mWarnDialog == null || !mWarnDialog.isShowing()) {
            mConfirmDialog.show();
        }
    }

    /**
     * Does nothing before the dialog exists; the show methods create it first, so their update
     * always applies, and calling it on an open dialog changes its content in place.
     */
    public final void updateConfirmDialog(int title, int text, int positive, int negative, DialogInterface.OnClickListener onClickListener) {
        if (mConfirmDialog != null) {
            mConfirmDialog.setTitle(title);
            mConfirmDialog.setText(text);
            mConfirmDialog.setPositiveButton(positive);
            mConfirmDialog.setNegativeButton(negative);
            mConfirmDialog.setOnClickListener(onClickListener);
        }
    }

    public final void updateConfirmDialog(CharSequence title, CharSequence text, int positive, int negative, DialogInterface.OnClickListener onClickListener) {
        if (mConfirmDialog != null) {
            mConfirmDialog.setTitle(title);
            mConfirmDialog.setText(text);
            mConfirmDialog.setPositiveButton(positive);
            mConfirmDialog.setNegativeButton(negative);
            mConfirmDialog.setOnClickListener(onClickListener);
        }
    }

    public void closeConfirmDialog() {
        if (mConfirmDialog != null) {
            // Only the buttons and listener are reset; title and text remain until the next show
            // overwrites them.
            mConfirmDialog.setPositiveButton(UIUtils.getString(R.string.text_confirm));
            mConfirmDialog.setNegativeButton(UIUtils.getString(R.string.text_cancel));
            mConfirmDialog.setOnClickListener(null);
            mConfirmDialog.dismiss();
        }
    }

    public boolean confirmDialogIsShow() {
        return mConfirmDialog != null && mConfirmDialog.isShowing();
    }






    /**
     * Warn dialog
     */
    public void showWarnDialog(int title, int text, int positive, DialogInterface.OnClickListener onClickListener) {
        if (mWarnDialog == null) {
            mWarnDialog = new WarnDialog(mContext);
        }
        updateWarnDialog(title, text, positive, onClickListener);
        // A warn dialog that is already visible is updated in place instead of being shown again.
        if (!mWarnDialog.isShowing()) {
            mWarnDialog.show();
        }
    }

    /**
     * Warn dialog
     */
    public void showWarnDialog(int title, int text, DialogInterface.OnClickListener onClickListener) {
        if (mWarnDialog == null) {
            mWarnDialog = new WarnDialog(mContext);
        }
        // The single button defaults to the library confirm string.
        updateWarnDialog(title, text, R.string.text_confirm, onClickListener);
        if (!mWarnDialog.isShowing()) {

            mWarnDialog.show();
        }
    }

    /**
     * Warn dialog
     */
    public void showWarnDialog(CharSequence title, CharSequence text, DialogInterface.OnClickListener onClickListener) {
        if (mWarnDialog == null) {
            mWarnDialog = new WarnDialog(mContext);
        }
        updateWarnDialog(title, text, R.string.text_confirm, onClickListener);
        if (!mWarnDialog.isShowing()) {

            mWarnDialog.show();
        }
    }

    /**
     * Warn dialog
     */
    public void showWarnDialog(CharSequence title, CharSequence text, int positive, DialogInterface.OnClickListener onClickListener) {
        if (mWarnDialog == null) {
            mWarnDialog = new WarnDialog(mContext);
            // Text gravity is set only when this overload creates the dialog; a warn dialog first
            // created by another overload keeps its existing gravity.
            mWarnDialog.setTextGravity(3);
        }
        updateWarnDialog(title, text, positive, onClickListener);
        if (!mWarnDialog.isShowing()) {
            mWarnDialog.show();
        }
    }

    /**
     * No-op until the warn dialog has been created by a show method.
     */
    public final void updateWarnDialog(int title, int text, int positive, DialogInterface.OnClickListener onClickListener) {
        if (mWarnDialog != null) {
            mWarnDialog.setTitle(title);
            mWarnDialog.setText(text);
            mWarnDialog.setPositiveButton(positive);
            mWarnDialog.setOnClickListener(onClickListener);
        }
    }


    public final void updateWarnDialog(CharSequence title, CharSequence text, int positive, DialogInterface.OnClickListener onClickListener) {
        if (mWarnDialog != null) {
            mWarnDialog.setTitle(title);
            mWarnDialog.setText(text);
            mWarnDialog.setPositiveButton(positive);
            mWarnDialog.setOnClickListener(onClickListener);
        }
    }

    public void closeWarnDialog() {
        if (mWarnDialog != null) {
            // Resets the button label and drops the listener so the reused dialog cannot fire an
            // old callback.
            mWarnDialog.setPositiveButton(UIUtils.getString(R.string.text_confirm));
            mWarnDialog.setOnClickListener(null);
            mWarnDialog.dismiss();
        }
    }


    /**
     * Created from mContext on the first showLoadingDialog and discarded by setContext when the
     * context changes.
     */
    public LoadingDialogBase loadingDialog;


    public boolean loadingDialogIsShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }


    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    /**
     * 显示加载提示框
     */
    public void showLoadingDialog(DialogInterface.OnClickListener onDismissListener) {
        // Exceptions while creating or showing the dialog are printed and do not reach the caller.
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialogBase(mContext);
            }
            if (!loadingDialogIsShow()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for contexts that are not an Activity, such as the application context;
     * closeLoadingDialog uses that as its guard.
     */
    public final Activity getHostActivity() {

        if (mContext instanceof Activity) {
            return (Activity) mContext;
        } else {
            return null;
        }
    }


    // 关闭等待提示框
    public void closeLoadingDialog() {
        try {
            Activity hostActivity = getHostActivity();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                // When the host is not an Activity, dismiss is skipped and the
                // dialog stays in its showing state. Exceptions are swallowed silently.
                if (hostActivity != null) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception ignored) {
        }
    }

}
