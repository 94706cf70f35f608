/*
 * Declares an empty final class with no fields or methods.
 */
package com.quatator.robotlife.h5;

public final class StubFlag {
}
