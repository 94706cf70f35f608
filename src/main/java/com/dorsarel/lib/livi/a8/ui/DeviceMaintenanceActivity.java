/*
 * Lists a device's maintenance items and how much life each part has left. refreshItems asks
 * DeviceController.createRunner for a fixed set of part names and adds the "maintain" entry only
 * when the device has a web URL. The list is rebuilt in onStart and whenever a mapData update
 * carries key "155" while the screen is started. The adapter shows mode 0 records as a coloured
 * remaining percentage and other records as plain text. Tapping a row opens a details screen or
 * that web page, depending on the mode.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarel.adapter.SimpleRecyclerAdapter;
import com.dorsarel.api.WebUrlApi;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.model2.SimpleRecord;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.Map;
import java.util.Observable;

public class DeviceMaintenanceActivity extends DeviceActivity {

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_maintenance;
    }

    public RecyclerView recyclerView;
    public MaintenanceAdapter adapter;

    @Override
    public void onDeviceReady() {
        initTitleBar();
        setTitleText(R.string.a8_maintenance);
        this.recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        this.adapter = new MaintenanceAdapter(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Only updates that contain key "155" trigger a rebuild; other map updates are ignored.
     */
    public TypedObserver<Map<String, Object>> refreshObserver = new TypedObserver() {
        @Override
        public void onDataChanged(Observable observable, Object o) {
            if (((Map) o).get("155") != null) {
                DeviceMaintenanceActivity.onMaintenanceChanged(DeviceMaintenanceActivity.this);
            }
        }
    };

    public static void onMaintenanceChanged(DeviceMaintenanceActivity activity) {
        activity.refreshItems();
    }

    /**
     * Rebuilds the list from scratch in a fixed order. Null records are skipped, so the list can
     * have fewer rows than names asked for.
     */
    public final void refreshItems() {
        DeviceBean2 deviceBean2 = this.device;
        DeviceController instance = DeviceController.getInstance();
        RobotInfo robotInfo = instance.getDevice(deviceBean2);
        SimpleRecord simpleRecord = instance.createRunner(robotInfo, "sideBrush");
        this.adapter.items.clear();
        if (simpleRecord != null) {
            this.adapter.items.add(simpleRecord);
        }
        SimpleRecord simpleRecord2 = instance.createRunner(robotInfo, "rollBrush");
        if (simpleRecord2 != null) {
            this.adapter.items.add(simpleRecord2);
        }
        SimpleRecord simpleRecord3 = instance.createRunner(robotInfo, "hepa");
        if (simpleRecord3 != null) {
            this.adapter.items.add(simpleRecord3);
        }
        SimpleRecord simpleRecord4 = instance.createRunner(robotInfo, "sensor");
        if (simpleRecord4 != null) {
            this.adapter.items.add(simpleRecord4);
        }
        SimpleRecord simpleRecord5 = instance.createRunner(robotInfo, "dustbag");
        if (simpleRecord5 != null) {
            this.adapter.items.add(simpleRecord5);
        }
        // The "maintain" row appears only when the device has a web URL, and a mode 1 click opens
        // that same URL.
        if (WebUrlApi.get().getUrlForDevice(deviceBean2) != null) {
            SimpleRecord simpleRecord6 = instance.createRunner(robotInfo, "maintain");
            if (simpleRecord6 != null) {
                this.adapter.items.add(simpleRecord6);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The list is refreshed on each start, because the observer is registered only between onStart
     * and onStop and misses changes in between.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshItems();
        DeviceManager.getInstance().mapData.addObserver(this.refreshObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        DeviceManager.getInstance().mapData.deleteObserver(this.refreshObserver);
    }

    /**
     * Binds SimpleRecord items to rows that all share one layout.
     */
    public class MaintenanceAdapter extends SimpleRecyclerAdapter<SimpleRecord> {
        public MaintenanceAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId(int i) {
            return R.layout.device_item_a8_maintenance;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, int i) {
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            // The row position is stored as the root tag so the shared click listener can find the
            // record.
            itemViewHolder.rootView.setTag(Integer.valueOf(i));
            SimpleRecord simpleRecord = MaintenanceAdapter.this.getItem(i);
            // The record's startX is used as the drawable id and alias as the label.
            itemViewHolder.logoView.setImageResource(simpleRecord.startX);
            itemViewHolder.nameView.setText(simpleRecord.alias);
            if (simpleRecord.mode == 0) {
                itemViewHolder.progressLayout.setVisibility(View.VISIBLE);
                // endX is used as the total and endY as the amount used, so percent = round((total
                // − used) × 100 / total). E.g. 300 and 150 give 50; 1000 and 999 round to 0 but
                // are shown as 1 because some life is left.
                int total = simpleRecord.endX;
                int used = simpleRecord.endY;
                int round = Math.round((total - used) * 100.0F / total);
                int percent = (total - used <= 0 || round != 0) ? round : 1;
                itemViewHolder.progressView.setText("" + percent);
                // The tip wording depends on the part name: hours to clean for "sensor", times for
                // "dustbag", and hours to replace otherwise. Each uses total − used.
                if ("sensor".equals(simpleRecord.name)) {
                    itemViewHolder.tipsView.setText(getSensorContext(MaintenanceAdapter.this).getString(R.string.a8_remaining_what_hour_clean, new Object[]{Integer.valueOf(total - used)}));
                } else if ("dustbag".equals(simpleRecord.name)) {
                    itemViewHolder.tipsView.setText(getDustbagContext(MaintenanceAdapter.this).getString(R.string.a8_remaining_what_times_replaced, new Object[]{Integer.valueOf(total - used)}));
                } else {
                    itemViewHolder.tipsView.setText(getHourContext(MaintenanceAdapter.this).getString(R.string.a8_remaining_what_hour_replaced, new Object[]{Integer.valueOf(total - used)}));
                }
                // Zero percent is shown in red and below 20 in the alarm yellow. Anything else
                // uses livi_c_333 on both the number and the percent sign.
                int color = percent == 0 ? DeviceMaintenanceActivity.this.getResources().getColor(R.color.livi_red_1) : percent < 20 ? DeviceMaintenanceActivity.this.getResources().getColor(R.color.a8_alarm_yellow) : DeviceMaintenanceActivity.this.getResources().getColor(R.color.livi_c_333);
                itemViewHolder.progressView.setTextColor(color);
                itemViewHolder.percentView.setTextColor(color);
                return;
            }
            // Non-zero modes hide the progress block and show the record's tag as the tip.
            itemViewHolder.progressLayout.setVisibility(View.GONE);
            itemViewHolder.tipsView.setText(simpleRecord.tag);
        }

        /**
         * This accessor and the two below all return the adapter's context for string lookups.
         */
        public static Context getDustbagContext(MaintenanceAdapter maintenanceAdapter) {
            return maintenanceAdapter.context;
        }

        public static Context getHourContext(MaintenanceAdapter maintenanceAdapter) {
            return maintenanceAdapter.context;
        }

        public static Context getSensorContext(MaintenanceAdapter maintenanceAdapter) {
            return maintenanceAdapter.context;
        }

        /**
         * Caches the row views, makes the progress number bold, and attaches the adapter's shared
         * click listener to the row root.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public ImageView logoView;
            public TextView nameView;
            public TextView progressView;
            public TextView tipsView;
            public TextView percentView;
            public View progressLayout;
            public ItemViewHolder(@NonNull View view) {
                super(view);
                rootView = view.findViewById(R.id.rlRoot);
                logoView = (ImageView) view.findViewById(R.id.ivLogo);
                nameView = (TextView) view.findViewById(R.id.tvName);
                progressView = (TextView) view.findViewById(R.id.tvProgress);
                progressView.getPaint().setFakeBoldText(true);
                percentView = (TextView) view.findViewById(R.id.tvPercent);
                tipsView = (TextView) view.findViewById(R.id.tvTips);
                progressLayout = view.findViewById(R.id.llProgress);
                rootView.setOnClickListener(MaintenanceAdapter.getItemClickListener(MaintenanceAdapter.this));
            }
        }
        /**
         * Mode 0 opens the details screen with the record under the "Parcelable" key. Mode 1 opens
         * the device web page titled with the alias, and any other mode does nothing.
         */
        public DebouncedClickListener itemClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                SimpleRecord simpleRecord = MaintenanceAdapter.this.getItem(((Integer) view.getTag()).intValue());
                int i = simpleRecord.mode;
                if (i == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("Parcelable", simpleRecord);
                    DeviceMaintenanceActivity.this.startActivityByClassWithExtras(DeviceMaintenanceDetailsActivity.class, bundle);
                } else if (i == 1) {
                    CommonUtils2.openWebPage(DeviceMaintenanceActivity.this, WebUrlApi.get().getUrlForDevice(DeviceMaintenanceActivity.getDeviceInfo(DeviceMaintenanceActivity.this)), simpleRecord.alias);
                }
            }
        };

        public static DebouncedClickListener getItemClickListener(MaintenanceAdapter maintenanceAdapter) {
            return maintenanceAdapter.itemClickListener;
        }
    }

    /**
     * Exposes the activity's device to the adapter's click listener.
     */
    public static DeviceBean2 getDeviceInfo(DeviceMaintenanceActivity deviceMaintenanceActivity) {
        return deviceMaintenanceActivity.device;
    }
}
