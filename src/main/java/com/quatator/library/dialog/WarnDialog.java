/*
 * Reuses the confirm dialog with the cancel button hidden and with cancelling by back press or
 * outside touch turned off. Both settings are made in onCreate, before onStart applies them.
 */
package com.quatator.library.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class WarnDialog extends ConfirmDialog {

    public WarnDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNegativeButtonVisibility(View.GONE);
        setCancelable(false);
    }
}
