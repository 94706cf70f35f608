// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.utilscore.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.calverex.utilscore.bean.RationaleBean;

/** Asks the user to open the app's system settings to grant a permission. */
public class AppSettingsDialog {
    private final AlertDialog dialog;

    private AppSettingsDialog(AlertDialog dialog) { this.dialog = dialog; }

    public void show() { dialog.show(); }

    public static class Builder {
        private final Context context;
        private RationaleBean rationale;

        public Builder(Context context) { this.context = context; }

        public Builder setRationaleBean(RationaleBean rationale) { this.rationale = rationale; return this; }

        public AppSettingsDialog build() {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            if (rationale != null) {
                b.setTitle(rationale.getTitle()).setMessage(rationale.getRationaleText());
            }
            b.setPositiveButton(rationale == null ? "OK" : rationale.getmPositiveButtonText(), (d, w) ->
                    context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null))));
            b.setNegativeButton(rationale == null ? "Cancel" : rationale.getmNegativeButtonText(), null);
            return new AppSettingsDialog(b.create());
        }
    }
}
