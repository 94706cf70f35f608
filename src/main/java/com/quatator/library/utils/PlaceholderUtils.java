/*
 * Declares an empty final class with no fields or methods.
 */
package com.quatator.library.utils;

@SuppressWarnings("WeakerAccess")

public final class PlaceholderUtils {


}
