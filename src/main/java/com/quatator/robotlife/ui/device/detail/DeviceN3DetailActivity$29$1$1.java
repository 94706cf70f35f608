/*
 * Handles the answer from the exit-task dialog that DeviceN3DetailActivity$29$1 shows for map edit
 * modes 2 and 3. It acts only when the dialog reports false and a map bean exists. It then calls
 * publishStopAndEdit(false) on the activity and opens the clean type dialog for sweep-and-mop in
 * mode 2, or the map editor otherwise.
 */
package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

class DeviceN3DetailActivity$29$1$1 implements NewConfimDialog.CallBack {
    public final DeviceN3DetailActivity$29$1 this$2;
    public final int val$mode;

    public DeviceN3DetailActivity$29$1$1(DeviceN3DetailActivity$29$1 callBack, int mode) {
        this.this$2 = callBack;
        this.val$mode = mode;
    }

    @Override
    public void onCallBack(boolean confirmed) {
        // A true answer, or the lack of an in-use map bean, leaves everything unchanged.
        if (confirmed || this.this$2.val$bean == null) {
            return;
        }
        this.this$2.this$1.this$0.publishStopAndEdit(false);
        if (this.this$2.this$1.this$0.isSweepAndMop && this.val$mode == 2) {
            this.this$2.this$1.this$0.selectCleanTypeDialog(false, this.val$mode, this.this$2.val$bean);
        } else {
            // Unlike the mode 4 path, the editor is opened here without the cleaning and working
            // flags.
            MapEditCommonActivity.startActivity(this.this$2.this$1.this$0.mContext, this.val$mode, this.this$2.val$bean.getMapData(), new byte[0], this.this$2.val$bean.getMapDataBean(), this.this$2.val$bean.getCenterOffsetXYAsInt(), this.this$2.this$1.this$0.thirdDeviceId);
        }
    }
}
