// Stand-in for the device SDK class BaseModel (skeleton)
package com.tuya.smart.android.mvp.model;

public class BaseModel {
}
