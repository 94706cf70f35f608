// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.commonbiz.api.login;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

public class AbsLoginEventService {
    public void goLogin(AppCompatActivity a0, Bundle a1) { }
}
