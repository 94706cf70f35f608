/*
 * Shows the base station's water box, foul water, mop tray and dust bag states, and lets the user
 * start dust collection or mop washing. Once the layout is bound, two LiveData streams from the
 * shared device handler singleton are observed. The status string is parsed into four int fields,
 * which refreshStatusViews turns into colours, visible descriptions and text, and the
 * charging-pile flag is stored. Each button passes a mode constant to sendWorkMode, which
 * publishes a fixed hex command and reports the result in a toast. The settings row opens
 * BaseStationFuncDetailActivity.
 */
package com.quatator.robotlife.ui.device.base_station_setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityBaseStationFuncBinding;
import com.quatator.robotlife.h5.ActivityStarter;
import com.quatator.robotlife.top.NumberExtKt;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import json.JsonBuilder;

public class BaseStationFuncActivity extends BaseActivity {
    //集尘
    public static final int DUST_COLLECTION = 1;
    //洗拖布
    public static final int WASHING_MOP = 2;

    /**
     * Set in onChildCreate, and refreshStatusViews writes through it, so status updates rely on
     * onChildCreate having run first.
     */
    public ActivityBaseStationFuncBinding binding;

    /**
     * The four status fields hold codes parsed from the status string: 0 is normal, 1 not
     * installed, and 2 full (or a water-out fault for the water box). Each keeps its last value
     * until a long enough string arrives.
     */
    public int waterBoxStatus;

    public int foulWaterStatus;

    public int mopTrayStatus;

    public int dustBagStatus;

    public boolean chargingPileMarked = false;

