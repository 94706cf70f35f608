/*
 * Supplies the map edit dialog with the one MapBean captured at construction; every getCurrentMap
 * call returns that same object.
 */
package com.dorsarel.device.listener;

import com.dorsarel.device.dialog.MapEditDialog;
import com.dorsarel.lib.livi.a8.ui.DeviceMapListActivity;
import com.dorsarel.model2.MapBean;

public class MapSupplier implements MapEditDialog.MapProvider {
    public final MapBean map;

    public MapSupplier(DeviceMapListActivity deviceMapListActivity, MapBean mapBean) {
        this.map = mapBean;
    }

    @Override
    public MapBean getCurrentMap() {
        return this.map;
    }
}
