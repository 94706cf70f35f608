// Stand-in for the device SDK class UseCase (skeleton)
package com.tuya.smart.aac.clean.core.interactor;

public class UseCase<T, U> {
}
