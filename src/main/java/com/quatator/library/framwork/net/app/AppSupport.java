/*
 * Declares an empty final class with no members or behavior.
 */
package com.quatator.library.framwork.net.app;

public final class AppSupport {
}
