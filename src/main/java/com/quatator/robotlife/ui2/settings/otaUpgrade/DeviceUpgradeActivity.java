/*
 * Firmware upgrade page for one robot device, reached through a static hand-off in startActivity.
 * It observes the device's firmware snapshot and switches between three views: version info with
 * an upgrade button, a progress bar, and a success or failure result. Tapping upgrade first checks
 * battery and charging-pile state, then sends the upgrade command. A simulated progress timer and
 * a 10-second cloud status poll then run side by side. A status record ends the upgrade only if it
 * is newer than the session start and, for success, matches the target version; otherwise a
 * 720-second timeout ends it as a failure. After success, an app-upgrade tip dialog may appear,
 * limited by preference keys to once a day and muted for 7 days after "ignore".
 */
package com.quatator.robotlife.ui2.settings.otaUpgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.brirolin.core.data.structure.Resp;
import com.brirolin.core.data.structure.Ret;
import com.brirolin.core.device.manage.version.DeviceFirmware;
import com.brirolin.core.device.manage.version.DeviceUpgradeStatus;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.bean.DetailAppUpgradeTipBean;
import com.quatator.robotlife.databinding.ActivityDeviceUpgradeBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.data.FirmwareVersionBean;
import com.quatator.robotlife.device.base.data.UpgradeType;
import com.quatator.robotlife.h5.ActivityStarter;
import com.quatator.robotlife.navigation.BackNavigation;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui2.detail.dialog.DetailAppUpgradeTipDialog;
import com.quatator.robotlife.ui2.settings.utils.DisplayUtils;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.DateUtil;
import com.quatator.robotlife.uitils.DeviceUpgradePermissionUtils;
import com.quatator.robotlife.uitils.DeviceVersionChecker;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * <p>设备OTA固件升级页，供 UI2 设置页跳转进入。
 */
public class DeviceUpgradeActivity extends BaseActivity {

  private ActivityDeviceUpgradeBinding binding;

  /**
   * Taken from the static hand-off; when it is null, onChildCreate finishes the page before any
   * other setup runs.
   */
  private SweeperDevice device;
  /**
   * Latest non-null firmware snapshot from the device's observable data, read by version binding,
   * upgrade start, tip lookup and version matching.
   */
  private FirmwareVersionBean firmwareBean;

  /**
   * Static hand-off from startActivity to the new page instance; onChildDestroy clears it only
   * when the page is finishing, so a recreated page can read it again.
   */
  private static SweeperDevice pendingDevice;
  /**
   * Set by either result page. Once true, status responses are dropped, the delayed success task
   * bails out and idle snapshots no longer rebuild the upgrade view.
   */
  private boolean upgradeEnded;
  /**
   * Guards showUpgradeSuccess so the success page is built at most once.
   */
  private boolean successShown;
  /**
   * True from the start of the progress view until a result page appears; it stops
   * onFirmwareChanged from setting up timers a second time.
   */
  private boolean progressShowing;
  /**
   * Simulated percentage advanced by the progress timer, not read from the device.
   */
  private int progress;
  private int residualBattery;
  private OnBackPressedCallback backCallback;

  private Disposable progressDisposable;
  private Disposable statusDisposable;
  /**
   * Epoch seconds; the last fallback start time in checkUpgradeTimeout.
   */
  private long pageCreateTime;
  /**
   * Epoch seconds; zero until startUpgrade sets it or an in-progress cloud record anchors it.
   * Status records older than this value are treated as stale.
   */
  private long upgradeSessionStartTime;
  /**
   * Version this upgrade must reach; a success record is accepted only when the device reports
   * this version.
   */
  private String upgradeSessionTargetVersion;
  /**
   * Pre-upgrade version: the first non-empty value seen, overwritten by startUpgrade; used to
   * carry today's tip mark over to the target version.
   */
  private String currentVersion;
  private DetailAppUpgradeTipDialog upgradeTipDialog;
  /**
   * Set before the tip request goes out and never cleared on this page, so each page instance
   * requests the tip at most once.
   */
  private boolean tipRequesting;
  /**
   * Ignores repeat launches until onChildDestroy clears it.
   */
  private static boolean launching;
  private static final long SUCCESS_DELAY_MS = 1200;
  /**
   * 720 seconds is 12 minutes, counted from the session start.
   */
  private static final long TIMEOUT_SECONDS = 720;
  /**
   * Each full key is prefix + product id + "_" + firmware version.
   */
  private static final String IGNORE_KEY_PREFIX = "detail_app_upgrade_tip_ignore_";
  private static final String DIALOG_SHOWN_KEY_PREFIX = "detail_app_upgrade_tip_dialog_shown_";
  private static final String DAILY_SHOW_KEY_PREFIX = "detail_app_upgrade_tip_daily_show_";
  /**
   * Kept as a single instance so removeCallbacks cancels exactly the task that was posted.
   */
  private final Runnable successRunnable = () -> showUpgradeSuccess();

