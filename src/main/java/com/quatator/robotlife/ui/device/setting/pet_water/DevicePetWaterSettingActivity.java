/*
 * Settings screen for a pet water device. The launch intent supplies the ids, and cached IP, MAC
 * and zone values are shown when present. The view model then loads device detail, upgrade state
 * and version into LiveData that observers render. The sensitivity and water-choice rows open a
 * chooser; its result is published as a one-pair JSON command through the shared device handler,
 * and the row text is updated only on success. The indicator switch publishes a boolean directly.
 * Event-bus messages can also replace the option descriptions, which are kept in fields so the
 * chooser receives the current value.
 */
package com.quatator.robotlife.ui.device.setting.pet_water;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseRxActivity;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.SelectOptionBean;
import com.quatator.robotlife.databinding.ActivityRobotPetWaterSettingBinding;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.UpdateTextActivity;
import com.quatator.robotlife.ui.device.select_option.SelectOptionActivity;
import com.quatator.robotlife.ui.device.setting.DeviceUpgradeActivity;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.widget.SlideSwitch;

/**
 * 宠物喂水器 设置页面
 */
public class DevicePetWaterSettingActivity extends BaseRxActivity<DevicePetWaterSettingViewModel, ActivityRobotPetWaterSettingBinding> implements View.OnClickListener {

    /**
     * 设备 id
     */
    public String devId;
    /**
     * 第三方设备 id
     */
    public String thirdDeviceId;
    //设备类型
    public int robotType;

    /**
     * Current sensitivity text. It is read from the handler in initView, replaced by events and by
     * successful publishes, and passed to the chooser as the current selection.
     */
    public String sensitivityDesc;
    public String waterChoiceDesc;

    /**
     * Looked up by the third-party id in initData; null puts the loading view into its error
     * state.
     */
    public DeviceBean deviceBean;
    /**
     * Created on the first remove click and reused afterwards, so the cancel styling is applied
     * once.
     */
    public NewConfimDialog confirmDialog;
    /**
     * Only read to decide whether the device-setting header is shown.
     */
    public String breakCleanData;
    public boolean lightPower;
    //电量
    public int electricity;

