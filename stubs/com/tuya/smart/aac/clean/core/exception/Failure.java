// Stand-in for the device SDK class Failure (skeleton)
package com.tuya.smart.aac.clean.core.exception;

public class Failure {
}
