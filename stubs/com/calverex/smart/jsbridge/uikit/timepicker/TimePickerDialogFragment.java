// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.uikit.timepicker;

import android.app.FragmentManager;
import android.os.Bundle;

public class TimePickerDialogFragment {
    public void setArguments(Bundle a0) { }
    public <R> R setOnTimeSetListener(android.app.TimePickerDialog.OnTimeSetListener a0) { return null; }
    public void show(androidx.fragment.app.FragmentManager a0, String a1) { }
}
