/*
 * Shows a device's information as key/value rows in a RecyclerView and can copy them all to the
 * clipboard. The constructor stores the device and fills the rows right away through populateInfo.
 * Device types 2 and 3 get the detailed layout, and all other types get a shorter one. The
 * detailed layout reads serial, versions, Wi-Fi, IP and MAC from the RobotInfo fetched through
 * DeviceTransferApi. The short layout takes IP, MAC and time zone from the device record itself.
 */
package com.dorsarel.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarel.adapter.SimpleRecyclerAdapter;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog2.FullWidthDialog;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.timezone.TimeZoneManager;
import com.dorsarel.toast.Toaster;
import com.dorsarel.widget.DebouncedClickListener;

public class ProductInfoDialog extends FullWidthDialog implements Toaster {

    public RecyclerView recyclerView;
    public ProductInfoAdapter adapter;

    public DeviceBean2 device;

    /**
     * Appends rows without clearing, so each call adds another full set, and it needs adapter to
     * exist already. Detailed devices get ten rows: model, serial, UID, app version, two CPU
     * versions, device id, Wi-Fi, IP and MAC. Other devices get six: model, UID, device id, IP,
     * MAC and time zone.
     */
    public final void populateInfo() {
        Resources res = context.getResources();
        final RobotInfo info = DeviceTransferApi.getInstance().getDevice(device);
        int deviceType = DeviceTransferApi.getInstance().resolveType(device);
        // device types 2 and 3 show the detailed robot info
        boolean detailInfo = deviceType == 2 ||
                deviceType == 3;

        // device model
        adapter.items.add(new KeyValueBean(res.getString(R.string.a8_model), DeviceTransferApi.getInstance().getDeviceKey(device)));

        if (detailInfo) {
            // device sn
            adapter.items.add(new KeyValueBean(res.getString(R.string.a8_serial_number), info.sn));
        }

        // device uid
        adapter.items.add(new KeyValueBean(res.getString(R.string.a8_uid), device.uuid));

        if (detailInfo) {

            // app version
            String versionName = null;
            try {
                // This is the running application's own package version, not the device's; if the
                // lookup fails, the row is still added with a null value.
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            adapter.items.add(new KeyValueBean(res.getString(R.string.a8_app_version), versionName));

            // firmware version
            adapter.items.add(new KeyValueBean(res.getString(R.string.a8_cpu1_version), info.firmwareVersion));

            // mcu version
            adapter.items.add(new KeyValueBean(res.getString(R.string.a8_cpu2_version), info.hardwareVersion));
        }

        // device id
        adapter.items.add(new KeyValueBean(res.getString(R.string.a8_did), device.devId));

        if (detailInfo) {
            // wifi name
            adapter.items.add(new KeyValueBean(res.getString(R.string.a8_wifi_name), info.wifi));

            // ip
            adapter.items.add(new KeyValueBean(res.getString(R.string.a8_ip_address), info.ip));

            // mac
            adapter.items.add(new KeyValueBean(res.getString(R.string.a8_mac_address), info.mac));

        } else {
            // ip
            adapter.items.add(new KeyValueBean(res.getString(R.string.a8_ip_address), device.ip));

            // mac
            adapter.items.add(new KeyValueBean(res.getString(R.string.a8_mac_address), device.mac));
            // robot time zone
            adapter.items.add(new KeyValueBean(res.getString(R.string.a8_robot_time_zone), TimeZoneManager.getInstance().getTimeZoneItem(device.timezoneId).name));

        }

    }

    public ProductInfoDialog(Context context, DeviceBean2 device) {
        super(context, R.style.LiviCustomButtonDialog, R.layout.device_dialog_a8_product_info);
        this.device = device;
        // Runs after the device is stored because every row reads from it.
        populateInfo();
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.mRecyclerView);
        // Rows live in adapter.items, which populateInfo fills and the copy action reads back.
        adapter = new ProductInfoAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.tvCopy).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                StringBuilder buffer = new StringBuilder();
                // Each row becomes key:value followed by a comma and space, so two rows give
                // "Model:X, UID:Y, " with a trailing separator; a null value appends as the text
                // null.
                for (KeyValueBean item : adapter.items) {
                    buffer.append(item.key).append(":").append(item.value).append(", ");
                }

                // copy to clipboard
                Context context = getContext();
                ClipboardManager systemService = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is null; only the joined text matters, and a toast then confirms
                // the copy.
                systemService.setPrimaryClip(ClipData.newPlainText(null, buffer.toString()));
                ProductInfoDialog.this.showResource(R.string.livi_copied);
            }
        });
    }

    public class ProductInfoAdapter extends SimpleRecyclerAdapter<KeyValueBean> {

        public ProductInfoAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
            return new ViewHolder2(view);
        }

        /**
         * A single row layout serves every view type, so createViewHolder always builds a
         * ViewHolder2.
         */
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.device_item_a8_product_info;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder2 vh = (ViewHolder2) holder;
            KeyValueBean item = getItem(position);
            // The top row hides its divider line, so lines appear only between rows.
            vh.line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            vh.keyView.setText(item.key);
            vh.valueView.setText(item.value);
        }

        public class ViewHolder2 extends RecyclerView.ViewHolder {
            public View line;
            public TextView keyView;
            public TextView valueView;

            public ViewHolder2(@NonNull View itemView) {
                super(itemView);
                line = itemView.findViewById(R.id.line);
                keyView = itemView.findViewById(R.id.tvKey);
                valueView = itemView.findViewById(R.id.tvValue);
            }
        }

    }

}