  /**
   * 打开升级页；设备对象通过静态字段中转，页面销毁前忽略重复打开。
   */
  public static void startActivity(Context context, SweeperDevice device) {
    // A second call before the page is destroyed returns here, so a quick double tap opens only
    // one page.
    if (launching) {
      return;
    }
    launching = true;
    pendingDevice = device;
    ActivityStarter.startActivity(context, DeviceUpgradeActivity.class);
  }

  @Override
  public void onChildCreate() {
    super.onChildCreate();
    setContentView(com.quatator.robotlife.R.layout.activity_device_upgrade);
    binding = DataBindingUtil.setContentView(this, com.quatator.robotlife.R.layout.activity_device_upgrade);
    // Seconds, matching the cloud's upgradeTime and the session start compared in
    // checkUpgradeTimeout.
    pageCreateTime = System.currentTimeMillis() / 1000;
    // 升级进行期间拦截系统返回。
    backCallback = BackNavigation.consume(this, false);
    // Must run before initData, which dereferences device.
    takePendingDevice();
    if (null == device) {
      LogUploadUtils.e("升级页缺少设备参数，结束页面");
      finish();
      return;
    }
    // initData and initView need device and binding. bindFirmwareData goes last because its
    // callbacks use the views and fields prepared above.
    initData();
    initView();
    bindFirmwareData();
  }

  /** 取走静态中转的设备对象，页面结束时再清空静态引用。 */
  private void takePendingDevice() {
    // The device is handed over through a static field. It is kept until the page finishes, so a
    // page recreated by a configuration change can take it again.
    device = pendingDevice;
  }

  /** 读取设备剩余电量，缺失或非正数时按 0 处理。 */
  private void initData() {
    // The value is null until the device reports; null and non-positive readings become 0, e.g. -1
    // gives 0 and 57 stays 57.
    Integer battery = device.getResidualElectricity().getValue();
    residualBattery = battery != null && battery > 0 ? battery : 0;
  }

  private void initView() {
    // 仅家庭创建者可见升级按钮
    if (SharedPrefs.getInstance().isCreateHomeRole()) {
      binding.btnUpgrage.setVisibility(View.VISIBLE);
    } else {
      binding.btnUpgrage.setVisibility(View.GONE);
    }
    binding.btnUpgrage.setBackgroundResource(ColorUtils.setImageResource(com.quatator.robotlife.R.drawable.primary_button, com.quatator.robotlife.R.drawable.primary_button_okp, com.quatator.robotlife.R.drawable.primary_button_useer));
    binding.btnSuccessOrFaild.setBackgroundResource(ColorUtils.setImageResource(com.quatator.robotlife.R.drawable.primary_button, com.quatator.robotlife.R.drawable.primary_button_okp, com.quatator.robotlife.R.drawable.primary_button_useer));
    binding.btnUpgrage.setOnClickListener(this::onUpgradeClick);
  }

  /** 订阅设备固件数据：状态变化驱动页面切换，描述变化刷新提示文案。 */
  private void bindFirmwareData() {
    // Both observers are tied to this activity's lifecycle, so they stop with the page.
    device.getFirmwareVersionBean().observe(this, this::onFirmwareChanged);
    device.getUpgradeDescData().observe(this, this::onUpgradeDescChanged);
  }

  /**
   * Main state switch. An upgrading snapshot starts the progress view once. An idle snapshot shows
   * version info, but only while no progress or result has been shown.
   */
  private void onFirmwareChanged(FirmwareVersionBean bean) {
    if (null == bean) {
      return;
    }
    firmwareBean = bean;
    // Keeps the first non-empty value, so a later snapshot that already reports the new version
    // does not replace the pre-upgrade one.
    if (TextUtils.isEmpty(currentVersion)) {
      currentVersion = bean.getCurrentVersion();
    }

    if (bean.isUpgrading()) {
      // A page opened mid-upgrade gets its target version here, because startUpgrade did not run.
      if (TextUtils.isEmpty(upgradeSessionTargetVersion)) {
        upgradeSessionTargetVersion = bean.getUpgradeVersion();
      }
      if (!upgradeEnded && !progressShowing) {
        progressShowing = true;
        backCallback.setEnabled(true);
        binding.titleview.showLeftImage(false);
        showProgress(0);
        startProgressTimer();
        startStatusPolling();
        // 进入升级先查一次状态，不等首次轮询
        requestUpgradeStatus();
      }
    } else {
      // After progress or a result has appeared, idle snapshots are only logged, so the page never
      // flips back to the upgrade button.
      if (upgradeEnded || successShown || progressShowing) {
        LogUploadUtils.d("startUpgrade skip bind data, isUpgradeEnd = " + upgradeEnded + "; isUpgradeSuccessShown = " + successShown + "; isUpgradeProgressShowing = " + progressShowing);
      } else {
        device.requestUpgradeDesc();
        bindVersionInfo();
        // Only UpgradeType.CAN_UPGRADE shows the upgrade area; every other type shows the
        // no-upgrade section.
        showUpgradeAvailable(bean.getUpgradeType() == UpgradeType.CAN_UPGRADE);
      }
    }
    // Runs for every non-null snapshot, so the loading state clears on the first data.
    binding.loadingLayout.showContent();
  }

