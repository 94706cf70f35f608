package com.quatator.library.crash;

import android.app.Activity;

import java.io.Serializable;

/**
 * What happens after a crash: which screen shows the error and which one a restart opens. It
 * travels to the error screen inside the intent.
 */
public class CaocConfig implements Serializable {

    public boolean enabled = true;
    public Class<? extends Activity> errorActivityClass;
    /**
     * Null restarts with the app's launcher screen.
     */
    public Class<? extends Activity> restartActivityClass;

    public CaocConfig setErrorActivity(Class<? extends Activity> errorActivityClass) {
        this.errorActivityClass = errorActivityClass;
        return this;
    }

    public CaocConfig setRestartActivity(Class<? extends Activity> restartActivityClass) {
        this.restartActivityClass = restartActivityClass;
        return this;
    }

    public CaocConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
