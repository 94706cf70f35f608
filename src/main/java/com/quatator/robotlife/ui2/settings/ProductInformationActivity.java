/*
 * Shows read-only product information for a device. Callers fill a Builder, whose build puts plain
 * values into Intent extras and puts the SweeperDevice and DeviceDetail into static pending fields
 * before starting the activity. onChildCreate copies the pending fields into instance fields, and
 * initData then fills the views. When a SweeperDevice is present, its own name, MAC, model, id and
 * firmware are shown. Otherwise the extras, the MAC stored in SharedPrefs and the DeviceDetail
 * model are used. Time zone, network and app version are shown in both cases.
 */
package com.quatator.robotlife.ui2.settings;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.databinding.ActivityProductInformationBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.ui2.settings.utils.DisplayUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.TitleView;

public class ProductInformationActivity extends BaseActivity {

    /**
     * Set first in onChildCreate; initViews and initData both read its views, so neither may run
     * earlier.
     */
    public ActivityProductInformationBinding binding;
    // Handed over by the Builder and taken over in onChildCreate
    public static SweeperDevice pendingDevice;
    /**
     * Written by Builder.build through setPendingDeviceDetail; being static, each build replaces
     * the value left by the previous one.
     */
    public static DeviceDetail pendingDeviceDetail;
    /**
     * When null, initData falls back to the Intent extras and pendingDeviceDetail for every field.
     */
    public SweeperDevice device;
    public DeviceDetail deviceDetail;


    @Override
    public void onChildCreate() {
        super.onChildCreate();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_information);
        // Runs before initData so the status bar colour is set before content is filled in.
        initWindowAttr();
        initViews();

