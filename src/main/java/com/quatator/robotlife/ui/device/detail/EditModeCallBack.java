/*
 * Handles the answer from the map edit confirmation dialog: yes opens map management, and either
 * answer ends edit mode, re-enables map zoom and passes the drag view's four locations to the map.
 */
package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

class EditModeCallBack implements NewConfimDialog.CallBack {
    private final DeviceDetailActivity activity;

    EditModeCallBack(DeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(boolean result) {
        if (result) {
            activity.openMapManagement();
        }
        activity.setEditMode(false);
        activity.binding.rmView.setIsCanScale(true);
        // Runs before the drag views are removed, since it reads their locations.
        activity.binding.rmView.sendForbiddenCleanByMorePoints(activity.binding.dragview.getFourLocation());
        activity.binding.dragview.reMoveDragAllView();
    }
}
