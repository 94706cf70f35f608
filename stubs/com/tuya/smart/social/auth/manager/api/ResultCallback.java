// Stand-in for the device SDK class ResultCallback (skeleton)
package com.tuya.smart.social.auth.manager.api;

public class ResultCallback<T> {
}
