/*
 * Hosts a step-by-step bind flow as fragments in one container and shows one at a time, chosen by
 * currentIndex. onChildCreate inflates the binding, reads connect_type, adds the fragment list and
 * subscribes to the event bus. Each "action_device_bind_next" event moves currentIndex forward by
 * one through changeFragment. The index is saved and restored across state loss, and back presses
 * go to the current fragment before the activity.
 */
package com.quatator.robotlife.ui.device.bind_process;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.FragmentUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityDeviceBindProcessBinding;

import java.util.ArrayList;
import java.util.List;

public class DeviceBindProcessActivity extends BaseActivity {
    public static int TYPE_CONNECT_WIFI = 50003;
    public static int TYPE_DISTRIBUTION_NETWORK = 50002;
    public static int TYPE_OPEN_POWER = 50001;
    public static int TYPE_WIFI_HOT = 50004;
    public DeviceBindProcessActivity activity;
    public ActivityDeviceBindProcessBinding binding;
    public int bindStep = 1;
    public int connectType;
    public int currentIndex;
    public List<Fragment> fragments = new ArrayList();

    private void initData() {
        Intent intent = getIntent();
        intent.getStringExtra("Product_id");
        this.connectType = intent.getIntExtra("connect_type", -1);
        // currentIndex is still 0 here on first creation; a restored index is applied later in
        // onRestoreInstanceState.
        FragmentUtils.add(getSupportFragmentManager(), this.fragments, R.id.fl_container, this.currentIndex);
        useEventBus();
    }

    private void initView() {
        this.binding.titleview.setTitle("绑定流程");
    }

    /**
     * The productId and connectType passed here come back in initData as the Product_id and
     * connect_type extras.
     */
    public static void startActivity(Context context, String productId, int connectType) {
        Intent intent = new Intent(context, DeviceBindProcessActivity.class).putExtra("Product_id", productId);
        intent.putExtra("connect_type", connectType);
        context.startActivity(intent);
    }

    /**
     * The index grows even when no fragment follows, so with 3 fragments at index 2 it becomes 3
     * and nothing changes on screen. Later back presses then go straight to the default handling.
     */
    public void changeFragment() {
        int nextIndex = this.currentIndex + 1;
        this.currentIndex = nextIndex;
        if (nextIndex >= this.fragments.size()) {
            return;
        }
        FragmentUtils.showHide(this.currentIndex, this.fragments);
    }

    @Override
    public void onBackPressed() {
        // The size check runs first, so get() is never called with an index out of range. The
        // activity handles back itself only when the current fragment does not consume it.
        if (this.currentIndex >= this.fragments.size() || !FragmentUtils.dispatchBackPress(this.fragments.get(this.currentIndex))) {
            super.onBackPressed();
        }
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_device_bind_process);
        ActivityDeviceBindProcessBinding activityDeviceBindProcessBinding = (ActivityDeviceBindProcessBinding) DataBindingUtil.setContentView(this, R.layout.activity_device_bind_process);
        this.binding = activityDeviceBindProcessBinding;
        activityDeviceBindProcessBinding.setLifecycleOwner(this);
        initData();
        initView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle, @NonNull PersistableBundle persistableBundle) {
        super.onSaveInstanceState(bundle, persistableBundle);
        // Both overloads store the index under the same curIndex key, which onRestoreInstanceState
        // reads back.
        bundle.putInt("curIndex", this.currentIndex);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("curIndex", this.currentIndex);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // The current value is the default, so a bundle without curIndex leaves the index
        // unchanged; an index past the list is stored but not shown.
        this.currentIndex = bundle.getInt("curIndex", this.currentIndex);
        if (this.currentIndex < this.fragments.size()) {
            FragmentUtils.showHide(this.currentIndex, this.fragments);
        }
    }

    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        super.onEventBus(eventBusBean);
        String tag = eventBusBean.getTag();
        // A null tag throws NullPointerException here, before the comparison runs.
        tag.getClass();
        if (tag.equals("action_device_bind_next")) {
            changeFragment();
        }
    }
}
