// Stand-in for the device SDK's optional-kit registration annotation.
package com.tuya.smart.optimus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TuyaOptimusService {
    Class<?> value();
}
