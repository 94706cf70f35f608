/*
 * Runs the screen for checking and running a device firmware upgrade. onDeviceReady shows the
 * device name and icon, finds the type-9 entry in DeviceManager's upgrade list, fills the version
 * texts and registers otaCallback, then asks for the auto-upgrade switch state. upgradeState
 * decides which views show, and the callback moves it on OTA progress, success, failure, error and
 * timeout events, acting on type 9 only. In animated mode, set by the update button, progress is
 * smoothed through animHandler and a ValueAnimator instead of being shown directly. finish removes
 * the callback and drops pending animation work, and back presses are refused while the state is
 * 2.
 */
package com.dorsarel.lib.ty.device.ui;

import android.animation.ValueAnimator;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.app.AppContext;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.event.EventDispatcher;
import com.dorsarel.imageloader.DiskLoadQueue;
import com.dorsarel.imageloader.DownloadQueue;
import com.dorsarel.imageloader.ImageManager;
import com.dorsarel.imageloader.ImageRequest2;
import com.dorsarel.imageloader.ImageTarget;
import com.dorsarel.imageloader.ImageViewTag;
import com.dorsarel.imageloader.RequestHolder;
import com.dorsarel.lib.livi.ui.view.ProgressCoverView;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.lib.view.SwitchView;
import com.dorsarel.log.Logger2;
import com.dorsarel.schedule2.FirmwareProgressTask;
import com.dorsarel.schedule2.UpgradeAnimationListener;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.startup.BootConfig;
import com.dorsarel.upgrade.KeyValue;
import com.dorsarel.upgrade.UpgradeCallback;
import com.dorsarel.upgrade.UpgradeInfoBean2;
import com.dorsarel.widget.DebouncedClickListener;

import java.io.File;
import java.util.List;

/**
 * 设备固件升级页面
 */
public class DeviceFirmwareUpdateActivity extends DeviceActivity {
    public TextView versionText;
    public TextView newVersionText;
    public View upgradeLayout;
    public TextView tipsText;
    public TextView errorText;
    public TextView updateButton;
    public ProgressCoverView progressView;
    /**
     * Non-null while a smoothing run is active; onProgress starts a run only when this is null,
     * and stopAnimation clears it.
     */
    public Handler animHandler;
    /**
     * Starting point of the final animation to 100, reset to 0 whenever a smoothing run starts.
     */
    public int animStartProgress;

    /**
     * 0 means no upgrade, 1 a new version available, 2 upgrading, and 3 a success without
     * animation; onBackPressed checks it for 2.
     */
    public int upgradeState = 0;
    public boolean isUpgrading;
    /**
     * Set once progress reaches 100, so a later state 0 keeps the success message on screen.
     */
    public boolean upgradeDone;

