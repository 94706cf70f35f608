/*
 * Abstract activity base that inflates a data-binding layout, optionally creates a view model of
 * type P, and runs subclass setup in a fixed order inside onCreate: inflater, getViewModel, then
 * initImmersionBar (which reads headView), initData, initView and initBinding. The view model
 * receives the RxLifecycle transformer, this activity as context, and a callback that maps its
 * dialog requests onto showLoadingDialog and closeLoadingDialog. Every instance is registered with
 * EventBus and ActivityCollectorUtils in onCreate and removed from both in onDestroy. timer and
 * interval wrap RxJava timers bound to the activity lifecycle.
 */
package com.quatator.library.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ViewPumpAppCompatDelegate;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.quatator.library.EventBusBean;
import com.quatator.library.utils.ActivityCollectorUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.MyContextWrapper;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.view.LoadingDialog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRxActivity<P extends RxViewModel, T extends ViewDataBinding> extends RxAppCompatActivity {

    public T mBinding;

    protected String TAG = getClass().getSimpleName();

    protected LoadingDialog mLoadingDialog;

    protected Context mContext;

    /**
     * Filled by getDelegate on its first call and reused afterwards, so every caller gets the same
     * wrapped delegate.
     */
    public AppCompatDelegate viewPumpDelegate = null;

    protected P baseModel;

    /**
     * 获取真实Activity
     */
    public Activity getAty() {
        return this;
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.e("onConfigurationChanged--" + newConfig.orientation);
    }

    /**
     * Private and called unconditionally from onCreate, so every subclass becomes an EventBus
     * subscriber.
     */
    private void useEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // SharedPrefs gets the application context before super runs, so preferences are reachable
        // from the earliest lifecycle callbacks.
        SharedPrefs.setContext(newBase.getApplicationContext());
        super.attachBaseContext(MyContextWrapper.wrap(newBase));
    }

    /**
     * Passed to ImmersionBar as the title bar; it is read in onCreate after inflater has run, so
     * it may return a view from mBinding.
     */
    public abstract View headView();

    /**
     * 视图渲染
     */
    public abstract T inflater(LayoutInflater inflate);

    public abstract void initData();

    public abstract void initView();

    public Activity getActivity() {
        return this;
    }


    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    /**
     * The dialog is created once and reused; the listener is replaced on every call, so the
     * no-argument overload clears any earlier one. Showing is skipped while the activity is
     * finishing or the dialog is already visible, so repeated calls do not stack dialogs.
     */
    public void showLoadingDialog(DialogInterface.OnClickListener onDismissListener) {

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }

        mLoadingDialog.setOnBackPressedListener(onDismissListener);
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }


    }


    /**
     * 创建 ImmersionBar 工具类的实例
     */
    public void initImmersionBar() {
        // Applies getBarColor with dark status bar text and gives headView to ImmersionBar as the
        // title bar so it can be offset for the status bar.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarColor(getBarColor(), 0f)
                .titleBar(headView())
                //默认状态栏字体颜色为黑色
                .statusBarDarkFont(true)
                .init();
    }

    public String getBarColor() {
        // Opaque white as an ARGB string; subclasses override this to tint the status bar
        // differently.
        return "#ffffffff";
    }


    public abstract void initBinding();


    /**
     * 关闭进度显示
     */
    public void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // The back-press listener is cleared before dismissing so the reused dialog cannot
            // call a stale listener.
            mLoadingDialog.setOnBackPressedListener(null);
            mLoadingDialog.dismiss();
        }
    }


    /**
     * Returning null skips view-model creation and leaves baseModel null for the subclass.
     */
    public abstract Class<P> getViewModel();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = inflater(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        mContext = this;
        mBinding.setLifecycleOwner(this);
        if (getViewModel() != null) {
            // NewInstanceFactory builds P through its no-argument constructor, and the provider
            // scoped to this activity returns the same instance across configuration changes.
            baseModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(getViewModel());
            // Lifecycle transformer, context and dialog callback are set on every creation,
            // including when a retained model is reused after recreation.
            baseModel.setLife(bindToLifecycle());
            baseModel.setContext(this);
            baseModel.setOnCall(new RxViewModel.OnCallDialog() {
                @Override
                public void show() {
                    showLoadingDialog();
                }

                @Override
                public void dimmers() {
                    closeLoadingDialog();
                }
            });
        }

        //阻止弹出键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Paired with the remove in onDestroy so the collector only holds live activities.
        ActivityCollectorUtils.add(this);
        LogUtil.d(getClass().getSimpleName(), "onCreate: ");
        //初始化观察者模式
        useEventBus();
        // Runs after the binding exists because headView may read views from mBinding; initData
        // then precedes initView and initBinding.
        initImmersionBar();
        initData();
        initView();
        initBinding();

    }

    /**
     * 隐式创建一个延时的任务
     */
    @SuppressLint("CheckResult")
    public void timer(long time, Consumer<Long> next) {
        // Observable.timer emits a single 0L after time milliseconds; bindToLifecycle disposes it
        // at the event that closes the state it was started in (onCreate pairs with onDestroy,
        // onResume with onPause), and observeOn delivers next on the main thread.
        Observable.timer(time, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(next);
    }
    /**
     * 隐式创建一个循环的任务
     */
    @SuppressLint("CheckResult")
    public Disposable interval(long time, Consumer<Long> next) {
        // Emits 0, 1, 2 and so on every time milliseconds, the first after one period: with time
        // 1000, next runs at 1 s, 2 s, 3 s. The returned Disposable lets callers stop it before
        // the lifecycle binding does.
        return Observable.interval(time, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(next);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(getClass().getSimpleName(), "onDestroy: ");
        // Dismisses a showing loading dialog before the activity goes away.
        closeLoadingDialog();
        if (mBinding != null) {
            mBinding = null;
        }
        ActivityCollectorUtils.remove(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 重写了 getDelegate 方法
     */
    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // Wraps the framework's delegate only once, so repeated getDelegate calls from AppCompat
        // all reach the same instance.
        if (viewPumpDelegate == null) {
            viewPumpDelegate = new ViewPumpAppCompatDelegate(super.getDelegate(), this);
        }
        return viewPumpDelegate;
    }


}
