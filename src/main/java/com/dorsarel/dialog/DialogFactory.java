package com.dorsarel.dialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorsarel.api.Task2;
import com.dorsarel.dialog2.BaseDialog;

public interface DialogFactory {

    /**
     * 默认行为：显示菊花，可返回，有回调
     *
     * @param task 回调
     * @return 弹窗实例
     */
    default LoadingDialog2 show2(Task2 task) {
        return showInternal(true, task, null);
    }

    /**
     * 默认行为+自定义返回按键监听
     *
     * @param task 回调
     * @param keyListener 自定义按键监听
     * @return 弹窗实例
     */
    default LoadingDialog2 showWithKeyListener(Task2 task, DialogInterface.OnKeyListener keyListener) {
        return showInternal(true, task, keyListener);
    }

    /**
     * 显示菊花
     *
     * @param allowBack 是否可以返回取消
     */
    default LoadingDialog2 showProgress(boolean allowBack) {
        LoadingDialog2 dialog = createProgress(allowBack);
        dialog.show();
        return dialog;
    }

    /**
     * 显示菊花，指定选项
     *
     * @param allowBack 是否可以返回取消
     * @param task 回调
     * @return 弹窗实例
     */
    default LoadingDialog2 showCancelable(boolean allowBack, Task2 task) {
        return showInternal(allowBack, task, null);
    }

    /**
     * 内部实现
     *
     * @param allowBack 是否可以返回取消
     * @param task 回调
     * @param keyListener 自定义按键监听
     */
    default LoadingDialog2 showInternal(boolean allowBack, Task2 task, DialogInterface.OnKeyListener keyListener) {
        // A null task shows nothing and returns null, so callers of show2, showWithKeyListener and
        // showCancelable must handle null.
        if (task == null) {
            return null;
        }
        // The dialog is already showing before the key listener and callback are attached.
        LoadingDialog2 dialog = showProgress(allowBack).setBackKeyListener(keyListener);
        dialog.callback = task;
        return dialog;
    }

    /**
     * 创建菊花
     *
     * @param allowBack 是否可以返回取消
     */
    @NonNull LoadingDialog2 createProgress(boolean allowBack);

    /**
     * 获取弹窗
     *
     * @param allowBack 是否可以返回取消
     */
    @Nullable LoadingDialog2 getDialog(boolean allowBack);

    /**
     * 隐藏菊花
     *
     * @param allowBack 是否可以返回取消
     */
    default void dismissDialog(boolean allowBack) {
        // getDialog may return null, and only a dialog that is currently showing is dismissed.
        BaseDialog dialog = getDialog(allowBack);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    default LoadingDialog2 showProgressDefault() {
        return showProgress(true);
    }

    /**
     * 隐藏菊花
     */
    default void dismiss() {
        // Only the dialog created with allowBack true is dismissed; a non-cancelable one stays up.
        dismissDialog(true);
    }
}
