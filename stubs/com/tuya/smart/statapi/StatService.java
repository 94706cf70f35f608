// Stand-in for the device SDK's analytics service contract (no analytics here).
package com.tuya.smart.statapi;

import com.tuya.smart.api.service.MicroService;

public abstract class StatService extends MicroService {
    public abstract void event(String eventId);
}
