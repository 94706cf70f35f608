/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.brirolin.module.core.wifi.scan;

public final class WifiScanTokenA {
}
