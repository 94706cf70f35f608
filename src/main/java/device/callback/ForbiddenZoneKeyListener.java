/*
 * Forwards every key event from a dialog to the held forbidden-zone activity's onDialogKey
 * handler, and leaves the event unconsumed.
 */
package device.callback;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dorsarel.lib.livi.a8.ui.DeviceForbiddenZoneActivity;

public final class ForbiddenZoneKeyListener implements DialogInterface.OnKeyListener {
    public final DeviceForbiddenZoneActivity activity;

    /**
     * Holds the activity so that its onDialogKey handler runs with each key.
     */
    public ForbiddenZoneKeyListener(DeviceForbiddenZoneActivity deviceForbiddenZoneActivity) {
        this.activity = deviceForbiddenZoneActivity;
    }

    /**
     * Returning false reports the key as not handled, so the dialog's own key handling still runs
     * after the activity's handler.
     */
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        this.activity.onDialogKey(dialogInterface, i, keyEvent);
        return false;
    }
}
