/*
 * Holds a lifecycle transformer, a context and a dialog callback that the owner injects.
 * View-model code can then bind RxJava streams and toggle a loading dialog without holding a
 * reference to the owner.
 */
package com.quatator.library.base;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.trello.rxlifecycle4.LifecycleTransformer;

//创建BaseViewModel 管理RxJava 生命周期
public class RxViewModel extends ViewModel {
    protected Context mContext;
    protected final String TAG = getClass().getSimpleName();
    public LifecycleTransformer lifecycleTransformer;
    public OnCallDialog dialogCallback;

    // 返回绑定生命周期的 LifecycleTransformer
    public <T> LifecycleTransformer<T> getBindToLifecycle() {
        // Returns the raw stored transformer under the caller's type parameter, or null until
        // setLife has been called.
        return  lifecycleTransformer;

    }

    public <T> void setLife(LifecycleTransformer<T> lifecycleTransformer) {
        this.lifecycleTransformer = lifecycleTransformer;
    }
    public void setOnCall(OnCallDialog dialogCallback) {
        this.dialogCallback = dialogCallback;
    }
    /**
     * setOnCall must have been called first, because this delegates directly to the stored
     * callback; closeLoadingDialog has the same requirement.
     */
    public void showLoadingDialog() {
        dialogCallback.show();
    }

    public void closeLoadingDialog() {
        dialogCallback.dimmers();
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public interface OnCallDialog {
        void show();
        void dimmers();
    }

}
