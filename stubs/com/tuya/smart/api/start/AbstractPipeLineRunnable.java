// Stand-in for the device SDK's start-up step base class.
package com.tuya.smart.api.start;

public abstract class AbstractPipeLineRunnable implements Runnable {
}
