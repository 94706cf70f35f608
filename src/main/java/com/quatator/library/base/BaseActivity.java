package com.quatator.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ViewPumpAppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quatator.library.EventBusBean;
import com.quatator.library.R;
import com.quatator.library.utils.ActivityCollectorUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.MyContextWrapper;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.view.GifLoadingDialog;
import com.quatator.library.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens. Subclasses build their screen in onChildCreate and follow the
 * lifecycle through the other onChild methods; the window is laid out edge to edge with the
 * content padded clear of the system bars.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    public Activity mContext;

    /**
     * Main-thread handler for the screen's delayed work; cleared when the screen is destroyed.
     */
    protected Handler mUiHandler = new Handler(Looper.getMainLooper());

    protected LoadingDialog mLoadingDialog;

    protected GifLoadingDialog mSwitchLoadingDialog;

    public AppCompatDelegate viewPumpDelegate;

    /**
     * True when the system re-created this screen from saved state, after its process was ended
     * while it was in the background.
     */
    public boolean startFromRecovery;

    @Override
    public void attachBaseContext(Context newBase) {
        // SharedPrefs needs a context before the language wrapper reads the saved language.
        SharedPrefs.setContext(newBase.getApplicationContext());
        super.attachBaseContext(MyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        startFromRecovery = savedInstanceState != null;
        ActivityCollectorUtils.add(this);
        LogUtil.d(TAG, "onCreate: ");
        applyEdgeToEdgeConfig();
        onChildCreate();
    }

    /**
     * Builds the screen: set the content view and wire the views here.
     */
    public void onChildCreate() {
    }

    public void onChildResume() {
    }

    public void onChildPause() {
    }

    public void onChildStop() {
    }

    public void onChildRestart() {
    }

    public void onChildDestroy() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onChildResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onChildPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        onChildStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        onChildRestart();
    }

    @Override
    public void onDestroy() {
        onChildDestroy();
        // Dialogs go before the window does.
        closeLoadingDialog();
        closeSwitchLoading();
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy: ");
        mUiHandler.removeCallbacksAndMessages(null);
        ActivityCollectorUtils.remove(this);
        unregisterEventBus();
    }

    public boolean isStartFromRecovery() {
        return startFromRecovery;
    }

    /**
     * Lays the window out behind the system bars and pads the content by the bars' insets.
     * Subclasses that colour the bars call this first.
     */
    public void applyEdgeToEdgeConfig() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        View content = findViewById(android.R.id.content);
        if (content != null) {
            ViewCompat.setOnApplyWindowInsetsListener(content, new BaseWindowInsetsListener());
        }
    }

    /**
     * Pads the view by the system bars and display cutout and consumes the insets.
     */
    public static WindowInsetsCompat applyInsetsPadding(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    // ---------------------------------------------------------------- EventBus

    /**
     * Registers the screen for EventBusBean events, which then reach onEventBus.
     */
    public void useEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Null events are ignored. Delivery is on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
        if (event == null) {
            return;
        }
        onEventBus(event);
    }

    public void onEventBus(EventBusBean event) {
    }

    // ---------------------------------------------------------------- loading dialogs

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    /**
     * The dialog is reused; the back-press listener is replaced on every call.
     */
    public void showLoadingDialog(DialogInterface.OnClickListener onBackPressed) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setOnBackPressedListener(onBackPressed);
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.setOnBackPressedListener(null);
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The small loading shown while a device switch command is pending.
     */
    public void showSwitchLoading() {
        if (mSwitchLoadingDialog == null) {
            mSwitchLoadingDialog = new GifLoadingDialog(this, R.drawable.switch_loading,
                    getString(R.string.text_loading), false);
        }
        if (!isFinishing() && !mSwitchLoadingDialog.isShowing()) {
            mSwitchLoadingDialog.show();
        }
    }

    public void closeSwitchLoading() {
        if (mSwitchLoadingDialog != null && mSwitchLoadingDialog.isShowing()) {
            mSwitchLoadingDialog.dismiss();
        }
    }

    /**
     * Wraps the delegate once so inflated texts go through the dynamic-string interceptor.
     */
    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        if (viewPumpDelegate == null) {
            viewPumpDelegate = new ViewPumpAppCompatDelegate(super.getDelegate(), this);
        }
        return viewPumpDelegate;
    }
}
