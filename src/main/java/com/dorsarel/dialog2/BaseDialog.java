/*
 * An AppCompatDialog that sets the given layout as its content when constructed and keeps itself
 * in its hosting BaseActivity2's back-press listener list while shown. show() adds the dialog to
 * that list and dismiss() removes it. handleBackPress and onFinish close the dialog only while it
 * is showing. Exceptions thrown by the platform show or dismiss are printed and swallowed, so the
 * listener bookkeeping after them still runs.
 */
package com.dorsarel.dialog2;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.dorsarel.activity.BackPressListener;
import com.dorsarel.activity.BaseActivity2;
import com.dorsarel.activity.ViewHost;
import com.dorsarel.display.DisplayUtils2;

/**
 * <p>
 * 描述：提供自定义的对话框基础实现
 */
public class BaseDialog extends AppCompatDialog implements ViewHost, BackPressListener {
    public Context context;
    public int layoutRes;

    public BaseDialog(Context context, int theme, int layoutRes) {
        super(context, theme);
        this.context = context;
        this.layoutRes = layoutRes;
        initLayout();
    }

    private void initLayout() {
        setContentView(layoutRes);
        // initViews is called after setContentView, so the layout's views already exist when it
        // runs.
        initViews();
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The removal is skipped when the context is not a BaseActivity2, which mirrors the
        // registration done in show().
        if (context instanceof BaseActivity2) {
            BaseActivity2 activity = (BaseActivity2) context;
            activity.getBackPressListeners().remove(this);
        }
    }

    public void setWindowWidth(Context context) {
        getWindow().getAttributes().width = DisplayUtils2.getInstance(context).metrics.widthPixels;
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void onFinish() {
        if (super.isShowing()) {
            dismiss();
        }
    }

    @Override
    public boolean handleBackPress() {
        // Returns true, consuming the press, only when the dialog was showing; when it is hidden
        // it returns false and does nothing.
        if (super.isShowing()) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (context instanceof BaseActivity2) {
            BaseActivity2 activity = (BaseActivity2) context;
            // The contains check keeps repeated show() calls from adding the same dialog twice.
            if (!activity.getBackPressListeners().contains(this)) {
                activity.getBackPressListeners().add(this);
            }
        }
    }
}