  /** 绑定版本号文本，Brirolin 平台设备的版本号需格式化显示。 */
  private void bindVersionInfo() {
    if (null == firmwareBean) {
      return;
    }
    // This local shadows the field of the same name; the formatting below changes only the
    // displayed text.
    String currentVersion = firmwareBean.getCurrentVersion();
    String upgradeVersion = firmwareBean.getUpgradeVersion();
    String upgradeDesc = firmwareBean.getUpgradeDescription();
    if (device != null && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
      currentVersion = DisplayUtils.formatVersionNumber(currentVersion);
    }
    if (device != null && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
      upgradeVersion = DisplayUtils.formatVersionNumber(upgradeVersion);
    }
    binding.tvCurVersion.setText(String.format(UIUtils.getString(com.quatator.robotlife.R.string.text_device_cur_version), currentVersion));
    binding.tvUpgradeCurVersion.setText(String.format(UIUtils.getString(com.quatator.robotlife.R.string.text_device_cur_version), currentVersion));
    binding.tvVersionCode.setText(String.format(UIUtils.getString(com.quatator.robotlife.R.string.text_format_hardware_upgrades_version), upgradeVersion));
    // For other upgrade types the description view keeps whatever visibility it already had.
    if (firmwareBean.getUpgradeType() == UpgradeType.CAN_UPGRADE) {
      binding.tvUpgradeContent.setText(upgradeDesc);
      binding.tvUpgradeContent.setVisibility(View.VISIBLE);
    }
  }

  /** 根据是否存在可升级固件切换提示区与「无需升级」区的显示。 */
  private void showUpgradeAvailable(boolean hasUpgrade) {
    if (upgradeEnded) {
      binding.clUpgradeTips.setVisibility(View.GONE);
    } else {
      binding.clUpgradeTips.setVisibility(View.VISIBLE);
    }
    if (hasUpgrade) {
      binding.clHasUpgrade.setVisibility(View.VISIBLE);
      binding.tvCurrentVersionDesc.setText(AppStrings.getText(com.quatator.robotlife.R.string.text_hardware_upgrades_tips_1));
      binding.llNoUpgrade.setVisibility(View.GONE);
    } else {
      binding.clHasUpgrade.setVisibility(View.GONE);
      binding.llNoUpgrade.setVisibility(View.VISIBLE);
    }
  }

  /** 点击【升级】：满足条件直接升级，否则提示原因。 */
  private void onUpgradeClick(View view) {
    // canUpgradeNow refreshes residualBattery first, so the toast chosen next uses the same fresh
    // reading.
    if (canUpgradeNow()) {
      startUpgrade();
    } else {
      Toast.makeText(this, UIUtils.getString(getUpgradeToastRes()), Toast.LENGTH_LONG).show();
    }
  }

  /** 无法升级时的提示文案：按电量与是否在充电桩上选择。 */
  private int getUpgradeToastRes() {
    // A null pile state counts as off the pile.
    boolean onChargingPile = Boolean.TRUE.equals(device.isOnChargingPile().getValue());
    if (DeviceUpgradePermissionUtils.shouldShowChargingPileLowBatteryToast(residualBattery, onChargingPile)) {
      return com.quatator.robotlife.R.string.text_device_upgrade_charging_pile_tomast;
    }
    return com.quatator.robotlife.R.string.text_device_upgrade_tomast;
  }

  private boolean canUpgradeNow() {
    // Re-read on every tap, because the value cached by initData can be out of date by then.
    Integer battery = device.getResidualElectricity().getValue();
    residualBattery = battery != null && battery > 0 ? battery : 0;
    boolean onChargingPile = Boolean.TRUE.equals(device.isOnChargingPile().getValue());
    return DeviceUpgradePermissionUtils.canUpgradeSweeper(residualBattery, onChargingPile);
  }

