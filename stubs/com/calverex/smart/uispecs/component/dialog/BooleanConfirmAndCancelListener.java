// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.uispecs.component.dialog;

public interface BooleanConfirmAndCancelListener {
    boolean onConfirm(Object data);

    boolean onCancel(Object data);
}
