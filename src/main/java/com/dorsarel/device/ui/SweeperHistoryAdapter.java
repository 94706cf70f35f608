/*
 * Shows the robot's cleaning records in a list, one row per SweeperHistoryBean, and passes a
 * tapped record to itemCallback. bindHolder turns the raw record fields into text through
 * DeviceController and the current AreaUnit. The row root carries its position tag for the click
 * listener.
 */
package com.dorsarel.device.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorsarel.adapter.SimpleListAdapter;
import com.dorsarel.datapoint.AreaUnit;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.base.entity.SweeperHistoryBean;
import com.dorsarel.widget.DebouncedClickListener;
import com.dorsarel.widget.ValueCallback2;

public class SweeperHistoryAdapter extends SimpleListAdapter<SweeperHistoryBean> {

    public ValueCallback2<SweeperHistoryBean> itemCallback;

    public SweeperHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.device_item_a8_clean_record;
    }

    @Override
    public Object createHolder(int viewType, View convertView) {
        return new ItemViewHolder(convertView);
    }

    @Override
    public void bindHolder(int position, Object holder0) {
        ItemViewHolder holder = (ItemViewHolder) holder0;
        // The position is re-tagged on every bind because rows are reused. rootClickListener reads
        // it back.
        holder.rootView.setTag(position);

        SweeperHistoryBean item = getItem(position);
        holder.timeView.setText(item.getStartTime());
        holder.startView.setText(DeviceController.getInstance().getStartUpText(item.getSource()));

        // The clean-mode view is hidden when the decoded text is null or empty. The text is still
        // set in that case.
        String cleanModeStr = DeviceController.getInstance().decodeResult(item.getCleanMode());
        setVisibleFlag(!TextUtils.isEmpty(cleanModeStr), holder.cleanModeView);
        holder.cleanModeView.setText(cleanModeStr);
        // The area is formatted in whichever unit AreaUnit.getCurrent returns at bind time.
        holder.cleanAreaView.setText(AreaUnit.getCurrent().formatArea(item.getCleanArea()));
        // The minute-unit string is appended to the raw value. A clean time of 25 shows as "25"
        // followed by that unit text.
        holder.cleanTimeView.setText(item.getCleanTime() + context.getString(R.string.a8_unit_min));

        holder.stateView.setText(DeviceController.getInstance().getCleanStopText(item.getCleanStatus()));
    }

    /**
     * The field initializer runs at construction, so the listener exists before createHolder
     * attaches it to any row. A null itemCallback ignores taps.
     */
    public DebouncedClickListener rootClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (itemCallback == null) {
                return;
            }
            int tag = (int) v.getTag();
            if (v.getId() == R.id.llRoot) {
                SweeperHistoryBean bean = getItem(tag);
                itemCallback.accept(bean);
            }
        }
    };

    /**
     * Looks up the row views once per created holder, and wires the root to rootClickListener.
     */
    public class ItemViewHolder {

        public View rootView;
        public TextView timeView, startView, cleanModeView, cleanAreaView, cleanTimeView, stateView;

        public ItemViewHolder(@NonNull View view) {
            rootView = view.findViewById(R.id.llRoot);
            timeView = view.findViewById(R.id.tvTime);
            startView = view.findViewById(R.id.tvStart);
            cleanModeView = view.findViewById(R.id.tvCleanMode);
            cleanAreaView = view.findViewById(R.id.tvCleanArea);
            cleanTimeView = view.findViewById(R.id.tvCleanTime);
            stateView = view.findViewById(R.id.tvState);

            rootView.setOnClickListener(rootClickListener);
        }
    }
}
