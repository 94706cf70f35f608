/*
 * Sets up the screen for the back-washing interval with data binding, then styles its save button
 * by app flavor; the listener and data setup steps are empty.
 */
package com.quatator.robotlife.ui.device.detail.mop_floor;

import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityBackWashingIntervalBinding;

public class BackWashingIntervalActivity extends BaseActivity {

    public ActivityBackWashingIntervalBinding binding;

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_back_washing_interval);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_back_washing_interval);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // The app-type constant that equals 1 picks the button background; if neither does, the
        // layout's own background stays.
        if (1 == Config.AppType.Lefant) {
            binding.btnSava.setBackgroundResource(R.drawable.button_ensure_bg);
        } else if (1 == Config.AppType.OKP) {
            binding.btnSava.setBackgroundResource(R.drawable.button_ensure_bg_okp);
        }
    }

    private void initListener() {
    }

    private void initData() {
    }
}
