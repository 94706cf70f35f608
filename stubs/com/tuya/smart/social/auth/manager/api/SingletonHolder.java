// Stand-in for the device SDK class SingletonHolder (skeleton)
package com.tuya.smart.social.auth.manager.api;

public class SingletonHolder<T, U> {
}
