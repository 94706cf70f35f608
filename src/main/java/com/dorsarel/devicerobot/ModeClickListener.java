/*
 * Debounced click handler bound to one CleanMode when it is built. Each click asks the presenter
 * to return to the dock for that mode.
 */
package com.dorsarel.devicerobot;

import android.view.View;

import com.dorsarel.datapoint.CleanMode;
import com.dorsarel.widget.DebouncedClickListener;

public class ModeClickListener extends DebouncedClickListener {
    public final CleanMode mode;
    public final DeviceRobotPresenter presenter;

    public ModeClickListener(DeviceRobotPresenter presenter, CleanMode mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.presenter.returnToDockFor(this.mode);
    }
}