        // These are kept after the take, so a screen recreated after a configuration change shows
        // the same device; every build sets both anew, null included. This must run before
        // initData, which reads device and deviceDetail.
        device = pendingDevice;
        deviceDetail = pendingDeviceDetail;
        initData();
    }

    private void initWindowAttr() {
        // Android applies setStatusBarColor only when the window draws the system bar backgrounds,
        // so this flag must come first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(UIUtils.getColor(R.color.color_F5F5F5));
    }

    public static void setPendingDevice(SweeperDevice device) {
        pendingDevice = device;
    }

    public static void setPendingDeviceDetail(DeviceDetail deviceDetail) {
        pendingDeviceDetail = deviceDetail;
    }

    public final void initViews() {
        // Only the left title action does anything, closing the screen; the other callbacks are
        // empty.
        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightTextClick() {
            }

            @Override
            public void onRightImgClick() {
            }

            @Override
            public void onSecRightImgClick() {
            }

            @Override
            public void onTitleClick() {
            }
        });
    }

    /**
     * Values left unset stay null, and robotType stays 0; build passes them through as they are.
     */
    public static class Builder {

        public final Context context;
        public String deviceId;
        public String timezoneId;
        public String networkApName;
        public String deviceName;
        public int robotType;
        public String otaVersion;

        public SweeperDevice device;
        public DeviceDetail deviceDetail;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setTimezoneId(String timezoneId) {
            this.timezoneId = timezoneId;
            return this;
        }

        public Builder setTNetworkApName(String networkApName) {
            this.networkApName = networkApName;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setRobotType(int robotType) {
            this.robotType = robotType;
            return this;
        }

        public Builder setOtaVersion(String otaVersion) {
            this.otaVersion = otaVersion;
            return this;
        }

        public Builder setDevice(SweeperDevice device) {
            this.device = device;
            return this;
        }

        public Builder setDeviceDetail(DeviceDetail deviceDetail) {
            this.deviceDetail = deviceDetail;
            return this;
        }


        /**
         * The extra keys written here must match the ones initData reads. The two objects travel
         * through static fields rather than the Intent.
         */
        public void build() {
            Intent intent = new Intent(context, ProductInformationActivity.class);
            intent.putExtra("device_id", deviceId);
            intent.putExtra("timezone_id", timezoneId);
            intent.putExtra("network_ap_name", networkApName);
            intent.putExtra("device_name", deviceName);
            intent.putExtra("robot_type", robotType);
            intent.putExtra("ota_version", otaVersion);

            // Set before startActivity so they are in place when onChildCreate takes them; passing
            // null clears any earlier device.
            ProductInformationActivity.setPendingDevice(device);
            ProductInformationActivity.setPendingDeviceDetail(deviceDetail);
            context.startActivity(intent);
        }
    }

    private void initData() {
        String timezoneId = getIntent().getStringExtra("timezone_id");
        String networkApName = getIntent().getStringExtra("network_ap_name");

        String deviceName = getIntent().getStringExtra("device_name");
        String deviceId = getIntent().getStringExtra("device_id");
        // The -1 default applies only when the extra is missing; a Builder that never calls
        // setRobotType sends 0.
        int robotType = getIntent().getIntExtra("robot_type", -1);
        String otaVersion = getIntent().getStringExtra("ota_version");
        if (device != null) {
            binding.tvProductValue.setText(device.equipmentData.getName());
            if (!TextUtils.isEmpty(device.getDeviceMac())) {
                // Colons are stripped and then reinserted after every two characters, so
                // "aa:bb:cc" and "aabbcc" both display as "aa:bb:cc".
                String mac = device.getDeviceMac().replaceAll(":", "");
                // Put a colon between every two characters
                StringBuilder formattedMac = new StringBuilder();
                for (int i = 0; i < mac.length(); i += 2) {
                    // Math.min keeps an odd trailing character in range, so "ABCDE" becomes
                    // "AB:CD:E".
                    int end = Math.min(i + 2, mac.length());
                    // A colon is added only when more characters follow, so the result never ends
                    // in one.
                    formattedMac.append(mac, i, end).append(end < mac.length() ? ":" : "");
                }
                binding.tvMac.setText(formattedMac);
            } else {
                // With no MAC, the label is hidden and tvMac is left untouched.
                binding.tvMacLabel.setVisibility(View.GONE);
            }

            binding.tvModel.setText(device.getModelName());
            binding.tvSerial.setText(device.getDeviceId());
            // The firmware text is only set once the version value is non-null. BRIROLIN versions go
            // through formatVersionNumber, and others are shown raw.
            if (device.getFirmwareVersionBean().getValue() != null) {
                if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                    binding.tvFirmwareVersion.setText(DisplayUtils.formatVersionNumber(device.getFirmwareVersionBean().getValue().getCurrentVersion()));
                } else {
                    binding.tvFirmwareVersion.setText(device.getFirmwareVersionBean().getValue().getCurrentVersion());
                }
            }
        } else {
            // Without a SweeperDevice, the serial and product name come from the deviceId and
            // deviceName extras.
            binding.tvSerial.setText(deviceId);
            binding.tvProductValue.setText(deviceName);

            if (deviceDetail != null) {
                binding.tvModel.setText(deviceDetail.getDevice_model_name());
            }
            String mac = SharedPrefs.getInstance().getMACAddress(deviceId);
            // For the laser robot type, the Tuya helper's MAC replaces the stored one, even when a
            // stored MAC exists.
            if (robotType == IOTConfig.RobotType.LASER_TYPE) {
                mac = TuyaDeviceHandleUtils.getInstance().getLaserDeviceMac();
            }
            if (!TextUtils.isEmpty(mac)) {
                mac = mac.replaceAll(":", "");
                StringBuilder formattedMac = new StringBuilder();
                for (int i = 0; i < mac.length(); i += 2) {
                    int end = Math.min(i + 2, mac.length());
                    formattedMac.append(mac, i, end).append(end < mac.length() ? ":" : "");
                }
                binding.tvMac.setText(formattedMac);
            } else {
                binding.tvMacLabel.setVisibility(View.GONE);
            }
            // The OTA version is shown raw from the extra, with no BRIROLIN formatting on this
            // path.
            binding.tvFirmwareVersion.setText(otaVersion);
        }
        binding.tvTimezone.setText(timezoneId);
        // The time zone label is shown only for a non-empty time zone id.
        binding.tvTimezoneLabel.setVisibility(!TextUtils.isEmpty(timezoneId) ? View.VISIBLE : View.GONE);
        binding.tvNetwork.setText(networkApName);
        // The app version is a fixed string, not one read from the installed package.
        binding.tvAppVersion.setText("v3.4.6");
    }
}
