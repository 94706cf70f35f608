/*
 * Declares a final class in the widget package that has no members at all.
 */
package com.quatator.robotlife.airpurifier.widget;

public final class HexIntParser {
}
