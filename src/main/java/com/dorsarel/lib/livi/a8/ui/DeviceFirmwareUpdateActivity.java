/*
 * Shows a robot's firmware upgrade screen. It loads the device logo, picks the upgrade entry with
 * OTA type 9 from UpgradeManager's list, fills in the version and description texts, and reads the
 * device's auto-upgrade setting through a robot command. Tapping update moves the screen to state
 * 2 and starts the upgrade. OTA callbacks registered with UpgradeManager then drive the progress
 * cover, the error text and the state field. If the upgrade was started from this screen, the
 * progress shown comes from a main-looper handler and a closing animation; otherwise the reported
 * percentages are shown directly.
 */
package com.dorsarel.lib.livi.a8.ui;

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

import com.dorsarel.device.DeviceActivity;
import com.dorsarel.dialog.DialogBuilder;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.view.ProgressCoverView;
import com.dorsarel.lib.view.SwitchView;

import com.dorsarel.api.CommandFactory;
import com.dorsarel.api.RobotApi;
import com.dorsarel.api.RobotCommands;
import com.dorsarel.api.RobotCommandsImpl;

import app.AppHolder;

import com.dorsarel.lib.common.callback.ResultCallback;

import device.DeviceChecker;

import com.dorsarel.event.EventDispatcher;

import com.dorsarel.imageloader.DiskLoadQueue;
import com.dorsarel.imageloader.DownloadQueue;
import com.dorsarel.imageloader.ImageManager;
import com.dorsarel.imageloader.ImageRequest2;
import com.dorsarel.imageloader.RequestHolder;
import com.dorsarel.imageloader.ImageTarget;
import com.dorsarel.imageloader.ImageViewTag;

import com.dorsarel.widget.OnViewClickListener;

import com.dorsarel.log.LogUtil;

import com.dorsarel.upgrade.OtaCallback;
import com.dorsarel.upgrade.OtaMessage;
import com.dorsarel.upgrade.UpgradeInfo;

import com.dorsarel.lib.livi.a8.ui.ProgressAnimatorListener;
import com.dorsarel.lib.livi.a8.ui.ProgressTicker;

import com.dorsarel.request.CommandRequest;

import com.dorsarel.display.Dimens;

import com.dorsarel.upgrade.UpgradeManager;

import java.io.File;
import java.util.List;

/**
 * The view fields stay null until onDeviceReady looks them up, and the click listener and OTA
 * callback are attached only after that lookup.
 */
public class DeviceFirmwareUpdateActivity extends DeviceActivity {

    public TextView currentVersionView;
    public TextView newVersionView;
    public View upgradeLayout;
    public TextView tipsText;
    public TextView errorText;
    public TextView updateButton;
    public ProgressCoverView progressCover;
    public SwitchView autoUpgradeSwitch;
    public View autoUpgradeLayout;
    public View autoUpgradeTipsView;


