/*
 * Shows a list of customer-service items, read from the shared settings object, for the current
 * device, plus two debounced buttons. The info button opens one product-info dialog, built lazily
 * and reused. The feedback button opens a new report-logs dialog when the web base URL is set.
 * Otherwise it sends a bind-device request carrying a reset command, and reports success when the
 * result data is true. Each row click finds its item through a position tag set at bind time and
 * passes the device id to that item's listener.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarel.adapter.SimpleListAdapter;
import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.api.WebUrlApi;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.dialog.ProductInfoDialog;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.sdk.CustomerServiceItem;
import com.dorsarel.device.dialog.ReportLogsDialog;
import com.dorsarel.widget.DebouncedClickListener;

public class DeviceCustomerServiceActivity extends DeviceActivity {

    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.tvInfo) {
                // Built on the first click only, so later clicks reuse the same dialog and keep
                // its state.
                if (infoDialog == null) {
                    infoDialog = new ProductInfoDialog(DeviceCustomerServiceActivity.this, device);
                }
                infoDialog.show();
                return;
            }
            if (id == R.id.tvFeedback) {
                // A null base URL takes the device-request path; any other value opens a fresh
                // report-logs dialog on every click.
                if (WebUrlApi.get().getBaseUrl() == null) {
                    DeviceCustomerServiceActivity.launchFeedback(DeviceCustomerServiceActivity.this);
                    return;
                }
                ReportLogsDialog dialog2 = new ReportLogsDialog(DeviceCustomerServiceActivity.this);
                dialog2.show();
            }
        }
    };
    public ProductInfoDialog infoDialog;

    @Override
    public void onDeviceReady() {
        resetStatusBar();
        setTitleRes(R.string.a8_feedback);
        ListView mListView = (ListView) findViewById(R.id.mListView);
        SimpleListAdapter<CustomerServiceItem> mListAdapter = new CustomerServiceAdapter(this, device.devId);
        // The cast requires that Settings2.get() returns a CustomerServiceConfig, or it throws
        // ClassCastException before the list is filled.
        CustomerServiceConfig serviceConfig = (CustomerServiceConfig) Settings2.get();
        for (CustomerServiceItem item : serviceConfig.serviceItems) {
            mListAdapter.items.add(item);
        }
        mListView.setAdapter(mListAdapter);
        setClickListeners(clickListener, this, Integer.valueOf(R.id.tvInfo), Integer.valueOf(R.id.tvFeedback));
        // A bool resource alone decides whether the feedback button shows; its click listener is
        // attached either way.
        setVisibleFlag(getResources().getBoolean(R.bool.a8_show_report_logs), findViewById(R.id.tvFeedback));
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_customer_service;
    }

    public class CustomerServiceAdapter extends SimpleListAdapter<CustomerServiceItem> {

        public String tag;

        public DebouncedClickListener itemClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The row's tag holds the position written in bindHolder, so this unboxing needs
                // bindHolder to have run for this view.
                int pos = (Integer) v.getTag();
                CustomerServiceItem item = getItem(pos);
                // An item with no listener ignores the click.
                if (item.getListener() != null) {
                    // The tag passed on is the device id given to the constructor, not the row's
                    // view tag.
                    item.getListener().onClick(context, tag);
                }
            }
        };

        public static DebouncedClickListener getItemClickListener(CustomerServiceAdapter adapter) {
            return adapter.itemClickListener;
        }

        public CustomerServiceAdapter(Context context, String tag2) {
            super(context);
            this.tag = tag2;
        }

        @Override
        public int getLayoutId(int posType) {
            return R.layout.device_item_a8_costomer_service;
        }

        public class ViewHolder2 {
            public View rootLayout;
            public TextView titleView;
            public TextView contentView;
            public View divider;

            public ViewHolder2(View view) {
                this.divider = view.findViewById(R.id.line);
                this.rootLayout = view.findViewById(R.id.llRoot);
                this.titleView = (TextView) view.findViewById(R.id.tvTitle);
                this.contentView = (TextView) view.findViewById(R.id.tvContent);
                // The listener is attached once per created holder, but the position comes from
                // the view tag, so a reused row reports the item it currently shows.
                this.rootLayout.setOnClickListener(getItemClickListener(CustomerServiceAdapter.this));
            }
        }

        @Override
        public Object createHolder(int position, View convertView) {
            return new ViewHolder2(convertView);
        }

        @Override
        public void bindHolder(int position, Object holder) {
            ViewHolder2 vh = (ViewHolder2) holder;
            // Rewritten on every bind so recycled rows point at their new position.
            vh.rootLayout.setTag(Integer.valueOf(position));
            // No divider above the first item
            setViewVisible(position != 0, vh.divider);
            CustomerServiceItem item = getItem(position);
            // A resource id of 0 means no text; setting null clears text left over from a recycled
            // row.
            if (item.getTitle() != 0) {
                vh.titleView.setText(item.getTitle());
            } else {
                vh.titleView.setText((CharSequence) null);
            }
            if (item.getContent() != 0) {
                vh.contentView.setText(item.getContent());
            } else {
                vh.contentView.setText((CharSequence) null);
            }
        }
    }

    public static void launchFeedback(DeviceCustomerServiceActivity activity) {
        activity.ensureLoggedIn();
    }

    public final void ensureLoggedIn() {
        // The callback forwards all three result values to handleOperationResult.
        trackRequest(DeviceControlApi.forDevice(this).bindDevice(DeviceController.getInstance().createResetCommand(),
                (i, str, obj) -> handleOperationResult(i, str, obj)));
    }

    private void handleOperationResult(int result, String message, Boolean data) {
        // Progress is hidden for every outcome, but the success message appears only when data is
        // true, so null or false shows nothing.
        hideProgress();
        if (data != null && data.booleanValue()) {
            showResource(R.string.livi_operation_success);
        }
    }
}
