/*
 * Declares an empty class with no fields or methods.
 */
package com.quatator.robotlife.dialog;

public class EditDialog {
}