    public static void startActivity(Context context) {
        ActivityStarter.startActivity(context, BaseStationFuncActivity.class);
    }


    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_base_station_func);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_station_func);
        binding.setLifecycleOwner(this);
        initView();
        // Click handlers are attached before the observers, whose first delivery refreshes the
        // views.
        initData();
    }

    private void initView() {
        binding.llBaseStationSetting.setOnClickListener(this::onBaseStationSettingClicked);
        binding.stvDustCollection.setOnClickListener(this::onDustCollectionClicked);
        binding.stvWashingMop.setOnClickListener(this::onWashingMopClicked);
    }

    private void initData() {
        // Both observers are bound to this activity's lifecycle, so LiveData delivers only while
        // it is started and removes them on destroy.
        TuyaDeviceHandleUtils.getInstance().baseStationStatusData.observe(this, s -> parseBaseStationStatus(s));
        TuyaDeviceHandleUtils.getInstance().chargingPileMark.observe(this, aBoolean -> {
            onChargingPileMarkChanged(aBoolean);
        });
    }


    /**
     * Strings shorter than 14 characters change no field, yet the views are still redrawn with the
     * previous codes. The dust bag pair is read only when 16 or more characters are present.
     * Example: characters 8 to 15 "00010200" give water box 0, foul water 1, mop tray 2 and dust
     * bag 0.
     */
    public final void parseBaseStationStatus(String s) {
        // 从第 8 位起每两位十六进制依次为水箱、污水箱、拖布盘、尘袋状态
        if (!TextUtils.isEmpty(s) && s.length() >= 14) {
            String dustBoxStatus = s.substring(8, 10);
            String systemStatus = s.substring(10, 12);
            String dustCollectionBoxStatus = s.substring(12, 14);
            // Each two-character pair is read as base 16, so "0A" becomes 10, which no switch case
            // below matches.
            waterBoxStatus = NumberExtKt.toIntOrDefault(dustBoxStatus,16);
            foulWaterStatus = NumberExtKt.toIntOrDefault(systemStatus,16);
            mopTrayStatus = NumberExtKt.toIntOrDefault(dustCollectionBoxStatus,16);
            if (s.length() >= 16) {
                String dustBagStatusTemp = s.substring(14, 16);
                dustBagStatus = NumberExtKt.toIntOrDefault(dustBagStatusTemp,16);
            }
        }
        refreshStatusViews();
    }

    public final void onChargingPileMarkChanged(Boolean aBoolean) {
        this.chargingPileMarked = aBoolean;

    }

    private void onDustCollectionClicked(View view) {
        sendWorkMode(DUST_COLLECTION);
    }

    private void onWashingMopClicked(View view) {
        sendWorkMode(WASHING_MOP);
    }

    /**
     * Any other model value leaves modeStr empty, and the empty command is still published.
     */
    public final void sendWorkMode(int model) {
        String modeStr = "";
        if (DUST_COLLECTION == model) {
            // 集尘
            modeStr = "AA0002000101";
        } else if (WASHING_MOP == model) {
            // 洗拖布
            modeStr = "AA0002000202";
        }
        // JsonBuilder places the command under data point id "158", and the serialised JSON is
        // what gets published.
        JSON json = JsonBuilder.buildJson("158", modeStr);
        // The error code and message are not shown; either outcome only produces a toast.
        TuyaDeviceHandleUtils.getInstance().publishDps(json.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
            }

            @Override
            public void onSuccess() {
                ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
            }
        });
    }

    private void onBaseStationSettingClicked(View view) {
        BaseStationFuncDetailActivity.startActivity(this);
    }

    /**
     * Unmatched codes keep the "未安装" text. Colour and description visibility depend only on
     * whether the code is 0, so code 5 shows red with "未安装", while 0 shows the brand colour and
     * hides the text.
     */
    public final void refreshStatusViews() {
        String waterBoxStatusText = "未安装";
        switch (waterBoxStatus) {
            case 0:
                waterBoxStatusText = "正常";
                break;
            case 1:
                //未安装
                waterBoxStatusText = "未安装";
                break;
            case 2:
                // Only the water box uses a water-out fault text for code 2; the other three show
                // the full text.
                waterBoxStatusText = "出水异常";
                break;
            default:
        }
        String foulWaterStatusText = "未安装";
        switch (foulWaterStatus) {
            case 0:
                foulWaterStatusText = "正常";
                break;
            case 1:
                //未安装
                foulWaterStatusText = "未安装";
                break;
            case 2:
                foulWaterStatusText = "已满";
                break;
            default:
        }
        String mopTrayStatusText = "未安装";
        switch (mopTrayStatus) {
            case 0:
                mopTrayStatusText = "正常";
                break;
            case 1:
                //未安装
                mopTrayStatusText = "未安装";
                break;
            case 2:
                mopTrayStatusText = "已满";
                break;
            default:
        }

        String dustBagStatusText = "未安装";
        switch (dustBagStatus) {
            case 0:
                dustBagStatusText = "正常";
                break;
            case 1:
                //未安装
                dustBagStatusText = "未安装";
                break;
            case 2:
                dustBagStatusText = "已满";
                break;
            default:
        }
        binding.stvWaterBoxStatus.setSolid(UIUtils.getColor(waterBoxStatus==0?R.color.color_brand:R.color.color_ff381f));
        binding.stvFoulWaterStatus.setSolid(UIUtils.getColor(foulWaterStatus==0?R.color.color_brand:R.color.color_ff381f));
        binding.stvMopTrayStatus.setSolid(UIUtils.getColor(mopTrayStatus==0?R.color.color_brand:R.color.color_ff381f));
        binding.stvDustBagStatus.setSolid(UIUtils.getColor(dustBagStatus==0?R.color.color_brand:R.color.color_ff381f));
        binding.stvWaterBoxStatusDesc.setVisibility(waterBoxStatus==0?View.GONE:View.VISIBLE);
        binding.stvFoulWaterStatusDesc.setVisibility(foulWaterStatus==0?View.GONE:View.VISIBLE);
        binding.stvMopTrayStatusDesc.setVisibility(mopTrayStatus==0?View.GONE:View.VISIBLE);
        binding.stvDustBagStatusDesc.setVisibility(dustBagStatus==0?View.GONE:View.VISIBLE);
        binding.stvWaterBoxStatusDesc.setText(waterBoxStatusText);
        binding.stvFoulWaterStatusDesc.setText(foulWaterStatusText);
        binding.stvMopTrayStatusDesc.setText(mopTrayStatusText);
        binding.stvDustBagStatusDesc.setText(dustBagStatusText);
    }

}
