/*
 * Non-cancelable dialog offering a voice package update described by an ExtendInfo. Pressing
 * update subscribes progressObserver to the device data map, swaps the buttons for a progress bar
 * and sends the download parameters. Progress updates move the bar while the device status is
 * "download"; any other status shows a success message and closes the dialog. A failed send
 * unsubscribes and restores the update button so the user can retry, while cancel records the
 * session token in DeviceManager.keySet before dismissing.
 */
package com.dorsarel.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.DpStatus;
import com.dorsarel.datapoint.ExtendInfo;
import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.context.ContextProvider;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog2.BaseDialog;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.ui.view.ProgressTagView;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.toast.Toaster;
import com.dorsarel.ui.ViewHelper;
import com.dorsarel.ui2.BaseActivity2;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.Map;
import java.util.Observable;

public class VoiceUpdateDialog extends BaseDialog implements ContextProvider, ViewHelper, Toaster {
    public TextView titleView;
    public ProgressTagView progressView;
    public View progressGapView;
    public TextView cancelButton;
    public TextView updateButton;
    public View buttonDivider;

    public ExtendInfo updateInfo;

    /**
     * context is stored before findViews; startUpdate casts it to BaseActivity2, so any other
     * Context type fails there with a ClassCastException.
     */
    public VoiceUpdateDialog(Context context, ExtendInfo updateInfo) {
        super(context, R.style.LiviDialogDefault, R.layout.device_dialog_a8_voice_update);
        this.context = context;

        this.updateInfo = updateInfo;
        findViews();
        setCancelable(false);
    }

    public final void findViews() {
        titleView = findViewById(R.id.tvTitle);
        progressView = findViewById(R.id.progressTagView);
        progressGapView = findViewById(R.id.progressGap);
        cancelButton = findViewById(R.id.btn1);
        updateButton = findViewById(R.id.btn2);

        buttonDivider = findViewById(R.id.btnLine);

        updateButton.setText(R.string.livi_update_now);
        setVisibilityAll(false, progressView, progressGapView);

        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                String token = DeviceManager.getInstance().token;
                // A null token is skipped, so only a real token is added to keySet.
                if (token != null) {
                    DeviceManager.getInstance().keySet.add(token);
                }
                dismiss();
            }
        });

        updateButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                startUpdate();
            }
        });
    }

    public TypedObserver<Map<String, Object>> progressObserver = new TypedObserver<Map<String,Object>>() {
        @Override
        public void onDataChanged(Observable observable, Map<String, Object> updates) {
            // Reacts only when the key "111" or "127" is present in the changed map; while the
            // status value is "download" its type field is shown as progress, and any other value
            // counts as finished.
            if (updates.get("111") != null || updates.get("127") != null) {
                DeviceBean2 device = DeviceManager.getInstance().getCurrentDevice();
                if (device != null) {
                    DpStatus status = DeviceController.getInstance().getDeviceStatus(device);
                    if ("download".equals(status.value)) {
                        progressView.setProgress(status.type);
                    } else { // 升级完成
                        showResource(R.string.a8_upgrade_success);
                        dismiss();
                    }
                }
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the observer here also covers the finished path in progressObserver.
        DeviceManager.getInstance().mapData.deleteObserver(progressObserver);
    }

    public final void startUpdate() {
        // The observer is registered before the request goes out, so progress reported right after
        // sending is seen.
        DeviceManager.getInstance().mapData.addObserver(progressObserver);

        // 进度状态
        titleView.setText(R.string.livi_update_downing);
        cancelButton.setText(R.string.livi_close);
        setVisibilityAll(false, updateButton, buttonDivider);

        setVisibilityAll(true, progressView, progressGapView);
        progressView.setProgress(0);

        String deviceId = String.valueOf(updateInfo.raw.id);

        // 开始下载
        DeviceController controller = DeviceController.getInstance();
        Map<String, Object> map = controller.getCleanMap(updateInfo.extendId, deviceId, updateInfo.raw.officialUrl);
        // Result arrives in onUpdateResult.
        DeviceControlApi.forDevice((BaseActivity2)context).sendParams(map, this::onUpdateResult);
    }

    private void onUpdateResult(int code, String deviceId, Boolean success) {
        // On success nothing changes and progressObserver drives the rest; null or false
        // unsubscribes and restores the button row, leaving the title as startUpdate set it.
        if (success != null && success) {
            return;

        } else { // 重試
            DeviceManager.getInstance().mapData.deleteObserver(progressObserver);
            cancelButton.setText(R.string.livi_cancel);

            setVisibilityAll(true, updateButton, buttonDivider);
            setVisibilityAll(false, progressView, progressGapView);
        }
    }
}
