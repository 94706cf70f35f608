/*
 * Shows a device's maps as a RecyclerView list of thumbnails with per-map actions, plus a trailing
 * add row while fewer than four saved maps exist. Row count and row type come from items, where
 * mapId 1 marks the map still being built and not yet saved. Binding shows or hides each action
 * from robotState and currentMapId, so callers must set both before refreshing. Each action view
 * carries its row position as a tag, and the shared click listeners read it back and route the
 * work to static methods of DeviceMapListActivity through the activity held by the callback. The
 * callback must be a MapListCallbackImpl, because every listener casts to it.
 */
package com.dorsarel.device.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarel.adapter.SimpleRecyclerAdapter;
import com.dorsarel.datapoint.CleanMode;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.dialog.ListDialog;
import com.dorsarel.dialog.SelectItemListener;
import com.dorsarel.dialog2.BaseDialog;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.DeviceMapListActivity;
import com.dorsarel.lib.livi.a8.ui.DeviceMapListActivity.MapListCallbackImpl;
import com.dorsarel.lib.livi.a8.ui.DeviceMoreMapActivity;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.device.listener.DismissAndDisableClickListener;
import com.dorsarel.device.listener.DismissDialogClickListener;
import com.dorsarel.device.listener.DismissOnlyClickListener;
import com.dorsarel.device.listener.FastCreateClickListener;
import com.dorsarel.device.listener.MapSelectCallback;
import com.dorsarel.device.listener.QuickMappingHelpClickListener;
import com.dorsarel.model2.MapBean;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.ui.ViewHelper;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class MapListAdapter extends SimpleRecyclerAdapter<MapBean> implements ViewHelper {

    /**
     * Null makes every click handler return at once. A non-null value must be a
     * MapListCallbackImpl, or the casts in the listeners throw ClassCastException.
     */
    public MapListCallback callback;
    /**
     * These codes are compared in getLayoutId, getItemViewType and createViewHolder. Any other
     * code falls through to the more layout and MoreViewHolder.
     */
    public int mapViewType = 0;
    public int addViewType = 1;
    /**
     * mapId of the robot's active map. Its row shows the current-map marker, and its close button
     * appears only while the robot is paused or stopped.
     */
    public int currentMapId;
    /**
     * Edge length in pixels of the square thumbnail. The constructor converts 116dp once, and
     * every MapViewHolder applies it to its MapView.
     */
    public int mapParam;
    //清扫状态
    public CleanMode robotState;
    /** 当地图为空时是否隐藏列表 */
    public boolean hideWhenEmpty = false;

    public MapListAdapter(Context context, MapListCallback callback) {
        super(context);
        this.callback = callback;
        mapParam = DisplayUtils2.dpToPx(116);
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == mapViewType) {
            return R.layout.device_item_a8_map_list;
        } else if (viewType == addViewType) {
            return R.layout.device_item_a8_map_list_add;
        } else {
            return R.layout.device_item_a8_map_list_more;
        }
    }

    /**
     * With ids 1, 5 and 7, count is 2, so the method returns 4 and the last row is the add slot.
     * With ids 5, 7, 9 and 11, count is 4, so there are 4 rows and no add slot. An empty list
     * gives 1 add row, or 0 when hideWhenEmpty is set.
     */
    @Override
    public int getItemCount() {
        int itemCount = items.size();
        if (hideWhenEmpty && itemCount == 0) {
            return 0;
        }

        int count = 0;
        for (MapBean bean : items) {
            // The unsaved map (id 1) does not count toward the limit of four, so it can sit beside
            // four saved maps while no add row appears.
            if (bean.mapId != 1) {
                count++;
            }
        }
        return count < 4 ? itemCount + 1 : itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of items are the add slot that getItemCount appends.
        return position < items.size() ? mapViewType : addViewType;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == mapViewType) {
            return new MapViewHolder(view);
        } else if (viewType == addViewType) {
            return new AddMapViewHolder(view);
        } else {
            return new MoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder0, int position) {
        // The type is recomputed from the position, by the same rule as getItemViewType, to pick
        // the holder cast.
        int itemViewType = position < items.size() ? mapViewType : addViewType;
        if (itemViewType == mapViewType) {
            MapViewHolder holder = (MapViewHolder) holder0;
            // The position is tagged on every bind because holders are recycled.
            // itemActionListener reads the tag back to find the bean.
            holder.renameView.setTag(position);
            holder.editView.setTag(position);
            holder.switchView.setTag(position);
            holder.saveView.setTag(position);
            holder.closeView.setTag(position);

            //处于清扫暂停和停止状态
            boolean isPause = robotState == CleanMode.stop || robotState == CleanMode.suspend;

            MapBean bean = getItem(position);
            holder.mapView.setResetRoom(true);
            holder.mapView.setMap(bean);
            holder.nameView.setText(DeviceController.getInstance().dataPointToString(bean));

            if (bean.mapId == 1) {//当前地图未保存
                // While the robot is paused or stopped, the unsaved map can be saved. Otherwise it
                // is labelled as being created and shows no actions at all.
                holder.timeView.setText(isPause ? R.string.a8_current_map_not_saved : R.string.a8_map_createing);
                setVisibleFlag(isPause, holder.saveView);
                setVisibilityAll(false, holder.renameView, holder.editView, holder.switchView, holder.closeView);
            } else {
                // Saved maps always offer rename and edit. Switching needs a paused or stopped
                // robot. Close shows for any map other than the current one, and for the current
                // one only while paused or stopped.
                holder.timeView.setText(bean.cacheMode);
                setVisibleFlag(false, holder.saveView);
                setVisibilityAll(true, holder.renameView, holder.editView);
                setVisibleFlag(isPause, holder.switchView);
                setVisibleFlag(isPause || bean.mapId != currentMapId, holder.closeView);
            }
            setVisibleFlag(bean.mapId == currentMapId, holder.curMapView);
        } else if (itemViewType == addViewType) {
            AddMapViewHolder holder = (AddMapViewHolder) holder0;
        }
    }

    /**
     * One instance serves the five action views of every MapViewHolder. It dispatches on the view
     * id and uses the position tag set in onBindViewHolder.
     */
    public DebouncedClickListener itemActionListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (callback == null) {
                return;
            }
            int tag = (int) v.getTag();
            MapBean map = getItem(tag);
            int id = v.getId();
            if (id == R.id.tvSave) {
                MapListCallbackImpl activityCallback = (MapListCallbackImpl) callback;
                // The decision uses the activity's own adapter list, not this adapter's items.
                // When that list has one entry or none, the map is saved directly through saveMap
                // with null.
                if (activityCallback.activity.mapAdapter.items.size() > 1) {
                    DeviceMapListActivity activity = activityCallback.activity;
                    List<MapBean> maps = activity.mapAdapter.items;
                    List<DeviceMapListActivity.MapItem> options = new ArrayList<>();
                    // Each saved map becomes an update option with its formatted name. The unsaved
                    // map is skipped.
                    for (MapBean bean : maps) {
                        if (bean.mapId == 1) {
                            continue;
                        }
                        options.add(new DeviceMapListActivity.MapItem(bean,
                                activity.getString(R.string.a8_update_map_to_what,
                                        DeviceController.getInstance().dataPointToString(bean))));
                    }
                    // The save-as-new option carries the clicked map and is inserted first, but
                    // only while fewer than four saved maps exist. For example, three saved maps
                    // give four options, with save-as-new at index 0.
                    if (options.size() < 4) {
                        options.add(0, new DeviceMapListActivity.MapItem(map, activity.getString(R.string.a8_save_as_new_map)));
                    }
                    ListDialog dialog = new ListDialog<DeviceMapListActivity.MapItem>(activity).setItems(options);
                    MapSelectCallback selectCallback = new MapSelectCallback(activity);
                    // The chosen MapItem is handled by SelectItemListener, which holds the dialog
                    // and a MapSelectCallback bound to the activity.
                    dialog.listView.setOnItemClickListener(new SelectItemListener(dialog, selectCallback));
                    dialog.show();
                    return;
                }
                DeviceMapListActivity.saveMap(activityCallback.activity, null);
                return;
            }
            if (id == R.id.tvRename) {//点击重命名
                DeviceMapListActivity.showRenameDialog(((MapListCallbackImpl) callback).activity, tag, map);
                return;
            }
            if (id == R.id.tvEditMap) {
                DeviceMapListActivity.showMapEditDialog(((MapListCallbackImpl) callback).activity, map);
                return;
            }
            if (id == R.id.tvSwitch) {
                DeviceMapListActivity.switchMap(((MapListCallbackImpl) callback).activity, tag, map);
                return;
            }
            if (id == R.id.ivClose) {
                // the unsaved map (id 1) cannot be deleted
                if (map.mapId != 1) {
                    DeviceMapListActivity.deleteMap(((MapListCallbackImpl) callback).activity, tag, map);
                }
            }
        }
    };

    /**
     * Holds one map row. Its MapView is configured once when the holder is created, not on every
     * bind.
     */
    public class MapViewHolder extends RecyclerView.ViewHolder {
        public MapView mapView;
        public View saveView, renameView, closeView, switchView, editView;
        public TextView nameView, timeView;
        public View curMapView;

        public MapViewHolder(@NonNull View rootView) {
            super(rootView);
            mapView = rootView.findViewById(R.id.mapView);
            mapView.setMapType(11);
            // The thumbnail is rendered at a square mapParam by mapParam target size.
            mapView.getMapParms().setTargetSize(mapParam, mapParam);

            nameView = rootView.findViewById(R.id.tvName);
            timeView = rootView.findViewById(R.id.tvTime);
            curMapView = rootView.findViewById(R.id.tvCurMap);
            renameView = rootView.findViewById(R.id.tvRename);
            editView = rootView.findViewById(R.id.tvEditMap);
            switchView = rootView.findViewById(R.id.tvSwitch);
            saveView = rootView.findViewById(R.id.tvSave);
            closeView = rootView.findViewById(R.id.ivClose);

            // All five action views share itemActionListener, which tells them apart by view id.
            setClickListenerAll(itemActionListener, saveView, renameView, editView, switchView, closeView);
        }
    }

    /**
     * Handles taps on the add row. If isOnline reports the device as online, the user only gets a
     * tip that the current run must end. Otherwise the dialog layout and its button listeners
     * depend on whether supportsFeatureByVersion accepts 6.
     */
    public DebouncedClickListener createMapListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (callback == null) {
                return;
            }
            MapListCallbackImpl activityCallback = (MapListCallbackImpl) callback;

            if (DeviceController.getInstance().isOnline(activityCallback.activity.device, true)) {
                activityCallback.activity.showResource(R.string.a8_robot_runing_need_end_tips);
            } else if (CommonUtils2.supportsFeatureByVersion(activityCallback.activity.device, 6)) {
                BaseDialog dialog = new BaseDialog(activityCallback.activity, R.style.LiviDialogDefault, R.layout.device_dialog_a8_create_map_tips_1);
                dialog.findViewById(R.id.btn1).setOnClickListener(new DismissDialogClickListener(activityCallback.activity, dialog));
                TextView startView = dialog.findViewById(R.id.btn2);
                startView.setText(R.string.a8_start_create);
                startView.setOnClickListener(new FastCreateClickListener(activityCallback.activity, dialog));
                dialog.findViewById(R.id.ivQuestion).setOnClickListener(new QuickMappingHelpClickListener(activityCallback.activity));
                dialog.show();
            } else {
                BaseDialog dialog = new BaseDialog(activityCallback.activity, R.style.LiviDialogDefault, R.layout.device_dialog_a8_create_map_tips);
                dialog.findViewById(R.id.btn1).setOnClickListener(new DismissOnlyClickListener(activityCallback.activity, dialog));
                TextView startView = dialog.findViewById(R.id.btn2);
                startView.setText(R.string.a8_start_create);
                startView.setOnClickListener(new DismissAndDisableClickListener(activityCallback.activity, dialog));
                dialog.show();
            }
        }
    };

    /**
     * Opens DeviceMoreMapActivity. It is attached to the layoutItem of MoreViewHolder rows.
     */
    public DebouncedClickListener moreMapListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (callback == null) {
                return;
            }
            MapListCallbackImpl activityCallback = (MapListCallbackImpl) callback;
            activityCallback.activity.startActivityByClass(DeviceMoreMapActivity.class);
        }
    };

    /**
     * Holds the add row. A tap anywhere on layoutItem goes to createMapListener.
     */
    public class AddMapViewHolder extends RecyclerView.ViewHolder {
        public View layoutItem;

        public AddMapViewHolder(@NonNull View rootView) {
            super(rootView);
            layoutItem = rootView.findViewById(R.id.layoutItem);
            layoutItem.setOnClickListener(createMapListener);
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {
        public View layoutItem;

        public MoreViewHolder(@NonNull View rootView) {
            super(rootView);
            layoutItem = rootView.findViewById(R.id.layoutItem);
            layoutItem.setOnClickListener(moreMapListener);
        }
    }

    /**
     * Empty marker type. The listeners still cast it to MapListCallbackImpl to reach the activity.
     */
    public interface MapListCallback {
    }

}
