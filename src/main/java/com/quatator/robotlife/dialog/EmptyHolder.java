/*
 * Declares an empty final class with no fields or methods.
 */
package com.quatator.robotlife.dialog;

public final class EmptyHolder {}
