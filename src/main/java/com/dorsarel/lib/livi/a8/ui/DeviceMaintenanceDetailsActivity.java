/*
 * Displays the wear state of one maintenance item for the current device and lets the user reset
 * it or buy a replacement. The item first arrives as an intent extra and is rebuilt from the
 * device controller on every refresh. The refresh fills in the used amount, the remaining
 * percentage and a formatted detail text. It runs in onStart and again whenever the shared device
 * data map reports a non-null value under key "155". The observer is added in onStart and removed
 * in onStop, so updates only arrive while the screen is visible.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.sdk.DorsarelA8;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.model2.SimpleRecord;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.Map;
import java.util.Observable;

public class DeviceMaintenanceDetailsActivity extends DeviceActivity {

    public SimpleRecord maintenanceBean;
    public ImageView logoView;
    public TextView usedView, useUnitView, progressView, detailsView;

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_maintenance_details;
    }

    @Override
    public void onDeviceReady() {
        initTitleBar();

        // The record passed in the intent supplies the title, icon and item name; without it the
        // screen closes before any view is touched.
        maintenanceBean = getIntent().getParcelableExtra("Parcelable");
        if (maintenanceBean == null) {
            Logger2.logInfo("maintenanceBean == null");
            finish();
            return;
        }
        setToolbarTitle(maintenanceBean.alias);
        logoView = findViewById(R.id.ivLogo);
        usedView = findViewById(R.id.tvUsed);
        useUnitView = findViewById(R.id.tvUseUnit);
        progressView = findViewById(R.id.tvProgress);
        detailsView = findViewById(R.id.tvDetails);
        TextView changeView = findViewById(R.id.btnChanged);
        TextView buyView = findViewById(R.id.btnBuy);

        // The record's startY field is used here as a drawable resource id for the item's icon.
        logoView.setImageResource(maintenanceBean.startY);
        if ("sensor".equals(maintenanceBean.name)) {
            changeView.setText(R.string.a8_clean_sensors);
        }
        // Usage of a dust bag is counted in times, while every other item is counted in hours.
        if ("dustbag".equals(maintenanceBean.name)) {
            useUnitView.setText(R.string.a8_times);
        } else {
            useUnitView.setText("h");
        }
        setOnClickListeners(clickListener, changeView, buyView);
        // The buy button is only shown when the host app registered a buy listener
        setViewsVisible(DorsarelA8.get().getConsumablesBuyListener(maintenanceBean.name) != null, buyView);
        buyView.setTag(maintenanceBean.name);
    }

    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.btnChanged) {
                resetMaintenance();
            } else if (v.getId() == R.id.btnBuy) {
                // The listener is looked up again at click time; the button is visible only if a
                // listener existed when the device became ready.
                DorsarelA8.get().getConsumablesBuyListener(maintenanceBean.name)
                        .onClick(getContext(), maintenanceBean.name);
            }
        }
    };

    public final void refreshUi() {
        RobotInfo robotInfo = DeviceController.getInstance().getDevice(device);
        // The record is rebuilt from the device's current state by item name, so the values shown
        // always come from a fresh read; a null result closes the screen.
        SimpleRecord record = DeviceController.getInstance().createRunner(robotInfo, maintenanceBean.name);
        if (record == null) {
            Logger2.logInfo("maintenanceBean == null");
            finish();
            return;
        }
        maintenanceBean = record;

        usedView.setText(maintenanceBean.endY + "");

        int remain = maintenanceBean.endX - maintenanceBean.endY;
        // Float math avoids integer truncation, for example endX 1000 and endY 996 give remain 4
        // and 0.4, which rounds to 0 and is then raised to 1.
        int progress = Math.round(remain * 100f / maintenanceBean.endX);
        // Show at least 1% while any life remains
        if (remain > 0 && progress == 0) {
            progress = 1;
        }
        progressView.setText(progress + "");

        // The record's tag is a format string that receives the total life endX.
        detailsView.setText(String.format(maintenanceBean.tag, maintenanceBean.endX));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public TypedObserver<Map<String, Object>> dataObserver = new TypedObserver() {
        @Override
        public void onDataChanged(Observable observable, Object data) {
            // Updates without key "155" are ignored.
            Object object = ((Map) data).get("155");
            if (object != null) {
                refreshUi();
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        refreshUi();
        DeviceManager.getInstance().mapData.addObserver(dataObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        DeviceManager.getInstance().mapData.deleteObserver(dataObserver);
    }

    public final void resetMaintenance() {
        if (!device.isOnline()) {
            showResource(R.string.livi_device_offline);
            return;
        }
        // The dialog cannot be cancelled, and the callback closes it whatever return code or
        // message comes back.
        showCancelable(false, DeviceControlApi.forDevice(this).bindDevice(
                DeviceController.getInstance().createResetCommand(maintenanceBean.name), this::onDeviceChecked));
    }

    private void onDeviceChecked(int returnCode, String message, Boolean isOnline) {
        dismissDialog(false);
    }
}
