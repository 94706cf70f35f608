/*
 * Loading dialog styled with ToolPageLoadingDailog. The one-argument constructor inflates
 * dialog_loading_base as the content. showLoading lets the back key cancel it but not outside
 * touches, then shows it.
 */
package com.quatator.library.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.quatator.library.R;

public class LoadingDialogBase extends Dialog {
    View view;
    LoadingDialogBase loadingDailog;
    public Context context;

    public LoadingDialogBase(Context context) {
        super(context, R.style.ToolPageLoadingDailog);
        this.context=context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_base, null);
        setContentView(view);
    }

    public LoadingDialogBase(Context context, int theme) {
        // Applies only the given theme: no content view is set and context stays null.
        super(context, theme);
    }


    public void showLoading(){
        String msg = "";
        showLoading(msg);
    }

    public void showLoading(String msg){
        // The back key may cancel the dialog, but touches outside it are ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        show();
    }
}
