/*
 * Shows a dialog that cannot be cancelled, asking the user to turn on notifications, with a close
 * button, a button to this app's system settings page and an ignore checkbox. While started, a
 * main-thread Handler loops an animation: resetStep turns both switches off, firstStep turns the
 * first on 50 ms later, and secondStep turns the second on 300 ms after that. resetStep then runs
 * again 1800 ms later. onStart clears any pending posts before starting the loop and onStop clears
 * them, so only one loop runs at a time. On every dismiss with the box checked,
 * "notificationGuide" is stored as 1.
 */
package com.dorsarel.device.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorsarel.dialog2.BaseDialog;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.view.SwitchView;
import com.dorsarel.module2.DeviceModule;
import com.dorsarel.util.PreferenceStore;
import com.dorsarel.widget.DebouncedClickListener;

/**
 * 通知引导
 */
public class NotificationGuideDialog extends BaseDialog {
    public Handler handler;
    public NotificationGuideDialog(Context context) {
        super(context, R.style.LiviDialogDefault, R.layout.device_layout_notification_on_tips);
        this.handler = new Handler(Looper.getMainLooper());
        setCancelable(false);//触摸屏幕和返回均无效
        switch1 = findViewById(R.id.sv1);
        switch2 = findViewById(R.id.sv2);
        ignoreCheckBox = findViewById(R.id.cbIgnore);
        findViewById(R.id.btn1).setOnClickListener(this::onClose);
        TextView btn2 = findViewById(R.id.btn2);
        btn2.setText(R.string.livi_to_setting);
        btn2.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDebouncedClick(View v) {
                // Dismissing after the launch also saves the ignore choice if the box is checked.
                goToAppSetting(v.getContext());
                dismiss();
            }
        });
    }

    public CheckBox ignoreCheckBox;
    public SwitchView switch1;
    public SwitchView switch2;

    /**
     * Opens the system details page for this package, whose URI has the form package:<name>. Any
     * exception, such as no activity handling the action, is caught and printed, and the caller
     * still dismisses.
     */
    private void goToAppSetting(Context context) {
        try {
            Intent intent = new Intent();
            // NEW_TASK lets the intent start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onClose(View view) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null token removes every pending runnable, so restarting never stacks a second loop.
        handler.removeCallbacksAndMessages(null);
        handler.post(resetStep);
    }

    public Runnable resetStep = new Runnable() {
        @Override
        public void run() {
            switch1.applyOpen(false,false);
            switch2.applyOpen(false, false);
            // One full cycle takes 50 + 300 + 1800 = 2150 ms before resetStep repeats.
            handler.postDelayed(firstStep, 50);
        }
    };

    public Runnable firstStep = new Runnable() {
        @Override
        public void run() {
            switch1.applyOpen(true,true);
            handler.postDelayed(secondStep,300);
        }
    };

    public Runnable secondStep = new Runnable() {
        @Override
        public void run() {
            switch2.applyOpen(true, true);
            handler.postDelayed(resetStep, 1800);
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Checked on every dismiss path, including the close button and the settings button.
        if(ignoreCheckBox.isChecked()){
            PreferenceStore preferences = DeviceModule.getInstance();
            preferences.editor.putInt("notificationGuide", 1);
            // commit writes synchronously before dismiss returns.
            preferences.editor.commit();
        }
    }
}
