// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.uikit.datepicker;

import android.app.FragmentManager;
import android.os.Bundle;

public class DatePickerDialogFragment {
    public void setArguments(Bundle a0) { }
    public <R> R setOnDateSetListener(android.app.DatePickerDialog.OnDateSetListener a0) { return null; }
    public void show(androidx.fragment.app.FragmentManager a0, String a1) { }
}
