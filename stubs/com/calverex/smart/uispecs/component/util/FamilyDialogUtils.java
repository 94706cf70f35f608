// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.uispecs.component.util;

import android.app.Activity;
import android.content.Context;

public interface FamilyDialogUtils {
    public interface SingleChooseListener { }
    public interface ConfirmAndCancelListener { }
    <R> R showConfirmAndCancelDialog(Context a0, String a1, String a2, ConfirmAndCancelListener a3);
    <R> R showBottomChooseDialog(Object a0, String[] a1, SingleChooseListener a2);
    <R> R centerChooseDialog(Activity a0, Object a1, Object a2, Object a3, Object a4, SingleChooseListener a5);
}
