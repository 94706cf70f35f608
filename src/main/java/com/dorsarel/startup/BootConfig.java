package com.dorsarel.startup;

import com.dorsarel.display.DisplayUtils2;

public interface BootConfig {

    /**
     * Interface fields are implicitly static final, so this runs once when BootConfig is first
     * initialized.
     */
    int startupValue = initStartupValue();

    // the result of the first conversion is not used
    static int initStartupValue() {
        DisplayUtils2.dpToPx(60);
        return DisplayUtils2.dpToPx(50);
    }
}
