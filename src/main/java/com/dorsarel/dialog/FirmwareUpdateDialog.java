/*
 * Shows a device firmware upgrade prompt and then follows the upgrade through progress, success or
 * failure in the same dialog. applyState switches the layout between the prompt (1), the upgrading
 * view (2) and the success view (3), and any other value shows only a close button; the value is
 * kept in stage. The install button sets installing and moves to stage 2. While the dialog is
 * shown, otaListener is registered with DeviceManager and drives the progress bar and the result
 * views for otaType 9 events. The close button's action depends on stage and upgrade type, and it
 * goes back through the host cast to ActionCallback.
 */
package com.dorsarel.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.context.ContextProvider;
import com.dorsarel.devicerobot.ActionCallback;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog2.BaseDialog;
import com.dorsarel.lib.livi.ui.view.ProgressTagView;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.log.Logger2;
import com.dorsarel.module2.DeviceModule;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.toast.Toaster;
import com.dorsarel.ui.ViewHelper;
import com.dorsarel.upgrade.KeyValue;
import com.dorsarel.upgrade.UpgradeCallback;
import com.dorsarel.upgrade.UpgradeInfoBean2;
import com.dorsarel.util.PreferenceStore;
import com.dorsarel.widget.DebouncedClickListener;

//设备固件更新弹框
public class FirmwareUpdateDialog extends BaseDialog
    implements ContextProvider, ViewHelper, Toaster {

    public interface Host {
    }

    public TextView title;
    public View versionLayout;
    public TextView currentVersion;
    public TextView newVersion;
    public TextView tips;
    public CheckBox ignoreCheckBox;
    public TextView forceTips;
    public ProgressTagView progressView;
    public View progressGap;
    public View divider;
    public View buttonBar;
    public TextView btn1;
    public TextView btn2;
    public View btnLine;

    public UpgradeInfoBean2 info;
    public DeviceBean2 firmwareInfo;
    /**
     * Host declares no methods, yet every click and success path casts it to ActionCallback, so a
     * host of any other type throws ClassCastException there.
     */
    @NonNull
    public Host host;

    /**
     * Holds the last value passed to applyState. showFailure does not change it, so after a
     * failure during an install it stays 2, and the close button then finishes the activity.
     */
    public int stage;

    /**
     * info and firmwareInfo must be assigned before initViews2, which reads both to fill the texts
     * and choose the first state. Because the dialog is not cancelable, the back key cannot close
     * it, and only the btn1 paths leave it.
     */
    public FirmwareUpdateDialog(Context context, UpgradeInfoBean2 info,DeviceBean2 firmwareInfo,@NonNull Host host) {
        super(context, R.style.LiviDialogDefault, R.layout.device_dialog_a8_firmware_update);
        setWindowWidth(context);
        this.info = info;
        this.firmwareInfo = firmwareInfo;
        this.host = host;
        initViews2();
        setCancelable(false);
    }

    public final void initViews2() {
        title = findViewById(R.id.tvTitle);
        versionLayout = findViewById(R.id.llVersion);
        currentVersion = findViewById(R.id.tvVersion);
        newVersion = findViewById(R.id.tvNewVersion);
        tips = findViewById(R.id.tvTips);
        // Lets a long upgrade description scroll inside its fixed text area.
        tips.setMovementMethod(ScrollingMovementMethod.getInstance());

        forceTips = findViewById(R.id.tvForce);
        ignoreCheckBox = findViewById(R.id.cbIgnore);
        progressView = findViewById(R.id.progressTagView);
        progressGap = findViewById(R.id.progressGap);
        divider = findViewById(R.id.line);
        buttonBar = findViewById(R.id.llBtns);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn2.setText(R.string.livi_update_now);
        btnLine = findViewById(R.id.btnLine);

        currentVersion.setText(getString2(R.string.a8_current_version_is) + " " + info.currentVersion);
        // Falls back to the installed version when no new version is given, so the line never
        // shows "null".
        String version = info.version == null ? info.currentVersion : info.version;
        newVersion.setText(getString2(R.string.a8_later_version_is) + " " + version);
        tips.setText(info.desc);
        // The first layout comes straight from upgradeStatus; a status outside 1..3 shows only the
        // close button.
        applyState(info.upgradeStatus);

        btn1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // dismiss runs first, so the OTA listener is removed and any pending ticker is
                // cancelled before the activity is finished or asked to recheck.
                dismiss();
                if (stage == 3) {
                    ((ActionCallback)host).listener.activity.presenter4.scheduleRecheck();
                    return;
                } else if (stage == 2) {
                    ((ActionCallback)host).listener.activity.finish();
                    return;
                }

                // A forced upgrade (type 2) that is declined closes the whole activity instead of
                // scheduling a recheck.
                if (info.upgradeType == 2) {
                    ((ActionCallback)host).listener.activity.finish();
                    return;
                }

                // Only an optional upgrade (type 0) declined from the prompt with the box ticked
                // is remembered. For example, devId "abc" stores info.version under
                // "dVersionIgnore_abc". commit writes synchronously before the recheck is
                // scheduled.
                if (stage == 1 && info.upgradeType == 0 && ignoreCheckBox.isChecked()) {
                    PreferenceStore store = DeviceModule.getInstance();
                    String key = "dVersionIgnore_" + firmwareInfo.devId;
                    store.editor.putString(key, info.version);
                    store.editor.commit();
                }

                ((ActionCallback)host).listener.activity.presenter4.scheduleRecheck();
            }
        });
        btn2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // With no current device, or with an offline one, the tap does nothing and the
                // prompt stays as it is.
                DeviceBean2 device = DeviceManager.getInstance().getCurrentDevice();
                if (device == null) {
                    return;
                }

                if (!DeviceTransferApi.getInstance().isOnline(device)) {
                    return;
                }

                // installing is set before the switch to stage 2 so that the progress and success
                // events that follow take the ticker and animation paths instead of setting the
                // bar directly.
                installing = true;
                applyState(2);
                progressView.setProgress(0);
                DeviceControlApi.getInstance().clearCache();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The OTA listener is attached only while the dialog is visible; dismiss detaches it, so
        // events that arrive after closing never touch these views.
        DeviceManager.getInstance().addListener(otaListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        DeviceManager.getInstance().removeListener(otaListener);
        cancelHandler();
    }

    public final void applyState(int state) {
        stage = state;
        // Any state below 1 or above 3 leaves only the divider, button bar and btn1 visible.
        if (state < 1 || state > 3) {
            setVisibilityAll(false, progressView, progressGap, forceTips, btn2, btnLine, versionLayout, tips, ignoreCheckBox);
            setVisibilityAll(true, divider, buttonBar, btn1);
        } else if (state == 1) {
            title.setText(firmwareInfo.name);
            setVisibilityAll(false, progressView, progressGap);
            // A forced upgrade replaces the ignore checkbox with the forced-upgrade notice, so it
            // cannot be skipped.
            if (info.upgradeType == 2) {
                setVisibleFlag(true, forceTips);
                setVisibleFlag(false, ignoreCheckBox);
                forceTips.setText(R.string.a8_force_upgrade_tips);
            } else {
                setVisibleFlag(false, forceTips);
                setVisibleFlag(true, ignoreCheckBox);
            }
            setVisibilityAll(true, divider, buttonBar, btn1, btn2, btnLine, versionLayout, tips);
            // The same button reads "close" for a forced upgrade and "cancel" otherwise. The click
            // handler then finishes the activity or schedules a recheck.
            btn1.setText(info.upgradeType == 2 ? R.string.livi_close : R.string.livi_cancel);
            btn1.setTextColor(context.getResources().getColor(R.color.livi_c_8d));
        } else if (state == 2) {
            // In the upgrading state every button is hidden, so the user cannot close the dialog
            // until a success or failure view brings btn1 back.
            title.setText(context.getString(R.string.a8_upgrading) + "...");
            setVisibilityAll(true, progressView, progressGap, tips);
            setVisibilityAll(false, forceTips, btn2, btnLine, versionLayout, ignoreCheckBox);
            tips.setText(R.string.a8_upgrading_tips);
            setVisibilityAll(false, divider, buttonBar, btn1);
        } else if (state == 3) {
            title.setText(R.string.a8_upgrade_success_congratulations);
            setVisibilityAll(true, divider, buttonBar, btn1, versionLayout);
            btn1.setText(R.string.livi_confirm);
            setVisibilityAll(false, forceTips, progressView, progressGap, btn2, btnLine, tips, ignoreCheckBox);
            btn1.setTextColor(context.getResources().getColor(R.color.livi_mainc));
            // On success the current-version line shows the new version, using the same fallback
            // as the prompt, and the separate new-version line is removed.
            currentVersion.setText(getString2(R.string.a8_current_version_is_later) + " " + (info.version == null ? info.currentVersion : info.version));
            newVersion.setVisibility(View.GONE);
        }
    }

    public UpgradeCallback otaListener = new UpgradeCallback() {

        @Override
        public void onProgress(int otaType, int progress) {
            Logger2.logObjects("DeviceFirmwareUpdateDialog onProgress, otaType:",otaType,", progress:",progress);
            // Events whose otaType is not 9 are ignored, here and in every callback below.
            if (otaType != 9) {
                return;
            }

            // Without an install started from this dialog, the reported progress is shown as it
            // is.
            if (!installing) {
                progressView.setProgress(progress);
                return;
            }

            // Only the first progress event of an install creates the main-thread handler, resets
            // progress to 0 and starts the ticker. Later events are ignored while the handler
            // exists, and cancelHandler clears it.
            if (updateHandler == null) {
                updateHandler = new Handler(Looper.getMainLooper());
                ProgressTicker ticker = new ProgressTicker(FirmwareUpdateDialog.this);
                FirmwareUpdateDialog.this.progress = 0;
                ticker.run();
            }
        }

        @Override
        public void onTimeout(int otaType) {
            Logger2.logObjects("DeviceFirmwareUpdateDialog onTimeout, otaType:",otaType);
            if (otaType != 9) {
                return;
            }
            showFailure(FirmwareUpdateDialog.this, context.getResources().getString(R.string.a8_upgrade_overtime));
            cancelHandler();
        }

        @Override
        public void onError(int otaType, String code, KeyValue messageBean) {
            Logger2.logObjects("DeviceFirmwareUpdateDialog onFailureWithText, otaType:",otaType,", code:",code, ", messageBean:",messageBean);
            if (otaType != 9) {
                return;
            }
            // With no message bean, a code of "E1" is shown as "code- E1".
            showFailure(FirmwareUpdateDialog.this, messageBean == null ? ("code- " + code) : messageBean.toString());
            cancelHandler();
        }

        @Override
        public void onFailure(int otaType, String code, String error) {
            Logger2.logObjects("DeviceFirmwareUpdateDialog onFailure, otaType:",otaType,", code:",code, ", error:", error);
            if (otaType != 9) {
                return;
            }
            // With no error text, a code of "E1" is shown as "code: E1".
            showFailure(FirmwareUpdateDialog.this, error == null ? ("code: " + code) : error);
            cancelHandler();
        }

        @Override
        public void onSuccess(int otaType) {
            Logger2.logObjects("DeviceFirmwareUpdateDialog onSuccess, otaType:",otaType);
            if (otaType != 9) {
                return;
            }

            // Without an install started here, the success view appears at once with no animation.
            if (!installing) {
                showSuccess(FirmwareUpdateDialog.this);
                return;
            }

            cancelHandler();
            // The animating flag lets a repeated success event start only one animation. The
            // duration scales with the distance left: from progress 40 it runs (100 − 40) × 10 =
            // 600 ms.
            if (!animating) {
                ValueAnimator animator = ValueAnimator.ofInt(progress, 100);
                animator.setDuration((100 - progress) * 10);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new ProgressAnimatorListener(FirmwareUpdateDialog.this));
                animating = true;
                animator.start();
            }
        }
    };

    /**
     * Reuses forceTips as the error line and leaves only a close button. stage is left unchanged,
     * so btn1 still acts on the stage the failure happened in.
     */
    public static void showFailure(FirmwareUpdateDialog dialog, String message) {
        dialog.title.setText(R.string.a8_upgrade_fail);
        dialog.setVisibleFlag(true, dialog.forceTips);
        dialog.forceTips.setText(message);
        dialog.setVisibilityAll(false, dialog.progressView, dialog.progressGap, dialog.btn2, dialog.btnLine, dialog.tips, dialog.ignoreCheckBox, dialog.versionLayout);
        dialog.setVisibilityAll(true, dialog.divider, dialog.buttonBar, dialog.btn1);
        dialog.btn1.setText(R.string.livi_close);
    }

    /**
     * Setting stage 3 makes btn1 schedule the presenter's recheck.
     */
    public static void showSuccess(FirmwareUpdateDialog dialog) {
        dialog.applyState(3);
        dialog.progressView.setProgress(100);
        ((ActionCallback)dialog.host).listener.activity.showToast(com.dorsarel.lib.livi.a8.R.string.a8_upgrade_success);
    }

    /**
     * Non-null only while a progress ticker may be pending; cancelHandler resets it to null.
     */
    public Handler updateHandler;
    /**
     * Progress value that the success animation starts from; it is reset to 0 when the ticker
     * starts.
     */
    public int progress;
    /**
     * True once the install button was accepted. It decides whether progress and success events
     * are shown directly or through the ticker and animation.
     */
    public boolean installing;
    public boolean animating = false;

    /**
     * Stores the flag on the dialog and returns the value it stored.
     */
    public static boolean setAnimating(FirmwareUpdateDialog dialog, boolean animating) {
        dialog.animating = animating;
        return animating;
    }

    public static boolean setInstalling(FirmwareUpdateDialog dialog, boolean installing) {
        dialog.installing = installing;
        return installing;
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending runnable and message on the handler.
     * Nulling the field lets the next progress event during an install start a new ticker.
     */
    public final void cancelHandler() {
        Handler handler = updateHandler;
        if (handler == null) {
            return;
        }

        handler.removeCallbacksAndMessages(null);
        updateHandler = null;
    }
}
