// Stand-in for the device SDK's service registration annotation.
package com.tuya.smart.tymodule_annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TYService {
    String value();
}