  /** 启动进度定时器：按随机步长推进进度（60% 前较快、80% 前次之、98% 前每次加 1），到 98% 停止。 */
  private void startProgressTimer() {
    if (null != progressDisposable && !progressDisposable.isDisposed()) {
      return;
    }
    // Ticks once a second after a one-second delay, and each tick is handled on the main thread
    // because it updates views.
    Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new BaseObserver<Long>() {
        @Override
        public void onSubscribe(Disposable d) {
          // Held so the guard above blocks a second timer and the result pages can stop this one.
          progressDisposable = d;
        }

        @Override
        public void onNext(Long value) {
          // Up to 60 each tick adds 0 to 4, up to 80 it adds 0 to 2, then 1. Jumps cannot pass 98:
          // 60+4 is 64, 80+2 is 82, and from 81 the value moves by one, so 97 becomes 98, 98 is
          // shown and the timer stops. The bar then waits at 98 for the cloud result.
          if (progress <= 60) {
            progress += new Random().nextInt(5);
          } else if (progress <= 80) {
            progress += new Random().nextInt(3);
          } else if (progress <= 98) {
            progress += 1;
          }
          if (progress <= 98) {
            showProgress(progress);
          }
          if (progress >= 98) {
            if (progressDisposable != null) {
              progressDisposable.dispose();
            }
          }
        }
      });
  }

  private void startStatusPolling() {
    if (null != statusDisposable && !statusDisposable.isDisposed()) {
      return;
    }
    // 每 10 秒查询一次升级状态
    Observable.interval(10000, 10000, TimeUnit.MILLISECONDS)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new BaseObserver<Long>() {
        @Override
        public void onSubscribe(Disposable d) {
          // Held so disposeStatusPolling and onChildDestroy can stop the poll.
          statusDisposable = d;
        }
        @Override
        public void onNext(Long value) {
          // Without the direct call in onFirmwareChanged, the first query happens only after 10
          // seconds.
          requestUpgradeStatus();
        }
      });
  }

  private void disposeStatusPolling() {
    if (statusDisposable != null) {
      statusDisposable.dispose();
      // Nulling the field lets a later startStatusPolling pass its guard.
      statusDisposable = null;
    }
  }

  private void requestUpgradeStatus() {
    if (device == null) return;
    DeviceFirmware.queryStatus(device.getDeviceId(), this::onDeviceStatusResp);
  }

  private void onDeviceStatusResp(Resp resp) {
    LogUploadUtils.d("startUpgrade deviceUpgradeStatusResp = " + JSON.toJSONString(resp));
    // A response already in flight can still arrive after polling stops; once a result page is
    // shown it must not replace it.
    if (upgradeEnded) {
      LogUploadUtils.d("startUpgrade ignore resp, upgrade result page already shown");
      return;
    }
    // A missing status does not end the upgrade early; only the timeout can, measured here with no
    // record time.
    if (resp == null || resp.getData() == null || ((DeviceUpgradeStatus) resp.getData()).getStatus() == null) {
      // 状态为空不用提前结束，交给超过 720 秒统一失败
      checkUpgradeTimeout(0);
      return;
    }
    // A missing upgradeTime becomes 0, which fails the after-start check and makes the timeout
    // fall back to other start times.
    long upgradeTime = ((DeviceUpgradeStatus) resp.getData()).getUpgradeTime() != null ? ((DeviceUpgradeStatus) resp.getData()).getUpgradeTime() : 0;
    int status = ((DeviceUpgradeStatus) resp.getData()).getStatus();
    String deviceCurrentVersion = ((DeviceUpgradeStatus) resp.getData()).getCurrentVersion();
    // Status 2 leads to the success page, 1 to the failure page, and any other value counts as
    // still in progress.
    if (status == 2) {
      // 成功态要对齐本次升级时间和目标版本，避免旧成功记录误判
      if (isSuccessRecordCurrent(upgradeTime, deviceCurrentVersion)) {
        LogUploadUtils.d("startUpgrade success deviceUpgradeStatusResp = " + JSON.toJSONString(resp)
          + "; upgradeSessionStartTime = " + upgradeSessionStartTime
          + "; upgradeSessionTargetVersion = " + getSessionTargetVersion());
        // 成功后重新查询设备版本
        device.queryDeviceVersion();
        // The success page appears SUCCESS_DELAY_MS later, while polling stops right away.
        scheduleSuccessPage();
        disposeStatusPolling();
      } else {
        LogUploadUtils.d("startUpgrade ignore stale success record upgradeTime = " + upgradeTime
          + "; recordVersion = " + deviceCurrentVersion
          + "; upgradeSessionStartTime = " + upgradeSessionStartTime
          + "; upgradeSessionTargetVersion = " + getSessionTargetVersion());
        // Example: session start 1000 and record time 900 make the record stale, so only the
        // timeout can end the upgrade.
        checkUpgradeTimeout(upgradeTime);
      }
    } else if (status == 1) {
      // 失败态只接受本次升级开始后的记录，忽略旧记录
      if (isUpgradeRecordAfterStart(upgradeTime)) {
        LogUploadUtils.d("startUpgrade failed deviceUpgradeStatusResp = " + JSON.toJSONString(resp));
        showUpgradeFailure();
        disposeStatusPolling();
      } else {
        LogUploadUtils.d("startUpgrade ignore stale failed record upgradeTime = " + upgradeTime
          + "; upgradeSessionStartTime = " + upgradeSessionStartTime);
        checkUpgradeTimeout(upgradeTime);
      }
    } else {
      // A page opened mid-upgrade has no session start. The first in-progress record that carries
      // a time supplies one, so later success or failure records can be matched.
      if (upgradeSessionStartTime <= 0 && upgradeTime > 0) {
        upgradeSessionStartTime = upgradeTime;
        LogUploadUtils.d("startUpgrade anchor session start time from cloud status: " + upgradeSessionStartTime);
      }
      checkUpgradeTimeout(upgradeTime);
    }
  }

  /**
   * Start time is taken in order from the session start, the record time, then page creation.
   * Example: start 1000 and now 1721 give 721 > 720, so the upgrade fails; at 1720 nothing happens
   * yet.
   */
  private void checkUpgradeTimeout(long upgradeTime) {
    long sessionStartTime = upgradeSessionStartTime > 0 ? upgradeSessionStartTime
      : upgradeTime > 0 ? upgradeTime : pageCreateTime;
    if (sessionStartTime > 0 && System.currentTimeMillis() / 1000 - sessionStartTime > TIMEOUT_SECONDS) {
      LogUploadUtils.d("startUpgrade failed by timeout"
        + " upgradeSessionStartTime = " + upgradeSessionStartTime
        + "; recordUpgradeTime = " + upgradeTime
        + "; pageCreateTime = " + pageCreateTime);
      showUpgradeFailure();
      disposeStatusPolling();
    }
  }

  /** 升级描述变化时刷新文案，仅在可升级且未在升级中时生效。 */
  private void onUpgradeDescChanged(String desc) {
    // 进度态下不能覆盖成升级日志。
    if (null != firmwareBean && !upgradeEnded && !firmwareBean.isUpgrading() && firmwareBean.getUpgradeType() == UpgradeType.CAN_UPGRADE) {
      binding.tvUpgradeContent.setText(desc);
    }
  }

  /**
   * 真正触发升级：以当前版本/目标版本为新会话起点，重置进度后下发升级指令。
   */
  public void startUpgrade() {
    // With no target version, no command is sent and nothing changes on the page.
    if (null == firmwareBean || TextUtils.isEmpty(firmwareBean.getUpgradeVersion())) {
      return;
    }
    currentVersion = firmwareBean.getCurrentVersion();
    // Set before the command goes out, so any status record from before this tap counts as stale.
    upgradeSessionStartTime = System.currentTimeMillis() / 1000;
    upgradeSessionTargetVersion = firmwareBean.getUpgradeVersion();
    progress = 0;
    LogUploadUtils.d("startUpgrade device = " + device.getDeviceId()
      + "; upgradeVersion = " + firmwareBean.getUpgradeVersion()
      + "; upgradeSessionStartTime = " + upgradeSessionStartTime
      + "; firmwareVersionBean = " + JSON.toJSONString(firmwareBean));
    // The result arrives in onPerformUpgradeResult.
    DeviceFirmware.performUpgrade(device.getDeviceId(), firmwareBean.getUpgradeVersion(), true, this::onPerformUpgradeResult);
  }

  /** 下发升级指令结果：成功则锁后退、切进度页并启动计时与轮询，失败仅记日志。 */
  private void onPerformUpgradeResult(Ret ret) {
    LogUploadUtils.d("startUpgrade ret = " + JSON.toJSONString(ret));
    // If the command fails, the page stays on the upgrade view and the button can be tapped again.
    // Setting progressShowing here stops the upgrading snapshot that follows from repeating this
    // setup. Unlike that path, no immediate query runs, so the first status check comes from the
    // poll after 10 seconds.
    if (ret.getSuccess()) {
      progressShowing = true;
      backCallback.setEnabled(true);
      binding.titleview.showLeftImage(false);
      showProgress(0);
      startProgressTimer();
      startStatusPolling();
    }
  }

  private void showProgress(int value) {
    // Exactly one of the three sections is visible at a time; the result pages follow the same
    // pattern.
    binding.clUpgradeTips.setVisibility(View.GONE);
    binding.clUpgrade.setVisibility(View.VISIBLE);
    binding.clUpgradeResult.setVisibility(View.GONE);
    binding.vProgress.setProgress(value);
    binding.tvProgress.setText(String.valueOf(value).concat("%"));
  }

  private void scheduleSuccessPage() {
    // Removing first keeps a single pending task when success is reported more than once.
    binding.titleview.removeCallbacks(successRunnable);
    binding.titleview.postDelayed(successRunnable, SUCCESS_DELAY_MS);
  }

  private void showUpgradeSuccess() {
    // Rechecked when the task runs, because during the delay the page may have started closing or
    // the failure page may already be showing.
    if (isFinishing() || isDestroyed() || upgradeEnded || successShown) return;
    successShown = true;
    showSuccessPage();
  }

  private void showUpgradeFailure() {
    // Set first, so any in-flight status response and the pending success task both bail out.
    upgradeEnded = true;
    progressShowing = false;
    // 取消延迟回调，防止成功页盖住失败页
    binding.titleview.removeCallbacks(successRunnable);
    // System back is released while the title back icon stays hidden; the result button leads to
    // the main page.
    backCallback.setEnabled(false);
    binding.titleview.showLeftImage(false);
    binding.clUpgradeTips.setVisibility(View.GONE);
    binding.clUpgrade.setVisibility(View.GONE);
    binding.clUpgradeResult.setVisibility(View.VISIBLE);
    binding.ivResult.setImageResource(com.quatator.robotlife.R.mipmap.icon_progress_faild);
    binding.tvUpgradeResult.setText(UIUtils.getString(com.quatator.robotlife.R.string.text_device_upgrade_faild));
    binding.tvUpgradeResultTips.setText(UIUtils.getString(com.quatator.robotlife.R.string.text_device_upgrade_faild_tips));
    binding.btnSuccessOrFaild.setText(UIUtils.getString(com.quatator.robotlife.R.string.text_h5_proceed_confirm));
    binding.btnSuccessOrFaild.setOnClickListener(this::onFailureConfirm);
    // 结果页展示后停进度
    if (progressDisposable != null) {
      progressDisposable.dispose();
      progressDisposable = null;
    }
    // Reset so a later progress view would start from zero.
    progress = 0;
  }

  private void showSuccessPage() {
    // Same teardown as the failure page, except that the title back icon is shown again.
    upgradeEnded = true;
    progressShowing = false;
    if (progressDisposable != null) {
      progressDisposable.dispose();
      progressDisposable = null;
    }
    progress = 0;
    backCallback.setEnabled(false);
    binding.titleview.showLeftImage(true);
    binding.clUpgradeTips.setVisibility(View.GONE);
    binding.clUpgrade.setVisibility(View.GONE);
    binding.clUpgradeResult.setVisibility(View.VISIBLE);
    binding.ivResult.setImageResource(com.quatator.robotlife.R.mipmap.icon_progress_success);
    binding.tvUpgradeResult.setText(UIUtils.getString(com.quatator.robotlife.R.string.text_device_upgrade_success));
    binding.tvUpgradeResultTips.setText(UIUtils.getString(com.quatator.robotlife.R.string.text_device_upgrade_success_tips));

    binding.btnSuccessOrFaild.setText(UIUtils.getString(com.quatator.robotlife.R.string.text_back_index));
    binding.btnSuccessOrFaild.setOnClickListener(this::onSuccessConfirm);

    TuyaDeviceHandleUtils.getInstance().resetSupportCleanRecordUiNew();
    // The tip check runs only after a successful upgrade.
    checkAppUpgradeTip();
  }

  /**
   * Checks run in order: a request already made on this page, missing device data, product id or
   * target version, the 7-day ignore, and the tip already shown today. Only after all of them is
   * the server asked.
   */
  private void checkAppUpgradeTip() {
    if (tipRequesting || device == null || device.equipmentData == null) {
      return;
    }
    String thirdProductId = device.equipmentData.getThird_product_id_tuya();
    String firmwareVersion = getTargetVersion();
    if (TextUtils.isEmpty(thirdProductId) || TextUtils.isEmpty(firmwareVersion)) {
      return;
    }
    if (isTipIgnored(thirdProductId, firmwareVersion) || isTipShownToday(thirdProductId, firmwareVersion)) {
      return;
    }
    // 升级前版本当天已展示过提示时，记为本版本当天已展示，不再请求弹窗。
    if (isTipShownToday(thirdProductId, currentVersion)) {
      setDailyShowTime(thirdProductId, firmwareVersion);
      return;
    }

    tipRequesting = true;
    RestClient.builder()
      .url(Config.URL.CHECK_DETAIL_APP_UPGRADE_TIP)
      .params("third_product_id", thirdProductId)
      .params("firmware_version", firmwareVersion)
      .success(new JsonSuccess<DetailAppUpgradeTipBean>() {
        @Override
        public void onSuccess(DetailAppUpgradeTipBean response) {
          // A null response is dropped here; a null data payload is checked in showTipDialog.
          if (response != null) {
            showTipDialog(response.getData(), thirdProductId, firmwareVersion);
          }
        }
      })
      .error(new IError() {
        @Override
        public void onError(int code, String msg) {
          LogUploadUtils.e("checkAppUpgradeTipAfterOtaSuccess error code = " + code + "; message = " + msg);
        }
      })
      .failure(DeviceUpgradeActivity::reportTipFailure)
      .build()
      .post();
  }

  /**
   * Rechecks the ignore window because the response arrives later; returns early if the page is
   * closing or a tip dialog is already open.
   */
  private void showTipDialog(DetailAppUpgradeTipBean.DataEntity data, String thirdProductId, String firmwareVersion) {
    if (data == null || !data.shouldShow() || isFinishing() || isDestroyed()) {
      return;
    }
    String content = data.getDisplayContent();
    if (TextUtils.isEmpty(content) || isTipIgnored(thirdProductId, firmwareVersion)) {
      return;
    }
    if (upgradeTipDialog != null && upgradeTipDialog.isShowing()) {
      return;
    }

    // Recorded before the dialog appears, so closing it still counts toward the daily limit.
    recordTipShown(thirdProductId, firmwareVersion);
    upgradeTipDialog = new DetailAppUpgradeTipDialog(this);
    // Clears the reference on dismiss, so the isShowing check and onChildDestroy do not act on an
    // old dialog.
    upgradeTipDialog.setOnDismissListener(dialog -> upgradeTipDialog = null);
    upgradeTipDialog.showDialog(buildTipTitle(), content, new DetailAppUpgradeTipDialog.Callback() {
      @Override
      public void onClose(boolean ignore) {
        AddDeviceTrackUtils.appUpgradeTipReport("detail_close", ignore ? "1" : "0");
        // Ignoring starts the 7-day window read by isTipIgnored.
        if (ignore) {
          setIgnoreTime(thirdProductId, firmwareVersion);
        }
      }

      @Override
      public void onGotoUpdate(boolean ignore) {
        AddDeviceTrackUtils.appUpgradeTipReport("detail_goto_upgrade", ignore ? "1" : "0");
        if (ignore) {
          setIgnoreTime(thirdProductId, firmwareVersion);
        }
        // Opens the Android upgrade link from the response; an empty link does nothing.
        openUpgradeEntity(data);
      }
    });
    AddDeviceTrackUtils.appUpgradeTipReport("detail_show", "");
  }

  private void openBrowser(String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    DeviceVersionChecker.INSTANCE.openBrowser(this, url);
  }

  private void openUpgradeEntity(DetailAppUpgradeTipBean.DataEntity data) {
    if (data == null) {
      return;
    }
    openBrowser(data.getAndroid_upgrade_url());
  }

  private CharSequence buildTipTitle() {
    String title = UIUtils.getString(com.quatator.robotlife.R.string.text_ota_app_upgrade_tip_title_main);
    String subtitle = UIUtils.getString(com.quatator.robotlife.R.string.text_ota_app_upgrade_tip_title_sub);
    String content = title + "\n" + subtitle;
    SpannableString ss = new SpannableString(content);
    ss.setSpan(new AbsoluteSizeSpan(18, true), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The +1 skips the newline. Example: a title of length 6 puts the subtitle at index 7, running
    // to the end.
    int subtitleStart = title.length() + 1;
    // 子标题：12sp、字色 #686C73。
    ss.setSpan(new AbsoluteSizeSpan(12, true), subtitleStart, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(new ForegroundColorSpan(0xFF686C73), subtitleStart, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return ss;
  }

  private String getTargetVersion() {
    if (firmwareBean == null) {
      return "";
    }
    String version = firmwareBean.getUpgradeVersion();
    // Falls back to the current version when the snapshot has no upgrade version.
    return TextUtils.isEmpty(version) ? firmwareBean.getCurrentVersion() : version;
  }

  private boolean isTipIgnored(String thirdProductId, String firmwareVersion) {
    // 忽略后 7 天内不再弹窗
    long ignoreTime = SharePrefsUtils.getInstance().getCommonLong(ignoreKey(thirdProductId, firmwareVersion), 0L);
    // 7 days is 604,800,000 ms; a stored 0 means the tip was never ignored.
    return ignoreTime > 0 && System.currentTimeMillis() - ignoreTime < 7L * 24 * 60 * 60 * 1000;
  }

  /**
   * An empty product id or version always reads as not shown today.
   */
  private boolean isTipShownToday(String thirdProductId, String firmwareVersion) {
    if (TextUtils.isEmpty(thirdProductId) || TextUtils.isEmpty(firmwareVersion)) {
      return false;
    }
    // 同一产品/版本提示每日最多展示一次
    long dailyShowTime = SharePrefsUtils.getInstance().getCommonLong(dailyShowKey(thirdProductId, firmwareVersion), 0L);
    return DateUtil.isSameDay(dailyShowTime, System.currentTimeMillis());
  }

  private void setIgnoreTime(String thirdProductId, String firmwareVersion) {
    SharePrefsUtils.getInstance().setCommonLong(ignoreKey(thirdProductId, firmwareVersion), System.currentTimeMillis());
  }

  private void setDailyShowTime(String thirdProductId, String firmwareVersion) {
    SharePrefsUtils.getInstance().setCommonLong(dailyShowKey(thirdProductId, firmwareVersion), System.currentTimeMillis());
  }

  private void recordTipShown(String thirdProductId, String firmwareVersion) {
    long currentTime = System.currentTimeMillis();
    SharePrefsUtils.getInstance().setCommonLong(dailyShowKey(thirdProductId, firmwareVersion), currentTime);
    // The same timestamp is written under both the daily key and the dialog-shown key.
    SharePrefsUtils.getInstance().setCommonLong(DIALOG_SHOWN_KEY_PREFIX + thirdProductId + "_" + firmwareVersion, currentTime);
  }

  private String ignoreKey(String thirdProductId, String firmwareVersion) {
    return IGNORE_KEY_PREFIX + thirdProductId + "_" + firmwareVersion;
  }

  private String dailyShowKey(String thirdProductId, String firmwareVersion) {
    return DAILY_SHOW_KEY_PREFIX + thirdProductId + "_" + firmwareVersion;
  }

  static void reportTipFailure() {
    LogUploadUtils.e("checkAppUpgradeTipAfterOtaSuccess failure");
  }

  private void onDialogDismissed(DialogInterface dialog) {
    upgradeTipDialog = null;
  }

  private void onFailureConfirm(View view) {
    MainActivity.startActivity(mContext, 0);
  }

  private void onSuccessConfirm(View view) {
    MainActivity.startActivity(mContext, 0);
  }

  /**
   * With no session start, every record is rejected. A record at the exact start second counts as
   * after it, e.g. start 1000 and record 1000 pass.
   */
  private boolean isUpgradeRecordAfterStart(long upgradeTime) {
    if (upgradeSessionStartTime <= 0) {
      return false;
    }
    return upgradeTime >= upgradeSessionStartTime;
  }

  /**
   * Requires both a fresh record and a matching version, so an earlier success at another version
   * is not taken as this one.
   */
  private boolean isSuccessRecordCurrent(long upgradeTime, String recordVersion) {
    if (!isUpgradeRecordAfterStart(upgradeTime)) {
      return false;
    }
    String targetVersion = getSessionTargetVersion();
    return isSameVersion(recordVersion, targetVersion);
  }

  /**
   * Falls back to the current snapshot's upgrade version when no session target has been set.
   */
  private String getSessionTargetVersion() {
    if (!TextUtils.isEmpty(upgradeSessionTargetVersion)) {
      return upgradeSessionTargetVersion;
    }
    return firmwareBean == null ? null : firmwareBean.getUpgradeVersion();
  }

  /**
   * Empty on either side never matches. An exact case-insensitive match wins first; otherwise both
   * versions are formatted for display and compared again.
   */
  private boolean isSameVersion(String recordVersion, String targetVersion) {
    if (TextUtils.isEmpty(recordVersion) || TextUtils.isEmpty(targetVersion)) {
      return false;
    }
    if (recordVersion.equalsIgnoreCase(targetVersion)) {
      return true;
    }
    String displayRecordVersion = DisplayUtils.formatVersionNumber(recordVersion);
    String displayTargetVersion = DisplayUtils.formatVersionNumber(targetVersion);
    return !TextUtils.isEmpty(displayRecordVersion)
      && !TextUtils.isEmpty(displayTargetVersion)
      && displayRecordVersion.equalsIgnoreCase(displayTargetVersion);
  }

  /**
   * Cancels the delayed success task, both timers and any open tip dialog. pendingDevice survives
   * a configuration change, while launching is always cleared so the page can be opened again.
   */
  @Override
  public void onChildDestroy() {
    super.onChildDestroy();
    if (null != binding) {
      binding.titleview.removeCallbacks(successRunnable);
    }
    if (progressDisposable != null) {
      progressDisposable.dispose();
      progressDisposable = null;
    }
    if (statusDisposable != null) {
      statusDisposable.dispose();
      statusDisposable = null;
    }
    if (upgradeTipDialog != null && upgradeTipDialog.isShowing()) {
      upgradeTipDialog.dismiss();
      upgradeTipDialog = null;
    }
    if (isFinishing()) {
      pendingDevice = null;
    }
    launching = false;
  }

  @Override
  public void onChildResume() {
    super.onChildResume();
  }
}
