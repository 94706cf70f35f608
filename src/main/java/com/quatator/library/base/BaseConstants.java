/*
 * Declares a final class that has no members, so it carries no constants.
 */
package com.quatator.library.base;

public final class BaseConstants {
}
