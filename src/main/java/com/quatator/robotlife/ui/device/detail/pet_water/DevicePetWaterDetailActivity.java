/*
 * Shows one pet water dispenser: its name, filter and pump days left, today's water intake, an
 * on/off switch with a water-level animation, a mode switch and a fault banner. Every launcher
 * puts a HomeDeviceInfoBean under "bean", and initData marks that device in TuyaDeviceHandleUtils
 * and then fetches its detail, which reaches the screen through baseModel.deviceDetailInfo. Device
 * status arrives as PetWaterStatusBean EventBus events that are relayed into a LiveData, and its
 * observer merges them into statusBean and drives the switches, animations and banner. statusBean
 * is also the value the switches fall back to when a command sent through the view model fails.
 */
package com.quatator.robotlife.ui.device.detail.pet_water;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.coorchice.library.SuperTextView;
import com.github.florent37.viewanimator.ViewAnimator;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseRxActivity;
import com.quatator.library.bean.DataBase;
import com.quatator.library.framwork.net.callback.SimpleSubscriber;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.PetWaterAnalysis;
import com.quatator.robotlife.bean.PetWaterStatusBean;
import com.quatator.robotlife.databinding.ActivityDevicePetWaterDetailBinding;
import com.quatator.robotlife.dialog.ConfirmDialogPet;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.device.setting.pet_water.DevicePetWaterSettingActivity;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.TitleView;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Date;
import java.util.List;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevicePetWaterDetailActivity extends BaseRxActivity<DevicePetWaterDetailViewModel, ActivityDevicePetWaterDetailBinding> {

    /**
     * Last non-null detail stored by showDeviceDetail; openFilter does nothing while it is null,
     * and refreshDeviceDetail passes it to changeDeviceInit.
     */
    public DeviceDetail deviceDetail;

    /**
     * Polling subscription; startRefreshTimer disposes the old one before replacing it, so at most
     * one poll runs through this field.
     */
    public Disposable refreshTimer;

    public int intakeSum;
    /**
     * Intake total shown on stvWaterIntake: seeded once from the daily list, then raised by each
     * petWaterIntake emission.
     */
    public int waterIntake;

    public int navigationType = 1;
    public String deviceId;
    public String thirdDeviceId;
    public String deviceName;
    public NewConfimDialog confirmDialog;
    public ConfirmDialogPet confirmDialogPet;

    public int defaultMode = -1;

    public static void startActivity(Context context, HomeDeviceInfoBean bean) {
        Intent intent = new Intent(context, DevicePetWaterDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * When true, onDestroy posts ACTION_CHANGE_DEVICE.
     */
    public boolean isChangeDevice = false;
    public boolean isShareDevice;

    /**
     * Same as the one-bean launcher, plus the two flags read back in initData (both default to
     * false when absent).
     */
    public static void startActivity(Context context, HomeDeviceInfoBean bean, boolean isChange, boolean isShareDevice) {
        Intent intent = new Intent(context, DevicePetWaterDetailActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("isChangeDevice", isChange);
        intent.putExtra("isShareDevice", isShareDevice);
        context.startActivity(intent);
    }


    /**
     * Builds the HomeDeviceInfoBean from loose values, because initData reads the id, third id,
     * name and navigation type only from "bean".
     */
    public static void startActivity(Context context, String deviceId, String thirdDevId, String deviceName, int ROBOT_TYPE, String model) {
        Intent intent;
        intent = new Intent(context, DevicePetWaterDetailActivity.class).putExtra("dev_id", deviceId);
        intent.putExtra("third_dev_id", thirdDevId);
        intent.putExtra("robot_type", ROBOT_TYPE);
        intent.putExtra("device_model_name_for_show", model);
        intent.putExtra("name", deviceName);
        HomeDeviceInfoBean bean = new HomeDeviceInfoBean();
        bean.setId(deviceId);
        bean.setThird_dev_id(thirdDevId);
        bean.setName(deviceName);
        bean.setNavigation_type(ROBOT_TYPE);
        bean.setDevice_model_name_for_show(model);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    public String getBarColor() {
        return "#F3F4F8";
    }

    /**
     * Guards updateDailyIntake so only the first daily list sets the total.
     */
    public boolean firstLoad = true;

    @Override
    public Class<DevicePetWaterDetailViewModel> getViewModel() {
        return DevicePetWaterDetailViewModel.class;
    }

    @Override
    public View headView() {
        return mBinding.titleview;
    }

    @Override
    public void initBinding() {
        baseModel.deviceDetailInfo.observe(this, deviceDetail -> {
            showDeviceDetail(deviceDetail);
        });
        // Each emission is a delta added to the running total, e.g. 120 shown plus 15 gives 135;
        // an emission before the first daily list is overwritten when that list arrives.
        TuyaDeviceHandleUtils.getInstance().petWaterIntake.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer d) {
                waterIntake = waterIntake + d;
                mBinding.stvWaterIntake.setText(String.valueOf(waterIntake));
            }
        });
        baseModel.mDayData.observe(this, list -> {
            updateDailyIntake(list);
        });
        baseModel.mPetWaterStatusBeanMutableLiveData.observe(this, new Observer<PetWaterStatusBean>() {
            @Override
            public void onChanged(PetWaterStatusBean petWaterStatusBean) {
                // The first status bean becomes statusBean; later beans copy only switch_status
                // and work_mode into it, so those two fields always hold the latest reported
                // state.
                if(statusBean==null){
                    statusBean=petWaterStatusBean;
                }
                // Any reported intake makes the view model reload analysis for the current date.
                if(petWaterStatusBean.getWater_intake()!=null){
                    baseModel.loadHourForAnalysisRx(thirdDeviceId, new Date(), 1,0);
                }
                if (petWaterStatusBean.getWater_level() != null) {
                    mBinding.tvErr.setText(petWaterStatusBean.getWater_level_simple());
                }
                if (petWaterStatusBean.getSwitch_status() != null) {
                    statusBean.setSwitch_status(petWaterStatusBean.getSwitch_status());
                    mBinding.stsCheck.setState(petWaterStatusBean.getSwitch_status());
                    animateWaterLevel(petWaterStatusBean.getSwitch_status());
                }
                if (petWaterStatusBean.getWork_mode() != null) {
                    statusBean.setWork_mode(petWaterStatusBean.getWork_mode());
                    // A work mode value of 1 puts the mode switch in its open state, and anything
                    // else in its closed state.
                    mBinding.stsMode.setState(petWaterStatusBean.getWork_mode_int() == 1 ? true : false);
                }
                // A fault code with non-empty text shows the banner; a code of "0" collapses it,
                // and when both are true the show runs first and the collapse follows.
                if (petWaterStatusBean.getFault_code() != null && !TextUtils.isEmpty(petWaterStatusBean.getFault_code_simple())) {
                    showFault(new DeviceFaultBean(petWaterStatusBean.getFault_code(), petWaterStatusBean.getFault_code_simple()));
                }
                if (petWaterStatusBean.getFault_code() != null && "0".equals(petWaterStatusBean.getFault_code())) {
                    animateFailOut();
                }

            }
        });
    }

    @Override
    public void initData() {
        isChangeDevice = getIntent().getBooleanExtra("isChangeDevice", false);
        isShareDevice = getIntent().getBooleanExtra("isShareDevice", false);
        // Without a bean there is no device id to query, so the screen closes at once.
        HomeDeviceInfoBean bean = (HomeDeviceInfoBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            finish();
            return;
        }
        deviceId = bean.getId();
        thirdDeviceId = bean.getThird_dev_id();
        deviceName = bean.getName();
        //设备大类型
        navigationType = bean.getNavigation_type();
        //标记当前设备
        TuyaDeviceHandleUtils.getInstance().changeDeviceInit(bean);
        // The first detail fetch runs 300 ms later on the main thread, with false because
        // changeDeviceInit has just run above.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshDeviceDetail(false);
            }
        }, 300);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        //常量屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mBinding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightTextClick() {
            }

            @Override
            public void onRightImgClick() {
                openSettings();

            }

            @Override
            public void onSecRightImgClick() {
            }
        });

        mBinding.stvWaterIntake.setOnClickListener(v -> {
            openAnalysis();
        });

        // Both slide switches and the wave views take the colour ColorUtils.getAPPColor picks from
        // the three main colour resources.
        mBinding.stsMode.setColor_theme(ColorUtils.getAPPColor(this, com.quatator.library.R.color.color_main, com.quatator.library.R.color.color_main_okp, com.quatator.library.R.color.color_main_useer));
        mBinding.stsMode.setRadius(ScreenUtils.dip2px(getActivity(), 15f));
        mBinding.stsMode.setCloseText(UIUtils.getString(R.string.pet_nomal));
        mBinding.stsMode.setOpenText(UIUtils.getString(R.string.pet_samrt));

        mBinding.stvFilter.setOnClickListener(v -> {
            openFilter(true);
        });
        mBinding.stvClean.setOnClickListener(v -> {
            openFilter(false);
        });
        mBinding.stvFail.setOnClickListener(v -> {
            animateFailOutAndHide(true);
        });

        // Sliding the mode switch sends the new position to the device; the switch reverts only if
        // the command fails.
        mBinding.stsMode.setSlideListener(open -> {
            onModeSwitch(open);
        });

        mBinding.stsCheck.setColor_theme(ColorUtils.getAPPColor(this, com.quatator.library.R.color.color_main, com.quatator.library.R.color.color_main_okp, com.quatator.library.R.color.color_main_useer));
        mBinding.stsCheck.setRadius(ScreenUtils.dip2px(getActivity(), 19f));
        mBinding.stsCheck.setCloseText(UIUtils.getString(R.string.text_no_disturb_close));
        mBinding.stsCheck.setOpenText(UIUtils.getString(R.string.text_no_disturb_open));
        mBinding.stsCheck.setSlideListener(open -> {
            onStatusSwitch(open);
        });

        mBinding.mvhWater1.setCloseColor(ColorUtils.getAPPColor(this, com.quatator.library.R.color.color_main, com.quatator.library.R.color.color_main_okp, com.quatator.library.R.color.color_main_useer));
        mBinding.mvhWater1.setStartColor(ColorUtils.getAPPColor(this, com.quatator.library.R.color.color_main, com.quatator.library.R.color.color_main_okp, com.quatator.library.R.color.color_main_useer));
        mBinding.stvFail.setSolid(ColorUtils.getAPPColor(this, com.quatator.library.R.color.color_main, com.quatator.library.R.color.color_main_okp, com.quatator.library.R.color.color_main_useer));
        // Fades the main container from white to the same grey that getBarColor returns.
        ViewAnimator.animate(mBinding.llBg)
                .backgroundColor(Color.WHITE, Color.parseColor("#F3F4F8"))
                .duration(1000)
                .startDelay(100)
                .start();
    }

    /**
     * Sums the item numbers, e.g. 30, 45 and 25 give 100, and an empty list gives 0; the sum is
     * shown only on the first call, and after that the view relies on petWaterIntake deltas.
     */
    private void updateDailyIntake(List<PetWaterAnalysis.Item> list) {
        int dailyTotal = 0;
        for (PetWaterAnalysis.Item item : list) {
            dailyTotal += item.getNumber();
        }
        if (firstLoad) {
            waterIntake = dailyTotal;
            mBinding.stvWaterIntake.setText(String.valueOf(dailyTotal));
            firstLoad = false;
        }
    }

    /**
     * Does the same as the click listener on stvWaterIntake in initView.
     */
    public final void onWaterIntakeClick(View view) {
        openAnalysis();

    }

    public final void openAnalysis() {
        DevicePetWaterAnalysisActivity.startActivity(getActivity(), deviceId, thirdDeviceId, navigationType);

    }

    public final void onFilterClick(View view) {
        openFilter(true);
    }

    public final void onCleanClick(View view) {
        openFilter(false);
    }

    public final void onFailClick(View view) {
        animateFailOutAndHide(true);
    }


    /**
     * Success only logs, leaving the switch where the user slid it; on error the switch returns to
     * statusBean's mode, or stays put if no status has arrived yet.
     */
    public final void onModeSwitch(boolean curruntState) {
        baseModel.checkMode(curruntState, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                LogUtil.e("change work_mode success");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.e("change work_mode  error:" + errorCode);
                if (statusBean != null && mBinding != null) {
                    mBinding.stsMode.setState(statusBean.getWork_mode_int() == 1);
                }
            }
        });

    }

    /**
     * On error the on/off switch returns to the last reported switch_status; success changes
     * nothing, since the next status event updates the view.
     */
    public final void onStatusSwitch(boolean curruntState) {
        baseModel.checkStatus(curruntState, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (statusBean != null && mBinding != null) {
                    mBinding.stsCheck.setState(statusBean.getSwitch_status());
                }
            }
        });

    }

    /**
     * Called at the start of the water animation so the switch can't be slid while the level
     * changes.
     */
    public final void disableSideSlide() {
        if (mBinding != null) mBinding.stsCheck.setSlideable(false);
    }

    public final void enableSideSlide() {
        if (mBinding != null) mBinding.stsCheck.setSlideable(true);
    }

    /**
     * Runs on each frame of the custom 1-to-10 animation and ignores both arguments, only setting
     * vWater3's shader to top-to-bottom.
     */
    public final void applyWaterShader(View view, float progress) {
        if (mBinding != null)
            mBinding.vWater3.setShaderMode(SuperTextView.ShaderMode.TOP_TO_BOTTOM);
    }

    /**
     * Runs after the banner fade-in ends, so the fault text changes only once the banner is fully
     * shown.
     */
    public final void showFaultText(DeviceFaultBean bean) {
        if (mBinding != null)
            mBinding.stvFail.setText(bean.getDesc());

    }

    /**
     * Each tick forces a detail refresh that also re-initialises the device handle.
     */
    public final void onRefreshTick(Long aLong) throws Throwable {
        refreshDeviceDetail(true);
    }


    public PetWaterStatusBean statusBean;

    /**
     * Opens settings for this device with the same ids and navigation type used by the analysis
     * screen.
     */
    public final void openSettings() {
        DevicePetWaterSettingActivity.startActivity(getActivity(), deviceId, thirdDeviceId, navigationType);
    }

    /**
     * The filter tile passes true and the clean tile passes false.
     */
    public final void openFilter(boolean isFilter) {
        if (deviceDetail == null) return;
        DevicePetWaterFilterActivity.startActivity(getActivity(), deviceDetail, isFilter);

    }

    /**
     * With true, flWaterB shrinks to 40dp while vWater1 and vWater2 collapse to 0 and fade to the
     * page grey; with false it grows to 90dp and they return to 5dp and 9dp with their colours.
     * vWater1 and vWater2 must have ColorDrawable backgrounds or the casts fail. Afterwards both
     * switches fade to full alpha, and sliding is disabled from the start of the sequence until
     * its end.
     */
    public final void animateWaterLevel(Boolean isFull) {
        ViewAnimator
                .animate(mBinding.flWaterB)
                .height(mBinding.flWaterB.getHeight(), ScreenUtils.dip2px(getActivity(), isFull ? 40f : 90f))
                .duration(1000)
                .startDelay(100)
                .andAnimate(mBinding.vWater1)
                .height(mBinding.vWater1.getHeight(), ScreenUtils.dip2px(getActivity(), isFull ? 0f : 5f))
                .alpha(mBinding.vWater1.getAlpha(), isFull ? 0.0f : 1.0f)
                .backgroundColor((((ColorDrawable) mBinding.vWater1
                        .getBackground())).getColor(), isFull ? Color.parseColor("#ffF3F4F8") : ColorUtils.getAPPColor(this, com.quatator.library.R.color.color_main, com.quatator.library.R.color.color_main_okp, com.quatator.library.R.color.color_main_useer)
                )
                .duration(1000)
                .startDelay(100)
                .andAnimate(mBinding.vWater2)
                .height(mBinding.vWater2.getHeight(), ScreenUtils.dip2px(getActivity(), isFull ? 0f : 9f))
                .alpha(mBinding.vWater2.getAlpha(), isFull ? 0.0f : 1.0f)
                .backgroundColor((((ColorDrawable) mBinding.vWater2
                        .getBackground())).getColor(), isFull ? Color.parseColor("#ffF3F4F8") : Color.parseColor("#A3CAFF")
                )
                .duration(1000)
                .startDelay(100)
                .andAnimate(mBinding.vWater3)
                .custom((view, progress) -> applyWaterShader(view, progress), 1.0f, 10.0f)
                .alpha(mBinding.vWater3.getAlpha(), 1.0f)
                .duration(1000)
                .startDelay(100)
                .onStart(() -> disableSideSlide())
                .thenAnimate(mBinding.stsCheck, mBinding.stsMode)
                .alpha(mBinding.stsCheck.getAlpha(), 1.0f)
                .onStop(() -> enableSideSlide())
                .duration(500)
                .start();

        // The three wave views share the start translation and alpha read from mvhWater1: they
        // rise to 0 and show when true, and drop 30dp and fade out when false.
        if (isFull) {
            ViewAnimator
                    .animate(mBinding.mvhWater1, mBinding.mvhWater2, mBinding.mvhWater3)
                    .translationY(mBinding.mvhWater1.getTranslationY(), 0f)
                    .alpha(mBinding.mvhWater1.getAlpha(), 1f)
                    .duration(1000)
                    .startDelay(100)
                    .start();
        } else {
            ViewAnimator
                    .animate(mBinding.mvhWater1, mBinding.mvhWater2, mBinding.mvhWater3)
                    .translationY(mBinding.mvhWater1.getTranslationY(), ScreenUtils.dip2px(getActivity(), 30f))
                    .alpha(mBinding.mvhWater1.getAlpha(), 0f)
                    .duration(1000)
                    .startDelay(100)
                    .start();
        }

    }


    /**
     * The tag holds the fault id, and the banner is made visible before the fade because
     * animateFailOut leaves it GONE.
     */
    public final void showFault(DeviceFaultBean faultBean) {
        if (mBinding.stvFail.getVisibility() == View.GONE) {
            mBinding.stvFail.setVisibility(View.VISIBLE);
        }
        mBinding.stvFail.setTag(faultBean.getId());
        ViewAnimator.animate(mBinding.stvFail)
                .alpha(mBinding.stvFail.getAlpha(), 1.0f)
                .duration(300)
                .onStop(() -> showFaultText(faultBean))
                .start();
    }


    public final void animateFailOut() {
        // The banner collapses to zero height and then becomes GONE with its layout height
        // restored. showFault later restores visibility and alpha.
        final int restoreHeight = mBinding.stvFail.getLayoutParams().height;
        ViewAnimator.animate(mBinding.stvFail)
                .height(mBinding.stvFail.getHeight(), 0f)
                .alpha(mBinding.stvFail.getAlpha(), 0.0f)
                .duration(300)
                .onStop(() -> {
                    hideFailView();
                    // The binding is checked again because onStop runs 300 ms later.
                    if (mBinding != null) {
                        mBinding.stvFail.getLayoutParams().height = restoreHeight;
                        mBinding.stvFail.requestLayout();
                    }
                })
                .start();
    }

    /**
     * Runs the same collapse as animateFailOut; tapping the banner uses it to dismiss the current
     * fault.
     */
    public final void animateFailOutAndHide(boolean needHide) {
        final int restoreHeight = mBinding.stvFail.getLayoutParams().height;
        ViewAnimator.animate(mBinding.stvFail)
                .height(mBinding.stvFail.getHeight(), 0f)
                .alpha(mBinding.stvFail.getAlpha(), 0.0f)
                .duration(300)
                .onStop(() -> {
                    hideFailViewOnStop();
                    if (mBinding != null) {
                        mBinding.stvFail.getLayoutParams().height = restoreHeight;
                        mBinding.stvFail.requestLayout();
                    }
                })
                .start();
    }

    public final void hideFailView() {
        if (mBinding != null) mBinding.stvFail.setVisibility(View.GONE);

    }

    public final void hideFailViewOnStop() {
        if (mBinding != null) mBinding.stvFail.setVisibility(View.GONE);
    }


    /**
     * Polls the detail every 15 * 1000 (15000) through the base class interval, with each tick
     * re-initialising the device handle.
     */
    public final void startRefreshTimer() {
        if (refreshTimer != null) refreshTimer.dispose();
        refreshTimer = interval(15 * 1000,
                aLong -> refreshDeviceDetail(true));
    }


    @Override
    public ActivityDevicePetWaterDetailBinding inflater(LayoutInflater layoutInflater) {
        return ActivityDevicePetWaterDetailBinding.inflate(layoutInflater);
    }

    /**
     * 刷新设备详情，refreshDeviceHandle 为 true 时重新初始化当前涂鸦设备
     */
    public final void refreshDeviceDetail(boolean refreshDeviceHandle) {
        // A successful result goes through deviceDetailInfo, so showDeviceDetail updates the view.
        // When the observer is active, setValue delivers the data before changeDeviceInit reads
        // the deviceDetail field; on failure that field still holds the previous detail, or null
        // if none has arrived.
        baseModel.getDeviceDetailInfo(deviceId, new SimpleSubscriber<DataBase<DeviceDetail>, DeviceDetail>() {
            @Override
            public void onCallSuccess(DeviceDetail data) {
                baseModel.deviceDetailInfo.setValue(data);
                if (refreshDeviceHandle) {
                    TuyaDeviceHandleUtils.getInstance().changeDeviceInit(deviceDetail);
                }
            }

            @Override
            public void onCallFail(String errorMsg) {
                ToastUtils.show(errorMsg);
                if (refreshDeviceHandle) {
                    TuyaDeviceHandleUtils.getInstance().changeDeviceInit(deviceDetail);
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        // super runs first, and the change event is posted only for launches that passed
        // isChangeDevice as true.
        super.onDestroy();
        if (isChangeDevice) {
            EventBusHelper.post("ACTION_CHANGE_DEVICE", EventBus.getDefault());
        }
    }

    /**
     * A null detail is ignored, keeping the last one; the day counts show as number plus the day
     * string, e.g. 12 becomes "12" followed by pet_day.
     */
    public final void showDeviceDetail(DeviceDetail deviceDetail) {
        if (deviceDetail != null) {
            this.deviceDetail = deviceDetail;

            String name = deviceDetail.getName();
            if (!TextUtils.isEmpty(name)) {
                mBinding.titleview.setTitle(name);
            }
            mBinding.stvFilterDays.setText("" + deviceDetail.getFilterRest() + UIUtils.getString(R.string.pet_day));
            mBinding.stvPumpTime.setText(deviceDetail.getCleanRest() + UIUtils.getString(R.string.pet_day));
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
        // Unknown tags are ignored. An update event's message becomes the title only if it is
        // non-empty, and a pet update refetches without re-initialising the device handle.
        String tag = event.getTag();
        switch (tag) {
            case "ACTION_UPDATE_DEVICE":
                String msg = event.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    mBinding.titleview.setTitle(msg);
                }
                break;
            case "action_device_upgrade_update":
                baseModel.checkDeviceUpgrade(thirdDeviceId);
                break;
            case "ACTION_DEVICE_Pet_Update":
                refreshDeviceDetail(false);
                break;
        }
    }

    //涂鸦设备信息回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PetWaterStatusBean statusBean) {
        LogUtil.e("rec petdev info:"+statusBean.toString());
        baseModel.mPetWaterStatusBeanMutableLiveData.setValue(statusBean);
    }


}
