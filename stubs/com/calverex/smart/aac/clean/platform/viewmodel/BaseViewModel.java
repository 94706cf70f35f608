// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.aac.clean.platform.viewmodel;

public class BaseViewModel extends androidx.lifecycle.ViewModel {
}
