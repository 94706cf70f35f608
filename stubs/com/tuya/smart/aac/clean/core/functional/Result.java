// Stand-in for the device SDK class Result (skeleton)
package com.tuya.smart.aac.clean.core.functional;

public interface Result<T, U> {
}
