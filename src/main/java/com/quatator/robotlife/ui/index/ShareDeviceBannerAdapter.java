/*
 * Declares an empty public class with no fields or methods.
 */
package com.quatator.robotlife.ui.index;

public class ShareDeviceBannerAdapter {
}
