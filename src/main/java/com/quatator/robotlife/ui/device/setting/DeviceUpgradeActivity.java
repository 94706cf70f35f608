/*
 * Shows a device's firmware versions, starts a firmware upgrade, tracks its progress and shows a
 * success or failure screen. Setup reads the device id and battery level from the intent. On IoT
 * platform 4 it then calls either a part-number check endpoint or an OTA query endpoint; on other
 * platforms it asks DeviceManagerUtils for upgrade info. Each path fills the version texts and
 * shows either the upgrade panel or the no-upgrade panel. On platform 4 the upgrade command goes
 * through WebSocketUtils, with progress simulated by a one-second timer, a failure shown if no
 * result arrives within eight minutes, and the result delivered by the otaUpdateStatus LiveData;
 * other upgrades run through an IThingOta listener. After a success, a server check may show an
 * app-upgrade tip dialog, limited per product key and version to once a day and hidden for seven
 * days on request, using timestamps stored in SharePrefsUtils.
 */
package com.quatator.robotlife.ui.device.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IOtaListener;
import com.calverex.smart.sdk.api.IThingOta;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.OTAErrorMessageBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.BuiltinLanguageCatalog;
import com.quatator.library.utils.LanguageUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DetailAppUpgradeTipBean;
import com.quatator.robotlife.bean.DeviceInfoCoolkitBean;
import com.quatator.robotlife.bean.DeviceInfoListCoolkitBean;
import com.quatator.robotlife.bean.OtaInfoListCoolkit;
import com.quatator.robotlife.bean.OtaRequestInfoCoolkit;
import com.quatator.robotlife.databinding.ActivityDeviceUpgradeBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.navigation.BackNavigation;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui2.detail.dialog.DetailAppUpgradeTipDialog;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.DateUtil;
import com.quatator.robotlife.uitils.DeviceUpgradePermissionUtils;
import com.quatator.robotlife.uitils.DeviceVersionChecker;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.Utils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/*
 * 固件升级页
 */
public class DeviceUpgradeActivity extends BaseActivity {
    /**
     * Each prefix is joined with a product key and version, for example IGNORE_KEY_PREFIX + "P1" +
     * "_" + "2.1" gives "detail_app_upgrade_tip_ignore_P1_2.1". The ignore key holds the time the
     * user asked to hide the tip for a week, the daily key drives the once-a-day check, and the
     * shown key is written together with the daily key each time the dialog opens.
     */
    public static final String IGNORE_KEY_PREFIX = "detail_app_upgrade_tip_ignore_";
    public static final String SHOWN_KEY_PREFIX = "detail_app_upgrade_tip_dialog_shown_";
    public static final String DAILY_KEY_PREFIX = "detail_app_upgrade_tip_daily_show_";
    public ActivityDeviceUpgradeBinding binding;
    /**
     * Filled only by loadUpgradeInfo. On platforms other than 4 the upgrade button does nothing
     * while this is still null.
     */
    public List<UpgradeInfoBean> upgradeInfoList;
    /**
     * Only the description of the first entry is shown, in bindVersionInfo.
     */
    public List<UpgradeInfoBean> upgradeDescList;

    public String deviceId;
    /**
     * Copied from the isStartUpgrade flag of the upgrade-info callback. When true, finish() opens
     * MainActivity and closes this page even while an upgrade is running.
     */
    public boolean returnToMainOnFinish = false;
    // 是否首次 resume，首次不显示升级结果
    public boolean firstResume = true;
    /**
     * Kept from onSubscribe so the progress timer can be stopped on a result, on reaching 98 and
     * in onChildDestroy. A live value also stops startProgressTimer from starting a second timer.
     */
    public Disposable progressDisposable;
    /**
     * One-shot timeout subscription. It is disposed on its own tick or in onChildDestroy, and a
     * live value blocks a second start.
     */
    public Disposable timeoutDisposable;

    /**
     * Percentage shown on the progress bar. It is written by the SDK listener, by the simulated
     * timer and by the device-status response, and the timer reads it as the base for its next
     * step.
     */
    public int progress;
    public OnBackPressedCallback backPressedCallback;
    /**
     * Firmware version a platform-4 upgrade should install, set by the OTA query or the
     * part-number check. It is sent with model and binList in the upgrade command and takes
     * priority in getUpgradeVersion.
     */
    public String targetVersion;
    /**
     * Device model for platform 4, set by queryOtaInfo or checkDeviceUpgradeFromPNDevice. It is
     * sent in the upgrade command and used as the product parameter of loadOtaConfig.
     */
    public String model;
    /**
     * Firmware files for the platform-4 upgrade command. The OTA query replaces the list, while
     * the part-number check appends one entry.
     */
    public List<OtaInfoListCoolkit.BinList> binList = new ArrayList<>();

    /**
     * Cleared when a platform-4 upgrade starts and set when the status LiveData reports "fail" or
     * "success". The timeout timer shows a failure only while this is still false.
     */
    public boolean upgradeDone;
    /**
     * Set by every updateProgress call and cleared by both result screens. While true, finish()
     * keeps the page open unless the recovery or returnToMainOnFinish branch applies.
     */
    public boolean upgrading;
    public boolean upgradeStarted;//是否点过升级
    public boolean upgradeFinished; //是否已完成升级成功或失败
    public DetailAppUpgradeTipDialog upgradeTipDialog;
    /**
     * Set just before the tip request is sent, so that at most one app-upgrade tip request is made
     * per page instance.
     */
    public boolean upgradeTipRequested;
    public int electricity;//机器当前电量
    public String hardwareVersion;//type 9 固件的当前版本号

    /**
     * The observer is tied to this activity's lifecycle. Because LiveData hands its latest value
     * to a new active observer, the "ota" value written in initData on platform 4 keeps an older
     * fail or success from being replayed here.
     */
    private void observeOtaStatus() {
        WebSocketUtils.getInstance().otaUpdateStatus.observe(this, this::onOtaStatusChanged);
    }
    /**
     * Only "fail" and "success" have an effect; any other value, including "ota", leaves the
     * screen unchanged.
     */
    private void onOtaStatusChanged(String status){
        if (!TextUtils.isEmpty(status) && status.equals("fail")){
            upgradeDone = true;
            showUpgradeFailed();
        } else if(!TextUtils.isEmpty(status) && status.equals("success")){
            upgradeDone = true;
            showUpgradeSuccessResult();
        }
    }