    /**
     * Starts without requesting a result; the three extras are read back in initData under the
     * same keys. No "electricity" extra is added here, so launches through this method read 0.
     */
    public static void startActivity(Context context, String devId, String thirdDeviceId, int robotType) {
        Intent intent = new Intent(context, DevicePetWaterSettingActivity.class);
        intent.putExtra("dev_id", devId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("third_device_id", thirdDeviceId);
        context.startActivity(intent);
    }

    @Override
    public View headView() {
        return mBinding.titleview;
    }


    @Override
    public Class<DevicePetWaterSettingViewModel> getViewModel() {
        return DevicePetWaterSettingViewModel.class;
    }

    @Override
    public void initBinding() {
        // Runs on each detail emission, including the re-post after a rename in onActivityResult,
        // and stores the model name in preferences.
        baseModel.deviceDetailInfo.observe(this, deviceDetail -> {
            // 页面请求成功解析成功后,是否显示内容
            mBinding.loading.showContent();
            mBinding.lvNickname.setDesc(deviceDetail.getName());
            mBinding.lvModel.setDesc(deviceDetail.getDevice_model_name_for_show());
            mBinding.lvSerialNumber.setDesc(deviceDetail.getThird_dev_id());
            mBinding.lvWifiManager.setDesc(deviceDetail.getNetwork_ap_name());
            SharedPrefs.getInstance().setPetDeviceModelName(deviceDetail.getDevice_model_name_for_show());
            // Comparing from the literal side means a null model name falls through to the visible
            // branch instead of throwing.
            if ("PF1".equals(deviceDetail.getDevice_model_name_for_show())){
                mBinding.llIndicatorLight.setVisibility(View.GONE);
            }else {
                mBinding.llIndicatorLight.setVisibility(View.VISIBLE);
            }
        });
        baseModel.hasUpgrade.observe(this, this::showUpgradeState);
        baseModel.deviceCurVersion.observe(this, this::showCurrentVersion);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        devId = intent.getStringExtra("dev_id");
        thirdDeviceId = intent.getStringExtra("third_device_id");
        // -1 marks a missing robot type; the value is forwarded to the chooser unchanged.
        robotType = intent.getIntExtra("robot_type", -1);
        deviceBean = DeviceManagerUtils.getDeviceBean(thirdDeviceId);
        electricity = intent.getIntExtra("electricity", 0);

        // IP, MAC and zone are cached per third-party id; each row is only made visible when its
        // value is non-empty.
        String ip = SharedPrefs.getInstance().getIPAddress(thirdDeviceId);
        String mac = SharedPrefs.getInstance().getMACAddress(thirdDeviceId);
        String device_zone = SharedPrefs.getInstance().getDeviceZone(thirdDeviceId);

        if (!TextUtils.isEmpty(ip)) {
            mBinding.lvIp.setVisibility(View.VISIBLE);
            mBinding.lvIp.setDesc(ip);
            mBinding.lvIp.showRight(false);
        }

        if (!TextUtils.isEmpty(mac)) {
            // 处理MAC地址
            String cleanedMac = mac.replaceAll(":", "");
            StringBuilder formattedMac = new StringBuilder();
            for (int i = 0; i < cleanedMac.length(); i += 2) {
                formattedMac.append(cleanedMac.substring(i, Math.min(i + 2, cleanedMac.length())));
                if (i + 2 < cleanedMac.length()) {
                    formattedMac.append(":");
                }
            }
            mBinding.lvMac.setVisibility(View.VISIBLE);
            mBinding.lvMac.setDesc(formattedMac.toString());
            mBinding.lvMac.setRightView(R.mipmap.icon_copy_text);
        }

        if (!TextUtils.isEmpty(device_zone)) {
            mBinding.lvDeviceZone.setVisibility(View.VISIBLE);
            mBinding.lvDeviceZone.setDesc(device_zone);
            mBinding.lvDeviceZone.showRight(false);
        }

        // The retry action reruns this whole method, repeating every lookup. The view-model load
        // below runs even when the bean is null.
        if (deviceBean == null) {
            mBinding.loading.showError(view -> initData());
        }
        baseModel.initData(thirdDeviceId, devId);
    }




    /**
     * MAC地址按钮点击
     */
    private void onMacClick(View v) {

        // Copies the displayed, colon-formatted MAC, not the raw cached value.
        String desc = mBinding.lvMac.getDesc();
        UIUtils.copy(desc);
        ToastUtils.show(UIUtils.getString(R.string.text_copy_success));
    }

    /**
     * 序列号点击事件
     */
    public final void onSerialNumberClick(View v) {
        String desc = mBinding.lvSerialNumber.getDesc();
        UIUtils.copy(desc);
        // Uses ToastUtil2 with the app context, unlike the MAC copy, which uses ToastUtils.
        ToastUtil2.showToast(R.string.text_copy_success, UIUtils.getContext(), Toast.LENGTH_SHORT);
    }


    @Override
    public void initView() {
        //删除设备
        mBinding.btnRemoveDevice.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        mBinding.btnRemoveDevice.setBackgroundResource(ColorUtils.setImageResource(R.drawable.bg_register_button, R.drawable.bg_register_button_okp, R.drawable.bg_register_button_useer));
        mBinding.btnRemoveDevice.setOnClickListener(this);

        //别名
        mBinding.lvNickname.setDescMaxEmx(10);
        mBinding.lvNickname.setOnCallback((view) -> onNicknameClick(view));

        //mac
        mBinding.lvMac.setOnCallback((view) -> onMacClick(view));

        // These rows route to onClick below, while nickname, MAC and serial use the list views'
        // own callbacks.
        mBinding.lvSensitivity.setOnClickListener(this);
        mBinding.lvWaterChoice.setOnClickListener(this);
        mBinding.lvRunHistory.setOnClickListener(this);
        mBinding.lvUpgrade.setOnClickListener(this);
        mBinding.lvCurrentVersion.showRight(false);
        mBinding.lvModel.showRight(false);
        mBinding.lvWifiManager.showRight(false);
        //序列号
        mBinding.lvSerialNumber.setOnCallback((view) -> onSerialNumberClick(view));

        // A snapshot taken when the view is set up; later changes arrive only through onEvent or a
        // successful publishOption.
        sensitivityDesc = TuyaDeviceHandleUtils.getInstance().getSensitivityDesc();
        waterChoiceDesc = TuyaDeviceHandleUtils.getInstance().getWaterChoiceDesc();
        breakCleanData = TuyaDeviceHandleUtils.getInstance().getBreakCleanData();
        lightPower = TuyaDeviceHandleUtils.getInstance().getLightPower();

        // The header is hidden only when all three are null. Empty strings keep it visible: with
        // sensitivity "" and the rest null, the header shows but the sensitivity row is hidden
        // below.
        if (sensitivityDesc == null
                && waterChoiceDesc == null
                && breakCleanData == null) {
            mBinding.tvDeviceSetting.setVisibility(View.GONE);
        } else {
            mBinding.tvDeviceSetting.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(sensitivityDesc)) {

            mBinding.lvSensitivity.setVisibility(View.GONE);
        } else {
            mBinding.lvSensitivity.setVisibility(View.VISIBLE);
            mBinding.lvSensitivity.setDesc(sensitivityDesc);
        }

        if (TextUtils.isEmpty(waterChoiceDesc)) {
            mBinding.lvWaterChoice.setVisibility(View.GONE);
        } else {
            mBinding.lvWaterChoice.setVisibility(View.VISIBLE);
            mBinding.lvWaterChoice.setDesc(waterChoiceDesc);
        }
        //指示灯
        if (lightPower) {
            mBinding.slideSwitch.setState(true);
        } else {
            mBinding.slideSwitch.setState(false);
        }
        mBinding.slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {

                publishLightPower( true);
            }

            @Override
            public void close() {
                publishLightPower( false);
            }
        });
        mBinding.lvWifiManager.setDesc(deviceBean.getName());
        mBinding.lvSpeech.setDesc(deviceBean.getName());
        mBinding.lvDefaultGear.setDesc(deviceBean.getName());
    }


    /**
     * 编辑设备别名
     */
    private void onNicknameClick(View v) {
        String title = UIUtils.getString(R.string.text_title_update_device_nickname);
        // The edit screen's reply is handled by the resultCode 20001 branch of onActivityResult,
        // which reads the new name from "data".
        UpdateTextActivity.startActivity(getActivity(), title, mBinding.lvNickname.getDesc(), devId, thirdDeviceId, 10001);
    }


    /**
     * 重试按钮操作
     */
    public final void onRetryClick(View view) {
        initData();
    }


    @Override
    public void onClick(View view) {
        if (!ViewUtils.isValidClick(view)) {
            return;
        }

        if (view.getId() == R.id.btn_remove_device) {
            // Removal happens only when the dialog reports confirm; cancelling leaves the device
            // untouched.
            if (confirmDialog == null) {
                confirmDialog = new NewConfimDialog(getActivity());
                confirmDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
            }
            String content = UIUtils.getString(R.string.text_dialog_remove_device_content);
            String question = UIUtils.getString(R.string.text_dialog_remove_device_unbind);
            String cancelText = UIUtils.getString(com.quatator.library.R.string.text_cancel);
            confirmDialog.showDialog(content, question, cancelText, (confirm) -> {
                if (confirm) {
                    baseModel.removeDevice(devId, thirdDeviceId);
                }
            });
        } else if (view.getId() == R.id.lv_sensitivity) {
            // 3005 and 3006 tag the chooser request; the same numbers come back as the "type"
            // extra and select which row publishOption updates.
            SelectOptionActivity.startActivity(getActivity(), 3005, robotType, sensitivityDesc);
        } else if (view.getId() == R.id.lv_water_choice) {
            SelectOptionActivity.startActivity(getActivity(), 3006, robotType, waterChoiceDesc);
        } else if (view.getId() == R.id.lv_upgrade) {
            // Forwards the battery value read in initData, which is 0 when the intent had no
            // "electricity" extra.
            DeviceUpgradeActivity.startActivity(getActivity(), thirdDeviceId,electricity);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are dispatched by resultCode, not requestCode.
        if (resultCode == 20001) {
            String name = data.getStringExtra("data");
            // The same detail object is modified and set again so the deviceDetailInfo observer
            // reruns and refreshes the nickname row.
            DeviceDetail deviceDetail = baseModel.deviceDetailInfo.getValue();
            if (deviceDetail != null) {
                deviceDetail.setName(name);
                baseModel.deviceDetailInfo.setValue(deviceDetail);
            }
        } else if (resultCode == 40002) {
            SelectOptionBean option = (SelectOptionBean) data.getSerializableExtra("data");
            if (null != option) {
                int type = data.getIntExtra("type", -1);
                // Only the two option types opened from this screen are published; any other type,
                // or a missing one (-1), is ignored.
                if(type == 3005
                        ||type == 3006){
                    publishOption(option, type);
                }
            }
        }


    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // An empty message still replaces the stored description but leaves the row text
        // unchanged. For example, an empty sensitivity event sets the field to "" while the row
        // keeps its old text.
        switch (event.getTag()) {
            case "action_device_sensitivity":
                sensitivityDesc = event.getMsg();
                if (!TextUtils.isEmpty(sensitivityDesc)) {
                    mBinding.lvSensitivity.setDesc(sensitivityDesc);
                }
                break;
            case "action_device_water_choice":
                waterChoiceDesc = event.getMsg();
                if (!TextUtils.isEmpty(waterChoiceDesc)) {
                    mBinding.lvWaterChoice.setDesc(waterChoiceDesc);
                }
                break;
        }
    }


    /**
     * 下发dps点选项指令
     *
     * @param option SelectOptionBean
     * @param type   类型
     */
    public final void publishOption(SelectOptionBean option, int type) {
        // Nothing is sent, and no loading dialog is shown, when the option, its key or its param
        // is missing. Otherwise the payload is a single pair, so key "k" with param "2" sends
        // {"k":"2"}.
        if(null == option) return;
        String key = option.getKey();
        String param = option.getParam();
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(param)) return;
        JSONObject json = new JSONObject();
        json.put(key, param);

        // The loading dialog is closed in both callbacks, so each outcome dismisses it.
        showLoadingDialog();
        TuyaDeviceHandleUtils.getInstance().publishDps(json.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.d(TAG, errorCode + ":  " + errorMessage);
                closeLoadingDialog();
            }

            @Override
            public void onSuccess() {
                Log.d("sensitivityDps", json.toJSONString());
                // On success the stored description becomes option.getValue(), the display text,
                // not the param that was sent.
                if (type == 3005) {
                    setSensitivityDesc(option.getValue());
                    mBinding.lvSensitivity.setDesc(sensitivityDesc);
                } else if (type == 3006) {
                    setWaterChoiceDesc(option.getValue());
                    mBinding.lvWaterChoice.setDesc(waterChoiceDesc);
                }
                closeLoadingDialog();
            }
        });
    }

    /**
     * 设置指示灯
     * @param lightPower true 开 false 关
     */
    public final void publishLightPower(boolean lightPower) {
        // Sends {"104":true} or {"104":false} with no loading dialog; neither callback changes the
        // switch, so it stays where the user left it.
        JSONObject json = new JSONObject();
        if (lightPower) {
            json.put("104", true);
        } else {
            json.put("104", false);
        }
        TuyaDeviceHandleUtils.getInstance().publishDps(json.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.d(TAG, errorCode + ":  " + errorMessage);
            }

            @Override
            public void onSuccess() {
                Log.d("lightPower", "指示灯dp点下发成功");
            }
        });
    }

    private void setSensitivityDesc(String sensitivityDesc) {
        this.sensitivityDesc = sensitivityDesc;
    }

    private void setWaterChoiceDesc(String waterChoiceDesc) {
        this.waterChoiceDesc = waterChoiceDesc;
    }



    /**
     * 显示升级状态
     * @param update true 可升级 false 无升级
     */
    public final void showUpgradeState(Boolean update) {
        // The same flag drives both the notification mark and the right arrow on the version row.
        mBinding.lvCurrentVersion.showNotify(update);
        mBinding.lvCurrentVersion.showRight(update);
    }
    /**
     * 显示当前版本号
     * @param version 当前版本号
     */
    public final void showCurrentVersion(String version) {
        mBinding.lvCurrentVersion.setDesc(version);
    }


    @Override
    public ActivityRobotPetWaterSettingBinding inflater(LayoutInflater inflater) {
        return ActivityRobotPetWaterSettingBinding.inflate(inflater);
    }
}
