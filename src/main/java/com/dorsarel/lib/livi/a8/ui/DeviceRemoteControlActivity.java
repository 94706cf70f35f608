/*
 * A remote-control screen for the device that sends direction commands plus part-clean and
 * charge/return-to-dock commands. Touches on RemoteControlView go to a
 * DeviceRemoteControlCallback. The public static helpers at the end expose the device, the
 * controlSent flag and the actions for callers that get the activity as a parameter. controlSent
 * becomes true after a direction command and is cleared by dataObserver when the "151" data point
 * arrives with certain clean modes. A non-zero state blocks the part-clean, charge and back
 * actions, and pollRunnable resends the command for that state every 500 ms. The data observer and
 * the handler's pending posts are released in onDestroy.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.CleanMode;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.view.RemoteControlView;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.Map;
import java.util.Observable;

public class DeviceRemoteControlActivity extends DeviceActivity{

    public RemoteControlView remoteControlView;

    /**
     * When true, showPauseTips returns without showing a dialog; onDirectionTouch sets it and
     * dataObserver clears it.
     */
    public boolean controlSent;

    public TextView waitingText;

    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();

            if (id == R.id.ivLocalClean) {
                startPartClean();
            } else if (id == R.id.ivCharge) {
                chargeOrReturnDock();
            }
        }
    };

    public ResultCallback<Boolean> commandCallback = new ResultCallback<Boolean>() {

        @Override
        public void callback(int code, String tips, Boolean output) {
            Logger2.logObjects("remoteCall code:", code, ", tips:", tips, ", b:", output);
        }
    };

    /**
     * A main-looper handler that drives pollRunnable; onDestroy removes everything posted to it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * pollRunnable reads this as a direction code, and any non-zero value makes startPartClean,
     * chargeOrReturnDock and onBackPressed return early.
     */
    public int state = 0;

    public TypedObserver<Map<String, Object>> dataObserver = new TypedObserver<Map<String, Object>>() {


        @Override
        public void onDataChanged(Observable o, Map<String, Object> data) {

            // The mode is read from the controller for this device, not from the value in the map;
            // a null mode leaves controlSent as it is.
            if (data.get("151") != null) {
                CleanMode cleanMode = DeviceController.getInstance().getCleanMode(device);
                if (cleanMode == null) {
                    return;
                }
                // these modes allow a new remote command
                int ordinal = cleanMode.ordinal();
                // For example, ordinal 3 clears controlSent, so the next confirmed direction goes
                // through the pause dialog again.
                if (ordinal == 1 || ordinal == 3 || ordinal == 7 || ordinal == 9) {
                    controlSent = false;
                }
            }

            if (data.get("115") != null) {
                // This hides the waiting text that onDirectionTouch shows once the remote value is
                // no longer "end".
                if (!isRemoteEnded()) {
                    waitingText.setVisibility(View.INVISIBLE);
                }
            }


        }
    };

    public final void startPartClean() {
        if (state != 0) {
            return;
        }
        KeyValueBean bean = DeviceController.getInstance().createAppCommand("part");
        addRequest(DeviceControlApi.forDevice(this).bindDevice(bean, this::onPartResult));
    }

    /**
     * Loading is always hidden; only a true result closes the screen with result code -5, and
     * false or null leaves it open.
     */
    private void onPartResult(int code, String tips, Boolean aBoolean) {
        hideLoading();

        if (aBoolean != null && aBoolean) {
            setResult(-5);
            finish();
        }
    }

    public final void chargeOrReturnDock() {
        if (state != 0) {
            return;
        }
        CleanMode cleanMode = DeviceController.getInstance().getCleanMode(device);
        // A null mode becomes -1 and falls to the default branch. For example, ordinal 3 sends
        // "continue", ordinals 2, 4 and 5 send nothing, and null or any other ordinal sends
        // "return_dock".
        int ordinal = cleanMode == null ? -1 : cleanMode.ordinal();
        String command;
        switch (ordinal) {
            case 2:
            case 4:
            case 5:
                return;

            case 3:
                command = "continue";
                break;

            default:
                command = "return_dock";
                break;
        }
        KeyValueBean bean = DeviceController.getInstance().createAppCommand(command);
        addRequest(DeviceControlApi.forDevice(this)
            .bindDevice(bean, this::onReturnResult));
    }

    private void onReturnResult(int code, String tips, Boolean aBoolean) {
        hideLoading();

        if (aBoolean != null && aBoolean) {
            setResult(-5);
            finish();
        }
    }

    @Override
    public void onDeviceReady() {
        initTitleBar();
        setTitleText(R.string.a8_remote_control);

        waitingText = findViewById(R.id.tvWating);
        // The text stays hidden until a direction is sent while the remote session reads as ended.
        waitingText.setVisibility(View.INVISIBLE);

        remoteControlView = findViewById(R.id.rcv);
        remoteControlView.setOnTouchCaseListener(touchListener);
        setClickListeners(clickListener, this, R.id.ivLocalClean, R.id.ivCharge);

        // This is paired with deleteObserver in onDestroy, because the observable is held by the
        // DeviceManager singleton.
        DeviceManager.getInstance().mapData.addObserver(dataObserver);

        new TipsDialog(this).setTitleRes(R.string.a8_ready_romote_tips)
                .setSecondButton(R.string.livi_ok, null)
                .show();
    }

    /**
     * Direction touches on the control view are handled by a DeviceRemoteControlCallback built
     * with this activity.
     */
    public RemoteControlView.TouchCaseListener touchListener = new DeviceRemoteControlCallback(this) {};

    public final boolean isRemoteEnded() {
        // This reads the "remote" field of data point "115", defaulting to "". An empty value
        // gives false, and only the exact string "end" gives true.
        String value = DeviceController.getInstance().getJsonValue(device.dps, "115", "remote", "");
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return "end".equals(value);
    }

    public final void showPauseTips(int direction) {
        if (controlSent) {
            return;
        }

        TipsDialog dialog = new TipsDialog(this)
                .setTitleRes(R.string.a8_pause_clean_romote_tips);
        dialog.setupButton(dialog.firstButton, null, null);
        // Only the second button acts: it sends the chosen direction. The first button has no
        // action.
        dialog.setupButton(dialog.secondButton, null, v -> {
            onDirectionTouch(direction, v);
        });

        dialog.show();
    }

    /**
     * For example, direction 2 gives "right", while 0 or any code other than 1, 2 or 3 gives null,
     * which callers take as nothing to send.
     */
    public final String directionCommand(int direction) {
        String command = null;

        switch (direction) {
            case 1:
                command = "faword";
                break;

            case 2:
                command = "right";
                break;

            case 3:
                command = "left";
                break;

            default:
                break;
        }
        return command;
    }

    public final void onDirectionTouch(int direction, View v) {
        String command = directionCommand(direction);
        if (command == null) {
            return;
        }

        // The waiting text is shown when the session has ended, and dataObserver hides it again
        // later.
        if (isRemoteEnded()) {
            waitingText.setVisibility(View.VISIBLE);
        }
        sendCommand(command);
        // The flag is set without waiting for a reply, because commandCallback only logs the
        // outcome.
        controlSent = true;
    }

    public final void sendCommand(String command) {
        DeviceControlApi.forDevice(this).bindDevice(DeviceController.getInstance().createStringCommand(command), commandCallback);
    }

    // repeats the command for the current direction every 500 ms
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // state is used as the direction code, so once it maps to null (for example 0), run
            // returns without reposting and the loop ends.
            String command1 = directionCommand(state);

            if (command1 == null) {
                return;
            }

            sendCommand(command1);

            handler.postDelayed(this, 500L);
        }

    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceManager.getInstance().mapData.deleteObserver(dataObserver);
        // This also cancels a pending pollRunnable, so no commands go out after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while state is non-zero.
        if (state != 0) {
            return;
        }
        super.onBackPressed();
        // The "end" command is sent after the normal back handling.
        DeviceControlApi.getInstance().stopDevice(DeviceController.getInstance().createStringCommand("end"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_device_control;
    }

    public static DeviceBean2 deviceOf(DeviceRemoteControlActivity activity) {
        return activity.device;
    }

    public static void callPartClean(DeviceRemoteControlActivity activity) {
        activity.startPartClean();
    }

    /**
     * Returns the same value it stores.
     */
    public static boolean setControlSent(DeviceRemoteControlActivity activity, boolean controlSent) {
        activity.controlSent = controlSent;
        return controlSent;
    }

    /**
     * The pause dialog is shown only when isOnline(device, false) holds; the return value says
     * whether it was shown.
     */
    public static boolean checkPauseTips(DeviceRemoteControlActivity activity, int direction) {
        if (DeviceController.getInstance().isOnline(activity.device, false)) {
            activity.showPauseTips(direction);
            return true;
        }
        return false;
    }

    public static boolean callIsRemoteEnded(DeviceRemoteControlActivity activity) {
        return activity.isRemoteEnded();
    }

    public static void callChargeOrReturnDock(DeviceRemoteControlActivity activity) {
        activity.chargeOrReturnDock();
    }
}
