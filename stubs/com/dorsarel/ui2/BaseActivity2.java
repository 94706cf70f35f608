// Stand-in for the robot SDK's screen base class: the SDK's BaseUiActivity, with the short names its screens call, each handed on to the member that does the work.
package com.dorsarel.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;

import com.dorsarel.api.Task2;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.session.DeviceManager;

public abstract class BaseActivity2 extends BaseUiActivity {

    // ---- device of the screen

    /**
     * The device the screen shows: the "LiviDeviceBean" extra, else the current device. It is set
     * before the layout is inflated and initViews runs.
     */
    public DeviceBean2 deviceBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        deviceBean = getIntent().getParcelableExtra("LiviDeviceBean");
        if (deviceBean == null) {
            deviceBean = DeviceManager.getInstance().getCurrentDevice();
        }
        super.onCreate(savedInstanceState);
    }

    /** The screen's layout under its other name; 0 leaves the content to the screen. */
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    // ---- loading dialog (DialogFactory)

    public void showLoading(Object task) {
        showProgress(true);
    }

    public void hideLoading() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    public void hideProgress() {
        dismiss();
    }

    public void dismissProgress() {
        dismiss();
    }

    /** Shows the loading dialog while the request runs; the request itself is run by its caller. */
    public void addRequest(Object request) {
        showProgress(true);
    }

    public void trackRequest(Task2 task) {
        show2(task);
    }

    public void execute(Task2 task) {
        show2(task);
    }

    public void addDisposable(Task2 task) {
        show2(task);
    }

    public void runTask(Task2 task) {
        show2(task);
    }

    public void runWithLoading(boolean allowBack, Task2 task) {
        showCancelable(allowBack, task);
    }

    public void handleOperation(Task2 task, android.content.DialogInterface.OnKeyListener keyListener) {
        showWithKeyListener(task, keyListener);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            showProgress(true);
        } else {
            dismiss();
        }
    }

    /** Prepares the loading dialog that does not dim the screen. */
    public void noDimDialog() {
        createProgress(false);
    }

    // ---- messages (Toaster)

    public void showToast(@StringRes int resId) {
        showResource(resId);
    }

    public void showToast(CharSequence text) {
        showText(text);
    }

    public void showMessage(@StringRes int resId) {
        showResource(resId);
    }

    public void showMessageRes(@StringRes int resId) {
        showResource(resId);
    }

    public void showTip(@StringRes int resId) {
        showResource(resId);
    }

    // ---- title bar (TitleBarHost)

    /** Wires the title bar's back button (id ivBack) to the back key. */
    public void initTitleBar() {
        View back = findViewById(getViewId("ivBack"));
        if (back != null) {
            back.setOnClickListener(this::titleBack);
        }
    }

    public void initToolbar() {
        initTitleBar();
    }

    public void initBaseView() {
        initTitleBar();
    }

    public void showTitleBar() {
        initTitleBar();
    }

    public void setTopTitle(@StringRes int resId) {
        setTitleRes(resId);
    }

    public void setPageTitle(@StringRes int resId) {
        setTitleRes(resId);
    }

    public void setTitleResource(@StringRes int resId) {
        setTitleRes(resId);
    }

    public void setTitleText(@StringRes int resId) {
        setTitleRes(resId);
    }

    public void setToolbarTitle(String title) {
        setTitleText(title);
    }

    // ---- views (ViewHelper)

    public void setViewsVisible(boolean visible, View... views) {
        setVisibilityAll(visible, views);
    }

    public void showViews(boolean visible, View... views) {
        setVisibilityAll(visible, views);
    }

    public void setViewVisible(boolean visible, View view) {
        setVisibleFlag(visible, view);
    }

    public void setViewVisibility(boolean visible, View view) {
        setVisibleFlag(visible, view);
    }

    public void setViewVisibility(View view, int visibility) {
        setVisibility2(view, visibility);
    }

    public void showIf(boolean visible, View view) {
        setVisibleFlag(visible, view);
    }

    /** Sets the listener on each entry that is a View or an Integer view id; other entries are skipped. */
    public void setOnClickListeners(View.OnClickListener listener, Object... views) {
        setClickListeners(listener, this, views);
    }

    // ---- navigation (ActivityNavigator)

    public boolean startForResult(int requestCode, Class<? extends Activity> cls, Bundle extras) {
        return startActivityForResultWithExtras(requestCode, cls, extras);
    }

    public boolean openActivityForResult(int requestCode, Class<? extends Activity> cls) {
        return startActivityForResult2(requestCode, cls);
    }
}
