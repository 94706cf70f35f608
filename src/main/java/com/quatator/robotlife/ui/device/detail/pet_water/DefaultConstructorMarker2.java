/*
 * Empty type used here only to pick a MyImageAdapter constructor overload.
 */
package com.quatator.robotlife.ui.device.detail.pet_water;

public final class DefaultConstructorMarker2 {
}
