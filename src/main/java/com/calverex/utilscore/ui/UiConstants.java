/*
 * Declares a final class with a public empty constructor and no members.
 */
package com.calverex.utilscore.ui;

public final class UiConstants {
    public UiConstants() {
    }
}