    /**
     * The two extras are read back by initData under the same keys. When the extra is missing,
     * electricity is read as 0.
     */
    public static void startActivity(Context context,String deviceId,int electricity) {
        Intent intent = new Intent(context, DeviceUpgradeActivity.class);
        intent.putExtra("third_dev_id",deviceId);
        intent.putExtra("electricity",electricity);
        context.startActivity(intent);
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_device_upgrade);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_upgrade);
        // The returned callback is enabled by updateProgress and disabled by both result screens,
        // so back presses are intercepted only while progress is on screen.
        backPressedCallback = BackNavigation.consume(this, upgrading);
        // Runs after the binding exists, because initData sets the title and its network paths
        // update the loading layout.
        initData();
        initView();
        observeOtaStatus();
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        // Clears the shared OTA-in-progress flag that each upgrade start sets, so the flag is
        // false once this page is gone.
        TuyaDeviceHandleUtils.getInstance().setUpdateStatusOta(false);
        if (progressDisposable != null){
            progressDisposable.dispose();
        }
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
        // Dismissing the dialog before the activity is destroyed keeps its window from outliving
        // the activity. The dismiss listener also clears the field.
        if (upgradeTipDialog != null && upgradeTipDialog.isShowing()) {
            upgradeTipDialog.dismiss();
            upgradeTipDialog = null;
        }
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        if (!firstResume && upgradeStarted) {
            // 点过升级后再回到页面时，刷新升级状态以便显示成功/失败
            loadUpgradeInfo();
        }
        firstResume = false;
    }

    private void initData() {
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("third_dev_id");
        electricity = intent.getIntExtra("electricity",0);
        // Pet device models get a different page title.
        if ("PF1".equals(SharedPrefs.getInstance().getDeviceModelName())) {
            binding.titleview.setTitle(UIUtils.getString(R.string.text_hardware_upgrades_pet));
        }
        // 平台 4：coolkit
        if (SharedPrefs.getInstance().getIotPlatform() == 4) {
            // Resets the shared status before the observer is registered, so only results produced
            // after this point reach onOtaStatusChanged.
            WebSocketUtils.getInstance().otaUpdateStatus.setValue("ota");
            // A non-empty part number sends the check to the part-number endpoint; otherwise the
            // generic OTA query is used. Platform 4 never calls loadUpgradeInfo here.
            if (!TextUtils.isEmpty(TuyaDeviceHandleUtils.getInstance().getOtaRequestInfo().getPn())) {
                checkDeviceUpgradeFromPNDevice(deviceId);
                return;
            }
            queryOtaInfo();
            return;
        }
        loadUpgradeInfo();
    }

    private void initView() {
        // 非创建家庭的成员且为 M3 系列时隐藏升级按钮
        if (!SharedPrefs.getInstance().isCreateHomeRole()
                && EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(),
                EquipmentConfig.Companion.getM3Series())) {
            binding.btnUpgrage.setVisibility(View.GONE);
        } else {
            binding.btnUpgrage.setVisibility(View.VISIBLE);
        }
        // Read once, and the click listener below keeps using this value.
        int iotPlatform = SharedPrefs.getInstance().getIotPlatform();
        binding.btnUpgrage.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button,
                R.drawable.primary_button_okp, R.drawable.primary_button_useer));
        binding.btnSuccessOrFaild.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button,
                R.drawable.primary_button_okp, R.drawable.primary_button_useer));
        // Branches are tried in order. A pet sub-model always upgrades through the SDK with no
        // battery check. Next, a passed battery-and-charging check upgrades through WebSocketUtils
        // on platform 4 or through the SDK elsewhere. Next, a current type 9 version of "1.0.0"
        // upgrades without a battery check; hardwareVersion is only filled by bindVersionInfo.
        // Next, a platform-4 version ending in a special suffix upgrades through WebSocketUtils.
        // Otherwise a toast explains the refusal. Example: platform 4, battery check failed,
        // version "1.2.100" takes the suffix branch.
        binding.btnUpgrage.setOnClickListener(v -> {
            String subModelName = SharedPrefs.getInstance().getPetDeviceModelName();
            // Platform 4 does not use upgradeInfoList, so only other platforms wait for it.
            if (upgradeInfoList == null && iotPlatform != 4){return;}
            boolean canUpgradeCharging = canUpgradeWithCharging();
            boolean canUpgradeCK = false;
            if (iotPlatform == 4 && hasSpecialVersionSuffix()){
                canUpgradeCK = true;
            }
            if("PF1".equals(subModelName)){
                updateProgress(0);
                startUpgrade();
            }else if (canUpgradeCharging){
                updateProgress(0);
                // The platform-4 upgrade does not set upgradeStarted, so onChildResume never
                // reloads info for it; its result comes from the status LiveData or from the
                // timeout.
                if (iotPlatform == 4){
                    binding.titleview.showLeftImage(false);
                    upgradeDone = false;
                    TuyaDeviceHandleUtils.getInstance().setUpdateStatusOta(true);
                    // The timeout timer is started before the command is sent, so a command that
                    // never gets a reply still ends on the failure screen after eight minutes.
                    startTimeoutTimer();
                    startProgressTimer();
                    WebSocketUtils.getInstance().deviceOtaUpdate(deviceId, model, targetVersion, binList);
                }else {
                    startUpgrade();
                }
                // The tracking event is sent only from this branch.
                LogUploadUtils.uploadTrackEventLog("btn_click", "robot_upgrade", "");
            }else if ("1.0.0".equals(hardwareVersion)){//初始版本，不用检查电量
                updateProgress(0);
                startUpgrade();
            }else if(canUpgradeCK){
                updateProgress(0);
                binding.titleview.showLeftImage(false);
                upgradeDone = false;
                TuyaDeviceHandleUtils.getInstance().setUpdateStatusOta(true);
                startTimeoutTimer();
                startProgressTimer();
                WebSocketUtils.getInstance().deviceOtaUpdate(deviceId, model, targetVersion, binList);
            } else {
                // Both refusal messages come from getUpgradeToastRes.
                int toastRes = getUpgradeToastRes();
                Toast.makeText(DeviceUpgradeActivity.this, UIUtils.getString(toastRes), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Picks between two refusal messages. DeviceUpgradePermissionUtils decides from the battery
     * level and whether the device is on its charging pile or charging.
     */
    public final int getUpgradeToastRes() {
        if (DeviceUpgradePermissionUtils.shouldShowChargingPileLowBatteryToast(
                electricity,
                TuyaDeviceHandleUtils.getInstance().getOnChargingPile() || TuyaDeviceHandleUtils.getInstance().isCharging())) {
            return R.string.text_device_upgrade_charging_pile_tomast;
        }
        return R.string.text_device_upgrade_tomast;
    }

    /**
     * Creates a new IThingOta for the device on every call. Each of the four terminal callbacks
     * (failure, failure with text, success, timeout) resets progress to 0, destroys the OTA
     * instance and posts a UI step that clears upgradeStarted before showing the result. Clearing
     * it stops onChildResume from reloading once a result is known.
     */
    public void startUpgrade() {
        TuyaDeviceHandleUtils.getInstance().setUpdateStatusOta(true);
        // While this is set, returning to the page reloads upgrade info through onChildResume, and
        // updateUpgradeVisibility then turns the reloaded state into a result.
        upgradeStarted = true;
        binding.titleview.showLeftImage(false);
        binding.titleview.setTitle(UIUtils.getString(R.string.text_hardware_upgrades));
        IThingOta mThingOta = ThingHomeSdk.newOTAInstance(deviceId);
        mThingOta.setOtaListener(new IOtaListener() {
            @Override
            public void onFailure(int type, String code, String error) {
                progress = 0;
                mThingOta.onDestroy();
                Log.d(TAG, "upgrade failure, errorCode = " + code + ",errorMessage = " + error);
                mUiHandler.post(() -> {
                    upgradeStarted = false;
                    showUpgradeFailed();
                });
            }

            @Override
            public void onFailureWithText(int type, String code, OTAErrorMessageBean otaErrorMessageBean) {
                progress = 0;
                mThingOta.onDestroy();
                Log.d(TAG, "upgrade failure, errorCode = " + code + ",errorMessage = " + otaErrorMessageBean.text);
                mUiHandler.post(() -> {
                    upgradeStarted = false;
                    showUpgradeFailed();
                });
            }

            @Override
            public void onProgress(int downloadProgress, int upgradeProgress) {
                // Only upgradeProgress drives the bar; downloadProgress is not used.
                progress = upgradeProgress;
                Log.d(TAG, "upgrade progress = " + upgradeProgress);
                mUiHandler.post(() -> updateProgress(upgradeProgress));
            }

            @Override
            public void onStatusChanged(int upgradeStatus, int type) {
                Log.d(TAG, "onStatusChanged:" + upgradeStatus);
            }

            @Override
            public void onSuccess(int type) {
                progress = 0;
                mThingOta.onDestroy();
                Log.d(TAG, "upgrade success");
                mUiHandler.post(() -> {
                    upgradeStarted = false;
                    showUpgradeSuccessResult();
                });
            }

            @Override
            public void onTimeout(int type) {
                progress = 0;
                mThingOta.onDestroy();
                mUiHandler.post(() -> {
                    upgradeStarted = false;
                    showUpgradeFailed();
                });
                Log.d(TAG, "upgrade timeout");
            }
        });
        // The listener is attached before startOta, so the first callbacks are not lost.
        mThingOta.startOta();
    }

    /**
     * The callback stores both lists and the return-to-main flag, then binds versions. When
     * isShowDialog is set it starts the upgrade at once and shows the bar at the current progress
     * value; otherwise it switches the panels. On error the loading layout shows a retry that
     * calls this method again.
     */
    public final void loadUpgradeInfo() {
        DeviceManagerUtils.checkDeviceUpgrade(deviceId, new DeviceManagerUtils.DeviceUpgradeCallBack() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> mUpgradeInfoList, boolean isUpgrade, boolean isShowDialog, boolean isStartUpgrade, List<UpgradeInfoBean> upgradeDescList) {
                upgradeInfoList = mUpgradeInfoList;
                DeviceUpgradeActivity.this.upgradeDescList = upgradeDescList;
                returnToMainOnFinish = isStartUpgrade;
                bindVersionInfo();
                if (isShowDialog) {
                    updateProgress(progress);
                    startUpgrade();
                } else {
                    // upgradeStarted is passed so that a reload after an SDK upgrade can be turned
                    // into a success or failure screen.
                    updateUpgradeVisibility(isUpgrade, upgradeStarted);
                }
                binding.loadingLayout.showContent();
            }

            @Override
            public void onError(String error) {
                binding.loadingLayout.showError(v -> loadUpgradeInfo());
            }
        });
    }

    /**
     * Expects upgradeInfoList to be set. The type 0 entry supplies the value shown in parentheses
     * and the type 9 entry supplies the main version; an empty target version falls back to the
     * current one, and a later entry of the same type overwrites an earlier one. Example on a
     * gyroscope robot: type 9 current "1.2" target "1.3", type 0 current "2.0" target "" gives
     * "v1.2(2.0)" and "v1.3(2.0)"; other robots show "v2.0" for both.
     */
    public final void bindVersionInfo() {
        String curVersion = "";
        String version = "";
        String curMcu = "";
        String mcu = "";

        for (int i = 0; i < upgradeInfoList.size(); i++) {
            if (upgradeInfoList.get(i).getType() == 0) {
                curMcu = upgradeInfoList.get(i).getCurrentVersion();
                if (TextUtils.isEmpty(upgradeInfoList.get(i).getVersion())) {
                    mcu = curMcu;
                } else {
                    mcu = upgradeInfoList.get(i).getVersion();
                }
            } else if (upgradeInfoList.get(i).getType() == 9) {
                curVersion = upgradeInfoList.get(i).getCurrentVersion();
                // hardwareVersion is set only here; the upgrade button's "1.0.0" branch and
                // getTargetVersion read it.
                hardwareVersion = upgradeInfoList.get(i).getCurrentVersion();
                if (TextUtils.isEmpty(upgradeInfoList.get(i).getVersion())) {
                    version = curVersion;
                } else {
                    version = upgradeInfoList.get(i).getVersion();
                }
            }
        }
        // When the list is null or empty the description view keeps its previous state.
        if (upgradeDescList != null && upgradeDescList.size() > 0) {
            String desc = upgradeDescList.get(0).getDesc();
            if (TextUtils.isEmpty(desc)) {
                binding.tvUpgradeContent.setVisibility(View.GONE);
            } else {
                binding.tvUpgradeContent.setVisibility(View.VISIBLE);
                binding.tvUpgradeContent.setText(desc);
            }
        }
        String curVersionValue = "";

        // Both parts must be non-empty; otherwise an empty string is formatted into the text.
        if (!TextUtils.isEmpty(curVersion) && !TextUtils.isEmpty(curMcu)) {
            if (SharedPrefs.getInstance().getNavigationType(deviceId) == IOTConfig.RobotType.GYROSCOPE_TYPE){
                curVersionValue =  "v" + curVersion + "(" + curMcu + ")";
            }else{
                curVersionValue =  "v" + curMcu;
            }
        }
        String versionValue = "";
        if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(mcu)) {
            if (SharedPrefs.getInstance().getNavigationType(deviceId) == IOTConfig.RobotType.GYROSCOPE_TYPE){
                versionValue =  "v" + version + "(" + mcu + ")";
            }else {
                versionValue =  "v" + mcu;
            }
        }
        binding.tvCurVersion.setText(String.format(UIUtils.getString(R.string.text_device_cur_version), curVersionValue));
        binding.tvUpgradeCurVersion.setText(String.format(UIUtils.getString(R.string.text_device_cur_version), curVersionValue));
        binding.tvVersionCode.setText(String.format(UIUtils.getString(R.string.text_format_hardware_upgrades_version), versionValue));
    }

    /**
     * Hides the tips block once a result has been shown, then swaps between the upgrade panel and
     * the no-upgrade panel.
     */
    public final void updateUpgradeVisibility(boolean isUpgrade, boolean isStartUpgrade) {
       //已经完成升级成功或失败,不再显示提示信息
        if (upgradeFinished){
            binding.clUpgradeTips.setVisibility(View.GONE);
        }else {
            binding.clUpgradeTips.setVisibility(View.VISIBLE);
        }
        if (isUpgrade) {
            binding.clHasUpgrade.setVisibility(View.VISIBLE);
            //设置固件升级的提示文案
            CharSequence upgradeTips = "";
            if("PF1".equals(SharedPrefs.getInstance().getDeviceModelName())){
                upgradeTips = AppStrings.getText(R.string.text_pet_hardware_upgrades_tips_1);
                binding.tvCurrentVersionDesc.setText(upgradeTips);
            }else{
                upgradeTips = AppStrings.getText(R.string.text_hardware_upgrades_tips_1);
                binding.tvCurrentVersionDesc.setText(upgradeTips);
            }
            binding.llNoUpgrade.setVisibility(View.GONE);
        } else {
            binding.clHasUpgrade.setVisibility(View.GONE);
            binding.llNoUpgrade.setVisibility(View.VISIBLE);
        }

        // This only applies after a return to the page following an SDK upgrade. If no upgrade is
        // offered any more, the upgrade is taken as successful; if one is still offered, it is
        // taken as failed. Clearing upgradeStarted makes this happen once.
        if (!firstResume && !isUpgrade && upgradeStarted) {
            upgradeStarted = false;
            showUpgradeSuccessResult();
        } else if (!firstResume && isUpgrade && upgradeStarted) {
            upgradeStarted = false;
            showUpgradeFailed();
        }
    }

    /**
     * Marks the flow finished, shows the back arrow, posts the update event, stops the progress
     * timer, releases the back lock and shows the success panel, whose button opens MainActivity.
     * It then may request the app-upgrade tip.
     */
    public final void showUpgradeSuccessResult() {
        upgradeFinished = true;
        binding.titleview.showLeftImage(true);
        EventBusHelper.post("action_device_upgrade_update", EventBus.getDefault());
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        upgrading = false;
        // Disabling the back callback lets back presses reach finish() again; upgrading is already
        // false.
        backPressedCallback.setEnabled(false);
        binding.clUpgradeTips.setVisibility(View.GONE);
        binding.clUpgrade.setVisibility(View.GONE);
        binding.clUpgradeResult.setVisibility(View.VISIBLE);
        binding.ivResult.setImageResource(R.mipmap.icon_progress_success);
        binding.tvUpgradeResult.setText(UIUtils.getString(R.string.text_device_upgrade_success));
        binding.tvUpgradeResultTips.setText(UIUtils.getString(R.string.text_device_upgrade_success_tips));
        binding.btnSuccessOrFaild.setText(UIUtils.getString(R.string.text_back_index));
        binding.btnSuccessOrFaild.setOnClickListener(v -> {
            MainActivity.startActivity(mContext, 0);
        });
        checkDetailAppUpgradeTip();
    }

    /**
     * Same panel switch as success, but the back arrow stays hidden, no event is posted and no tip
     * is requested. The button also opens MainActivity.
     */
    public final void showUpgradeFailed() {
        upgradeFinished = true;
        binding.titleview.showLeftImage(false);
        upgrading = false;
        backPressedCallback.setEnabled(false);
        binding.clUpgradeTips.setVisibility(View.GONE);
        binding.clUpgrade.setVisibility(View.GONE);
        binding.clUpgradeResult.setVisibility(View.VISIBLE);
        binding.ivResult.setImageResource(R.mipmap.icon_progress_faild);
        binding.tvUpgradeResult.setText(UIUtils.getString(R.string.text_device_upgrade_faild));
        // Pet device models get their own failure hint text.
        if("PF1".equals(SharedPrefs.getInstance().getDeviceModelName())){
            binding.tvUpgradeResultTips.setText(UIUtils.getString(R.string.text_pet_device_upgrade_faild_tips));
        }else{
            binding.tvUpgradeResultTips.setText(UIUtils.getString(R.string.text_device_upgrade_faild_tips));
        }
        binding.btnSuccessOrFaild.setText(UIUtils.getString(R.string.text_h5_proceed_confirm));
        binding.btnSuccessOrFaild.setOnClickListener(v -> MainActivity.startActivity(mContext, 0));
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
    }

    @Override
    public void finish() {
        if (isStartFromRecovery()) {
            super.finish();
            return;
        }
        if (returnToMainOnFinish) {
            MainActivity.startActivity(mContext, 0);
            super.finish();
            return;
        }
        //升级中，禁用返回
        if (upgrading) {
            return;
        }
        super.finish();
    }

    /**
     * Each call re-enters the in-progress state, so updateProgress(0) also switches from the tips
     * panel to the progress panel. Example: 37 sets the bar to 37 and the label to "37%".
     */
    public final void updateProgress(int progress) {
        upgrading = true;
        backPressedCallback.setEnabled(true);
        binding.clUpgradeTips.setVisibility(View.GONE);
        binding.clUpgrade.setVisibility(View.VISIBLE);
        binding.clUpgradeResult.setVisibility(View.GONE);
        binding.vProgress.setProgress(progress);
        binding.tvProgress.setText(String.valueOf(progress).concat("%"));
    }

    /**
     * Priority is targetVersion, then the first type 9 entry (target, else current), then the
     * first entry of the list. Example: no targetVersion and a type 9 entry with version "" and
     * current "1.4" gives "1.4".
     */
    public final String getUpgradeVersion() {
        if (!TextUtils.isEmpty(targetVersion)) {
            return targetVersion;
        }
        if (upgradeInfoList == null || upgradeInfoList.isEmpty()) {
            return "";
        }
        for (UpgradeInfoBean item : upgradeInfoList) {
            if (item != null && item.getType() == 9) {
                if (!TextUtils.isEmpty(item.getVersion())) {
                    return item.getVersion();
                }
                return item.getCurrentVersion();
            }
        }
        UpgradeInfoBean firstItem = upgradeInfoList.get(0);
        if (firstItem == null) {
            return "";
        }
        if (!TextUtils.isEmpty(firstItem.getVersion())) {
            return firstItem.getVersion();
        }
        return firstItem.getCurrentVersion();
    }

    public final String buildIgnoreKey(String productKey, String version) {
        return IGNORE_KEY_PREFIX + productKey + "_" + version;
    }

    /**
     * Stores the current time as the moment the user chose to hide the tip for this product and
     * version.
     */
    public final void saveIgnoreTime(String productKey, String version) {
        SharePrefsUtils.getInstance().setCommonLong(buildIgnoreKey(productKey, version), System.currentTimeMillis());
    }

    /**
     * A stored 0 means the tip was never hidden. 604800000 ms is 7 × 24 × 3600 × 1000, so a tip
     * hidden three days ago still counts as hidden and one hidden eight days ago does not.
     */
    public final boolean isTipIgnored(String productKey, String version) {
        long lastIgnoreTime = SharePrefsUtils.getInstance().getCommonLong(buildIgnoreKey(productKey, version), 0L);
        // 7 天内忽略
        return lastIgnoreTime > 0L && System.currentTimeMillis() - lastIgnoreTime < 604800000L;
    }

    /**
     * The same inputs as getUpgradeToastRes; DeviceUpgradePermissionUtils decides whether the
     * battery level and charging state allow an upgrade.
     */
    public final boolean canUpgradeWithCharging() {
        return DeviceUpgradePermissionUtils.canUpgradeSweeper(
                electricity,
                TuyaDeviceHandleUtils.getInstance().getOnChargingPile() || TuyaDeviceHandleUtils.getInstance().isCharging());
    }

    public final void openBrowser(String url) {
        // An empty link from the tip data opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DeviceVersionChecker.INSTANCE.openBrowser(this, url);
    }

    /**
     * Runs only once per page and only for gyroscope or laser robots. It needs both a product key
     * and a version, and stops when the tip is hidden for the week or was already shown today for
     * this version.
     */
    public final void checkDetailAppUpgradeTip() {
        if (upgradeTipRequested || !isGyroOrLaserRobot()) {
            return;
        }
        String productKey = getProductKey();
        String version = getUpgradeVersion();
        if (TextUtils.isEmpty(productKey) || TextUtils.isEmpty(version) || isTipIgnored(productKey, version) || isTipShownToday(productKey, version)) {
            return;
        }
        //OTA 记录的版本今日已弹过时，把 daily 记到当前版本，不再请求接口
        if (isTipShownToday(productKey, getTargetVersion())) {
            saveDailyShowTime(productKey, version);
            return;
        }
        // Set before sending, so neither a failed request nor a success can start a second request
        // from this page.
        upgradeTipRequested = true;
        RestClient.builder()
                .url(Config.URL.CHECK_DETAIL_APP_UPGRADE_TIP)
                .params("third_product_id", productKey)
                .params("firmware_version", version)
                .success(new JsonSuccess<DetailAppUpgradeTipBean>() {
                    @Override
                    public void onSuccess(DetailAppUpgradeTipBean bean) {
                        if (bean == null) {
                            return;
                        }
                        showUpgradeTipDialog(bean.getData(), productKey, version);
                    }
                })
                .error(DeviceUpgradeActivity::logAppUpgradeTipError)
                .failure(DeviceUpgradeActivity::logAppUpgradeTipFailure)
                .build()
                .post();
    }

    /**
     * The hidden-for-a-week check is repeated because the user may have chosen it during the
     * network round trip. A finishing or destroyed activity cannot host a dialog, so those cases
     * return early.
     */
    public final void showUpgradeTipDialog(DetailAppUpgradeTipBean.DataEntity data, String productKey, String version) {
        if (data == null || !data.shouldShow() || isFinishing() || isDestroyed()) {
            return;
        }
        String content = data.getDisplayContent();
        if (TextUtils.isEmpty(content) || isTipIgnored(productKey, version)) {
            return;
        }
        if (upgradeTipDialog != null && upgradeTipDialog.isShowing()) {
            return;
        }
        // The show time is saved before the dialog opens, so the once-a-day limit holds however
        // the dialog is closed.
        saveTipShown(productKey, version);
        upgradeTipDialog = new DetailAppUpgradeTipDialog(this);
        // Clearing the field on dismiss lets a later call open a new dialog.
        upgradeTipDialog.setOnDismissListener(dialog -> upgradeTipDialog = null);
        upgradeTipDialog.showDialog(
                buildTipTitle(),
                content,
                new DetailAppUpgradeTipDialog.Callback() {
                    @Override
                    public void onClose(boolean noMoreOneWeek) {
                        AddDeviceTrackUtils.appUpgradeTipReport(
                                "detail_close",
                                noMoreOneWeek ? "1" : "0");
                        // Only a ticked "no more for a week" box stores the ignore time; closing
                        // without it leaves the daily limit as the only limit.
                        if (noMoreOneWeek) {
                            saveIgnoreTime(productKey, version);
                        }
                    }

                    @Override
                    public void onGotoUpdate(boolean noMoreOneWeek) {
                        AddDeviceTrackUtils.appUpgradeTipReport(
                                "detail_goto_upgrade",
                                noMoreOneWeek ? "1" : "0");
                        if (noMoreOneWeek) {
                            saveIgnoreTime(productKey, version);
                        }
                        // The update link is opened whether or not the box is ticked.
                        openBrowser(data.getAndroid_upgrade_url());
                    }
                });
        AddDeviceTrackUtils.appUpgradeTipReport("detail_show", "");
    }

    /**
     * Builds a two-line title with a bigger first line and a smaller grey second line.
     * AbsoluteSizeSpan with true uses dip units.
     */
    public final CharSequence buildTipTitle() {
        String mainTitle = UIUtils.getString(R.string.text_ota_app_upgrade_tip_title_main);
        String subTitle = UIUtils.getString(R.string.text_ota_app_upgrade_tip_title_sub);
        String fullText = mainTitle + "\n" + subTitle;
        SpannableString spannableString = new SpannableString(fullText);
        // 主标题字号 + 原色
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, mainTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 副标题字号 + 颜色 #686C73
        int subStart = mainTitle.length() + 1;
        // subStart skips the newline. Example: a main title of 6 characters puts the newline at
        // index 6, so the subtitle spans from 7 to the end.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), subStart, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#686C73")), subStart, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final String buildDailyKey(String productKey, String version) {
        return DAILY_KEY_PREFIX + productKey + "_" + version;
    }

    public final void saveDailyShowTime(String productKey, String version) {
        SharePrefsUtils.getInstance().setCommonLong(buildDailyKey(productKey, version), System.currentTimeMillis());
    }

    /** 弹窗展示后记录当日展示时间和弹窗展示时间 */
    public final void saveTipShown(String productKey, String version) {
        long now = System.currentTimeMillis();
        SharePrefsUtils.getInstance().setCommonLong(buildDailyKey(productKey, version), now);
        SharePrefsUtils.getInstance().setCommonLong(SHOWN_KEY_PREFIX + productKey + "_" + version, now);
    }

    public final boolean isTipShownToday(String productKey, String version) {
        // Without a product key or version, the tip never counts as shown today.
        if (TextUtils.isEmpty(productKey) || TextUtils.isEmpty(version)) {
            return false;
        }
        // A missing entry reads as 0L and is compared with the current time by DateUtil.isSameDay.
        long lastShowTime = SharePrefsUtils.getInstance().getCommonLong(buildDailyKey(productKey, version), 0L);
        return DateUtil.isSameDay(lastShowTime, System.currentTimeMillis());
    }

    /** 当前设备 OTA 记录的版本，没有时取 type 9 固件的当前版本 */
    public final String getTargetVersion() {
        OtaRequestInfoCoolkit ota = TuyaDeviceHandleUtils.getInstance().getOtaRequestInfo();
        // The stored OTA info is used only when it belongs to this device and has a version.
        if (ota != null && TextUtils.equals(deviceId, ota.getDeviceid()) && !TextUtils.isEmpty(ota.getVersion())) {
            return ota.getVersion();
        }
        return hardwareVersion;
    }

    /**
     * Only these two navigation types are eligible for the app-upgrade tip.
     */
    public final boolean isGyroOrLaserRobot() {
        int navigationType = SharedPrefs.getInstance().getNavigationType(deviceId);
        return navigationType == IOTConfig.RobotType.GYROSCOPE_TYPE || navigationType == IOTConfig.RobotType.LASER_TYPE;
    }

    /**
     * On platform 4 the key is the model, joined with the part number when there is one, for
     * example "M1" and "AB12" give "M1-AB12". It is empty when the stored OTA info belongs to
     * another device or has no model. Other platforms use the product id of the DeviceBean.
     */
    public final String getProductKey() {
        if (SharedPrefs.getInstance().getIotPlatform() == 4) {
            OtaRequestInfoCoolkit ota = TuyaDeviceHandleUtils.getInstance().getOtaRequestInfo();
            if (ota == null || !TextUtils.equals(deviceId, ota.getDeviceid()) || TextUtils.isEmpty(ota.getModel())) {
                return "";
            }
            return TextUtils.isEmpty(ota.getPn()) ? ota.getModel() : ota.getModel() + "-" + ota.getPn();
        }
        DeviceBean deviceBean = DeviceManagerUtils.getDeviceBean(deviceId);
        if (deviceBean == null) {
            return "";
        }
        return deviceBean.getProductId();
    }

    public static void logAppUpgradeTipError(int code, String msg) {
        LogUploadUtils.e("checkAppUpgradeTipAfterOtaSuccess error code = " + code + "; message = " + msg);
    }

    public static void logAppUpgradeTipFailure() {
        LogUploadUtils.e("checkAppUpgradeTipAfterOtaSuccess failure");
    }

    /**
     * 获取 Coolkit 固件升级接口的 language 入参。
     */
    public static String getProtocolLanguageTag() {
        // Example: " zh_CN " becomes "zh-CN". A null or blank value falls back to the catalog's
        // local default.
        String protocolTag = LanguageUtils.getCurrentProtocolLanguage();
        if (protocolTag == null) {
            protocolTag = "";
        } else {
            protocolTag = protocolTag.trim().replace('_', '-');
        }
        if (TextUtils.isEmpty(protocolTag)) {
            return BuiltinLanguageCatalog.getLocalDefaultLanguage();
        }
        // A tag without a region, such as "en", is replaced by the catalog's mapped tag when one
        // exists; otherwise it is returned as it is.
        if (!protocolTag.contains("-")) {
            // 没有地区后缀时尝试映射为内置的标准 tag
            String mapped = BuiltinLanguageCatalog.resolveBuiltinCanonicalTag(protocolTag);
            if (!TextUtils.isEmpty(mapped)) {
                return mapped;
            }
        }
        return protocolTag;
    }

    public static void logCoolkitApiFailure(int code, String msg) {
        // Only error responses reach this upload; failures use noopCallback.
        LogUploadUtils.uploadTrackEventLog("api_fail","coolkit","coolkit device_thing","code = " + code + "; msg = " + msg );
    }

    public static void ignoreDeviceError(int code, String msg) {
        // 无需处理
    }

    /**
     * Sends {"thingList":[{"itemType":2,"id":devId}]} when isOta is true and itemType 1 otherwise.
     * The response goes to onOtaStatusResponse.
     */
    public void getDeviceThing(String devId,boolean isOta) {
        List<JSONObject> thingItemList = new ArrayList<>();
        JSONObject para = new JSONObject();
        para.put("itemType",isOta ? 2 : 1);
        para.put("id",devId);
        thingItemList.add(para);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thingList",thingItemList);
        RestClient.builder()
                .url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.DEVICE_THING))
                .raw(jsonObject.toJSONString())
                .success(response -> onOtaStatusResponse(response))
                .error(DeviceUpgradeActivity::logCoolkitApiFailure)
                .failure(DeviceUpgradeActivity::noopCallback)
                .build()
                .post();
    }

    public static void noopCallback() {
        // 无需额外处理
    }

    private void onOtaStatusResponse(Object response) {
        try {
            if (response == null) {
                return;
            }
            // Reads thingList[0].itemData.params.only_device.ota. A missing level or an empty list
            // throws, and the catch below only prints the stack trace.
            DeviceInfoListCoolkitBean bean = JSON.parseObject(response.toString(), DeviceInfoListCoolkitBean.class);
            DeviceInfoCoolkitBean info = bean.getThingList().get(0);
            String otaStatus = info.getItemData().getParams().getOnly_device().getOta();
            // When the device reports "start", the page resumes a running upgrade: it sets the
            // shared OTA flag, starts the bar at a random 0 to 29 and runs the simulated timer.
            if (!TextUtils.isEmpty(otaStatus) && otaStatus.equals("start")) {
                TuyaDeviceHandleUtils.getInstance().setUpdateStatusOta(true);
                progress = new Random().nextInt(30);
                updateProgress(progress);
                startProgressTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"deviceInfoList":[otaRequestInfo]}. The current version is read before the request,
     * so the response is shown against the version present at call time. model is set here for the
     * later upgrade command and config request.
     */
    public final void queryOtaInfo() {
        OtaRequestInfoCoolkit otaRequestInfo = TuyaDeviceHandleUtils.getInstance().getOtaRequestInfo();
        String version = otaRequestInfo.getVersion();
        model = otaRequestInfo.getModel();
        JSONObject para = new JSONObject();
        List<OtaRequestInfoCoolkit> otaInfos = new ArrayList<>();
        otaInfos.add(otaRequestInfo);
        para.put("deviceInfoList", otaInfos);
        RestClient.builder()
                .url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.DEVICE_OTA_QUERY))
                .raw(para.toJSONString())
                .success(response -> onOtaQueryResponse(otaRequestInfo, version, response))
                .error(this::onOtaQueryError)
                .failure(this::showOtaQueryRetry)
                .build()
                .post();
    }

    /**
     * A null response and a response without "otaInfoList" both leave the panels unchanged and
     * bind whatever targetVersion already holds. An empty list shows the no-upgrade panel.
     * Otherwise the first entry whose device id matches supplies targetVersion and binList, and
     * the upgrade panel is shown even when no entry matches.
     */
    public final void onOtaQueryResponse(OtaRequestInfoCoolkit otaRequestInfo, String version, Object response) {
        if (response == null ) {
            bindCurrentVersion(version, targetVersion);
            if (!TextUtils.isEmpty(targetVersion)) {
                loadOtaConfig(targetVersion);
            }
            binding.loadingLayout.showContent();
            return;
        }
        String data = response.toString();
        Object otaInfoLists = JSON.parseObject(data).get("otaInfoList");
        if (otaInfoLists == null) {
            bindCurrentVersion(version, targetVersion);
            if (!TextUtils.isEmpty(targetVersion)) {
                loadOtaConfig(targetVersion);
            }
            binding.loadingLayout.showContent();
            return;
        }
        List<OtaInfoListCoolkit> otaInfoList = JSON.parseArray(otaInfoLists.toString(), OtaInfoListCoolkit.class);
        if (otaInfoList == null || otaInfoList.size() <= 0 ) {
            updateUpgradeVisibility(false, false);
            bindCurrentVersion(version, targetVersion);
            if (!TextUtils.isEmpty(targetVersion)) {
                loadOtaConfig(targetVersion);
            }
            binding.loadingLayout.showContent();
            return;
        }

        for (OtaInfoListCoolkit bean: otaInfoList) {
            String deviceid = bean.getDeviceid();
            if (otaRequestInfo.getDeviceid().equals(deviceid)) {
                targetVersion = bean.getVersion();
                binList = bean.getBinList();
                break;
            }
        }
        updateUpgradeVisibility(true, false);
        bindCurrentVersion(version, targetVersion);
        // The config request runs only when a target version is known.
        if (!TextUtils.isEmpty(targetVersion))
        loadOtaConfig(targetVersion);
        binding.loadingLayout.showContent();
    }

    /**
     * Writes the versions as given, without the "v" prefix that bindVersionInfo adds.
     */
    public final void bindCurrentVersion(String currentVersion, String targetVersion) {
        //设置当前版本号
        binding.tvCurVersion.setText(String.format(UIUtils.getString(R.string.text_device_cur_version), currentVersion));
        binding.tvUpgradeCurVersion.setText(String.format(UIUtils.getString(R.string.text_device_cur_version), currentVersion));
        binding.tvVersionCode.setText(String.format(UIUtils.getString(R.string.text_format_hardware_upgrades_version), targetVersion));
    }

    /**
     * The retry view runs the same query again. The message is logged locally and uploaded as a
     * tracking event.
     */
    public final void onOtaQueryError(int code, String msg) {
        binding.loadingLayout.showError(v -> queryOtaInfo());
        LogUploadUtils.e("checkDeviceUpgrade code = " + code + "; message = " + msg);
        LogUploadUtils.uploadTrackEventLog("api_fail","coolkit","coolkit device_ota_query","code = " + code + "; msg = " + msg );
    }

    /**
     * Network failures only show the retry view, with nothing logged.
     */
    public final void showOtaQueryRetry() {
        binding.loadingLayout.showError(v -> queryOtaInfo());
    }

    /**
     * GETs the OTA config for the model and version and shows data.description when the response
     * has one. Errors and failures are ignored, so the description view then keeps its previous
     * state.
     */
    public final void loadOtaConfig(String version) {
        RestClient.builder()
                .url(Config.URL.GET_OTA_CONFIG)
                .params("third_product_id_tuya", model)
                .params("ota_version", version)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response != null ) {
                            String data = response.toString();
                            Object dataEntity = JSON.parseObject(data).get("data");
                            if (dataEntity != null) {
                                Object description = JSON.parseObject(dataEntity.toString()).get("description");
                                if (description != null) {
                                    showUpgradeDescription(description.toString());
                                }
                            }
                        }
                    }
                })
                .error(DeviceUpgradeActivity::ignoreDeviceError)
                .failure(DeviceUpgradeActivity::noopCallback)
                .build()
                .get();
    }

    public void checkDeviceUpgradeFromPNDevice(String devId) {
        OtaRequestInfoCoolkit otaRequestInfo = TuyaDeviceHandleUtils.getInstance().getOtaRequestInfo();
        // Returns without a request when the OTA info is missing, the part number is shorter than
        // 4 characters or no country info is stored; the loading layout then stays as it is.
        if (otaRequestInfo == null || TextUtils.isEmpty(otaRequestInfo.getPn()) || otaRequestInfo.getPn().length() < 4 || SharePrefsUtils.getInstance().getCountryInfo() == null) { return; }

        //调用查询 API
        String pn = otaRequestInfo.getPn();
        String model = otaRequestInfo.getModel();
        // Drops the first two characters of the part number. Example: model "X1" and pn "AB1234"
        // give "X1-1234", unlike getProductKey, which keeps the whole part number.
        String firmwareId = model + "-" + pn.substring(2);
        String version = otaRequestInfo.getVersion();
        String area = SharePrefsUtils.getInstance().getCountryInfo().getArea();

        this.model = model;
        JSONObject para = new JSONObject();
        para.put("device_id",devId);
        para.put("firmware_id",firmwareId);
        para.put("version",version);
        para.put("region",area);
        para.put("language", getProtocolLanguageTag());

        RestClient.builder()
                .url(Config.URL.CHECK_OTA_UPGRADE_FROM_PN_DEVICE)
                .raw(para.toJSONString())
                .success(response -> onPnUpgradeResponse(otaRequestInfo, response))
                .error((code, msg) -> onPnCheckError(devId, code, msg))
                .failure(() -> showPnCheckRetry(devId))
                .build()
                .post();
    }

    /**
     * Reads version, remark, name, file_hash and file_link from the response. A non-string value
     * makes a cast throw, which lands in the catch and shows the retry view.
     */
    public final void onPnUpgradeResponse(OtaRequestInfoCoolkit otaRequestInfo, Object response) {
        try {
            String upgradeVersion = (String) JSON.parseObject(response.toString()).get("version");
            String upgradeInfo = (String) JSON.parseObject(response.toString()).get("remark");
            String name = (String) JSON.parseObject(response.toString()).get("name");
            String md5 = (String) JSON.parseObject(response.toString()).get("file_hash");
            String url = (String) JSON.parseObject(response.toString()).get("file_link");

            if (TextUtils.isEmpty(upgradeVersion)){
                updateUpgradeVisibility(false, false);
            } else {
                // Versions are compared part by part as whole numbers, so "1.0.5" is newer than
                // "1.0.3". A version that is not digits and dots throws here, and the catch below
                // then shows the error view with a retry.
                int versionResult = Utils.compareVersion(upgradeVersion, otaRequestInfo.getVersion());
                // Example: "1.0.5" against a current "1.0.3" gives a positive result, so one file
                // entry is appended, the remark is shown and the upgrade panel appears. An equal
                // or older version shows the no-upgrade panel.
                if (versionResult > 0) {
                    OtaInfoListCoolkit.BinList binListBean = new OtaInfoListCoolkit.BinList();
                    binListBean.setName(name);
                    binListBean.setDigest(md5);
                    binListBean.setDownloadUrl(url);
                    binList.add(binListBean);
                    showUpgradeDescription(upgradeInfo);
                    updateUpgradeVisibility(true, false);
                } else {
                    updateUpgradeVisibility(false, false);
                }
            }
            // targetVersion is set whether or not the version is newer, including to null or
            // empty.
            targetVersion = upgradeVersion;
            bindCurrentVersion(otaRequestInfo.getVersion(), targetVersion);
            binding.loadingLayout.showContent();
        } catch (Exception ignored) {
            showPnCheckRetry(deviceId);
        }
    }

    public final void onPnCheckError(String devId, int code, String msg) {
        // The retry view repeats the part-number check for the same device.
        binding.loadingLayout.showError(v -> checkDeviceUpgradeFromPNDevice(devId));
        LogUploadUtils.e("checkDeviceUpgrade code = " + code + "; message = " + msg);
        LogUploadUtils.uploadTrackEventLog("api_fail","coolkit","coolkit device_ota_query","code = " + code + "; msg = " + msg);
    }

    public final void showPnCheckRetry(String devId) {
        binding.loadingLayout.showError(v -> checkDeviceUpgradeFromPNDevice(devId));
    }

    /**
     * Shows the text even when it is empty or null.
     */
    public final void showUpgradeDescription(String description) {
        binding.tvUpgradeContent.setText(description);
        binding.tvUpgradeContent.setVisibility(View.VISIBLE);
    }

    /**
     * Emits once a second from the io scheduler and is delivered on the main thread, where
     * updateProgress changes views. Steps depend on the current value: up to 60 adds 0 to 4, 61 to
     * 80 adds 0 to 2, 81 to 97 adds 1, and 98 or more adds 0. So the value never passes 98 from
     * below; for example 60 reaches at most 64, and 97 becomes 98 and stops the timer.
     */
    public final void startProgressTimer() {
        if (progressDisposable != null && !progressDisposable.isDisposed()){return;}
        Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        int add = 0;
                        if (progress <= 60) {
                            add = new Random().nextInt(5);
                        } else {
                            if (progress >= 98) {
                                add = 0;
                            } else if (progress > 80 && progress < 98) {
                                add = 1;
                            } else {
                                add = new Random().nextInt(3);
                            }
                        }
                        progress += add;
                        // Values above 98 are not drawn, so the bar waits at 98 for the real
                        // result.
                        if (progress <= 98)
                        updateProgress(progress);
                        // Disposing at 98 ends the timer; the result screen comes from the status
                        // LiveData or the timeout.
                        if (progress >= 98) {
                            if (progressDisposable != null) {
                                progressDisposable.dispose();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        progressDisposable = d;
                    }
                });
    }

    /**
     * The first tick arrives after 480000 ms, eight minutes, and the subscription disposes itself
     * on that tick, so it acts as a one-shot timer.
     */
    public final void startTimeoutTimer() {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()){return;}
        Observable.interval(480000, 480000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Only an upgrade that has had no fail or success from the status LiveData
                        // is turned into a failure.
                        if (!upgradeDone) {
                            showUpgradeFailed();
                        }
                        if (timeoutDisposable != null) {
                            timeoutDisposable.dispose();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        timeoutDisposable = d;
                    }
                });
    }

    /**
     * Takes the part after the last dot of the stored version. Example: "1.2.100" gives "100" and
     * returns true, while "1.2.10" returns false. A version with no dot is compared as a whole,
     * since lastIndexOf returns -1 and the substring starts at 0.
     */
    public final boolean hasSpecialVersionSuffix() {
        OtaRequestInfoCoolkit otaRequestInfo = TuyaDeviceHandleUtils.getInstance().getOtaRequestInfo();
        if (otaRequestInfo == null || TextUtils.isEmpty(otaRequestInfo.getVersion())) {
            return false;
        }
        String lastDigits = otaRequestInfo.getVersion().substring(otaRequestInfo.getVersion().lastIndexOf(".") + 1);
        return "100".equals(lastDigits) || "200".equals(lastDigits);
    }
}
