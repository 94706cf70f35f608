/*
 * Lists the device's saved maps so the user can pick one for a timer zone task. onDeviceReady sets
 * up a vertical RecyclerView with MapAdapter, and onMapListLoaded fills the adapter, leaving out
 * the map with id 1. Tapping an item's select view reaches itemListener, which returns the map id
 * under the "Mode" extra with RESULT_OK and closes the screen. DeviceTimerSelectLocationActivity
 * reads that reply in onActivityResult.
 */
package com.dorsarel.lib.livi.a8.ui.timerui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarel.adapter.SimpleRecyclerAdapter;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.model2.MapBean;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.timer.ui.MapListFragment;
import com.dorsarel.ui.ViewHelper;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.widget.DebouncedClickListener;
import com.dorsarel.widget.ValueCallback2;

import java.util.ArrayList;
import java.util.List;

public class DeviceTimerSelectMapActivity extends MapListFragment {

    public RecyclerView recyclerView;
    public MapAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_timer_select_map;
    }

    @Override
    public void onDeviceReady() {
        setTitleRes(R.string.a8_select_map);

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MapAdapter(this, itemListener);
        recyclerView.setAdapter(adapter);
    }

    public ValueCallback2<MapBean> itemListener = new ValueCallback2<MapBean>() {
        @Override
        public void accept(MapBean item) {
            Activity act = DeviceTimerSelectMapActivity.this;
            Bundle data = new Bundle();
            data.putInt("Mode", item.mapId);
            act.setResult(Activity.RESULT_OK, new Intent().putExtras(data));
            act.finish();
        }
    };

    @Override
    public void onMapListLoaded(@NonNull List<MapBean> maps) {
        List<MapBean> items = new ArrayList<>();
        for (MapBean item : maps) {
            // The map with id 1 is left out, so it is never offered for selection here.
            if (item.mapId == 1) {
                continue;
            }
            items.add(item);
        }
        // Replaces the whole list on each load and redraws every row.
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }


    /**
     * Draws each map as a thumbnail with its name and cacheMode text; row taps go to the callback
     * given at construction.
     */
    public static class MapAdapter extends SimpleRecyclerAdapter<MapBean> implements ViewHelper {

        public ValueCallback2<MapBean> itemListener;
        public int mapSize;


        public MapAdapter(Context context, ValueCallback2<MapBean> onItemListener) {
            super(context);
            this.itemListener = onItemListener;
            // The thumbnail side of 116 dp is converted to pixels once and applied to every row's
            // map view.
            mapSize = DisplayUtils2.dpToPx(116);
        }


        @Override
        public int getLayoutId(int viewType) {
            return R.layout.device_item_a8_timer_select_map;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View v, int viewType) {
            return new MapViewHolder(v);
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MapViewHolder viewHolder = (MapViewHolder) holder;
            // The position stored on the select view lets one shared click listener find the row's
            // map without a listener per row.
            viewHolder.selectView.setTag(position);

            MapBean item = getItem(position);
            // Room state is reset on every bind because a recycled row may have shown a different
            // map.
            viewHolder.mapView.setResetRoom(true);
            viewHolder.mapView.setMap(item);
            viewHolder.nameText.setText(DeviceController.getInstance().dataPointToString(item));
            if (item.mapId == 1) {
                viewHolder.timeText.setText(R.string.a8_current_map_not_saved);
            } else {
                viewHolder.timeText.setText(item.cacheMode);
            }

        }


        public class MapViewHolder extends RecyclerView.ViewHolder {

            public MapView mapView;
            public TextView nameText;
            public TextView timeText;
            public View selectView;

            public MapViewHolder(@NonNull View itemView) {
                super(itemView);
                mapView = (MapView) itemView.findViewById(R.id.mapView);
                mapView.setMapType(11);
                // A fixed square target size makes all thumbnails the same size; the holder is an
                // inner class so it can read mapSize and the shared listener.
                mapView.getMapParms().setTargetSize(mapSize, mapSize);
                nameText = (TextView) itemView.findViewById(R.id.tvName);
                timeText = (TextView) itemView.findViewById(R.id.tvTime);
                selectView = itemView.findViewById(R.id.tvSelect);
                selectView.setOnClickListener(selectClickListener);
            }
        }

        /**
         * One listener serves all rows and reads the position tag set in onBindViewHolder to pick
         * the map passed to the callback.
         */
        public DebouncedClickListener selectClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int position = (int) v.getTag();
                MapBean item = getItem(position);
                itemListener.accept(item);
            }
        };

    }
}
