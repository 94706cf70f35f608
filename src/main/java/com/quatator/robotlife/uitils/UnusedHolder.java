package com.quatator.robotlife.uitils;

/**
 * Declares an empty final class with no members beyond the implicit default constructor.
 */
public final class UnusedHolder {
}
