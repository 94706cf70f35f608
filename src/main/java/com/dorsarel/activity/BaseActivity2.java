/*
 * Base activity that applies the app-chosen locale before it is created, inflates the layout named
 * by getLayoutId, and sends back presses and finish through registered BackPressListener objects.
 * Child lifecycle listeners and the handler live on a LifecycleNode that getPresenter creates on
 * first use. The started and resumed flags follow the activity's own lifecycle callbacks.
 */
package com.dorsarel.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dorsarel.app.AppContext;
import com.dorsarel.lifecycle2.LifecycleHost;
import com.dorsarel.lifecycle2.LifecycleListener;
import com.dorsarel.lifecycle2.LifecycleNode;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.ui.ViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseActivity2 extends FragmentActivity implements ActivityNavigator, ViewHost,
		ViewHelper, LifecycleHost {

    /**
     * Set true in onStart and onResume and false in onStop and onPause, so they show whether the
     * activity is visible and in the foreground.
     */
    public boolean started, resumed;
    public LifecycleNode presenter;
    public List<BackPressListener> backPressListeners;

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        logMessage("onConfigurationChanged:" + configuration.orientation);
        super.onConfigurationChanged(configuration);
        // 屏幕发生切换时清空屏幕参数
        DisplayUtils2.instance = null;
    }

	@Nullable
	@Override
	public Handler getHandler() {
		// May be null while the presenter has no handler yet; ensureHandler is the @NonNull
		// variant.
		return getPresenter().handler;
	}

	@Override
	@NonNull
	public Handler ensureHandler() {
		return getPresenter().ensureHandler();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// 把应用级别的语言设置到app
		Configuration configuration = getResources().getConfiguration();
		// 没修改语言的情况下，就按照系统的默认语言
		Locale locale = AppContext.locale;
		// With no app-level locale the system locale is used, so the resources always get an
		// explicit locale.
		if (locale == null) {
			locale = Resources.getSystem().getConfiguration().locale;
		}
		configuration.setLocale(locale);
		// Runs before super.onCreate and setContentView so the views inflated below use this
		// locale.
		getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

		logCurrent();
		super.onCreate(savedInstanceState);
        // Activity创建的时候，清空之前有可能存在的横竖屏切换后的屏幕参数缓存
        DisplayUtils2.instance = null;
		int id = getLayoutId();
		// A layout id of 0, the ViewHost default, skips both inflating a layout and initViews.
		if (id != 0) {
			setContentView(id);
			initViews();
		}
	}

	@Override
	public void addChild(LifecycleListener item) {
		getPresenter().addChild(item);
	}

	public final LifecycleNode getPresenter() {
		if (presenter == null) {
			presenter = new LifecycleNode();
		}
		return presenter;
	}

	public final List<BackPressListener> getBackPressListeners() {
		if (backPressListeners == null) {
			backPressListeners = new ArrayList<>();
		}

		return backPressListeners;
	}

	@Override
	public void finish() {
		if (backPressListeners != null) {
			// Iterates over a copy so a listener may remove itself during onFinish; the list is
			// then emptied so no listener is held past finishing.
			for (BackPressListener listener : new ArrayList<>(backPressListeners)) {
				listener.onFinish();
			}
			backPressListeners.clear();
		}
		super.finish();
	}

	@Override
	public void onBackPressed() {

		if (backPressListeners != null && backPressListeners.size() > 0) {
			// Listeners are asked in registration order, and the first one that returns true
			// consumes the press; the default back behavior runs only if none does.
			for (BackPressListener listener : new ArrayList<>(backPressListeners)) {
				boolean isBackPressed = listener.handleBackPress();
				if (isBackPressed) {
					return;
				}
			}
		}
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		logCurrent();
		super.onDestroy();
		// A presenter is torn down only if getPresenter or addChild created it earlier.
		if (presenter != null) {
			presenter.onDestroy();
		}
	}

	@Override
	public void onPause() {
		logCurrent();
		resumed = false;
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	@Override
	public void onRestart() {
		logCurrent();
		super.onRestart();

	}

	@Override
	public void onResume() {
		logCurrent();
		resumed = true;
		super.onResume();
	}

	@Override
	public void onStart() {
		logCurrent();
		started = true;
		super.onStart();
		if (presenter != null) {
			presenter.onPause();
		}
	}

	@Override
	public void onStop() {
		logCurrent();
		started = false;
		super.onStop();
		if (presenter != null) {
			presenter.onResume();
		}
	}

}
