// Stand-in for the device SDK class IQurryDomainCallback (skeleton)
package com.tuya.smart.android.user.api;

public class IQurryDomainCallback {
}
