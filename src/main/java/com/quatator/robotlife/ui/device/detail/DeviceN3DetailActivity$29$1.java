/*
 * Reacts to choices made in the map settings dialog that DeviceN3DetailActivity$29 opens, reading
 * and changing activity state through this$1.this$0. A map switch is applied at once when the
 * robot is idle; otherwise it goes through the activity's map-use dialog. Edit modes 2, 3 and 4
 * open the map editor with the in-use map bean, and modes 2 and 3 first ask the user to leave a
 * running task. Mode 1 leads to the forbidden-zone flow after positioning and map checks, and each
 * handled mode uploads a tracking event.
 */
package com.quatator.robotlife.ui.device.detail;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.dialog.MapFuncSettingDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.uitils.LogUploadUtils;

class DeviceN3DetailActivity$29$1 implements MapFuncSettingDialog.CallBack {
    public final DeviceN3DetailActivity$29 this$1;
    /**
     * The in-use map picked by the click handler; it may be null, and then no editor is opened.
     */
    public final MapEditInfoBean val$bean;

    public DeviceN3DetailActivity$29$1(DeviceN3DetailActivity$29 deviceN3DetailActivity$29, MapEditInfoBean bean) {
        this.this$1 = deviceN3DetailActivity$29;
        this.val$bean = bean;
    }

    @Override
    public void changeMap(String mapId, boolean fromSetWalls) {
        // Calls that come from the wall-setting flow are ignored here.
        if (fromSetWalls) {
            return;
        }
        if (!this.this$1.this$0.isCleaning && !this.this$1.this$0.isWorking) {
            this.this$1.this$0.onUseMap(mapId);
            return;
        }
        // While the robot is cleaning or working the switch is not applied; the settings dialog
        // closes and the activity's map-use dialog is shown instead.
        this.this$1.this$0.mapFuncSettingDialog.dismiss();
        this.this$1.this$0.showMapUseDialog();
    }

    @Override
    public void onCallBack(boolean fromSetWalls, int mode) {
        if (mode == 3 || mode == 4 || mode == 2) {
            if (mode == 2 || mode == 3) {
                if (this.this$1.this$0.isCleaning || this.this$1.this$0.isWorking) {
                    // The exit-task dialog is created once and reused on later calls.
                    if (this.this$1.this$0.selectRoomDialog == null) {
                        this.this$1.this$0.selectRoomDialog = new NewConfimDialog(this.this$1.this$0.mContext);
                    }
                    this.this$1.this$0.selectRoomDialog.showCancelBut(true);
                    // The buttons are labelled ikonw and text_exit_task. The answer and the mode
                    // go to DeviceN3DetailActivity$29$1$1, which runs the same editor branch as
                    // the idle path below after calling publishStopAndEdit.
                    this.this$1.this$0.selectRoomDialog.showDialog("", UIUtils.getString(R.string.text_exit_task_tips), UIUtils.getString(R.string.ikonw), UIUtils.getString(R.string.text_exit_task), new DeviceN3DetailActivity$29$1$1(this, mode));
                } else if (this.val$bean != null) {
                    if (this.this$1.this$0.isSweepAndMop && mode == 2) {
                        this.this$1.this$0.selectCleanTypeDialog(false, mode, this.val$bean);
                    } else {
                        MapEditCommonActivity.startActivity(this.this$1.this$0.mContext, mode, this.val$bean.getMapData(), new byte[0], this.val$bean.getMapDataBean(), this.val$bean.getCenterOffsetXYAsInt(), this.this$1.this$0.thirdDeviceId);
                    }
                }
            } else if (this.val$bean != null) {
                // A running task does not block mode 4; the editor receives the cleaning and
                // working flags instead.
                MapEditCommonActivity.startActivity(this.this$1.this$0.mContext, mode, this.val$bean.getMapData(), new byte[0], this.val$bean.getMapDataBean(), this.val$bean.getCenterOffsetXYAsInt(), this.this$1.this$0.thirdDeviceId, this.this$1.this$0.isCleaning, this.this$1.this$0.isWorking);
            }
            // A tracking event is uploaded for each of these modes whether or not an editor or
            // dialog actually opened.
            if (mode == 2) {
                LogUploadUtils.uploadTrackEventLog("btn_click", "edit_map", "clean_sequence");
            } else if (mode == 3) {
                LogUploadUtils.uploadTrackEventLog("btn_click", "edit_map", "edit_partition");
            } else if (mode == 4) {
                LogUploadUtils.uploadTrackEventLog("btn_click", "edit_map", "clean_diy");
            }
        } else if (mode == 1) {
            // A positioning robot and a missing map each show their own tip through
            // showPositioningDialog; other modes are ignored entirely.
            if (this.this$1.this$0.isPositioning) {
                String tips = UIUtils.getString(R.string.text_positioning_forbidden_tips);
                this.this$1.this$0.showPositioningDialog(tips);
            } else if (!this.this$1.this$0.binding.rmView.isExistentMap()) {
                String tips2 = UIUtils.getString(R.string.text_select_area_operation_tip);
                this.this$1.this$0.showPositioningDialog(tips2);
            } else {
                // The view id of the forbidden-zone button is passed as the clean mode value.
                this.this$1.this$0.showCancelCurrCleanModeDialog(UIUtils.getString(R.string.text_change_clean_mode_forbidden_tips), this.this$1.this$0.isCleaning, this.this$1.this$0.isWorking, this.this$1.this$0.binding.btnForbiddenClean.getId());
            }
            LogUploadUtils.uploadTrackEventLog("btn_click", "edit_map", "set_restrict");
        }
    }
}
