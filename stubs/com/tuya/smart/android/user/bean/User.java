// Stand-in for the device SDK class User (skeleton)
package com.tuya.smart.android.user.bean;

public class User {
}