    public SwitchView autoUpgradeSwitch;
    public View autoUpgradeLayout;
    public View autoUpgradeTips;
    /**
     * Set by the update button; when true, OTA progress is animated rather than written straight
     * into progressView.
     */
    public boolean useAnimation;

    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.tvUpdate) {
                // The tap does nothing for an offline device. Clearing the progress view's
                // listener drops the finish action a previous success may have set, and progress 0
                // shows the upgrading label before any callback arrives.
                if (DeviceTransferApi.getInstance().isOnline(device)) {
                    useAnimation = true;
                    progressView.setOnClickListener(null);
                    setUpgradeState(2);
                    updateProgress(0);
                    DeviceControlApi.getInstance().clearCache();
                }
            } else if (id == R.id.swichUpgrage) {
                confirmAutoUpgrade();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_firmware_update;
    }

    @Override
    public void onDeviceReady() {
        initTitleBar();
        setTitleRes(R.string.a8_check_for_firmware_update);
        // 头部设备信息
        TextView tvName = findViewById(R.id.tvName);
        ImageView ivLogo = findViewById(R.id.ivLogo);
        tvName.setText(device.name);
        String iconUrl = device.iconUrl;
        if (TextUtils.isEmpty(iconUrl)) {
            ivLogo.setImageResource(R.drawable.livi_default_robot_icon);
        } else {
            EventDispatcher dispatcher = EventDispatcher.getInstance();
            ContextWrapper imageContext;
            // A context is picked only when no ImageManager instance exists yet, preferring the
            // application context and falling back to this activity.
            if (ImageManager.instance != null) {
                imageContext = null;
            } else {
                imageContext = AppContext.context;
                if (imageContext == null) {
                    imageContext = this;
                }
            }
            dispatcher.dispatcher.register(this);
            ImageManager imageManager = ImageManager.getInstance(imageContext);
            ImageRequest2 request = new ImageRequest2(imageManager, this);
            RequestHolder holder;
            // 网络地址与本地路径分开设置
            if (iconUrl != null && iconUrl.startsWith("http")) {
                request.uri = iconUrl;
                holder = new RequestHolder(request);
            } else {
                request.fixedUrl = iconUrl;
                holder = new RequestHolder(request);
            }
            ImageRequest2 loadRequest = holder.request;
            loadRequest.placeholder = loadRequest.manager.context.getResources()
                    .getDrawable(R.drawable.livi_default_robot_icon);
            // Icon requests use a square target of BootConfig.startupValue on each side.
            int iconSize = BootConfig.startupValue;
            loadRequest.width = iconSize;
            loadRequest.height = iconSize;
            String source = loadRequest.resolveUrl();
            String cacheKey = loadRequest.getKey();
            loadRequest.imageTarget = new ImageViewTag(ivLogo, source, cacheKey);
            // 先查内存缓存，未命中时先显示占位图再加载
            Bitmap bitmap = loadRequest.manager.holder.loader.getBitmap(loadRequest.getKey());
            if (bitmap != null) {
                loadRequest.deliverBitmap(bitmap, true);
            } else {
                ImageTarget target = loadRequest.imageTarget;
                if (target != null) {
                    Drawable placeholder = loadRequest.placeholder;
                    if (placeholder != null) {
                        ((ImageViewTag) target).imageView.setImageDrawable(placeholder);
                    }
                }
                // When the source is a file on disk, the request goes to the disk queue. Otherwise only
                // requests with a URL are downloaded, and only when its net tag is still valid.
                String localPath = loadRequest.resolveUrl();
                if (localPath != null && new File(localPath).exists()) {
                    DiskLoadQueue.getInstance().requeue(loadRequest);
                } else if (loadRequest.uri != null) {
                    DownloadQueue downloadQueue = DownloadQueue.getInstance();
                    if (loadRequest.isTagValid(1)) {
                        downloadQueue.enqueue(loadRequest);
                        downloadQueue.startDownload();
                    }
                }
            }
        }
        // 升级状态
        versionText = findViewById(R.id.tvVersion);
        newVersionText = findViewById(R.id.tvNewVersion);
        upgradeLayout = findViewById(R.id.llUpgrade);
        tipsText = findViewById(R.id.tvTips);
        errorText = findViewById(R.id.tvErrInfo);
        // 升级按钮
        updateButton = findViewById(R.id.tvUpdate);
        progressView = findViewById(R.id.progUpdate);
        // 自动升级开关
        autoUpgradeSwitch = findViewById(R.id.swichUpgrage);
        // 自动升级布局
        autoUpgradeLayout = findViewById(R.id.flAutoUpgrade);
        autoUpgradeTips = findViewById(R.id.tvAutoUpgradeTips);
        // 设置事件
        updateButton.setOnClickListener(clickListener);
        autoUpgradeSwitch.setOnClickListener(clickListener);
        // Both stay hidden until loadUpgradeInfo sets a state.
        setVisibilityAll(false, updateButton, progressView);
        loadUpgradeInfo();
        loadAutoUpgradeStatus();
    }

    public UpgradeInfoBean2 upgradeInfo;

    /**
     * A null list, or a list without a type-9 entry, closes the screen. Only the first type-9
     * entry is used. When it has no newer version, the current version is shown as the latest, and
     * its upgradeStatus sets the initial state.
     */
    public final void loadUpgradeInfo() {
        List<UpgradeInfoBean2> items = DeviceManager.getInstance().items;
        if (items == null) {
            finish();
            return;
        }
        for (UpgradeInfoBean2 item : items) {
            if (item.type == 9) {
                upgradeInfo = item;
                versionText.setText(getString(R.string.a8_current_version_is) + " " + item.currentVersion);
                String latestVersion = item.version != null ? item.version : item.currentVersion;
                newVersionText.setText(getString(R.string.a8_later_version_is) + " " + latestVersion);
                tipsText.setText(item.desc);
                setUpgradeState(item.upgradeStatus);
                DeviceManager.getInstance().addListener(otaCallback);
                return;
            }
        }
        Logger2.logInfo("upgradeInfoBean == null");
        finish();
    }

    /**
     * Called after a non-animated success, so a fresh device list reloads the versions and state;
     * a null list leaves the screen as it is.
     */
    public final void listenUpgradeStatus() {
        DeviceControlApi.forDevice(this).listDevices((type, code, items) -> onUpgradeInfoChanged(type, code, items));
    }

    private void onUpgradeInfoChanged(int type, String code, List items) {
        if (items != null) {
            loadUpgradeInfo();
        }
    }

    /**
     * 100 switches the label to the success text and makes a tap close the screen. Any other value
     * shows the upgrading text with the number appended, so 42 shows the upgrading label followed
     * by 42%.
     */
    public final void updateProgress(int progress) {
        progressView.setProgress(progress);
        if (progress == 100) {
            upgradeDone = true;
            progressView.setText(getString(R.string.a8_upgrade_success));
            progressView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    finish();
                }
            });
        } else {
            progressView.setText(getString(R.string.a8_upgrading) + progress + "%");
        }
    }

    public final void setUpgradeState(int state) {
        upgradeState = state;
        switch (state) {
            case 1:// 有新版本
                setVisibilityAll(false, progressView, errorText);
                setVisibilityAll(true, upgradeLayout, updateButton);
                break;
            case 2:// 正在升级
                // Recorded so onSuccess shows the success tip only when this screen saw the
                // upgrade start.
                isUpgrading = true;
                setVisibilityAll(false, updateButton, errorText);
                setVisibilityAll(true, upgradeLayout, progressView);
                tipsText.setText(R.string.a8_upgrading_tips);
                break;
            case 0:// 不可升级
                setVisibilityAll(false, upgradeLayout, updateButton, errorText);
                // After a finished upgrade, the progress view keeps showing the success text.
                if (!upgradeDone) {
                    setVisibleFlag(false, progressView);
                }
                break;
            // Any other value hides everything. onSuccess sets 3 directly, without this method, so
            // the views are left as they are.
            default:
                setVisibilityAll(false, upgradeLayout, updateButton, progressView, errorText);
                break;
        }
    }

    public UpgradeCallback otaCallback = new UpgradeCallback() {

        @Override
        public void onProgress(int otaType, int progress) {
            Logger2.logObjects("DeviceFirmwareUpdateActivity onProgress, otaType:", otaType, ", progress:", progress);
            // Events for other OTA types are only logged.
            if (otaType == 9) {
                if (!useAnimation) {
                    updateProgress(progress);
                } else if (animHandler == null) {
                    animHandler = new Handler(Looper.getMainLooper());
                    // 用动画平滑过渡进度
                    FirmwareProgressTask runnable = new FirmwareProgressTask(DeviceFirmwareUpdateActivity.this);
                    animStartProgress = 0;
                    runnable.run();
                }
            }
        }

        @Override
        public void onSuccess(int otaType) {
            Logger2.logObjects("DeviceFirmwareUpdateActivity onSuccess, otaType:", otaType);
            if (otaType == 9) {
                if (!useAnimation) {
                    updateProgress(100);
                    // Assigned without setUpgradeState, so the success text and views stay while
                    // back presses are allowed again.
                    upgradeState = 3;
                    if (isUpgrading) {
                        showTip(R.string.a8_upgrade_success);
                    }
                    listenUpgradeStatus();
                } else {
                    stopAnimation();
                    // animationStarted makes the final animation run at most once. Its length is
                    // 10ms per remaining percent, so from 40 it runs (100 - 40) * 10 = 600ms,
                    // eased in and out.
                    if (!animationStarted) {
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(animStartProgress, 100).setDuration((100 - animStartProgress) * 10);
                        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        valueAnimator.addUpdateListener(new UpgradeAnimationListener(DeviceFirmwareUpdateActivity.this));
                        animationStarted = true;
                        valueAnimator.start();
                    }
                }
            }
        }

        @Override
        public void onFailure(int otaType, String code, String error) {
            Logger2.logObjects("DeviceFirmwareUpdateActivity onFailure, otaType:", otaType, ", code:", code, ", error:", error);
            if (otaType == 9) {
                // Going back to state 1 hides errorText, so it has to be shown again after this
                // call. The message falls back to the code when there is no error text.
                setUpgradeState(1);
                setVisibleFlag(true, errorText);
                errorText.setText(getString(R.string.a8_upgrade_fail) + "：" + (error != null ? error : code));
                stopAnimation();
            }
        }

        @Override
        public void onError(int otaType, String code, KeyValue messageBean) {
            Logger2.logObjects("DeviceFirmwareUpdateActivity onFailureWithText, otaType:", otaType, ", code:", code, ", messageBean:", messageBean);
            if (otaType == 9) {
                setUpgradeState(1);
                setVisibleFlag(true, errorText);
                // Without a message bean, the code is shown instead.
                errorText.setText(getString(R.string.a8_upgrade_fail) + "：" + (messageBean == null ? code : messageBean.toString()));
                stopAnimation();
            }
        }

        @Override
        public void onTimeout(int otaType) {
            Logger2.logObjects("DeviceFirmwareUpdateActivity onTimeout, otaType:", otaType);
            if (otaType == 9) {
                setUpgradeState(1);
                setVisibleFlag(true, errorText);
                errorText.setText(R.string.a8_upgrade_overtime);
                stopAnimation();
            }
        }
    };

    /**
     * 加载自动升级状态，开关显示
     */
    public final void loadAutoUpgradeStatus() {
        // Hidden until the request returns a count; a null count leaves them hidden.
        setVisibilityAll(false, autoUpgradeLayout, autoUpgradeTips);
        addRequest(DeviceControlApi.forDevice(this).countDevices((type, code, count) -> onAutoUpgradeResult(type, code, count)));
    }

    public final void onAutoUpgradeResult(int type, String code, Integer count) {
        hideLoading();
        if (count != null) {
            setVisibilityAll(true, autoUpgradeLayout, autoUpgradeTips);
            // Any non-zero count means auto upgrade is on.
            autoUpgradeSwitch.setOpen(count != 0);
        }
    }

    /**
     * Turning the switch off requests state 0 straight away. Turning it on first asks for
     * confirmation, and only the second dialog button sends state 1.
     */
    public final void confirmAutoUpgrade() {
        if (autoUpgradeSwitch.open) {
            requestAutoUpgrade(0);
        } else {
            TipsDialog dialog = new TipsDialog(this).setTitleRes(R.string.a8_auto_upgrade_open_tips);
            dialog.setupButton(dialog.firstButton, null, null);
            dialog.setupButton(dialog.secondButton, null, this::enableAutoUpgrade);
            dialog.show();
        }
    }

    private void enableAutoUpgrade(View v) {
        requestAutoUpgrade(1);
    }

    public final void requestAutoUpgrade(int state) {
        addRequest(DeviceControlApi.forDevice(this).checkState(state, (code, message, value) -> onSwitchResult(state, code, message, value)));
    }

    /**
     * The switch moves only when the request reports true, so a failed or empty reply keeps its
     * previous position.
     */
    public final void onSwitchResult(int state, int code, String message, Boolean success) {
        hideLoading();
        if (success != null && success) {
            autoUpgradeSwitch.setOpen(state != 0);
        }
    }

    public boolean animationStarted = false;

    public final void stopAnimation() {
        if (animHandler == null) {
            return;
        }
        // A null token removes every pending callback and message, and clearing the field lets a
        // later progress event start a new run.
        animHandler.removeCallbacksAndMessages(null);
        animHandler = null;
    }

    @Override
    public void onBackPressed() {
        // While upgrading, a tip is shown and the screen stays open.
        if (upgradeState == 2) {
            showTip(R.string.a8_upgrade_ing_please_watting);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Removing the callback stops OTA events from reaching a closed screen, and stopping the
        // animation drops pending runs on the main looper.
        DeviceManager.getInstance().removeListener(otaCallback);
        stopAnimation();
    }
}
