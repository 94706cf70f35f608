// Stand-in for the device SDK class AbsFamilyService (skeleton)
package com.tuya.smart.commonbiz.api.family;

public class AbsFamilyService {
}
