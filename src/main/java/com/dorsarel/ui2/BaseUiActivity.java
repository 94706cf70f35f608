/*
 * Base activity that also acts as a dialog factory. It lazily builds and caches two non-cancelable
 * loading dialogs, one dimmed and one using a no-dim style, and hands back the same instance on
 * later calls.
 */
package com.dorsarel.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorsarel.dialog.DialogFactory;
import com.dorsarel.dialog.LoadingDialog2;

public abstract class BaseUiActivity extends com.dorsarel.activity.BaseActivity2 implements NavigableActivity, TitleBarHost, DialogFactory {

    public LoadingDialog2 dimDialog;
    public LoadingDialog2 noDimDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void finish() {
        // After finishing, dismiss() runs and the dimmed dialog reference is dropped, so a later
        // createProgress(true) builds a fresh one.
        super.finish();
        dismiss();
        this.dimDialog = null; // 释放资源.
    }


    @NonNull
    @Override
    public LoadingDialog2 createProgress(boolean flag) {
        if (flag) {
            if(dimDialog == null) {
                this.dimDialog = new LoadingDialog2(this);
                this.dimDialog.setCancelable(false);

            }
            return dimDialog;
        }else{
            if (noDimDialog == null) {
                noDimDialog = new LoadingDialog2(this, com.dorsarel.lib.livi.ui.R.style.LiviDialogNoDim);
                noDimDialog.setCancelable(false);
            }
            return noDimDialog;
        }

    }


    @Override
    public @Nullable LoadingDialog2 getDialog(boolean dim) {
        return dim ? this.dimDialog : this.noDimDialog;
    }

    /**
     * Takes a View so it can serve as a layout click handler; the view itself is ignored.
     */
    public void titleBack(View view) {
        onBackPressed();
    }
}
