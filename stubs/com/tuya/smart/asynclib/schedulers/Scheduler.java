// Stand-in for the device SDK's scheduler contract.
package com.tuya.smart.asynclib.schedulers;

public interface Scheduler {
    void execute(Runnable runnable);
}
