/*
 * Debounced click handler that opens a tips dialog explaining quick mapping, with an
 * acknowledgement button.
 */
package com.dorsarel.device.listener;

import android.view.View;

import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.DeviceMapListActivity;
import com.dorsarel.widget.DebouncedClickListener;

public class QuickMappingHelpClickListener extends DebouncedClickListener {
    public final DeviceMapListActivity activity;

    public QuickMappingHelpClickListener(DeviceMapListActivity deviceMapListActivity) {
        this.activity = deviceMapListActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        TipsDialog tipsDialog = new TipsDialog(this.activity.getContext());
        // The text is resolved through the dialog's own context, the second button gets no
        // listener, and show is called last, after the chained setters.
        tipsDialog.setContent(tipsDialog.context.getString(R.string.a8_quick_mapping_details)).setSecondButton(R.string.livi_i_got_it, null).show();
    }
}
