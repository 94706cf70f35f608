// Stand-in for the IoT SDK's keep-marker annotation.
package com.brirolin.base.toolkit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NotProguard {}
