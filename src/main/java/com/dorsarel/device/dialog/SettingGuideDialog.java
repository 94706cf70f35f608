/*
 * Guides the user through two device switches, map saving and carpet boost, and hides either row
 * when its option is off. Clicks on the buttons and switches all go to buttonClickListener. It
 * checks the current device and sends a command for each switch change. Turning map saving off
 * first needs confirmation in a TipsDialog, whose second button runs disableMapSave. While the
 * dialog is shown, stateObserver copies the device's saveMap and carpetBostSw values into the
 * switches. show registers the observer and dismiss removes it.
 */
package com.dorsarel.device.dialog;

import android.content.res.Resources;
import android.view.View;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.connectivity.TimerManager;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.dialog2.BaseDialog;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.DeviceVacuumSettingActivity;
import com.dorsarel.lib.view.SwitchView;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.ui.ViewHelper;
import com.dorsarel.ui2.BaseActivity2;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.Observable;

public class SettingGuideDialog extends BaseDialog implements ViewHelper {

    public SwitchView saveSwitch;
    public SwitchView carpetSwitch;

    public SettingGuideDialog(BaseActivity2 activity) {
        super(activity, R.style.LiviDialogDefault, R.layout.device_dialog_a8_setting_guide);

        saveSwitch = findViewById(R.id.swichSave);
        carpetSwitch = findViewById(R.id.swichCarpet);

        // buttonClickListener is declared below, but field initializers run before the constructor
        // body, so it is already set here.
        setClickListeners(buttonClickListener, this,
                R.id.tvMore,
                R.id.btnNext,
                saveSwitch,
                carpetSwitch);

        setCancelable(false);

        // Both hide calls include R.id.line, so the divider disappears if either condition holds.
        if(((CustomerServiceConfig) Settings2.get()).isEnabled()) {
            setVisibilityAll(false, findViewById(R.id.flMapSave),
                    findViewById(R.id.tvTips),
                    findViewById(R.id.line));
        }

        if(!CommonUtils2.supportsFeatureThree()) {
            setVisibilityAll(false, findViewById(R.id.flCarpet),
                    findViewById(R.id.tvCarpetTips),
                    findViewById(R.id.line));
        }
    }

    public DebouncedClickListener buttonClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            DeviceControlApi api;
            int vId = v.getId();

            // Every branch except the two switch toggles closes the dialog, and closing also
            // removes stateObserver.
            if(vId == R.id.tvMore) {
                dismiss();
                ((BaseActivity2) context).openActivityForResult(1, DeviceVacuumSettingActivity.class);
            } else if(vId == R.id.btnNext) {
                dismiss();
            } else if (vId == R.id.swichSave) {
                DeviceBean2 device = DeviceManager.getInstance().getCurrentDevice();
                // Clicks are ignored while the switch is animating, so a second tap cannot queue
                // another toggle.
                if(device == null || saveSwitch.animating)
                    return;
                // When the controller reports the device online with the true flag, a tip is shown
                // and the switch keeps its state.
                if(DeviceController.getInstance().isOnline(device, true)) {
                    ((BaseActivity2) context).showToast(R.string.a8_end_clean_to_dock_tips_2);
                    return;
                }
                boolean newChecked = !saveSwitch.open;
                // The toggle target is compared with the device's saveMap value; if they are
                // already equal, nothing is sent.
                if(newChecked == DeviceController.getInstance().getDevice(device).saveMap)
                    return;
                // Turning off goes through the confirmation dialog and moves the switch only after
                // confirmation. Turning on sends the command and opens the switch right away.
                if(!newChecked) {
                    showConfirmDialog();
                } else {
                    KeyValueBean bean = DeviceController.getInstance().createSwitchCommand(true);
                    DeviceControlApi.forDevice((BaseActivity2) context).bindDevice(bean, saveCallback);
                    saveSwitch.setOpen(true);
                }
            } else if(vId == R.id.swichCarpet) {
                DeviceBean2 device = DeviceManager.getInstance().getCurrentDevice();
                if(device == null || carpetSwitch.animating)
                    return;
                boolean newChecked = !carpetSwitch.open;
                // The carpet switch moves before the comparison, so it flips even when the new
                // value already matches carpetBostSw and no command is sent.
                carpetSwitch.setOpen(newChecked);
                if(newChecked == DeviceController.getInstance().getDevice(device).carpetBostSw)
                    return;
                KeyValueBean bean = DeviceController.getInstance().createFlagOnlyCommand(newChecked);
                api = DeviceControlApi.forDevice((BaseActivity2) context);
                api.bindDevice(bean, saveCallback);
            }
        }
    };

    private void disableMapSave(View view) {
        KeyValueBean bean = DeviceController.getInstance().createSwitchCommand(false);
        // Unlike the shared saveCallback, this callback reloads all timers when the result is
        // true.
        final ResultCallback<Boolean> saveCallback = SettingGuideDialog::onSettingsSaved;
        DeviceControlApi.forDevice((BaseActivity2) context).bindDevice(bean, saveCallback);
        saveSwitch.setOpen(false);
    }

    public final void showConfirmDialog() {
        Resources resources = context.getResources();
        TipsDialog tipsDialog = new TipsDialog(context)
                .setTitleRes(R.string.a8_close_save_map_tips);
        // The first button has no action besides its default handling; only the second button
        // disables map saving.
        tipsDialog.setupButton(tipsDialog.firstButton, null, null);
        tipsDialog.setupButton(tipsDialog.secondButton, null, view -> disableMapSave(view));
        tipsDialog.firstButton.setTextColor(resources.getColor(R.color.livi_mainc));
        tipsDialog.secondButton.setTextColor(resources.getColor(R.color.livi_c_8d));
        tipsDialog.show();
    }

    /**
     * Shared by the switch-on and carpet commands; the result is not used.
     */
    public ResultCallback<Boolean> saveCallback = new ResultCallback<Boolean>() {
        @Override
        public void callback(int code, String msg, Boolean data) {
            // result is ignored
        }
    };

    public static void onSettingsSaved(int code, String msg, Boolean data) {
        if(data != null && data) {
            TimerManager.getInstance().loadAllTimers();
        }
    }

    public TypedObserver<DeviceBean2> stateObserver = new TypedObserver<DeviceBean2>() {
        @Override
        public void onDataChanged(Observable o, DeviceBean2 bean2) {
            // A null update or no current device closes the dialog, which also removes this
            // observer.
            if(bean2 == null) {
                dismiss();
                return;
            }
            DeviceBean2 deviceBean2 = DeviceManager.getInstance().getCurrentDevice();
            if(deviceBean2 == null) {
                dismiss();
                return;
            }

            RobotInfo robotInfo = DeviceController.getInstance().getDevice(deviceBean2);
            // Switches are set from the device state, so a failed command is corrected on the next
            // update.
            saveSwitch.setOpen(robotInfo.saveMap);
            carpetSwitch.setOpen(robotInfo.carpetBostSw);
        }
    };

    @Override
    public void show() {
        super.show();
        // Registration happens after super.show, so updates arrive only once the dialog is shown.
        DeviceManager.getInstance().observeDevice(stateObserver);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The observer is removed from deviceData, so later device updates no longer touch the
        // switches.
        DeviceManager.getInstance().deviceData.deleteObserver(stateObserver);
    }
}
