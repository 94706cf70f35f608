/*
 * Greets the user after a device is bound. The device id, home device id and name arrive as intent
 * extras written by startActivity. The welcome tip is filled with the device name when one is
 * given. Two buttons lead either to a web page or to MainActivity.
 */
package com.quatator.robotlife.ui.device.welcome;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityDeviceWelcomeBinding;
import com.quatator.robotlife.h5.AndroidH5Activity;

public class DeviceWelcomeActivity extends BaseActivity implements View.OnClickListener {

    public ActivityDeviceWelcomeBinding binding;

    public String deviceId;
    public String homeDeviceId;
    public String deviceName;


    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_device_welcome);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_welcome);
        binding.setLifecycleOwner(this);

        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        // These keys must match the ones written in startActivity below, or the fields stay null.
        deviceId = intent.getStringExtra("dev_id");
        homeDeviceId = intent.getStringExtra("home_device_id");
        deviceName = intent.getStringExtra("name");
        // With no name, the tip keeps whatever text the layout sets, because the format string is
        // only applied when a name exists.
        if (!TextUtils.isEmpty(deviceName)) {
            String string = String.format(UIUtils.getString(R.string.text_bind_success_welcome_tips), deviceName);
            binding.tvTips.setText(string);
        }
    }

    private void initView() {
        binding.btnIntroduce.setOnClickListener(this);
        binding.btnToIndex.setOnClickListener(this);
    }

    /**
     * Packs the three values under the same keys initData reads. The context is used directly, so
     * a non-activity context would need FLAG_ACTIVITY_NEW_TASK added by the caller.
     */
    public static void startActivity(Context context, String devId,String homeDeviceId , String name) {
        Intent intent = new Intent(context, DeviceWelcomeActivity.class).putExtra("dev_id", devId);
        intent.putExtra("home_device_id" , homeDeviceId);
        intent.putExtra("name" , name);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ViewUtils reports as invalid are dropped before either button is handled.
        if (!ViewUtils.isValidClick(v)) {
            return;
        }
        if (v.getId() == R.id.btn_introduce) {
            // Opens the fixed page in the in-app web view with its title.
            AndroidH5Activity.startActivity(DeviceWelcomeActivity.this, "https://www.baidu.com", "百度一下");
        } else if (v.getId() == R.id.btn_to_index) {
            MainActivity.startActivity(DeviceWelcomeActivity.this, 0);
        }

    }
}
