/*
 * Handles a pick in the area-unit list: shows the chosen unit on the settings screen, records its
 * type on the shared device manager, then saves that type to preferences under the key areaUnit.
 */
package com.dorsarel.device.listener;

import com.dorsarel.dialog.ListDialog;
import com.dorsarel.datapoint.AreaUnit;
import com.dorsarel.lib.livi.a8.ui.DeviceVacuumSettingActivity;
import com.dorsarel.module2.DeviceModule;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.util.PreferenceStore;

public class AreaUnitCallback implements ListDialog.ItemCallback {
    public final DeviceVacuumSettingActivity activity;

    public AreaUnitCallback(DeviceVacuumSettingActivity deviceVacuumSettingActivity) {
        this.activity = deviceVacuumSettingActivity;
    }

    @Override
    public void onItemSelected(int index, Object bean) {
        AreaUnit areaUnit = (AreaUnit) bean;
        this.activity.areaUnitView.setText(areaUnit.toString());
        // Chained assignment: the type goes into DeviceManager's lastState and into the local that
        // is stored, so both hold the same number.
        int unit = DeviceManager.getInstance().lastState = areaUnit.type;
        PreferenceStore preferenceStore = DeviceModule.getInstance();
        preferenceStore.editor.putInt("areaUnit", unit);
        preferenceStore.editor.commit();
    }
}
