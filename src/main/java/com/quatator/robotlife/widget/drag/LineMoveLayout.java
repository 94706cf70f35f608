/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.quatator.robotlife.widget.drag;

public class LineMoveLayout {
}
