/*
 * Shows a full-width map edit panel with either the current map's name or a tips row, and both
 * rows open DeviceMapListActivity with request code 1 and close the dialog. show registers two
 * observers with DeviceManager and dismiss removes them, so refresh runs whenever device data or
 * progress data change while the dialog is open. refresh combines the current device, the customer
 * service setting, the robot info and the provider's current map. From these it sets row
 * visibility, the map name and the MapEditView flags. Clicks on the edit panel are handled by
 * MapEditDialogHandler.
 */
package com.dorsarel.device.dialog;

import android.view.View;
import android.widget.TextView;

import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog.MapEditDialogHandler;
import com.dorsarel.dialog2.FullWidthDialog;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.DeviceMapListActivity;
import com.dorsarel.lib.livi.a8.view.MapEditView;
import com.dorsarel.model2.MapBean;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.ui.ViewHelper;
import com.dorsarel.ui2.BaseActivity2;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.Observable;

/**
 * 地图编辑对话框
 */
public class MapEditDialog extends FullWidthDialog implements ViewHelper {
    public BaseActivity2 controller;
    public MapProvider provider;

    /**
     * The controller is both the dialog's context and the activity that launches the map list for
     * a result.
     */
    public MapEditDialog(BaseActivity2 controller, MapProvider provider) {
        super(controller, R.style.LiviCustomButtonDialog, R.layout.device_dialog_a8_map_edit);
        this.controller = controller;
        this.provider = provider;
        initViews5();
    }

    public TextView nameText;

    public final void initViews5() {
        nameText = findViewById(R.id.tvName);
        newMapDot = findViewById(R.id.dotNewMap);
        mapEditView = findViewById(R.id.mapEditView);
        mapEditView.setMapEditClickListener(mapEditListener);

        divider = findViewById(R.id.line);
        tipsLayout = findViewById(R.id.llOpenTips);
        mapNameLayout = findViewById(R.id.llMapName);

        tipsLayout.setOnClickListener(mapListClickListener);
        mapNameLayout.setOnClickListener(mapListClickListener);
    }

    public DebouncedClickListener mapListClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // The result comes back to the controller as request code 1. Dismissing afterwards
            // also unregisters both observers.
            controller.startActivityForResult2(1, DeviceMapListActivity.class);
            dismiss();
        }
    };

    public View mapNameLayout;
    public View tipsLayout;
    public View divider;
    public MapEditView mapEditView;

    public View newMapDot;


    /**
     * An empty anonymous subclass of MapEditDialogHandler, built with this dialog.
     */
    public MapEditView.MapEditListener mapEditListener = new MapEditDialogHandler(this) {
    };

    public interface MapProvider {
        MapBean getCurrentMap();
    }

    /**
     * A null device closes the dialog, and any other device update triggers a full refresh.
     */
    public TypedObserver<DeviceBean2> mapObserver = new TypedObserver<DeviceBean2>() {

        @Override
        public void onDataChanged(Observable observable, DeviceBean2 data) {
            if (data == null) {
                dismiss();
            } else {
                refresh(MapEditDialog.this);
            }
        }
    };

    //地图数据改变
    public TypedObserver<MapBean> stateObserver = new TypedObserver<MapBean>() {
        // Any progress change triggers a full refresh, and the map that is shown still comes from
        // provider.getCurrentMap inside refresh.
        @Override
        public void onDataChanged(Observable observable, MapBean data) {
            MapBean mapBean = data;
            refresh(MapEditDialog.this);
        }
    };

    /**
     * Gates the divider and the name or tips row in refresh. It is false unless set elsewhere.
     */
    public boolean hasSavedMap;

    public static void refresh(MapEditDialog dialog) {
        DeviceBean2 deviceBean = DeviceManager.getInstance().getCurrentDevice();
        if (deviceBean == null) {
            dialog.dismiss();
            return;
        }
        // In customer service mode every row and the new-map dot are hidden, and the method
        // returns before the MapEditView flags are touched.
        if (((CustomerServiceConfig) Settings2.get()).enabled) {
            dialog.setVisibilityAll(false, dialog.divider, dialog.mapNameLayout, dialog.tipsLayout, dialog.newMapDot);
            return;
        }
        RobotInfo robotInfo = DeviceController.getInstance().getDevice(deviceBean);
        MapBean mapBean = dialog.provider.getCurrentMap();
        // When the robot saves maps, the name row replaces the tips row. With no current map the
        // name is empty and setSaveMap gets false.
        if (robotInfo.saveMap) {
            dialog.setVisibilityAll(dialog.hasSavedMap, dialog.divider, dialog.mapNameLayout);
            dialog.setVisibleFlag(false, dialog.tipsLayout);
            dialog.nameText.setText(mapBean != null ? DeviceController.getInstance().dataPointToString(mapBean) : "");
            dialog.mapEditView.setSaveMap(mapBean != null);

            // The dot needs both flags. saveMap is already true in this branch, so haveNewMap
            // alone decides it.
            dialog.setVisibleFlag(robotInfo.saveMap && robotInfo.haveNewMap, dialog.newMapDot);
        } else {
            dialog.setVisibilityAll(dialog.hasSavedMap, dialog.divider, dialog.tipsLayout);
            dialog.setVisibleFlag(false, dialog.mapNameLayout);
            dialog.mapEditView.setSaveMap(false);
        }
        boolean offline = DeviceController.getInstance().isOflline(deviceBean, true);
        MapEditView mapEditView = dialog.mapEditView;
        // Editing needs a current map whose mapId is not 1. A map with mapId 1, for example, stays
        // read-only.
        boolean mapEditable = mapBean != null && mapBean.mapId != 1;
        mapEditView.restricted = offline;
        mapEditView.mapEditable = mapEditable;
        // postInvalidate makes the view redraw with the new restricted and editable flags.
        mapEditView.postInvalidate();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the registrations made in show, so each show and dismiss pair leaves no observer
        // behind.
        DeviceManager.getInstance().deviceData.deleteObserver(mapObserver);
        DeviceManager.getInstance().progressData.deleteObserver(stateObserver);
    }

    @Override
    public void show() {
        super.show();
        // Device data is observed through observeDevice and removed from deviceData in dismiss.
        // Progress data is added and removed directly.
        DeviceManager.getInstance().observeDevice(mapObserver);
        DeviceManager.getInstance().progressData.addObserver(stateObserver);
    }
}
