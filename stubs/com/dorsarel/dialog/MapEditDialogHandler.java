// Stand-in for the robot SDK's map edit dialog listener: ties the edit buttons of the dialog's view to the dialog that opens the editors.
package com.dorsarel.dialog;

import com.dorsarel.device.dialog.MapEditDialog;
import com.dorsarel.lib.livi.a8.view.MapEditView;

public class MapEditDialogHandler implements MapEditView.MapEditListener {

    public final MapEditDialog dialog;

    public MapEditDialogHandler(MapEditDialog dialog) {
        this.dialog = dialog;
    }
}
