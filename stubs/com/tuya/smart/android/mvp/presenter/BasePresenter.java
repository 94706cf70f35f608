// Stand-in for the device SDK class BasePresenter (skeleton)
package com.tuya.smart.android.mvp.presenter;

public class BasePresenter {
}
