/*
 * Screen for device bind control. On creation it inflates its layout through data binding, then
 * runs data setup, binding setup and view setup in that order. View setup registers the activity
 * as the click listener for the back and save views, and a back click closes the screen.
 */
package com.quatator.robotlife.ui.device.setting;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityDeviceBindControlBinding;
import com.quatator.robotlife.h5.ActivityStarter;

/**
 * 设备绑定控制界面
 */
public class DeviceBindControlActivity extends BaseActivity implements View.OnClickListener{
    public ActivityDeviceBindControlBinding binding;

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        // The binding has to exist before initView runs, because initView reaches the back and
        // save views through it.
        binding = DataBindingUtil.setContentView(mContext, R.layout.activity_device_bind_control);

        initData();
        initBinding();
        initView();
    }

    private void initBinding() {

    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 跳转到设备绑定控制界面
     * @param context 上下文（Activity）
     */
    public static void startActivity(Context context){
        ActivityStarter.startActivity(context, DeviceBindControlActivity.class);
    }
}
