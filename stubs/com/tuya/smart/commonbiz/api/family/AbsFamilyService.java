// Stand-in for the device SDK's home service contract.
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.api.service.MicroService;

public abstract class AbsFamilyService extends MicroService {
    public abstract long getCurrentHomeId();
}