    /**
     * 升级状态：1：检查到升级(未进行升级), 2：升级中, 3：升级成功, 其它：隐藏升级相关视图
     */
    public int state = 0;
    /**
     * Set to true only by setUpgradeState(2) and never cleared; onSuccess reads it only when
     * updateStarted is false, such as when the upgrade was already running as the screen opened.
     */
    public boolean toastOnSuccess;
    /**
     * The first entry in UpgradeManager's list with OTA type 9; if none is found, the activity
     * finishes before any version text is set.
     */
    public UpgradeInfo upgradeInfo;
    /**
     * Created lazily by the first onProgress after the update button is tapped; while it is
     * non-null, later progress reports do not start a second ticker.
     */
    public Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_firmware_update;
    }

    @Override
    public void onDeviceReady() {
        showTitleBar();
        setTitleText(R.string.a8_check_for_firmware_update);


        TextView deviceName = findViewById(R.id.tvName);
        deviceName.setText(device.name);
        ImageView logoView = findViewById(R.id.ivLogo);
        String imgURL = device.iconUrl;
        if (TextUtils.isEmpty(imgURL)) {
            logoView.setImageResource(R.drawable.a8_robot_icon);
        } else {
            EventDispatcher manager = EventDispatcher.getInstance();
            // 仅在 ImageManager 尚未创建时传入 Context
            ContextWrapper context = null;
            // When no ImageManager exists yet, the context falls back to the activity itself if
            // AppHolder has none.
            if (ImageManager.instance == null) {
                context = AppHolder.context;
                if (context == null) {
                    context = this;
                }
            }
            manager.dispatcher.register(this);
            ImageManager loader = ImageManager.getInstance(context);
            ImageRequest2 request = new ImageRequest2(loader, this);
            RequestHolder builder;
            // Sources starting with "http" become a download uri, and anything else is treated as
            // a fixed path; only the uri case can reach the downloader below.
            if (imgURL != null && imgURL.startsWith("http")) {
                request.uri = imgURL;
                builder = new RequestHolder(request);
            } else {
                request.fixedUrl = imgURL;
                builder = new RequestHolder(request);
            }
            int placeholderRes = R.drawable.a8_robot_icon;
            ImageRequest2 placeholderRequest = builder.request;
            // The placeholder drawable is resolved through the loader's own context, not through
            // this activity.
            placeholderRequest.placeholder = placeholderRequest.manager.context.getResources().getDrawable(placeholderRes);
            int size = Dimens.logoSize;
            ImageRequest2 sizeRequest = builder.request;
            // Width and height are both Dimens.logoSize, so the logo is requested as a square.
            sizeRequest.width = size;
            sizeRequest.height = size;
            String filePath = sizeRequest.resolveUrl();
            String cacheKey = builder.request.getKey();
            ImageViewTag viewTarget = new ImageViewTag(logoView, filePath, cacheKey);
            ImageRequest2 loadRequest = builder.request;
            loadRequest.imageTarget = viewTarget;
            // 先查内存缓存，再查本地文件，最后下载
            Bitmap bitmap = loadRequest.manager.holder.loader.getBitmap(loadRequest.getKey());
            if (bitmap != null) {
                loadRequest.deliverBitmap(bitmap, true);
            } else {
                ImageTarget target = loadRequest.imageTarget;
                if (target != null) {
                    Drawable placeholder = loadRequest.placeholder;
                    // The placeholder stays on the view while a disk read or a download is
                    // pending.
                    if (placeholder != null) {
                        ((ImageViewTag) target).imageView.setImageDrawable(placeholder);
                    }
                }
                String path = loadRequest.resolveUrl();
                // A non-http path whose file does not exist has no uri, so it skips both branches
                // and keeps only the placeholder.
                if (new File(path).exists()) {
                    DiskLoadQueue.getInstance().requeue(loadRequest);
                } else if (loadRequest.uri != null) {
                    DownloadQueue downloader = DownloadQueue.getInstance();
                    // The request is queued and the downloader started only while the view still carries
                    // its net tag.
                    if (loadRequest.isTagValid(1)) {
                        downloader.enqueue(loadRequest);
                        downloader.startDownload();
                    }
                }
            }
        }

        currentVersionView = findViewById(R.id.tvVersion);
        newVersionView = findViewById(R.id.tvNewVersion);
        upgradeLayout = findViewById(R.id.llUpgrade);
        tipsText = findViewById(R.id.tvTips);
        errorText = findViewById(R.id.tvErrInfo);
        updateButton = findViewById(R.id.tvUpdate);
        progressCover = findViewById(R.id.progUpdate);
        autoUpgradeSwitch = findViewById(R.id.swichUpgrage);
        autoUpgradeLayout = findViewById(R.id.flAutoUpgrade);
        autoUpgradeTipsView = findViewById(R.id.tvAutoUpgradeTips);

        updateButton.setOnClickListener(clickListener);
        autoUpgradeSwitch.setOnClickListener(clickListener);

        // The button and progress cover are hidden until setUpgradeState shows the ones that fit
        // the current state.
        setViewsVisible(false, updateButton, progressCover);
        List<UpgradeInfo> list = UpgradeManager.getInstance().upgradeInfos;
        if (list != null) {
            for (UpgradeInfo bean : list) {
                // Only the first entry of type 9 is used, and the loop stops there.
                if (bean.getOtaType() == 9) {
                    upgradeInfo = bean;
                    break;
                }
            }

            // With no matching entry, the screen logs, finishes, still requests the auto-upgrade
            // state, and returns before filling the version views or registering the callback.
            if (upgradeInfo == null) {
                LogUtil.error("upgradeInfoBean == null");
                finish();
                fetchAutoUpgradeState();
                return;
            }
            currentVersionView.setText(getString(R.string.a8_current_version_is) + " " + upgradeInfo.getCurrentVersion());

            // When there is no new version, the current one is repeated; for example, a current
            // version of 1.2 and a null new version show 1.2 on both lines.
            String newVersion = upgradeInfo.getNewVersion() == null ? upgradeInfo.getCurrentVersion() : upgradeInfo.getNewVersion();
            newVersionView.setText(getString(R.string.a8_later_version_is) + " " + newVersion);

            tipsText.setText(upgradeInfo.getDescription());

            setUpgradeState(upgradeInfo.getUpgradeState());
            // The callback is registered only on this path; finish removes it again.
            UpgradeManager.getInstance().addOtaCallback(otaCallback);
        } else {
            // A null list closes the screen, but control still falls through to the fetch below.
            finish();
        }
        fetchAutoUpgradeState();
    }

    /**
     * The auto-upgrade area stays hidden until the device replies; onAutoUpgradeGet shows it only
     * when a state comes back.
     */
    public final void fetchAutoUpgradeState() {
        setViewsVisible(false, autoUpgradeLayout, autoUpgradeTipsView);
        RobotCommands commands = RobotApi.with(this);
        // The method reference receives the result code, the message and the reported state.
        ResultCallback<Integer> callback = this::onAutoUpgradeGet;
        RobotCommandsImpl commandsImpl = (RobotCommandsImpl) commands;
        CommandRequest request = commandsImpl.client.createRequest(commandsImpl.device, callback);
        request.description = "\u83b7\u53d6\u81ea\u52a8\u5347\u7ea7\u72b6\u6001";
        CommandFactory.getInstance().getAutoUpgrade(commandsImpl.client, request);
        commandsImpl.client.execute(request);
        addRequest(request);
    }

    /**
     * toggleAutoUpgrade passes 0 to turn the setting off and 1 to turn it on; the switch moves
     * only after the device confirms the change.
     */
    public final void setAutoUpgradeState(int state) {
        RobotCommands commands = RobotApi.with(this);
        // The lambda captures the requested state so the reply handler knows which position to
        // apply.
        ResultCallback<Boolean> callback = (code, msg, success) -> onAutoUpgradeSet(state, code, msg, success);
        RobotCommandsImpl commandsImpl = (RobotCommandsImpl) commands;
        CommandRequest request = commandsImpl.client.createRequest(commandsImpl.device, callback);
        request.description = "\u8bbe\u7f6e\u81ea\u52a8\u5347\u7ea7\u72b6\u6001";
        CommandFactory.getInstance().setAutoUpgrade(commandsImpl.client, state, request);
        commandsImpl.client.execute(request);
        addRequest(request);
    }

    private void onAutoUpgradeSet(int state, int code, String msg, Boolean success) {
        hideLoading();
        // Only an explicit true moves the switch; false or null leaves it where it was, and the
        // loading indicator is hidden in every case.
        if (success != null && success) {
            autoUpgradeSwitch.setOpen(state != 0);
        }
    }

    private void onAutoUpgradeGet(int code, String msg, Integer state) {
        hideLoading();
        // A null state leaves the section hidden; any non-zero value shows the switch as on, for
        // example 2 gives on.
        if (state != null) {
            setViewsVisible(true, autoUpgradeLayout, autoUpgradeTipsView);
            autoUpgradeSwitch.setOpen(state != 0);
        }
    }

    public OnViewClickListener clickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(View view) {
            int id = view.getId();

            if (id == R.id.tvUpdate) {
                // If the device check fails, the tap does nothing.
                if (DeviceChecker.getInstance().checkDevice(device)) {
                    // The flag is set before any OTA callback arrives, so progress and success go
                    // down the ticker and animation path instead of showing raw percentages.
                    updateStarted = true;

                    setUpgradeState(2);
                    // The cover shows 0% at once, before the first progress report.
                    showProgress(0);
                    RobotApi.getDefault().startUpgrade();
                }

            } else if (id == R.id.swichUpgrage) {
                toggleAutoUpgrade();
            }
        }
    };

    public final void toggleAutoUpgrade() {
        // Turning the setting off is sent without a prompt; turning it on goes through a
        // confirmation dialog first.
        if (autoUpgradeSwitch.open) {
            setAutoUpgradeState(0);
        } else {
            DialogBuilder dialog = new DialogBuilder(this).setMessage(R.string.a8_auto_upgrade_open_tips);
            // The cancel button gets no listener, so choosing it sends no command.
            dialog.setButton(dialog.cancelButton, null, null);
            dialog.setButton(dialog.confirmButton, null, this::enableAutoUpgradeFromTips);
            dialog.show();
        }
    }

    private void enableAutoUpgradeFromTips(View v) {
        setAutoUpgradeState(1);
    }

    public OtaCallback otaCallback = new OtaCallback() {
        @Override
        public void onSuccess(int otaType) {
            LogUtil.info("DeviceFirmwareUpdateActivity onSuccess, otaType:", otaType);
            // Each callback in this listener ignores events for any OTA type other than 9.
            if (otaType != 9) {
                return;
            }
            if (updateStarted) {
                // The ticker's handler is cleared before the animation takes over the progress
                // value.
                cancelHandler();
                // animationStarted is never reset, so repeated success events start at most one
                // animation during this activity's life.
                if (!animationStarted) {
                    int start = progress;
                    // The duration is 10 ms per remaining percent; for example, progress 40 gives
                    // (100 - 40) * 10 = 600 ms, and progress 100 gives 0 ms.
                    ValueAnimator animator = ValueAnimator.ofInt(start, 100)
                            .setDuration((100 - start) * 10);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.addUpdateListener(new ProgressAnimatorListener(DeviceFirmwareUpdateActivity.this));
                    animationStarted = true;
                    animator.start();
                }
            } else {
                showProgress(100);
                state = 3;
                if (toastOnSuccess) {
                    showToast(R.string.a8_upgrade_success);
                }
            }
        }

        @Override
        public void onProgress(int otaType, int progress) {
            LogUtil.info("DeviceFirmwareUpdateActivity onProgress, otaType:", otaType, ", progress:", progress);
            if (otaType != 9) {
                return;
            }
            // When the upgrade was started here, the reported percentage is ignored; the first
            // report resets progress to 0 and starts the ticker once.
            if (updateStarted) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                    DeviceFirmwareUpdateActivity.this.progress = 0;
                    ProgressTicker runnable = new ProgressTicker(DeviceFirmwareUpdateActivity.this);
                    // run is called directly on the thread that delivered the callback.
                    runnable.run();
                }
            } else {
                // Otherwise each reported value is shown as it arrives.
                DeviceFirmwareUpdateActivity.this.showProgress(progress);
            }
        }

        @Override
        public void onFailureWithText(int otaType, String code, OtaMessage messageBean) {
            LogUtil.info("DeviceFirmwareUpdateActivity onFailureWithText, otaType:", otaType, ", code:", code, ", messageBean:", messageBean);
            if (otaType != 9) {
                return;
            }
            setViewVisible(true, errorText);
            errorText.setText(getString(R.string.a8_upgrade_fail) + "\uff1a" + messageBean);
            // Setting state to 1 directly, instead of calling setUpgradeState, lets the back
            // button work again but leaves the progress cover and button visibility as they were.
            state = 1;
            DeviceFirmwareUpdateActivity.this.cancelHandler();
        }

        @Override
        public void onFailure(int otaType, String code, String errMsg) {
            LogUtil.info("DeviceFirmwareUpdateActivity onFailure, otaType:", otaType, ", code:", code, ", error:", errMsg);
            if (otaType != 9) {
                return;
            }
            setViewVisible(true, errorText);
            // The failure label is joined to the error message, in the same way as for the
            // text-message failure above.
            errorText.setText(getString(R.string.a8_upgrade_fail) + "\uff1a" + errMsg);
            state = 1;
            DeviceFirmwareUpdateActivity.this.cancelHandler();
        }

        @Override
        public void onTimeout(int otaType) {
            LogUtil.info("DeviceFirmwareUpdateActivity onTimeout, otaType:", otaType);
            if (otaType != 9) {
                return;
            }
            setViewVisible(true, errorText);
            // A timeout shows a fixed message with no code or detail.
            errorText.setText(getString(R.string.a8_upgrade_overtime));
            state = 1;
            DeviceFirmwareUpdateActivity.this.cancelHandler();
        }
    };
    public boolean updateStarted;
    /**
     * The percentage the ticker and animator work on; it is reset to 0 when the ticker starts and
     * is read as the start value of the closing animation.
     */
    public int progress;
    public boolean animationStarted = false;

    public final void showProgress(int progress) {
        progressCover.setProgress(progress);
        // Only exactly 100 turns the cover into a tap target that closes the screen; any other
        // value shows the upgrading label followed by the number, for example 37 shows the label
        // and "37%".
        if (progress == 100) {
            progressCover.setText(getString(R.string.a8_upgrade_success));
            progressCover.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    DeviceFirmwareUpdateActivity.this.finish();
                }
            });
        } else {
            progressCover.setText(getString(R.string.a8_upgrading) + progress + "%");
        }
    }

    /**
     * State 3 and any other value not listed fall into the default case, which hides all upgrade
     * views.
     */
    public final void setUpgradeState(int status) {
        this.state = status;
        switch (status) {
            case 1:
                setViewsVisible(false, progressCover, errorText);
                setViewsVisible(true, upgradeLayout, updateButton);
                break;
            case 2:
                toastOnSuccess = true;
                setViewsVisible(false, updateButton, errorText);
                setViewsVisible(true, upgradeLayout, progressCover);
                tipsText.setText(R.string.a8_upgrading_tips);
                break;
            case 0:
            default:
                setViewsVisible(false, upgradeLayout, updateButton, progressCover, errorText);
                break;
        }
    }

    public final void cancelHandler() {
        if (handler == null) {
            return;
        }
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        // Clearing the field lets a later onProgress create a fresh handler and ticker.
        handler = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Removing the callback here also covers the early finish calls in onDeviceReady.
        UpgradeManager.getInstance().removeOtaCallback(otaCallback);
        cancelHandler();
    }

    @Override
    public void onBackPressed() {
        // Back is blocked only while state is 2; a toast tells the user to wait instead.
        if (this.state == 2) {
            showToast(R.string.a8_upgrade_ing_please_watting);
            return;
        }
        super.onBackPressed();
    }
}
